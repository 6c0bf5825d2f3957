/*
 * Top-level SAX handler that waits for a data element, creates a Data object, initializes it from
 * the element's attributes and returns it to receive the following events. Every other callback is
 * ignored.
 */
package org.seasar.tugboat.gtd.contents.timeline.entity.xml;

import org.xml.sax.Attributes;

public class XmlTimelineBaseHandler implements IRContentClassHandler{
 	/**
 	 * Holds the most recent data element started; null until one starts.
 	 */
 	private Data data_;
	public Data getData(){
		return data_;
		}
	public void initElement(Attributes attrs) {
		}
	public void declarePrefixMapping(String prefix,String uri) {
		}
	public IRContentClassHandler startElement(String namespaceURI,String localName,String qName,Attributes attrs) {
		if("data".equals(qName)){
			this.data_ = new Data();
			this.data_.initElement(attrs);
			return this.data_;
			}
		return this;
		}
	public IRContentClassHandler endElement(String namespaceURI,String localName,String qName) {
		return this;
		}
	public void characters(char ch[],int start,int length) {
		}
	public void processingInstruction(String target,String data) {
		}}
