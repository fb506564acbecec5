package com.pellerel.capella.v22.crud;

import com.pellerel.capella.v22.helpers.PropertiesHelper;
import com.pellerel.capella.v22.helpers.Srl2Helper;
import com.pellerel.srl.model.Artifact;
import com.pellerel.srl.model.ArtifactType;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.common.tools.api.resource.ImageFileFormat;
import org.eclipse.sirius.diagram.DDiagramElement;
import org.eclipse.sirius.diagram.model.business.internal.spec.DNodeContainerSpec;
import org.eclipse.sirius.diagram.ui.provider.DiagramUIPlugin;
import org.eclipse.sirius.diagram.ui.tools.api.part.DiagramEditPartService;
import org.eclipse.sirius.ui.business.api.dialect.ExportFormat;
import org.eclipse.sirius.ui.business.api.preferences.SiriusUIPreferencesKeys;
import org.eclipse.sirius.viewpoint.DRepresentation;
import org.eclipse.sirius.viewpoint.DRepresentationDescriptor;
import org.eclipse.sirius.viewpoint.DRepresentationElement;
import org.eclipse.sirius.viewpoint.provider.SiriusEditPlugin;
import org.eclipse.swt.widgets.Shell;
import org.polarsys.capella.common.data.behavior.AbstractEvent;
import org.polarsys.capella.common.data.modellingcore.AbstractType;
import org.polarsys.capella.common.data.modellingcore.ModelElement;
import org.polarsys.capella.core.data.capellacommon.StateMachine;
import org.polarsys.capella.core.data.capellacommon.StateTransition;
import org.polarsys.capella.core.data.capellacore.NamedElement;
import org.polarsys.capella.core.data.capellacore.PropertyValueGroup;
import org.polarsys.capella.core.data.cs.Component;
import org.polarsys.capella.core.data.cs.Part;
import org.polarsys.capella.core.data.fa.AbstractFunction;
import org.polarsys.capella.core.data.fa.ComponentPort;
import org.polarsys.capella.core.data.fa.FunctionInputPort;
import org.polarsys.capella.core.data.fa.FunctionOutputPort;
import org.polarsys.kitalpha.vp.requirements.Requirements.Attribute;
import org.polarsys.kitalpha.vp.requirements.Requirements.Folder;
import org.polarsys.kitalpha.vp.requirements.Requirements.Module;
import org.polarsys.kitalpha.vp.requirements.Requirements.Requirement;
import org.polarsys.kitalpha.vp.requirements.Requirements.TypesFolder;

public class LogicalModelParser {
	private Artifact _CurrentResultArtifact = null;
	private List<EObject> itemsToCreate = null; 
	private HashMap<String, Artifact> createdArtifacts = null;
	private boolean getDiagramImages;

	Session modelSession = null;

	private static volatile int[] $SWITCH_TABLE$org$eclipse$sirius$ui$business$api$dialect$ExportFormat$ScalingPolicy;


