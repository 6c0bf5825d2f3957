/*
 * Starts SAX parsing of a task document. When the xml_task start tag arrives, it creates an
 * XmlTask, loads its attributes and returns it, so later events go to that object. The built task
 * is read back through getXmlTask.
 */
package org.seasar.tugboat.gtd.contents.common.entity.xml;

import org.xml.sax.Attributes;

public class XmlTaskBaseHandler
    implements IRContentClassHandler {

  /**
   * Null until an xml_task start tag is seen; a later one replaces it.
   */
  private XmlTask xmlTask_;

  public XmlTask getXmlTask() {
    return xmlTask_;
  }

  public void initElement(Attributes attrs) {
  }

  public void declarePrefixMapping(String prefix, String uri) {
  }

  public IRContentClassHandler startElement(String namespaceURI,
      String localName, String qName, Attributes attrs) {
    if ("xml_task".equals(qName)) {
      xmlTask_ = new XmlTask();
      xmlTask_.initElement(attrs);
      return xmlTask_;
    } else
    {
      return this;
    }
  }

  public IRContentClassHandler endElement(String namespaceURI,
      String localName, String qName) {
    return this;
  }

  public void characters(char[] ch, int start, int length) {
  }

  public void processingInstruction(String target, String value) {

  }

}
