package com.pellerel.capella.v22.crud;

import com.pellerel.capella.v22.constants.SysMLArtifactKeys;
import com.pellerel.capella.v22.helpers.ModelElementsHelper;
import com.pellerel.capella.v22.helpers.ModelElementsHelper.ArcadiaPackage;
import com.pellerel.capella.v22.helpers.Srl2Helper;
import com.pellerel.srl.model.Artifact;
import com.pellerel.srl.model.Property;
import org.eclipse.emf.ecore.EObject;
import org.polarsys.capella.common.data.modellingcore.AbstractType;
import org.polarsys.capella.common.data.modellingcore.AbstractTypedElement;
import org.polarsys.capella.common.data.modellingcore.ModelElement;
import org.polarsys.capella.core.data.capellamodeller.SystemEngineering;
import org.polarsys.capella.core.data.cs.Interface;
import org.polarsys.capella.core.data.ctx.Capability;
import org.polarsys.capella.core.data.ctx.CapabilityPkg;
import org.polarsys.capella.core.data.ctx.CtxFactory;
import org.polarsys.capella.core.data.ctx.SystemComponent;
import org.polarsys.capella.core.data.epbs.ConfigurationItem;
import org.polarsys.capella.core.data.information.AggregationKind;
import org.polarsys.capella.core.data.information.Association;
import org.polarsys.capella.core.data.information.InformationFactory;
import org.polarsys.capella.core.data.interaction.AbstractCapability;
import org.polarsys.capella.core.data.interaction.InstanceRole;
import org.polarsys.capella.core.data.interaction.InteractionFactory;
import org.polarsys.capella.core.data.interaction.Scenario;
import org.polarsys.capella.core.data.interaction.SequenceMessage;
import org.polarsys.capella.core.data.la.CapabilityRealization;
import org.polarsys.capella.core.data.la.CapabilityRealizationPkg;
import org.polarsys.capella.core.data.la.LaFactory;
import org.polarsys.capella.core.data.la.LogicalComponent;
import org.polarsys.capella.core.data.oa.OaFactory;
import org.polarsys.capella.core.data.oa.OperationalCapability;
import org.polarsys.capella.core.data.oa.OperationalCapabilityPkg;
import org.polarsys.capella.core.data.pa.PaFactory;
import org.polarsys.capella.core.data.pa.PhysicalComponent;
import org.polarsys.capella.core.data.pa.PhysicalComponentPkg;

/*
 * Creates Capella model elements from artifacts and attaches them to their
 * owners or to the matching capability folders.
 */
public class LogicalModelCreator {
    /**
     * Capability and structure folders are fetched or created on first use, then cached. Every
     * later element built by this instance goes into the same folder.
     */
    private OperationalCapabilityPkg oaOperationalCapabilitiesFolder;
    private CapabilityPkg ctxCapabilitiesFolder;
    private CapabilityRealizationPkg laCapabilitiesFolder;
    private CapabilityRealizationPkg paCapabilitiesFolder;
    private PhysicalComponentPkg paStructureFolder;
    private CapabilityRealizationPkg EPBSCapabilitiesFolder;
    /**
     * Folder lookups read this root. It must be set before any element needs a default folder,
     * otherwise the helper receives null.
     */
    private SystemEngineering _rootModel = null;