	/**
	 * Adds one "Trigger" artifact per trigger of the transition, owned by transitionArtifact. A
	 * null transition or one with no triggers adds nothing.
	 */
	public void createTriggerAndEvetArtifacts(StateTransition transition, Artifact transitionArtifact) {		
		if (transition != null)
		{
			ArrayList<AbstractEvent> triggers = new ArrayList<>(transition.getTriggers());
			if (triggers != null && !triggers.isEmpty()) {			
				// create one artifact per trigger
				for(AbstractEvent event : triggers) {
					Artifact triggerArtifact = new Artifact();
					setTriggerBasicPropertiesToArtifact(event, triggerArtifact);
					// These overwrite the name and identifier set by
					// setTriggerBasicPropertiesToArtifact. Every trigger of one transition gets
					// the same identifier, transition id plus "_trigger".
					triggerArtifact.setName("Trigger: " +transition.getTriggerDescription());
					triggerArtifact.setIdentifier(transition.getId() + "_trigger");	
					triggerArtifact.AddProperty(new com.pellerel.srl.model.Property("EventId",event.getId()));
					Srl2Helper.Instance.AddOwnedArtifactTo(transitionArtifact, triggerArtifact);
				}
			}
		}

	}
	/**
	 * Walks up the containers until it reaches a StateMachine. It returns null when there is no
	 * such ancestor or when creating the state machine's artifact did not register it.
	 */
	public Artifact getOwnerStateMachine(ModelElement element) {
		Artifact result = null;
		EObject parent = element.eContainer();
		if(parent != null && parent instanceof ModelElement) {
			ModelElement parentElement = (ModelElement) parent;
			if (parentElement instanceof StateMachine) {
				if (createdArtifacts.containsKey(parentElement.getId())) {
					result = createdArtifacts.get(parentElement.getId());
				} else {
					// A state machine seen for the first time is created under
					// _CurrentResultArtifact, not under the element's own parent artifact.
					createArtifactFromElement(parentElement, _CurrentResultArtifact);
					if (createdArtifacts.containsKey(parentElement.getId())) {
						result = createdArtifacts.get(parentElement.getId());
					}
				}
			} else {
				result = getOwnerStateMachine(parentElement);
			}
		}
		return result;
	}
	/**
	 * Registers the artifact under a fresh random UUID. Later setIdentifier calls on the artifact
	 * do not change this map key.
	 */
	private void setTriggerBasicPropertiesToArtifact(ModelElement e, Artifact elementArt) {
		ArtifactType	elementType = null;

		elementArt.setIdentifier(UUID.randomUUID().toString());
		this.createdArtifacts.put(elementArt.getIdentifier(), elementArt);

		String typeName = "Trigger";		
		elementType = new ArtifactType(typeName);				
		elementArt.setType(elementType);


		if (e instanceof NamedElement)
			elementArt.setName(((NamedElement) e).getName());

		if (elementArt.getName() == null || elementArt.getName().isEmpty())
			elementArt.setName(typeName);
	}


	public void createArtifactFromElement(ModelElement e, Artifact art) {

		try {
			Artifact	elementArt = null;		
			Artifact	parentArt = art; 

			// The parent artifact is resolved first. It is either the container's artifact,
			// created on demand if the container is also in itemsToCreate, or the art passed in.
			// The recursion ends at the first container outside itemsToCreate.
			if(this.itemsToCreate.contains(e.eContainer()))	{
				EObject  parentObj = e.eContainer();
				if(parentObj != null && parentObj instanceof ModelElement){
					String parentId =  ((ModelElement)parentObj).getId(); 

					if(this.createdArtifacts.containsKey(parentId))
						parentArt = this.createdArtifacts.get(parentId);
					else	{
						this.createArtifactFromElement((ModelElement)parentObj, art);
						// If the recursive call fails and catches its own exception, parentId is
						// not in the map and parentArt becomes null.
						parentArt = this.createdArtifacts.get(parentId);
					}
				}
			}			
			elementArt = this.addPropertiesToArtifact(e);	   

			// A PropertyValueGroup also hands its values to the owning artifact, so they show up
			// both on its own artifact and on the parent's.
			if (e instanceof PropertyValueGroup)
				PropertiesHelper.AssignPropertiesToOwner(e, parentArt);					  
			Srl2Helper.Instance.AddOwnedArtifactTo(parentArt, elementArt);

		} catch (Exception e1) {
		}
	}

