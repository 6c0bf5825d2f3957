// The project's own replacement of the Relaxer runtime helper that the generated XML classes call.
package org.seasar.tugboat.gtd.contents.common.entity.xml;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * Static helpers for the generated XML classes: value to text conversion, XML escaping, and
 * reading and writing attributes and text children of DOM elements.
 */
public final class URelaxer {

    private URelaxer() {
    }

    /**
     * @return the value, or "" for null
     */
    public static String getString(String value) {
        if (value == null) {
            return "";
        }
        return value;
    }

    public static String getString(int value) {
        return Integer.toString(value);
    }

    public static String getString(boolean value) {
        return String.valueOf(value);
    }

    /**
     * Escapes text for element content: &amp;, &lt; and &gt;.
     */
    public static String escapeCharData(String value) {
        return escape(value, false);
    }

    /**
     * Escapes text for a double or single quoted attribute value: as escapeCharData, plus quotes.
     */
    public static String escapeAttrQuot(String value) {
        return escape(value, true);
    }

    private static String escape(String value, boolean attribute) {
        if (value == null) {
            return "";
        }
        StringBuffer buffer = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
            case '&':
                buffer.append("&amp;");
                break;
            case '<':
                buffer.append("&lt;");
                break;
            case '>':
                buffer.append("&gt;");
                break;
            case '"':
                buffer.append(attribute ? "&quot;" : "\"");
                break;
            case '\'':
                buffer.append(attribute ? "&apos;" : "'");
                break;
            default:
                buffer.append(c);
            }
        }
        return buffer.toString();
    }

    /**
     * @return true when the element is not null and its local name (or tag name when it has no
     *         local name) is the given name
     */
    public static boolean isTargetElement(Element element, String name) {
        if (element == null) {
            return false;
        }
        String localName = element.getLocalName();
        if (localName == null) {
            localName = element.getTagName();
        }
        return name.equals(localName);
    }

    /**
     * @return true when the stack's element has the attribute
     */
    public static boolean hasAttributeHungry(RStack stack, String name) {
        return stack.getContextElement().hasAttribute(name);
    }

    /**
     * @return the text and CDATA content directly inside the element, or null for a null element
     */
    public static String getElementPropertyAsString(Element element) {
        if (element == null) {
            return null;
        }
        StringBuffer buffer = new StringBuffer();
        for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Text) {
                buffer.append(((Text) node).getData());
            }
        }
        return buffer.toString();
    }

    /**
     * @return the attribute value, or null when the attribute is absent
     */
    public static String getAttributePropertyAsString(Element element, String name) {
        if (!element.hasAttribute(name)) {
            return null;
        }
        return element.getAttribute(name);
    }

    /**
     * @return the attribute as a decimal int, or 0 when the attribute is absent
     * @throws NumberFormatException when the value is not a decimal int
     */
    public static int getAttributePropertyAsInt(Element element, String name) {
        String value = getAttributePropertyAsString(element, name);
        if (value == null) {
            return 0;
        }
        return Integer.parseInt(value.trim());
    }

    /**
     * @return TRUE for "true" or "1", FALSE for other values, or null when the attribute is absent
     */
    public static Boolean getAttributePropertyAsBooleanObject(Element element, String name) {
        String value = getAttributePropertyAsString(element, name);
        if (value == null) {
            return null;
        }
        value = value.trim();
        return Boolean.valueOf("true".equals(value) || "1".equals(value));
    }

    /**
     * Appends the value as text to the element; a null value adds nothing.
     */
    public static void setElementPropertyByString(Element element, String value) {
        if (value != null) {
            element.appendChild(element.getOwnerDocument().createTextNode(value));
        }
    }

    /**
     * Appends a child element with the given name holding the value as text. A null value gives
     * an empty child.
     */
    public static void setElementPropertyByString(Element element, String name, String value) {
        Document document = element.getOwnerDocument();
        Element child = document.createElement(name);
        setElementPropertyByString(child, value);
        element.appendChild(child);
    }

    /**
     * Sets the attribute; a null value leaves it unset.
     */
    public static void setAttributePropertyByString(Element element, String name, String value) {
        if (value != null) {
            element.setAttribute(name, value);
        }
    }

    public static void setAttributePropertyByInt(Element element, String name, int value) {
        element.setAttribute(name, Integer.toString(value));
    }

    /**
     * Sets the attribute to "true" or "false"; a null value leaves it unset.
     */
    public static void setAttributePropertyByBoolean(Element element, String name, Boolean value) {
        if (value != null) {
            element.setAttribute(name, value.toString());
        }
    }
}
