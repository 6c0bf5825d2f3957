/*
 * Serves as the starting SAX handler: it waits for an `xml_note` start tag, creates an XmlNote,
 * passes it the tag's attributes and returns it to receive the following events.
 */
package org.seasar.tugboat.gtd.contents.common.entity.xml;

import org.xml.sax.Attributes;

public class XmlNoteBaseHandler implements IRContentClassHandler{
	private XmlNote xmlNote_;

/**
 * Returns the note from the last `xml_note` tag seen, or null before any.
 */
public XmlNote getXmlNote(){
	return xmlNote_;
}

	public void initElement(Attributes atts){
	}
	public void declarePrefixMapping(String prefix, String uri){
	}
	public IRContentClassHandler startElement(String namespaceURI, String localName, String qName, Attributes atts){

		if ("xml_note".equals(qName)){
			xmlNote_ = new XmlNote();
			xmlNote_.initElement(atts);
			return xmlNote_;
		}
		return this;
	}

	public IRContentClassHandler endElement(String namespaceURI, String localName, String qName){
		return this;
	}

	public void characters(char ch[], int start, int length){
	}

	public void processingInstruction(String target, String data){
	}

}
