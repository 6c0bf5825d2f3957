/*
 * Maps one task record to and from an xml_task element that carries fourteen attributes, three
 * text child elements (title, description, description_textile) and any number of nested
 * XmlTaskComment elements. Input comes either from a DOM tree or from SAX events. The setup
 * overloads parse files, URLs, streams or readers into a Document, and init then walks the root's
 * children with an RStack. On the SAX path, initElement, startElement, characters and endElement
 * fill the fields piece by piece. Output goes three ways: makeElement builds DOM nodes,
 * makeTextElement writes markup to a StringBuffer, Writer or PrintWriter, and
 * makeElement(ContentHandler) replays SAX events. Each non-null comment added through these
 * methods gets this task as its parent node, and isMatch checks whether an element has the exact
 * shape init reads.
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
 * Cloneable is backed by clone() below, which goes through the copy constructor instead of
 * Object.clone.
 */
public class XmlTask implements Serializable, Cloneable, IRContentClassHandler, IRNode {
    /**
     * Int fields start at 0 and, unlike the String fields, every writer always puts them out, so
     * an unset value and an explicit 0 look the same on output.
     */
    private int calendarId_;

    /**
     * String fields may become null through setters or initElement; the DOM and text writers then
     * leave the matching attribute out, while the no-arg constructor starts them all at the empty
     * string.
     */
    private String userFirstName_;

    private String userLastName_;

    private String bufferline_;

    private int classificationId_;

    private int contextId_;

    private String deadline_;

    private int id_;

    private String postedDateTime_;

    private int privacy_;

    private String startDate_;

    private int subProjectId_;

    private int userId_;
    
    private int share_;
    
    private String title_;
    
    private String description_;
    
    private String descriptionTextile_;

    /**
     * Raw list of XmlTaskComment in the order the writers emit them; it can hold null entries,
     * because the add and set methods store whatever they are given.
     */
    private List xmlTaskComment_ = new ArrayList();

    /**
     * Only the String fields need setting here; ints default to 0 and the list is created at its
     * declaration, so a fresh task has no comments.
     */
    public XmlTask() {
        userFirstName_ = "";
        userLastName_ = "";
        bufferline_ = "";
        deadline_ = "";
        postedDateTime_ = "";
        startDate_ = "";
        title_ = "";
        description_ = "";
        descriptionTextile_ = "";
    }

    /**
     * Copy constructor used by clone(); setup(XmlTask) describes how the comments are carried
     * over.
     */
    public XmlTask(final XmlTask source) {
        setup(source);
    }

    /**
     * Takes this task's element from the caller's stack with popElement, so a parent parser can
     * build the task and then carry on with the next sibling.
     */
    public XmlTask(final RStack stack) {
        setup(stack);
    }

    /**
     * Reads the document's root element as the task.
     */
    public XmlTask(final Document doc) {
        setup(doc.getDocumentElement());
    }

    public XmlTask(final Element element) {
        setup(element);
    }

    /**
     * The File, String, URL, InputStream, InputSource and Reader constructors all lead to
     * setup(Document) through UJAXP, so they share one code path and its exceptions.
     */
    public XmlTask(final File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }

    public XmlTask(final String uri) throws IOException, SAXException, ParserConfigurationException {
        setup(uri);
    }

    public XmlTask(final URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }

    public XmlTask(final InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(in);
    }

