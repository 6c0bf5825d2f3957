// The project's own replacement of the Relaxer runtime helper that the generated XML classes call.
package org.seasar.tugboat.gtd.contents.common.entity.xml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Parses sources into DOM documents with a namespace aware, non-validating JAXP parser. The flags
 * argument is kept for the callers' signatures and is not used.
 */
public final class UJAXP {

    private UJAXP() {
    }

    public static Document getDocument(File file, int flags)
        throws IOException, SAXException, ParserConfigurationException {
        return makeDocumentBuilder().parse(file);
    }

    public static Document getDocument(String uri, int flags)
        throws IOException, SAXException, ParserConfigurationException {
        return makeDocumentBuilder().parse(uri);
    }

    public static Document getDocument(URL url, int flags)
        throws IOException, SAXException, ParserConfigurationException {
        return makeDocumentBuilder().parse(url.toExternalForm());
    }

    public static Document getDocument(InputStream in, int flags)
        throws IOException, SAXException, ParserConfigurationException {
        return makeDocumentBuilder().parse(in);
    }

    public static Document getDocument(InputSource is, int flags)
        throws IOException, SAXException, ParserConfigurationException {
        return makeDocumentBuilder().parse(is);
    }

    public static Document getDocument(Reader reader, int flags)
        throws IOException, SAXException, ParserConfigurationException {
        return makeDocumentBuilder().parse(new InputSource(reader));
    }

    /**
     * @return a new empty document
     */
    public static Document makeDocument() throws ParserConfigurationException {
        return makeDocumentBuilder().newDocument();
    }

    private static DocumentBuilder makeDocumentBuilder() throws ParserConfigurationException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        factory.setValidating(false);
        return factory.newDocumentBuilder();
    }
}
