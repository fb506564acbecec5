/* Stand-in for the Kitalpha requirements metamodel type of the same name (not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.kitalpha.vp.requirements.Requirements;

public interface AttributeDefinition extends ReqIFElement {
	DataTypeDefinition getDefinitionType();
}
