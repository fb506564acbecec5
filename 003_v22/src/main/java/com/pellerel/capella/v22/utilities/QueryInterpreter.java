/*
 * Runs AQL queries through one Sirius interpreter held by the shared Instance and turns the raw
 * evaluation result into EObjects, CapellaElements, a single element or a string. executeAql and
 * executeAqlForProperties each wrap the query and the single context notifier in an interpreter
 * context and an evaluation context, then run the evaluation task. The list-based callers
 * (executeAqlQuery, findById) go through executeAql, while getLastModifiedDate uses the raw-object
 * variant. Failed evaluations and exceptions are printed and come back as null instead of being
 * thrown.
 */
package com.pellerel.capella.v22.utilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.acceleo.ui.interpreter.language.EvaluationContext;
import org.eclipse.acceleo.ui.interpreter.language.EvaluationResult;
import org.eclipse.acceleo.ui.interpreter.language.InterpreterContext;
import org.eclipse.acceleo.ui.interpreter.view.Variable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.sirius.common.acceleo.interpreter.SiriusInterpreter;
import org.polarsys.capella.core.data.capellacore.CapellaElement;
import org.polarsys.capella.core.data.capellamodeller.SystemEngineering;

public class QueryInterpreter {
	/**
	 * The %s slot is filled with the escaped id, and the query returns every contained element
	 * whose id equals it.
	 */
	private static final String findByIdQueryFormat = "aql:self.eAllContents()->select(i | i.id.equals('%s'))";
	/**
	 * Same id filter as the query above, but only the first match's last modification date is
	 * asked for.
	 */
	private static final String getLasModificationDateByIdQueryFormat = "aql:self.eAllContents()->select(i | i.id.equals('%s'))->first().getLastModificationDate()";
	
	// Cached interpreter for queries used during the execution
	private SiriusInterpreter internalInterpreter = null;

	/**
	 * Private constructor of the singleton; creates the interpreter used to run the queries.
	 */
	private QueryInterpreter() {
		// Every query run through Instance reuses this one interpreter.
		internalInterpreter = new SiriusInterpreter();
	}
	
	public final static QueryInterpreter Instance = new QueryInterpreter();
	
