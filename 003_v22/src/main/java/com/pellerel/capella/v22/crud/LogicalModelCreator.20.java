package com.pellerel.capella.v22.crud;

import com.pellerel.capella.v22.helpers.ModelElementsHelper;
import com.pellerel.capella.v22.helpers.ModelElementsHelper.ArcadiaPackage;
import com.pellerel.capella.v22.helpers.Srl2Helper;
import com.pellerel.srl.model.Artifact;
import com.pellerel.srl.model.Property;
import org.eclipse.emf.ecore.EObject;
import org.polarsys.capella.common.data.modellingcore.ModelElement;
import org.polarsys.capella.core.data.capellamodeller.SystemEngineering;
import org.polarsys.capella.core.data.information.Collection;
import org.polarsys.capella.core.data.information.CollectionValue;
import org.polarsys.capella.core.data.information.CollectionValueReference;
import org.polarsys.capella.core.data.information.DataPkg;
import org.polarsys.capella.core.data.information.ExchangeItemElement;
import org.polarsys.capella.core.data.information.ExchangeItemInstance;
import org.polarsys.capella.core.data.information.InformationFactory;
import org.polarsys.capella.core.data.information.Parameter;
import org.polarsys.capella.core.data.information.communication.Message;
import org.polarsys.capella.core.data.information.communication.impl.ExceptionImpl;
import org.polarsys.capella.core.data.information.datatype.DataType;
import org.polarsys.capella.core.data.information.datatype.Enumeration;
import org.polarsys.capella.core.data.information.datavalue.BinaryExpression;
import org.polarsys.capella.core.data.information.datavalue.EnumerationLiteral;
import org.polarsys.capella.core.data.information.datavalue.UnaryExpression;
import org.polarsys.capella.core.data.information.datavalue.ValuePart;

/**
 * Builds Capella information elements from SRL artifacts and attaches each one to an owner in the
 * model. The data folder for each Arcadia layer is looked up lazily and then cached in these
 * fields, so each instance calls GetOrCreatDataFolder at most once per layer.
 */
public class LogicalModelCreator {


	private DataPkg oaDataFolder; 
	private DataPkg ctxDataFolder; 
	private DataPkg laDataFolder; 
	private DataPkg paDataFolder; 
	private DataPkg EPBSDataFolder; 
	private SystemEngineering _rootModel  = null;
	
