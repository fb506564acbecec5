package com.pellerel.capella.rat;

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

/**
 * As a content adapter attached to a root, one instance also follows every contained object, so a
 * single shared listener can watch a whole model tree.
 */
public class ModelListener extends EContentAdapter {
	// Add Listener
	public void addListenerTo(EObject source) {
		source.eAdapters().add(this);
	}
	
	// Remove Listener
	public void removeListenerFrom(EObject source) {
		source.eAdapters().remove(this);
	}
	
	// Singleton
	public final static ModelListener Instance = new ModelListener();
	
	// Listener Implementation
	public void notifyChanged(Notification notification) {
	       // The base call must run first. It attaches the adapter to newly contained objects and
	       // detaches it from removed ones.
	       super.notifyChanged(notification);

	       if (notification.getEventType()==Notification.SET)
	       {
	    	   // If the element's name changes, we may have to update the links
	    	   if(  notification.getNotifier() != null
	    			   &&
	    			notification.getNotifier() instanceof CapellaElement
	    			&&
	    			notification.getFeature()!=null
	    			&&
	    			notification.getFeature() instanceof EStructuralFeature
	    			){
	    		   EStructuralFeature f = (EStructuralFeature)notification.getFeature();
	    		   // On a rename, every requirement whose incoming relation targets this element
	    		   // gets the old name replaced by the new one in its description, or in its text when
	    		   // it has no description.
	    		   if ( f.getName().compareTo("name") == 0 ) {
	    			   // Change the old name by the new name in the requirements
	    			   CapellaElement e = (CapellaElement) notification.getNotifier();
	    			   // Get the list of Incoming Relations from the Requirements that use this element as a target
	    			   for(EObject elt:EObjectExt.getReferencers(e, CapellaRequirementsPackage.Literals.CAPELLA_INCOMING_RELATION__TARGET)) {
	    				   Requirement r = ((CapellaIncomingRelation) elt).getSource();
	    				   ModelUtil.Instance.changeReferenceInRequirement(r, e.getId(), (String)notification.getOldStringValue(), (String) notification.getNewStringValue());
	    			   }
	    		   }
	    	   }
	    	   
	    	   if(  notification.getNotifier() != null
	    			   &&
	    			   notification.getNotifier() instanceof CapellaIncomingRelation
	    			   &&
	    			   notification.getFeature()!=null
	    			   &&
	    			   notification.getFeature() instanceof EStructuralFeature
	    			   ){
	    		   EStructuralFeature f = (EStructuralFeature)notification.getFeature();
	    		   // Only a target being cleared is handled here. Assigning a new target changes
	    		   // no requirement text.
	    		   if ( f.getName().compareTo("target") == 0 ) {
	    			   // The link from the requirement is no longer going anywhere
	    			   if (notification.getNewValue() == null) {
	    				Requirement r = ((CapellaIncomingRelation) notification.getNotifier()).getSource();
	    				// If it had a reference, then we have to remove it
	    				// Does it have any targets left? 
	    				if ( this.CountRelationsWithTarget(r) == 0) {
	    					// If not, then we can ask to delete it 
	    					ModelUtil.Instance.deleteRequirement(r);
	    				} else {
	    					// If it has other targets, we have to remove the link to the element we were linking (from the text)
	    					if ( notification.getOldValue() instanceof CapellaElement ) {
	    						CapellaElement e = (CapellaElement) notification.getOldValue();
	    						// This passes the element's label as the old name and null as the
	    						// new one, so its links and mentions become "UNDEFINED".
	    						ModelUtil.Instance.changeReferenceInRequirement(r, e.getId(), e.getLabel(), null);
	    					}
	    				}	
	    			   }
	    		   }
	    	   }
	       }
	}
	
	/**
	 * Counts the owned incoming relations that still point at a target. A null requirement gives
	 * 0.
	 */
	private int CountRelationsWithTarget(Requirement r)
	{
		int result = 0;
		if ( r != null)
		{
			for(AbstractRelation rel: r.getOwnedRelations()) {
				if ( rel instanceof CapellaIncomingRelation ) {
					CapellaIncomingRelation outRel = (CapellaIncomingRelation) rel;
					if ( outRel.getTarget() != null )
						result++;
				}
			}
		}
		return result;
	}
	
}
