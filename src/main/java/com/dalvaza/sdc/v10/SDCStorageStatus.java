/*
 * JAXB-bound holder of a list of StorageRollbackConfig entries, marshalled as repeated
 * StorageRollbackConfig elements in the package namespace. The builder methods append to the list
 * this instance holds, the copy constructor and clone build a new list of cloned entries, and
 * check walks each entry only when a deep check is requested.
 */
package com.dalvaza.sdc.v10;

import com.dalvaza.util.Checkable;
import com.dalvaza.util.TypedException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * Field access makes JAXB read and write the public field directly rather than going through the
 * getter.
 */
@XmlAccessorType(XmlAccessType.FIELD)

public class SDCStorageStatus implements Checkable, Serializable, exa.bee.Cloneable {

    @XmlElement(name = "StorageRollbackConfig", namespace = "exa:com.dalvaza.sdc.v10", required = true)
    public List<StorageRollbackConfig> storageRollbackConfig = new ArrayList<StorageRollbackConfig>();

    /**
     * List of {@link StorageRollbackConfig}
     */
    public List<StorageRollbackConfig> getStorageRollbackConfig() {
        // Returns the live list, so changes the caller makes also change this object.
        return storageRollbackConfig;
    }


    /**
     * Using builder pattern to update {@link SDCStorageStatus#storageRollbackConfig}.
     *
     * List of {@link StorageRollbackConfig}
     */
    public SDCStorageStatus withStorageRollbackConfig(StorageRollbackConfig... args) {
        for (StorageRollbackConfig entry : args) {
            this.storageRollbackConfig.add(entry);
        }
        return this;
    }

    /**
     * Using builder pattern to update {@link SDCStorageStatus#storageRollbackConfig}.
     *
     * List of {@link StorageRollbackConfig}
     */
    public SDCStorageStatus withStorageRollbackConfig(Collection<StorageRollbackConfig> col) {
        storageRollbackConfig.addAll(col);
        return this;
    }

    public SDCStorageStatus() {
    }

    /**
     * Copy constructor
     */
    public SDCStorageStatus(SDCStorageStatus copy) {
        // The null test covers a source whose public list field was set to null.
        if (copy.storageRollbackConfig != null) {

            for (StorageRollbackConfig entry : copy.storageRollbackConfig) {
                this.storageRollbackConfig.add(entry.clone());
            }
        }
    }

    /**
     * Return a copy of this object
     */
    @Override
    public SDCStorageStatus clone() {
        return new SDCStorageStatus(this);
    }

    @Override
    public void check(boolean deep, String prefix) throws TypedException {
        // only prefix is using in deep check
        if (prefix == null) {
            prefix = "";
        }

        if (deep && storageRollbackConfig != null) {
            // Each entry gets this class name after the caller's prefix, so prefix "root " becomes
            // "root in SDCStorageStatus: ".
            String className = prefix + "in SDCStorageStatus: ";

            for (StorageRollbackConfig entry : storageRollbackConfig) {
                entry.check(deep, className);
            }
        }

    }

}