    public XmlTask(final InputSource is) throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }

    public XmlTask(final Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
    }

    /**
     * Overwrites every field from source, so an existing instance can be reused. The list is
     * cleared first so that old comments do not survive. Strings are shared references, which does
     * no harm because String is immutable.
     */
    public void setup(final XmlTask source) {
        calendarId_ = source.calendarId_;
        userFirstName_ = source.userFirstName_;
        userLastName_ = source.userLastName_;
        bufferline_ = source.bufferline_;
        classificationId_ = source.classificationId_;
        contextId_ = source.contextId_;
        deadline_ = source.deadline_;
        id_ = source.id_;
        postedDateTime_ = source.postedDateTime_;
        privacy_ = source.privacy_;
        startDate_ = source.startDate_;
        subProjectId_ = source.subProjectId_;
        userId_ = source.userId_;
        share_ = source.share_;
        title_ = source.title_;
        description_ = source.description_;
        descriptionTextile_ = source.descriptionTextile_;
        xmlTaskComment_.clear();
        // Each source comment goes through its own clone() and is re-added with addXmlTaskComment,
        // which points the added object's parent link at this task. Example: a source with two
        // comments ends up here as two entries, each with parent this.
        int size = source.xmlTaskComment_.size();
        for (int i = 0; i < size; i++)
            addXmlTaskComment((XmlTaskComment)source.getXmlTaskComment(i).clone());
    }

    public void setup(final Document doc) {
        setup(doc.getDocumentElement());
    }

    public void setup(final Element element) {
        init(element);
    }

    /**
     * Pops this task's element off the caller's stack before reading it, which moves the caller
     * past it; init then walks the children on a separate stack.
     */
    public void setup(final RStack stack) {
        init(stack.popElement());
    }

    /**
     * Reads all fourteen attributes first, then the children strictly by position. The first three
     * child elements become title, description and description_textile without their names being
     * checked, so a caller should confirm the shape with isMatch first. Further children that
     * XmlTaskComment.isMatch accepts become comments; the loop stops at the first one it rejects,
     * and nothing after that is read.
     */
    private void init(final Element element) {
        // A new stack over this element, independent of any stack the caller holds.
        RStack stack = new RStack(element);
        calendarId_ = URelaxer.getAttributePropertyAsInt(element, "calendarId");
        userFirstName_ = URelaxer.getAttributePropertyAsString(element, "userFirstName");
        userLastName_ = URelaxer.getAttributePropertyAsString(element, "userLastName");
        bufferline_ = URelaxer.getAttributePropertyAsString(element, "bufferline");
        classificationId_ = URelaxer.getAttributePropertyAsInt(element, "classificationId");
        contextId_ = URelaxer.getAttributePropertyAsInt(element, "contextId");
        deadline_ = URelaxer.getAttributePropertyAsString(element, "deadline");
        id_ = URelaxer.getAttributePropertyAsInt(element, "id");
        postedDateTime_ = URelaxer.getAttributePropertyAsString(element, "postedDateTime");
        privacy_ = URelaxer.getAttributePropertyAsInt(element, "privacy");
        startDate_ = URelaxer.getAttributePropertyAsString(element, "startDate");
        subProjectId_ = URelaxer.getAttributePropertyAsInt(element, "subProjectId");
        userId_ = URelaxer.getAttributePropertyAsInt(element, "userId");
        share_ = URelaxer.getAttributePropertyAsInt(element, "share");
        // Order matters: each popElement takes the next child, so swapping these three lines would
        // swap the stored texts.
        title_ = URelaxer.getElementPropertyAsString(stack.popElement());
        description_ = URelaxer.getElementPropertyAsString(stack.popElement());
        descriptionTextile_ = URelaxer.getElementPropertyAsString(stack.popElement());
        // Cleared because setup may be called on an instance that already has comments.
        xmlTaskComment_.clear();
        // isMatch only looks at the next element. The XmlTaskComment(RStack) constructor is what
        // takes that element off the stack, and that is what lets this loop advance.
        while (XmlTaskComment.isMatch(stack)) {
            addXmlTaskComment(new XmlTaskComment(stack));
        }
    }

    /**
     * Uses the copy constructor rather than super.clone(), so no CloneNotSupportedException can
     * arise and the comments are rebuilt through setup(XmlTask).
     */
    public Object clone() {
        return new XmlTask(this);
    }

    /**
     * Accepts either a Document or any node inside one: for a Document the new element is created
     * by it directly, and otherwise by the node's owner document. The element is fully built, with
     * attributes, slots and comments, before it is appended as the last child of parent.
     */
    public void makeElement(final Node parent) {
        Document doc;
        if (parent instanceof Document) doc = (Document)parent; else doc = parent.getOwnerDocument();
        Element element = doc.createElement("xml_task");
        URelaxer.setAttributePropertyByInt(element, "calendarId", calendarId_);
        // String attributes are written only when non-null, matching the text writers; int
        // attributes are always written.
        if (userFirstName_ != null)
            URelaxer.setAttributePropertyByString(element, "userFirstName", userFirstName_);
        if (userLastName_ != null)
            URelaxer.setAttributePropertyByString(element, "userLastName", userLastName_);
        if (bufferline_ != null)
            URelaxer.setAttributePropertyByString(element, "bufferline", bufferline_);
        URelaxer.setAttributePropertyByInt(element, "classificationId", classificationId_);
        URelaxer.setAttributePropertyByInt(element, "contextId", contextId_);
        if (deadline_ != null)
            URelaxer.setAttributePropertyByString(element, "deadline", deadline_);
        URelaxer.setAttributePropertyByInt(element, "id", id_);
        if (postedDateTime_ != null)
            URelaxer.setAttributePropertyByString(element, "postedDateTime", postedDateTime_);
        URelaxer.setAttributePropertyByInt(element, "privacy", privacy_);
        if (startDate_ != null)
            URelaxer.setAttributePropertyByString(element, "startDate", startDate_);
        URelaxer.setAttributePropertyByInt(element, "subProjectId", subProjectId_);
        URelaxer.setAttributePropertyByInt(element, "userId", userId_);
        URelaxer.setAttributePropertyByInt(element, "share", share_);
        // The three slots are written unconditionally, after the attributes and before the
        // comments, which is the child order that init and isMatch expect.
        URelaxer.setElementPropertyByString(element, "title", title_);
        URelaxer.setElementPropertyByString(element, "description", description_);
        URelaxer.setElementPropertyByString(element, "description_textile", descriptionTextile_);
        {
            int size = xmlTaskComment_.size();
            // Each comment appends its own element under this one, in list order.
            for (int i = 0; i < size; i++) {
                XmlTaskComment value = (XmlTaskComment)xmlTaskComment_.get(i);
                value.makeElement(element);
            }
        }
        parent.appendChild(element);
    }

    public void setup(final File file) throws IOException, SAXException, ParserConfigurationException {
        // Converts the file to a URL and parses it through that overload.
        setup(file.toURL());
    }

    public void setup(final String uri) throws IOException, SAXException, ParserConfigurationException {
        // Every parsing overload hands its input to UJAXP.getDocument and then reads the resulting
        // root element as the task, without that element's name being checked.
        setup(UJAXP.getDocument(uri, 0));
    }

    public void setup(final URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(url, 0));
    }

    public void setup(final InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(in, 0));
    }

    public void setup(final InputSource is) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(is, 0));
    }

    public void setup(final Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(reader, 0));
    }

    /**
     * Builds a new document whose only top-level element is this task; it throws if UJAXP cannot
     * create the document.
     */
    public Document makeDocument() throws ParserConfigurationException {
        Document doc = UJAXP.makeDocument();
        makeElement(doc);
        return doc;
    }

    public int getCalendarId() {
        return this.calendarId_;
    }

    public void setCalendarId(final int calendarId) {
        this.calendarId_ = calendarId;
    }

    /**
     * Creates a new Integer on each call.
     */
    public Integer getCalendarIdAsInteger() {
        return new Integer(this.calendarId_);
    }

    /**
     * Unboxes with intValue(), so a null argument throws NullPointerException; the same holds for
     * every Integer setter here.
     */
    public void setCalendarId(final Integer calendarId) {
        this.calendarId_ = calendarId.intValue();
    }

    public String getUserFirstName() {
        return this.userFirstName_;
    }

    public void setUserFirstName(final String userFirstName) {
        this.userFirstName_ = userFirstName;
    }

    public String getUserLastName() {
        return this.userLastName_;
    }

    public void setUserLastName(final String userLastName) {
        this.userLastName_ = userLastName;
    }

    public String getBufferline() {
        return this.bufferline_;
    }

    public void setBufferline(final String bufferline) {
        this.bufferline_ = bufferline;
    }

    public int getClassificationId() {
        return this.classificationId_;
    }

    public void setClassificationId(final int classificationId) {
        this.classificationId_ = classificationId;
    }

    public Integer getClassificationIdAsInteger() {
        return new Integer(this.classificationId_);
    }

    public void setClassificationId(final Integer classificationId) {
        this.classificationId_ = classificationId.intValue();
    }

    public int getContextId() {
        return this.contextId_;
    }

    public void setContextId(final int contextId) {
        this.contextId_ = contextId;
    }

    public Integer getContextIdAsInteger() {
        return new Integer(this.contextId_);
    }

    public void setContextId(final Integer contextId) {
        this.contextId_ = contextId.intValue();
    }

    public String getDeadline() {
        return this.deadline_;
    }

    public void setDeadline(final String deadline) {
        this.deadline_ = deadline;
    }

    public int getId() {
        return this.id_;
    }

    public void setId(final int id) {
        this.id_ = id;
    }

    public Integer getIdAsInteger() {
        return new Integer(this.id_);
    }

    public void setId(final Integer id) {
        this.id_ = id.intValue();
    }

    public String getPostedDateTime() {
        return this.postedDateTime_;
    }

    public void setPostedDateTime(final String postedDateTime) {
        this.postedDateTime_ = postedDateTime;
    }

    public int getPrivacy() {
        return this.privacy_;
    }

    public void setPrivacy(final int privacy) {
        this.privacy_ = privacy;
    }

    public Integer getPrivacyAsInteger() {
        return new Integer(this.privacy_);
    }

    public void setPrivacy(final Integer privacy) {
        this.privacy_ = privacy.intValue();
    }

    public String getStartDate() {
        return this.startDate_;
    }

    public void setStartDate(final String startDate) {
        this.startDate_ = startDate;
    }

    public int getSubProjectId() {
        return this.subProjectId_;
    }

    public void setSubProjectId(final int subProjectId) {
        this.subProjectId_ = subProjectId;
    }

    public Integer getSubProjectIdAsInteger() {
        return new Integer(this.subProjectId_);
    }

    public void setSubProjectId(final Integer subProjectId) {
        this.subProjectId_ = subProjectId.intValue();
    }

    public int getUserId() {
        return this.userId_;
    }

    public void setUserId(final int userId) {
        this.userId_ = userId;
    }

    public Integer getUserIdAsInteger() {
        return new Integer(this.userId_);
    }

    public void setUserId(final Integer userId) {
        this.userId_ = userId.intValue();
    }

    public int getShare() {
        return share_;
    }

    public void setShare(int share) {
        share_ = share;
    }

    public Integer getShareAsInteger() {
        return new Integer(this.share_);
    }
    
    public void setShare(final Integer share) {
        this.share_ = share.intValue();
    }
    
    public String getTitle() {
        return title_;
    }

    public void setTitle(final String title) {
        title_ = title;
    }

    public String getDescription() {
        return description_;
    }

    public void setDescription(final String description) {
        description_ = description;
    }
    
    public String getDescriptionTextile() {
        return descriptionTextile_;
    }

    public void setDescriptionTextile(final String descriptionTextile) {
        descriptionTextile_ = descriptionTextile;
    }

    /**
     * Returns a new array each call; changing the array does not change this task's list, though
     * it holds the same comment objects.
     */
    public XmlTaskComment[] getXmlTaskComment() {
        XmlTaskComment[] array = new XmlTaskComment[xmlTaskComment_.size()];
        return (XmlTaskComment[])xmlTaskComment_.toArray(array);
    }

    /**
     * Replaces all comments. Every array element must be non-null, because the second pass calls
     * rSetParentRNode on each element directly, after addXmlTaskComment has already set it.
     */
    public void setXmlTaskComment(final XmlTaskComment[] xmlTaskComment) {
        xmlTaskComment_.clear();
        for (int i = 0; i < xmlTaskComment.length; i++) addXmlTaskComment(xmlTaskComment[i]);
        for (int i = 0; i < xmlTaskComment.length; i++) xmlTaskComment[i].rSetParentRNode(this);
    }

    /**
     * Replaces all comments with just this one; a null argument leaves the list holding a single
     * null entry, so sizeXmlTaskComment() then returns 1.
     */
    public void setXmlTaskComment(final XmlTaskComment xmlTaskComment) {
        xmlTaskComment_.clear();
        addXmlTaskComment(xmlTaskComment);
        if (xmlTaskComment != null)
            xmlTaskComment.rSetParentRNode(this);
    }

    /**
     * Main add path: appends at the end and sets the comment's parent to this task, which is how
     * the comment reaches this task through rGetParentRNode.
     */
    public void addXmlTaskComment(final XmlTaskComment xmlTaskComment) {
        xmlTaskComment_.add(xmlTaskComment);
        if (xmlTaskComment != null)
            xmlTaskComment.rSetParentRNode(this);
    }

    /**
     * Appends in array order; the same non-null rule applies as for
     * setXmlTaskComment(XmlTaskComment[]).
     */
    public void addXmlTaskComment(final XmlTaskComment[] xmlTaskComment) {
        for (int i = 0; i < xmlTaskComment.length; i++) addXmlTaskComment(xmlTaskComment[i]);
        for (int i = 0; i < xmlTaskComment.length; i++) xmlTaskComment[i].rSetParentRNode(this);
    }

    public int sizeXmlTaskComment() {
        return xmlTaskComment_.size();
    }

    /**
     * The index must lie from 0 to size minus one, or the list throws IndexOutOfBoundsException.
     */
    public XmlTaskComment getXmlTaskComment(final int index) {
        return (XmlTaskComment)xmlTaskComment_.get(index);
    }

    /**
     * Replaces the entry at index and links the new comment to this task; the replaced comment
     * keeps whatever parent link it had.
     */
    public void setXmlTaskComment(final int index, final XmlTaskComment xmlTaskComment) {
        xmlTaskComment_.set(index, xmlTaskComment);
        if (xmlTaskComment != null)
            xmlTaskComment.rSetParentRNode(this);
    }

    /**
     * Inserts before the current entry at index and shifts later ones back; an index equal to the
     * size appends.
     */
    public void addXmlTaskComment(final int index, final XmlTaskComment xmlTaskComment) {
        xmlTaskComment_.add(index, xmlTaskComment);
        if (xmlTaskComment != null)
            xmlTaskComment.rSetParentRNode(this);
    }

    /**
     * Removal only drops the list entry; the removed comment's parent link is left pointing here.
     */
    public void removeXmlTaskComment(final int index) {
        xmlTaskComment_.remove(index);
    }

    public void removeXmlTaskComment(final XmlTaskComment xmlTaskComment) {
        // Removes the first entry equal to the argument by equals(); if nothing matches, the list
        // is unchanged.
        xmlTaskComment_.remove(xmlTaskComment);
    }

    public void clearXmlTaskComment() {
        // Empties the list without touching the parent links of the removed comments.
        xmlTaskComment_.clear();
    }

    /**
     * Text of the element alone, with no XML declaration in front, built by
     * makeTextElement(StringBuffer).
     */
    public String makeTextDocument() {
        StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }

    /**
     * Writes the same structure as makeElement: attributes in the same fixed order, null string
     * attributes left out, int attributes always present. Each text slot is passed through
     * escapeCharData and written as plain character data. The StringBuffer, Writer and PrintWriter
     * variants must stay identical.
     */
    public void makeTextElement(final StringBuffer buffer) {
        buffer.append("<xml_task");
        buffer.append(" calendarId=\"");
        // Int values are converted with URelaxer.getString and, unlike the String attributes, are
        // not passed through escapeAttrQuot.
        buffer.append(URelaxer.getString(getCalendarId()));
        buffer.append("\"");
        if (userFirstName_ != null) {
            buffer.append(" userFirstName=\"");
            // String attribute values go through escapeAttrQuot because they sit inside double
            // quotes.
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getUserFirstName())));
            buffer.append("\"");
        }
        if (userLastName_ != null) {
            buffer.append(" userLastName=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getUserLastName())));
            buffer.append("\"");
        }
        if (bufferline_ != null) {
            buffer.append(" bufferline=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getBufferline())));
            buffer.append("\"");
        }
        buffer.append(" classificationId=\"");
        buffer.append(URelaxer.getString(getClassificationId()));
        buffer.append("\"");
        buffer.append(" contextId=\"");
        buffer.append(URelaxer.getString(getContextId()));
        buffer.append("\"");
        if (deadline_ != null) {
            buffer.append(" deadline=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getDeadline())));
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
        buffer.append(" privacy=\"");
        buffer.append(URelaxer.getString(getPrivacy()));
        buffer.append("\"");
        if (startDate_ != null) {
            buffer.append(" startDate=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getStartDate())));
            buffer.append("\"");
        }
        buffer.append(" subProjectId=\"");
        buffer.append(URelaxer.getString(getSubProjectId()));
        buffer.append("\"");
        buffer.append(" userId=\"");
        buffer.append(URelaxer.getString(getUserId()));
        buffer.append("\"");
        buffer.append(" share=\"");
        buffer.append(URelaxer.getString(getShare()));
        buffer.append("\"");
        // The start tag is always followed by a separate end tag, even with no comments, because
        // the three slots are always written between them.
        buffer.append(">");
        buffer.append("<title>");
        buffer.append(URelaxer.escapeCharData(URelaxer.getString(getTitle())));
        buffer.append("</title>");
        buffer.append("<description>");
        buffer.append(URelaxer.escapeCharData(URelaxer.getString(getDescription())));
        buffer.append("</description>");
        buffer.append("<description_textile>");
        buffer.append(URelaxer.escapeCharData(URelaxer.getString(getDescriptionTextile())));
        buffer.append("</description_textile>");
        {
            // Comments write into the same buffer, nested before the closing tag, in list order.
            int size = xmlTaskComment_.size();
            for (int i = 0; i < size; i++) {
                XmlTaskComment value = (XmlTaskComment)xmlTaskComment_.get(i);
                value.makeTextElement(buffer);
            }
        }
        buffer.append("</xml_task>");
    }

    /**
     * Gives the same output as the StringBuffer variant; an IOException from the Writer propagates
     * at once and leaves a partly written element behind.
     */
    public void makeTextElement(final Writer buffer) throws IOException {
        buffer.write("<xml_task");
        buffer.write(" calendarId=\"");
        buffer.write(URelaxer.getString(getCalendarId()));
        buffer.write("\"");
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
        if (bufferline_ != null) {
            buffer.write(" bufferline=\"");
            buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getBufferline())));
            buffer.write("\"");
        }
        buffer.write(" classificationId=\"");
        buffer.write(URelaxer.getString(getClassificationId()));
        buffer.write("\"");
        buffer.write(" contextId=\"");
        buffer.write(URelaxer.getString(getContextId()));
        buffer.write("\"");
        if (deadline_ != null) {
            buffer.write(" deadline=\"");
            buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getDeadline())));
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
        buffer.write(" privacy=\"");
        buffer.write(URelaxer.getString(getPrivacy()));
        buffer.write("\"");
        if (startDate_ != null) {
            buffer.write(" startDate=\"");
            buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getStartDate())));
            buffer.write("\"");
        }
        buffer.write(" subProjectId=\"");
        buffer.write(URelaxer.getString(getSubProjectId()));
        buffer.write("\"");
        buffer.write(" userId=\"");
        buffer.write(URelaxer.getString(getUserId()));
        buffer.write("\"");
        buffer.write(" share=\"");
        buffer.write(URelaxer.getString(getShare()));
        buffer.write("\"");
        buffer.write(">");
        buffer.write("<title>");
        buffer.write(URelaxer.escapeCharData(URelaxer.getString(getTitle())));
        buffer.write("</title>");
        buffer.write("<description>");
        buffer.write(URelaxer.escapeCharData(URelaxer.getString(getDescription())));
        buffer.write("</description>");
        buffer.write("<description_textile>");
        buffer.write(URelaxer.escapeCharData(URelaxer.getString(getDescriptionTextile())));
        buffer.write("</description_textile>");
        {
            int size = xmlTaskComment_.size();
            for (int i = 0; i < size; i++) {
                XmlTaskComment value = (XmlTaskComment)xmlTaskComment_.get(i);
                value.makeTextElement(buffer);
            }
        }
        buffer.write("</xml_task>");
    }

    /**
     * Gives the same output again; PrintWriter.print never throws IOException, so write failures
     * here show only through the writer's checkError().
     */
    public void makeTextElement(final PrintWriter buffer) {
        buffer.print("<xml_task");
        buffer.print(" calendarId=\"");
        buffer.print(URelaxer.getString(getCalendarId()));
        buffer.print("\"");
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
        if (bufferline_ != null) {
            buffer.print(" bufferline=\"");
            buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getBufferline())));
            buffer.print("\"");
        }
        buffer.print(" classificationId=\"");
        buffer.print(URelaxer.getString(getClassificationId()));
        buffer.print("\"");
        buffer.print(" contextId=\"");
        buffer.print(URelaxer.getString(getContextId()));
        buffer.print("\"");
        if (deadline_ != null) {
            buffer.print(" deadline=\"");
            buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getDeadline())));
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
        buffer.print(" privacy=\"");
        buffer.print(URelaxer.getString(getPrivacy()));
        buffer.print("\"");
        if (startDate_ != null) {
            buffer.print(" startDate=\"");
            buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getStartDate())));
            buffer.print("\"");
        }
        buffer.print(" subProjectId=\"");
        buffer.print(URelaxer.getString(getSubProjectId()));
        buffer.print("\"");
        buffer.print(" userId=\"");
        buffer.print(URelaxer.getString(getUserId()));
        buffer.print("\"");
        buffer.print(" share=\"");
        buffer.print(URelaxer.getString(getShare()));
        buffer.print("\"");
        buffer.print(">");
        buffer.print("<title>");
        buffer.print(URelaxer.escapeCharData(URelaxer.getString(getTitle())));
        buffer.print("</title>");
        buffer.print("<description>");
        buffer.print(URelaxer.escapeCharData(URelaxer.getString(getDescription())));
        buffer.print("</description>");
        buffer.print("<description_textile>");
        buffer.print(URelaxer.escapeCharData(URelaxer.getString(getDescriptionTextile())));
        buffer.print("</description_textile>");
        {
            int size = xmlTaskComment_.size();
            for (int i = 0; i < size; i++) {
                XmlTaskComment value = (XmlTaskComment)xmlTaskComment_.get(i);
                value.makeTextElement(buffer);
            }
        }
        buffer.print("</xml_task>");
    }

    /**
     * Empty in all three variants: this element's attributes are written inside makeTextElement,
     * so this hook adds nothing.
     */
    public void makeTextAttribute(final StringBuffer buffer) {
    }

    public void makeTextAttribute(final Writer buffer) throws IOException {
    }

    public void makeTextAttribute(final PrintWriter buffer) {
    }

    /**
     * Each AsString getter returns URelaxer.getString of the current value, which is the unescaped
     * text the writers start from for that field.
     */
    public String getCalendarIdAsString() {
        return URelaxer.getString(getCalendarId());
    }

    public String getUserFirstNameAsString() {
        return URelaxer.getString(getUserFirstName());
    }

    public String getUserLastNameAsString() {
        return URelaxer.getString(getUserLastName());
    }

    public String getBufferlineAsString() {
        return URelaxer.getString(getBufferline());
    }

    public String getClassificationIdAsString() {
        return URelaxer.getString(getClassificationId());
    }

    public String getContextIdAsString() {
        return URelaxer.getString(getContextId());
    }

    public String getDeadlineAsString() {
        return URelaxer.getString(getDeadline());
    }

    public String getIdAsString() {
        return URelaxer.getString(getId());
    }

    public String getPostedDateTimeAsString() {
        return URelaxer.getString(getPostedDateTime());
    }

    public String getPrivacyAsString() {
        return URelaxer.getString(getPrivacy());
    }

    public String getStartDateAsString() {
        return URelaxer.getString(getStartDate());
    }

    public String getSubProjectIdAsString() {
        return URelaxer.getString(getSubProjectId());
    }

    public String getUserIdAsString() {
        return URelaxer.getString(getUserId());
    }

    public String getShareAsString() {
        return URelaxer.getString(getShare());
    }

    public String getTitleAsString() {
        return URelaxer.getString(getTitle());
    }
    
    public String getDescriptionAsString() {
        return URelaxer.getString(getDescription());
    }
    
    public String getDescriptionTextileAsString() {
        return URelaxer.getString(getDescriptionTextile());
    }

    /**
     * Integer.parseInt rules apply to every int ByString setter: "42" sets 42, while null, "", "
     * 42" or "4.2" throw NumberFormatException and leave the field unchanged.
     */
    public void setCalendarIdByString(final String string) {
        setCalendarId(Integer.parseInt(string));
    }

    /**
     * String ByString setters store the argument as given, null included.
     */
    public void setUserFirstNameByString(final String string) {
        setUserFirstName(string);
    }

    public void setUserLastNameByString(final String string) {
        setUserLastName(string);
    }

    public void setBufferlineByString(final String string) {
        setBufferline(string);
    }

    public void setClassificationIdByString(final String string) {
        setClassificationId(Integer.parseInt(string));
    }

    public void setContextIdByString(final String string) {
        setContextId(Integer.parseInt(string));
    }

    public void setDeadlineByString(final String string) {
        setDeadline(string);
    }

    public void setIdByString(final String string) {
        setId(Integer.parseInt(string));
    }

    public void setPostedDateTimeByString(final String string) {
        setPostedDateTime(string);
    }

    public void setPrivacyByString(final String string) {
        setPrivacy(Integer.parseInt(string));
    }

    public void setStartDateByString(final String string) {
        setStartDate(string);
    }

    public void setSubProjectIdByString(final String string) {
        setSubProjectId(Integer.parseInt(string));
    }

    public void setUserIdByString(final String string) {
        setUserId(Integer.parseInt(string));
    }

    public void setShareByString(final String string) {
        setShare(Integer.parseInt(string));
    }
    
    public void setTitleByString(final String string) {
        setTitle(string);
    }
    
    public void setDescriptionByString(final String string) {
        setDescription(string);
    }

    public void setDescriptionTextileByString(final String string) {
        setDescriptionTextile(string);
    }

    /**
     * An Exception raised while building the text, including one from a comment's makeTextElement,
     * falls back to Object.toString instead of propagating.
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }

    /**
     * Brackets the element events with startDocument and endDocument so the handler sees a
     * complete document.
     */
    public void makeDocument(final ContentHandler handler) throws SAXException {
        handler.startDocument();
        makeElement(handler);
        handler.endDocument();
    }

    /**
     * Unlike the DOM and text writers, this adds all fourteen attributes unconditionally, String
     * ones that are null included, passing each through URelaxer.getString. Slot text goes to
     * characters() unescaped, so any escaping is up to the handler. Every element uses an empty
     * namespace URI, with the plain name as both its local and qualified name.
     */
    public void makeElement(final ContentHandler handler) throws SAXException {
        // One empty attribute set, shared by the three slot elements, which carry no attributes.
        AttributesImpl nullAttrs = new AttributesImpl();
        AttributesImpl attrs = new AttributesImpl();
        attrs.addAttribute("", "calendarId", "calendarId", "CDATA", URelaxer.getString(getCalendarId()));
        attrs.addAttribute("", "userFirstName", "userFirstName", "CDATA", URelaxer.getString(getUserFirstName()));
        attrs.addAttribute("", "userLastName", "userLastName", "CDATA", URelaxer.getString(getUserLastName()));
        attrs.addAttribute("", "bufferline", "bufferline", "CDATA", URelaxer.getString(getBufferline()));
        attrs.addAttribute("", "classificationId", "classificationId", "CDATA", URelaxer.getString(getClassificationId()));
        attrs.addAttribute("", "contextId", "contextId", "CDATA", URelaxer.getString(getContextId()));
        attrs.addAttribute("", "deadline", "deadline", "CDATA", URelaxer.getString(getDeadline()));
        attrs.addAttribute("", "id", "id", "CDATA", URelaxer.getString(getId()));
        attrs.addAttribute("", "postedDateTime", "postedDateTime", "CDATA", URelaxer.getString(getPostedDateTime()));
        attrs.addAttribute("", "privacy", "privacy", "CDATA", URelaxer.getString(getPrivacy()));
        attrs.addAttribute("", "startDate", "startDate", "CDATA", URelaxer.getString(getStartDate()));
        attrs.addAttribute("", "subProjectId", "subProjectId", "CDATA", URelaxer.getString(getSubProjectId()));
        attrs.addAttribute("", "userId", "userId", "CDATA", URelaxer.getString(getUserId()));
        attrs.addAttribute("", "share", "share", "CDATA", URelaxer.getString(getShare()));
        handler.startElement("", "xml_task", "xml_task", attrs);
        {
            String string;
            String slotQName;
            slotQName = "title"; 
            handler.startElement("", "title", slotQName, nullAttrs);
            string = URelaxer.getString(getTitle());
            // The whole slot text is delivered in a single characters call.
            handler.characters(string.toCharArray(), 0, string.length());
            handler.endElement("", "title", slotQName);
            slotQName = "description"; 
            handler.startElement("", "description", slotQName, nullAttrs);
            string = URelaxer.getString(getDescription());
            handler.characters(string.toCharArray(), 0, string.length());
            handler.endElement("", "description", slotQName);
            slotQName = "description_textile"; 
            handler.startElement("", "description_textile", slotQName, nullAttrs);
            string = URelaxer.getString(getDescriptionTextile());
            handler.characters(string.toCharArray(), 0, string.length());
            handler.endElement("", "description_textile", slotQName);
        }
        {
            // Comments are emitted in list order, between the slots and the closing event.
            int size = xmlTaskComment_.size();
            for (int i = 0; i < size; i++) {
                XmlTaskComment value = (XmlTaskComment)xmlTaskComment_.get(i);
                value.makeElement(handler);
            }
        }
        handler.endElement("", "xml_task", "xml_task");
    }

    /**
     * Empty: attributes are added inside makeElement(ContentHandler).
     */
    public void makeAttribute(final AttributesImpl attrs) throws SAXException {
    }

    /**
     * Fills only the attributes from a SAX start tag; the slot texts and comments arrive later
     * through startElement, characters and endElement. A missing int attribute makes getValue
     * return null and parseInt throw NumberFormatException, stopping partway with earlier fields
     * already set. A missing String attribute stores null.
     */
    public void initElement(final Attributes attrs) {
        String string;
        string = attrs.getValue("calendarId");
        setCalendarId(Integer.parseInt(string));
        string = attrs.getValue("userFirstName");
        setUserFirstName(string);
        string = attrs.getValue("userLastName");
        setUserLastName(string);
        string = attrs.getValue("bufferline");
        setBufferline(string);
        string = attrs.getValue("classificationId");
        setClassificationId(Integer.parseInt(string));
        string = attrs.getValue("contextId");
        setContextId(Integer.parseInt(string));
        string = attrs.getValue("deadline");
        setDeadline(string);
        string = attrs.getValue("id");
        setId(Integer.parseInt(string));
        string = attrs.getValue("postedDateTime");
        setPostedDateTime(string);
        string = attrs.getValue("privacy");
        setPrivacy(Integer.parseInt(string));
        string = attrs.getValue("startDate");
        setStartDate(string);
        string = attrs.getValue("subProjectId");
        setSubProjectId(Integer.parseInt(string));
        string = attrs.getValue("userId");
        setUserId(Integer.parseInt(string));
        string = attrs.getValue("share");
        setShare(Integer.parseInt(string));
    }

    /**
     * Prefix mappings are ignored; the handlers below match names by qualified name only.
     */
    public void declarePrefixMapping(final String prefix, final String uri) {
    }

    /**
     * Collects character data for the slot most recently opened; it is replaced by a new buffer at
     * each slot start tag and stays null until the first one.
     */
    private StringBuffer saxBuffer_;

    /**
     * Set through rSetParentRNode by whoever adds this task; endElement returns it to hand control
     * back.
     */
    private IRNode parentRNode_;

    /**
     * Returns the handler for events inside the element just opened. Each of the three slots gets
     * this task and starts a fresh text buffer. xml_task_comment gets the new comment, so that its
     * own events go to it. The comment is added, and so linked to this task, before any of its
     * content arrives. Any other name returns this and is otherwise ignored.
     */
    public IRContentClassHandler startElement(String namespaceURI, String localName, String qName, Attributes attrs) {
        if ("title".equals(qName)) {
            saxBuffer_ = new StringBuffer();
            return this;
        }
        if ("description".equals(qName)) {
            saxBuffer_ = new StringBuffer();
            return this;
        }
        if ("description_textile".equals(qName)) {
            saxBuffer_ = new StringBuffer();
            return this;
        }
        if ("xml_task_comment".equals(qName)) {
            XmlTaskComment ref = new XmlTaskComment();
            ref.initElement(attrs);
            addXmlTaskComment(ref);
            return ref;
        }
        return this;
    }

    /**
     * Slot end tags store the collected text and keep this task as the handler. Any other end tag,
     * normally this task's own xml_task, returns the parent node as the next handler. The parent
     * must implement IRContentClassHandler or the cast fails, and a task with no parent returns
     * null.
     */
    public IRContentClassHandler endElement(String namespaceURI, String localName, String qName) {
        if ("title".equals(qName)) {
            // Takes every chunk collected since the slot opened; for example, characters "Buy "
            // and "milk" arriving in two calls give the title "Buy milk".
            String string = new String(saxBuffer_);
            setTitle(string);
            return this;
        }
        if ("description".equals(qName)) {
            String string = new String(saxBuffer_);
            setDescription(string);
            return this;
        }
        if ("description_textile".equals(qName)) {
            String string = new String(saxBuffer_);
            setDescriptionTextile(string);
            return this;
        }
        return (IRContentClassHandler)this.rGetParentRNode();
    }

    /**
     * Text arriving before the first slot opens is dropped because the buffer is still null; after
     * that, text goes into the buffer of whichever slot was opened last.
     */
    public void characters(char[] ch, int start, int length) {
        if (saxBuffer_ != null) {
            saxBuffer_.append(ch, start, length);
        }
    }

    /**
     * Processing instructions inside the task are ignored.
     */
    public void processingInstruction(String target, String value) {
    }

    public IRNode rGetParentRNode() {
        return parentRNode_;
    }

    public void rSetParentRNode(IRNode parentRNode) {
        parentRNode_ = parentRNode;
    }

    /**
     * Only the comments count as child nodes, returned as a new array in list order; the slot
     * strings are not nodes.
     */
    public IRNode[] rGetRNodes() {
        List classNodes = new ArrayList();
        classNodes.addAll(xmlTaskComment_);
        IRNode[] nodes = new IRNode[classNodes.size()];
        return (IRNode[])classNodes.toArray(nodes);
    }

    /**
     * Checks the full shape that init expects. The element must be named xml_task and carry all
     * fourteen attributes. Its first three children must be title, description and
     * description_textile, in that order. Any number of elements that XmlTaskComment.isMatchHungry
     * accepts may follow, and nothing else. It returns false at the first mismatch.
     */
    public static boolean isMatch(final Element element) {
        if (! URelaxer.isTargetElement(element, "xml_task")) return false;
        // A private stack, so the child checks below can pop elements without affecting any
        // caller's stack.
        RStack target = new RStack(element);
        boolean $match$ = false;
        // Every attribute is required: a task missing any one of them, for example share, fails
        // even if everything else fits.
        if (! URelaxer.hasAttributeHungry(target, "calendarId")) return false;
        $match$ = true;
        if (! URelaxer.hasAttributeHungry(target, "userFirstName")) return false;
        $match$ = true;
        if (! URelaxer.hasAttributeHungry(target, "userLastName")) return false;
        $match$ = true;
        if (! URelaxer.hasAttributeHungry(target, "bufferline")) return false;
        $match$ = true;
        if (! URelaxer.hasAttributeHungry(target, "classificationId")) return false;
        $match$ = true;
        if (! URelaxer.hasAttributeHungry(target, "contextId")) return false;
        $match$ = true;
        if (! URelaxer.hasAttributeHungry(target, "deadline")) return false;
        $match$ = true;
        if (! URelaxer.hasAttributeHungry(target, "id")) return false;
        $match$ = true;
        if (! URelaxer.hasAttributeHungry(target, "postedDateTime")) return false;
        $match$ = true;
        if (! URelaxer.hasAttributeHungry(target, "privacy")) return false;
        $match$ = true;
        if (! URelaxer.hasAttributeHungry(target, "startDate")) return false;
        $match$ = true;
        if (! URelaxer.hasAttributeHungry(target, "subProjectId")) return false;
        $match$ = true;
        if (! URelaxer.hasAttributeHungry(target, "userId")) return false;
        $match$ = true;
        if (! URelaxer.hasAttributeHungry(target, "share")) return false;
        $match$ = true;
        {
            Element child = target.popElement();
            // A null pop means there are fewer than three children, which fails the match.
            if (child == null) return false;
            if (! URelaxer.isTargetElement(child, "title")) return false;
            $match$ = true;
            child = target.popElement();
            if (child == null) return false;
            if (! URelaxer.isTargetElement(child, "description")) return false;
            $match$ = true;
            child = target.popElement();
            if (child == null) return false;
            if (! URelaxer.isTargetElement(child, "description_textile")) return false;
        }
        $match$ = true;
        // Zero comments is fine; the loop stops at the first child that is not a matching comment.
        while (XmlTaskComment.isMatchHungry(target)) {
            $match$ = true;
        }
        // Any child still left over, such as an unknown element after the comments, makes the
        // whole task fail.
        if (! target.isEmptyElement()) return false;
        return true;
    }

    /**
     * Looks at the next element without removing it, so a caller's loop must consume it
     * separately, as init does for XmlTaskComment.
     */
    public static boolean isMatch(final RStack stack) {
        Element element = stack.peekElement();
        if (element == null) return false;
        return isMatch(element);
    }

    /**
     * Removes the element from the stack only on a match; on a mismatch or an empty stack, the
     * stack is left as it was.
     */
    public static boolean isMatchHungry(final RStack stack) {
        Element element = stack.peekElement();
        if (element == null) return false;
        if (isMatch(element)) {
            stack.popElement();
            return true;
        }
        return false;
    }

}
