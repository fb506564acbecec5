package com.pellerel.capella.v22.crud;

import com.pellerel.capella.v22.constants.ArcadiaDefaultNames;
import com.pellerel.capella.v22.helpers.Srl2Helper;
import com.pellerel.srl.model.Artifact;
import com.pellerel.srl.model.ArtifactType;
import com.pellerel.srl.model.Property;
import org.polarsys.capella.common.data.activity.ActivityNode;
import org.polarsys.capella.common.data.modellingcore.AbstractNamedElement;
import org.polarsys.capella.common.data.modellingcore.ModelElement;
import org.polarsys.capella.common.data.modellingcore.TraceableElement;
import org.polarsys.capella.core.data.capellacore.NamedElement;
import org.polarsys.capella.core.data.ctx.SystemFunction;
import org.polarsys.capella.core.data.fa.FunctionRealization;
import org.polarsys.capella.core.data.fa.FunctionalChainInvolvementFunction;
import org.polarsys.capella.core.data.fa.FunctionalChainInvolvementLink;
import org.polarsys.capella.core.data.fa.FunctionalExchange;
import org.polarsys.capella.core.data.fa.FunctionalExchangeRealization;
import org.polarsys.capella.core.data.information.AggregationKind;
import org.polarsys.capella.core.data.information.Association;
import org.polarsys.capella.core.data.information.ExchangeItemElement;
import org.polarsys.capella.core.data.information.datavalue.LiteralNumericValue;
import org.polarsys.capella.core.data.interaction.AbstractCapabilityRealization;
import org.polarsys.capella.core.data.oa.EntityOperationalCapabilityInvolvement;

/**
 * Fills SRL artifacts from Capella model elements. Each create method writes into the Artifact it
 * is given rather than returning a new one. Links between elements are kept as "{SourceId}" and
 * "{TargetId}" properties holding the model ids of the two ends.
 */
public class LogicalModelParser 
{
	/**
	 * Severity passed to WritteInLog. Error is used when cardinalities cannot be read; element
	 * processing logs Information.
	 */
	enum TypeOfEntry
	{
		Information,
		Warning,
		Error
	}	
	