	public void createArtifactFromVPRequirementModule(Module m, Artifact art) {
		Artifact	elementArt = null;		
		Artifact	parentArt = art;

		if(this.itemsToCreate.contains(m.eContainer()))
		{
			EObject  parentObj = m.eContainer();
			if(parentObj != null && parentObj instanceof ModelElement){
				String parentId =  ((ModelElement)parentObj).getId(); 	

				if(this.createdArtifacts.containsKey(parentId))
					parentArt = this.createdArtifacts.get(parentId);
				else	{
					this.createArtifactFromElement((ModelElement)parentObj, art);
					parentArt = this.createdArtifacts.get(parentId);
				}
			}
		}			

		if(m != null)
		{
			ArtifactType	elementType = null;			
			String typeName = "Package";
			elementType = new ArtifactType(typeName);

			elementArt = new Artifact();			
			elementArt.setType(elementType);
			elementArt.setIdentifier(m.getId());

			// A null or blank long name falls back to the fixed label, so the artifact always has
			// a name.
			if (m.getReqIFLongName()==null || m.getReqIFLongName().isBlank())
			{
				elementArt.setName("[Capella Module]");
			}
			else
				elementArt.setName(m.getReqIFLongName());				

			elementArt.setDescription(m.getReqIFDescription());

			// The module is registered before it is attached, so later requirements find it as
			// their parent by id.
			this.createdArtifacts.put(m.getId(), elementArt);

			Srl2Helper.Instance.AddOwnedArtifactTo(parentArt, elementArt);


			elementArt.AddProperty(new com.pellerel.srl.model.Property("IsArcadiaElement","True"));
			elementArt.AddProperty(new com.pellerel.srl.model.Property("Stereotype", "Capella Requirement Module"));


			// Parse properties
			if (m.getOwnedAttributes() != null || !m.getOwnedAttributes().isEmpty())
			{
				EList<Attribute> attributesList = m.getOwnedAttributes();				
				PropertiesHelper.AssignPropertiesToRequirement(attributesList, elementArt);
			}
		}
	}
	/**
	 * Places a requirement or requirement folder under its container's artifact. The container is
	 * created first if it is also in itemsToCreate; otherwise the requirement goes under art.
	 */
	public void createArtifactFromVPRequirement(Requirement r, Artifact art) {
		Artifact	elementArt = null;		
		Artifact	parentArt = art;

		if(this.itemsToCreate.contains(r.eContainer()))
		{
			EObject  parentObj = r.eContainer();
			if(parentObj != null && parentObj instanceof Module){
				String parentId =  ((Module)parentObj).getId(); 	

				if(this.createdArtifacts.containsKey(parentId))
					parentArt = this.createdArtifacts.get(parentId);
				else	{
					this.createArtifactFromVPRequirementModule((Module)parentObj, art);
					parentArt = this.createdArtifacts.get(parentId);
				}
			}
			else
			{
				EObject  parentReq = r.eContainer();
				if(parentReq != null && parentReq instanceof Folder){
					String parentId =  ((Folder)parentReq).getId(); 	

					if(this.createdArtifacts.containsKey(parentId))
						parentArt = this.createdArtifacts.get(parentId);
					else	{
						this.createArtifactFromVPRequirement((Requirement)parentReq, art);
						parentArt = this.createdArtifacts.get(parentId);
					}
				}

			}
		}			

		if(r != null)
		{
			ArtifactType	elementType = null;

			String typeName = "Requirement";
			elementType = new ArtifactType(typeName);			
			elementArt = new Artifact();			
			elementArt.setType(elementType);

			String name = null;
			String description = null;
			String header = null;
			String refId = null;
			String nameEmpty = null;

			name = r.getReqIFLongName();
			description = r.getReqIFDescription();
			refId = r.getReqIFIdentifier();

			if (refId != null)
				elementArt.AddProperty(new com.pellerel.srl.model.Property("Req IF Identifier", refId));

			// Name precedence is ReqIF name, then long name, then chapter name. If all three are
			// null or empty, the placeholder "[Requirement]" is used.
			if (r.getReqIFName()!= null && r.getReqIFName().length()> 0)
				name = r.getReqIFName();
			else
				if(r.getReqIFLongName()!= null && r.getReqIFLongName().length() > 0)
					name = r.getReqIFLongName();    			  
				else
					if (r.getReqIFChapterName()!= null && r.getReqIFChapterName().length() > 0)
						name = r.getReqIFChapterName();
					else
						nameEmpty = "[Requirement]";

			if (r.getReqIFText() != null && r.getReqIFText().length()> 0)
				description = r.getReqIFText();
			else
				if (r.getReqIFDescription() != null && r.getReqIFDescription().length()> 0)
					description = r.getReqIFDescription();
			// header is never null here, so every requirement gets a "Header" property, empty when
			// there is no long name.
			if (r.getReqIFLongName() != null && r.getReqIFLongName().length()> 0)
				header = r.getReqIFLongName();    	
			else
				header = "";

			elementArt.setIdentifier(r.getId());
			elementArt.setName(name);
			if (description!=null && description.length() > 0)
				elementArt.setDescription(description);

			// Applied after setName so the placeholder replaces the null name chosen above.
			if (nameEmpty != null)
				elementArt.setName(nameEmpty);

			if(header != null)
				elementArt.AddProperty(new com.pellerel.srl.model.Property("Header",header));

			if (r instanceof Folder)
				elementArt.AddProperty(new com.pellerel.srl.model.Property("Stereotype", "Capella Requirement Folder"));
			else
				elementArt.AddProperty(new com.pellerel.srl.model.Property("Stereotype", "Capella Requirement"));

			if (r.getOwnedAttributes() != null || !r.getOwnedAttributes().isEmpty())
			{
				EList<Attribute> attributesList = r.getOwnedAttributes();				
				PropertiesHelper.AssignPropertiesToRequirement(attributesList, elementArt);
			}

			elementArt.AddProperty(new com.pellerel.srl.model.Property("IsArcadiaElement","True"));
			this.createdArtifacts.put(r.getId(), elementArt);

			Srl2Helper.Instance.AddOwnedArtifactTo(parentArt, elementArt);			
		}
	}



