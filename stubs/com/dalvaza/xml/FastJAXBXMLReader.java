// Stand-in for the maker's XML library, which this build cannot have: only what this code calls.
package com.dalvaza.xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads JAXB beans from XML files.
 */
public class FastJAXBXMLReader {
    private static final String NAMESPACE_PREFIX = "exa:";

    /**
     * Reads the bean whose package is named by the root element's namespace ("exa:" then the
     * package), unwrapped from its element.
     *
     * @throws java.io.FileNotFoundException the file does not exist
     * @throws SAXException the file is not XML
     */
    public static Object readFrom(File file) throws IOException, SAXException {
        final Element root;
        try (InputStream in = new FileInputStream(file)) {
            final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            final DocumentBuilder builder = factory.newDocumentBuilder();
            builder.setErrorHandler(new DefaultHandler());
            root = builder.parse(in).getDocumentElement();
        } catch (ParserConfigurationException e) {
            throw new IOException(e);
        }
        final String namespace = root.getNamespaceURI();
        if (namespace == null || !namespace.startsWith(NAMESPACE_PREFIX)) {
            throw new SAXException("No bean package for the namespace " + namespace + " of " + file);
        }
        try {
            final Object bean = JAXBContext.newInstance(namespace.substring(NAMESPACE_PREFIX.length()))
                .createUnmarshaller().unmarshal(root);
            return bean instanceof JAXBElement ? ((JAXBElement<?>) bean).getValue() : bean;
        } catch (JAXBException e) {
            throw new IOException(e);
        }
    }
}