	/**
	 * Names an involvement after its involved element and records both ends by id. The involved
	 * element must be a NamedElement or null, because of the cast below.
	 */
	private void createEntityOperationalCapabilityInvolvementAsSRLArtifact(EntityOperationalCapabilityInvolvement e, Artifact elementArt)
	{
		ModelElement source = e.getInvolver();
		
		ModelElement target = (NamedElement) e.getInvolved();
		
		// Both ends are recorded only when both are present. An involvement with one missing end
		// gets neither id.
		if ((source!=null) && (target!=null))
		{
			elementArt.AddProperty(new Property("{SourceId}", source.getId()));
			elementArt.AddProperty(new Property("{TargetId}", target.getId()));
		}
		
	    EntityOperationalCapabilityInvolvement theEntityOperationalCapabilityInvolvement = e;
		
		String DefaultName = ArcadiaDefaultNames.EntityOperationalCapabilityInvolvementDefaultName;
		if ((target!=null) && (target instanceof NamedElement))
		{
			// The suffix begins with "to " and adds no leading space. Any separator has to come
			// from the default name constant.
			DefaultName+= "to "+ ((NamedElement)  target).getName();
		}
		elementArt.setName(DefaultName);				
		elementArt.setDescription(theEntityOperationalCapabilityInvolvement.getDescription());		
		elementArt.AddProperty(new Property("Summary",theEntityOperationalCapabilityInvolvement.getSummary()));		
		SetTypeInSourceForSrlElement(elementArt,"EntityOperationalCapabilityInvolvement");
		WritteInLog("Processing EntityOperationalCapabilityInvolvement id:" + theEntityOperationalCapabilityInvolvement.getId() +  " name: " + theEntityOperationalCapabilityInvolvement.getLabel() + " Description: " + theEntityOperationalCapabilityInvolvement.getDescription(), TypeOfEntry.Information);		
	}
	
	
	/**
	 * The involved element must be a non-null NamedElement. It supplies both the artifact name and
	 * the RepresentingType id.
	 */
	private void createFunctionalChainInvolvementFunctionAsSRLArtifact(FunctionalChainInvolvementFunction theFunctionalChainInvolvementFunction, Artifact elementArt)
	{
		ArtifactType elementType=new ArtifactType("Call Behavior Action");
		elementArt.setType(elementType);
		
		elementArt.setDescription(theFunctionalChainInvolvementFunction.getDescription());
		elementArt.AddProperty(new Property("Summary",theFunctionalChainInvolvementFunction.getSummary()));

		NamedElement representingtype = (NamedElement) theFunctionalChainInvolvementFunction.getInvolved();
		elementArt.setName("[Functional Chain Involvement Function] " + representingtype.getName());
		elementArt.AddProperty(new Property("RepresentingType",  representingtype.getId()));
    	
    	SetTypeInSourceForSrlElement(elementArt,"FunctionalChainInvolvementFunction");
		WritteInLog("Processing FunctionalChainInvolvementFunction id:" + theFunctionalChainInvolvementFunction.getId() +  " name: " + theFunctionalChainInvolvementFunction.getLabel() + " Description: " + theFunctionalChainInvolvementFunction.getDescription(), TypeOfEntry.Information);
	}
	
		
	/**
	 * The involved element must be a non-null NamedElement, as for involvement functions. The
	 * link's ends are the chain involvement functions, not the functions themselves.
	 */
	private void createFunctionalChainInvolvementLinkAsSRLArtifact(Artifact elementArt, FunctionalChainInvolvementLink theFunctionalChainInvolvementLink)
	{
		ArtifactType elementType=new ArtifactType("Object Flow");
		elementArt.setType(elementType);
		
	    FunctionalChainInvolvementFunction source = theFunctionalChainInvolvementLink.getSource();
		FunctionalChainInvolvementFunction target = theFunctionalChainInvolvementLink.getTarget();
		
		NamedElement representingtype = (NamedElement) theFunctionalChainInvolvementLink.getInvolvedElement();
		elementArt.setName("[Functional Chain Involvement Link] " + representingtype.getName());
		elementArt.AddProperty(new Property("RepresentingType",  representingtype.getId()));
    	
		if (source!=null && target!=null)
		{
			elementArt.AddProperty(new Property("{SourceId}", source.getId()));
			elementArt.AddProperty(new Property("{TargetId}", target.getId()));		
		}
		
		elementArt.setDescription(theFunctionalChainInvolvementLink.getDescription());
		elementArt.AddProperty(new Property("Summary",theFunctionalChainInvolvementLink.getSummary()));
    	SetTypeInSourceForSrlElement(elementArt,"FunctionalChainInvolvementLink");
		WritteInLog("Processing FunctionalChainInvolvementLink id:" + theFunctionalChainInvolvementLink.getId() +  " name: " + theFunctionalChainInvolvementLink.getLabel() + " Description: " + theFunctionalChainInvolvementLink.getDescription(), TypeOfEntry.Information);
	}
	

	/**
	 * No name is set here, so the artifact keeps whatever name it already had.
	 */
	private void createFunctionalExchangeAsSRLArtifact(FunctionalExchange theFunctionalExchange, Artifact elementArt)
	{
		ArtifactType elementType=new ArtifactType("Object Flow");
		elementArt.setType(elementType);

	    ActivityNode source = theFunctionalExchange.getSource();
		ActivityNode target = theFunctionalExchange.getTarget();
		
		if (source!=null && target!=null)
		{
			elementArt.AddProperty(new Property("{SourceId}", source.getId()));
			elementArt.AddProperty(new Property("{TargetId}", target.getId()));		
		}
		
		elementArt.setDescription(theFunctionalExchange.getDescription());
		elementArt.AddProperty(new Property("Summary",theFunctionalExchange.getSummary()));
    	SetTypeInSourceForSrlElement(elementArt,"FunctionalExchange");
		WritteInLog("Processing FunctionalExchange id:" + theFunctionalExchange.getId() +  " name: " + theFunctionalExchange.getName() + " Description: " + theFunctionalExchange.getDescription(), TypeOfEntry.Information);
	}
	
	
	private void createSystemFunctionAsSRLArtifact(SystemFunction systemFunction, Artifact elementArt)
	{
		systemFunction.eContents();	
		ArtifactType elementType=new ArtifactType("Activity");
		elementArt.setType(elementType);
		elementArt.setDescription(systemFunction.getDescription());
		elementArt.AddProperty(new Property("Summary",systemFunction.getSummary()));
		
    	SetTypeInSourceForSrlElement(elementArt,"SystemFunction");
		WritteInLog("Processing AbstractFunction id:" + systemFunction.getId() +  " name: " + systemFunction.getName() + " Description: " + systemFunction.getDescription(), TypeOfEntry.Information);	
	}


