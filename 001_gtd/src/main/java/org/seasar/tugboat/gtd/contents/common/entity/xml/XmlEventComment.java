/*
 * Holds one comment record (two int ids, three string attributes and two text bodies) and converts
 * it between that state and an `xml_event_comment` element. It can be filled by copying another
 * instance, from a DOM element, or from a file, URI, URL, stream or reader: each of these is
 * parsed into a Document and then read from its root element. It can also be filled by SAX-style
 * events, where `initElement` reads the attributes and `startElement`, `characters` and
 * `endElement` collect the two child texts. Output goes to a DOM node, a ContentHandler event
 * stream, or hand-built text. The static `isMatch` methods test whether an element has the exact
 * shape that `init` reads.
 */
package org.seasar.tugboat.gtd.contents.common.entity.xml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class XmlEventComment implements Serializable, Cloneable, IRContentClassHandler, IRNode {
	private int id_;
	private int userId_;
	private String userFirstName_;
	private String userLastName_;
	private String postedDateTime_;
	private String comment_;
	private String commentTextile_;

	private StringBuffer saxBuffer_;
	private IRNode parentRNode_;

	/**
	 * Strings start as "" rather than null, so `makeElement` and `makeTextElement` emit all three
	 * string attributes for a fresh object; both ids start at 0.
	 */
	public XmlEventComment(){
        super();

		userFirstName_ = "";
		userLastName_ = "";
		postedDateTime_ = "";
		comment_ = "";
		commentTextile_ = "";
    }

	public XmlEventComment(XmlEventComment xmlEventComment){
		setup(xmlEventComment);
	}

	public XmlEventComment(RStack rstack){
		setup(rstack);
	}

	public XmlEventComment(Document document){
		setup(document);
	}

	public XmlEventComment(Element element){
		setup(element);
	}

	public XmlEventComment(File file)
		throws IOException, SAXException, ParserConfigurationException{

		setup(file);
	}

	public XmlEventComment(String uri)
		throws IOException, SAXException, ParserConfigurationException{

		setup(uri);
	}

	public XmlEventComment(URL url)
		throws IOException, SAXException, ParserConfigurationException{

		setup(url);
	}

	public XmlEventComment(InputStream is)
		throws IOException, SAXException, ParserConfigurationException{

		setup(is);
	}

	public XmlEventComment(InputSource is)
		throws IOException, SAXException, ParserConfigurationException{

		setup(is);
	}

	public XmlEventComment(Reader rd)
		throws IOException, SAXException, ParserConfigurationException{

		setup(rd);
	}

	/**
	 * Copies only the seven data fields; `saxBuffer_` and `parentRNode_` stay unset, so a copy
	 * made here or by `clone` is not attached to any parent handler.
	 */
	public void setup(XmlEventComment xmlEventComment){
		id_ = xmlEventComment.id_;
		userId_ = xmlEventComment.userId_;
		userFirstName_ = xmlEventComment.userFirstName_;
		userLastName_ = xmlEventComment.userLastName_;
		postedDateTime_ = xmlEventComment.postedDateTime_;
		comment_ = xmlEventComment.comment_;
		commentTextile_ = xmlEventComment.commentTextile_;
	}

	public void setup(Document document){
		Element element = document.getDocumentElement();
		setup(element);
	}

	public void setup(Element element){
		init(element);
	}

	/**
	 * Pops the next element, so the caller's stack advances past it, and then reads it the same
	 * way as `setup(Element)`.
	 */
	public void setup(RStack stack){
		Element element = stack.popElement();
		init(element);
	}

	/**
	 * Attributes are read by name, but the two child elements are read by position from a fresh
	 * stack over `element`: the first popped child becomes `comment_` and the second becomes
	 * `commentTextile_`. Swapping the two pops, or the children in the input, would swap the
	 * fields; `isMatch` enforces this same order.
	 */
	private void init(Element element){
		RStack stack = new RStack(element);
		id_ = URelaxer.getAttributePropertyAsInt(element, "id");
		userId_ = URelaxer.getAttributePropertyAsInt(element, "userId");
		userFirstName_ = URelaxer.getAttributePropertyAsString(element, "userFirstName");
		userLastName_ = URelaxer.getAttributePropertyAsString(element, "userLastName");
		postedDateTime_ = URelaxer.getAttributePropertyAsString(element, "postedDateTime");
		comment_ = URelaxer.getElementPropertyAsString(stack.popElement());
		commentTextile_ = URelaxer.getElementPropertyAsString(stack.popElement());
	}

	public Object clone(){
		return new XmlEventComment(this);
	}

	/**
	 * The owning Document is needed for `createElement`; a Document is its own owner, since DOM
	 * returns null from `getOwnerDocument` on a Document, hence the instanceof check. The ids are
	 * always written, null strings drop their attribute, and both child elements are always
	 * written.
	 */
	public void makeElement(Node parent){
		Document document = null;
		if (parent instanceof Document){
			document = (Document)parent;
		}else{
			document = parent.getOwnerDocument();
		}

		Element element = document.createElement("xml_event_comment");

		URelaxer.setAttributePropertyByInt(element, "id", id_);
		URelaxer.setAttributePropertyByInt(element, "userId", userId_);
		if (userFirstName_ != null){
			URelaxer.setAttributePropertyByString(element, "userFirstName", userFirstName_);
		}
		if (userLastName_ != null){
			URelaxer.setAttributePropertyByString(element, "userLastName", userLastName_);
		}
		if (postedDateTime_ != null){
			URelaxer.setAttributePropertyByString(element, "postedDateTime", postedDateTime_);
		}
		URelaxer.setElementPropertyByString(element, "comment", comment_);
		URelaxer.setElementPropertyByString(element, "comment_textile", commentTextile_);

		parent.appendChild(element);
	}

	/**
	 * Converts the file to a URL and reuses the URL path, so parsing and error handling match
	 * `setup(URL)`.
	 */
	public void setup(File file)
		throws IOException, SAXException, ParserConfigurationException{

		setup(file.toURL());
	}

	public void setup(String uri)
		throws IOException, SAXException, ParserConfigurationException{

		Document document = UJAXP.getDocument(uri, 0);
		setup(document);
	}

	public void setup(URL url)
		throws IOException, SAXException, ParserConfigurationException{

		Document document = UJAXP.getDocument(url, 0);
		setup(document);
	}

	public void setup(InputStream is)
		throws IOException, SAXException, ParserConfigurationException{

		Document document = UJAXP.getDocument(is, 0);
		setup(document);
	}

	public void setup(InputSource is)
		throws IOException, SAXException, ParserConfigurationException{

		Document document = UJAXP.getDocument(is, 0);
		setup(document);
	}

	public void setup(Reader rd)
		throws IOException, SAXException, ParserConfigurationException{

		Document document = UJAXP.getDocument(rd, 0);
		setup(document);
	}

	/**
	 * Builds a new empty document and appends this object's element as its root.
	 */
	public Document makeDocument()
		throws ParserConfigurationException{

		Document document = UJAXP.makeDocument();
		makeElement(document);
		return document;
	}



public int getId(){
	return id_;
}

public void setId(int id){
	id_ = id;
}


/**
 * Returns a new Integer on each call, wrapping the current primitive value.
 */
public Integer getIdAsInteger(){
	return new Integer(id_);
}

/**
 * A null argument throws NullPointerException from `intValue`, leaving the id unchanged.
 */
public void setId(Integer id){
	id_ = id.intValue();
}

public int getUserId(){
	return userId_;
}

public void setUserId(int userId){
	userId_ = userId;
}


public Integer getUserIdAsInteger(){
	return new Integer(userId_);
}

public void setUserId(Integer userId){
	userId_ = userId.intValue();
}

public String getUserFirstName(){
	return userFirstName_;
}

public void setUserFirstName(String userFirstName){
	userFirstName_ = userFirstName;
}

public String getUserLastName(){
	return userLastName_;
}

public void setUserLastName(String userLastName){
	userLastName_ = userLastName;
}

public String getPostedDateTime(){
	return postedDateTime_;
}

public void setPostedDateTime(String postedDateTime){
	postedDateTime_ = postedDateTime;
}

public String getComment(){
	return comment_;
}

public void setComment(String comment){
	comment_ = comment;
}

public String getCommentTextile(){
	return commentTextile_;
}

public void setCommentTextile(String commentTextile){
	commentTextile_ = commentTextile;
}





	public String makeTextDocument(){
		StringBuffer string = new StringBuffer();
		makeTextElement(string);
		return new String(string);
	}

	/**
	 * Produces the same shape as `makeElement`, with no whitespace between tags. The ids are
	 * always written; string attributes appear only when non-null and are escaped for use in
	 * double quotes; the child texts are escaped as character data. The Writer and PrintWriter
	 * overloads repeat this sequence step for step, so any change must be made in all three.
	 */
	public void makeTextElement(StringBuffer string){

		string.append("<xml_event_comment");


		string.append(" id=\"");
		string.append(URelaxer.getString(getId()));
		string.append("\"");

		string.append(" userId=\"");
		string.append(URelaxer.getString(getUserId()));
		string.append("\"");

		if (userFirstName_ != null){
			string.append(" userFirstName=\"");
			string.append(URelaxer.escapeAttrQuot(URelaxer.getString(getUserFirstName())));
			string.append("\"");
		}

		if (userLastName_ != null){
			string.append(" userLastName=\"");
			string.append(URelaxer.escapeAttrQuot(URelaxer.getString(getUserLastName())));
			string.append("\"");
		}

		if (postedDateTime_ != null){
			string.append(" postedDateTime=\"");
			string.append(URelaxer.escapeAttrQuot(URelaxer.getString(getPostedDateTime())));
			string.append("\"");
		}

		string.append(">");

		string.append("<comment>");
		string.append(URelaxer.escapeCharData(URelaxer.getString(getComment())));
		string.append("</comment>");

		string.append("<comment_textile>");
		string.append(URelaxer.escapeCharData(URelaxer.getString(getCommentTextile())));
		string.append("</comment_textile>");

		string.append("</xml_event_comment>");
	}

	public void makeTextElement(Writer out)
		throws IOException{

		out.write("<xml_event_comment");


		out.write(" id=\"");
		out.write(URelaxer.getString(getId()));
		out.write("\"");

		out.write(" userId=\"");
		out.write(URelaxer.getString(getUserId()));
		out.write("\"");

		if (userFirstName_ != null){
			out.write(" userFirstName=\"");
			out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getUserFirstName())));
			out.write("\"");
		}

		if (userLastName_ != null){
			out.write(" userLastName=\"");
			out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getUserLastName())));
			out.write("\"");
		}

		if (postedDateTime_ != null){
			out.write(" postedDateTime=\"");
			out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getPostedDateTime())));
			out.write("\"");
		}

		out.write(">");

		out.write("<comment>");
		out.write(URelaxer.escapeCharData(URelaxer.getString(getComment())));
		out.write("</comment>");

		out.write("<comment_textile>");
		out.write(URelaxer.escapeCharData(URelaxer.getString(getCommentTextile())));
		out.write("</comment_textile>");

		out.write("</xml_event_comment>");
	}

	/**
	 * PrintWriter's `print` does not throw IOException, so write errors here go unreported to the
	 * caller, unlike in the Writer overload.
	 */
	public void makeTextElement(PrintWriter out){

		out.print("<xml_event_comment");


		out.print(" id=\"");
		out.print(URelaxer.getString(getId()));
		out.print("\"");

		out.print(" userId=\"");
		out.print(URelaxer.getString(getUserId()));
		out.print("\"");

		if (userFirstName_ != null){
			out.print(" userFirstName=\"");
			out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getUserFirstName())));
			out.print("\"");
		}

		if (userLastName_ != null){
			out.print(" userLastName=\"");
			out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getUserLastName())));
			out.print("\"");
		}

		if (postedDateTime_ != null){
			out.print(" postedDateTime=\"");
			out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getPostedDateTime())));
			out.print("\"");
		}

		out.print(">");

		out.print("<comment>");
		out.print(URelaxer.escapeCharData(URelaxer.getString(getComment())));
		out.print("</comment>");

		out.print("<comment_textile>");
		out.print(URelaxer.escapeCharData(URelaxer.getString(getCommentTextile())));
		out.print("</comment_textile>");

		out.print("</xml_event_comment>");
	}

	/**
	 * Nothing is added here; this element's attributes are written inside `makeTextElement`.
	 */
	public void makeTextAttribute(StringBuffer string){
	}

	public void makeTextAttribute(Writer out)
		throws IOException{
	}

	public void makeTextAttribute(PrintWriter out){
	}

	public String getIdAsString(){
		return URelaxer.getString(getId());
	}

	public String getUserIdAsString(){
		return URelaxer.getString(getUserId());
	}

	public String getUserFirstNameAsString(){
		return URelaxer.getString(getUserFirstName());
	}

	public String getUserLastNameAsString(){
		return URelaxer.getString(getUserLastName());
	}

	public String getPostedDateTimeAsString(){
		return URelaxer.getString(getPostedDateTime());
	}

	public String getCommentAsString(){
		return URelaxer.getString(getComment());
	}

	public String getCommentTextileAsString(){
		return URelaxer.getString(getCommentTextile());
	}




	/**
	 * Integer.parseInt throws NumberFormatException for null or non-numeric text, e.g. "12" sets
	 * 12 but "12a" throws and keeps the old id.
	 */
	public void setIdByString(String id){
		setId(Integer.parseInt(id));
	}

	public void setUserIdByString(String userId){
		setUserId(Integer.parseInt(userId));
	}

	public void setUserFirstNameByString(String userFirstName){
		setUserFirstName(userFirstName);
	}

	public void setUserLastNameByString(String userLastName){
		setUserLastName(userLastName);
	}

	public void setPostedDateTimeByString(String postedDateTime){
		setPostedDateTime(postedDateTime);
	}

	public void setCommentByString(String comment){
		setComment(comment);
	}

	public void setCommentTextileByString(String commentTextile){
		setCommentTextile(commentTextile);
	}


	/**
	 * If building the text throws anything, this falls back to Object's default identity string
	 * instead of propagating.
	 */
	public String toString(){
    	try{
        	return makeTextDocument();
    	}catch(Exception e){
    		return super.toString();
		}
	}

	/**
	 * `startDocument` must precede the element events and `endDocument` must follow them, so the
	 * handler sees one complete document.
	 */
	public void makeDocument(ContentHandler handler) throws SAXException{

		handler.startDocument();
		makeElement(handler);
		handler.endDocument();
	}

	/**
	 * Unlike the DOM and text writers, this adds all five attributes unconditionally, passing each
	 * string through `URelaxer.getString`. Each child is emitted as a start event, a single
	 * `characters` call with the whole text, and an end event, in the order comment then
	 * comment_textile. Both children share the empty `nullAttributes`.
	 */
	public void makeElement(ContentHandler handler) throws SAXException{
		AttributesImpl nullAttributes =  new AttributesImpl();

		AttributesImpl attributes;
		attributes = new AttributesImpl();
		attributes.addAttribute("", "id", "id", "CDATA", URelaxer.getString(getId()));
		attributes.addAttribute("", "userId", "userId", "CDATA", URelaxer.getString(getUserId()));
		attributes.addAttribute("", "userFirstName", "userFirstName", "CDATA", URelaxer.getString(getUserFirstName()));
		attributes.addAttribute("", "userLastName", "userLastName", "CDATA", URelaxer.getString(getUserLastName()));
		attributes.addAttribute("", "postedDateTime", "postedDateTime", "CDATA", URelaxer.getString(getPostedDateTime()));
		handler.startElement("", "xml_event_comment","xml_event_comment", attributes);
		String slotQName;
		String slotChars;

		slotQName = "comment";
		handler.startElement("", "comment", slotQName, nullAttributes);
		slotChars = URelaxer.getString(getComment());
		handler.characters(slotChars.toCharArray(), 0, slotChars.length());
		handler.endElement("", "comment", slotQName);

		slotQName = "comment_textile";
		handler.startElement("", "comment_textile", slotQName, nullAttributes);
		slotChars = URelaxer.getString(getCommentTextile());
		handler.characters(slotChars.toCharArray(), 0, slotChars.length());
		handler.endElement("", "comment_textile", slotQName);

		handler.endElement("", "xml_event_comment","xml_event_comment");
	}

	public void makeAttribute(AttributesImpl attributes) throws SAXException{
	}

	/**
	 * Reads the start tag's attributes. A missing id or userId yields null from `getValue`, which
	 * makes parseInt throw; a missing string attribute simply stores null.
	 */
	public void initElement(Attributes atts){
		String value;

		value = atts.getValue("id");
		setId(Integer.parseInt(value));
		value = atts.getValue("userId");
		setUserId(Integer.parseInt(value));
		value = atts.getValue("userFirstName");
		setUserFirstName(value);
		value = atts.getValue("userLastName");
		setUserLastName(value);
		value = atts.getValue("postedDateTime");
		setPostedDateTime(value);
	}
	public void declarePrefixMapping(String prefix, String uri){
	}
	/**
	 * Opening either child element replaces the buffer, so `characters` collects only that child's
	 * text. Every branch returns this, so this object keeps receiving events until its own end
	 * tag.
	 */
	public IRContentClassHandler startElement(String namespaceURI, String localName, String qName, Attributes atts){

		if ("comment".equals(qName)){
			saxBuffer_ = new StringBuffer();
			return this;
		}
		if ("comment_textile".equals(qName)){
			saxBuffer_ = new StringBuffer();
			return this;
		}
		return this;
	}

	/**
	 * Closing a child stores the buffered text in the matching field. The buffer is left in place
	 * afterwards and is replaced at the next child start. Any other end tag, normally this
	 * element's own, returns control to the parent node; that node must also be an
	 * IRContentClassHandler or the cast fails.
	 */
	public IRContentClassHandler endElement(String namespaceURI, String localName, String qName){

		if ("comment".equals(qName)){
			String string = new String(saxBuffer_);
			setComment(string);
			return this;
		}
		if ("comment_textile".equals(qName)){
			String string = new String(saxBuffer_);
			setCommentTextile(string);
			return this;
		}
		return (IRContentClassHandler)rGetParentRNode();
	}

	/**
	 * Text before the first child start is dropped because the buffer is still null. Appending
	 * handles text that a parser delivers in several calls.
	 */
	public void characters(char ch[], int start, int length){

		if (saxBuffer_ != null){
			saxBuffer_.append(ch, start, length);
		}
	}

	public void processingInstruction(String target, String data){
	}


