/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.core.data.information.datavalue;

public interface LiteralBooleanValue extends AbstractBooleanValue {
	boolean isValue();

	void setValue(boolean value);
}
