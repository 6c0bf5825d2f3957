/*
 * Receives SAX callbacks for one element type. startElement and endElement return the handler that
 * should get the following events, so handlers can pass control down to children and back up to
 * parents.
 */
package org.seasar.tugboat.gtd.contents.timeline.entity.xml;

import org.xml.sax.Attributes;

public interface IRContentClassHandler{
	
	public void initElement(Attributes attrs);
	
	public void declarePrefixMapping(String prefix,String uri);
	
	public IRContentClassHandler startElement(String namespaceURI,String localName,String qName,Attributes attrs);
	public IRContentClassHandler endElement(String namespaceURI,String localName,String qName);
	public void characters(char ch[],int start,int length);
	public void processingInstruction(String target,String data);
	}
