package com.dalvaza.sdc.v10;

import com.dalvaza.util.Checkable;
import com.dalvaza.util.TypedException;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * Field access binds the public fields directly. A missing attribute leaves its field at the Java
 * default: 0 for the numbers, null for objectGraphRevision.
 */
@XmlAccessorType(XmlAccessType.FIELD)

public class StorageRollbackConfig implements Checkable, Serializable, exa.bee.Cloneable {

    /**
     * A timestamp (not more precise than a second).
     */
    @XmlAttribute(name = "stamp")
    public long stamp;

    /**
     * Revision of the object graph of the storage. This should be the revision of the first
     * documentstorage database (every database must have the same revision, the objects graph is replicated).
     */
    @XmlAttribute(name = "objectGraphRevision")
    public String objectGraphRevision;

    /**
     * Revision of the document storage database.
     */
    @XmlAttribute(name = "documentStorageRevision")
    public int documentStorageRevision;

    /**
     * Revision of the attributes cache database.
     */
    @XmlAttribute(name = "attributesCacheRevision")
    public int attributesCacheRevision;

    /**
     * Revision of the defered cache database.
     */
    @XmlAttribute(name = "deferedSourceCacheRevision")
    public int deferedSourceCacheRevision;


    /**
     * A timestamp (not more precise than a second).
     */
    public void setStamp(long stamp) {
        this.stamp = stamp;
    }

    /**
     * A timestamp (not more precise than a second).
     */
    public long getStamp() {
        return stamp;
    }

    /**
     * A timestamp (not more precise than a second).
     * Using builder pattern to update {@link StorageRollbackConfig#stamp}.
     */
    public StorageRollbackConfig withStamp(long stamp) {
        // Stores the value as given; no rounding to a second is done here.
        this.stamp = stamp;

        return this;
    }

    /**
     * A timestamp (not more precise than a second).
     * Using builder pattern to update {@link StorageRollbackConfig#stamp}.
     */
    public StorageRollbackConfig withStamp(Long stamp) {
        // Unboxing a null Long throws NullPointerException instead of leaving stamp unchanged.
        this.stamp = stamp;

        return this;
    }

    /**
     * Revision of the object graph of the storage. This should be the revision of the first
     * documentstorage database (every database must have the same revision, the objects graph is replicated).
     */
    public void setObjectGraphRevision(String objectGraphRevision) {
        this.objectGraphRevision = objectGraphRevision;
    }

    /**
     * Revision of the object graph of the storage. This should be the revision of the first
     * documentstorage database (every database must have the same revision, the objects graph is replicated).
     */
    public String getObjectGraphRevision() {
        return objectGraphRevision;
    }

    /**
     * Revision of the object graph of the storage. This should be the revision of the first
     * documentstorage database (every database must have the same revision, the objects graph is replicated).
     * Using builder pattern to update {@link StorageRollbackConfig#objectGraphRevision}.
     */
    public StorageRollbackConfig withObjectGraphRevision(String objectGraphRevision) {
        // Stored as given; nothing here checks that the revisions of the databases agree.
        this.objectGraphRevision = objectGraphRevision;

        return this;
    }

    /**
     * Revision of the document storage database.
     */
    public void setDocumentStorageRevision(int documentStorageRevision) {
        this.documentStorageRevision = documentStorageRevision;
    }

    /**
     * Revision of the document storage database.
     */
    public int getDocumentStorageRevision() {
        return documentStorageRevision;
    }

    /**
     * Revision of the document storage database.
     * Using builder pattern to update {@link StorageRollbackConfig#documentStorageRevision}.
     */
    public StorageRollbackConfig withDocumentStorageRevision(int documentStorageRevision) {
        this.documentStorageRevision = documentStorageRevision;

        return this;
    }

    /**
     * Revision of the document storage database.
     * Using builder pattern to update {@link StorageRollbackConfig#documentStorageRevision}.
     */
    public StorageRollbackConfig withDocumentStorageRevision(Integer documentStorageRevision) {
        // Unboxing a null Integer throws NullPointerException; the field cannot hold null.
        this.documentStorageRevision = documentStorageRevision;

        return this;
    }

    /**
     * Revision of the attributes cache database.
     */
    public void setAttributesCacheRevision(int attributesCacheRevision) {
        this.attributesCacheRevision = attributesCacheRevision;
    }

    /**
     * Revision of the attributes cache database.
     */
    public int getAttributesCacheRevision() {
        return attributesCacheRevision;
    }

    /**
     * Revision of the attributes cache database.
     * Using builder pattern to update {@link StorageRollbackConfig#attributesCacheRevision}.
     */
    public StorageRollbackConfig withAttributesCacheRevision(int attributesCacheRevision) {
        this.attributesCacheRevision = attributesCacheRevision;

        return this;
    }

    /**
     * Revision of the attributes cache database.
     * Using builder pattern to update {@link StorageRollbackConfig#attributesCacheRevision}.
     */
    public StorageRollbackConfig withAttributesCacheRevision(Integer attributesCacheRevision) {
        // Unboxing a null Integer throws NullPointerException; the field cannot hold null.
        this.attributesCacheRevision = attributesCacheRevision;

        return this;
    }

    /**
     * Revision of the defered cache database.
     */
    public void setDeferedSourceCacheRevision(int deferedSourceCacheRevision) {
        this.deferedSourceCacheRevision = deferedSourceCacheRevision;
    }

    /**
     * Revision of the defered cache database.
     */
    public int getDeferedSourceCacheRevision() {
        return deferedSourceCacheRevision;
    }

    /**
     * Revision of the defered cache database.
     * Using builder pattern to update {@link StorageRollbackConfig#deferedSourceCacheRevision}.
     */
    public StorageRollbackConfig withDeferedSourceCacheRevision(int deferedSourceCacheRevision) {
        this.deferedSourceCacheRevision = deferedSourceCacheRevision;

        return this;
    }

    /**
     * Revision of the defered cache database.
     * Using builder pattern to update {@link StorageRollbackConfig#deferedSourceCacheRevision}.
     */
    public StorageRollbackConfig withDeferedSourceCacheRevision(Integer deferedSourceCacheRevision) {
        // Unboxing a null Integer throws NullPointerException; the field cannot hold null.
        this.deferedSourceCacheRevision = deferedSourceCacheRevision;

        return this;
    }

    /**
     * JAXB needs a no-argument constructor to create instances when unmarshalling.
     */
    public StorageRollbackConfig() {
    }

    /**
     * Copy constructor
     */
    public StorageRollbackConfig(StorageRollbackConfig copy) {
        // Every field is a primitive or an immutable String, so copying them one by one gives a
        // fully independent copy. Add any new field here too, or clones will drop it.
        this.stamp = copy.stamp;
        this.objectGraphRevision = copy.objectGraphRevision;
        this.documentStorageRevision = copy.documentStorageRevision;
        this.attributesCacheRevision = copy.attributesCacheRevision;
        this.deferedSourceCacheRevision = copy.deferedSourceCacheRevision;
    }

    /**
     * Return a copy of this object
     */
    @Override
    public StorageRollbackConfig clone() {
        // Uses the copy constructor rather than Object.clone, so no CloneNotSupportedException can
        // arise.
        return new StorageRollbackConfig(this);
    }

    /**
     * Only the prefix is normalised; no field is validated, so this check never throws.
     */
    @Override
    public void check(boolean deep, String prefix) throws TypedException {
        // only prefix is using in deep check
        if (prefix == null) {
            prefix = "";
        }

    }

}