public IRNode rGetParentRNode(){
    return parentRNode_;
}

public void rSetParentRNode(IRNode parentRNode){
    parentRNode_ = parentRNode;
}

/**
 * The list is never filled, so this always returns an empty array.
 */
public IRNode[] rGetRNodes(){
    List classNodes = new ArrayList();
    IRNode[] nodes = new IRNode[classNodes.size()];
    return (IRNode[])classNodes.toArray(nodes);
}


	/**
	 * Checks the element name, then requires all five attributes via `hasAttributeHungry`, which
	 * consumes them from `rstack`. It then requires the first child element to be comment and the
	 * second to be comment_textile. Finally `rstack.isEmptyElement()` must be true, so the
	 * element's shape matches what `init` pops.
	 */
	public static boolean isMatch(final Element parentElement){
		if (! URelaxer.isTargetElement(parentElement, "xml_event_comment")){
			return false;
		}

		RStack rstack = new RStack(parentElement);
		boolean $match$ = false;

		$match$ = URelaxer.hasAttributeHungry(rstack, "id");
		if ($match$ == false){
			return false;
		}

		$match$ = URelaxer.hasAttributeHungry(rstack, "userId");
		if ($match$ == false){
			return false;
		}

		$match$ = URelaxer.hasAttributeHungry(rstack, "userFirstName");
		if ($match$ == false){
			return false;
		}

		$match$ = URelaxer.hasAttributeHungry(rstack, "userLastName");
		if ($match$ == false){
			return false;
		}

		$match$ = URelaxer.hasAttributeHungry(rstack, "postedDateTime");
		if ($match$ == false){
			return false;
		}

		Element childElement = rstack.popElement();
		if (childElement == null){
			return false;
		}
		if (! URelaxer.isTargetElement(childElement, "comment")){
			return false;
		}

		childElement = rstack.popElement();
		if (childElement == null){
			return false;
		}
		if (! URelaxer.isTargetElement(childElement, "comment_textile")){
			return false;
		}

		if (! rstack.isEmptyElement()){
			return false;
		}
		return true;
	}

	/**
	 * Peeks without consuming, so the caller's stack is unchanged whatever the result.
	 */
	public static boolean isMatch(final RStack rstack){
		Element element = rstack.peekElement();
		if (element == null){
			return false;
		}
		return isMatch(element);
	}

	/**
	 * Consumes the top element only when it matches, so on false the stack can be tried against
	 * another class.
	 */
	public static boolean isMatchHungry(final RStack rstack){
		Element element = rstack.peekElement();
		if (element == null){
			return false;
		}
		if (isMatch(element)){
			rstack.popElement();
			return true;
		}
		return false;
	}



}