	/**
	 * Returns null for a null artifact, or when no owner could be found. Otherwise it returns the
	 * new collection, which is already contained in the model.
	 */
	private ModelElement createCollection(Artifact artifact) {
   		Collection collection = null;
   		if (artifact != null) {
   			Collection newCollection = InformationFactory.eINSTANCE.createCollection();
   			newCollection.setName(artifact.getName());
   	    	// The description is copied only when it is non-empty, so an empty string leaves the
   	    	// element's default description in place.
   	    	if (artifact.getDescription() != null && !artifact.getDescription().isEmpty())
   	    		newCollection.setDescription(artifact.getDescription());
   			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact,"Summary");
   			if (theProperty != null)
   				newCollection.setSummary(theProperty.getValue());
   			// This key is only consulted when no owning package is found. It names the source
   			// layer by its exact display text.
   			String arcadiaPackage = Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");
   			boolean hasParent = false;
   			EObject parent = getOwner(artifact);
   			// Only a DataPkg is accepted as a direct owner. An owner of any other type falls
   			// through to the layer data folder below.
   			if (parent  instanceof  DataPkg) {
   				((DataPkg)parent).getOwnedCollections().add(newCollection);
   				hasParent = true;
   			}
   			// No owning package: store it in the data folder of the source layer, Logical Architecture by default
   			if (hasParent == false) {
	   			if (arcadiaPackage != null){
	   				// The layer names are matched exactly and are case-sensitive. An unrecognised
	   				// name hits the default case, so the collection stays unattached and null is
	   				// returned. A missing name, by contrast, goes to Logical Architecture.
	   				switch (arcadiaPackage) {
					case "Operational Analysis":
						// The folder is fetched on first use and then reused by every later call
						// that targets the same layer.
						if (oaDataFolder == null)
							oaDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel);
						oaDataFolder.getOwnedCollections().add(newCollection);
		   				hasParent = true;
						break;
					case "System Analysis":
						if (ctxDataFolder == null)
							ctxDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ArcadiaPackage.SYSTEM_ANALYSIS, _rootModel);
						ctxDataFolder.getOwnedCollections().add(newCollection);
		   				hasParent = true;
						break;
					case "Logical Architecture":
						if (laDataFolder == null)
							laDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
		   				laDataFolder.getOwnedCollections().add(newCollection);
		   				hasParent = true;
		   				break;
					case "Physical Architecture":
						if (paDataFolder == null)
							paDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel);
		   				paDataFolder.getOwnedCollections().add(newCollection);
		   				hasParent = true;
		   				break;
					case "EPBS Architecture":
						if (EPBSDataFolder == null)
							EPBSDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ArcadiaPackage.EPBS, _rootModel);
		   				EPBSDataFolder.getOwnedCollections().add(newCollection);
		   				hasParent = true;
		   				break;
					default:
						break;
	   				}
	   			} 
	   			else {
	   				if (laDataFolder == null)
	   					laDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
	   				laDataFolder.getOwnedCollections().add(newCollection);
	   				hasParent  = true;
	   			}
   			}
	   		// The collection is handed back only once it is contained somewhere, so a caller never
	   		// receives a detached collection.
	   		if (hasParent == true)
	   			collection = newCollection;
   		}
   		return collection;
    }
	
	/**
	 * Creates a value reference and places it under the artifact's owner. Which slot it fills
	 * depends on the owner's type and on the CompositionKind property.
	 */
	private ModelElement createCollectionValueReference(Artifact artifact) {
   		CollectionValueReference reference = null;
   		if (artifact != null) {
   			CollectionValueReference newCollectionValueReference = InformationFactory.eINSTANCE.createCollectionValueReference();
   			Property theDefaultName = Srl2Helper.Instance.getDataByKey(artifact,"defaultName");
   			if(theDefaultName !=null) {
   				// This renames the input artifact itself, so later readers of the artifact see the
   				// defaultName value instead of its original name.
   				artifact.setName(theDefaultName.getValue());
   			}
   			else
   				artifact.setName(" ");
   			newCollectionValueReference.setName(artifact.getName());
   	    	if (artifact.getDescription() != null && !artifact.getDescription().isEmpty())
   	    		newCollectionValueReference.setDescription(artifact.getDescription());
   			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact,"Summary");
   			if (theProperty != null)
   				newCollectionValueReference.setSummary(theProperty.getValue());
   			String childElementType  = null;
   			// CompositionKind selects the slot on owners that have several. The expected values
   			// are the strings "default", "min", "max" and "null". The last is the literal text,
   			// not a Java null.
   			Property childElementTypeProp = Srl2Helper.Instance.getDataByKey(artifact,"CompositionKind");
   			if (childElementTypeProp != null)
   				childElementType = childElementTypeProp.getValue();
   			
   			EObject parent = getOwner(artifact);
       		boolean hasParent = false;
   			if (parent !=null) {
       			// The type checks run in order and the first match takes the reference, so the
       			// order of the branches decides where an element of several matching types ends
       			// up.
       			if (parent instanceof DataType) {
       				((DataType)parent).getOwnedDataValues().add(newCollectionValueReference);
       				hasParent = true;
       				reference = newCollectionValueReference;
       			}
       			else if ( parent instanceof DataPkg) {
       				((DataPkg)parent).getOwnedDataValues().add(newCollectionValueReference);
       				hasParent = true;
       				}
       			else if ( parent instanceof ValuePart) {
       				((ValuePart)parent).setOwnedValue(newCollectionValueReference);
       				hasParent = true;
       				reference = newCollectionValueReference;
       			}
       			else if ( parent instanceof  Collection) {
       				// With no kind, the reference joins the list of owned data values. With a
       				// kind, it fills the matching single-valued slot instead.
       				if (childElementType == null)
       					((Collection)parent).getOwnedDataValues().add(newCollectionValueReference);
       				else
       					switch (childElementType) {
       					case "default":
       						((Collection)parent).setOwnedDefaultValue(newCollectionValueReference);
       						break;
       					case "min":
       						((Collection)parent).setOwnedMinValue(newCollectionValueReference);
       						break;
       					case "max":
       						((Collection)parent).setOwnedMaxValue(newCollectionValueReference);
       						break;
       					case "null":
       						((Collection)parent).setOwnedNullValue(newCollectionValueReference);
       						break;
       					}
       				hasParent = true;
       				reference = newCollectionValueReference;
       			}
       			else if ( parent instanceof CollectionValue) {
       				// Any non-null kind, whatever its text, makes the reference the default
       				// element. Without a kind, it is appended to the elements.
       				if (childElementType == null)
           				((CollectionValue)parent).getOwnedElements().add(newCollectionValueReference);
           			else
           				((CollectionValue)parent).setOwnedDefaultElement(newCollectionValueReference);
           		hasParent = true;
           		reference = newCollectionValueReference;
       			}
       			else if (parent instanceof BinaryExpression) {
       				// Only the exact text "leftOperand" selects the left side. Every other kind
       				// goes to the right operand.
       				if (childElementType.compareTo("leftOperand") == 0)
       					((BinaryExpression)parent).setOwnedLeftOperand(newCollectionValueReference);
       				else
       					((BinaryExpression)parent).setOwnedRightOperand(newCollectionValueReference);
           		hasParent = true;
           		reference = newCollectionValueReference;
       			}
       			else if (parent instanceof UnaryExpression) {
       				((UnaryExpression)parent).setOwnedOperand(newCollectionValueReference);
       				hasParent = true;
       				reference = newCollectionValueReference;
       			}
       			else if (parent instanceof org.polarsys.capella.core.data.information.Class) {
       				((org.polarsys.capella.core.data.information.Class)parent).getOwnedDataValues().add(newCollectionValueReference);
       				hasParent = true;
       				reference = newCollectionValueReference;
       			}
               else if (parent instanceof ExchangeItemElement) {
               	switch (childElementType) {
   					case "default":
   						((ExchangeItemElement)parent).setOwnedDefaultValue(newCollectionValueReference);
   						break;
   					case "min":
   						((ExchangeItemElement)parent).setOwnedMinValue(newCollectionValueReference);
   						break;
   					case "max":
   						((ExchangeItemElement)parent).setOwnedMaxValue(newCollectionValueReference);
   						break;
   					case "null":
   						((ExchangeItemElement)parent).setOwnedNullValue(newCollectionValueReference);
   						break;
   					}
       				hasParent = true;
       				reference = newCollectionValueReference;
               }
               else if (parent instanceof ExchangeItemInstance) {
                	switch (childElementType) {
   					case "default":
   						((ExchangeItemInstance)parent).setOwnedDefaultValue(newCollectionValueReference);
   						break;
   					case "min":
   						((ExchangeItemInstance)parent).setOwnedMinValue(newCollectionValueReference);
   						break;
   					case "max":
   						((ExchangeItemInstance)parent).setOwnedMaxValue(newCollectionValueReference);
   						break;
   					case "null":
   						((ExchangeItemInstance)parent).setOwnedNullValue(newCollectionValueReference);
   						break;
   					}
       				hasParent = true;
       				reference = newCollectionValueReference;
               }
       			else if (parent instanceof org.polarsys.capella.core.data.information.Property ) {
                   switch (childElementType) {
    					case "default":
    						((org.polarsys.capella.core.data.information.Property)parent).setOwnedDefaultValue(newCollectionValueReference);
    						break;
    					case "min":
    						((org.polarsys.capella.core.data.information.Property)parent).setOwnedMinValue(newCollectionValueReference);
    						break;
    					case "max":
    						((org.polarsys.capella.core.data.information.Property)parent).setOwnedMaxValue(newCollectionValueReference);
    						break;
    					case "null":
    						((org.polarsys.capella.core.data.information.Property)parent).setOwnedNullValue(newCollectionValueReference);
    						break;
    					}
        				hasParent = true;
        				reference = newCollectionValueReference;
                }
       			else if (parent instanceof Enumeration){
       				((Enumeration)parent).getOwnedDataValues().add(newCollectionValueReference);
       				hasParent = true;	
       				reference = newCollectionValueReference;
       			}
       			else if (parent instanceof Message){
       				((Message)parent).getOwnedDataValues().add(newCollectionValueReference);
       				hasParent = true;
       				reference = newCollectionValueReference;
       			}
       			else if (parent instanceof ExceptionImpl){
       				((ExceptionImpl)parent).getOwnedDataValues().add(newCollectionValueReference);
       				hasParent = true;
       				reference = newCollectionValueReference;
       			}
       			else if (parent instanceof EnumerationLiteral) {
       				((EnumerationLiteral)parent).setDomainValue(newCollectionValueReference);
       				hasParent = true;
       				reference = newCollectionValueReference;
       			}
       			else if (parent instanceof Parameter ) {
                   // Without a kind, the first reference fills the rate and any later one goes to
                   // the probability. For example, two kind-less references in a row set the rate
                   // and then the probability.
                   if (childElementType == null) {
                   	if (((Parameter)parent).getRate() == null)
                   		((Parameter)parent).setRate(newCollectionValueReference);
                   	else 
                   		((Parameter)parent).setProbability(newCollectionValueReference);
                   }
                   else
                   	switch (childElementType) {
    					case "default":
    						((Parameter)parent).setOwnedDefaultValue(newCollectionValueReference);
    						break;
    					case "min":
    						((Parameter)parent).setOwnedMinValue(newCollectionValueReference);
    						break;
    					case "max":
    						((Parameter)parent).setOwnedMaxValue(newCollectionValueReference);
    						break;
    					case "null":
    						((Parameter)parent).setOwnedNullValue(newCollectionValueReference);
    						break;
    					}
       				hasParent = true;
       				reference = newCollectionValueReference;
               }
        	}
			// No usable owner: store it in the data folder of the source layer, Logical Architecture by default
			if (hasParent == false) {
				// The layer key is read here only when no owner branch took the reference. The
				// same exact-name rules apply as for collections.
				String arcadiaPackage = Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");
				if (arcadiaPackage != null ){
					switch (arcadiaPackage) {
					case "Operational Analysis":
						if (oaDataFolder == null)
							oaDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel);
						oaDataFolder.getOwnedDataValues().add(newCollectionValueReference);
		   				hasParent = true;
						break;
					case "System Analysis":
						if (ctxDataFolder == null)
							ctxDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ArcadiaPackage.SYSTEM_ANALYSIS, _rootModel);
						ctxDataFolder.getOwnedDataValues().add(newCollectionValueReference);
		   				hasParent = true;
						break;
					case "Logical Architecture":
						if (laDataFolder == null)
							laDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
						laDataFolder.getOwnedDataValues().add(newCollectionValueReference);
		   				hasParent = true;
		   				break;
					case "Physical Architecture":
						if (paDataFolder == null)
							paDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel);
						paDataFolder.getOwnedDataValues().add(newCollectionValueReference);
		   				hasParent = true;
		   				break;
					case "EPBS Architecture":
						if (EPBSDataFolder == null)
							EPBSDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ArcadiaPackage.EPBS, _rootModel);
						EPBSDataFolder.getOwnedDataValues().add(newCollectionValueReference);
		   				hasParent = true;
		   				break;
					default:
						break;
					}
					
				} 
				else {
					if (laDataFolder == null)
						laDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
	   				laDataFolder.getOwnedDataValues().add(newCollectionValueReference);
	   				hasParent  = true;
	   			}
			}
   	}
   		return reference;
   }
}
