/*
 * EMF content adapter that keeps requirement references in line with model edits, reacting only to
 * SET notifications. When a CapellaElement's name changes, it finds every incoming requirement
 * relation targeting that element and has ModelUtil rewrite the reference text in each source
 * requirement with the old and new names. When a relation's target is cleared, it counts the
 * source requirement's remaining targeted relations: none left deletes the requirement, otherwise
 * the reference to the removed element is rewritten with a null new name. One shared Instance is
 * attached to and detached from model objects.
 */
package com.pellerel.capella.rat;

import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.polarsys.capella.common.helpers.EObjectExt;
import org.polarsys.capella.core.data.capellacore.CapellaElement;
import org.polarsys.capella.vp.requirements.CapellaRequirements.CapellaIncomingRelation;
import org.polarsys.capella.vp.requirements.CapellaRequirements.CapellaRequirementsPackage;
import org.polarsys.kitalpha.vp.requirements.Requirements.AbstractRelation;
import org.polarsys.kitalpha.vp.requirements.Requirements.Requirement;

public class ModelListener extends EContentAdapter {

	public void addListenerTo(EObject object) {
		object.eAdapters().add(this);
	}

	public void removeListenerFrom(EObject object) {
		object.eAdapters().remove(this);
	}

	/**
	 * Single shared adapter; removeListenerFrom only detaches it if the same instance was added.
	 */
	public static final ModelListener Instance = new ModelListener();

	public void notifyChanged(Notification notification) {
		// Called first so EContentAdapter keeps attaching itself to newly contained objects and
		// detaching from removed ones; without it, elements added later would not be watched.
		super.notifyChanged(notification);

		// Other event kinds such as ADD or REMOVE pass through with only the containment
		// bookkeeping above.
		if (notification.getEventType() == Notification.SET) {
			if (notification.getNotifier() != null
					&& notification.getNotifier() instanceof CapellaElement
					&& notification.getFeature() != null
					&& notification.getFeature() instanceof EStructuralFeature
					&& ((EStructuralFeature) notification.getFeature())
							.getName().compareTo("name") == 0) {
				// when a name changes in an element referenced by the links
				// system, we need to notify it
				CapellaElement modifiedElement = (CapellaElement) notification
						.getNotifier();

				// Finds the objects that reference the renamed element through the relation's
				// target feature, i.e. the relations pointing at it.
				List<EObject> relationshipsReferencingChangedElement = EObjectExt
						.getReferencers(
								modifiedElement,
								CapellaRequirementsPackage.eINSTANCE
										.getCapellaIncomingRelation_Target());
				for (EObject eObj : relationshipsReferencingChangedElement) {
					CapellaIncomingRelation capellaIncomingRelation = (CapellaIncomingRelation) eObj;
					Requirement requirementSource = (Requirement) capellaIncomingRelation
							.getSource();
					ModelUtil.Instance
							.changeReferenceInRequirementE2(requirementSource,
									modifiedElement.getId(),
									notification.getOldStringValue(),
									notification.getNewStringValue());
				}
			}

			// Checked independently of the rename block above, not as an else branch.
			if (notification.getNotifier() != null
					&& notification.getNotifier() instanceof CapellaIncomingRelation
					&& notification.getFeature() != null
					&& notification.getFeature() instanceof EStructuralFeature
					&& ((EStructuralFeature) notification.getFeature())
							.getName().compareTo("target") == 0
					&& notification.getNewValue() == null) {
				Requirement sourceRequirement = (Requirement) (((CapellaIncomingRelation) notification
						.getNotifier()).getSource());
				// Counted after the change, so the relation just cleared is excluded: with two
				// targeted relations and one cleared, the count is 1 and the reference is
				// rewritten instead of the requirement being deleted.
				int targetsCount = this
						.CountRelationsWithTarget(sourceRequirement);
				if (targetsCount == 0)
					// In case that was the last target of the requirement, we
					// delete the requirement
					ModelUtil.Instance.deleteRequirement(sourceRequirement);
				else if (notification.getOldValue() instanceof CapellaElement) {
					// But, if there are more targets, we need to change the
					// existing reference to the removed target
					CapellaElement previousReferencedElement = (CapellaElement) notification
							.getOldValue();
					// A null new name is passed here, unlike the rename case, since the element is
					// no longer a target.
					ModelUtil.Instance.changeReferenceInRequirementE2(
							sourceRequirement, previousReferencedElement.getId(),
							previousReferencedElement.getLabel(), null);
				}
			}
		}
	}

	/**
	 * Counts only CapellaIncomingRelation instances that still have a target; a null requirement
	 * yields 0.
	 */
	private int CountRelationsWithTarget(Requirement sourceRequierement) {
		int result = 0;
		if (sourceRequierement != null) {
			for (AbstractRelation rel : sourceRequierement.getOwnedRelations())
				if (rel instanceof CapellaIncomingRelation
						&& ((CapellaIncomingRelation) rel).getTarget() != null)
					result++;
		}
		return result;
	}
}
