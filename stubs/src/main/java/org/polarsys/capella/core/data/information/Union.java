/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.core.data.information;

public interface Union extends org.polarsys.capella.core.data.information.Class {
	Property getDiscriminant();

	Property getDefaultProperty();
}
