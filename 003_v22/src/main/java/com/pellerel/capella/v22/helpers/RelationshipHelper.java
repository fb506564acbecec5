/*
 * Resolves the two ends of relationship-like model elements and tests whether an element counts as
 * a relationship, dispatching on the element's runtime type. getRelationshipSource and
 * getRelationshipTarget test the same types in the same order, so for a given element the source
 * and target come from the same branch. Both return null for a null input or for a type that none
 * of their branches handles.
 */
package com.pellerel.capella.v22.helpers;

import org.polarsys.capella.common.data.modellingcore.ModelElement;
import org.polarsys.capella.core.data.capellacommon.StateTransition;
import org.polarsys.capella.core.data.capellacore.Generalization;
import org.polarsys.capella.core.data.capellacore.Involvement;
import org.polarsys.capella.core.data.capellacore.Relationship;
import org.polarsys.capella.core.data.ctx.CapabilityExploitation;
import org.polarsys.capella.core.data.fa.FunctionalExchange;
import org.polarsys.capella.core.data.interaction.AbstractCapabilityExtend;
import org.polarsys.capella.core.data.interaction.AbstractCapabilityGeneralization;
import org.polarsys.capella.core.data.interaction.AbstractCapabilityInclude;
import org.polarsys.capella.core.data.interaction.SequenceMessage;

public class RelationshipHelper {

	/**
	 * Return the source of this relationship
	 * 
	 * @param relationship
	 * @return
	 */
	public static ModelElement getRelationshipSource(ModelElement relationship) {
		// The first matching instanceof wins, so if an element implements more than one tested
		// type, the earlier branch decides and reordering the branches can change the ends
		// returned. Example: a StateTransition returns getSource() here and getTarget() in
		// getRelationshipTarget.
		Object source = null;
		if (relationship != null) {
			if (relationship instanceof StateTransition) {
				source = ((StateTransition) relationship).getSource();
			} else if (relationship instanceof SequenceMessage) {
				source = ((SequenceMessage) relationship).getSendingPart();
			} else if (relationship instanceof FunctionalExchange) {
				source = ((FunctionalExchange) relationship).getSource();
			} else if (relationship instanceof Generalization) {
				source = ((Generalization) relationship).getSuper();
			} else if (relationship instanceof AbstractCapabilityInclude) {
				// For include and extend, the source is the owning element reached through
				// eContainer(), not a reference on the relationship. The cast fails with
				// ClassCastException if that container is not a ModelElement.
				source = (ModelElement) ((AbstractCapabilityInclude) relationship).eContainer();
			} else if (relationship instanceof AbstractCapabilityExtend) {
				source = (ModelElement) ((AbstractCapabilityExtend) relationship).eContainer();
			} else if (relationship instanceof AbstractCapabilityGeneralization) {
				source = ((AbstractCapabilityGeneralization) relationship).getSuper();
			} else if (relationship instanceof Involvement) {
				// Involvement likewise takes its container as the source, while its target is
				// getInvolved().
				source = (ModelElement) relationship.eContainer();
			} else if (relationship instanceof CapabilityExploitation) {
				source = ((CapabilityExploitation) relationship).getMission();
			}
		}
		return (ModelElement) source;
	}

	/**
	 * Return the target of this relationship
	 * 
	 * @param relationship
	 * @return
	 */
	public static ModelElement getRelationshipTarget(ModelElement relationship) {
		Object target = null;
		if (relationship != null) {
			if (relationship instanceof StateTransition) {
				target = ((StateTransition) relationship).getTarget();
			} else if (relationship instanceof SequenceMessage) {
				target = ((SequenceMessage) relationship).getReceivingPart();
			} else if (relationship instanceof FunctionalExchange) {
				target = ((FunctionalExchange) relationship).getTarget();
			} else if (relationship instanceof Generalization) {
				target = ((Generalization) relationship).getSub();
			} else if (relationship instanceof AbstractCapabilityInclude) {
				target = ((AbstractCapabilityInclude) relationship).getIncluded();
			} else if (relationship instanceof AbstractCapabilityExtend) {
				target = ((AbstractCapabilityExtend) relationship).getExtended();
			} else if (relationship instanceof AbstractCapabilityGeneralization) {
				target = ((AbstractCapabilityGeneralization) relationship).getSub();
			} else if (relationship instanceof Involvement) {
				target = ((Involvement) relationship).getInvolved();
			} else if (relationship instanceof CapabilityExploitation) {
				target = ((CapabilityExploitation) relationship).getCapability();
			}
		}
		return (ModelElement) target;
	}

	/**
	 * Checks if element is a relationship
	 * 
	 * @param element
	 * @return
	 */
	public static boolean isRelationship(ModelElement element) {
		// Returning true does not guarantee non-null ends: a Relationship of a type the two
		// getters do not test still yields null from both.
		boolean result = false;
		if (element != null) {
			if (element instanceof Relationship || element instanceof SequenceMessage
					|| element instanceof Involvement) {
				result = true;
			}
		}
		return result;
	}
}