	public void createArtifactFromElement(TypesFolder tf, Artifact art) {

		Artifact	elementArt = null;		
		Artifact	parentArt = art; 

		if(this.itemsToCreate.contains(tf.eContainer()))
		{
			EObject  parentObj = tf.eContainer();
			if(parentObj != null && parentObj instanceof ModelElement){
				String parentId =  ((ModelElement)parentObj).getId();   		

				if(this.createdArtifacts.containsKey(parentId))
					parentArt = this.createdArtifacts.get(parentId);
				else	{
					this.createArtifactFromElement((ModelElement)parentObj, art);
					parentArt = this.createdArtifacts.get(parentId);
				}
			}
		}			

		if(tf != null)
		{
			ArtifactType	elementType = null;			
			String typeName = "TypeFolder";
			elementType = new ArtifactType(typeName);

			elementArt = new Artifact();			
			elementArt.setType(elementType);
			elementArt.setIdentifier(tf.getId());

			// Unlike modules, a types folder keeps a null or empty long name as its name.
			elementArt.setName(tf.getReqIFLongName());
			elementArt.setDescription(tf.getReqIFDescription());

			this.createdArtifacts.put(tf.getId(), elementArt);

			Srl2Helper.Instance.AddOwnedArtifactTo(parentArt, elementArt);

			elementArt.AddProperty(new com.pellerel.srl.model.Property("IsArcadiaElement","True"));
			elementArt.AddProperty(new com.pellerel.srl.model.Property("Stereotype", "Capella Types Folder"));

		}

	}
	/**
	 * Builds one "Diagram" artifact keyed by the representation UID. It aggregates the artifacts
	 * of the model elements it shows, so those elements must already be in createdArtifacts.
	 */
	public void createDiagramArtifact(DRepresentationDescriptor diagram)
	{
		if (diagram != null && diagram.getRepresentation()!= null)
		{
			HashSet<EObject> alreadyAded = new HashSet<EObject>(); 

			Artifact	newDiagramArtifact = new Artifact();
			newDiagramArtifact.setName(diagram.getName());
			ArtifactType	elementType = null;			
			String typeName = "Diagram";
			elementType = new ArtifactType(typeName);
			newDiagramArtifact.setIdentifier(diagram.getRepresentation().getUid());
			newDiagramArtifact.setType(elementType);

			newDiagramArtifact.AddProperty(new com.pellerel.srl.model.Property("Stereotype", diagram.getDescription().getName()));
			newDiagramArtifact.AddProperty(new com.pellerel.srl.model.Property("IsArcadiaElement","True"));
			DRepresentation theDiagram =  diagram.getRepresentation();
			List<DRepresentationElement> containedElements = theDiagram.getOwnedRepresentationElements();
			if (containedElements != null)
			{
				for (DRepresentationElement elementPE : containedElements) {
					addPresentationElementToDiagramArtifact(alreadyAded, newDiagramArtifact,elementPE);				
				}
			}   

			// The image is attached only when image export is on and a session is set. A failed
			// export leaves out the "{DiagramImage}" property.
			if (this.getDiagramImages)
			{

				String snapshot=null;					
				StringBuffer errStrBuffer = new StringBuffer();								
				if (modelSession!= null && diagram.getRepresentation()!= null)
				{
					snapshot = getDiagramImageAsBase64String(	modelSession,diagram.getRepresentation(), errStrBuffer);
					if (snapshot!= null)
						newDiagramArtifact.AddProperty(new com.pellerel.srl.model.Property("{DiagramImage}", snapshot));
				}	
			}
			newDiagramArtifact.AddProperty(new com.pellerel.srl.model.Property("Type", diagram.getDescription().getName()));

			// The diagram is owned by its target's artifact only if that target was already
			// created. Otherwise it stays unattached.
			EObject parentElement = diagram.getTarget();
			if (parentElement instanceof     ModelElement)
			{
				if (createdArtifacts.containsKey(((ModelElement)parentElement).getId()))
				{
					Artifact parentArt = createdArtifacts.get(((ModelElement)parentElement).getId());
					Srl2Helper.Instance.AddOwnedArtifactTo(parentArt, newDiagramArtifact);
				}
			}
		}
	}

