package com.pellerel.capella.rat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.eclipse.acceleo.ui.interpreter.language.EvaluationContext;
import org.eclipse.acceleo.ui.interpreter.language.EvaluationResult;
import org.eclipse.acceleo.ui.interpreter.language.InterpreterContext;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.sirius.common.acceleo.interpreter.SiriusInterpreter;
import org.polarsys.capella.core.data.capellacore.CapellaElement;
import org.polarsys.capella.core.data.capellamodeller.SystemEngineering;

/**
 * QueryInterpreter to get any emf element from an SystemEngineering model
 * 
 *
 */
public class QueryInterpreter {

	/*
	 * Private constructor of the singleton
	 */
	private QueryInterpreter() {
		// One SiriusInterpreter is built for the singleton and shared by every query.
		internalInterpreter = new SiriusInterpreter();
	}

	/*
	 * Unique instance of the query interpreter
	 */
	public static final QueryInterpreter Instance = new QueryInterpreter();

	
	/*
	 * The interpreter of AQL language
	 */
	private SiriusInterpreter internalInterpreter = null;
	
	/**
	 * Execute an AQL expression on a set of Notifiers
	 * 
	 * @param expression the AQL request
	 * @param selectedElement the target SystemEngineering element
	 * @return the a list of EObject if any
	 */
	public List<EObject> executeAql(String expression, Notifier selectedElement) {

		// Expected result
		List<EObject> transformedResult = null;
		
		List<Notifier> scope = null;

		if (selectedElement == null) {
			// A null element gives an empty scope instead of an error.
			scope = Collections.emptyList();
		} else {
			scope = new ArrayList<>();
			scope.add(selectedElement);
		}

		InterpreterContext context = new InterpreterContext(expression, null, scope, Collections.emptyList());
		EvaluationContext evaluationContext = new EvaluationContext(context, null);

		try {
			
			// The evaluation task is called directly, so the query runs synchronously on the
			// calling thread.
			Callable<EvaluationResult> task = internalInterpreter.getEvaluationTask(evaluationContext);
			EvaluationResult result = task.call();		
			// A status other than OK yields null instead of a partial result.
			if (result.getStatus().getCode() == IStatus.OK) {			
				
				Object trans = result.getEvaluationResult();				
				// Only list results are returned, and a single-object result yields null. The cast
				// does not check element types, which is why AddQueryResults filters them.
				if(trans instanceof List<?>) {					
					transformedResult = (List<EObject>)trans; 
				}
			} 
		} catch (Exception e) {
			// In case of error 
			e.printStackTrace();
		}		
		// Null after an exception, a non-OK status, or a non-list result.
		return transformedResult;
	}


	/**
	 * Execute an AQL on a Capella model element
	 * 
	 * @param aQuery
	 *            the AQL to execute
	 * @param modelElement
	 *            the model element target
	 * @return Return the emf element found
	 */
	public List<CapellaElement> executeAqlQuery(String aQuery, SystemEngineering modelElement) {

		// Query result
		ArrayList<CapellaElement> res = new ArrayList<CapellaElement>();
		// Never returns null. With no model or no match, the list is empty.
		executeAqlQuery(aQuery, res, modelElement);
		return res;
	}

	/**
	 * Execute an AQL on a Capella model element
	 * 
	 * @param aQuery the AQL to execute
	 * @param modelElement the model element target
	 * @param res
	 *            Result of the execution is set in this field
	 */
	public void executeAqlQuery(String aQuery, ArrayList<CapellaElement> res, SystemEngineering modelElement) {

		// Query execution
		List<EObject> raw = null;
		// A null model leaves res unchanged.
		if (modelElement != null) {
			raw = executeAql(aQuery, modelElement);
			// Appends to res, and whatever it already held is kept.
			AddQueryResults(raw, res);
		}
	}

	/**
	 * Add the Capella elements of an executed query result to a result container
	 * 
	 * @param rawQueryRes executed AQL query result
	 * @param targetContent a reference to a result container
	 */
	private void AddQueryResults(List<EObject> rawQueryRes, ArrayList<CapellaElement> targetContent) {

		if (rawQueryRes != null && targetContent != null) {
			for (EObject eObject : rawQueryRes) {				
				// Results that are not CapellaElements, including nulls, are dropped.
				if(eObject != null && eObject instanceof CapellaElement) {
					targetContent.add((CapellaElement)eObject);
				}
			}
		}
	}
}
