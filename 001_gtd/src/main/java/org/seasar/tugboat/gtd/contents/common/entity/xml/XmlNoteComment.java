/*
 * Holds one note comment and converts it to and from XML as an xml_note_comment element. The
 * element carries two name strings, a posted-time string and two int ids as attributes, and body
 * and body_textile as child elements. Every file, URL, stream, source or reader input is parsed
 * into a DOM Document and then passes through setup(Element) to init, which reads the attributes
 * and then the two children in order. Output can be a DOM element, hand-built text or SAX events.
 * The object can also act as a SAX content handler: it fills the two text fields from character
 * events and returns control to its parent node when its own element closes.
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
 * Input is checked only by isMatch; the constructors and setup methods assume the element already
 * has the expected shape.
 */
public class XmlNoteComment
    implements Serializable, Cloneable, IRContentClassHandler, IRNode {
  
  /**
   * Strings start as empty rather than null, so the DOM and text writers emit every attribute;
   * both ints stay at 0.
   */
  public XmlNoteComment() {
    userFirstName_ = "";
    userLastName_ = "";
    postedDateTime_ = "";
    body_ = "";
    bodyTextile_ = "";
  }

  /**
   * Used by clone; copies each field and shares the String references.
   */
  public XmlNoteComment(XmlNoteComment o) {
    setup(o);
  }

  /**
   * Takes the next element off the caller's stack, so that stack advances by one.
   */
  public XmlNoteComment(RStack stack) {
    setup(stack);
  }

  public XmlNoteComment(Document doc) {
    setup(doc.getDocumentElement());
  }

  public XmlNoteComment(Element element) {
    setup(element);
  }

  public XmlNoteComment(File file)
      throws IOException, SAXException, ParserConfigurationException {
    setup(file);
  }

  public XmlNoteComment(String uri)
      throws IOException, SAXException, ParserConfigurationException {
    setup(uri);
  }

  public XmlNoteComment(URL url)
      throws IOException, SAXException, ParserConfigurationException {
    setup(url);
  }

  public XmlNoteComment(InputStream in)
      throws IOException, SAXException, ParserConfigurationException {
    setup(in);
  }

  public XmlNoteComment(InputSource is)
      throws IOException, SAXException, ParserConfigurationException {
    setup(is);
  }

  public XmlNoteComment(Reader reader)
      throws IOException, SAXException, ParserConfigurationException {
    setup(reader);
  }

  /**
   * id_ and userId_ are written on every DOM and text serialization, the three attribute strings
   * only when they are non-null.
   */
  private String userFirstName_;
  private String userLastName_;
  private int id_;
  private String postedDateTime_;
  private int userId_;
  private String body_;
  private String bodyTextile_;

  public void setup(XmlNoteComment o) {
    userFirstName_ = o.userFirstName_;
    userLastName_ = o.userLastName_;
    id_ = o.id_;
    postedDateTime_ = o.postedDateTime_;
    userId_ = o.userId_;
    body_ = o.body_;
    bodyTextile_ = o.bodyTextile_;
  }

  public void setup(Document doc) {
    setup(doc.getDocumentElement());
  }

  public void setup(Element element) {
    init(element);
  }

  /**
   * Consumes one element from the caller's stack, while setup(Element) works on the given element
   * alone.
   */
  public void setup(RStack stack) {
    init(stack.popElement());
  }

  /**
   * Children are not looked up by name. A fresh stack over the element yields its children in
   * order, and the first is taken as body and the second as body_textile. A document with the two
   * swapped, or with an extra leading child, would fill the wrong fields; isMatch checks that
   * shape first.
   */
  private void init(Element element) {
    RStack stack = new RStack(element);
    userFirstName_ =
        URelaxer.getAttributePropertyAsString(element, "userFirstName");
    userLastName_ =
        URelaxer.getAttributePropertyAsString(element, "userLastName");
    id_ =
        URelaxer.getAttributePropertyAsInt(element, "id");
    postedDateTime_ =
        URelaxer.getAttributePropertyAsString(element, "postedDateTime");
    userId_ =
        URelaxer.getAttributePropertyAsInt(element, "userId");

    body_ =
        URelaxer.getElementPropertyAsString(stack.popElement());
    bodyTextile_ =
        URelaxer.getElementPropertyAsString(stack.popElement());
  }

  /**
   * Returns an independent object built through the copy constructor.
   */
  public Object clone() {
    return new XmlNoteComment(this);
  }

  /**
   * Accepts either a Document or any node inside one, because elements are created through their
   * owner document; the new element is appended as the last child of parent.
   */
  public void makeElement(Node parent) {
    Document doc = null;
    if (parent instanceof Document) {
      doc = (Document)parent;
    } else {
      doc = parent.getOwnerDocument();
    }
    Element element = doc.createElement("xml_note_comment");

    // A null string leaves out its attribute, while both ints are always written, so an unset id
    // still appears as 0.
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

    // Both children are written even when their text is null or empty, which keeps the order that
    // init and isMatch rely on.
    URelaxer.setElementPropertyByString(element, "body", body_);
    URelaxer.setElementPropertyByString(element, "body_textile", bodyTextile_);

    parent.appendChild(element);
  }

  public void setup(File file)
      throws IOException, SAXException, ParserConfigurationException {
    setup(file.toURL());
  }

  public void setup(String uri)
      throws IOException, SAXException, ParserConfigurationException {
    // Each source is parsed into a Document and handed to setup(Document), so every input shares
    // init's reading rules and parse failures surface as the declared exceptions.
    setup(UJAXP.getDocument(uri, 0));
  }

  public void setup(URL url)
      throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(url, 0));
  }

  public void setup(InputStream in)
      throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(in, 0));
  }

  public void setup(InputSource is)
      throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(is, 0));
  }

  public void setup(Reader reader)
      throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(reader, 0));
  }

  /**
   * Builds a new empty document whose root element is this comment.
   */
  public Document makeDocument()
      throws ParserConfigurationException {
    Document doc = UJAXP.makeDocument();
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

  public Integer getIdAsInteger() {
    return new Integer(id_);
  }

  /**
   * Unboxes the argument, so a null Integer throws NullPointerException.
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

  /**
   * Unboxes the argument, so a null Integer throws NullPointerException.
   */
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
   * Only the element itself is produced; no XML declaration is prepended.
   */
  public String makeTextDocument() {
    StringBuffer buffer = new StringBuffer();
    makeTextElement(buffer);
    return new String(buffer);
  }

  /**
   * Produces the same layout as makeElement(Node): attributes in the order userFirstName,
   * userLastName, id, postedDateTime, userId, with null strings dropped, then body and
   * body_textile. Attribute values pass through URelaxer's quote escaper and body text through its
   * character-data escaper.
   */
  public void makeTextElement(StringBuffer buffer) {
    buffer.append("<xml_note_comment");
    if (userFirstName_ != null) {
      buffer.append(" userFirstName=\"");
      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getUserFirstName())));
      buffer.append("\"");
    }
    if (userLastName_ != null) {
      buffer.append(" userLastName=\"");
      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getUserLastName())));
      buffer.append("\"");
    }
    buffer.append(" id=\"");
    buffer.append(URelaxer.getString(getId()));
    buffer.append("\"");
    if (postedDateTime_ != null) {
      buffer.append(" postedDateTime=\"");
      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getPostedDateTime())));
      buffer.append("\"");
    }
    buffer.append(" userId=\"");
    buffer.append(URelaxer.getString(getUserId()));
    buffer.append("\"");
    buffer.append(">");

    buffer.append("<body>");
    buffer.append(URelaxer.escapeCharData(URelaxer.getString(getBody())));
    buffer.append("</body>");
    buffer.append("<body_textile>");
    buffer.append(URelaxer.escapeCharData(URelaxer.getString(getBodyTextile())));
    buffer.append("</body_textile>");

    buffer.append("</xml_note_comment>");
  }

  /**
   * Writer twin of the StringBuffer version; the three text writers must be changed together when
   * a field is added. Write failures propagate as IOException.
   */
  public void makeTextElement(Writer buffer)
      throws IOException {
    buffer.write("<xml_note_comment");
    if (userFirstName_ != null) {
      buffer.write(" userFirstName=\"");
      buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getUserFirstName())));
      buffer.write("\"");
    }
    if (userLastName_ != null) {
      buffer.write(" userLastName=\"");
      buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getUserLastName())));
      buffer.write("\"");
    }
    buffer.write(" id=\"");
    buffer.write(URelaxer.getString(getId()));
    buffer.write("\"");
    if (postedDateTime_ != null) {
      buffer.write(" postedDateTime=\"");
      buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getPostedDateTime())));
      buffer.write("\"");
    }
    buffer.write(" userId=\"");
    buffer.write(URelaxer.getString(getUserId()));
    buffer.write("\"");
    buffer.write(">");

    buffer.write("<body>");
    buffer.write(URelaxer.escapeCharData(URelaxer.getString(getBody())));
    buffer.write("</body>");
    buffer.write("<body_textile>");
    buffer.write(URelaxer.escapeCharData(URelaxer.getString(getBodyTextile())));
    buffer.write("</body_textile>");

    buffer.write("</xml_note_comment>");
  }

  /**
   * PrintWriter twin; PrintWriter records errors instead of throwing, so nothing is declared here.
   */
  public void makeTextElement(PrintWriter buffer) {
    buffer.print("<xml_note_comment");
    if (userFirstName_ != null) {
      buffer.print(" userFirstName=\"");
      buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getUserFirstName())));
      buffer.print("\"");
    }
    if (userLastName_ != null) {
      buffer.print(" userLastName=\"");
      buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getUserLastName())));
      buffer.print("\"");
    }
    buffer.print(" id=\"");
    buffer.print(URelaxer.getString(getId()));
    buffer.print("\"");
    if (postedDateTime_ != null) {
      buffer.print(" postedDateTime=\"");
      buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getPostedDateTime())));
      buffer.print("\"");
    }
    buffer.print(" userId=\"");
    buffer.print(URelaxer.getString(getUserId()));
    buffer.print("\"");
    buffer.print(">");

    buffer.print("<body>");
    buffer.print(URelaxer.escapeCharData(URelaxer.getString(getBody())));
    buffer.print("</body>");
    buffer.print("<body_textile>");
    buffer.print(URelaxer.escapeCharData(URelaxer.getString(getBodyTextile())));
    buffer.print("</body_textile>");

    buffer.print("</xml_note_comment>");
  }

  /**
   * No-op: attributes are emitted inside makeTextElement itself.
   */
  public void makeTextAttribute(StringBuffer buffer) {
  }

  public void makeTextAttribute(Writer buffer)
      throws  IOException {
  }

  public void makeTextAttribute(PrintWriter buffer) {
  }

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
   * Integer.parseInt throws NumberFormatException for null, empty or non-numeric text, and id_ is
   * then left unchanged.
   */
  public void setIdByString(String string) {
    setId(Integer.parseInt(string));
  }

  public void setPostedDateTimeByString(String string) {
    setPostedDateTime(string);
  }

  /**
   * Integer.parseInt throws NumberFormatException for null, empty or non-numeric text, and userId_
   * is then left unchanged.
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
   * Falls back to Object's identity string if building the text throws.
   */
  public String toString() {
    try {
      return makeTextDocument();
    } catch (Exception e) {
      return super.toString();
    }
  }

  /**
   * Wraps the element events in start and end document calls for a handler that expects a full
   * document.
   */
  public void makeDocument(ContentHandler handler)
      throws SAXException {
    handler.startDocument();
    makeElement(handler);
    handler.endDocument();
  }

  /**
   * Unlike the DOM and text writers, this adds all five attributes every time, null strings
   * included, after passing each through URelaxer.getString. Both children get an empty attribute
   * list and receive their whole text in a single characters call.
   */
  public void makeElement(ContentHandler handler)
      throws SAXException {
    AttributesImpl nullAttrs = new AttributesImpl();
    AttributesImpl attrs = new AttributesImpl();
    String string;

    attrs.addAttribute("", "userFirstName", "userFirstName", "CDATA",
        URelaxer.getString(getUserFirstName()));
    attrs.addAttribute("", "userLastName", "userLastName", "CDATA",
        URelaxer.getString(getUserLastName()));
    attrs.addAttribute("", "id", "id", "CDATA",
        URelaxer.getString(getId()));
    attrs.addAttribute("", "postedDateTime", "postedDateTime", "CDATA",
        URelaxer.getString(getPostedDateTime()));
    attrs.addAttribute("", "userId", "userId", "CDATA",
        URelaxer.getString(getUserId()));

    handler.startElement("", "xml_note_comment", "xml_note_comment",
        attrs);

    String slotQName;
    slotQName = "body";
    handler.startElement("", "body", slotQName,
        nullAttrs);
    string = URelaxer.getString(getBody());
    handler.characters(string.toCharArray(), 0, string.length());
    handler.endElement("", "body", slotQName);

    slotQName = "body_textile";
    handler.startElement("", "body_textile", slotQName,
        nullAttrs);
    string = URelaxer.getString(getBodyTextile());
    handler.characters(string.toCharArray(), 0, string.length());
    handler.endElement("", "body_textile", slotQName);

    handler.endElement("", "xml_note_comment", "xml_note_comment");
  }

  /**
   * No-op: the attributes are built inside makeElement(ContentHandler).
   */
  public void makeAttribute(AttributesImpl attrs)
      throws SAXException {
  }

  /**
   * Fills the fields from the start tag's attributes. A missing attribute gives null from
   * getValue, and null strings are stored as they are. For id or userId, though, Integer.parseInt
   * throws NumberFormatException, so both numeric attributes must be present; the setters called
   * before the failure have already run.
   */
  public void initElement(Attributes attrs) {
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

  public void declarePrefixMapping(String prefix, String uri) {
  }

  /**
   * A fresh buffer at each body or body_textile start discards any text gathered before it. Any
   * other tag, including this element's own, keeps this object as the active handler.
   */
  public IRContentClassHandler startElement(String namespaceURI,
      String localName, String qName, Attributes attrs) {
    if ("body".equals(qName)) {
      saxBuffer_ = new StringBuffer();
      return this;
    } else
    if ("body_textile".equals(qName)) {
      saxBuffer_ = new StringBuffer();
      return this;
    } else
    {
      return this;
    }
  }

  /**
   * Closing body or body_textile stores the buffered text. Any other end tag, normally this
   * element's own close, hands control back to the parent set by rSetParentRNode; that is null if
   * the parent was never set.
   */
  public IRContentClassHandler endElement(String namespaceURI,
      String localName, String qName) {
    if ("body".equals(qName)) {
      String string = new String(saxBuffer_);
      setBody(string);
      return this;
    } else
    if ("body_textile".equals(qName)) {
      String string = new String(saxBuffer_);
      setBodyTextile(string);
      return this;
    } else
    {
      return (IRContentClassHandler)rGetParentRNode();
    }
  }

  /**
   * Text that arrives before the first body start is dropped because the buffer is still null.
   * Text between or after the children goes into the last buffer, which is replaced at the next
   * start or never stored.
   */
  public void characters(char[] ch, int start, int length) {
    if (saxBuffer_ != null) {
      saxBuffer_.append(ch, start, length);
    }
  }

  public void processingInstruction(String target, String value) {
  }

  /**
   * saxBuffer_ gathers the text of whichever child is open; parentRNode_ receives control when
   * this element closes.
   */
  private StringBuffer saxBuffer_;
  private IRNode parentRNode_;

  public IRNode rGetParentRNode() {
    return parentRNode_;
  }

  public void rSetParentRNode(IRNode parent) {
    parentRNode_ = (IRNode)parent;
  }

  /**
   * The list is never filled, so the result is always a zero-length array.
   */
  public IRNode[] rGetRNodes() {
    List classNodes = new ArrayList();
    IRNode[] nodes = new IRNode[classNodes.size()];
    return (IRNode[])classNodes.toArray(nodes);
  }

  /**
   * Checks the exact shape init expects: the tag name, the five attributes, then body and
   * body_textile as the next children in that order, with nothing left over. Each check returns
   * false as soon as it fails. Every Hungry call works on target, a stack local to this method.
   */
  public static boolean isMatch(Element element) {
    if (!URelaxer.isTargetElement(element, "xml_note_comment")) {
      return false;
    }
    RStack target = new RStack(element);
    boolean matched = false;

    if (!URelaxer.hasAttributeHungry(target, "userFirstName")) {
      return false;
    }
    matched = true;
    if (!URelaxer.hasAttributeHungry(target, "userLastName")) {
      return false;
    }
    matched = true;
    if (!URelaxer.hasAttributeHungry(target, "id")) {
      return false;
    }
    matched = true;
    if (!URelaxer.hasAttributeHungry(target, "postedDateTime")) {
      return false;
    }
    matched = true;
    if (!URelaxer.hasAttributeHungry(target, "userId")) {
      return false;
    }
    matched = true;

    Element child;

    child = target.popElement();
    if (child == null) {
      return false;
    }
    if (!URelaxer.isTargetElement(child, "body")) {
      return false;
    }
    matched = true;

    child = target.popElement();
    if (child == null) {
      return false;
    }
    if (!URelaxer.isTargetElement(child, "body_textile")) {
      return false;
    }
    matched = true;

    // Any extra child after body_textile rejects the element.
    if (!target.isEmptyElement()) {
      return false;
    }

    return true;
  }

  /**
   * Peeks without consuming; an empty stack gives false.
   */
  public static boolean isMatch(RStack stack) {
    Element element = stack.peekElement();
    if (element == null) {
      return false;
    }
    return isMatch(element);
  }

  /**
   * The element is popped only when it matches; on false nothing is taken off the stack.
   */
  public static boolean isMatchHungry(RStack stack) {
    Element element = stack.peekElement();
    if (element == null) {
      return false;
    }
    if (isMatch(element)) {
      stack.popElement();
      return true;
    } else {
      return false;
    }
  }
}
