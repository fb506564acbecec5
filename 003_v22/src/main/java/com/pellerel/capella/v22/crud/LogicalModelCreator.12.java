package com.pellerel.capella.v22.crud;

import com.pellerel.capella.v22.helpers.ModelElementsHelper;
import com.pellerel.capella.v22.helpers.Srl2Helper;
import com.pellerel.srl.model.Artifact;
import com.pellerel.srl.model.Property;
import org.eclipse.emf.ecore.EObject;
import org.polarsys.capella.common.data.modellingcore.ModelElement;
import org.polarsys.capella.common.data.modellingcore.TraceableElement;
import org.polarsys.capella.core.data.capellacore.CapellacoreFactory;
import org.polarsys.capella.core.data.capellacore.Constraint;
import org.polarsys.capella.core.data.capellamodeller.SystemEngineering;
import org.polarsys.capella.core.data.cs.Interface;
import org.polarsys.capella.core.data.ctx.CtxFactory;
import org.polarsys.capella.core.data.ctx.SystemComponent;
import org.polarsys.capella.core.data.ctx.SystemFunction;
import org.polarsys.capella.core.data.ctx.SystemFunctionPkg;
import org.polarsys.capella.core.data.fa.AbstractFunction;
import org.polarsys.capella.core.data.fa.ExchangeCategory;
import org.polarsys.capella.core.data.fa.FaFactory;
import org.polarsys.capella.core.data.fa.FunctionPkg;
import org.polarsys.capella.core.data.fa.FunctionRealization;
import org.polarsys.capella.core.data.fa.FunctionalExchange;
import org.polarsys.capella.core.data.fa.FunctionalExchangeRealization;
import org.polarsys.capella.core.data.information.datavalue.DatavalueFactory;
import org.polarsys.capella.core.data.information.datavalue.OpaqueExpression;
import org.polarsys.capella.core.data.interaction.AbstractCapability;
import org.polarsys.capella.core.data.interaction.AbstractCapabilityRealization;
import org.polarsys.capella.core.data.interaction.InteractionFactory;
import org.polarsys.capella.core.data.la.LogicalFunctionPkg;
import org.polarsys.capella.core.data.oa.OperationalActivity;
import org.polarsys.capella.core.data.oa.OperationalActivityPkg;
import org.polarsys.capella.core.data.pa.PaFactory;
import org.polarsys.capella.core.data.pa.PhysicalComponent;
import org.polarsys.capella.core.data.pa.PhysicalFunction;
import org.polarsys.capella.core.data.pa.PhysicalFunctionPkg;

/**
 * Builds Capella model elements from SRL artifacts. Each layer's function folder is looked up
 * under _rootModel the first time it is needed and kept in a field, so later artifacts reuse it
 * instead of looking it up again.
 */
public class LogicalModelCreator {
	
	private OperationalActivityPkg oaOperationalActivitiesFolder;
	
	private SystemFunctionPkg ctxSystemFunctionsFolder;
	
	private LogicalFunctionPkg laLogicalFunctionsFolder;
	
	private PhysicalFunctionPkg paPhysicalFunctionsFolder;
	
	private SystemEngineering _rootModel = null;
	
