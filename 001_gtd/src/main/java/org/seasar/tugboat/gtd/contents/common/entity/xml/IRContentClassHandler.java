/*
 * Declares callbacks that mirror SAX content events, plus initElement for an element's attributes.
 * startElement and endElement each return an IRContentClassHandler, so any element event can hand
 * back a different handler object.
 */
package org.seasar.tugboat.gtd.contents.common.entity.xml;

import org.xml.sax.Attributes;

public interface IRContentClassHandler {
    public void initElement(Attributes attrs);
    
    public void declarePrefixMapping(String prefix, String uri);
    
    public IRContentClassHandler startElement(String namespaceURI, String localName, String qName, Attributes attrs);
    
    public IRContentClassHandler endElement(String namespaceURI, String localName, String qName);
    
    public void characters(char[] ch, int start, int length);
    
    public void processingInstruction(String target, String value);
}