	private void createFunctionRealizationAsSRLArtifact(FunctionRealization funcRealization, Artifact elementArt)
	{
		ArtifactType elementType=new ArtifactType("Realization");
		elementArt.setType(elementType);
		
		TraceableElement source = funcRealization.getSourceElement();
		TraceableElement target = funcRealization.getTargetElement();
	
		// The target's name is read before the null check below. Callers must pass a realization
		// whose target is a non-null AbstractNamedElement.
		String targetName = ((AbstractNamedElement)target).getName();

		// The ids and the "to <target>" name are set only when both ends exist. Otherwise the
		// artifact keeps its previous name. None of the three realization methods writes a log
		// entry.
		if (source!=null && target!=null)
		{
			elementArt.AddProperty(new Property("{SourceId}", source.getId()));
			elementArt.AddProperty(new Property("{TargetId}", target.getId()));
			elementArt.setName("[Function Realization] to "+ targetName);
		}
		
    	SetTypeInSourceForSrlElement(elementArt,"FunctionRealization");
	}
	
	
	private void createFunctionalExchangeRealizationAsSRLArtifact(FunctionalExchangeRealization fer, Artifact elementArt)
	{
		ArtifactType elementType=new ArtifactType("Realization");
		elementArt.setType(elementType);
		
		TraceableElement source = fer.getSourceElement();
		TraceableElement target = fer.getTargetElement();
	
		// Same precondition as for function realizations: the target must be a non-null
		// AbstractNamedElement.
		String targetName = ((AbstractNamedElement)target).getName();

		if (source!=null && target!=null)
		{
			elementArt.AddProperty(new Property("{SourceId}", source.getId()));
			elementArt.AddProperty(new Property("{TargetId}", target.getId()));
			elementArt.setName("[Functional Exchange Realization] to "+ targetName);
		}
		
		SetTypeInSourceForSrlElement(elementArt,"FunctionalExchangeRealization");
	}