	/**
	 * Descends only into DNodeContainerSpec children. The children of other element kinds are not
	 * visited.
	 */
	private void addPresentationElementToDiagramArtifact(HashSet<EObject> alreadyAded, Artifact newDiagramArtifact, DRepresentationElement elementPE) {
		if (alreadyAded.contains(elementPE))
			return;

		EObject theElement = elementPE.getTarget();

		addArtifactToDiagram(newDiagramArtifact, theElement);
		alreadyAded.add(theElement);	

		if (elementPE instanceof DNodeContainerSpec)
		{			  
			EList<DDiagramElement> children = ((DNodeContainerSpec)elementPE).getOwnedDiagramElements();

			for (DDiagramElement child : children) {
				addPresentationElementToDiagramArtifact(alreadyAded,newDiagramArtifact, child);    				   			  
			}
			return;
		}		  
	}			
	/**
	 * Only targets that already have artifacts are aggregated. For a function, its input and
	 * output ports are added too, and for a part, the ports of its component type, when those
	 * ports have artifacts.
	 */
	private void addArtifactToDiagram(Artifact newDiagramArtifact, EObject theElement) {
		if (theElement != null && this.createdArtifacts != null)
		{
			if (theElement instanceof ModelElement )
			{
				ModelElement theCastedElement = (ModelElement) theElement;
				if (this.createdArtifacts.containsKey(theCastedElement.getId()))
				{
					Artifact containedElementArtifact = this.createdArtifacts.get(theCastedElement.getId());
					if (containedElementArtifact != null)
					{
						Srl2Helper.Instance.AddAggregatedArtifactTo(newDiagramArtifact, containedElementArtifact);

						if (theCastedElement instanceof AbstractFunction)
						{
							List<EObject> contents = theCastedElement.eContents();
							if (contents != null)
							{
								for (EObject containedElement : contents) {
									if (containedElement instanceof FunctionInputPort || containedElement instanceof  FunctionOutputPort)  
									{				    					
										if (this.createdArtifacts.containsKey(((ModelElement)containedElement).getId()))
										{
												Artifact pinArtifact = this.createdArtifacts.get(((ModelElement)containedElement).getId());
												if (pinArtifact != null)
												{
													Srl2Helper.Instance.AddAggregatedArtifactTo(newDiagramArtifact, pinArtifact);																				
												}		      									              						    								          					    	   
										}					                              	                      			                         
									}
								}
							}				              
						}

						// If it is a part, add its component's ports as aggregated
						if (theCastedElement instanceof  Part)
						{
							AbstractType at = ((Part) theCastedElement).getAbstractType();				              	              
							if (at instanceof Component)      	              			
							{
								List<ComponentPort> contents = ((Component)at).getContainedComponentPorts();				              
								if (contents != null)
								{
									for (EObject containedElement : contents) {
										if (containedElement instanceof ComponentPort)				                    			                         
										{				    					
											if (this.createdArtifacts.containsKey(((ModelElement)containedElement).getId()))
											{					                  							
												Artifact pinArtifact = this.createdArtifacts.get(((ModelElement)containedElement).getId());
												if (pinArtifact != null)
												{
													Srl2Helper.Instance.AddAggregatedArtifactTo(newDiagramArtifact, pinArtifact);																				
												}		      									              						    								          					    	   
											}					                              	                      			                         
										}
									}
								}				              
							}				              				              							
						}  		


					}
				}
			}
		}
	}

