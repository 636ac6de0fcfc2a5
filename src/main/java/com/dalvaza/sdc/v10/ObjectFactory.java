package com.dalvaza.sdc.v10;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the com.dalvaza.sdc.v10 package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 */

@XmlRegistry
public class ObjectFactory {

    /**
     * Namespace and local name must match the XmlElementDecl below. JAXB uses this QName to wrap
     * and unwrap the SDCStorageStatus element.
     */
    private final static QName _SDCStorageStatus_QNAME = new QName("exa:com.dalvaza.sdc.v10", "SDCStorageStatus");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.dalvaza.sdc.v10
     */

    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link SDCStorageStatus }
     */

    public SDCStorageStatus createSDCStorageStatus() {
        // Plain instance without a JAXB wrapper; use the overload below to marshal it as a root
        // element.
        return new SDCStorageStatus();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SDCStorageStatus }{@code >}}
     */
    @XmlElementDecl(namespace = "exa:com.dalvaza.sdc.v10", name = "SDCStorageStatus")
    public JAXBElement<SDCStorageStatus> createSDCStorageStatus(SDCStorageStatus value) {
        // A null scope makes JAXBElement fall back to the global scope, so this is a top-level
        // element, not one local to another type.
        return new JAXBElement<SDCStorageStatus>(_SDCStorageStatus_QNAME, SDCStorageStatus.class, null, value);
    }

    /**
     * Must stay in step with the namespace and name in the XmlElementDecl of
     * createStorageRollbackConfig.
     */
    private final static QName _StorageRollbackConfig_QNAME = new QName("exa:com.dalvaza.sdc.v10", "StorageRollbackConfig");

    /**
     * Create an instance of {@link StorageRollbackConfig }
     */

    public StorageRollbackConfig createStorageRollbackConfig() {
        return new StorageRollbackConfig();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link StorageRollbackConfig }{@code >}}
     */
    @XmlElementDecl(namespace = "exa:com.dalvaza.sdc.v10", name = "StorageRollbackConfig")
    public JAXBElement<StorageRollbackConfig> createStorageRollbackConfig(StorageRollbackConfig value) {
        // Wrapped the same way as SDCStorageStatus, under its own element name and as a global
        // element.
        return new JAXBElement<StorageRollbackConfig>(_StorageRollbackConfig_QNAME, StorageRollbackConfig.class, null, value);
    }

}