    /**
     * Builds a physical component from the artifact and always places it in the model. It returns
     * null only for a null artifact.
     */
    private ModelElement createPhysicalComponent(Artifact artifact) {
        ModelElement modelElement = null;
        if(artifact != null) {
            // define a new physical component
            PhysicalComponent newPhysicalComponent = PaFactory.eINSTANCE
                    .createPhysicalComponent();

            // set the description
            if(artifact.getDescription() != null
                    && artifact.getDescription() != "") {
                newPhysicalComponent.setDescription(artifact.getDescription());
            }

            //set the summary
            Property theProperty =
                    Srl2Helper.Instance.getDataByKey(artifact, "Summary");
            // Without a Summary entry the summary stays unset.
            if(theProperty != null) {
                newPhysicalComponent.setSummary(theProperty.getValue());
            }

            Property theElementType =
                    Srl2Helper.Instance.getDataByKey(artifact, "componentType");
            // Only the exact, case-sensitive value "Actor" marks the component as an actor. Any
            // other value, or no entry, leaves the default.
            if(theElementType != null
                    && theElementType.getValue().compareTo("Actor")
                    == 0) {
                // Set the type;
                newPhysicalComponent.setActor(true);
            }

            theElementType = Srl2Helper.Instance.getDataByKey(artifact,
                    "componentNature");

            // The human flag depends on the artifact type name, not on componentNature, and the
            // comparison ignores case. The artifact must have a type, or getType().getName()
            // throws.
            if(artifact.getType().getName()
                    .equalsIgnoreCase("SAS_LM_Actor")) {
                newPhysicalComponent.setHuman(true);
            }

            // Add the new physicalcomponent to the model.
            // If the artifact has a parent, add it there otherwise add it to the default
            // physical component package.
            EObject parent = getOwner(artifact);
            if(parent != null) {
                if(parent instanceof PhysicalComponent) {
                    PhysicalComponent parentPC = (PhysicalComponent) parent;
                    parentPC.getOwnedPhysicalComponents().add(newPhysicalComponent);
                } else if(parent instanceof PhysicalComponentPkg) {
                    PhysicalComponentPkg parentPCPkg =
                            (PhysicalComponentPkg) parent;
                    parentPCPkg.getOwnedPhysicalComponents().add(newPhysicalComponent);
                } else {
                    if(paStructureFolder == null) {
                        paStructureFolder =
                                (PhysicalComponentPkg) ModelElementsHelper.GetOrCreateStructurePkg(
                                        ArcadiaPackage.PHYSICAL_ARCHITECTURE,
                                        _rootModel);
                    }
                    paStructureFolder.getOwnedPhysicalComponents().add(newPhysicalComponent);
                }
            } else {
                if(paStructureFolder == null) {
                    paStructureFolder =
                            (PhysicalComponentPkg) ModelElementsHelper.GetOrCreateStructurePkg(
                                    ArcadiaPackage.PHYSICAL_ARCHITECTURE,
                                    _rootModel);
                }
                paStructureFolder.getOwnedPhysicalComponents().add(newPhysicalComponent);
            }

            // For a non-null artifact a component is always returned, because every path above
            // adds it to some container.
            modelElement = newPhysicalComponent;
        }

        return modelElement;
    }


