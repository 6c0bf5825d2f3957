/*
 * Converts one task comment between Java fields and an XML element named xml_task_comment, which
 * holds five attributes (userFirstName, userLastName, id, postedDateTime, userId) and two child
 * elements, body then body_textile. Input comes from another instance, a DOM element read through
 * an RStack, a source parsed by UJAXP into a Document, or SAX callbacks. In the SAX path,
 * initElement fills the attributes and startElement/characters/endElement gather child text in the
 * shared saxBuffer_. Output goes to a DOM tree, to text through three makeTextElement variants, or
 * to SAX events. The static isMatch methods check an element's shape before a caller builds an
 * instance from it.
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

/**
 * Holds one comment's values and also acts as its own SAX content handler and tree node, so every
 * parse and output path reads and writes the same fields.
 */
public class XmlTaskComment implements Serializable, Cloneable, 
        IRContentClassHandler, IRNode {

    //========== インスタンス変数 ===================================

    private String userFirstName_;
    private String userLastName_;
    private int id_;
    private String postedDateTime_;
    private int userId_;
    private String body_;
    private String bodyTextile_;
    /**
     * Gathers character data while a body or body_textile element is open during SAX parsing; it
     * stays null until the first such element starts, and characters arriving before then are
     * dropped.
     */
    private StringBuffer saxBuffer_;
    /**
     * Parent handler that endElement hands control back to when this comment's own element closes;
     * only set through rSetParentRNode.
     */
    private IRNode parentRNode_;

    //========== コンストラクタ =====================================

    public XmlTaskComment() {
        // Strings start as empty rather than null, so the null-guarded attributes are written out
        // by makeElement and makeTextElement; id_ and userId_ start at 0.
        super();
        userFirstName_ = "";
        userLastName_ = "";
        postedDateTime_ = "";
        body_ = "";
        bodyTextile_ = "";
    }

    /**
     * Copies the seven data fields from source; the parent node and SAX buffer are not carried
     * over.
     */
    public XmlTaskComment(XmlTaskComment source) {
        super();
        setup(source);
    }

	/**
	 * Builds from the element on top of the stack and pops it, so the caller's stack moves past
	 * this comment.
	 */
	public XmlTaskComment(RStack stack) {
        super();
        setup(stack);
    }

    public XmlTaskComment(Document doc) {
        super();
        setup(doc.getDocumentElement());
    }

    public XmlTaskComment(Element element) {
        super();
        setup(element);
    }

    /**
     * The five constructors below parse their source into a DOM Document through the matching
     * setup method and can throw its IO, SAX and parser configuration errors.
     */
    public XmlTaskComment(File file) throws 
            IOException, SAXException, ParserConfigurationException {
        
        setup(file);
    }

    public XmlTaskComment(String uri) throws 
            IOException, SAXException, ParserConfigurationException {
        
        setup(uri);
    }

    public XmlTaskComment(URL url) throws 
            IOException, SAXException, ParserConfigurationException {
        
        setup(url);
    }
    
    public XmlTaskComment(InputStream in) throws 
            IOException, SAXException, ParserConfigurationException {
        
        setup(in);
    }

    public XmlTaskComment(InputSource is) throws 
            IOException, SAXException, ParserConfigurationException {
        
        setup(is);
    }

    public XmlTaskComment(Reader reader) throws 
            IOException, SAXException, ParserConfigurationException {
        
        setup(reader);
    }

    //========== メソッド ===========================================

    public void setup(XmlTaskComment source) {
        // Strings are immutable, so sharing the references with source keeps the two instances
        // independent.
        userFirstName_ = source.userFirstName_;
        userLastName_ = source.userLastName_;
        id_ = source.id_;
        postedDateTime_ = source.postedDateTime_;
        userId_ = source.userId_;
        body_ = source.body_;
        bodyTextile_ = source.bodyTextile_;
    }

    public void setup(Document doc) {
        setup(doc.getDocumentElement());
    }

    public void setup(Element element) {
        init(element);
    }

	/**
	 * Pops rather than peeks, so the stack's next element after this call belongs to whatever
	 * follows the comment.
	 */
	public void setup(RStack stack) {
        init(stack.popElement());
	}

    private void init(Element element) {
        RStack stack;

        // The stack walks the element's child elements, and the two popElement calls below depend
        // on their order: the first child is read as body and the second as body_textile, the same
        // order isMatch requires.
        stack = new RStack(element);

        // Attributes are read by name, so their order in the XML does not matter.
        userFirstName_ = URelaxer.getAttributePropertyAsString(element, "userFirstName");
        userLastName_ = URelaxer.getAttributePropertyAsString(element, "userLastName");
        id_ = URelaxer.getAttributePropertyAsInt(element, "id");
        postedDateTime_ = URelaxer.getAttributePropertyAsString(element, "postedDateTime");
        userId_ = URelaxer.getAttributePropertyAsInt(element, "userId");
        body_ = URelaxer.getElementPropertyAsString(stack.popElement());
        bodyTextile_ = URelaxer.getElementPropertyAsString(stack.popElement());
    }


    /**
     * Returns a full copy built by the copy constructor, with a fresh, unlinked parent node and
     * SAX buffer.
     */
    public Object clone() {
        return new XmlTaskComment(this);
    }

    /**
     * Appends a new xml_task_comment element under parent; parent may be the Document itself or
     * any node already in one.
     */
    public void makeElement(Node parent) {
        Document doc;
        Element element;
        
        // A Document has no owner document, so it must be used directly to create the element.
        if (parent instanceof Document) {
            doc = (Document) parent;
        } else {
            doc = parent.getOwnerDocument();
        }

        element = doc.createElement("xml_task_comment");

        // Null string attributes are left out of the element, while id and userId are always
        // written because ints cannot be null.
        if (userFirstName_ != null) {
            URelaxer.setAttributePropertyByString(element, "userFirstName", userFirstName_);
        }
        if (userLastName_ != null) {
            URelaxer.setAttributePropertyByString(element, "userLastName", userLastName_);
        }
        URelaxer.setAttributePropertyByInt(element, "id", id_);
        if (postedDateTime_ != null) {
            URelaxer.setAttributePropertyByString(element, "postedDateTime", postedDateTime_);
        }
        URelaxer.setAttributePropertyByInt(element, "userId", userId_);
        URelaxer.setElementPropertyByString(element, "body", body_);
        URelaxer.setElementPropertyByString(element, "body_textile", bodyTextile_);

        parent.appendChild(element);
    }

    /**
     * Goes through file.toURL() and then the URL overload, so file paths and URLs end in the same
     * parse step.
     */
    public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file.toURL());
    }

    public void setup(String uri) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(uri, 0));
    }

    public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(url, 0));
    }

    public void setup(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(in, 0));
    }

    public void setup(InputSource is) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(is, 0));
    }

    public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(reader, 0));
    }

    /**
     * Creates an empty Document and makes this comment its root element.
     */
    public Document makeDocument() throws ParserConfigurationException {
        Document doc;
        doc = UJAXP.makeDocument();
        makeElement(doc);
        return doc;
    }

    public String getUserFirstName() {
        return userFirstName_;
    }

    public void setUserFirstName(String userFirstName) {
        userFirstName_ = userFirstName;
    }

    public String getUserLastName() {
        return userLastName_;
    }

    public void setUserLastName(String userLastName) {
        userLastName_ = userLastName;
    }

    public int getId() {
        return id_;
    }

    public void setId(int id) {
        id_ = id;
    }

    /**
     * Boxes the primitive id for callers that need an object.
     */
    public Integer getIdAsInteger() {
        return new Integer(id_);
    }

    /**
     * Unboxing a null Integer throws NullPointerException, so a value is required.
     */
    public void setId(Integer id) {
        id_ = id.intValue();
    }

    public String getPostedDateTime() {
        return postedDateTime_;
    }

    public void setPostedDateTime(String postedDateTime) {
        postedDateTime_ = postedDateTime;
    }

    public int getUserId() {
        return userId_;
    }

    public void setUserId(int userId) {
        userId_ = userId;
    }

    public Integer getUserIdAsInteger() {
        return new Integer(userId_);
    }

    public void setUserId(Integer userId) {
        userId_ = userId.intValue();
    }

    public String getBody() {
        return body_;
    }

    public void setBody(String body) {
        body_ = body;
    }

    public String getBodyTextile() {
        return bodyTextile_;
    }

    public void setBodyTextile(String bodyTextile) {
        bodyTextile_ = bodyTextile;
    }

    /**
     * Builds the element text in memory through the StringBuffer variant of makeTextElement.
     */
    public String makeTextDocument() {
        StringBuffer buffer;
        buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }

    public void makeTextElement(StringBuffer buffer) {
        // Attribute values pass through escapeAttrQuot so they can sit inside double quotes; null
        // strings are left out. For example, names "A" and "B", id 7, userId 3 and a null
        // postedDateTime start the text as <xml_task_comment userFirstName="A" userLastName="B"
        // id="7" userId="3">.
        buffer.append("<xml_task_comment");
        if (userFirstName_ != null) {
            buffer.append(" userFirstName=\"");
            buffer.append(
                URelaxer.escapeAttrQuot(
                    URelaxer.getString(
                        getUserFirstName())));
            buffer.append("\"");
        }
        if (userLastName_ != null) {
            buffer.append(" userLastName=\"");
            buffer.append(
                URelaxer.escapeAttrQuot(
                    URelaxer.getString(
                        getUserLastName())));
            buffer.append("\"");
        }
        buffer.append(" id=\"");
        buffer.append(
            URelaxer.getString(
                getId()));
        buffer.append("\"");
        if (postedDateTime_ != null) {
            buffer.append(" postedDateTime=\"");
            buffer.append(
                URelaxer.escapeAttrQuot(
                    URelaxer.getString(
                        getPostedDateTime())));
            buffer.append("\"");
        }
        buffer.append(" userId=\"");
        buffer.append(
            URelaxer.getString(
                getUserId()));
        buffer.append("\"");
        buffer.append(">");
        // The body text is written as character data escaped by escapeCharData.
        buffer.append("<body>");
        buffer.append(
            URelaxer.escapeCharData(
                URelaxer.getString(
                    getBody())));
        buffer.append("</body>");
        buffer.append("<body_textile>");
        buffer.append(
            URelaxer.escapeCharData(
                URelaxer.getString(
                    getBodyTextile())));
        buffer.append("</body_textile>");
        buffer.append("</xml_task_comment>");
    }

    /**
     * Writes the same text as the StringBuffer variant, but straight to a Writer, and passes on
     * any IOException from it.
     */
    public void makeTextElement(Writer buffer) throws IOException {
        buffer.write("<xml_task_comment");
        if (userFirstName_ != null) {
            buffer.write(" userFirstName=\"");
            buffer.write(
                URelaxer.escapeAttrQuot(
                    URelaxer.getString(
                        getUserFirstName())));
            buffer.write("\"");
        }
        if (userLastName_ != null) {
            buffer.write(" userLastName=\"");
            buffer.write(
                URelaxer.escapeAttrQuot(
                    URelaxer.getString(
                        getUserLastName())));
            buffer.write("\"");
        }
        buffer.write(" id=\"");
        buffer.write(
            URelaxer.getString(
                getId()));
        buffer.write("\"");
        if (postedDateTime_ != null) {
            buffer.write(" postedDateTime=\"");
            buffer.write(
                URelaxer.escapeAttrQuot(
                    URelaxer.getString(
                        getPostedDateTime())));
            buffer.write("\"");
        }
        buffer.write(" userId=\"");
        buffer.write(
            URelaxer.getString(
                getUserId()));
        buffer.write("\"");
        buffer.write(">");
        buffer.write("<body>");
        buffer.write(
            URelaxer.escapeCharData(
                URelaxer.getString(
                    getBody())));
        buffer.write("</body>");
        buffer.write("<body_textile>");
        buffer.write(
            URelaxer.escapeCharData(
                URelaxer.getString(
                    getBodyTextile())));
        buffer.write("</body_textile>");
        buffer.write("</xml_task_comment>");
    }

    /**
     * Prints the same text again; PrintWriter does not throw IOException, so write failures are
     * only visible through its checkError.
     */
    public void makeTextElement(PrintWriter buffer) {
        buffer.print("<xml_task_comment");
        if (userFirstName_ != null) {
            buffer.print(" userFirstName=\"");
            buffer.print(
                URelaxer.escapeAttrQuot(
                    URelaxer.getString(
                        getUserFirstName())));
            buffer.print("\"");
        }
        if (userLastName_ != null) {
            buffer.print(" userLastName=\"");
            buffer.print(
                URelaxer.escapeAttrQuot(
                    URelaxer.getString(
                        getUserLastName())));
            buffer.print("\"");
        }
        buffer.print(" id=\"");
        buffer.print(
            URelaxer.getString(
                getId()));
        buffer.print("\"");
        if (postedDateTime_ != null) {
            buffer.print(" postedDateTime=\"");
            buffer.print(
                URelaxer.escapeAttrQuot(
                    URelaxer.getString(
                        getPostedDateTime())));
            buffer.print("\"");
        }
        buffer.print(" userId=\"");
        buffer.print(
            URelaxer.getString(
                getUserId()));
        buffer.print("\"");
        buffer.print(">");
        buffer.print("<body>");
        buffer.print(
            URelaxer.escapeCharData(
                URelaxer.getString(
                    getBody())));
        buffer.print("</body>");
        buffer.print("<body_textile>");
        buffer.print(
            URelaxer.escapeCharData(
                URelaxer.getString(
                    getBodyTextile())));
        buffer.print("</body_textile>");
        buffer.print("</xml_task_comment>");
    }

    public void makeTextAttribute(StringBuffer buffer) {
    }

    public void makeTextAttribute(Writer buffer) throws IOException {
    }

    public void makeTextAttribute(PrintWriter buffer) {
    }

    /**
     * The AsString getters route each value through URelaxer.getString, the same conversion the
     * text and SAX output use.
     */
    public String getUserFirstNameAsString() {
        return URelaxer.getString(getUserFirstName());
    }

    public String getUserLastNameAsString() {
        return URelaxer.getString(getUserLastName());
    }

    public String getIdAsString() {
        return URelaxer.getString(getId());
    }

    public String getPostedDateTimeAsString() {
        return URelaxer.getString(getPostedDateTime());
    }

    public String getUserIdAsString() {
        return URelaxer.getString(getUserId());
    }

    public String getBodyAsString() {
        return URelaxer.getString(getBody());
    }

    public String getBodyTextileAsString() {
        return URelaxer.getString(getBodyTextile());
    }

    public void setUserFirstNameByString(String string) {
        setUserFirstName(string);
    }

    public void setUserLastNameByString(String string) {
        setUserLastName(string);
    }

    /**
     * Integer.parseInt turns "12" into 12 and throws NumberFormatException for null or non-numeric
     * text such as "abc".
     */
    public void setIdByString(String string) {
        setId(Integer.parseInt(string));
    }

    public void setPostedDateTimeByString(String string) {
        setPostedDateTime(string);
    }

    /**
     * Parses the same way as setIdByString, with the same exception for bad input.
     */
    public void setUserIdByString(String string) {
        setUserId(Integer.parseInt(string));
    }

    public void setBodyByString(String string) {
        setBody(string);
    }

    public void setBodyTextileByString(String string) {
        setBodyTextile(string);
    }


    /**
     * Shows the XML text form; any exception while building it falls back to Object.toString, so
     * this method does not throw.
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }

    //========== SAX 出力 ==========

    public void makeDocument(ContentHandler handler) throws SAXException {
			// Wraps the element events in start and end document events so the handler receives a
			// complete document.
			handler.startDocument();
			makeElement(handler);
			handler.endDocument();
    }

    /**
     * Sends the comment as SAX events in the same order as the text form: start tag with
     * attributes, body, body_textile, end tag.
     */
    public void makeElement (ContentHandler handler) throws SAXException {

                AttributesImpl nullAttrs;
                AttributesImpl attrs;
                String string;

          // Child elements carry no attributes, so they share this empty list.
          nullAttrs = new AttributesImpl();
            attrs = new AttributesImpl();
            // Unlike the DOM and text output, every attribute is added here, including those whose
            // field is null, so all five always appear in the events.
            attrs.addAttribute("", "userFirstName", "userFirstName", "CDATA", URelaxer.getString(getUserFirstName()));
            attrs.addAttribute("", "userLastName", "userLastName", "CDATA", URelaxer.getString(getUserLastName()));
            attrs.addAttribute("", "id", "id", "CDATA", URelaxer.getString(getId()));
            attrs.addAttribute("", "postedDateTime", "postedDateTime", "CDATA", URelaxer.getString(getPostedDateTime()));
            attrs.addAttribute("", "userId", "userId", "CDATA", URelaxer.getString(getUserId()));
        handler.startElement("", "xml_task_comment", "xml_task_comment", attrs);

            String slotQName = "body";
            handler.startElement("", "body", slotQName, nullAttrs);
            string = URelaxer.getString(getBody());
            // Each child's text is sent in one characters call that covers the whole string.
            handler.characters(string.toCharArray(), 0, string.length());
            handler.endElement("", "body", slotQName);

            slotQName = "body_textile";
            handler.startElement("", "body_textile", slotQName, nullAttrs);
            string = URelaxer.getString(getBodyTextile());
            handler.characters(string.toCharArray(), 0, string.length());
            handler.endElement("", "body_textile", slotQName);

        handler.endElement("", "xml_task_comment", "xml_task_comment");

    }

    public void makeAttribute (AttributesImpl attrs) throws SAXException {
    }

    //========== IRContentClassHandler ==========

    public void initElement(Attributes attrs) {
	        // Reads the five attributes of the start tag. id and userId go through
	        // Integer.parseInt, so a missing or non-numeric value throws NumberFormatException,
	        // while missing string attributes just become null.
	        String string;
            string = attrs.getValue("userFirstName");
            setUserFirstName(string);
            string = attrs.getValue("userLastName");
            setUserLastName(string);
            string = attrs.getValue("id");
            setId(Integer.parseInt(string));
            string = attrs.getValue("postedDateTime");
            setPostedDateTime(string);
            string = attrs.getValue("userId");
            setUserId(Integer.parseInt(string));
    }

    public void declarePrefixMapping(String prefix, String uri){
    }

    /**
     * Returns this for every element, so nested elements are handled here. A fresh buffer at each
     * body or body_textile start means text from an earlier child cannot leak into the next.
     */
    public IRContentClassHandler startElement(String namespaceURI, String localName, String qName, Attributes attrs) {

        if ("body".equals(qName)) {
            saxBuffer_ = new StringBuffer();
            return this;
        }

        if ("body_textile".equals(qName)) {
            saxBuffer_ = new StringBuffer();
            return this;
        }

        return this;
    }

    /**
     * Closing body or body_textile stores the gathered text and keeps this handler active. Any
     * other end tag is taken as the end of xml_task_comment and hands control back to the parent.
     */
    public IRContentClassHandler endElement(String namespaceURI, String localName, String qName) {
        String string;

        if ("body".equals(qName)) {
            string = new String(saxBuffer_);
            setBody(string);
            return this;
        }

        if ("body_textile".equals(qName)) {
            string = new String(saxBuffer_);
            setBodyTextile(string);
            return this;
        }

        // The parent must also implement IRContentClassHandler or the cast fails; with no parent
        // set, null is returned.
        return (IRContentClassHandler) rGetParentRNode();
    }

    /**
     * SAX may split text across several calls, so each chunk is appended to the open buffer rather
     * than replacing it.
     */
    public void characters(char[] ch, int start, int length) {
        if (saxBuffer_ != null) {
            saxBuffer_.append(ch, start, length);
        }
    }

    public void processingInstruction(String target, String value) {
    }

    //========== IRNode ==========

    public IRNode rGetParentRNode() {
        return parentRNode_;
    }

    public void rSetParentRNode(IRNode parentRNode) {
        parentRNode_ = parentRNode;
    }

    /**
     * A comment has no child class nodes, so the list stays empty and a zero-length array is
     * always returned.
     */
    public IRNode[] rGetRNodes() {
        List classNodes;
        classNodes = new ArrayList();
        IRNode[] nodes = new IRNode[classNodes.size()];
        return (IRNode[]) classNodes.toArray(nodes);
    }

    /**
     * Accepts an element only if it is named xml_task_comment, has all five attributes, and has
     * exactly body then body_textile as child elements. Any missing, misnamed or reordered part
     * returns false at the first failed check.
     */
    public static boolean isMatch(Element element) {
        RStack target;
        boolean $match$;
        Element child;

        if (! URelaxer.isTargetElement(element, "xml_task_comment")) {
            return false;
        }

        // A new stack over the element is used so the checks below do not move any caller's stack.
        target = new RStack(element);
        $match$ = false;
        if (! URelaxer.hasAttributeHungry(target, "userFirstName")) {
            return false;
        }
        $match$ = true;
        if (! URelaxer.hasAttributeHungry(target, "userLastName")) {
            return false;
        }
        $match$ = true;
        if (! URelaxer.hasAttributeHungry(target, "id")) {
            return false;
        }
        $match$ = true;
        if (! URelaxer.hasAttributeHungry(target, "postedDateTime")) {
            return false;
        }
        $match$ = true;
        if (! URelaxer.hasAttributeHungry(target, "userId")) {
            return false;
        }
        $match$ = true;
            // Children are taken in document order, so a body_textile placed before body fails the
            // name check.
            child = target.popElement();
            if (child == null) {
                return false;
            }
            if (! URelaxer.isTargetElement(child, "body")) {
                return false;
            }
        $match$ = true;
            child = target.popElement();
            if (child == null) {
                return false;
            }
            if (! URelaxer.isTargetElement(child, "body_textile")) {
                return false;
            }
        $match$ = true;
        // Rejects the element if anything is left after body_textile, such as a third child.
        if (! target.isEmptyElement()) {
            return false;
        }
        return true;
    }

    /**
     * Only peeks at the top element, so a true result can be followed by XmlTaskComment(RStack),
     * which pops that same element. An empty stack returns false.
     */
    public static boolean isMatch(RStack stack) {
        Element element;
        element = stack.peekElement();
        if (element == null) {
            return false;
        }
        return isMatch(element);
    }

    /**
     * Pops the element only when it matches, so a false result leaves the stack as it was for the
     * next candidate type.
     */
    public static boolean isMatchHungry(RStack stack) {
        Element element;
        element = stack.peekElement();
        if (element == null) {
            return false;
        }
        if (isMatch(element)) {
            stack.popElement();
            return true;
        }
        return false;
    }

}
