/*
 * Maps one xml_event element to a Java object and back: fourteen attributes, three text children
 * (title, description, description_textile) and any number of xml_event_comment children. Files,
 * URIs, URLs, streams, readers and input sources are parsed into a DOM document by UJAXP, and init
 * then reads its root, walking the child elements through an RStack. SAX events can fill the same
 * fields through startElement, characters and endElement. Output goes out as a DOM element, as
 * escaped XML text to a StringBuffer, Writer or PrintWriter, or as SAX events to a ContentHandler.
 * Each comment in the list is linked back to this object as its parent node, which is how the SAX
 * path hands control back up the tree.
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
 * Holds seven int and seven String attribute values plus an ordered list of comments. It also acts
 * as a SAX content-class handler and as a node in a parent and child tree, through
 * IRContentClassHandler and IRNode.
 */
public class XmlEvent
    implements
        Serializable,
        Cloneable,
        IRContentClassHandler,
        IRNode {

    /**
     * calendarId
     */
    private int calendarId_;

    /**
     * allDay
     */
    private int allDay_;

    /**
     * userFirstName
     */
    private java.lang.String userFirstName_;

    /**
     * userLastName
     */
    private java.lang.String userLastName_;

    /**
     * endDate
     */
    private java.lang.String endDate_;

    /**
     * endTime
     */
    private java.lang.String endTime_;

    /**
     * id
     */
    private int id_;

    /**
     * locationId
     */
    private int locationId_;

    /**
     * postedDateTime
     */
    private java.lang.String postedDateTime_;

    /**
     * privacy
     */
    private int privacy_;

    /**
     * startDate
     */
    private java.lang.String startDate_;

    /**
     * startTime
     */
    private java.lang.String startTime_;

    /**
     * subProjectId
     */
    private int subProjectId_;

    /**
     * userId
     */
    private int userId_;

    /**
     * title
     */
    private java.lang.String title_;

    /**
     * description
     */
    private java.lang.String description_;

    /**
     * descriptionTextile
     */
    private java.lang.String descriptionTextile_;

    /**
     * XmlEventComment
     */
    private java.util.List xmlEventComment_ = new java.util.ArrayList();

    /**
     * Constructor for XmlEvent.
     */
    public XmlEvent() {
        // Java runs the field initializer for the comment list before this body, so the list
        // starts empty, and the int fields keep their default of 0. Every String field is set to
        // the empty string rather than left null. The DOM and text writers skip only null String
        // attributes, so a fresh object writes out all fourteen attributes.
        super();
        userFirstName_ = "";
        userLastName_ = "";
        endDate_ = "";
        endTime_ = "";
        postedDateTime_ = "";
        startDate_ = "";
        startTime_ = "";
        title_ = "";
        description_ = "";
        descriptionTextile_ = "";
    }

    /**
     * Constructor for XmlEvent.
     */
    public XmlEvent(XmlEvent source) {
        // The String fields are not preset here as they are in the no-argument constructor. setup
        // copies them straight from the source, so a null in the source stays null in the copy.
        super();
        setup(source);
    }

    /**
     * Constructor for XmlEvent.
     */
    public XmlEvent(RStack stack) {
        // setup takes the next element off the given stack with popElement, so the caller's stack
        // changes as a side effect of this constructor.
        super();
        setup(stack);
    }

    /**
     * Constructor for XmlEvent.
     * @param document
     */
    public XmlEvent(Document document) {
        super();
        // Only the document's root element is read, and init reads its attributes and children
        // without checking the element's name.
        setup(document.getDocumentElement());
    }

    /**
     * Constructor for XmlEvent.
     * @param element
     */
    public XmlEvent(Element element) {
        super();
        setup(element);
    }

    /**
     * Constructor for XmlEvent.
     * @param file
     */
    public XmlEvent(File file)
        throws
            java.io.IOException,
            org.xml.sax.SAXException,
            javax.xml.parsers.ParserConfigurationException {
        super();
        // Each parsing constructor passes its argument to the matching setup overload, which
        // builds a DOM document through UJAXP and reads its root. A parser failure comes out as
        // the declared IOException, SAXException or ParserConfigurationException, and no object is
        // returned.
        setup(file);
    }

    /**
     * Constructor for XmlEvent.
     * @param uri
     */
    public XmlEvent(String uri)
        throws
            java.io.IOException,
            org.xml.sax.SAXException,
            javax.xml.parsers.ParserConfigurationException {
        super();
        setup(uri);
    }

    /**
     * Constructor for XmlEvent.
     * @param url
     */
    public XmlEvent(URL url)
        throws
            java.io.IOException,
            org.xml.sax.SAXException,
            javax.xml.parsers.ParserConfigurationException {
        super();
        setup(url);
    }

    /**
     * Constructor for XmlEvent.
     * @param is
     */
    public XmlEvent(InputStream is)
        throws
            java.io.IOException,
            org.xml.sax.SAXException,
            javax.xml.parsers.ParserConfigurationException {
        super();
        setup(is);
    }

    /**
     * Constructor for XmlEvent.
     * @param inputSource
     */
    public XmlEvent(InputSource inputSource)
        throws
            java.io.IOException,
            org.xml.sax.SAXException,
            javax.xml.parsers.ParserConfigurationException {
        super();
        setup(inputSource);
    }

    /**
     * Constructor for XmlEvent.
     * @param reader
     */
    public XmlEvent(Reader reader)
        throws
            java.io.IOException,
            org.xml.sax.SAXException,
            javax.xml.parsers.ParserConfigurationException {
        super();
        setup(reader);
    }

    /**
     * setup
     */
    public void setup(XmlEvent source) {
        // Scalar fields are copied by value and String references are shared. Java strings are
        // immutable, so a later edit to either object cannot show through the other.
        calendarId_ = source.calendarId_;
        allDay_ = source.allDay_;
        userFirstName_ = source.userFirstName_;
        userLastName_ = source.userLastName_;
        endDate_ = source.endDate_;
        endTime_ = source.endTime_;
        id_ = source.id_;
        locationId_ = source.locationId_;
        postedDateTime_ = source.postedDateTime_;
        privacy_ = source.privacy_;
        startDate_ = source.startDate_;
        startTime_ = source.startTime_;
        subProjectId_ = source.subProjectId_;
        userId_ = source.userId_;
        title_ = source.title_;
        description_ = source.description_;
        descriptionTextile_ = source.descriptionTextile_;
        // The list is cleared first, so a second setup on the same object does not keep comments
        // from the earlier one. Each source comment is cloned rather than shared, and
        // addXmlEventComment makes this event the clone's parent. The source's own comments keep
        // their original parent link.
        xmlEventComment_.clear();
        int size = source.xmlEventComment_.size();
        for (int i = 0; i < size; i++) {
            addXmlEventComment(
                (XmlEventComment) source
                    .getXmlEventComment(i)
                    .clone());
        }
    }

    /**
     * setup
     * @param document
     */
    public void setup(Document document) {
        // Reads the document's root element, just as the Document constructor does.
        setup(document.getDocumentElement());
    }

    /**
     * setup
     * @param element
     */
    public void setup(Element element) {
        init(element);
    }

    /**
     * setup
     * @param stack
     */
    public void setup(RStack stack) {
        // popElement removes the element from the caller's stack before init reads it. A caller
        // can first test with XmlEvent.isMatch(stack), which only peeks, and then call this to
        // consume the element it tested.
        init(stack.popElement());
    }

    /**
     * init
     */
    private void init(Element element) {
        // The three popElement calls and the comment loop below all read from this fresh stack, in
        // that order. The attributes, by contrast, are looked up on the element by name.
        RStack stack = new RStack(element);
        // Int attributes are converted by URelaxer.getAttributePropertyAsInt and String attributes
        // by getAttributePropertyAsString. The order of these fourteen reads has no effect on the
        // result, because each one finds its attribute by name.
        calendarId_ =
            URelaxer.getAttributePropertyAsInt(
                element,
                "calendarId");
        allDay_ =
            URelaxer.getAttributePropertyAsInt(
                element,
                "allDay");
        userFirstName_ =
            URelaxer.getAttributePropertyAsString(
                element,
                "userFirstName");
        userLastName_ =
            URelaxer.getAttributePropertyAsString(
                element,
                "userLastName");
        endDate_ =
            URelaxer.getAttributePropertyAsString(
                element,
                "endDate");
        endTime_ =
            URelaxer.getAttributePropertyAsString(
                element,
                "endTime");
        id_ =
            URelaxer.getAttributePropertyAsInt(
                element,
                "id");
        locationId_ =
            URelaxer.getAttributePropertyAsInt(
                element,
                "locationId");
        postedDateTime_ =
            URelaxer.getAttributePropertyAsString(
                element,
                "postedDateTime");
        privacy_ =
            URelaxer.getAttributePropertyAsInt(
                element,
                "privacy");
        startDate_ =
            URelaxer.getAttributePropertyAsString(
                element,
                "startDate");
        startTime_ =
            URelaxer.getAttributePropertyAsString(
                element,
                "startTime");
        subProjectId_ =
            URelaxer.getAttributePropertyAsInt(
                element,
                "subProjectId");
        userId_ =
            URelaxer.getAttributePropertyAsInt(
                element,
                "userId");
        // The text children are taken by position. The first popped element becomes the title, the
        // second the description and the third the textile description, and their names are not
        // checked here. isMatch is where the order title, description, description_textile is
        // tested.
        title_ = URelaxer.getElementPropertyAsString(stack.popElement());
        description_ = URelaxer.getElementPropertyAsString(stack.popElement());
        descriptionTextile_ = URelaxer.getElementPropertyAsString(stack.popElement());
        // Clearing makes a repeated setup replace the comments rather than append to them. Each
        // following child that XmlEventComment.isMatch accepts becomes a comment through the
        // XmlEventComment(RStack) constructor. The loop relies on that constructor taking the
        // matched element off the stack; otherwise isMatch would keep seeing the same element.
        xmlEventComment_.clear();
        while (XmlEventComment.isMatch(stack)) {
            addXmlEventComment(new XmlEventComment(stack));
        }
    }

    /**
     * clone
     */
    public Object clone() {
        // Goes through the copy constructor, so the result gets its own list of cloned comments.
        // Its parent link is null, because setup does not copy parentRNode_.
        return new XmlEvent(this);
    }

    /**
     * @param parent
     */
    public void makeElement(Node parent) {
        Document document;
        // A Document has no owner document (DOM returns null from getOwnerDocument for it), so a
        // Document parent is used directly. Any other node supplies the document that created it.
        // The new element has to come from that same document before it can be appended to the
        // parent.
        if (parent instanceof Document) {
            document = (Document) parent;
        } else {
            document = parent.getOwnerDocument();
        }
        // Uses the same element name as isMatch and the text writers. A String attribute that is
        // null is left off this element, while all seven int attributes are always present.
        Element element = document.createElement("xml_event");
        // attribute
        URelaxer.setAttributePropertyByInt(
            element,
            "calendarId",
            calendarId_);
        URelaxer.setAttributePropertyByInt(
            element,
            "allDay",
            allDay_);
        // Each String attribute is written only when non-null. The attribute order here is the
        // same as in the text and SAX writers.
        if (this.userFirstName_ != null) {
            URelaxer.setAttributePropertyByString(
                element,
                "userFirstName",
                userFirstName_);
        }
        if (this.userLastName_ != null) {
            URelaxer.setAttributePropertyByString(
                element,
                "userLastName",
                userLastName_);
        }
        if (this.endDate_ != null) {
            URelaxer.setAttributePropertyByString(
                element,
                "endDate",
                endDate_);
        }
        if (this.endTime_ != null) {
            URelaxer.setAttributePropertyByString(
                element,
                "endTime",
                endTime_);
        }
        URelaxer.setAttributePropertyByInt(
            element,
            "id",
            id_);
        URelaxer.setAttributePropertyByInt(
            element,
            "locationId",
            locationId_);
        if (this.postedDateTime_ != null) {
            URelaxer.setAttributePropertyByString(
                element,
                "postedDateTime",
                postedDateTime_);
        }
        URelaxer.setAttributePropertyByInt(
            element,
            "privacy",
            privacy_);
        if (this.startDate_ != null) {
            URelaxer.setAttributePropertyByString(
                element,
                "startDate",
                startDate_);
        }
        if (this.startTime_ != null) {
            URelaxer.setAttributePropertyByString(
                element,
                "startTime",
                startTime_);
        }
        URelaxer.setAttributePropertyByInt(
            element,
            "subProjectId",
            subProjectId_);
        URelaxer.setAttributePropertyByInt(
            element,
            "userId",
            userId_);
        // elements
        URelaxer.setElementPropertyByString(
            element,
            "title",
            title_);
        URelaxer.setElementPropertyByString(
            element,
            "description",
            description_);
        URelaxer.setElementPropertyByString(
            element,
            "description_textile",
            descriptionTextile_);
        // Each comment adds its own element under this one, after the three text children. This
        // keeps the child order that isMatch and init expect.
        int size = xmlEventComment_.size();
        for (int i = 0; i < size; i++) {
            XmlEventComment nodeValue =
                (XmlEventComment) xmlEventComment_.get(i);
            nodeValue.makeElement(element);
        }
        // The element is attached only after all of its attributes and children are built. If a
        // comment's makeElement throws, the parent is left unchanged.
        parent.appendChild(element);
    }

    /**
     * setup
     * @param file
     */
    public void setup(File file)
        throws
            IOException,
            SAXException,
            ParserConfigurationException {
        // Converts the file to a URL and parses it through the URL overload.
        setup(file.toURL());
    }

    /**
     * setup
     * @param uri
     */
    public void setup(String uri)
        throws
            IOException,
            SAXException,
            ParserConfigurationException {
        // UJAXP builds the document before any field is touched, so a parse exception leaves this
        // object as it was.
        setup(UJAXP.getDocument(uri, 0));
    }

    /**
     * setup
     * @param url
     */
    public void setup(URL url)
        throws
            IOException,
            SAXException,
            ParserConfigurationException {
        setup(UJAXP.getDocument(url, 0));
    }

    /**
     * setup
     * @param is
     */
    public void setup(InputStream is)
        throws
            IOException,
            SAXException,
            ParserConfigurationException {
        setup(UJAXP.getDocument(is, 0));
    }

    /**
     * setup
     * @param inputSource
     */
    public void setup(InputSource inputSource)
        throws
            IOException,
            SAXException,
            ParserConfigurationException {
        setup(UJAXP.getDocument(inputSource, 0));
    }

    /**
     * setup
     * @param reader
     */
    public void setup(Reader reader)
        throws
            IOException,
            SAXException,
            ParserConfigurationException {
        setup(UJAXP.getDocument(reader, 0));
    }

    /**
     * @return new document
     */
    public Document makeDocument() throws ParserConfigurationException {
        // Builds a new empty document and lets makeElement make xml_event its root, through the
        // Document branch that makeElement has.
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }

    /**
     * Returns the calendarId.
     * @return int
     */
    public int getCalendarId() {
        return calendarId_;
    }

    /**
     * Sets the calendarId
     * @param calendarId The calendarId to set
     */
    public void setCalendarId(int calendarId) {
        this.calendarId_ = calendarId;
    }

    /**
     * Returns the calendarId as an Object.
     * @return java.lang.Integer
     */
    public java.lang.Integer getCalendarIdAsInteger() {
        // Makes a new Integer box on each call, so two results should be compared with equals
        // rather than ==.
        return new java.lang.Integer(calendarId_);
    }

    /**
     * Sets the calendarId
     * @param calendarId The calendarId to set
     */
    public void setCalendarId(java.lang.Integer calendarId) {
        // Unboxing a null Integer throws NullPointerException before any assignment, leaving
        // calendarId unchanged. The same holds for every Integer-taking setter in this class.
        this.calendarId_ = calendarId.intValue();
    }

    /**
     * Returns the allDay.
     * @return int
     */
    public int getAllDay() {
        return allDay_;
    }

    /**
     * Sets the allDay
     * @param allDay The allDay to set
     */
    public void setAllDay(int allDay) {
        this.allDay_ = allDay;
    }

    /**
     * Returns the allDay as an Object.
     * @return java.lang.Integer
     */
    public java.lang.Integer getAllDayAsInteger() {
        return new java.lang.Integer(allDay_);
    }

    /**
     * Sets the allDay
     * @param allDay The allDay to set
     */
    public void setAllDay(java.lang.Integer allDay) {
        this.allDay_ = allDay.intValue();
    }

    /**
     * Returns the userFirstName.
     * @return java.lang.String
     */
    public java.lang.String getUserFirstName() {
        return userFirstName_;
    }

    /**
     * Sets the userFirstName
     * @param userFirstName The userFirstName to set
     */
    public void setUserFirstName(java.lang.String userFirstName) {
        // No null check is made here. A null stored in this field makes the DOM and text writers
        // leave the userFirstName attribute out.
        this.userFirstName_ = userFirstName;
    }

    /**
     * Returns the userLastName.
     * @return java.lang.String
     */
    public java.lang.String getUserLastName() {
        return userLastName_;
    }

    /**
     * Sets the userLastName
     * @param userLastName The userLastName to set
     */
    public void setUserLastName(java.lang.String userLastName) {
        this.userLastName_ = userLastName;
    }

    /**
     * Returns the endDate.
     * @return java.lang.String
     */
    public java.lang.String getEndDate() {
        return endDate_;
    }

    /**
     * Sets the endDate
     * @param endDate The endDate to set
     */
    public void setEndDate(java.lang.String endDate) {
        this.endDate_ = endDate;
    }

    /**
     * Returns the endTime.
     * @return java.lang.String
     */
    public java.lang.String getEndTime() {
        return endTime_;
    }

    /**
     * Sets the endTime
     * @param endTime The endTime to set
     */
    public void setEndTime(java.lang.String endTime) {
        this.endTime_ = endTime;
    }

    /**
     * Returns the id.
     * @return int
     */
    public int getId() {
        // The id is written out as an int attribute with no null check, so it always appears in
        // the output.
        return id_;
    }

    /**
     * Sets the id
     * @param id The id to set
     */
    public void setId(int id) {
        this.id_ = id;
    }

    /**
     * Returns the id as an Object.
     * @return java.lang.Integer
     */
    public java.lang.Integer getIdAsInteger() {
        return new java.lang.Integer(id_);
    }

    /**
     * Sets the id
     * @param id The id to set
     */
    public void setId(java.lang.Integer id) {
        this.id_ = id.intValue();
    }

    /**
     * Returns the locationId.
     * @return int
     */
    public int getLocationId() {
        return locationId_;
    }

    /**
     * Sets the locationId
     * @param locationId The locationId to set
     */
    public void setLocationId(int locationId) {
        this.locationId_ = locationId;
    }

    /**
     * Returns the locationId as an Object.
     * @return java.lang.Integer
     */
    public java.lang.Integer getLocationIdAsInteger() {
        return new java.lang.Integer(locationId_);
    }

    /**
     * Sets the locationId
     * @param locationId The locationId to set
     */
    public void setLocationId(java.lang.Integer locationId) {
        this.locationId_ = locationId.intValue();
    }

    /**
     * Returns the postedDateTime.
     * @return java.lang.String
     */
    public java.lang.String getPostedDateTime() {
        return postedDateTime_;
    }

    /**
     * Sets the postedDateTime
     * @param postedDateTime The postedDateTime to set
     */
    public void setPostedDateTime(java.lang.String postedDateTime) {
        this.postedDateTime_ = postedDateTime;
    }

    /**
     * Returns the privacy.
     * @return int
     */
    public int getPrivacy() {
        return privacy_;
    }

    /**
     * Sets the privacy
     * @param privacy The privacy to set
     */
    public void setPrivacy(int privacy) {
        this.privacy_ = privacy;
    }

    /**
     * Returns the privacy as an Object.
     * @return java.lang.Integer
     */
    public java.lang.Integer getPrivacyAsInteger() {
        return new java.lang.Integer(privacy_);
    }

    /**
     * Sets the privacy
     * @param privacy The privacy to set
     */
    public void setPrivacy(java.lang.Integer privacy) {
        this.privacy_ = privacy.intValue();
    }

    /**
     * Returns the startDate.
     * @return java.lang.String
     */
    public java.lang.String getStartDate() {
        return startDate_;
    }

    /**
     * Sets the startDate
     * @param startDate The startDate to set
     */
    public void setStartDate(java.lang.String startDate) {
        this.startDate_ = startDate;
    }

    /**
     * Returns the startTime.
     * @return java.lang.String
     */
    public java.lang.String getStartTime() {
        return startTime_;
    }

    /**
     * Sets the startTime
     * @param startTime The startTime to set
     */
    public void setStartTime(java.lang.String startTime) {
        this.startTime_ = startTime;
    }

    /**
     * Returns the subProjectId.
     * @return int
     */
    public int getSubProjectId() {
        return subProjectId_;
    }

    /**
     * Sets the subProjectId
     * @param subProjectId The subProjectId to set
     */
    public void setSubProjectId(int subProjectId) {
        this.subProjectId_ = subProjectId;
    }

    /**
     * Returns the subProjectId as an Object.
     * @return java.lang.Integer
     */
    public java.lang.Integer getSubProjectIdAsInteger() {
        return new java.lang.Integer(subProjectId_);
    }

    /**
     * Sets the subProjectId
     * @param subProjectId The subProjectId to set
     */
    public void setSubProjectId(java.lang.Integer subProjectId) {
        this.subProjectId_ = subProjectId.intValue();
    }

    /**
     * Returns the userId.
     * @return int
     */
    public int getUserId() {
        return userId_;
    }

    /**
     * Sets the userId
     * @param userId The userId to set
     */
    public void setUserId(int userId) {
        this.userId_ = userId;
    }

    /**
     * Returns the userId as an Object.
     * @return java.lang.Integer
     */
    public java.lang.Integer getUserIdAsInteger() {
        return new java.lang.Integer(userId_);
    }

    /**
     * Sets the userId
     * @param userId The userId to set
     */
    public void setUserId(java.lang.Integer userId) {
        this.userId_ = userId.intValue();
    }

    /**
     * Returns the title.
     * @return java.lang.String
     */
    public java.lang.String getTitle() {
        // The title is written as a child element, not as an attribute, so the text writers escape
        // it with escapeCharData rather than escapeAttrQuot.
        return title_;
    }

    /**
     * Sets the title
     * @param title The title to set
     */
    public void setTitle(java.lang.String title) {
        this.title_ = title;
    }

    /**
     * Returns the description.
     * @return java.lang.String
     */
    public java.lang.String getDescription() {
        return description_;
    }

    /**
     * Sets the description
     * @param description The description to set
     */
    public void setDescription(java.lang.String description) {
        this.description_ = description;
    }

    /**
     * Returns the descriptionTextile.
     * @return java.lang.String
     */
    public java.lang.String getDescriptionTextile() {
        return descriptionTextile_;
    }

    /**
     * Sets the descriptionTextile
     * @param descriptionTextile The descriptionTextile to set
     */
    public void setDescriptionTextile(java.lang.String descriptionTextile) {
        this.descriptionTextile_ = descriptionTextile;
    }

    /**
     * Returns the xmlEventComment[] array.
     * @return XmlEventComment[]
     */
    public XmlEventComment[] getXmlEventComment() {
        // The array is sized to the list, so toArray fills that array and returns it. The result
        // is a snapshot: changing the array does not change the list, though it holds the same
        // comment objects.
        XmlEventComment[] array = new XmlEventComment[xmlEventComment_.size()];
        return (XmlEventComment[]) xmlEventComment_.toArray(array);
    }

    /**
     * Sets the array to xmlEventComment[].
     * @param xmlEventComment Array to be set
     */
    public void setXmlEventComment(XmlEventComment[] xmlEventComment) {
        // Replaces the whole list with the array's entries, in array order. The array itself must
        // not be null, because its length is read. Each entry gets this event as its parent.
        xmlEventComment_.clear();
        for (int i = 0; i < xmlEventComment.length; i++) {
            addXmlEventComment(xmlEventComment[i]);
        }
        // parent node's setup.
        for (int i = 0; i < xmlEventComment.length; i++) {
            xmlEventComment[i].rSetParentRNode(this);
        }
    }

    /**
     * Replaces the xmlEventComment[] array with a single object.
     * @param xmlEventComment Object to be set
     */
    public void setXmlEventComment(XmlEventComment xmlEventComment) {
        // A null argument leaves the list holding one null entry: ArrayList accepts null, and only
        // the parent link is skipped.
        xmlEventComment_.clear();
        addXmlEventComment(xmlEventComment);
        if (xmlEventComment != null) {
            xmlEventComment.rSetParentRNode(this);
        }
    }

    /**
     * Add an object to the end of the array.
     * @param xmlEventComment Object to be added
     */
    public void addXmlEventComment(XmlEventComment xmlEventComment) {
        // Appends the comment and links it to this event as parent. The bulk-add, replace-all,
        // setup and SAX paths all go through this method, which keeps the parent links in step
        // with the list.
        xmlEventComment_.add(xmlEventComment);
        if (xmlEventComment != null) {
            xmlEventComment.rSetParentRNode(this);
        }
    }

    /**
     * Add objects to the end of the array.
     * @param xmlEventComment Array to be added
     */
    public void addXmlEventComment(XmlEventComment[] xmlEventComment) {
        // Appends in array order after any existing comments, so the earlier comments keep their
        // positions.
        for (int i = 0; i < xmlEventComment.length; i++) {
            addXmlEventComment(xmlEventComment[i]);
        }
        // parent node's setup.
        for (int i = 0; i < xmlEventComment.length; i++) {
            xmlEventComment[i].rSetParentRNode(this);
        }
    }

    /**
     * Returns xmlEventComment array size.
     * @return int
     */
    public int sizeXmlEventComment() {
        // Returns the live count, which includes any null entries stored through the setters.
        return xmlEventComment_.size();
    }

    /** 
     * Returns an object of specified position.
     * @return XmlEventComment
     */
    public XmlEventComment getXmlEventComment(int index) {
        // The index must be in 0 to size minus 1, otherwise ArrayList throws
        // IndexOutOfBoundsException.
        return (XmlEventComment) xmlEventComment_.get(index);
    }

    /**
     * Sets an object at the specified position.
     * @param index
     * @param xmlEventComment
     */
    public void setXmlEventComment(int index, XmlEventComment xmlEventComment) {
        // Replaces an existing entry, so the index must be in 0 to size minus 1. The new comment
        // is linked to this event as parent.
        xmlEventComment_.set(index, xmlEventComment);
        if (xmlEventComment != null) {
            xmlEventComment.rSetParentRNode(this);
        }
    }

    /**
     * Insert an object in the specified position.
     * @param index
     * @param xmlEventComment
     */
    public void addXmlEventComment(int index, XmlEventComment xmlEventComment) {
        // Inserts before the entry now at index and shifts later comments up by one. The index may
        // equal the size, which appends. For example, with three comments, index 1 puts the new
        // one second and the old second comment moves to third.
        xmlEventComment_.add(index, xmlEventComment);
        if (xmlEventComment != null) {
            xmlEventComment.rSetParentRNode(this);
        }
    }

    /**
     * Remove an object of specified position.
     * @param index
     */
    public void removeXmlEventComment(int index) {
        // Later comments shift down by one. The removed comment's parent link is not touched here.
        xmlEventComment_.remove(index);
    }

    /**
     * Remove the specified object.
     * @param xmlEventComment
     */
    public void removeXmlEventComment(XmlEventComment xmlEventComment) {
        // List.remove(Object) removes only the first entry that equals the argument and does
        // nothing if there is none.
        xmlEventComment_.remove(xmlEventComment);
    }

    /**
     * Clear an xmlEventComment array.
     */
    public void clearXmlEventComment() {
        xmlEventComment_.clear();
    }

    /**
     * makeTextDocument
     * @return text of this element
     */
    public String makeTextDocument() {
        // Builds the whole element, comments included, in one buffer and returns it as a String.
        // No XML declaration is written.
        StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }

    /**
     * makeTextElement
     * @param buffer
     */
    public void makeTextElement(StringBuffer buffer) {
        // Writes the start tag by hand, with attributes in the same order as makeElement(Node).
        // For an object from the no-argument constructor all fourteen attributes appear, because
        // its Strings are empty rather than null.
        buffer.append("<xml_event");
        // attribute
        buffer.append(" ");
        buffer.append("calendarId");
        buffer.append("=");
        buffer.append("\"");
        // Int values are written through URelaxer.getString without escaping, while String values
        // further on pass through escapeAttrQuot because they sit inside double quotes.
        buffer.append(URelaxer.getString(this.getCalendarId()));
        buffer.append("\"");
        buffer.append(" ");
        buffer.append("allDay");
        buffer.append("=");
        buffer.append("\"");
        buffer.append(URelaxer.getString(this.getAllDay()));
        buffer.append("\"");
        // Each String attribute, together with its leading space, is left out entirely when the
        // field is null.
        if (this.userFirstName_ != null) {
            buffer.append(" ");
            buffer.append("userFirstName");
            buffer.append("=");
            buffer.append("\"");
            buffer.append(
                URelaxer.escapeAttrQuot(
                    URelaxer.getString(this.getUserFirstName())));
            buffer.append("\"");
        }
        if (this.userLastName_ != null) {
            buffer.append(" ");
            buffer.append("userLastName");
            buffer.append("=");
            buffer.append("\"");
            buffer.append(
                URelaxer.escapeAttrQuot(
                    URelaxer.getString(this.getUserLastName())));
            buffer.append("\"");
        }
        if (this.endDate_ != null) {
            buffer.append(" ");
            buffer.append("endDate");
            buffer.append("=");
            buffer.append("\"");
            buffer.append(
                URelaxer.escapeAttrQuot(URelaxer.getString(this.getEndDate())));
            buffer.append("\"");
        }
        if (this.endTime_ != null) {
            buffer.append(" ");
            buffer.append("endTime");
            buffer.append("=");
            buffer.append("\"");
            buffer.append(
                URelaxer.escapeAttrQuot(URelaxer.getString(this.getEndTime())));
            buffer.append("\"");
        }
        buffer.append(" ");
        buffer.append("id");
        buffer.append("=");
        buffer.append("\"");
        buffer.append(URelaxer.getString(this.getId()));
        buffer.append("\"");
        buffer.append(" ");
        buffer.append("locationId");
        buffer.append("=");
        buffer.append("\"");
        buffer.append(URelaxer.getString(this.getLocationId()));
        buffer.append("\"");
        if (this.postedDateTime_ != null) {
            buffer.append(" ");
            buffer.append("postedDateTime");
            buffer.append("=");
            buffer.append("\"");
            buffer.append(
                URelaxer.escapeAttrQuot(
                    URelaxer.getString(this.getPostedDateTime())));
            buffer.append("\"");
        }
        buffer.append(" ");
        buffer.append("privacy");
        buffer.append("=");
        buffer.append("\"");
        buffer.append(URelaxer.getString(this.getPrivacy()));
        buffer.append("\"");
        if (this.startDate_ != null) {
            buffer.append(" ");
            buffer.append("startDate");
            buffer.append("=");
            buffer.append("\"");
            buffer.append(
                URelaxer.escapeAttrQuot(
                    URelaxer.getString(this.getStartDate())));
            buffer.append("\"");
        }
        if (this.startTime_ != null) {
            buffer.append(" ");
            buffer.append("startTime");
            buffer.append("=");
            buffer.append("\"");
            buffer.append(
                URelaxer.escapeAttrQuot(
                    URelaxer.getString(this.getStartTime())));
            buffer.append("\"");
        }
        buffer.append(" ");
        buffer.append("subProjectId");
        buffer.append("=");
        buffer.append("\"");
        buffer.append(URelaxer.getString(this.getSubProjectId()));
        buffer.append("\"");
        buffer.append(" ");
        buffer.append("userId");
        buffer.append("=");
        buffer.append("\"");
        buffer.append(URelaxer.getString(this.getUserId()));
        buffer.append("\"");
        // The start tag is always closed with a plain '>' and never self-closed, because the three
        // text children always follow.
        buffer.append(">");
        // elements
        buffer.append("<title>");
        // Element text passes through escapeCharData, the escaping used for character content,
        // rather than the attribute escaping used above.
        buffer.append(
            URelaxer.escapeCharData(URelaxer.getString(this.getTitle())));
        buffer.append("</title>");
        buffer.append("<description>");
        buffer.append(
            URelaxer.escapeCharData(URelaxer.getString(this.getDescription())));
        buffer.append("</description>");
        buffer.append("<description_textile>");
        buffer.append(
            URelaxer.escapeCharData(
                URelaxer.getString(this.getDescriptionTextile())));
        buffer.append("</description_textile>");
        // Each comment writes its own markup into the same buffer, so the comments nest inside
        // this event after description_textile.
        int size = xmlEventComment_.size();
        for (int i = 0; i < size; i++) {
            XmlEventComment nodeValue =
                (XmlEventComment) xmlEventComment_.get(i);
            nodeValue.makeTextElement(buffer);
        }
        // The closing tag is written last, after all comments, so the output is one balanced
        // element.
        buffer.append("</xml_event>");
    }

    /**
     * makeTextElement
     * @param buffer
     */
    public void makeTextElement(Writer buffer)
        throws java.io.IOException {
        // Produces the same text as the StringBuffer version, writing each piece to the Writer as
        // it goes. An IOException from any write ends the method partway, and whatever was already
        // written stays in the Writer.
        buffer.write("<xml_event");
        // attribute
        buffer.write(" ");
        buffer.write("calendarId");
        buffer.write("=");
        buffer.write("\"");
        buffer.write(URelaxer.getString(this.getCalendarId()));
        buffer.write("\"");
        buffer.write(" ");
        buffer.write("allDay");
        buffer.write("=");
        buffer.write("\"");
        buffer.write(URelaxer.getString(this.getAllDay()));
        buffer.write("\"");
        if (this.userFirstName_ != null) {
            buffer.write(" ");
            buffer.write("userFirstName");
            buffer.write("=");
            buffer.write("\"");
            buffer.write(
                URelaxer.escapeAttrQuot(
                    URelaxer.getString(this.getUserFirstName())));
            buffer.write("\"");
        }
        if (this.userLastName_ != null) {
            buffer.write(" ");
            buffer.write("userLastName");
            buffer.write("=");
            buffer.write("\"");
            buffer.write(
                URelaxer.escapeAttrQuot(
                    URelaxer.getString(this.getUserLastName())));
            buffer.write("\"");
        }
        if (this.endDate_ != null) {
            buffer.write(" ");
            buffer.write("endDate");
            buffer.write("=");
            buffer.write("\"");
            buffer.write(
                URelaxer.escapeAttrQuot(URelaxer.getString(this.getEndDate())));
            buffer.write("\"");
        }
        if (this.endTime_ != null) {
            buffer.write(" ");
            buffer.write("endTime");
            buffer.write("=");
            buffer.write("\"");
            buffer.write(
                URelaxer.escapeAttrQuot(URelaxer.getString(this.getEndTime())));
            buffer.write("\"");
        }
        buffer.write(" ");
        buffer.write("id");
        buffer.write("=");
        buffer.write("\"");
        buffer.write(URelaxer.getString(this.getId()));
        buffer.write("\"");
        buffer.write(" ");
        buffer.write("locationId");
        buffer.write("=");
        buffer.write("\"");
        buffer.write(URelaxer.getString(this.getLocationId()));
        buffer.write("\"");
        if (this.postedDateTime_ != null) {
            buffer.write(" ");
            buffer.write("postedDateTime");
            buffer.write("=");
            buffer.write("\"");
            buffer.write(
                URelaxer.escapeAttrQuot(
                    URelaxer.getString(this.getPostedDateTime())));
            buffer.write("\"");
        }
        buffer.write(" ");
        buffer.write("privacy");
        buffer.write("=");
        buffer.write("\"");
        buffer.write(URelaxer.getString(this.getPrivacy()));
        buffer.write("\"");
        if (this.startDate_ != null) {
            buffer.write(" ");
            buffer.write("startDate");
            buffer.write("=");
            buffer.write("\"");
            buffer.write(
                URelaxer.escapeAttrQuot(
                    URelaxer.getString(this.getStartDate())));
            buffer.write("\"");
        }
        if (this.startTime_ != null) {
            buffer.write(" ");
            buffer.write("startTime");
            buffer.write("=");
            buffer.write("\"");
            buffer.write(
                URelaxer.escapeAttrQuot(
                    URelaxer.getString(this.getStartTime())));
            buffer.write("\"");
        }
        buffer.write(" ");
        buffer.write("subProjectId");
        buffer.write("=");
        buffer.write("\"");
        buffer.write(URelaxer.getString(this.getSubProjectId()));
        buffer.write("\"");
        buffer.write(" ");
        buffer.write("userId");
        buffer.write("=");
        buffer.write("\"");
        buffer.write(URelaxer.getString(this.getUserId()));
        buffer.write("\"");
        // Markup and values are written in the same order as the StringBuffer version, so both
        // produce identical text for the same object.
        buffer.write(">");
        // elements
        buffer.write("<title>");
        buffer.write(
            URelaxer.escapeCharData(URelaxer.getString(this.getTitle())));
        buffer.write("</title>");
        buffer.write("<description>");
        buffer.write(
            URelaxer.escapeCharData(URelaxer.getString(this.getDescription())));
        buffer.write("</description>");
        buffer.write("<description_textile>");
        buffer.write(
            URelaxer.escapeCharData(
                URelaxer.getString(this.getDescriptionTextile())));
        buffer.write("</description_textile>");
        int size = xmlEventComment_.size();
        for (int i = 0; i < size; i++) {
            XmlEventComment nodeValue =
                (XmlEventComment) xmlEventComment_.get(i);
            nodeValue.makeTextElement(buffer);
        }
        buffer.write("</xml_event>");
    }

    /**
     * makeTextElement
     * @param buffer
     */
    public void makeTextElement(PrintWriter buffer) {
        // The same text again, sent through PrintWriter. PrintWriter methods do not throw
        // IOException, so a write failure shows only through the PrintWriter's checkError.
        buffer.print("<xml_event");
        // attribute
        buffer.print(" ");
        buffer.print("calendarId");
        buffer.print("=");
        buffer.print("\"");
        buffer.print(URelaxer.getString(this.getCalendarId()));
        buffer.print("\"");
        buffer.print(" ");
        buffer.print("allDay");
        buffer.print("=");
        buffer.print("\"");
        buffer.print(URelaxer.getString(this.getAllDay()));
        buffer.print("\"");
        if (this.userFirstName_ != null) {
            buffer.print(" ");
            buffer.print("userFirstName");
            buffer.print("=");
            buffer.print("\"");
            buffer.print(
                URelaxer.escapeAttrQuot(
                    URelaxer.getString(this.getUserFirstName())));
            buffer.print("\"");
        }
        if (this.userLastName_ != null) {
            buffer.print(" ");
            buffer.print("userLastName");
            buffer.print("=");
            buffer.print("\"");
            buffer.print(
                URelaxer.escapeAttrQuot(
                    URelaxer.getString(this.getUserLastName())));
            buffer.print("\"");
        }
        if (this.endDate_ != null) {
            buffer.print(" ");
            buffer.print("endDate");
            buffer.print("=");
            buffer.print("\"");
            buffer.print(
                URelaxer.escapeAttrQuot(URelaxer.getString(this.getEndDate())));
            buffer.print("\"");
        }
        if (this.endTime_ != null) {
            buffer.print(" ");
            buffer.print("endTime");
            buffer.print("=");
            buffer.print("\"");
            buffer.print(
                URelaxer.escapeAttrQuot(URelaxer.getString(this.getEndTime())));
            buffer.print("\"");
        }
        buffer.print(" ");
        buffer.print("id");
        buffer.print("=");
        buffer.print("\"");
        buffer.print(URelaxer.getString(this.getId()));
        buffer.print("\"");
        buffer.print(" ");
        buffer.print("locationId");
        buffer.print("=");
        buffer.print("\"");
        buffer.print(URelaxer.getString(this.getLocationId()));
        buffer.print("\"");
        if (this.postedDateTime_ != null) {
            buffer.print(" ");
            buffer.print("postedDateTime");
            buffer.print("=");
            buffer.print("\"");
            buffer.print(
                URelaxer.escapeAttrQuot(
                    URelaxer.getString(this.getPostedDateTime())));
            buffer.print("\"");
        }
        buffer.print(" ");
        buffer.print("privacy");
        buffer.print("=");
        buffer.print("\"");
        buffer.print(URelaxer.getString(this.getPrivacy()));
        buffer.print("\"");
        if (this.startDate_ != null) {
            buffer.print(" ");
            buffer.print("startDate");
            buffer.print("=");
            buffer.print("\"");
            buffer.print(
                URelaxer.escapeAttrQuot(
                    URelaxer.getString(this.getStartDate())));
            buffer.print("\"");
        }
        if (this.startTime_ != null) {
            buffer.print(" ");
            buffer.print("startTime");
            buffer.print("=");
            buffer.print("\"");
            buffer.print(
                URelaxer.escapeAttrQuot(
                    URelaxer.getString(this.getStartTime())));
            buffer.print("\"");
        }
        buffer.print(" ");
        buffer.print("subProjectId");
        buffer.print("=");
        buffer.print("\"");
        buffer.print(URelaxer.getString(this.getSubProjectId()));
        buffer.print("\"");
        buffer.print(" ");
        buffer.print("userId");
        buffer.print("=");
        buffer.print("\"");
        buffer.print(URelaxer.getString(this.getUserId()));
        buffer.print("\"");
        // As in the other text writers, the start tag is closed here before the three text
        // children.
        buffer.print(">");
        // elements
        buffer.print("<title>");
        buffer.print(
            URelaxer.escapeCharData(URelaxer.getString(this.getTitle())));
        buffer.print("</title>");
        buffer.print("<description>");
        buffer.print(
            URelaxer.escapeCharData(URelaxer.getString(this.getDescription())));
        buffer.print("</description>");
        buffer.print("<description_textile>");
        buffer.print(
            URelaxer.escapeCharData(
                URelaxer.getString(this.getDescriptionTextile())));
        buffer.print("</description_textile>");
        int size = xmlEventComment_.size();
        for (int i = 0; i < size; i++) {
            XmlEventComment nodeValue =
                (XmlEventComment) xmlEventComment_.get(i);
            nodeValue.makeTextElement(buffer);
        }
        buffer.print("</xml_event>");
    }

    /**
     * makeTextAttribute
     * @param buffer
     */
    public void makeTextAttribute(StringBuffer buffer) {
    }

    /**
     * makeTextAttribute
     * @param buffer
     */
    public void makeTextAttribute(Writer buffer) throws java.io.IOException {
    }

    /**
     * makeTextAttribute
     * @param buffer
     */
    public void makeTextAttribute(PrintWriter buffer) {
    }

    /**
     * @return calendarId as a String
     */
    public String getCalendarIdAsString() {
        // Uses URelaxer.getString, the same conversion the text and SAX writers apply to this
        // attribute, so the result matches the value that is written out.
        return URelaxer.getString(this.getCalendarId());
    }

    /**
     * @return allDay as a String
     */
    public String getAllDayAsString() {
        return URelaxer.getString(this.getAllDay());
    }

    /**
     * @return userFirstName as a String
     */
    public String getUserFirstNameAsString() {
        // Returns the value unescaped; the text writers pass it through escapeAttrQuot before
        // writing it.
        return URelaxer.getString(this.getUserFirstName());
    }

    /**
     * @return userLastName as a String
     */
    public String getUserLastNameAsString() {
        return URelaxer.getString(this.getUserLastName());
    }

    /**
     * @return endDate as a String
     */
    public String getEndDateAsString() {
        return URelaxer.getString(this.getEndDate());
    }

    /**
     * @return endTime as a String
     */
    public String getEndTimeAsString() {
        return URelaxer.getString(this.getEndTime());
    }

    /**
     * @return id as a String
     */
    public String getIdAsString() {
        return URelaxer.getString(this.getId());
    }

    /**
     * @return locationId as a String
     */
    public String getLocationIdAsString() {
        return URelaxer.getString(this.getLocationId());
    }

    /**
     * @return postedDateTime as a String
     */
    public String getPostedDateTimeAsString() {
        return URelaxer.getString(this.getPostedDateTime());
    }

    /**
     * @return privacy as a String
     */
    public String getPrivacyAsString() {
        return URelaxer.getString(this.getPrivacy());
    }

    /**
     * @return startDate as a String
     */
    public String getStartDateAsString() {
        return URelaxer.getString(this.getStartDate());
    }

    /**
     * @return startTime as a String
     */
    public String getStartTimeAsString() {
        return URelaxer.getString(this.getStartTime());
    }

    /**
     * @return subProjectId as a String
     */
    public String getSubProjectIdAsString() {
        return URelaxer.getString(this.getSubProjectId());
    }

    /**
     * @return userId as a String
     */
    public String getUserIdAsString() {
        return URelaxer.getString(this.getUserId());
    }

    /**
     * @return title as a String
     */
    public String getTitleAsString() {
        return URelaxer.getString(this.getTitle());
    }

    /**
     * @return description as a String
     */
    public String getDescriptionAsString() {
        return URelaxer.getString(this.getDescription());
    }

    /**
     * @return descriptionTextile as a String
     */
    public String getDescriptionTextileAsString() {
        return URelaxer.getString(this.getDescriptionTextile());
    }

    /**
     * Set the String value to calendarId.
     * @param val calendarId
     */
    public void setCalendarIdByString(String val) {
        // Integer.parseInt accepts an optional sign followed by decimal digits. "42" sets 42 and
        // "-7" sets -7, while "4.2", an empty string or null throws NumberFormatException and
        // leaves the field unchanged.
        setCalendarId(Integer.parseInt(val));
    }

    /**
     * Set the String value to allDay.
     * @param val allDay
     */
    public void setAllDayByString(String val) {
        setAllDay(Integer.parseInt(val));
    }

    /**
     * Set the String value to userFirstName.
     * @param val userFirstName
     */
    public void setUserFirstNameByString(String val) {
        // String-valued fields are passed through as given, with no trimming or parsing.
        setUserFirstName(val);
    }

    /**
     * Set the String value to userLastName.
     * @param val userLastName
     */
    public void setUserLastNameByString(String val) {
        setUserLastName(val);
    }

    /**
     * Set the String value to endDate.
     * @param val endDate
     */
    public void setEndDateByString(String val) {
        setEndDate(val);
    }

    /**
     * Set the String value to endTime.
     * @param val endTime
     */
    public void setEndTimeByString(String val) {
        setEndTime(val);
    }

    /**
     * Set the String value to id.
     * @param val id
     */
    public void setIdByString(String val) {
        // Same parsing as the other int fields. For example "0012" parses to 12, and a value
        // beyond the int range throws NumberFormatException.
        setId(Integer.parseInt(val));
    }

    /**
     * Set the String value to locationId.
     * @param val locationId
     */
    public void setLocationIdByString(String val) {
        setLocationId(Integer.parseInt(val));
    }

    /**
     * Set the String value to postedDateTime.
     * @param val postedDateTime
     */
    public void setPostedDateTimeByString(String val) {
        setPostedDateTime(val);
    }

    /**
     * Set the String value to privacy.
     * @param val privacy
     */
    public void setPrivacyByString(String val) {
        setPrivacy(Integer.parseInt(val));
    }

    /**
     * Set the String value to startDate.
     * @param val startDate
     */
    public void setStartDateByString(String val) {
        setStartDate(val);
    }

    /**
     * Set the String value to startTime.
     * @param val startTime
     */
    public void setStartTimeByString(String val) {
        setStartTime(val);
    }

    /**
     * Set the String value to subProjectId.
     * @param val subProjectId
     */
    public void setSubProjectIdByString(String val) {
        setSubProjectId(Integer.parseInt(val));
    }

    /**
     * Set the String value to userId.
     * @param val userId
     */
    public void setUserIdByString(String val) {
        setUserId(Integer.parseInt(val));
    }

    /**
     * Set the String value to title.
     * @param val title
     */
    public void setTitleByString(String val) {
        setTitle(val);
    }

    /**
     * Set the String value to description.
     * @param val description
     */
    public void setDescriptionByString(String val) {
        setDescription(val);
    }

    /**
     * Set the String value to descriptionTextile.
     * @param val descriptionTextile
     */
    public void setDescriptionTextileByString(String val) {
        setDescriptionTextile(val);
    }

    /**
     * toString
     * @return String
     */
    public String toString() {
        // Returns the XML text from makeTextDocument. If building it throws any Exception, falls
        // back to Object's class-name-and-hash form, so toString does not throw an Exception.
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }

    /**
     * makeDocument
     * @param handler
     */
    public void makeDocument(ContentHandler handler) throws SAXException {
        // Brackets the element events with startDocument and endDocument, so the handler sees a
        // complete one-element document. makeElement(ContentHandler) alone emits only the element
        // events, for nesting inside a larger stream.
        handler.startDocument();
        makeElement(handler);
        handler.endDocument();
    }

    /**
     * makeElement
     * @param handler
     */
    public void makeElement(ContentHandler handler) throws SAXException {
        // attrs1 stays empty and is passed for the three text children, which carry no attributes.
        // attrs2 collects the fourteen attributes of xml_event itself. The namespace URI is empty
        // and each local name doubles as the qualified name.
        AttributesImpl attrs1 = new AttributesImpl();
        AttributesImpl attrs2 = new AttributesImpl();
        String qName;
        String uri = "";
        String localName;
        String value;
        // attribute
        localName = "calendarId";
        qName = localName;
        value = URelaxer.getString(this.getCalendarId());
        // CDATA is the SAX attribute type for plain string values. Every attribute here uses it,
        // the int ones included, since all values are passed as strings.
        attrs2.addAttribute(
            uri,
            localName,
            qName,
            "CDATA",
            value);
        localName = "allDay";
        qName = localName;
        value = URelaxer.getString(this.getAllDay());
        attrs2.addAttribute(
            uri,
            localName,
            qName,
            "CDATA",
            value);
        // Unlike the DOM and text writers, this path adds the String attributes without a null
        // check. The value is whatever URelaxer.getString returns for the field.
        localName = "userFirstName";
        qName = localName;
        value = URelaxer.getString(this.getUserFirstName());
        attrs2.addAttribute(
            uri,
            localName,
            qName,
            "CDATA",
            value);
        localName = "userLastName";
        qName = localName;
        value = URelaxer.getString(this.getUserLastName());
        attrs2.addAttribute(
            uri,
            localName,
            qName,
            "CDATA",
            value);
        localName = "endDate";
        qName = localName;
        value = URelaxer.getString(this.getEndDate());
        attrs2.addAttribute(
            uri,
            localName,
            qName,
            "CDATA",
            value);
        localName = "endTime";
        qName = localName;
        value = URelaxer.getString(this.getEndTime());
        attrs2.addAttribute(
            uri,
            localName,
            qName,
            "CDATA",
            value);
        localName = "id";
        qName = localName;
        value = URelaxer.getString(this.getId());
        attrs2.addAttribute(
            uri,
            localName,
            qName,
            "CDATA",
            value);
        localName = "locationId";
        qName = localName;
        value = URelaxer.getString(this.getLocationId());
        attrs2.addAttribute(
            uri,
            localName,
            qName,
            "CDATA",
            value);
        localName = "postedDateTime";
        qName = localName;
        value = URelaxer.getString(this.getPostedDateTime());
        attrs2.addAttribute(
            uri,
            localName,
            qName,
            "CDATA",
            value);
        localName = "privacy";
        qName = localName;
        value = URelaxer.getString(this.getPrivacy());
        attrs2.addAttribute(
            uri,
            localName,
            qName,
            "CDATA",
            value);
        localName = "startDate";
        qName = localName;
        value = URelaxer.getString(this.getStartDate());
        attrs2.addAttribute(
            uri,
            localName,
            qName,
            "CDATA",
            value);
        localName = "startTime";
        qName = localName;
        value = URelaxer.getString(this.getStartTime());
        attrs2.addAttribute(
            uri,
            localName,
            qName,
            "CDATA",
            value);
        localName = "subProjectId";
        qName = localName;
        value = URelaxer.getString(this.getSubProjectId());
        attrs2.addAttribute(
            uri,
            localName,
            qName,
            "CDATA",
            value);
        localName = "userId";
        qName = localName;
        value = URelaxer.getString(this.getUserId());
        attrs2.addAttribute(
            uri,
            localName,
            qName,
            "CDATA",
            value);
        // The start event is sent only once all fourteen attributes are collected, because SAX
        // delivers an element's attributes together with its startElement.
        handler.startElement(
            uri,
            "xml_event",
            "xml_event",
            attrs2);
        // elements
        localName = "title";
        qName = localName;
        String string;
        {
            // Each text child is sent as a start event, one characters call covering the whole
            // string, and an end event. An empty string gives a characters call of length 0.
            string = URelaxer.getString(this.getTitle());
            handler.startElement(
                "",
                localName,
                qName,
                attrs1);
            handler.characters(
                string.toCharArray(),
                0,
                string.length());
            handler.endElement(
                "",
                localName,
                qName);
        }
        localName = "description";
        qName = localName;
        {
            string = URelaxer.getString(this.getDescription());
            handler.startElement(
                "",
                localName,
                qName,
                attrs1);
            handler.characters(
                string.toCharArray(),
                0,
                string.length());
            handler.endElement(
                "",
                localName,
                qName);
        }
        localName = "description_textile";
        qName = localName;
        {
            string = URelaxer.getString(this.getDescriptionTextile());
            handler.startElement(
                "",
                localName,
                qName,
                attrs1);
            handler.characters(
                string.toCharArray(),
                0,
                string.length());
            handler.endElement(
                "",
                localName,
                qName);
        }
        // Comments are emitted in list order after the text children, and then the end event
        // closes xml_event. This is the same order the DOM and text writers use.
        int size = xmlEventComment_.size();
        for (int i = 0; i < size; i++) {
            XmlEventComment nodeValue = (XmlEventComment) xmlEventComment_.get(i);
            nodeValue.makeElement(handler);
        }
        handler.endElement("", "xml_event", "xml_event");
    }

    /**
     * makeAttribute
     * @param attrs
     */
    public void makeAttribute(AttributesImpl attrs) throws SAXException {
    }

    /**
     * initElement
     * @param attrs
     */
    public void initElement(Attributes attrs) {
        // Reads the SAX attributes by qualified name. SAX getValue returns null for a missing
        // attribute, so a missing or non-numeric int attribute makes Integer.parseInt throw
        // NumberFormatException. The method then stops, with the earlier fields already set and
        // the later ones untouched. A missing String attribute is stored as null.
        String string;
        string = attrs.getValue("calendarId");
        setCalendarId(Integer.parseInt(string));
        string = attrs.getValue("allDay");
        setAllDay(Integer.parseInt(string));
        string = attrs.getValue("userFirstName");
        setUserFirstName(string);
        string = attrs.getValue("userLastName");
        setUserLastName(string);
        string = attrs.getValue("endDate");
        setEndDate(string);
        string = attrs.getValue("endTime");
        setEndTime(string);
        string = attrs.getValue("id");
        setId(Integer.parseInt(string));
        string = attrs.getValue("locationId");
        setLocationId(Integer.parseInt(string));
        string = attrs.getValue("postedDateTime");
        setPostedDateTime(string);
        string = attrs.getValue("privacy");
        setPrivacy(Integer.parseInt(string));
        string = attrs.getValue("startDate");
        setStartDate(string);
        string = attrs.getValue("startTime");
        setStartTime(string);
        string = attrs.getValue("subProjectId");
        setSubProjectId(Integer.parseInt(string));
        string = attrs.getValue("userId");
        setUserId(Integer.parseInt(string));
    }

    /**
     * declarePrefixMapping
     * @param prefix
     * @param uri
     */
    public void declarePrefixMapping(String prefix, String uri) {
    }

    /**
     * 開始はXmlEventから子ノードなのでnamespaceURI, localName はいらない。
     */
    public IRContentClassHandler startElement(
        java.lang.String namespaceURI,
        java.lang.String localName,
        java.lang.String qName,
        org.xml.sax.Attributes attrs) {
        // Each text child gets a fresh saxBuffer_, so its text collects from empty and this object
        // stays the handler. For example, when description starts after title, the title's text is
        // not carried over into it.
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
        // A comment child is built from its attributes, added with this event as parent, and
        // returned as the handler for the events inside it. Any other element name is ignored, and
        // this object keeps handling.
        if ("xml_event_comment".equals(qName)) {
            XmlEventComment ref = new XmlEventComment();
            ref.initElement(attrs);
            addXmlEventComment(ref);
            return ref;
        }
        return this;
    }

    /**
     * Stores the collected text of a child element, or returns to the parent
     * handler when this element ends.
     */
    public IRContentClassHandler endElement(
        java.lang.String namespaceURI,
        java.lang.String localName,
        java.lang.String qName) {
        // The buffered text becomes the matching field. For example, characters "Lun" and "ch"
        // arriving in two calls give the title "Lunch".
        if ("title".equals(qName)) {
            String value = new String(saxBuffer_);
            setTitle(value);
            return this;
        }
        if ("description".equals(qName)) {
            String value = new String(saxBuffer_);
            setDescription(value);
            return this;
        }
        if ("description_textile".equals(qName)) {
            String value = new String(saxBuffer_);
            setDescriptionTextile(value);
            return this;
        }
        // Any other end tag, including this element's own xml_event end, returns the parent node
        // as the next handler, so control climbs back up the tree. The cast needs the parent to be
        // an IRContentClassHandler, and a null parent yields null.
        return (IRContentClassHandler) rGetParentRNode();
    }

    /**
     * Text is kept only after a text child has started and created saxBuffer_; characters that
     * arrive before that are dropped.
     */
    public void characters(char[] ch, int start, int length) {
        if (saxBuffer_ != null) {
            saxBuffer_.append(ch, start, length);
        }
    }

    public void processingInstruction(
        java.lang.String target,
        java.lang.String data) {
    }

    /**
     * Collects the text of the text child being read over SAX. It is null until the first title,
     * description or description_textile start.
     */
    private java.lang.StringBuffer saxBuffer_;

    /**
     * Set by whichever node adds this event as a child, and returned by endElement to hand control
     * back. setup and clone do not copy it.
     */
    private IRNode parentRNode_;

    public IRNode rGetParentRNode() {
        return parentRNode_;
    }

    public void rSetParentRNode(IRNode parentRNode) {
        parentRNode_ = parentRNode;
    }

    /**
     * Only the comments count as child nodes; title and the descriptions are plain fields. The
     * list is copied into a new array, so changing the array does not alter the comment list.
     */
    public IRNode[] rGetRNodes() {
        List classNodes = new ArrayList();
        classNodes.addAll(xmlEventComment_);
        IRNode[] nodes = new IRNode[classNodes.size()];
        return (IRNode[]) classNodes.toArray(nodes);
    }

    /**
     * isMatch
     * @param element
     */
    public static boolean isMatch(Element element) {
        // Accepts an element only if it is named xml_event and URelaxer.hasAttributeHungry reports
        // true for each of the fourteen attribute names. Its children must then be title,
        // description and description_textile, in that order, followed only by comments.
        if (URelaxer.isTargetElement(element, "xml_event") == false) {
            return false;
        }
        // A local stack is built from the element, so the check does not change any stack that
        // belongs to the caller.
        RStack stack = new RStack(element);
        boolean $match$ = false;
        // attribute
        if (URelaxer
            .hasAttributeHungry(stack, "calendarId")
            == false) {
            return false;
        }
        $match$ = true;
        if (URelaxer
            .hasAttributeHungry(stack, "allDay")
            == false) {
            return false;
        }
        $match$ = true;
        if (URelaxer
            .hasAttributeHungry(stack, "userFirstName")
            == false) {
            return false;
        }
        $match$ = true;
        if (URelaxer
            .hasAttributeHungry(stack, "userLastName")
            == false) {
            return false;
        }
        $match$ = true;
        if (URelaxer
            .hasAttributeHungry(stack, "endDate")
            == false) {
            return false;
        }
        $match$ = true;
        if (URelaxer
            .hasAttributeHungry(stack, "endTime")
            == false) {
            return false;
        }
        $match$ = true;
        if (URelaxer.hasAttributeHungry(stack, "id")
            == false) {
            return false;
        }
        $match$ = true;
        if (URelaxer
            .hasAttributeHungry(stack, "locationId")
            == false) {
            return false;
        }
        $match$ = true;
        if (URelaxer
            .hasAttributeHungry(stack, "postedDateTime")
            == false) {
            return false;
        }
        $match$ = true;
        if (URelaxer
            .hasAttributeHungry(stack, "privacy")
            == false) {
            return false;
        }
        $match$ = true;
        if (URelaxer
            .hasAttributeHungry(stack, "startDate")
            == false) {
            return false;
        }
        $match$ = true;
        if (URelaxer
            .hasAttributeHungry(stack, "startTime")
            == false) {
            return false;
        }
        $match$ = true;
        if (URelaxer
            .hasAttributeHungry(stack, "subProjectId")
            == false) {
            return false;
        }
        $match$ = true;
        if (URelaxer
            .hasAttributeHungry(stack, "userId")
            == false) {
            return false;
        }
        $match$ = true;
        // elements
        Element child = stack.popElement();
        // A null from popElement means the element has fewer children than the three text children
        // required, so the match fails.
        if (child == null) {
            return false;
        }
        if (URelaxer.isTargetElement(child, "title")
            == false) {
            return false;
        }
        $match$ = true;
        child = stack.popElement();
        if (child == null) {
            return false;
        }
        if (URelaxer.isTargetElement(child, "description")
            == false) {
            return false;
        }
        $match$ = true;
        child = stack.popElement();
        if (child == null) {
            return false;
        }
        if (URelaxer.isTargetElement(child, "description_textile")
            == false) {
            return false;
        }
        $match$ = true;
        // XmlEventComment.isMatchHungry is called repeatedly, and the loop ends at the first child
        // it does not accept. isEmptyElement must then report true, so any leftover child of any
        // kind rejects the whole element.
        while (XmlEventComment.isMatchHungry(stack)) {
            $match$ = true;
        }
        if (stack.isEmptyElement() == false) {
            return false;
        }
        return true;
    }

    /**
     * isMatch
     * @param stack
     */
    public static boolean isMatch(RStack stack) {
        // Only peeks at the next element and leaves the stack unchanged. Pair it with
        // setup(RStack) to consume the element, or use isMatchHungry.
        Element element = stack.peekElement();
        if (element == null) {
            return false;
        }
        return XmlEvent.isMatch(element);
    }

    /**
     * isMatchHungry
     * @param stack
     */
    public static boolean isMatchHungry(RStack stack) {
        // Removes the element from the stack only when it matches. A failed test leaves the stack
        // as it was, so the caller can try another candidate type on the same element.
        Element element = stack.peekElement();
        if (element == null) {
            return false;
        }
        if (XmlEvent.isMatch(element)) {
            stack.popElement();
            return true;
        }
        return false;
    }
} // XmlEvent
