/**
 * Sets the package's default XML namespace and makes element names namespace-qualified.
 */
@XmlSchema(namespace = "exa:com.dalvaza.sdc.v10", elementFormDefault = XmlNsForm.QUALIFIED)
package com.dalvaza.sdc.v10;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