    /**
     * Builds a Capella information property. It returns null when the artifact is null or when its
     * owner is not one of the feature-holding kinds handled below.
     */
    private ModelElement createProperty(Artifact artifact) {
        if(artifact == null) {
            return null;
        }

        ModelElement modelElement = null;
        // define a new property
        org.polarsys.capella.core.data.information.Property newProperty =
                InformationFactory.eINSTANCE.createProperty();

        // set the description
        if(artifact.getDescription() != null
                && artifact.getDescription() != "") {
            newProperty.setDescription(artifact.getDescription());
        }

        //set the summary
        Property theProperty =
                Srl2Helper.Instance.getDataByKey(artifact, "Summary");
        if(theProperty != null) {
            newProperty.setSummary(theProperty.getValue());
        }

        Property theDefaultName =
                Srl2Helper.Instance.getDataByKey(artifact, "defaultName");
        if(theDefaultName != null) {
            // set the name
            newProperty.setName(theDefaultName.getValue());
            // The artifact's own name is overwritten: it takes the defaultName value when present,
            // and the empty string otherwise. Later readers of this artifact see that name, not
            // the one it came with.
            artifact.setName(theDefaultName.getValue());
        } else {
            artifact.setName("");
        }

        // The type reference is resolved before the association and the owner. The referenced type
        // element may be created here if it does not exist yet.
        setAbstractTypeFromArtifactRepresentingType(artifact, newProperty);

        Property aggregationKindProperty =
                Srl2Helper.Instance.getDataByKey(artifact, "Aggregation_Kind");
        // The artifact must carry an Aggregation_Kind entry. Its value is upper-cased and must
        // then name an AggregationKind constant exactly, so "composite" becomes COMPOSITE. Any
        // other value makes valueOf throw IllegalArgumentException, and a missing entry fails
        // before that.
        String aggregationKind = aggregationKindProperty.getValue();
        newProperty.setAggregationKind(
                AggregationKind.valueOf(aggregationKind.toUpperCase()));

        String theAssociationReferenceId =
                Srl2Helper.Instance.GetIdFromSingletonProperty(artifact,
                        SysMLArtifactKeys.AssociationSingletonKey);

        // The referenced element must be an Association, or null. Anything else makes this cast
        // throw ClassCastException.
        Association Association1 =
                (Association) getOrCreateModelElementFromArtifactId(theAssociationReferenceId);
        if(Association1 != null) {
            // The property is added to the association's navigable members even when no owner
            // below accepts it. In that case the method still returns null.
            Association1.getNavigableMembers().add(newProperty);
        }

        EObject parent = getOwner(artifact);
        // Only the owner kinds listed here take the property. For any other owner, or none, the
        // property has no container and the method returns null.
        if(parent != null) {
            if(parent instanceof org.polarsys.capella.core.data.information.Class) {
                ((org.polarsys.capella.core.data.information.Class) parent).getOwnedFeatures().add(newProperty);
                modelElement = newProperty;
            } else if(parent instanceof Interface) {
                // Add the property to the interface
                Interface parentInterface = (Interface) parent;
                parentInterface.getOwnedFeatures().add(newProperty);
                modelElement = newProperty;
            } else if(parent instanceof SystemComponent) {
                // Add the property to the system component
                SystemComponent parentSystemComponent = (SystemComponent) parent;
                parentSystemComponent.getOwnedFeatures().add(newProperty);
                modelElement = newProperty;
            } else if(parent instanceof LogicalComponent) {
                // Add the property to the logical component
                LogicalComponent parentLogicalComponent =
                        (LogicalComponent) parent;
                parentLogicalComponent.getOwnedFeatures().add(newProperty);
                modelElement = newProperty;
            } else if(parent instanceof PhysicalComponent) {
                // Add the property to the physical component
                PhysicalComponent parentPhysicalComponent =
                        (PhysicalComponent) parent;
                parentPhysicalComponent.getOwnedFeatures().add(newProperty);
                modelElement = newProperty;
            } else if(parent instanceof ConfigurationItem) {
                // Add the property to the configuration item
                ConfigurationItem parentConfigurationItem =
                        (ConfigurationItem) parent;
                parentConfigurationItem.getOwnedFeatures().add(newProperty);
                modelElement = newProperty;
            } else if(parent instanceof Association) {
                // Add the property to the association
                Association parentAssociation = (Association) parent;
                parentAssociation.getOwnedMembers().add(newProperty);
                modelElement = newProperty;
            }
        }
        return modelElement;
    }

    /**
     * Sets the element's type from the artifact that its RepresentingType singleton property
     * points to.
     */
    private void setAbstractTypeFromArtifactRepresentingType(Artifact artifact,
            AbstractTypedElement modelElement) {
        String RepresentingTypeId =
                Srl2Helper.Instance.GetIdFromSingletonProperty(artifact,
                        SysMLArtifactKeys.RepresentingTypeSingletonKey);
        ModelElement RepresentingType =
                getOrCreateModelElementFromArtifactId(RepresentingTypeId);
        // The referenced element must be an AbstractType, or the cast throws ClassCastException.
        // With no referenced element, the typed element keeps its current type.
        if(RepresentingType != null) {
            ((AbstractTypedElement) modelElement).setAbstractType((AbstractType) RepresentingType);
        }
    }

