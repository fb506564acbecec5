package com.pellerel.capella.v22.crud;
import com.pellerel.capella.v22.helpers.ModelElementsHelper;
import com.pellerel.capella.v22.helpers.Srl2Helper;
import com.pellerel.srl.model.Artifact;
import com.pellerel.srl.model.Property;
import org.eclipse.emf.ecore.EObject;
import org.polarsys.capella.common.data.modellingcore.ModelElement;
import org.polarsys.capella.core.data.capellamodeller.SystemEngineering;
import org.polarsys.capella.core.data.information.Collection;
import org.polarsys.capella.core.data.information.CollectionValue;
import org.polarsys.capella.core.data.information.DataPkg;
import org.polarsys.capella.core.data.information.ExchangeItemElement;
import org.polarsys.capella.core.data.information.ExchangeItemInstance;
import org.polarsys.capella.core.data.information.Parameter;
import org.polarsys.capella.core.data.information.communication.Message;
import org.polarsys.capella.core.data.information.communication.impl.ExceptionImpl;
import org.polarsys.capella.core.data.information.datatype.BooleanType;
import org.polarsys.capella.core.data.information.datatype.DataType;
import org.polarsys.capella.core.data.information.datatype.Enumeration;
import org.polarsys.capella.core.data.information.datatype.NumericType;
import org.polarsys.capella.core.data.information.datatype.PhysicalQuantity;
import org.polarsys.capella.core.data.information.datatype.StringType;
import org.polarsys.capella.core.data.information.datavalue.BinaryExpression;
import org.polarsys.capella.core.data.information.datavalue.BinaryOperator;
import org.polarsys.capella.core.data.information.datavalue.DatavalueFactory;
import org.polarsys.capella.core.data.information.datavalue.EnumerationLiteral;
import org.polarsys.capella.core.data.information.datavalue.UnaryExpression;
import org.polarsys.capella.core.data.information.datavalue.ValuePart;

/*******************************************************************************
 * 
 * CAPELLA FOR SRL LOGICAL MODEL
 * ===============
 * 
 * LogicalModelCreator - Class reponsible of the creation of Logical model Capella Model elements.
******************************************************************************/
public class LogicalModelCreator
{

    /**
     * Data folders for each Arcadia layer. They are fetched on first use in the fallback below and
     * reused afterwards, so repeated calls do not look the folder up again.
     */
    private DataPkg oaDataFolder;
    private DataPkg ctxDataFolder;
    private DataPkg laDataFolder;
    private DataPkg paDataFolder;
    private DataPkg EPBSDataFolder;
    /**
     * Passed unchanged to GetOrCreatDataFolder whenever a layer folder is first needed.
     */
    private SystemEngineering _rootModel = null;


