/*
 * Turns event, task and note objects into SearchDto records for the search index. The public
 * method picks an overload by runtime type. Each overload copies same-named bean properties, sets
 * activityId from the calendar id, and replaces body with the plain text of the HTML description.
 * Text extraction parses the description with NekoHTML's fragment parser and walks the resulting
 * DOM, collecting text nodes in document order. Any checked or runtime failure is rethrown as
 * SystemUnexpectedRuntimeException.
 */
package org.seasar.tugboat.gtd.container.dxo.impl;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.html.dom.HTMLDocumentImpl;
import org.cyberneko.html.parsers.DOMFragmentParser;
import org.seasar.tugboat.gtd.container.dto.SearchDto;
import org.seasar.tugboat.gtd.container.dxo.SearchDxo;
import org.seasar.tugboat.gtd.container.exception.SystemUnexpectedRuntimeException;
import org.seasar.tugboat.gtd.contents.common.entity.xml.XmlEvent;
import org.seasar.tugboat.gtd.contents.common.entity.xml.XmlNote;
import org.seasar.tugboat.gtd.contents.common.entity.xml.XmlTask;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class SearchDxoImpl implements SearchDxo {
  /**
   * Checks XmlEvent, then XmlTask, then XmlNote; a null argument or any other type returns null
   * rather than throwing.
   */
  public SearchDto convertSearchDto(Object xmlObject) {
    if (xmlObject instanceof XmlEvent) {
      return convertSearchDto((XmlEvent)xmlObject);
    } else if (xmlObject instanceof XmlTask) {
      return convertSearchDto((XmlTask)xmlObject);
    } else if (xmlObject instanceof XmlNote) {
      return convertSearchDto((XmlNote)xmlObject);
    } else {
      return null;
    }
  }

  /**
   * BeanUtils.copyProperties copies each readable source property to a writable DTO property of
   * the same name, so DTO properties the source lacks keep their defaults, for example -1 for
   * contextId.
   */
  SearchDto convertSearchDto(XmlEvent src) {
    try {
      SearchDto dto = new SearchDto();
      BeanUtils.copyProperties(dto, src);

      // Set after the copy so that the calendar id replaces any activityId copied from the source.
      dto.setActivityId(src.getCalendarId());

      // Replaces any copied body with the description's text, so markup never reaches the
      // tokenized body field.
      String body = extractTextFromXml(src.getDescription());
      dto.setBody(body);

      return dto;
    } catch (Exception e) {
      throw new SystemUnexpectedRuntimeException(e);
    }
  }

  /**
   * Same steps as the XmlEvent overload.
   */
  SearchDto convertSearchDto(XmlTask src) {
    try {
      SearchDto dto = new SearchDto();
      BeanUtils.copyProperties(dto, src);

      dto.setActivityId(src.getCalendarId());

      String body = extractTextFromXml(src.getDescription());
      dto.setBody(body);

      return dto;
    } catch (Exception e) {
      throw new SystemUnexpectedRuntimeException(e);
    }
  }

  SearchDto convertSearchDto(XmlNote src) {
    try {
      SearchDto dto = new SearchDto();
      BeanUtils.copyProperties(dto, src);

      dto.setActivityId(src.getCalendarId());

      String body = extractTextFromXml(src.getDescription());
      dto.setBody(body);

      return dto;
    } catch (Exception e) {
      throw new SystemUnexpectedRuntimeException(e);
    }
  }

  /**
   * Wraps the fragment in an HTML page and returns its text nodes joined with no separator. For
   * example, "<b>a</b>b" gives "ab". A null argument is treated as an empty fragment, so the
   * result is empty.
   */
  String extractTextFromXml(String htmltext) {
    StringBuilder buf = new StringBuilder();
    DOMFragmentParser parser = new DOMFragmentParser();
    DocumentFragment node = (new HTMLDocumentImpl()).createDocumentFragment();
    StringBuilder temp = new StringBuilder();
    // The meta tag declares UTF-8, which matches the getBytes encoding below, so the parser
    // decodes non-ASCII text correctly.
    temp
            .append("<html>")
            .append("<head>")
            .append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">")
            .append("</head>") 
            .append("<body>")
            .append(htmltext == null ? "" : htmltext)
            .append("</body>")
            .append("</html>")
    ;
    try {
      InputStream is = new ByteArrayInputStream(temp.toString().getBytes("UTF-8"));
      parser.parse(new InputSource(is), node);
      getText(buf, node);
      return buf.toString();
    } catch (Exception e) {
      throw new SystemUnexpectedRuntimeException(e);
    }
  }

  /**
   * Walks depth-first, so "<p>x<i>y</i>z</p>" appends x, then y, then z to give "xyz"; recursion
   * depth grows with how deeply the tags nest.
   */
  void getText(StringBuilder buf, Node node) {
    if (node.getNodeType() == Node.TEXT_NODE) {
      buf.append(node.getNodeValue());
    }

    NodeList children = node.getChildNodes();
    if (children != null) {
      int len = children.getLength();
      for (int i = 0; i < len; i++) {
        getText(buf, children.item(i));
      }
    }
  }

}