    /**
     * Builds a scenario and hangs it under a capability. That is either the owning capability or a
     * new one made in the folder named by the artifact's namespace data.
     */
    private ModelElement createScenario(Artifact artifact) {
        ModelElement modelElement = null;
        boolean hasParent = false;
        if(artifact != null) {
            // define a new scenario
            Scenario newScenario = InteractionFactory.eINSTANCE.createScenario();

            // set the description
            if(artifact.getDescription() != null
                    && artifact.getDescription() != "") {
                newScenario.setDescription(artifact.getDescription());
            }

            //set the summary
            Property theProperty =
                    Srl2Helper.Instance.getDataByKey(artifact, "Summary");
            if(theProperty != null) {
                newScenario.setSummary(theProperty.getValue());
            }

            // Add the new scenario to the model.
            // If the artifact's parent is a capability, add it there; otherwise wrap it
            // in a new capability placed in the capability folder of its Arcadia package.
            EObject parent = getOwner(artifact);

            if(parent != null) {
                if(parent instanceof AbstractCapability) {
                    ((AbstractCapability) parent).getOwnedScenarios().add(newScenario);
                    
                    hasParent = true;
                } else {

                    String arcadiaPackage =
                            Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");
                    if(arcadiaPackage != null) {
                        // we have data that allows for putting the capability in the correct folder
                        switch (arcadiaPackage) {
                        // SA
                        case "System Analysis":
                            Capability newCapability =
                                    CtxFactory.eINSTANCE.createCapability();
                            newCapability.setName(artifact.getName());
                            newCapability.getOwnedScenarios().add(newScenario);

                            if(ctxCapabilitiesFolder == null) {
                                ctxCapabilitiesFolder =
                                        (CapabilityPkg) ModelElementsHelper.GetOrCreateCapabilitiesPkg(ArcadiaPackage.SYSTEM_ANALYSIS,
                                                this._rootModel);
                            }
                            ctxCapabilitiesFolder.getOwnedCapabilities().add(newCapability);

                            hasParent = true;
                            break;
                        // LA
                        case "Logical Architecture":
                            CapabilityRealization newCapabilityRealization =
                                    LaFactory.eINSTANCE.createCapabilityRealization();
                            newCapabilityRealization.setName(artifact.getName());
                            newCapabilityRealization.getOwnedScenarios().add(newScenario);
                            if(laCapabilitiesFolder == null) {
                                laCapabilitiesFolder =
                                        (CapabilityRealizationPkg) ModelElementsHelper.GetOrCreateCapabilitiesPkg(ArcadiaPackage.LOGICAL_ARCHITECTURE,
                                                this._rootModel);
                            }
                            laCapabilitiesFolder.getOwnedCapabilityRealizations().add(newCapabilityRealization);

                            hasParent = true;
                            break;
                        // PA
                        case "Physical Architecture":
                            CapabilityRealization newCapabilityRealization2 =
                                    LaFactory.eINSTANCE.createCapabilityRealization();
                            newCapabilityRealization2.setName(artifact.getName());
                            newCapabilityRealization2.getOwnedScenarios().add(newScenario);
                            if(paCapabilitiesFolder == null) {
                                paCapabilitiesFolder =
                                        (CapabilityRealizationPkg) ModelElementsHelper.GetOrCreateCapabilitiesPkg(ArcadiaPackage.PHYSICAL_ARCHITECTURE,
                                                this._rootModel);
                            }
                            paCapabilitiesFolder.getOwnedCapabilityRealizations().add(newCapabilityRealization2);

                            hasParent = true;
                            break;
                        // EPBS
                        case "EPBS Architecture":
                            CapabilityRealization newCapabilityRealization3 =
                                    LaFactory.eINSTANCE.createCapabilityRealization();
                            newCapabilityRealization3.setName(artifact.getName());
                            newCapabilityRealization3.getOwnedScenarios().add(newScenario);
                            if(EPBSCapabilitiesFolder == null) {
                                EPBSCapabilitiesFolder =
                                        (CapabilityRealizationPkg) ModelElementsHelper.GetOrCreateCapabilitiesPkg(ArcadiaPackage.EPBS,
                                                this._rootModel);
                            }
                            EPBSCapabilitiesFolder.getOwnedCapabilityRealizations().add(newCapabilityRealization3);

                            hasParent = true;
                            break;
                        // OA
                        case "Operational Analysis":
                            OperationalCapability newCapability2 =
                                    OaFactory.eINSTANCE.createOperationalCapability();
                            newCapability2.setName(artifact.getName());
                            newCapability2.getOwnedScenarios().add(newScenario);
                            if(oaOperationalCapabilitiesFolder == null) {
                                oaOperationalCapabilitiesFolder =
                                        (OperationalCapabilityPkg) ModelElementsHelper.GetOrCreateCapabilitiesPkg(ArcadiaPackage.OPERATIONAL_ANALYSIS,
                                                this._rootModel);
                            }
                            oaOperationalCapabilitiesFolder.getOwnedOperationalCapabilities().add(newCapability2);

                            hasParent = true;
                        // The Operational Analysis case has no break and falls into default, which
                        // does nothing, so the result matches the other cases.
                        default:
                        // do nothing
                        }
                    } else {
                        // default to putting it in the LA capabilities folder
                        CapabilityRealization newCapabilityRealization =
                                LaFactory.eINSTANCE.createCapabilityRealization();
                        newCapabilityRealization.setName(artifact.getName());
                        newCapabilityRealization.getOwnedScenarios().add(newScenario);
                        if(laCapabilitiesFolder == null) {
                            laCapabilitiesFolder =
                                    (CapabilityRealizationPkg) ModelElementsHelper.GetOrCreateCapabilitiesPkg(ArcadiaPackage.LOGICAL_ARCHITECTURE,
                                            this._rootModel);
                        }
                        laCapabilitiesFolder.getOwnedCapabilityRealizations().add(newCapabilityRealization);

                        hasParent = true;
                    }
                }
            } else {
                String arcadiaPackage =
                        Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");
                if(arcadiaPackage != null) {
                    // we have data that allows for putting the capability in the correct folder
                    switch (arcadiaPackage) {
                    // SA
                    case "System Analysis":
                        Capability newCapability =
                                CtxFactory.eINSTANCE.createCapability();
                        newCapability.setName(artifact.getName());
                        newCapability.getOwnedScenarios().add(newScenario);
                        if(ctxCapabilitiesFolder == null) {
                            ctxCapabilitiesFolder =
                                    (CapabilityPkg) ModelElementsHelper.GetOrCreateCapabilitiesPkg(ArcadiaPackage.SYSTEM_ANALYSIS,
                                            this._rootModel);
                        }
                        ctxCapabilitiesFolder.getOwnedCapabilities().add(newCapability);

                        hasParent = true;
                        break;
                    // LA
                    case "Logical Architecture":
                        CapabilityRealization newCapabilityRealization2 =
                                LaFactory.eINSTANCE.createCapabilityRealization();
                        newCapabilityRealization2.setName(artifact.getName());
                        newCapabilityRealization2.getOwnedScenarios().add(newScenario);
                        if(laCapabilitiesFolder == null) {
                            laCapabilitiesFolder =
                                    (CapabilityRealizationPkg) ModelElementsHelper.GetOrCreateCapabilitiesPkg(ArcadiaPackage.LOGICAL_ARCHITECTURE,
                                            this._rootModel);
                        }
                        laCapabilitiesFolder.getOwnedCapabilityRealizations().add(newCapabilityRealization2);

                        hasParent = true;
                        break;
                    // PA
                    case "Physical Architecture":
                        CapabilityRealization newCapabilityRealization3 =
                                LaFactory.eINSTANCE.createCapabilityRealization();
                        newCapabilityRealization3.setName(artifact.getName());
                        newCapabilityRealization3.getOwnedScenarios().add(newScenario);
                        if(paCapabilitiesFolder == null) {
                            paCapabilitiesFolder =
                                    (CapabilityRealizationPkg) ModelElementsHelper.GetOrCreateCapabilitiesPkg(ArcadiaPackage.PHYSICAL_ARCHITECTURE,
                                            this._rootModel);
                        }
                        paCapabilitiesFolder.getOwnedCapabilityRealizations().add(newCapabilityRealization3);

                        hasParent = true;
                        break;
                    // EPBS
                    case "EPBS Architecture":
                        CapabilityRealization newCapabilityRealization4 =
                                LaFactory.eINSTANCE.createCapabilityRealization();
                        newCapabilityRealization4.setName(artifact.getName());
                        newCapabilityRealization4.getOwnedScenarios().add(newScenario);
                        if(EPBSCapabilitiesFolder == null) {
                            EPBSCapabilitiesFolder =
                                    (CapabilityRealizationPkg) ModelElementsHelper.GetOrCreateCapabilitiesPkg(ArcadiaPackage.EPBS,
                                            this._rootModel);
                        }
                        EPBSCapabilitiesFolder.getOwnedCapabilityRealizations().add(newCapabilityRealization4);

                        hasParent = true;
                        break;
                    // OA
                    case "Operational Analysis":
                        OperationalCapability newCapability5 =
                                OaFactory.eINSTANCE.createOperationalCapability();
                        newCapability5.setName(artifact.getName());
                        newCapability5.getOwnedScenarios().add(newScenario);
                        if(oaOperationalCapabilitiesFolder == null) {
                            oaOperationalCapabilitiesFolder =
                                    (OperationalCapabilityPkg) ModelElementsHelper.GetOrCreateCapabilitiesPkg(ArcadiaPackage.OPERATIONAL_ANALYSIS,
                                            this._rootModel);
                        }
                        oaOperationalCapabilitiesFolder.getOwnedOperationalCapabilities().add(newCapability5);

                        hasParent = true;
                    // Same as the other switch: this falls into default, which does nothing.
                    default:
                    // do nothing
                    }
                } else {
                    // default to putting it in the LA capabilities folder
                    CapabilityRealization newCapabilityRealization =
                            LaFactory.eINSTANCE.createCapabilityRealization();
                    newCapabilityRealization.setName(artifact.getName());
                    newCapabilityRealization.getOwnedScenarios().add(newScenario);
                    if(laCapabilitiesFolder == null) {
                        laCapabilitiesFolder =
                                (CapabilityRealizationPkg) ModelElementsHelper.GetOrCreateCapabilitiesPkg(ArcadiaPackage.LOGICAL_ARCHITECTURE,
                                        this._rootModel);
                    }
                    laCapabilitiesFolder.getOwnedCapabilityRealizations().add(newCapabilityRealization);

                    hasParent = true;
                }

            }
            // Only a scenario that was placed under a capability is returned. A scenario that
            // stayed detached, because of an unmatched Arcadia package name, yields null.
            if(hasParent) {
                modelElement = newScenario;
            }

        }

        return modelElement;
    }