    /**
     * Builds a Capella BinaryExpression from an SRL artifact and attaches it to the owner returned
     * by getOwner, or to a layer data folder when no owner branch applies. It returns the new
     * expression only when an owner branch handled it. It returns null for a null artifact and for
     * every data-folder placement, even though the expression was created and stored there.
     */
    private ModelElement createBinaryExpression(Artifact artifact)
    {
        ModelElement result = null;
        
        if(artifact != null)
        {
            BinaryExpression live = DatavalueFactory.eINSTANCE.createBinaryExpression();
            
            // The artifact's own name is always overwritten here, so callers see the changed name
            // on the artifact after this call.
            Property ArtifactDefaultName = Srl2Helper.Instance.getDataByKey(artifact, "defaultName");
            if (ArtifactDefaultName != null)
            {
                artifact.setName(ArtifactDefaultName.getValue());
            }
            else
            {
                // Without a defaultName property, both the artifact and the expression are named
                // with a single space.
                artifact.setName(" ");
            }

            live.setName(artifact.getName());

           if(artifact.getDescription() != null && artifact.getDescription() != "")
           {
                live.setDescription(artifact.getDescription());
           }         

            Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
            if (theProperty != null) {
                live.setSummary(theProperty.getValue());
            }

            // The owner's runtime type alone decides where the expression is stored. The
            // CompositionKind property only picks a slot within that owner.
            EObject aParent = this.getOwner(artifact);
            boolean bDone = false;

            //Determine if this part of the composition of its parent
            String CompositionKind = null;
            // A null CompositionKind means "no named slot". Several owner branches treat that as
            // "add to the owner's list of values" instead.
            Property ArtProp = Srl2Helper.Instance.getDataByKey(artifact, "CompositionKind");
            if(ArtProp != null && ArtProp.getValue() != null)
            {
                CompositionKind = ArtProp.getValue();
            }

            ArtProp = Srl2Helper.Instance.getDataByKey(artifact, "operator");
            if(ArtProp != null)
            {
                // Any operator name not listed below leaves ADD in place. A present operator
                // property with a null value throws NullPointerException when the switch runs.
                org.polarsys.capella.core.data.information.datavalue.BinaryOperator e_result = BinaryOperator.ADD;
                switch(ArtProp.getValue())
                {
                    case "ADD": e_result= BinaryOperator.ADD; break;
                    case "AND": e_result= BinaryOperator.AND; break;
                    case "DIV": e_result= BinaryOperator.DIV; break;
                    case "EQU": e_result= BinaryOperator.EQU; break;
                    case "IOR": e_result= BinaryOperator.IOR; break;
                    case "MAX": e_result= BinaryOperator.MAX; break;
                    case "MIN": e_result= BinaryOperator.MIN; break;
                    case "MUL": e_result= BinaryOperator.MUL; break;
                    case "POW": e_result= BinaryOperator.POW; break;
                    case "SUB": e_result= BinaryOperator.SUB; break;
                    case "XOR": e_result= BinaryOperator.XOR; break;
                    // UNSET is the only operator that also copies the UnparsedExpression text.
                    case "UNSET":
                        e_result= BinaryOperator.UNSET; 
                        ArtProp = Srl2Helper.Instance.getDataByKey(artifact, "UnparsedExpression");
                        if(ArtProp != null)
                        {
                            live.setUnparsedExpression(ArtProp.getValue());
                        }
                        break;
                    default: 
                        break;
                }
                // When the artifact has no operator property, the operator is never set and keeps
                // the factory default.
                live.setOperator(e_result);
            }

            // The first matching instanceof test wins, so reordering these tests changes where
            // values land. A non-null CompositionKind is required for BinaryExpression,
            // ExchangeItemElement, ExchangeItemInstance and Property owners. Their compareTo call
            // and switches throw NullPointerException on null.
            if(aParent != null)
            {
                if(aParent instanceof DataType)
                {
                    if(CompositionKind == null)
                    {
                        ((DataType)aParent).getOwnedDataValues().add(live);
                    }
                    else
                    {
                        // When a slot is named, the owner type selects the valid kinds.
                        // PhysicalQuantity is tested ahead of NumericType so its own branch is
                        // taken. A BooleanType owner always receives the default value, whatever
                        // the kind is.
                        if(aParent instanceof PhysicalQuantity)
                        {
                            // A kind not listed here attaches the expression nowhere. The branch
                            // still returns it and marks it done, so the layer fallback is
                            // skipped.
                            switch(CompositionKind)
                            {
                                // These single-valued setters replace any value the owner already
                                // held in that slot.
                                case "default":
                                    ((PhysicalQuantity)aParent).setOwnedDefaultValue(live);
                                    break;
                                case "null":
                                    ((PhysicalQuantity)aParent).setOwnedNullValue(live);
                                    break;
                                case "max":
                                    ((PhysicalQuantity)aParent).setOwnedMaxValue(live);
                                    break;
                                case "min":
                                    ((PhysicalQuantity)aParent).setOwnedMinValue(live);
                                    break;
                                default:
                                    break;
                            }
                        }
                        else if(aParent instanceof StringType)
                        {
                            switch(CompositionKind)
                            {
                                case "default":
                                    ((StringType)aParent).setOwnedDefaultValue(live);
                                    break;
                                case "null":
                                    ((StringType)aParent).setOwnedNullValue(live);
                                    break;
                                case "minLength":
                                    ((StringType)aParent).setOwnedMinLength(live);
                                    break;
                                case "maxLength":
                                    ((StringType)aParent).setOwnedMaxLength(live);
                                    break;
                                default:
                                    break;
                            }
                        }
                        else if(aParent instanceof NumericType)
                        {
                            switch(CompositionKind)
                            {
                                case "default":
                                    ((NumericType)aParent).setOwnedDefaultValue(live);
                                    break;
                                case "null":
                                    ((NumericType)aParent).setOwnedNullValue(live);
                                    break;
                                case "max":
                                    ((NumericType)aParent).setOwnedMaxValue(live);
                                    break;
                                case "min":
                                    ((NumericType)aParent).setOwnedMinValue(live);
                                    break;
                                default:
                                    break;
                            }
                        }
                        else if(aParent instanceof BooleanType)
                        {
                            ((BooleanType)aParent).setOwnedDefaultValue(live);
                        }
                        else if(aParent instanceof Enumeration)
                        {
                            switch(CompositionKind)
                            {
                                case "default":
                                    ((Enumeration)aParent).setOwnedDefaultValue(live);
                                    break;
                                case "null":
                                    ((Enumeration)aParent).setOwnedNullValue(live);
                                    break;
                                case "max":
                                    ((Enumeration)aParent).setOwnedMaxValue(live);
                                    break;
                                case "min":
                                    ((Enumeration)aParent).setOwnedMinValue(live);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                    // Result and done flag are set even when no slot matched, so the caller cannot
                    // tell an unattached expression from an attached one.
                    result = live;
                    bDone = true;
                }
                else if(aParent instanceof DataPkg)
                {
                    ((DataPkg)aParent).getOwnedDataValues().add(live);
                    bDone = true;
                    result = live;
                }
                else if(aParent instanceof ValuePart)
                {
                    ((ValuePart)aParent).setOwnedValue(live);
                    bDone = true;
                    result = live;
                }
                else if(aParent instanceof Collection)
                {
                    if(CompositionKind == null)
                    {
                        ((Collection)aParent).getOwnedDataValues().add(live);
                    }
                    else
                    {
                        // "default" and "null" share the same case and both store the owner's null
                        // value.
                        switch(CompositionKind)
                        {
                            case "default":
                            case "null":
                                ((Collection)aParent).setOwnedNullValue(live);
                                break;
                            case "minLength":
                                ((Collection)aParent).setOwnedMinLength(live);
                                break;
                            case "maxLength":
                                ((Collection)aParent).setOwnedMaxLength(live);
                                break;
                            case "maxCard":
                                ((Collection)aParent).setOwnedMaxCard(live);
                                break;
                            case "minCard":
                                ((Collection)aParent).setOwnedMinCard(live);
                                break;
                            case "max":
                                ((Collection)aParent).setOwnedMaxValue(live);
                                break;
                            case "min":
                                ((Collection)aParent).setOwnedNullValue(live);
                                break;
                            default:
                                break;
                        }
                    }
                    result = live;
                    bDone = true;
                }
                else if(aParent instanceof CollectionValue)
                {
                    // For a CollectionValue, any non-null CompositionKind selects the default
                    // element. The kind's actual text is never examined.
                    if(CompositionKind == null)
                    {
                        ((CollectionValue)aParent).getOwnedElements().add(live);
                    }
                    else
                    {
                        ((CollectionValue)aParent).setOwnedDefaultElement(live);
                    }
                    result = live;
                    bDone = true;
                }
                else if(aParent instanceof BinaryExpression)
                {
                    //RE: left - Target : right
                    if(CompositionKind.compareTo("leftOperand") == 0)
                    {
                        ((BinaryExpression)aParent).setOwnedLeftOperand(live);
                    }
                    else
                    {
                        ((BinaryExpression)aParent).setOwnedRightOperand(live);
                    }
                    result = live;
                    bDone = true;
                }
                else if(aParent instanceof UnaryExpression)
                {
                  //RE: operand - Target : target
                    ((UnaryExpression)aParent).setOwnedOperand(live);
                    result = live;
                    bDone = true;
                }
                else if(aParent instanceof org.polarsys.capella.core.data.information.Class)
                {
                  //RE: ownedValue - Target : owner
                  ((org.polarsys.capella.core.data.information.Class)aParent).getOwnedDataValues().add(live);
                    result = live;
                    bDone = true;
                }
                else if(aParent instanceof ExchangeItemElement)
                {
                    // Switching on a null String throws NullPointerException. The same holds for
                    // the ExchangeItemInstance and Property switches below.
                    switch(CompositionKind)
                    {
                        case "default":
                            ((ExchangeItemElement)aParent).setOwnedDefaultValue(live);
                            break;
                        case "null":
                            ((ExchangeItemElement)aParent).setOwnedNullValue(live);
                            break;
                        case "minLength":
                            ((ExchangeItemElement)aParent).setOwnedMinLength(live);
                            break;
                        case "maxLength":
                            ((ExchangeItemElement)aParent).setOwnedMaxLength(live);
                            break;
                        case "maxCard":
                            ((ExchangeItemElement)aParent).setOwnedMaxCard(live);
                            break;
                        case "minCard":
                            ((ExchangeItemElement)aParent).setOwnedMinCard(live);
                            break;
                        case "max":
                            ((ExchangeItemElement)aParent).setOwnedMaxValue(live);
                            break;
                        case "min":
                            ((ExchangeItemElement)aParent).setOwnedMinValue(live);
                            break;
                        default:
                            break;
                    }
                    result = live;
                    bDone = true;
                }
                else if(aParent instanceof ExchangeItemInstance)
                {
                    switch(CompositionKind)
                    {
                        case "default":
                            ((ExchangeItemInstance)aParent).setOwnedDefaultValue(live);
                            break;
                        case "null":
                            ((ExchangeItemInstance)aParent).setOwnedNullValue(live);
                            break;
                        case "minLength":
                            ((ExchangeItemInstance)aParent).setOwnedMinLength(live);
                            break;
                        case "maxLength":
                            ((ExchangeItemInstance)aParent).setOwnedMaxLength(live);
                            break;
                        case "maxCard":
                            ((ExchangeItemInstance)aParent).setOwnedMaxCard(live);
                            break;
                        case "minCard":
                            ((ExchangeItemInstance)aParent).setOwnedMinCard(live);
                            break;
                        case "max":
                            ((ExchangeItemInstance)aParent).setOwnedMaxValue(live);
                            break;
                        case "min":
                            ((ExchangeItemInstance)aParent).setOwnedMinValue(live);
                            break;
                        default:
                            break;
                    }
                    result = live;
                    bDone = true;
                }
                else if(aParent instanceof org.polarsys.capella.core.data.information.Property)
                {
                    switch(CompositionKind)
                    {
                        case "default":
                            ((org.polarsys.capella.core.data.information.Property)aParent).setOwnedDefaultValue(live);
                            break;
                        case "null":
                            ((org.polarsys.capella.core.data.information.Property)aParent).setOwnedNullValue(live);
                            break;
                        case "minLength":
                            ((org.polarsys.capella.core.data.information.Property)aParent).setOwnedMinLength(live);
                            break;
                        case "maxLength":
                            ((org.polarsys.capella.core.data.information.Property)aParent).setOwnedMaxLength(live);
                            break;
                        case "maxCard":
                            ((org.polarsys.capella.core.data.information.Property)aParent).setOwnedMaxCard(live);
                            break;
                        case "minCard":
                            ((org.polarsys.capella.core.data.information.Property)aParent).setOwnedMinCard(live);
                            break;
                        case "max":
                            ((org.polarsys.capella.core.data.information.Property)aParent).setOwnedMaxValue(live);
                            break;
                        case "min":
                            ((org.polarsys.capella.core.data.information.Property)aParent).setOwnedMinValue(live);
                            break;
                        default:
                            break;
                    }
                    result = live;
                    bDone = true;
                }
                else if(aParent instanceof Message)
                {
                    //RE: ownedValue - Target : owner
                    ((Message)aParent).getOwnedDataValues().add(live);
                        result = live;
                        bDone = true;
                }
                else if(aParent instanceof ExceptionImpl)
                {
                    //RE: ownedValue - Target : owner
                    ((ExceptionImpl)aParent).getOwnedDataValues().add(live);
                        result = live;
                        bDone = true;
                }
                else if(aParent instanceof EnumerationLiteral)
                {
                    //RE: domainValue - Target : ownedLiteral
                    ((EnumerationLiteral)aParent).setDomainValue(live);
                    result = live;
                    bDone = true;
                }
                else if(aParent instanceof Parameter)
                {
                    // Without a kind, the first value goes to rate and every later one goes to
                    // probability. A third value replaces the second.
                    if(CompositionKind == null)
                    {
                        //RE:When needed - target : owner
                        if(((Parameter)aParent).getRate() == null)
                        {
                            ((Parameter)aParent).setRate(live);
                        }
                        else
                        {
                            ((Parameter)aParent).setProbability(live);
                        }
                    }
                    else
                    {
                        switch(CompositionKind)
                        {
                            case "default":
                                ((Parameter)aParent).setOwnedDefaultValue(live);
                                break;
                            case "null":
                                ((Parameter)aParent).setOwnedNullValue(live);     
                                break;
                            case "minLength":
                                ((Parameter)aParent).setOwnedMinLength(live);    
                                break;
                            case "maxLength":
                                ((Parameter)aParent).setOwnedMaxLength(live);                            
                                break;
                            case "maxCard":
                                ((Parameter)aParent).setOwnedMaxCard(live);                                   
                                break;
                            case "minCard":
                                ((Parameter)aParent).setOwnedMinCard(live);                                   
                                break;
                            case "max":
                                ((Parameter)aParent).setOwnedMaxValue(live);                                   
                                break;
                            case "min":
                                ((Parameter)aParent).setOwnedMinValue(live);                                   
                                break;
                            default:
                                break;
                        }
                    }

                    result = live;
                    bDone = true;
                }
            }

            // Reached when there is no owner, or when the owner's type matched none of the
            // branches above. The expression is then stored in a layer data folder.
            if(!bDone){
                //Here we should check the Arcadia layer which is mentionned by the artifact
                String TYPE_LogicalNameSpace = Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");
                // The layer is chosen by the exact text of TYPE_LogicalNameSpace_InSource. Case
                // and spacing must match the labels below.
                if(TYPE_LogicalNameSpace != null)
                {
                    switch(TYPE_LogicalNameSpace)
                    {
                        case "System Analysis": {
                            // The folder is looked up or created once per layer, then cached in
                            // the field.
                            if(ctxDataFolder == null)
                            {
                                ctxDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS,_rootModel);
                            }

                            ctxDataFolder.getOwnedDataValues().add(live);
                            bDone = true;
                            } break;
                        case "Logical Architecture": {
                            if(laDataFolder == null)
                            {
                                laDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE,_rootModel);
                            }

                            laDataFolder.getOwnedDataValues().add(live);
                            bDone = true;
                            } break;
                        case "Physical Architecture": {
                            if(paDataFolder == null)
                            {
                                paDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.PHYSICAL_ARCHITECTURE,_rootModel);
                            }

                            paDataFolder.getOwnedDataValues().add(live);
                            bDone = true;
                            } break;
                        case "EPBS Architecture": {
                            if(EPBSDataFolder == null)
                            {
                                EPBSDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.EPBS,_rootModel);
                            }

                            EPBSDataFolder.getOwnedDataValues().add(live);
                            bDone = true;
                            } break;
                        case "Operational Analysis": {
                            if(oaDataFolder == null)
                            {
                                oaDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS,_rootModel);
                            }

                            oaDataFolder.getOwnedDataValues().add(live);
                            bDone = true;
                            } break;
                        // An unrecognised layer name stores the expression nowhere and leaves
                        // bDone false.
                        default: break;
                    }
                }
                else
                {
                    //By default : LA
                    if(laDataFolder == null)
                    {
                        // With no layer given at all, the expression goes to the Logical
                        // Architecture data folder.
                        laDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE,_rootModel);
                    }

                    laDataFolder.getOwnedDataValues().add(live);
                    bDone = true;
                }
            }
        }
        // Null here also covers expressions placed in a layer folder. A null return therefore does
        // not mean nothing was created.
        return result;
    }

}
