/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.common.data.modellingcore;

public interface AbstractTrace extends TraceableElement {
	TraceableElement getSourceElement();

	void setSourceElement(TraceableElement value);

	TraceableElement getTargetElement();

	void setTargetElement(TraceableElement value);
}