	/**
	 * Returns null only for a null artifact. Otherwise the category is always added to a layer
	 * folder, even when no FunctionPkg owner was found.
	 */
	private ModelElement createExchangeCategory(Artifact artifact) {

		ExchangeCategory category = null;
		
		if (artifact != null) {

			ExchangeCategory newExchangeCategory = FaFactory.eINSTANCE.createExchangeCategory();
            
			// An empty description is skipped, so the element keeps its default description rather
			// than an empty string.
			if (artifact.getDescription() != null && !artifact.getDescription().isEmpty()) {
                newExchangeCategory.setDescription(artifact.getDescription());
            }
			
			// Only the presence of the property is checked, so a Summary entry with a null value
			// still sets the summary to null.
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact,"Summary");
            if (theProperty != null) {
            	newExchangeCategory.setSummary(theProperty.getValue());
            }
            
            EObject parent = getOwner(artifact);
            
            if (parent != null && parent instanceof FunctionPkg) {
        		((FunctionPkg)(parent)).getOwnedCategories().add(newExchangeCategory);
        	}            

            // The category is also placed in the function folder of the Arcadia package named by the artifact
        	String arcadiaPackage = Srl2Helper.Instance.getDataValueByKey(artifact,"TYPE_LogicalNameSpace_InSource");

        	if (arcadiaPackage != null) {
        	    // The match is exact and case-sensitive. Any other non-null name falls to the
        	    // default case and lands in Operational Analysis, not Logical Architecture.
        	    switch (arcadiaPackage) {
        	        case "System Analysis":
            	        // The folder is created at most once per creator. Later categories for
            	        // this layer reuse the cached field.
            	        if (this.ctxSystemFunctionsFolder == null) {
            	        	ctxSystemFunctionsFolder = (SystemFunctionPkg)ModelElementsHelper.GetOrCreateFunctionFolder(ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS,_rootModel);
                    	}
            	        ctxSystemFunctionsFolder.getOwnedCategories().add(newExchangeCategory);
        	            break;

        	        case "Logical Architecture":
            	        if (this.laLogicalFunctionsFolder == null) {
            	        	this.laLogicalFunctionsFolder = (LogicalFunctionPkg)ModelElementsHelper.GetOrCreateFunctionFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE,this._rootModel);
            	        }
                		this.laLogicalFunctionsFolder.getOwnedCategories().add(newExchangeCategory);
        	            break;
        	        case "Physical Architecture":
            	        if (this.paPhysicalFunctionsFolder == null) {
            	            this.paPhysicalFunctionsFolder = (PhysicalFunctionPkg)ModelElementsHelper.GetOrCreateFunctionFolder(ModelElementsHelper.ArcadiaPackage.PHYSICAL_ARCHITECTURE,this._rootModel);
            	        }
                		this.paPhysicalFunctionsFolder.getOwnedCategories().add(newExchangeCategory);
        	            break;
        	        case "Operational Analysis":
            	        if (this.oaOperationalActivitiesFolder == null) {
            	            this.oaOperationalActivitiesFolder = (OperationalActivityPkg)ModelElementsHelper.GetOrCreateOperationalActivityPkg(ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS,this._rootModel);
            	        }
                		this.oaOperationalActivitiesFolder.getOwnedCategories().add(newExchangeCategory);
        	            break;
        	        // Unrecognised package names are treated the same as "Operational Analysis".
        	        default:
            	        if (this.oaOperationalActivitiesFolder == null) {
            	            this.oaOperationalActivitiesFolder = (OperationalActivityPkg)ModelElementsHelper.GetOrCreateOperationalActivityPkg(ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS,this._rootModel);
            	        }
                		this.oaOperationalActivitiesFolder.getOwnedCategories().add(newExchangeCategory);
        	            break;
        	    }
        	} else {
    	        // With no package name at all, the category goes to Logical Architecture, unlike
    	        // the default case above.
    	        if (this.laLogicalFunctionsFolder == null) {
    	        	this.laLogicalFunctionsFolder = (LogicalFunctionPkg)ModelElementsHelper.GetOrCreateFunctionFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE,this._rootModel);
    	        }
        		this.laLogicalFunctionsFolder.getOwnedCategories().add(newExchangeCategory);
        	}
            
            category = newExchangeCategory;
            
		}
		
		return category;
	}
	
	/**
	 * Returns null for a null artifact and also when getOwner finds no parent, even though the
	 * constraint and its specification were already built.
	 */
	private ModelElement createConstraint(Artifact artifact) {

		Constraint constraint = null;
		
		if (artifact != null) {

			Constraint newConstraint = CapellacoreFactory.eINSTANCE.createConstraint();
            
			if (artifact.getDescription() != null && !artifact.getDescription().isEmpty()) {
                newConstraint.setDescription(artifact.getDescription());
            }
			
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact,"Summary");
            if (theProperty != null) {
            	newConstraint.setSummary(theProperty.getValue());
            }

            
            Property theOwnedValue = Srl2Helper.Instance.getDataByKey(artifact,"ownedSpecification");
            
            // The specification is created only when an "ownedSpecification" entry exists; its
            // value becomes the first body.
            if (theOwnedValue != null) {
            	
            	OpaqueExpression newOpaqueExp = DatavalueFactory.eINSTANCE.createOpaqueExpression();
            	if (newOpaqueExp.getBodies() != null) {
            		newOpaqueExp.getBodies().add(theOwnedValue.getValue());
                    newConstraint.setOwnedSpecification(newOpaqueExp);
            	} else {
            		newOpaqueExp.getBodies().add(theOwnedValue.getValue());
                    newConstraint.setOwnedSpecification(newOpaqueExp);
            	}
            	
            }
                        
            EObject parent = getOwner(artifact);
            
            if (parent != null) {
	            // ModelElement is tested first, so any parent that is a ModelElement takes this
	            // branch and the Interface branch is reached only by parents that are not.
	            if (parent instanceof ModelElement) {
	        		((ModelElement)(parent)).getOwnedConstraints().add(newConstraint);
	        	} else if (parent instanceof Interface) {
	        		((Interface)(parent)).getOwnedConstraints().add(newConstraint);
	        	}
	            
	            String body = Srl2Helper.Instance.getDataValueByKey(artifact,"Body");
	            String language = Srl2Helper.Instance.getDataValueByKey(artifact,"Language");
	            
	            // Body and Language are used only as a pair; if either is missing, neither is
	            // added. When "ownedSpecification" was also given, Body is appended after that
	            // value, so bodies holds two entries while languages holds one.
	            if (body != null && language != null && newConstraint.getOwnedSpecification() != null) {
	            	if (newConstraint.getOwnedSpecification() instanceof OpaqueExpression) {
	            		if (((OpaqueExpression)(newConstraint.getOwnedSpecification())).getBodies() != null && ((OpaqueExpression)(newConstraint.getOwnedSpecification())).getLanguages() != null) {
	            			((OpaqueExpression)newConstraint.getOwnedSpecification()).getBodies().add(body);
	            			((OpaqueExpression)newConstraint.getOwnedSpecification()).getLanguages().add(language);
	            		}
	            	} else {
	            		// Reached only when the specification exists but is not an
	            		// OpaqueExpression, in which case a new OpaqueExpression holding just this
	            		// body and language replaces it.
	            		OpaqueExpression newOpaqueExp = DatavalueFactory.eINSTANCE.createOpaqueExpression();
	            		if (newOpaqueExp.getBodies() != null && newOpaqueExp.getLanguages() != null) {
	            			newOpaqueExp.getBodies().add(body);
	            			newOpaqueExp.getLanguages().add(language);
	                        newConstraint.setOwnedSpecification(newOpaqueExp);
	            		}
	            	}
	            }
	            
	            constraint = newConstraint;
            }
            
		}
    	        
		return constraint;
	}		
	
	/**
	 * Always returns the new function for a non-null artifact. Where it is placed depends on the
	 * owner: a SystemFunction or SystemFunctionPkg owns it directly, and otherwise it goes under
	 * the root system function or, failing that, straight into the System Analysis folder.
	 */
	private ModelElement createSystemFunction(Artifact artifact) {

		SystemFunction function = null;

		SystemFunction theRoot = null;
		
		if (artifact != null) {

			SystemFunction newSystemFunction = CtxFactory.eINSTANCE.createSystemFunction();
            
			if (artifact.getDescription() != null && !artifact.getDescription().isEmpty()) {
                newSystemFunction.setDescription(artifact.getDescription());
            }
			
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact,"Summary");
            if (theProperty != null) {
            	newSystemFunction.setSummary(theProperty.getValue());
            }
            
            EObject parent = getOwner(artifact);
            
            if (parent != null) {
            	if (parent instanceof SystemFunction) {
            		SystemFunction logicalFunction = (SystemFunction)parent;
            		logicalFunction.getOwnedFunctions().add(newSystemFunction);
            	} else if (parent instanceof SystemFunctionPkg) {
            		((SystemFunctionPkg)parent).getOwnedSystemFunctions().add(newSystemFunction);
            	}
            	else {
            		
            		// Allocation to a component only adds it to the allocation lists; the function
            		// still gets a container below.
            		if (parent instanceof SystemComponent) {
            			((SystemComponent)parent).getAllocatedFunctions().add(newSystemFunction);
            			((SystemComponent)parent).getAllocatedSystemFunctions().add(newSystemFunction);
            		}
            		
    	    		// Any exception here, for example from a function with a null name in
    	    		// equalsIgnoreCase or a failed folder lookup, is swallowed and leaves theRoot
    	    		// null.
    	    		try {
    	    			if (this.ctxSystemFunctionsFolder == null) {
    	    				this.ctxSystemFunctionsFolder =  (SystemFunctionPkg) ModelElementsHelper.GetOrCreateFunctionFolder(ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS,_rootModel);
    	    			}
    	    			
    	    			// The root is found by name, ignoring case, so "root system function" also
    	    			// matches. Only the first match is used.
    	    			theRoot = (SystemFunction) this.ctxSystemFunctionsFolder.getOwnedSystemFunctions().stream().filter(element -> element.getName().equalsIgnoreCase("Root System Function")).findFirst().orElse(null);
    	    		} catch (Exception e)
    	    		{}
            		
    	    		// The folder is checked again because the lookup inside the try may have
    	    		// thrown before the field was set.
    	    		if (theRoot == null) {
    	    			if (this.ctxSystemFunctionsFolder == null) {
    	    				this.ctxSystemFunctionsFolder =  (SystemFunctionPkg) ModelElementsHelper.GetOrCreateFunctionFolder(ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS,_rootModel);
    	    			}
                		this.ctxSystemFunctionsFolder.getOwnedSystemFunctions().add(newSystemFunction);
    	    		} else {
    	    			theRoot.getOwnedFunctions().add(newSystemFunction);
    	    			
    	    		}
            		
            	}
            }
            else {
	    		try {
	    			if (this.ctxSystemFunctionsFolder == null) {
	    				this.ctxSystemFunctionsFolder =  (SystemFunctionPkg) ModelElementsHelper.GetOrCreateFunctionFolder(ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS,_rootModel);
	    			}
	    			
	    			theRoot = (SystemFunction) this.ctxSystemFunctionsFolder.getOwnedSystemFunctions().stream().filter(element -> element.getName().equalsIgnoreCase("Root System Function")).findFirst().orElse(null);
	    		} catch (Exception e)
	    		{}
        		
	    		if (theRoot == null) {
	    			if (this.ctxSystemFunctionsFolder == null) {
	    				this.ctxSystemFunctionsFolder =  (SystemFunctionPkg) ModelElementsHelper.GetOrCreateFunctionFolder(ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS,_rootModel);
	    			}
	    			this.ctxSystemFunctionsFolder.getOwnedSystemFunctions().add(newSystemFunction);
	    		} else {
	    			theRoot.getOwnedFunctions().add(newSystemFunction);
	    			
	    		}
            }
            
            function = newSystemFunction;
            
		}
    	        
		return function;
	}
	
	/**
	 * The realization is always returned, but it is owned only for a SystemFunction source
	 * realizing an OperationalActivity. In every other case it has no container.
	 */
	private ModelElement createFunctionRealization(Artifact artifact) {

		if (artifact == null) {
			return null;
		}
		
		FunctionRealization funcRealization = FaFactory.eINSTANCE.createFunctionRealization();
		
		String SourceComponentID = ModelElementsHelper.getCapellaIdFromUri(Srl2Helper.Instance.getSourceOrTargetNodeByKey(artifact, "{SourceId}"));
		String TargetComponentID = ModelElementsHelper.getCapellaIdFromUri(Srl2Helper.Instance.getSourceOrTargetNodeByKey(artifact, "{TargetId}"));
				
		// The cast to AbstractFunction throws ClassCastException if the id resolves to another
		// kind of element. A null result passes the cast and becomes a null source or target.
		TraceableElement sourceComponent = (AbstractFunction) getOrCreateModelElementFromArtifactId(SourceComponentID);
		TraceableElement targetComponent = (AbstractFunction) getOrCreateModelElementFromArtifactId(TargetComponentID);
				
		funcRealization.setSourceElement(sourceComponent);
		funcRealization.setTargetElement(targetComponent);

		if (sourceComponent instanceof SystemFunction && targetComponent instanceof OperationalActivity) {
			OperationalActivity activity  = (OperationalActivity)targetComponent;
			SystemFunction sourceFunction = (SystemFunction)sourceComponent;
			sourceFunction.getOwnedFunctionRealizations().add(funcRealization);
		}

		return funcRealization;
	}
	
	/**
	 * The realization is always returned, but it is added to a container only when the source is a
	 * FunctionalExchange.
	 */
	private ModelElement createFunctionalExchangeRealization(Artifact artifact) {

		if (artifact == null) {
			return null;
		}
		
		FunctionalExchangeRealization funcExRealization = FaFactory.eINSTANCE.createFunctionalExchangeRealization();
		String SourceComponentID = ModelElementsHelper.getCapellaIdFromUri(Srl2Helper.Instance.getSourceOrTargetNodeByKey(artifact, "{SourceId}"));
		String TargetComponentID = ModelElementsHelper.getCapellaIdFromUri(Srl2Helper.Instance.getSourceOrTargetNodeByKey(artifact, "{TargetId}"));
				
		// Source and target can be any TraceableElement, and a null result is set as is.
		TraceableElement sourceComponent = (TraceableElement) getOrCreateModelElementFromArtifactId(SourceComponentID);
		TraceableElement targetComponent = (TraceableElement) getOrCreateModelElementFromArtifactId(TargetComponentID);
				
		funcExRealization.setSourceElement(sourceComponent);
		funcExRealization.setTargetElement(targetComponent);
					
		if (sourceComponent instanceof FunctionalExchange) {
			((FunctionalExchange)sourceComponent).getOwnedFunctionalExchangeRealizations().add(funcExRealization);
		}

		return funcExRealization;

	}
		

	/**
	 * The realization is always returned, but it is owned only when the source is an
	 * AbstractCapability.
	 */
	private ModelElement createAbstractCapabilityRealization(Artifact artifact) {

		if (artifact == null) {
			return null;
		}
		
		AbstractCapabilityRealization acr = InteractionFactory.eINSTANCE.createAbstractCapabilityRealization();
		String SourceComponentID = ModelElementsHelper.getCapellaIdFromUri(Srl2Helper.Instance.getSourceOrTargetNodeByKey(artifact, "{SourceId}"));
		String TargetComponentID = ModelElementsHelper.getCapellaIdFromUri(Srl2Helper.Instance.getSourceOrTargetNodeByKey(artifact, "{TargetId}"));
				
		TraceableElement sourceComponent = (TraceableElement) getOrCreateModelElementFromArtifactId(SourceComponentID);
		TraceableElement targetComponent = (TraceableElement) getOrCreateModelElementFromArtifactId(TargetComponentID);
				
		acr.setSourceElement(sourceComponent);
		acr.setTargetElement(targetComponent);
					
		if (sourceComponent instanceof AbstractCapability) {
			((AbstractCapability)sourceComponent).getOwnedAbstractCapabilityRealizations().add(acr);
		}

		return acr;

	}	
	
	/**
	 * Same placement rules as createSystemFunction, applied to the Physical Architecture folder
	 * and a root named "Root Physical Function".
	 */
	private ModelElement createPhysicalFunction(Artifact artifact) {

		PhysicalFunction function = null;

		PhysicalFunction theRoot = null;
		
		if (artifact != null) {

			PhysicalFunction newPhysicalFunction = PaFactory.eINSTANCE.createPhysicalFunction();
            
			if (artifact.getDescription() != null && !artifact.getDescription().isEmpty()) {
                newPhysicalFunction.setDescription(artifact.getDescription());
            }
			
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact,"Summary");
            if (theProperty != null) {
            	newPhysicalFunction.setSummary(theProperty.getValue());
            }
            
            EObject parent = getOwner(artifact);
            
            if (parent != null) {
            	if (parent instanceof PhysicalFunction) {
            		PhysicalFunction logicalFunction = (PhysicalFunction)parent;
            		logicalFunction.getOwnedFunctions().add(newPhysicalFunction);
            	} else if (parent instanceof PhysicalFunctionPkg) {
            		((PhysicalFunctionPkg)parent).getOwnedPhysicalFunctions().add(newPhysicalFunction);
            	}
            	else {
            		
            		if (parent instanceof PhysicalComponent) {
            			((PhysicalComponent)parent).getAllocatedFunctions().add(newPhysicalFunction);
            			((PhysicalComponent)parent).getAllocatedPhysicalFunctions().add(newPhysicalFunction);
            		}
            		
    	    		// Any exception is swallowed here too, so a failed lookup places the function
    	    		// directly in the folder.
    	    		try {
    	    			if (this.paPhysicalFunctionsFolder == null) {
    	    				this.paPhysicalFunctionsFolder =  (PhysicalFunctionPkg) ModelElementsHelper.GetOrCreateFunctionFolder(ModelElementsHelper.ArcadiaPackage.PHYSICAL_ARCHITECTURE,_rootModel);
    	    			}
    	    			
    	    			theRoot = (PhysicalFunction) this.paPhysicalFunctionsFolder.getOwnedPhysicalFunctions().stream().filter(element -> element.getName().equalsIgnoreCase("Root Physical Function")).findFirst().orElse(null);
    	    		} catch (Exception e)
    	    		{}
            		
    	    		// The folder is checked again because the lookup inside the try may have
    	    		// thrown before the field was set.
    	    		if (theRoot == null) {
    	    			if (this.paPhysicalFunctionsFolder == null) {
    	    				this.paPhysicalFunctionsFolder =  (PhysicalFunctionPkg) ModelElementsHelper.GetOrCreateFunctionFolder(ModelElementsHelper.ArcadiaPackage.PHYSICAL_ARCHITECTURE,_rootModel);
    	    			}
                		this.paPhysicalFunctionsFolder.getOwnedPhysicalFunctions().add(newPhysicalFunction);
    	    		} else {
    	    			theRoot.getOwnedFunctions().add(newPhysicalFunction);
    	    			
    	    		}
            		
            	}
            }
            else {
	    		try {
	    			if (this.paPhysicalFunctionsFolder == null) {
	    				this.paPhysicalFunctionsFolder =  (PhysicalFunctionPkg) ModelElementsHelper.GetOrCreateFunctionFolder(ModelElementsHelper.ArcadiaPackage.PHYSICAL_ARCHITECTURE,_rootModel);
	    			}
	    			
	    			theRoot = (PhysicalFunction) this.paPhysicalFunctionsFolder.getOwnedPhysicalFunctions().stream().filter(element -> element.getName().equalsIgnoreCase("Root Physical Function")).findFirst().orElse(null);
	    		} catch (Exception e)
	    		{}
        		
	    		if (theRoot == null) {
	    			if (this.paPhysicalFunctionsFolder == null) {
	    				this.paPhysicalFunctionsFolder =  (PhysicalFunctionPkg) ModelElementsHelper.GetOrCreateFunctionFolder(ModelElementsHelper.ArcadiaPackage.PHYSICAL_ARCHITECTURE,_rootModel);
	    			}
	    			this.paPhysicalFunctionsFolder.getOwnedPhysicalFunctions().add(newPhysicalFunction);
	    		} else {
	    			theRoot.getOwnedFunctions().add(newPhysicalFunction);
	    			
	    		}
            }
            
            function = newPhysicalFunction;
            
		}
    	        
		return function;
	}	
	
}