	/**
	 * Renders the first GMF diagram of the representation and returns it Base64-encoded. On any
	 * exception, including no GMF diagram, the message goes to errStrBuffer and null is returned.
	 */
	public String getDiagramImageAsBase64String(Session session, DRepresentation representation , StringBuffer errStrBuffer)
	{
		String imageContentBase64 = null;

		try
		{
			ExportFormat exportFormat = new ExportFormat(ExportFormat.ExportDocumentFormat.NONE, ImageFileFormat.PNG);

			List<EObject> data = new ArrayList<EObject>(session.getServices().getCustomData("GMF_DIAGRAMS", representation));

			EObject diagram = data.get(0);		

			if (diagram != null && diagram instanceof Diagram)
			{
				Diagram theCastedDiagram =(Diagram)diagram;
				DiagramEditPartService imageUtility = new DiagramEditPartService();    	

				configureScalingPolicy(imageUtility, exportFormat.getScalingPolicy(), exportFormat.getScalingLevel());

				Shell shell = new Shell();
				DiagramEditPart diagramEditPart = imageUtility.createDiagramEditPart(theCastedDiagram, shell, PreferencesHint.USE_DEFAULTS);

				// The edit part is refreshed, validated, refreshed again and flushed, so the
				// figures are laid out before the image is taken.
				diagramEditPart.getRoot().refresh();
				diagramEditPart.getFigure().validate();
				// Call refresh after diagramEditPart.getFigure().validate()
				diagramEditPart.getRoot().refresh();
				diagramEditPart.getRoot().getViewer().flush();

				// The image size is the bounds of the diagram's children, so a diagram with no
				// children gives a zero-sized area.
				byte[] diagramImage = imageUtility.copyToImageByteArray(diagramEditPart, null,
						diagramEditPart.getChildrenBounds().width,diagramEditPart.getChildrenBounds().height,
						org.eclipse.gmf.runtime.diagram.ui.image.ImageFileFormat.JPEG,new NullProgressMonitor(), true);


				imageContentBase64 = Base64.getEncoder().encodeToString(diagramImage);

			}
		} catch (Exception e)
		{
			errStrBuffer.append(e.getMessage());
		}
		return imageContentBase64;

	}


	/**
	 * Sets auto-scaling and scale level on the render tool. An ordinal with no matching case
	 * throws UnsupportedOperationException.
	 */
	private void configureScalingPolicy(DiagramEditPartService tool, ExportFormat.ScalingPolicy policy, Integer scalingLevel) {
		Integer		workspaceLevelDefault = null;

		// cases follow the order of the scaling policy switch table
		switch ($SWITCH_TABLE$org$eclipse$sirius$ui$business$api$dialect$ExportFormat$ScalingPolicy()[policy.ordinal()]) {
		case 1:
			// The on/off flag comes from DiagramUIPlugin's store, while the level below is read
			// from SiriusEditPlugin's store under the same key.
			boolean workspaceDefault = DiagramUIPlugin.getPlugin().getPreferenceStore()
			.getBoolean(SiriusUIPreferencesKeys.PREF_SCALE_LEVEL_DIAGRAMS_ON_EXPORT.name());
			tool.setAutoScalingEnabled(workspaceDefault);
			if (workspaceDefault) {
				// The stored preference is multiplied by ten, so a stored 5 becomes level 50.
				workspaceLevelDefault = SiriusEditPlugin.getPlugin().getPreferenceStore()
						.getInt(SiriusUIPreferencesKeys.PREF_SCALE_LEVEL_DIAGRAMS_ON_EXPORT.name())
						* 10;
				tool.setDiagramScaleLevel(workspaceLevelDefault);
			} else {
				// With auto-scaling off, downscaling is also disabled.
				tool.setAllowDownScaling(false);
			}
			break;
		case 2:
			tool.setAutoScalingEnabled(true);
			// An explicit scalingLevel wins over the preference. Without one, the preference times
			// ten is used.
			if (scalingLevel == null) {		        	  
				workspaceLevelDefault = SiriusEditPlugin.getPlugin().getPreferenceStore()
						.getInt(SiriusUIPreferencesKeys.PREF_SCALE_LEVEL_DIAGRAMS_ON_EXPORT.name())
						*10;
				tool.setDiagramScaleLevel(workspaceLevelDefault);
			} else {
				tool.setDiagramScaleLevel(scalingLevel);
			}
			break;
		case 3:
			tool.setAutoScalingEnabled(false);
			// No auto-scaling and a scale level of 0.
			tool.setDiagramScaleLevel(0);
			break;
		case 4:
			tool.setAutoScalingEnabled(true);
			if (scalingLevel == null) {		        	  
				workspaceLevelDefault = SiriusEditPlugin.getPlugin().getPreferenceStore()
						.getInt(SiriusUIPreferencesKeys.PREF_SCALE_LEVEL_DIAGRAMS_ON_EXPORT.name());
				tool.setDiagramScaleLevel(workspaceLevelDefault);
			} else {
				tool.setDiagramScaleLevel(scalingLevel);
			}
			tool.setAllowDownScaling(false);
			break;
		default:
			throw new UnsupportedOperationException();
		}
	}

}