	public List<EObject> executeAql(String aqlQuery, Notifier selectedContext) {
		
		List<EObject> results = null;
		
		final List<Notifier> targetNotifiers;
		// A null context evaluates the query with no target notifiers, so self has nothing to bind
		// to.
		if (selectedContext == null) {
			targetNotifiers = Collections.emptyList();
		} else {
			targetNotifiers = new ArrayList<Notifier>();
			targetNotifiers.add(selectedContext);
		}
		
		// No context variables are passed to the query
		final List<Variable> variables;
		variables = Collections.emptyList();
		
		final InterpreterContext interpreterCtx;
		final ISelection selection = null;
		interpreterCtx = new InterpreterContext(aqlQuery, selection, targetNotifiers, variables);
		
		final EvaluationContext evaluationCtx;
		evaluationCtx = new EvaluationContext(interpreterCtx, null); 
		
		EvaluationResult evaluationResult = null;
		
		try {
			// call() runs the evaluation synchronously on this thread, and any exception it throws
			// is caught below.
			evaluationResult = internalInterpreter.getEvaluationTask(evaluationCtx).call();
		
			// Any status code other than OK leaves results null instead of returning an empty
			// list.
			if (evaluationResult.getStatus().getCode() == IStatus.OK) {
				Object resultObj = evaluationResult.getEvaluationResult();
			
				// A non-list result, such as a single object, is dropped and the method returns
				// null.
				if (resultObj instanceof List<?>) {
					results = new ArrayList<EObject>();
					List<?> collectionObjects = (List<?>)resultObj;
					
					// Only EObject elements are kept
					for (Object child : collectionObjects) {
						if (child != null && child instanceof EObject) {
							results.add((EObject)child);
						}
					}
				}
			}
			
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	
		// Returns null on failure or on a non-list result, and an empty list when the list held no
		// EObjects, so callers must check for both.
		return results;
	}
	
	/**
	 * Unlike executeAql, the evaluation result is returned as it is, so a scalar such as a date
	 * string survives.
	 */
	public Object executeAqlForProperties(String aqlQuery, Notifier selectedContext) {
		
		Object result = null;
		
		final List<Notifier> targetNotifiers;
		if (selectedContext == null) {
			targetNotifiers = Collections.emptyList();
		} else {
			targetNotifiers = new ArrayList<Notifier>();
			targetNotifiers.add(selectedContext);
		}
		
		// No context variables are passed to the query
		final List<Variable> variables;
		variables = Collections.emptyList();
		
		final InterpreterContext interpreterCtx;
		final ISelection selection = null;
		interpreterCtx = new InterpreterContext(aqlQuery, selection, targetNotifiers, variables);
		
		final EvaluationContext evaluationCtx;
		evaluationCtx = new EvaluationContext(interpreterCtx, null); 
		
		EvaluationResult evaluationResult = null;
		
		try {
			evaluationResult = internalInterpreter.getEvaluationTask(evaluationCtx).call();
		
			if (evaluationResult.getStatus().getCode() == IStatus.OK) {
				result = evaluationResult.getEvaluationResult();
			}
			
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	
		return result;
	}
	
	/**
	 * Runs an AQL query on the given Capella model and collects the CapellaElement results.
	 *
	 * @param aqlQuery,
	 *            the AQL query
	 * @param model,
	 *            the Capella model root
	 * @return the CapellaElement elements found by the query
	 */
	public List<CapellaElement> executeAqlQuery(String aqlQuery, SystemEngineering model) {
		ArrayList<CapellaElement> result = new ArrayList<CapellaElement>();
		executeAqlQuery(aqlQuery, result, model);
		
		return result;
	}
	
	/**
	 * Appends to the caller's list, so results from several models can be gathered in one list. A
	 * null model leaves the list unchanged.
	 */
	public void executeAqlQuery(String aqlQuery, ArrayList<CapellaElement> results, SystemEngineering model) {
		List<EObject> queryResults = null;
		if(model != null) {
			 queryResults = executeAql(aqlQuery, model);
			 AddQueryResults(queryResults, results);
		}
	}
	
	public EObject findById(String id, Notifier selectedContext) {
		EObject result = null;
		// Escape the id so it stays inside the AQL string literal
		String safeId = id == null ? null : id.replace("\\", "\\\\").replace("'", "\\'");
		// For example, the id a'b becomes a\'b in the query, which keeps the quote from ending the
		// AQL string. A null id is formatted as the text null.
		String aqlQuery = String.format(findByIdQueryFormat, safeId);
		List<EObject> resultList = executeAql(aqlQuery, selectedContext);
		// Only the first match is kept when several elements share the id.
		if(resultList != null && resultList.size()>0) {
			result = resultList.get(0);
		}
		
		return result;
	}
	
	public String getLastModifiedDate(String id, Notifier selectedContext) {
		// Escape the id so it stays inside the AQL string literal
		String safeId = id == null ? null : id.replace("\\", "\\\\").replace("'", "\\'");
		String aqlQuery = String.format(getLasModificationDateByIdQueryFormat, safeId);
		Object result = executeAqlForProperties(aqlQuery, selectedContext);
		// A date that does not come back as a String, or a failed query, gives null.
		if(result instanceof String) {
			return (String)result;
		}
		
		return null;
	}
	
	private void AddQueryResults(List<EObject> queryResults, ArrayList<CapellaElement> allResults) {
		// Null entries and EObjects that are not CapellaElements are skipped silently.
		if(queryResults == null || allResults == null) {
			return;
		}
		for (EObject eobj : queryResults) {
			if(eobj != null) {
				if(eobj instanceof CapellaElement) {
					allResults.add((CapellaElement)eobj);
				}
			}
		}
	}

}
