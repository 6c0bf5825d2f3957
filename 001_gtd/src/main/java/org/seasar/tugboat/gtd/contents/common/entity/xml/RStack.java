// The project's own replacement of the Relaxer runtime helper that the generated XML classes call.
package org.seasar.tugboat.gtd.contents.common.entity.xml;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The child elements of one element, taken in document order. Text and other non-element children
 * are skipped. peekElement looks at the next child without taking it; popElement takes it.
 */
public class RStack {

    private final Element element_;

    private final List<Element> children_ = new ArrayList<Element>();

    private int index_ = 0;

    public RStack(Element element) {
        element_ = element;
        for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                children_.add((Element) node);
            }
        }
    }

    /**
     * @return the element whose children this stack holds
     */
    public Element getContextElement() {
        return element_;
    }

    /**
     * @return the next child element, or null when none is left
     */
    public Element peekElement() {
        if (isEmptyElement()) {
            return null;
        }
        return children_.get(index_);
    }

    /**
     * @return the next child element, now taken off the stack, or null when none is left
     */
    public Element popElement() {
        Element element = peekElement();
        if (element != null) {
            index_++;
        }
        return element;
    }

    /**
     * @return true when no child element is left
     */
    public boolean isEmptyElement() {
        return index_ >= children_.size();
    }
}
