/*
 * Maps an xml_note element to a Java object and back. The object holds four int attributes, three
 * string attributes, three text children (title, description, description_textile) and an ordered
 * list of XmlNoteComment children. Every input path (File, URI, URL, stream, reader, DOM Document
 * or Element, RStack) ends in init(Element). Output runs through makeElement(Node) for DOM,
 * makeTextElement for text, or makeElement(ContentHandler) for SAX events. The class can also take
 * SAX events itself through startElement, endElement and characters. Parent links set on each
 * comment let endElement hand control back up the tree, and the static isMatch methods check an
 * element's structure before it is read.
 */
package org.seasar.tugboat.gtd.contents.common.entity.xml;

public class XmlNote implements java.io.Serializable, Cloneable, IRContentClassHandler, IRNode {

/**
 * This is constructor.
 */
// Constructor.
public  XmlNote ( ) {
	// Only the six string fields are preset, to empty strings. The int fields stay 0 and the
	// comment list starts empty. Because the strings are non-null, the DOM and text writers
	// include all seven attributes for a freshly built note.
	super();
	userFirstName_ = "";
	userLastName_ = "";
	postedDateTime_ = "";
	title_ = "";
	description_ = "";
	descriptionTextile_ = "";
}

/**
 * This is constructor.
 */
// Constructor.
public  XmlNote ( XmlNote source ) {
	// Deep copy. setup(XmlNote) copies every field and clones each comment.
	setup( source );
}

/**
 * This is constructor.
 */
// Constructor.
public  XmlNote ( RStack rStack ) {
	// Takes the next element from the stack, because setup(RStack) pops rather than peeks.
	setup( rStack );
}

/**
 * This is constructor.
 */
// Constructor.
public  XmlNote ( org.w3c.dom.Document document ) {
	// Only the root element of the document is read.
	setup( document.getDocumentElement() );
}

/**
 * This is constructor.
 */
// Constructor.
public  XmlNote ( org.w3c.dom.Element element ) {
	setup( element );
}

/**
 * This is constructor.
 */
// Constructor.
public  XmlNote ( java.io.File file )
	throws java.io.IOException,org.xml.sax.SAXException,
	javax.xml.parsers.ParserConfigurationException
{
	// The file is turned into a URL and then parsed like any other URL source.
	setup( file );
}

/**
 * This is constructor.
 */
// Constructor.
public  XmlNote ( java.lang.String uri )
	throws java.io.IOException,org.xml.sax.SAXException,
	javax.xml.parsers.ParserConfigurationException
{
	setup( uri );
}

/**
 * This is constructor.
 */
// Constructor.
public  XmlNote ( java.net.URL url )
	throws java.io.IOException,org.xml.sax.SAXException,
	javax.xml.parsers.ParserConfigurationException
{
	setup( url );
}

/**
 * This is constructor.
 */
// Constructor.
public  XmlNote ( java.io.InputStream inputStream )
	throws java.io.IOException,org.xml.sax.SAXException,
	javax.xml.parsers.ParserConfigurationException
{
	setup( inputStream );
}

/**
 * This is constructor.
 */
// Constructor.
public  XmlNote ( org.xml.sax.InputSource inputSource )
	throws java.io.IOException,org.xml.sax.SAXException,
	javax.xml.parsers.ParserConfigurationException
{
	setup( inputSource );
}

/**
 * This is constructor.
 */
// Constructor.
public  XmlNote ( java.io.Reader reader )
	throws java.io.IOException,org.xml.sax.SAXException,
	javax.xml.parsers.ParserConfigurationException
{
	setup( reader );
}

/**
 * Scalars are copied by value and strings by reference. Each comment is cloned, so the two notes
 * never share comment objects. addXmlNoteComment points each clone's parent link at this note, not
 * at the source.
 */
public void setup ( XmlNote source ) {
	calendarId_ = source.calendarId_;
	userFirstName_ = source.userFirstName_;
	userLastName_ = source.userLastName_;
	id_ = source.id_;
	postedDateTime_ = source.postedDateTime_;
	subProjectId_ = source.subProjectId_;
	userId_ = source.userId_;
	title_ = source.title_;
	description_ = source.description_;
	descriptionTextile_ = source.descriptionTextile_;
	// Clearing first means calling setup on an object that is already filled replaces its comments
	// instead of appending to them.
	xmlNoteComment_.clear();
	{
		int ni = source.xmlNoteComment_.size();
		for ( int i =  0; i < ni; ++i ) {
			addXmlNoteComment( (XmlNoteComment) source.getXmlNoteComment(i).clone() );
		}
	}
}

public void setup ( org.w3c.dom.Document document ) {
	setup( document.getDocumentElement() );
}

public void setup ( org.w3c.dom.Element element ) {
	init( element );
}

/**
 * Popping moves the caller's stack past this note, so the caller can go on to the next sibling.
 */
public void setup ( RStack rStack ) {
	init( rStack.popElement() );
}

/**
 * Attributes are read by name. The three text children are read by position, with no name check,
 * so they must come in exactly the order title, description, description_textile. isMatch is where
 * those names are verified.
 */
private void init ( org.w3c.dom.Element element ) {
	// Dom to RN.
	RStack rStack = new RStack ( element );
	// int attributes go through getAttributePropertyAsInt and string attributes through
	// getAttributePropertyAsString.
	calendarId_ = URelaxer.getAttributePropertyAsInt(element,"calendarId");
	userFirstName_ = URelaxer.getAttributePropertyAsString(element,"userFirstName");
	userLastName_ = URelaxer.getAttributePropertyAsString(element,"userLastName");
	id_ = URelaxer.getAttributePropertyAsInt(element,"id");
	postedDateTime_ = URelaxer.getAttributePropertyAsString(element,"postedDateTime");
	subProjectId_ = URelaxer.getAttributePropertyAsInt(element,"subProjectId");
	userId_ = URelaxer.getAttributePropertyAsInt(element,"userId");
	// Three pops in a row take the first three child elements off the stack, in document order.
	title_ = URelaxer.getElementPropertyAsString(rStack.popElement());
	description_ = URelaxer.getElementPropertyAsString(rStack.popElement());
	descriptionTextile_ = URelaxer.getElementPropertyAsString(rStack.popElement());
	// Reset the list so re-initialising an existing object does not keep old comments.
	xmlNoteComment_.clear();
	// The loop ends only once the next element on the stack fails XmlNoteComment.isMatch. Each
	// XmlNoteComment(RStack) construction must therefore move the stack forward for the loop to
	// finish.
	while ( XmlNoteComment.isMatch(rStack) ) {
		addXmlNoteComment( new XmlNoteComment(rStack) );
	}
}

public java.lang.Object clone () {
	// Goes through the copy constructor, so the clone gets its own cloned comments.
	return new XmlNote ( this );
}

public void makeElement ( org.w3c.dom.Node node ) {
	// RN to Dom.
	org.w3c.dom.Document document;
	// The node may be the Document itself, when this note becomes the root, or any node inside a
	// document. A DOM Document's getOwnerDocument returns null, so a Document has to be used
	// directly to create elements.
	if ( node instanceof org.w3c.dom.Document ) {
		document = (org.w3c.dom.Document) node;
	} else {
		document = node.getOwnerDocument();
	}
	org.w3c.dom.Element element = document.createElement( "xml_note" );
	// Int attributes are always written. Each string attribute is written only when it is
	// non-null, so a null field leaves that attribute out entirely.
	URelaxer.setAttributePropertyByInt(element,"calendarId",calendarId_);
	if ( userFirstName_ != null ) {
		URelaxer.setAttributePropertyByString(element,"userFirstName",userFirstName_);
	}
	if ( userLastName_ != null ) {
		URelaxer.setAttributePropertyByString(element,"userLastName",userLastName_);
	}
	URelaxer.setAttributePropertyByInt(element,"id",id_);
	if ( postedDateTime_ != null ) {
		URelaxer.setAttributePropertyByString(element,"postedDateTime",postedDateTime_);
	}
	URelaxer.setAttributePropertyByInt(element,"subProjectId",subProjectId_);
	URelaxer.setAttributePropertyByInt(element,"userId",userId_);
	// The text children are written in the same fixed order that init pops them in, which keeps a
	// DOM round trip consistent.
	URelaxer.setElementPropertyByString( element, "title", title_ );
	URelaxer.setElementPropertyByString( element, "description", description_ );
	URelaxer.setElementPropertyByString( element, "description_textile", descriptionTextile_ );
	{
		// Comments are nested under this element after the three text children, in list order.
		int ni = xmlNoteComment_.size();
		for ( int i =  0; i < ni; ++i ) {
			XmlNoteComment inst = (XmlNoteComment) xmlNoteComment_.get(i);
			inst.makeElement( element );
		}
	}
	// The finished element is attached last, after all its attributes and children are built.
	node.appendChild( element );
}

public void setup ( java.io.File file )
	throws java.io.IOException,org.xml.sax.SAXException,
	javax.xml.parsers.ParserConfigurationException
{
	setup( file.toURL() );
}

public void setup ( java.lang.String uri )
	throws java.io.IOException,org.xml.sax.SAXException,
	javax.xml.parsers.ParserConfigurationException
{
	// The parsed document is passed to setup(Document), which reads only its root element.
	org.w3c.dom.Document document = UJAXP.getDocument( uri ,0);
	setup( document );
}

public void setup ( java.net.URL url )
	throws java.io.IOException,org.xml.sax.SAXException,
	javax.xml.parsers.ParserConfigurationException
{
	org.w3c.dom.Document document = UJAXP.getDocument( url ,0);
	setup( document );
}

public void setup ( java.io.InputStream inputStream )
	throws java.io.IOException,org.xml.sax.SAXException,
	javax.xml.parsers.ParserConfigurationException
{
	org.w3c.dom.Document document = UJAXP.getDocument( inputStream ,0);
	setup( document );
}

public void setup ( org.xml.sax.InputSource inputSource )
	throws java.io.IOException,org.xml.sax.SAXException,
	javax.xml.parsers.ParserConfigurationException
{
	org.w3c.dom.Document document = UJAXP.getDocument( inputSource ,0);
	setup( document );
}

public void setup ( java.io.Reader reader )
	throws java.io.IOException,org.xml.sax.SAXException,
	javax.xml.parsers.ParserConfigurationException
{
	org.w3c.dom.Document document = UJAXP.getDocument( reader ,0);
	setup( document );
}

public org.w3c.dom.Document makeDocument ( )
	throws javax.xml.parsers.ParserConfigurationException
{
	// A new empty document is created. makeElement then takes its Document branch and makes this
	// note the root.
	org.w3c.dom.Document document = UJAXP.makeDocument();
	makeElement( document );
	return document;
}

/**
 * int fields default to 0 when no constructor or parse sets them.
 */
private int calendarId_;

public int getCalendarId () {
	return calendarId_;
}

public void setCalendarId ( int newValue ) {
	calendarId_ = newValue;
}

public  Integer getCalendarIdAsInteger () {
	// Boxes the current value into a new Integer on each call.
	return new Integer( calendarId_ );
}

public void setCalendarId ( Integer newValue ) {
	// Unboxes the argument. A null Integer throws NullPointerException and leaves the field
	// unchanged.
	calendarId_ = newValue.intValue();
}

/**
 * May be null after setUserFirstName(null) or after initElement on attributes that lack it. The
 * DOM and text writers then omit the attribute.
 */
private String userFirstName_;

public String getUserFirstName () {
	return userFirstName_;
}

public void setUserFirstName ( String newValue ) {
	userFirstName_ = newValue;
}

private String userLastName_;

public String getUserLastName () {
	return userLastName_;
}

public void setUserLastName ( String newValue ) {
	userLastName_ = newValue;
}

private int id_;

public int getId () {
	return id_;
}

public void setId ( int newValue ) {
	id_ = newValue;
}

public  Integer getIdAsInteger () {
	return new Integer( id_ );
}

public void setId ( Integer newValue ) {
	id_ = newValue.intValue();
}

private String postedDateTime_;

public String getPostedDateTime () {
	return postedDateTime_;
}

public void setPostedDateTime ( String newValue ) {
	postedDateTime_ = newValue;
}

private int subProjectId_;

public int getSubProjectId () {
	return subProjectId_;
}

public void setSubProjectId ( int newValue ) {
	subProjectId_ = newValue;
}

public  Integer getSubProjectIdAsInteger () {
	return new Integer( subProjectId_ );
}

public void setSubProjectId ( Integer newValue ) {
	subProjectId_ = newValue.intValue();
}

private int userId_;

public int getUserId () {
	return userId_;
}

public void setUserId ( int newValue ) {
	userId_ = newValue;
}

public  Integer getUserIdAsInteger () {
	return new Integer( userId_ );
}

public void setUserId ( Integer newValue ) {
	userId_ = newValue.intValue();
}

private String title_;

public String getTitle () {
	return title_;
}

public void setTitle ( String newValue ) {
	title_ = newValue;
}

private String description_;

public String getDescription () {
	return description_;
}

public void setDescription ( String newValue ) {
	description_ = newValue;
}

private String descriptionTextile_;

public String getDescriptionTextile () {
	return descriptionTextile_;
}

public void setDescriptionTextile ( String newValue ) {
	descriptionTextile_ = newValue;
}

/**
 * Holds the comment children in document order. The add and set methods accept null and store it,
 * but only non-null entries get a parent link.
 */
private java.util.List xmlNoteComment_ = new java.util.ArrayList();

public XmlNoteComment[] getXmlNoteComment () {
	// Returns a new array on each call, so changing the array does not change the list. The
	// comment objects themselves are shared.
	XmlNoteComment array[] = new XmlNoteComment[ xmlNoteComment_.size() ];
	return (XmlNoteComment[]) xmlNoteComment_.toArray( array );
}

/**
 * Replaces the whole list with the array's entries, keeping their order. Every entry then has this
 * note as its parent.
 */
public void setXmlNoteComment ( XmlNoteComment[] newValues ) {
	xmlNoteComment_.clear();
	{
		int ni = newValues.length;
		for ( int i =  0; i < ni; ++i ) {
			addXmlNoteComment( newValues[i] );
		}
	}
	{
		int ni = newValues.length;
		for ( int i =  0; i < ni; ++i ) {
			newValues[i].rSetParentRNode( this );
		}
	}
}

public void setXmlNoteComment ( XmlNoteComment newValue ) {
	// After this call the list holds exactly one entry, even when newValue is null.
	xmlNoteComment_.clear();
	addXmlNoteComment( newValue );
	if ( newValue != null ) {
		newValue.rSetParentRNode( this );
	}
}

public void addXmlNoteComment ( XmlNoteComment newValue ) {
	// Appends at the end, so serialisation order follows the order of add calls.
	xmlNoteComment_.add( newValue );
	if ( newValue != null ) {
		newValue.rSetParentRNode( this );
	}
}

/**
 * Appends the entries in array order after any existing comments.
 */
public void addXmlNoteComment ( XmlNoteComment[] newValues ) {
	{
		int ni = newValues.length;
		for ( int i =  0; i < ni; ++i ) {
			addXmlNoteComment( newValues[i] );
		}
	}
	{
		int ni = newValues.length;
		for ( int i =  0; i < ni; ++i ) {
			newValues[i].rSetParentRNode( this );
		}
	}
}

public int sizeXmlNoteComment () {
	return xmlNoteComment_.size();
}

public XmlNoteComment getXmlNoteComment ( int index ) {
	return (XmlNoteComment) xmlNoteComment_.get( index );
}

public void setXmlNoteComment ( int index, XmlNoteComment newValue ) {
	// List.set replaces the entry at that index. An index outside 0 to size-1 throws
	// IndexOutOfBoundsException.
	xmlNoteComment_.set( index, newValue );
	if ( newValue != null ) {
		newValue.rSetParentRNode( this );
	}
}

public void addXmlNoteComment ( int index, XmlNoteComment newValue ) {
	// Inserts before the current entry at that index. Index equal to size appends.
	xmlNoteComment_.add( index, newValue );
	if ( newValue != null ) {
		newValue.rSetParentRNode( this );
	}
}

public void removeXmlNoteComment ( int index ) {
	xmlNoteComment_.remove( index );
}

public void removeXmlNoteComment ( XmlNoteComment newValue ) {
	// Removes the first entry that List.remove finds equal to the argument. Later duplicates stay
	// in the list.
	xmlNoteComment_.remove( newValue );
}

public void clearXmlNoteComment () {
	xmlNoteComment_.clear();
}

////////////////////////////////////////////////////////////////////////////////

public String makeTextDocument () {
	// Produces only the xml_note element text, with no XML declaration before it.
	StringBuffer stringBuffer = new StringBuffer();
	makeTextElement ( stringBuffer );
	return new String( stringBuffer );
}

/**
 * Attributes appear in a fixed order. Int values are written without escaping; string values go
 * through escapeAttrQuot and are skipped when null. For example, with userFirstName and
 * postedDateTime null, the output carries only calendarId, userLastName, id, subProjectId and
 * userId, in that order.
 */
public void makeTextElement ( StringBuffer stringBuffer ) {
	stringBuffer.append( "<xml_note" );
	stringBuffer.append( " calendarId=");
	stringBuffer.append( "\"");
	stringBuffer.append( URelaxer.getString(getCalendarId()) );
	stringBuffer.append( "\"" );
	if ( userFirstName_ != null ) {
		stringBuffer.append( " userFirstName=");
		stringBuffer.append( "\"");
		stringBuffer.append( URelaxer.escapeAttrQuot(URelaxer.getString(getUserFirstName())) );
		stringBuffer.append( "\"" );
	}
	if ( userLastName_ != null ) {
		stringBuffer.append( " userLastName=");
		stringBuffer.append( "\"");
		stringBuffer.append( URelaxer.escapeAttrQuot(URelaxer.getString(getUserLastName())) );
		stringBuffer.append( "\"" );
	}
	stringBuffer.append( " id=");
	stringBuffer.append( "\"");
	stringBuffer.append( URelaxer.getString(getId()) );
	stringBuffer.append( "\"" );
	if ( postedDateTime_ != null ) {
		stringBuffer.append( " postedDateTime=");
		stringBuffer.append( "\"");
		stringBuffer.append( URelaxer.escapeAttrQuot(URelaxer.getString(getPostedDateTime())) );
		stringBuffer.append( "\"" );
	}
	stringBuffer.append( " subProjectId=");
	stringBuffer.append( "\"");
	stringBuffer.append( URelaxer.getString(getSubProjectId()) );
	stringBuffer.append( "\"" );
	stringBuffer.append( " userId=");
	stringBuffer.append( "\"");
	stringBuffer.append( URelaxer.getString(getUserId()) );
	stringBuffer.append( "\"" );
	stringBuffer.append( ">" );
	// Title, description and description_textile are always written, each as escaped character data.
	stringBuffer.append( "<title>" );
	stringBuffer.append( URelaxer.escapeCharData(URelaxer.getString(getTitle())) );
	stringBuffer.append( "</title>" );
	stringBuffer.append( "<description>" );
	stringBuffer.append( URelaxer.escapeCharData(URelaxer.getString(getDescription())) );
	stringBuffer.append( "</description>" );
	stringBuffer.append( "<description_textile>" );
	stringBuffer.append( URelaxer.escapeCharData(URelaxer.getString(getDescriptionTextile())) );
	stringBuffer.append( "</description_textile>" );
	// Each comment appends its own markup inside this element, before the closing tag.
	int ni = xmlNoteComment_.size();
	for ( int i = 0; i < ni; ++i ) {
		XmlNoteComment obj = (XmlNoteComment) xmlNoteComment_.get( i );
		obj.makeTextElement ( stringBuffer );
	}
	stringBuffer.append( "</xml_note>" );
}

/**
 * Produces the same markup as the StringBuffer form, but writes it piece by piece. An IOException
 * part-way through leaves the earlier pieces already written.
 */
public void makeTextElement ( java.io.Writer writer )
	throws java.io.IOException
{
	writer.write( "<xml_note" );
	writer.write( " calendarId=");
	writer.write( "\"");
	writer.write( URelaxer.getString(getCalendarId()) );
	writer.write( "\"" );
	if ( userFirstName_ != null ) {
		writer.write( " userFirstName=");
		writer.write( "\"");
		writer.write( URelaxer.escapeAttrQuot(URelaxer.getString(getUserFirstName())) );
		writer.write( "\"" );
	}
	if ( userLastName_ != null ) {
		writer.write( " userLastName=");
		writer.write( "\"");
		writer.write( URelaxer.escapeAttrQuot(URelaxer.getString(getUserLastName())) );
		writer.write( "\"" );
	}
	writer.write( " id=");
	writer.write( "\"");
	writer.write( URelaxer.getString(getId()) );
	writer.write( "\"" );
	if ( postedDateTime_ != null ) {
		writer.write( " postedDateTime=");
		writer.write( "\"");
		writer.write( URelaxer.escapeAttrQuot(URelaxer.getString(getPostedDateTime())) );
		writer.write( "\"" );
	}
	writer.write( " subProjectId=");
	writer.write( "\"");
	writer.write( URelaxer.getString(getSubProjectId()) );
	writer.write( "\"" );
	writer.write( " userId=");
	writer.write( "\"");
	writer.write( URelaxer.getString(getUserId()) );
	writer.write( "\"" );
	writer.write( ">" );
	writer.write( "<title>" );
	writer.write( URelaxer.escapeCharData(URelaxer.getString(getTitle())) );
	writer.write( "</title>" );
	writer.write( "<description>" );
	writer.write( URelaxer.escapeCharData(URelaxer.getString(getDescription())) );
	writer.write( "</description>" );
	writer.write( "<description_textile>" );
	writer.write( URelaxer.escapeCharData(URelaxer.getString(getDescriptionTextile())) );
	writer.write( "</description_textile>" );
	int ni = xmlNoteComment_.size();
	for ( int i = 0; i < ni; ++i ) {
		XmlNoteComment obj = (XmlNoteComment) xmlNoteComment_.get( i );
		obj.makeTextElement ( writer );
	}
	writer.write( "</xml_note>" );
}

/**
 * Same markup again. PrintWriter does not throw IOException; write errors show up only through its
 * checkError method.
 */
public void makeTextElement ( java.io.PrintWriter printWriter ) {
	printWriter.print( "<xml_note" );
	printWriter.print( " calendarId=");
	printWriter.print( "\"");
	printWriter.print( URelaxer.getString(getCalendarId()) );
	printWriter.print( "\"" );
	if ( userFirstName_ != null ) {
		printWriter.print( " userFirstName=");
		printWriter.print( "\"");
		printWriter.print( URelaxer.escapeAttrQuot(URelaxer.getString(getUserFirstName())) );
		printWriter.print( "\"" );
	}
	if ( userLastName_ != null ) {
		printWriter.print( " userLastName=");
		printWriter.print( "\"");
		printWriter.print( URelaxer.escapeAttrQuot(URelaxer.getString(getUserLastName())) );
		printWriter.print( "\"" );
	}
	printWriter.print( " id=");
	printWriter.print( "\"");
	printWriter.print( URelaxer.getString(getId()) );
	printWriter.print( "\"" );
	if ( postedDateTime_ != null ) {
		printWriter.print( " postedDateTime=");
		printWriter.print( "\"");
		printWriter.print( URelaxer.escapeAttrQuot(URelaxer.getString(getPostedDateTime())) );
		printWriter.print( "\"" );
	}
	printWriter.print( " subProjectId=");
	printWriter.print( "\"");
	printWriter.print( URelaxer.getString(getSubProjectId()) );
	printWriter.print( "\"" );
	printWriter.print( " userId=");
	printWriter.print( "\"");
	printWriter.print( URelaxer.getString(getUserId()) );
	printWriter.print( "\"" );
	printWriter.print( ">" );
	printWriter.print( "<title>" );
	printWriter.print( URelaxer.escapeCharData(URelaxer.getString(getTitle())) );
	printWriter.print( "</title>" );
	printWriter.print( "<description>" );
	printWriter.print( URelaxer.escapeCharData(URelaxer.getString(getDescription())) );
	printWriter.print( "</description>" );
	printWriter.print( "<description_textile>" );
	printWriter.print( URelaxer.escapeCharData(URelaxer.getString(getDescriptionTextile())) );
	printWriter.print( "</description_textile>" );
	int ni = xmlNoteComment_.size();
	for ( int i = 0; i < ni; ++i ) {
		XmlNoteComment obj = (XmlNoteComment) xmlNoteComment_.get( i );
		obj.makeTextElement ( printWriter );
	}
	printWriter.print( "</xml_note>" );
}

/**
 * Writes nothing, because this type emits its attributes inside makeTextElement.
 */
public void makeTextAttribute ( StringBuffer stringBuffer ) {
}

public void makeTextAttribute ( java.io.Writer writer )
	throws java.io.IOException
{
}

public void makeTextAttribute ( java.io.PrintWriter printWriter ) {
}

////////////////////////////////////////////////////////////////////////////////

public String getCalendarIdAsString () {
	// Each AsString getter passes the current value through URelaxer.getString.
	return URelaxer.getString(getCalendarId());
}

public String getUserFirstNameAsString () {
	return URelaxer.getString(getUserFirstName());
}

public String getUserLastNameAsString () {
	return URelaxer.getString(getUserLastName());
}

public String getIdAsString () {
	return URelaxer.getString(getId());
}

public String getPostedDateTimeAsString () {
	return URelaxer.getString(getPostedDateTime());
}

public String getSubProjectIdAsString () {
	return URelaxer.getString(getSubProjectId());
}

public String getUserIdAsString () {
	return URelaxer.getString(getUserId());
}

public String getTitleAsString () {
	return URelaxer.getString(getTitle());
}

public String getDescriptionAsString () {
	return URelaxer.getString(getDescription());
}

public String getDescriptionTextileAsString () {
	return URelaxer.getString(getDescriptionTextile());
}

////////////////////////////////////////////////////////////////////////////////

public void setCalendarIdByString ( String newValue ) {
	// Integer.parseInt accepts an optional sign followed by decimal digits: "42" sets 42. Null,
	// blank, spaced or non-numeric text, or a value outside the int range, throws
	// NumberFormatException and leaves the field unchanged.
	setCalendarId( Integer.parseInt(newValue) );
}

public void setUserFirstNameByString ( String newValue ) {
	// String setters store the text as given, with no parsing.
	setUserFirstName( newValue );
}

public void setUserLastNameByString ( String newValue ) {
	setUserLastName( newValue );
}

public void setIdByString ( String newValue ) {
	setId( Integer.parseInt(newValue) );
}

public void setPostedDateTimeByString ( String newValue ) {
	setPostedDateTime( newValue );
}

public void setSubProjectIdByString ( String newValue ) {
	setSubProjectId( Integer.parseInt(newValue) );
}

public void setUserIdByString ( String newValue ) {
	setUserId( Integer.parseInt(newValue) );
}

public void setTitleByString ( String newValue ) {
	setTitle( newValue );
}

public void setDescriptionByString ( String newValue ) {
	setDescription( newValue );
}

public void setDescriptionTextileByString ( String newValue ) {
	setDescriptionTextile( newValue );
}

////////////////////////////////////////////////////////////////////////////////

public String toString() {
	try {
		// If serialisation throws any exception, the identity-style Object.toString result is
		// returned instead, so toString never propagates that exception.
		return makeTextDocument();
	} catch ( Exception ex ) {
		return super.toString();
	}
}

////////////////////////////////////////////////////////////////////////////////

public void makeDocument ( org.xml.sax.ContentHandler handler )
 throws org.xml.sax.SAXException {
	// Wraps the element events between startDocument and endDocument. Use
	// makeElement(ContentHandler) alone to embed the note inside a larger event stream.
	handler.startDocument ();
	makeElement( handler );
	handler.endDocument ();
}

public void makeElement ( org.xml.sax.ContentHandler handler )
 throws org.xml.sax.SAXException {
	// An empty attribute set shared by the three text children, which carry no attributes.
	final org.xml.sax.helpers.AttributesImpl nullAttrs = new org.xml.sax.helpers.AttributesImpl();
	final org.xml.sax.helpers.AttributesImpl attrs = new org.xml.sax.helpers.AttributesImpl();
	// Unlike the DOM and text forms, all seven attributes are added here with no null check. The
	// value for a null string is whatever URelaxer.getString returns for it.
	attrs.addAttribute( "", "calendarId", "calendarId", "CDATA", URelaxer.getString(getCalendarId()) );
	attrs.addAttribute( "", "userFirstName", "userFirstName", "CDATA", URelaxer.getString(getUserFirstName()) );
	attrs.addAttribute( "", "userLastName", "userLastName", "CDATA", URelaxer.getString(getUserLastName()) );
	attrs.addAttribute( "", "id", "id", "CDATA", URelaxer.getString(getId()) );
	attrs.addAttribute( "", "postedDateTime", "postedDateTime", "CDATA", URelaxer.getString(getPostedDateTime()) );
	attrs.addAttribute( "", "subProjectId", "subProjectId", "CDATA", URelaxer.getString(getSubProjectId()) );
	attrs.addAttribute( "", "userId", "userId", "CDATA", URelaxer.getString(getUserId()) );
	handler.startElement ( "", "xml_note", "xml_note", attrs );
		{
			String qName = "title";
			handler.startElement ( "", "title", qName, nullAttrs );
			String string = URelaxer.getString(getTitle());
			// The raw characters are sent in one call without escaping; under SAX, escaping is up
			// to whatever consumes the events.
			handler.characters( string.toCharArray(), 0, string.length() );
			handler.endElement ( "", "title", qName );
		}
		{
			String qName = "description";
			handler.startElement ( "", "description", qName, nullAttrs );
			String string = URelaxer.getString(getDescription());
			handler.characters( string.toCharArray(), 0, string.length() );
			handler.endElement ( "", "description", qName );
		}
		{
			String qName = "description_textile";
			handler.startElement ( "", "description_textile", qName, nullAttrs );
			String string = URelaxer.getString(getDescriptionTextile());
			handler.characters( string.toCharArray(), 0, string.length() );
			handler.endElement ( "", "description_textile", qName );
		}
		{
			int ni = xmlNoteComment_.size();
			for ( int i = 0; i < ni; ++i ) {
				XmlNoteComment obj = (XmlNoteComment) xmlNoteComment_.get( i );
				// Each comment emits its own start and end events, nested inside xml_note.
				obj.makeElement ( handler );
			}
		}
	// Closes xml_note after the comments, matching the startElement above.
	handler.endElement ( "", "xml_note", "xml_note" );
}

public void makeAttribute ( org.xml.sax.helpers.AttributesImpl attrs )
	throws org.xml.sax.SAXException {
}

/**
 * Only attributes are read here; the text children and comments arrive later through startElement,
 * characters and endElement. A missing int attribute makes getValue return null, and
 * parseInt(null) throws NumberFormatException. A missing string attribute sets its field to null.
 */
public void initElement ( org.xml.sax.Attributes attrs ) {
	String text = null;
	text = attrs.getValue( "calendarId" );
	setCalendarId( Integer.parseInt(text) );
	text = attrs.getValue( "userFirstName" );
	setUserFirstName( text );
	text = attrs.getValue( "userLastName" );
	setUserLastName( text );
	text = attrs.getValue( "id" );
	setId( Integer.parseInt(text) );
	text = attrs.getValue( "postedDateTime" );
	setPostedDateTime( text );
	text = attrs.getValue( "subProjectId" );
	setSubProjectId( Integer.parseInt(text) );
	text = attrs.getValue( "userId" );
	setUserId( Integer.parseInt(text) );
}

/**
 * Collects the text of the current title, description or description_textile element between its
 * start and end events. It stays null until the first of those starts.
 */
private StringBuffer saxBuffer_;

public void declarePrefixMapping ( String prefix, String uri ) {
}

/**
 * Returns the handler that should receive the next events. For the three text children it starts a
 * fresh buffer and keeps this note as the handler. For xml_note_comment it builds a child from its
 * attributes, attaches it (setting its parent to this note) and returns it, so events go to the
 * comment until its endElement hands control back. Other names change nothing.
 */
public IRContentClassHandler startElement ( String namespaceURI,
	String localName, String qName,
	org.xml.sax.Attributes attrs ) {
	IRContentClassHandler returnRef;
	returnRef = this;
	if ( "title".equals(qName) ) {
		saxBuffer_ = new StringBuffer();
	} else if ( "description".equals(qName) ) {
		saxBuffer_ = new StringBuffer();
	} else if ( "description_textile".equals(qName) ) {
		saxBuffer_ = new StringBuffer();
	} else if ( "xml_note_comment".equals(qName) ) {
		XmlNoteComment ref = new XmlNoteComment();
		ref.initElement( attrs );
		addXmlNoteComment( ref );
		returnRef = ref;
	}
	return returnRef;
}

/**
 * For the three text children, the collected text becomes the field value and this note stays the
 * handler. Any other name, including this note's own closing tag, returns the parent link, or null
 * when none was set.
 */
public IRContentClassHandler endElement ( String namespaceURI,
	String localName, String qName ) {
	IRContentClassHandler returnRef;
	returnRef = this;
	if ( "title".equals(qName) ) {
		// The buffer is not cleared here. Any text that follows, such as whitespace before the
		// next child, is appended to it until the next text child's start replaces it.
		String text = new String ( saxBuffer_ );
		setTitle( text );
	} else if ( "description".equals(qName) ) {
		String text = new String ( saxBuffer_ );
		setDescription( text );
	} else if ( "description_textile".equals(qName) ) {
		String text = new String ( saxBuffer_ );
		setDescriptionTextile( text );
	} else {
		// The parent must also implement IRContentClassHandler, otherwise this cast throws
		// ClassCastException.
		returnRef = (IRContentClassHandler) rGetParentRNode();
	}
	return returnRef;
}

public void characters ( char[] ch, int start, int length ) {
	// Text that arrives before any text child has started is dropped, because the buffer is still
	// null.
	if ( saxBuffer_ != null ) {
		saxBuffer_.append( ch, start, length );
	}
}

public void processingInstruction ( String target, String data ) {
}

/**
 * Set by the add and set methods of whatever node holds this note, and read by endElement to
 * return control to it.
 */
private IRNode parentRNode_;
public IRNode rGetParentRNode ( ) {
	return parentRNode_;
}

public void rSetParentRNode ( IRNode newValue ) {
	parentRNode_ = newValue;
}
/**
 * Only comments count as child nodes; the text fields are plain strings. The result is a new array
 * in list order.
 */
public IRNode[] rGetRNodes ( ) {
	java.util.List allNodes = new java.util.ArrayList ( );
	allNodes.addAll( xmlNoteComment_ );
	IRNode[] array = new IRNode[ allNodes.size() ];
	return (IRNode[]) allNodes.toArray( array );
}

////////////////////////////////////////////////////////////////////////////////

public static boolean isMatch ( org.w3c.dom.Element element ) {
	// Matches only an element named xml_note that has all seven attributes and then, in this
	// order, title, description, description_textile, any number of comments, and nothing further.
	boolean returnValue = false;
	boolean $match$ = false;
	if ( ! URelaxer.isTargetElement(element,"xml_note" ) ) {
		return false;
	}
	// Dom to RN.
	RStack rN = new RStack ( element );
	org.w3c.dom.Element childElement;
	// Each required attribute is checked with hasAttributeHungry on rN; any one missing rejects
	// the element.
	if ( ! URelaxer.hasAttributeHungry(rN,"calendarId") ) {
		return false;
	}
	$match$ = true;
	if ( ! URelaxer.hasAttributeHungry(rN,"userFirstName") ) {
		return false;
	}
	$match$ = true;
	if ( ! URelaxer.hasAttributeHungry(rN,"userLastName") ) {
		return false;
	}
	$match$ = true;
	if ( ! URelaxer.hasAttributeHungry(rN,"id") ) {
		return false;
	}
	$match$ = true;
	if ( ! URelaxer.hasAttributeHungry(rN,"postedDateTime") ) {
		return false;
	}
	$match$ = true;
	if ( ! URelaxer.hasAttributeHungry(rN,"subProjectId") ) {
		return false;
	}
	$match$ = true;
	if ( ! URelaxer.hasAttributeHungry(rN,"userId") ) {
		return false;
	}
	$match$ = true;
	// A null pop means there are fewer children than required, so the element does not match.
	childElement = rN.popElement();
	if ( childElement == null ) {
		returnValue = false;
		return returnValue;
	}
	// Unlike init, the child's name is checked here, so a misordered or misnamed child is
	// rejected.
	if ( ! URelaxer.isTargetElement(childElement,"title" ) ) {
		return false;
	}
	$match$ = true;
	childElement = rN.popElement();
	if ( childElement == null ) {
		returnValue = false;
		return returnValue;
	}
	if ( ! URelaxer.isTargetElement(childElement,"description" ) ) {
		return false;
	}
	$match$ = true;
	childElement = rN.popElement();
	if ( childElement == null ) {
		returnValue = false;
		return returnValue;
	}
	if ( ! URelaxer.isTargetElement(childElement,"description_textile" ) ) {
		return false;
	}
	$match$ = true;
	// Takes as many matching comments as possible. Zero comments is allowed.
	while ( XmlNoteComment.isMatchHungry( rN ) ) {
		$match$ = true;
	}
	// Returns true only when rN.isEmptyElement() reports nothing left after the comments. An extra
	// trailing element makes the result false.
	if ( rN.isEmptyElement() ) {
		returnValue = true;
	}
	return returnValue;
}

public static boolean isMatch ( RStack rN ) {
	boolean returnValue = false;
	// Only peeks, so a caller that gets true can still build the note from the same stack
	// position.
	org.w3c.dom.Element element = rN.peekElement();
	// An empty stack, or one with no next element, never matches.
	if ( element == null ) {
		return false;
	}
	returnValue = isMatch( element );
	return returnValue;
}

public static boolean isMatchHungry ( RStack rN ) {
	boolean returnValue = false;
	org.w3c.dom.Element element = rN.peekElement();
	if ( element == null ) {
		return false;
	}
	if ( isMatch(element) ) {
		// Pops only on a match, so a parent's isMatch can step past this note and go on checking
		// its later siblings.
		rN.popElement();
		returnValue = true;
	} else {
		returnValue = false;
	}
	return returnValue;
}

}
