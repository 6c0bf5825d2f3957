// Part of the Seasar2 container stand-in: reads dicon XML (components, include, component, arg,
// property, initMethod, destroyMethod, aspect) from the class path into a container.
package org.seasar.framework.container.impl;

import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public final class XmlS2ContainerBuilder {

    private XmlS2ContainerBuilder() {
    }

    public static S2ContainerImpl build(String path) {
        S2ContainerImpl container = new S2ContainerImpl(path);
        include(container, path);
        return container;
    }

    private static void include(S2ContainerImpl container, String path) {
        String resource = path.startsWith("/") ? path.substring(1) : path;
        if (!container.includedPaths.add(resource)) {
            return;
        }
        Element root = parse(resource).getDocumentElement();
        String namespace = root.getAttribute("namespace");
        for (Element e : children(root)) {
            if ("include".equals(e.getTagName())) {
                // An included file's components join this container's own name table, while
                // Seasar2 builds a child container for each include and searches it from the
                // parent.
                include(container, e.getAttribute("path"));
            } else if ("component".equals(e.getTagName())) {
                container.add(component(container, e), namespace);
            }
        }
    }

    private static Document parse(String resource) {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = XmlS2ContainerBuilder.class.getClassLoader();
        }
        try (InputStream in = loader.getResourceAsStream(resource)) {
            if (in == null) {
                throw new IllegalArgumentException("dicon not found on the class path: " + resource);
            }
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            // Every external entity, the dicon DTD included, resolves to an empty document, so DTD
            // attribute defaults never apply, unlike Seasar2, which resolves the DTD from its own
            // jar.
            builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            return builder.parse(in);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read " + resource, e);
        }
    }

    private static ComponentDefImpl component(S2ContainerImpl container, Element e) {
        ComponentDefImpl def = new ComponentDefImpl(container);
        if (e.hasAttribute("name")) {
            def.name = e.getAttribute("name");
        }
        if (e.hasAttribute("instance")) {
            def.instance = e.getAttribute("instance");
        }
        if ("none".equals(e.getAttribute("autoBinding"))) {
            def.autoBinding = false;
        }
        if (e.hasAttribute("class")) {
            try {
                ClassLoader loader = Thread.currentThread().getContextClassLoader();
                def.componentClass = Class.forName(e.getAttribute("class"), false,
                        loader != null ? loader : XmlS2ContainerBuilder.class.getClassLoader());
            } catch (ClassNotFoundException ex) {
                throw new IllegalStateException("Class not found: " + e.getAttribute("class"), ex);
            }
        } else {
            def.expression = text(e);
        }
        for (Element child : children(e)) {
            String tag = child.getTagName();
            if ("arg".equals(tag)) {
                def.args.add(value(container, child, null));
            } else if ("property".equals(tag)) {
                def.properties.add(value(container, child, child.getAttribute("name")));
            } else if ("initMethod".equals(tag) || "destroyMethod".equals(tag)) {
                ComponentDefImpl.MethodDef m = new ComponentDefImpl.MethodDef(
                        child.hasAttribute("name") ? child.getAttribute("name") : null, text(child));
                for (Element arg : children(child)) {
                    if ("arg".equals(arg.getTagName())) {
                        m.args.add(value(container, arg, null));
                    }
                }
                ("initMethod".equals(tag) ? def.initMethods : def.destroyMethods).add(m);
            } else if ("aspect".equals(tag)) {
                def.aspectInterceptors.add(value(container, child, null));
                def.aspectPointcuts.add(child.getAttribute("pointcut"));
            }
        }
        return def;
    }

    private static ComponentDefImpl.ValueDef value(S2ContainerImpl container, Element e, String name) {
        for (Element child : children(e)) {
            if ("component".equals(child.getTagName())) {
                return new ComponentDefImpl.ValueDef(name, null, component(container, child));
            }
        }
        return new ComponentDefImpl.ValueDef(name, text(e), null);
    }

    private static String text(Element e) {
        StringBuilder sb = new StringBuilder();
        NodeList nodes = e.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node n = nodes.item(i);
            if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE) {
                sb.append(n.getNodeValue());
            }
        }
        return sb.toString().trim();
    }

    private static java.util.List<Element> children(Element e) {
        java.util.List<Element> list = new java.util.ArrayList<Element>();
        NodeList nodes = e.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            if (nodes.item(i) instanceof Element) {
                list.add((Element) nodes.item(i));
            }
        }
        return list;
    }
}
