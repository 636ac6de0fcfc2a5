// Stand-in for the maker's XML library, which this build cannot have: only what this code calls.
package com.dalvaza.xml;

import java.io.OutputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchema;
import javax.xml.namespace.QName;

/**
 * Writes JAXB beans as XML.
 */
public class JAXBHelper {
    /**
     * Writes the bean with the JAXB context of its package. A bean with no root element is wrapped
     * in the element named after its class, in its package's namespace.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static void serializeToStream(OutputStream out, Object bean, boolean formatted) throws JAXBException {
        final Class<?> clazz = bean.getClass();
        final Marshaller marshaller = JAXBContext.newInstance(clazz.getPackage().getName()).createMarshaller();
        marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, formatted);
        Object element = bean;
        if (!clazz.isAnnotationPresent(XmlRootElement.class)) {
            final String namespace = clazz.getPackage().getAnnotation(XmlSchema.class).namespace();
            element = new JAXBElement(new QName(namespace, clazz.getSimpleName()), clazz, bean);
        }
        marshaller.marshal(element, out);
    }
}