	private void createAbstractCapabilityRealizationAsSRLArtifact(AbstractCapabilityRealization acr, Artifact elementArt)
	{
		ArtifactType elementType=new ArtifactType("Realization");
		elementArt.setType(elementType);
		
		TraceableElement source = acr.getSourceElement();
		TraceableElement target = acr.getTargetElement();
	
		// Same precondition as the other realizations: the target must be a non-null
		// AbstractNamedElement.
		String targetName = ((AbstractNamedElement)target).getName();

		if (source!=null && target!=null)
		{
			elementArt.AddProperty(new Property("{SourceId}", source.getId()));
			elementArt.AddProperty(new Property("{TargetId}", target.getId()));
			elementArt.setName("[Abstract Capability Realization] to "+targetName);
		}
		
		SetTypeInSourceForSrlElement(elementArt,"AbstractCapabilityRealization");
	}

	
	/**
	 * Only the first navigable member describes the association. Its owner becomes the source and
	 * its type the target.
	 */
	private void createAssociationAsSRLArtifact(Association association, Artifact elementArt) 
	{
		String TheName=ArcadiaDefaultNames.AssociationDefaultName;
	
		// With no navigable members, the artifact gets the default name and no ids or
		// AssociationKind.
		if (association!=null)		
		if (association.getNavigableMembers().size()>0)
		{
			org.polarsys.capella.core.data.information.Property theProp = association.getNavigableMembers().get(0); 
			ModelElement source = (ModelElement) theProp.eContainer();
			ModelElement target = theProp.getAbstractType();
			if (source!=null && target!=null)
			{
				elementArt.AddProperty(new Property("{SourceId}", source.getId()));
				elementArt.AddProperty(new Property("{TargetId}", target.getId()));
			
				
				String theAggregationKindName="";
				AggregationKind aggregationKind = theProp.getAggregationKind();
				
				// The aggregation kind must be non-null, since a Java switch on a null enum
				// throws. Every kind other than aggregation and composition is written as
				// "Association".
				switch ( aggregationKind)
				{
					case AGGREGATION:
					{
						theAggregationKindName ="Aggregation";
						break;
					}
					case COMPOSITION:
					{
						theAggregationKindName ="Composition";						
						break;
					}					
					default:
					{
						theAggregationKindName ="Association";
						break;
					}
				}
				
				elementArt.AddProperty(new Property("AssociationKind",theAggregationKindName));
				
				// The association's own name is used only when both ends resolved. Otherwise the
				// default name stays even if the association is named.
				if (association.getName()!=null && !association.getName().isEmpty())
				{
					TheName = association.getName();
				}
			}
		}
		
		SetTypeInSourceForSrlElement(elementArt,"Association");
		elementArt.setName(TheName);
		elementArt.setDescription(association.getDescription());
		elementArt.AddProperty(new Property("Summary",association.getSummary()));
		elementArt.setType(new ArtifactType("Association"));
		
		WritteInLog("Processing Association id:" + association.getId() +  " name: " + association.getLabel() + " Description: " + association.getDescription(), TypeOfEntry.Information);
	}

	/**
	 * Maps an exchange item element to an "Operation" artifact. Its flags, type, cardinalities and
	 * bound values become properties or owned child artifacts.
	 */
	private void createExchangeItemElementAsSRLArtifact(ExchangeItemElement theExchangeItemElement, Artifact elementArt)
	{		
		// Flags are stored as the strings "true" or "false".
		String isCompositeAsString = Boolean.toString(theExchangeItemElement.isComposite());
		elementArt.AddProperty(new Property("IsComposite", isCompositeAsString));
		
		String isUniqueAsString = Boolean.toString(theExchangeItemElement.isUnique());
		elementArt.AddProperty(new Property("IsUnique", isUniqueAsString));

		String isOrderAsString = Boolean.toString(theExchangeItemElement.isOrdered());
		elementArt.AddProperty(new Property("IsOrder", isOrderAsString));

		ArtifactType elementType=new ArtifactType("Operation");
		elementArt.setType(elementType);
		
		// Element_Type and RepresentingType are added only when a type is set.
		if (theExchangeItemElement.getAbstractType()!=null)
		{			
			String TypeName = theExchangeItemElement.getType().getName();
			elementArt.AddProperty(new Property("Element_Type",TypeName));
			elementArt.AddProperty(new Property("RepresentingType",theExchangeItemElement.getAbstractType().getId()));
		}
		
		ModelElement source = (ModelElement) theExchangeItemElement.eContainer();
		ModelElement target = theExchangeItemElement.getAbstractType();
		
		// An exception after this point stops filling. Properties already added stay, but the
		// name, owned value artifacts and the ExchangeItemElement tag may be missing.
		try
		{
			if (source!=null)
			{
				elementArt.AddProperty(new Property("{SourceId}", source.getId()));
			}
			if (target!=null)
			{
				elementArt.AddProperty(new Property("{TargetId}", target.getId()));
			}
			
			// Both cardinalities must be literal numeric values. A null or other kind of value
			// throws before either property is added. The failure is logged and processing
			// continues, so MinCard and MaxCard appear together or not at all.
			try
			{				
				String MinCard = ((LiteralNumericValue)theExchangeItemElement.getOwnedMinCard()).getValue();
				String MaxCard = ((LiteralNumericValue)theExchangeItemElement.getOwnedMaxCard()).getValue();
				
				elementArt.AddProperty(new Property("MinCard", MinCard));
				elementArt.AddProperty(new Property("MaxCard", MaxCard));				
			}
			catch(Exception ee2)
			{
				WritteInLog(ee2.getMessage(),TypeOfEntry.Error);
			}			
						
			if (theExchangeItemElement.getName()!=null && !theExchangeItemElement.getName().isEmpty())
			{
				elementArt.setName(theExchangeItemElement.getName());
			}
			else
			{
				elementArt.setName(ArcadiaDefaultNames.ExhangeItemElementDefaultName);
			}

			elementArt.setDescription(theExchangeItemElement.getDescription());
			elementArt.AddProperty(new Property("Summary",theExchangeItemElement.getSummary()));
			
			// Each owned data value that is present becomes a child artifact with a fixed role
			// name: minCard, maxCard, min, max, minLength, maxLength, default, null. Children are
			// added in that order, and absent values add nothing.
			if (theExchangeItemElement.getOwnedMinCard() !=null)
			{			
				String ownedType = getDataValueType(theExchangeItemElement.getOwnedMinCard());			
				Artifact MinCard = new Artifact();
				createAsSrlArtifact(MinCard,theExchangeItemElement.getOwnedMinCard(),"minCard",ownedType);
				Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, MinCard);		
			}
			
			if (theExchangeItemElement.getOwnedMaxCard() !=null)
			{		
				String ownedType = getDataValueType(theExchangeItemElement.getOwnedMaxCard());			
				Artifact MaxCard = new Artifact();
				createAsSrlArtifact(MaxCard,theExchangeItemElement.getOwnedMaxCard(),"maxCard",ownedType);
				Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, MaxCard);		
			}
								