    /**
     * Builds a sequence message that only scenarios may own.
     */
    private ModelElement createSequenceMessage(Artifact artifact) {
        ModelElement modelElement = null;
        if(artifact != null) {
            // define a new sequence message
            SequenceMessage newSequenceMessage =
                    InteractionFactory.eINSTANCE.createSequenceMessage();

            // set the description
            if(artifact.getDescription() != null
                    && artifact.getDescription() != "") {
                newSequenceMessage.setDescription(artifact.getDescription());
            }

            //set the summary
            Property theProperty =
                    Srl2Helper.Instance.getDataByKey(artifact, "Summary");
            if(theProperty != null) {
                newSequenceMessage.setSummary(theProperty.getValue());
            }

            // Add the new sequence message to the model.
            // It is only added when the artifact's parent is a scenario.
            EObject parent = getOwner(artifact);
            // When the owner is missing or not a scenario, the message is built but never
            // attached, and null is returned.
            if(parent != null) {
                if(parent instanceof Scenario) {
                    ((Scenario) parent).getOwnedMessages().add(newSequenceMessage);
                    modelElement = newSequenceMessage;
                }
            } 
           
        }

        return modelElement;
    }

    /**
     * Builds an instance role that only scenarios may own.
     */
    private ModelElement createInstanceRole(Artifact artifact) {
        ModelElement modelElement = null;
        if(artifact != null) {
            // define a new Instance Role
            InstanceRole newInstanceRole =
                    InteractionFactory.eINSTANCE.createInstanceRole();

            // set the description
            if(artifact.getDescription() != null
                    && artifact.getDescription() != "") {
                newInstanceRole.setDescription(artifact.getDescription());
            }

            //set the summary
            Property theProperty =
                    Srl2Helper.Instance.getDataByKey(artifact, "Summary");
            if(theProperty != null) {
                newInstanceRole.setSummary(theProperty.getValue());
            }

            // Add the new instance role to the model.
            // It is only added when the artifact's parent is a scenario.
            EObject parent = getOwner(artifact);
            // When the owner is missing or not a scenario, the role is built but never attached,
            // and null is returned.
            if(parent != null) {
                if(parent instanceof Scenario) {
                    ((Scenario) parent).getOwnedInstanceRoles().add(newInstanceRole);
                    modelElement = newInstanceRole;
                }
            }

        }

        return modelElement;
    }
}
