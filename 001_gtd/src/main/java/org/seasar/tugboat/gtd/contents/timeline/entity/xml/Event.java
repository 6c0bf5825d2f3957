/*
 * Holds one timeline event and converts it to and from XML. An event is a text body plus eight
 * attributes: color, end, image, isDuration, start, title, link and icon. Values can come from a
 * DOM element, from a source parsed through UJAXP, from another Event, or from SAX callbacks. In
 * the SAX case a parent handler calls initElement, then characters, and endElement hands control
 * back to the parent node. Output goes to a DOM tree, to text in three writer forms, or to a SAX
 * ContentHandler. The static isMatch methods test whether an element has the shape of an event
 * before it is read.
 */
package org.seasar.tugboat.gtd.contents.timeline.entity.xml;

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

import org.seasar.tugboat.gtd.contents.common.entity.xml.RStack;
import org.seasar.tugboat.gtd.contents.common.entity.xml.UJAXP;
import org.seasar.tugboat.gtd.contents.common.entity.xml.URelaxer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class Event implements Serializable,Cloneable,IRContentClassHandler,IRNode{
	
	/**
	 * Text body of the element. Each other string field maps to the attribute of the same name,
	 * and null means the attribute is absent, so DOM and text output leave it out.
	 */
	private String content_;
	
	private String color_;
	
	private String end_;
	
	private String image_;
	
	/**
	 * Kept as a Boolean object so that a missing attribute (null) can be told apart from an
	 * explicit false; checkIsDuration reports which case holds.
	 */
	private Boolean isDuration_;
	
	private String start_;
	
	private String title_;
	
	private String link_;
	
	private String icon_;
	
	/**
	 * Collects character data during SAX parsing; initElement creates it and endElement reads it.
	 * Until initElement runs it is null, so characters received before then are dropped.
	 */
	private StringBuffer saxBuffer_;
	
	
	/**
	 * Node that gets control back when this event's end tag arrives. It is set by rSetParentRNode
	 * and is not copied by setup(Event) or clone.
	 */
	private IRNode parentRNode_;
	/**
	 * Starts end, start and title as empty strings, the three attributes isMatch requires; all
	 * other fields stay null and are omitted on output.
	 */
	public Event(){
		end_ = "";
		start_ = "";
		title_ = "";
		}
	public Event(Event source) {
		this.setup(source);
		}
	/**
	 * Reads the element popped from rstack, so the stack's top moves past this event.
	 */
	public Event(RStack rstack) {
		this.setup(rstack);
		}
	public Event(Document doc) {
		this.setup(doc.getDocumentElement());
	}
	public Event(Element element){
		this.setup(element);
		}
	public Event(File file) throws IOException,SAXException,ParserConfigurationException{
		this.setup(file);
		}
	public Event(String uri) throws IOException,SAXException,ParserConfigurationException{
		this.setup(uri);
		}
	public Event(URL url) throws IOException,SAXException,ParserConfigurationException{
		this.setup(url);
		}
	public Event(InputStream is) throws IOException,SAXException,ParserConfigurationException{
		this.setup(is);
		}
	public Event(InputSource is) throws IOException,SAXException,ParserConfigurationException{
		this.setup(is);
		}
	public Event(Reader is) throws IOException,SAXException,ParserConfigurationException{
		this.setup(is);
		}
	/**
	 * Copies every XML-bound field by reference, which is enough because String and Boolean values
	 * cannot change. The SAX buffer and the parent link are not copied.
	 */
	public void setup(Event source) {
		content_ = source.content_;
		color_ = source.color_;
		end_ = source.end_;
		image_ = source.image_;
		isDuration_ = source.isDuration_;
		start_ = source.start_;
		title_ = source.title_;
		link_ = source.link_;
		icon_ = source.icon_;
		}
	public void setup(Document doc) {
		this.setup(doc.getDocumentElement());
		}
	public void setup(Element element){
		this.init(element);
		}
	public void setup(RStack rstack) {
		this.init(rstack.popElement());
		}
	/**
	 * Every field is reassigned from the element, so no value survives from an earlier setup.
	 */
	private void init(Element element) {
		
		RStack rstack = new RStack(element);
		content_ = URelaxer.getElementPropertyAsString(element);
		color_ = URelaxer.getAttributePropertyAsString(element,"color");
		end_ = URelaxer.getAttributePropertyAsString(element,"end");
		image_ = URelaxer.getAttributePropertyAsString(element,"image");
		isDuration_ = URelaxer.getAttributePropertyAsBooleanObject(element,"isDuration");
		start_ = URelaxer.getAttributePropertyAsString(element,"start");
		title_ = URelaxer.getAttributePropertyAsString(element,"title");
		link_ = URelaxer.getAttributePropertyAsString(element,"link");
		icon_ = URelaxer.getAttributePropertyAsString(element,"icon");
		}
	/**
	 * Returns a new Event built by the copy constructor rather than by Object.clone, so the copy
	 * shares field values but has no parent node.
	 */
	public Object clone() {
		return (Object)(new Event(this));
		}
	/**
	 * Builds an event element and appends it as the last child of parent. Parent may be the
	 * Document itself, as makeDocument passes, or any node in it; the element is created by that
	 * document so it can be appended there. Null attributes are left out, and isDuration is
	 * written only when it was set.
	 */
	public void makeElement(Node parent) {
		Document doc;
		if(parent instanceof Document)
			doc = (Document)parent;
		else
		  	doc = parent.getOwnerDocument();
		Element element = doc.createElement("event");
		
		URelaxer.setElementPropertyByString(element,content_);
		if(color_ != null)
			URelaxer.setAttributePropertyByString(element,"color",color_);
		if(end_ != null)
			URelaxer.setAttributePropertyByString(element,"end",end_);
		if(image_ != null)
			URelaxer.setAttributePropertyByString(element,"image",image_);
		if(isDuration_ != null)
			URelaxer.setAttributePropertyByBoolean(element,"isDuration",isDuration_);
		if(start_ != null)
			URelaxer.setAttributePropertyByString(element,"start",start_);
		if(title_ != null)
			URelaxer.setAttributePropertyByString(element,"title",title_);
		if(link_ != null)
			URelaxer.setAttributePropertyByString(element,"link",link_);
		if(icon_ != null)
			URelaxer.setAttributePropertyByString(element,"icon",icon_);
		parent.appendChild(element);
		}
	/**
	 * Converts the file to a URL and parses through the URL overload.
	 */
	public void setup(File file) throws IOException,SAXException,ParserConfigurationException{
		this.setup(file.toURL());
		}
	/**
	 * Each stream form parses a whole document with UJAXP and reads its root element as the event.
	 */
	public void setup(String uri)  throws IOException,SAXException,ParserConfigurationException{
		this.setup(UJAXP.getDocument(uri,0));
		}
	public void setup(URL url)  throws IOException,SAXException,ParserConfigurationException{
		this.setup(UJAXP.getDocument(url,0));
		}
	public void setup(InputStream is)  throws IOException,SAXException,ParserConfigurationException{
		this.setup(UJAXP.getDocument(is,0));
		}
	public void setup(InputSource is)  throws IOException,SAXException,ParserConfigurationException {
		this.setup(UJAXP.getDocument(is,0));
		}
	public void setup(Reader reader)  throws IOException,SAXException,ParserConfigurationException {
		this.setup(UJAXP.getDocument(reader,0));
		}
	/**
	 * Creates an empty document and makes the event its root element.
	 */
	public Document makeDocument()  throws ParserConfigurationException{
		Document doc  = UJAXP.makeDocument();
		this.makeElement(doc);
		return doc;
		}
	//	content_
	public String getContent(){
		return content_;
		}
	public void setContent(String value){
		content_ = value;
		}
	//	color_
	public String getColor(){
		return color_;
		}
	public void setColor(String value){
		color_ = value;
		}
	//	end_
	public String getEnd(){
		return end_;
		}
	public void setEnd(String value){
		end_ = value;
		}
	//	image_
	public String getImage(){
		return image_;
		}
	public void setImage(String value){
		image_ = value;
		}
	//	isDuration_
	public boolean getIsDuration(){
		if(isDuration_ == null) return false;
		return isDuration_.booleanValue();
		}
	public boolean getIsDuration(boolean defaultValue){
		if(isDuration_ == null) return defaultValue;
		return isDuration_.booleanValue();
		}
	public Boolean getIsDurationAsBoolean(){
		return isDuration_;
		}
	/**
	 * True when isDuration was given at all, whatever its value.
	 */
	public boolean checkIsDuration(){
		if(isDuration_ == null) return false;
		return true;
		}
	public void setIsDuration(boolean value){
		isDuration_ = new Boolean(value);
		}
	public void setIsDuration(Boolean value){
		isDuration_ = value;
		}
	//	start_
	public String getStart(){
		return start_;
		}
	public void setStart(String value){
		start_ = value;
		}
	//	title_
	public String getTitle(){
		return title_;
		}
	public void setTitle(String value){
		title_ = value;
		}
	//	link_
	public String getLink(){
		return link_;
		}
	public void setLink(String value){
		link_ = value;
		}
	//	icon_
	public String getIcon(){
		return icon_;
		}
	public void setIcon(String value){
		icon_ = value;
		}
	/**
	 * Returns the element alone as text, with no XML declaration before it.
	 */
	public String makeTextDocument() {
		StringBuffer buffer = new StringBuffer();
		this.makeTextElement(buffer);
		return new String(buffer);
		}
	/**
	 * Writes the element as text, with attributes in the fixed order color, end, image,
	 * isDuration, start, title, link, icon. Each is written only when non-null; string values go
	 * through URelaxer.escapeAttrQuot and the body through escapeCharData. With only start and
	 * title set, the shape is <event start="…" title="…">body</event>. The Writer and PrintWriter
	 * overloads below emit the same sequence and must change together with this one.
	 */
	public void makeTextElement(StringBuffer buffer) { 
		buffer.append("<event");
		
		if(color_ != null){
			buffer.append(" color=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(this.getColor())));
			buffer.append("\"");
			}
		if(end_ != null){
			buffer.append(" end=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(this.getEnd())));
			buffer.append("\"");
			}
		if(image_ != null){
			buffer.append(" image=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(this.getImage())));
			buffer.append("\"");
			}
		if(isDuration_ != null){
			buffer.append(" isDuration=\"");
			// isDuration is not escaped; its text comes from the primitive boolean value.
			buffer.append(URelaxer.getString(this.getIsDuration()));
			buffer.append("\"");
			}
		if(start_ != null){
			buffer.append(" start=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(this.getStart())));
			buffer.append("\"");
			}
		if(title_ != null){
			buffer.append(" title=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(this.getTitle())));
			buffer.append("\"");
			}
		if(link_ != null){
			buffer.append(" link=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(this.getLink())));
			buffer.append("\"");
			}
		if(icon_ != null){
			buffer.append(" icon=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(this.getIcon())));
			buffer.append("\"");
			}
		buffer.append(">");
		buffer.append(URelaxer.escapeCharData(URelaxer.getString(this.getContent())));
		buffer.append("</event>");
		}
	/**
	 * Same output as the StringBuffer form; an IOException from the writer stops output part way
	 * through the element.
	 */
	public void makeTextElement(Writer buffer) throws IOException { 
		buffer.write("<event");
		
		if(color_ != null){
			buffer.write(" color=\"");
			buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(this.getColor())));
			buffer.write("\"");
			}
		if(end_ != null){
			buffer.write(" end=\"");
			buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(this.getEnd())));
			buffer.write("\"");
			}
		if(image_ != null){
			buffer.write(" image=\"");
			buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(this.getImage())));
			buffer.write("\"");
			}
		if(isDuration_ != null){
			buffer.write(" isDuration=\"");
			buffer.write(URelaxer.getString(this.getIsDuration()));
			buffer.write("\"");
			}
		if(start_ != null){
			buffer.write(" start=\"");
			buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(this.getStart())));
			buffer.write("\"");
			}
		if(title_ != null){
			buffer.write(" title=\"");
			buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(this.getTitle())));
			buffer.write("\"");
			}
		if(link_ != null){
			buffer.write(" link=\"");
			buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(this.getLink())));
			buffer.write("\"");
			}
		if(icon_ != null){
			buffer.write(" icon=\"");
			buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(this.getIcon())));
			buffer.write("\"");
			}
		buffer.write(">");
		buffer.write(URelaxer.escapeCharData(URelaxer.getString(this.getContent())));
		buffer.write("</event>");
		}
	/**
	 * Same output again. PrintWriter does not throw on write errors, so the caller has to use
	 * checkError to detect them.
	 */
	public void makeTextElement(PrintWriter buffer) { 
		buffer.print("<event");
		
		if(color_ != null){
			buffer.print(" color=\"");
			buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(this.getColor())));
			buffer.print("\"");
			}
		if(end_ != null){
			buffer.print(" end=\"");
			buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(this.getEnd())));
			buffer.print("\"");
			}
		if(image_ != null){
			buffer.print(" image=\"");
			buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(this.getImage())));
			buffer.print("\"");
			}
		if(isDuration_ != null){
			buffer.print(" isDuration=\"");
			buffer.print(URelaxer.getString(this.getIsDuration()));
			buffer.print("\"");
			}
		if(start_ != null){
			buffer.print(" start=\"");
			buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(this.getStart())));
			buffer.print("\"");
			}
		if(title_ != null){
			buffer.print(" title=\"");
			buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(this.getTitle())));
			buffer.print("\"");
			}
		if(link_ != null){
			buffer.print(" link=\"");
			buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(this.getLink())));
			buffer.print("\"");
			}
		if(icon_ != null){
			buffer.print(" icon=\"");
			buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(this.getIcon())));
			buffer.print("\"");
			}
		buffer.print(">");
		buffer.print(URelaxer.escapeCharData(URelaxer.getString(this.getContent())));
		buffer.print("</event>");
		}
	public void makeTextAttribute(StringBuffer buffer) {
		}
	public void makeTextAttribute(Writer buffer) throws IOException {
		}
	public void makeTextAttribute(PrintWriter buffer) {
		}
	//	content_
	public String getContentAsString() {
		return URelaxer.getString(this.getContent());
		}
	//	color_
	public String getColorAsString() {
		return URelaxer.getString(this.getColor());
		}
	//	end_
	public String getEndAsString() {
		return URelaxer.getString(this.getEnd());
		}
	//	image_
	public String getImageAsString() {
		return URelaxer.getString(this.getImage());
		}
	//	isDuration_
	public String getIsDurationAsString() {
		return URelaxer.getString(this.getIsDuration());
		}
	//	start_
	public String getStartAsString() {
		return URelaxer.getString(this.getStart());
		}
	//	title_
	public String getTitleAsString() {
		return URelaxer.getString(this.getTitle());
		}
	//	link_
	public String getLinkAsString() {
		return URelaxer.getString(this.getLink());
		}
	//	icon_
	public String getIconAsString() {
		return URelaxer.getString(this.getIcon());
		}
	//	content_
	public void setContentByString(String value) {
		setContent(value);
		}
	//	color_
	public void setColorByString(String value) {
		setColor(value);
		}
	//	end_
	public void setEndByString(String value) {
		setEnd(value);
		}
	//	image_
	public void setImageByString(String value) {
		setImage(value);
		}
	//	isDuration_
	public void setIsDurationByString(String value) {
		setIsDuration(new Boolean(value).booleanValue());
		}
	//	start_
	public void setStartByString(String value) {
		setStart(value);
		}
	//	title_
	public void setTitleByString(String value) {
		setTitle(value);
		}
	//	link_
	public void setLinkByString(String value) {
		setLink(value);
		}
	//	icon_
	public void setIconByString(String value) {
		setIcon(value);
		}
	/**
	 * Falls back to the default Object text if building the XML text throws.
	 */
	public String toString() {
		try{
			return this.makeTextDocument();
			}
		catch(Exception e) { 
			return super.toString();
			}
		}
	/**
	 * Wraps the element in startDocument and endDocument to make a standalone SAX stream.
	 */
	public void makeDocument(ContentHandler handler) throws SAXException {
		handler.startDocument();
		this.makeElement(handler);
		handler.endDocument();
		}
	/**
	 * Unlike the DOM and text forms, this adds end, start and title to the attributes even when
	 * they are null; the others are added only when non-null. The body goes out in a single
	 * characters call.
	 */
	public void makeElement(ContentHandler handler) throws SAXException {
		AttributesImpl attrs = new AttributesImpl();
		
		if(color_ != null){
		attrs.addAttribute("","color","color","CDATA",URelaxer.getString(this.getColor()));
			}
		attrs.addAttribute("","end","end","CDATA",URelaxer.getString(this.getEnd()));
		if(image_ != null){
		attrs.addAttribute("","image","image","CDATA",URelaxer.getString(this.getImage()));
			}
		if(isDuration_ != null){
		attrs.addAttribute("","isDuration","isDuration","CDATA",URelaxer.getString(this.getIsDuration()));
			}
		attrs.addAttribute("","start","start","CDATA",URelaxer.getString(this.getStart()));
		attrs.addAttribute("","title","title","CDATA",URelaxer.getString(this.getTitle()));
		if(link_ != null){
		attrs.addAttribute("","link","link","CDATA",URelaxer.getString(this.getLink()));
			}
		if(icon_ != null){
		attrs.addAttribute("","icon","icon","CDATA",URelaxer.getString(this.getIcon()));
			}
		handler.startElement("","event","event",attrs);
		String string = URelaxer.getString(this.getContent());
		handler.characters(string.toCharArray(),0,string.length());
		handler.endElement("","event","event");
		}
	public void makeAttribute(AttributesImpl attrs) throws SAXException {
		}
	/**
	 * Called by the parent handler with the start tag's attributes. It replaces the SAX buffer, so
	 * body text from an earlier parse is discarded. end, start and title are assigned even when
	 * absent (becoming null), while the other attributes keep their previous values when absent.
	 */
	public void initElement(Attributes attrs) {
		this.saxBuffer_ = new StringBuffer();
		String string;
		
		string = attrs.getValue("color");
		if(string != null) this.setColor(string);
		string = attrs.getValue("end");
		this.setEnd(string);
		string = attrs.getValue("image");
		if(string != null) this.setImage(string);
		string = attrs.getValue("isDuration");
		if(string != null) this.setIsDuration(new Boolean(string).booleanValue());
		string = attrs.getValue("start");
		this.setStart(string);
		string = attrs.getValue("title");
		this.setTitle(string);
		string = attrs.getValue("link");
		if(string != null) this.setLink(string);
		string = attrs.getValue("icon");
		if(string != null) this.setIcon(string);
		}
	public void declarePrefixMapping(String prefix,String uri) {
		}
	/**
	 * Returns this, so events of any nested element are still handled here and their text goes
	 * into the same buffer.
	 */
	public IRContentClassHandler startElement(String namespaceURI,String localName,String qName,Attributes attrs) {
		return this;
		}
	/**
	 * Stores the buffered text as the body only when the tag is event, but returns the parent node
	 * as the next handler on every call. The parent must implement IRContentClassHandler or the
	 * cast fails, and a null parent yields null.
	 */
	public IRContentClassHandler endElement(String namespaceURI,String localName,String qName) {
		if("event".equals(qName)){
			String string = new String(this.saxBuffer_);
			this.setContent(string);
			}
		return (IRContentClassHandler)this.rGetParentRNode();
		}
	public void characters(char ch[],int start,int length) {
		if(this.saxBuffer_ != null){
			this.saxBuffer_.append(ch,start,length);
			}
		}
	public void processingInstruction(String target,String data) {
		}
	public IRNode rGetParentRNode(){
		return parentRNode_;
		}
	public void rSetParentRNode(IRNode node){
		parentRNode_ = node;
		}
	/**
	 * Always returns an empty array, since an event holds no child nodes.
	 */
	public IRNode[] rGetRNodes(){
		List classNodes = new ArrayList();
		IRNode[] nodes = new IRNode[classNodes.size()];
		nodes = (IRNode[])classNodes.toArray(nodes);
		return nodes;
		}
	/**
	 * Checks the shape without consuming anything from the caller. The element must be an event
	 * target, its end, start and title attributes are each consumed from a private RStack, and
	 * afterwards rstack.isEmptyElement() must hold. A missing attribute returns false at once.
	 */
	public static boolean isMatch(Element element){
		if(! URelaxer.isTargetElement(element,"event")) return false;
		RStack rstack = new RStack(element);
		boolean $match$ = false;
		if(! URelaxer.hasAttributeHungry(rstack,"end")) return false;
		$match$ = true;
		if(! URelaxer.hasAttributeHungry(rstack,"start")) return false;
		$match$ = true;
		if(! URelaxer.hasAttributeHungry(rstack,"title")) return false;
		$match$ = true;
		if(!rstack.isEmptyElement()) return false;
		return true;
		}
	/**
	 * Peeks at the top element without removing it; an empty stack gives false.
	 */
	public static boolean isMatch(RStack rstack){
		Element element = rstack.peekElement();
		if(element == null) return false;
		return isMatch(element);
		}
	/**
	 * Pops the top element only on a match, so a failed test leaves the stack unchanged for the
	 * next candidate.
	 */
	public static boolean isMatchHungry(RStack rstack){
		Element element = rstack.peekElement();
		if(element == null) return false;
		if(isMatch(element)){
			rstack.popElement();
			return true;
			}
		return false;
		}}