			if (theExchangeItemElement.getOwnedMinValue() !=null)
			{			
				String ownedType = getDataValueType(theExchangeItemElement.getOwnedMinValue());			
				Artifact MinValue = new Artifact();
				createAsSrlArtifact(MinValue,theExchangeItemElement.getOwnedMinValue(),"min",ownedType);
				Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, MinValue);			
			}
			
			if (theExchangeItemElement.getOwnedMaxValue() !=null)
			{			
				String ownedType = getDataValueType(theExchangeItemElement.getOwnedMaxValue());			
				Artifact MaxValue = new Artifact();
				createAsSrlArtifact(MaxValue,theExchangeItemElement.getOwnedMaxValue(),"max",ownedType);
				Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, MaxValue);			
			}
			
			if (theExchangeItemElement.getOwnedMinLength()!=null)
			{
				String ownedType = getDataValueType(theExchangeItemElement.getOwnedMinLength());		
				Artifact MinLength = new Artifact();
				createAsSrlArtifact(MinLength,theExchangeItemElement.getOwnedMinLength(),"minLength",ownedType);
				Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, MinLength);			
			}
			
			if (theExchangeItemElement.getOwnedMaxLength()!=null)
			{
				String ownedType = getDataValueType(theExchangeItemElement.getOwnedMaxLength());		
				Artifact MaxLength = new Artifact();
				createAsSrlArtifact(MaxLength,theExchangeItemElement.getOwnedMaxLength(),"maxLength",ownedType);
				Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, MaxLength);			
			}
			
			if (theExchangeItemElement.getOwnedDefaultValue()!=null)
			{
				String ownedType = getDataValueType(theExchangeItemElement.getOwnedDefaultValue());		
				Artifact DefaultValue = new Artifact();
				createAsSrlArtifact(DefaultValue,theExchangeItemElement.getOwnedDefaultValue(),"default",ownedType);
				Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, DefaultValue);			
			}
			
			if (theExchangeItemElement.getOwnedNullValue()!=null)
			{
				String ownedType = getDataValueType(theExchangeItemElement.getOwnedNullValue());		
				Artifact NullValue = new Artifact();
				createAsSrlArtifact(NullValue,theExchangeItemElement.getOwnedNullValue(),"null",ownedType);
				Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, NullValue);				
			}						
			
			SetTypeInSourceForSrlElement(elementArt,"ExchangeItemElement");
			WritteInLog("Processing ExchangeItemElement id:" + theExchangeItemElement.getId() +  " name: " + theExchangeItemElement.getName() + " Description: " + theExchangeItemElement.getDescription(), TypeOfEntry.Information);									
		}
		catch(Exception e)
		{
			// errors while filling the artifact are ignored
		}
	}
}
