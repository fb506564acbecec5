/* Stand-in for the Kitalpha requirements metamodel type of the same name (not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.kitalpha.vp.requirements.Requirements;

import org.eclipse.emf.common.util.EList;

public interface Requirement extends AttributeOwner {
	String getReqIFChapterName();

	void setReqIFChapterName(String value);

	String getReqIFName();

	void setReqIFName(String value);

	String getReqIFText();

	void setReqIFText(String value);

	EList<AbstractRelation> getOwnedRelations();

	RequirementType getRequirementType();

	void setRequirementType(RequirementType value);
}
