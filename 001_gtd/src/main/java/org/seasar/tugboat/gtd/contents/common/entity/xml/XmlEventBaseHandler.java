/*
 * Ignores every SAX callback except startElement. When an xml_event element opens, it builds an
 * XmlEvent, keeps it for getXmlEvent and returns it as the handler; until then getXmlEvent gives
 * null.
 */
package org.seasar.tugboat.gtd.contents.common.entity.xml;

import org.xml.sax.Attributes;

public class XmlEventBaseHandler implements IRContentClassHandler {
    private XmlEvent xmlEvent_;
    
    public XmlEvent getXmlEvent() {
        return xmlEvent_;
    }

    public void initElement(Attributes attrs) {}

    public void declarePrefixMapping(String prefix, String uri) {}

    public IRContentClassHandler startElement(String namespaceURI,
            String localName, String qName, Attributes attrs) {
        // Matches on the qualified name only, and each match replaces the kept XmlEvent, so after
        // two xml_event elements only the second remains.
        if ("xml_event".equals(qName)) {
            xmlEvent_ = new XmlEvent();
            xmlEvent_.initElement(attrs);
            return xmlEvent_;
        }
        // Any other element name returns this handler unchanged.
        return this; 
    }

    public IRContentClassHandler endElement(String namespaceURI, String localName, String qName) {
        return this;
    }
    
    public void characters(char[] ch, int start, int length) {}

    public void processingInstruction(String target, String value) {}

}
