/*
 * Runs AQL query strings through one shared Sirius interpreter and returns the model objects they
 * produce. executeAql builds an interpreter context from the query and an optional target object,
 * runs the evaluation synchronously, and returns the raw result list only when the status is OK;
 * otherwise it returns null. The executeAqlQuery overloads run a query against a SystemEngineering
 * root and keep only CapellaElement results, appending them to a caller-supplied or fresh list.
 * The single interpreter is created when the class loads and is reused by every call.
 */
package com.pellerel.capella.rat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.acceleo.ui.interpreter.language.EvaluationContext;
import org.eclipse.acceleo.ui.interpreter.language.EvaluationResult;
import org.eclipse.acceleo.ui.interpreter.language.InterpreterContext;
import org.eclipse.acceleo.ui.interpreter.view.Variable;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.sirius.common.acceleo.interpreter.SiriusInterpreter;
import org.polarsys.capella.core.data.capellacore.CapellaElement;
import org.polarsys.capella.core.data.capellamodeller.SystemEngineering;

public class QueryInterpreter {

	/**
	 * Created once by the private constructor, so all callers share it through Instance.
	 */
	private SiriusInterpreter internalInterpreter=null;

	private QueryInterpreter() 	
	{
		internalInterpreter = new SiriusInterpreter();
	}

	public static final QueryInterpreter Instance  = new QueryInterpreter() ;

	public  List<EObject> executeAql(String aqlQuery,Notifier selectedContext)
	{
		List<EObject> results=null;			

		List<Notifier>targetNotifiers = null;	

		//Initialization of the targeted notifier. If one is selected, 
		// the evaluation context of the executed request is the current one.
		if(selectedContext == null){
			// With no context, the query has no target object to evaluate against.
			targetNotifiers = Collections.emptyList();
		}else{
			targetNotifiers = new ArrayList<Notifier>();
			targetNotifiers.add(selectedContext);		 
		}


		List<Variable> variables=null;
		variables = Collections.emptyList();

		InterpreterContext interpreterCtx=null;
		ISelection selection=null;

		// The selection stays null and no variables are passed, so the query sees only the target
		// notifiers.
		interpreterCtx = new InterpreterContext(aqlQuery, selection, targetNotifiers ,variables);

		EvaluationContext evaluationCtx = null;
		evaluationCtx = new EvaluationContext(interpreterCtx, null);

		EvaluationResult evaluationResult = null;
		try {
			// call() runs the evaluation on the current thread; any exception is printed and the
			// method returns null.
			evaluationResult = internalInterpreter.getEvaluationTask(evaluationCtx).call();

			if(evaluationResult.getStatus().getCode() == Status.OK){
				Object resultObj = evaluationResult.getEvaluationResult();
				// A result that is not a list, such as a single object or a scalar, is dropped and
				// null is returned.
				if(resultObj instanceof List<?>){
					results=((List)resultObj);
				}
			}
		} catch (Exception e){
			e.printStackTrace();
		}	

		return results;
	}

	/**
	 * Returns an empty list, never null, when the model is null or the query fails.
	 */
	public List<CapellaElement> executeAqlQuery(String aqlQuery, SystemEngineering model)
	{
		ArrayList<CapellaElement> result=new ArrayList<CapellaElement>();
		executeAqlQuery(aqlQuery, result,model);
		return result; 
	}

	public void executeAqlQuery(String aqlQuery, ArrayList<CapellaElement> results, SystemEngineering model) {
		List<EObject> queryResults = null;
		if (model != null) {				
			queryResults = executeAql(aqlQuery, model);
			AddQueryResults(queryResults, results);				
		}
	}


	/**
	 * Null inputs are ignored; results are appended in query order, and objects that are not
	 * CapellaElement are skipped.
	 */
	private void AddQueryResults(List<EObject> queryResults, ArrayList<CapellaElement> allResults)
	{
		if (queryResults != null && allResults != null)
		{
			for (EObject eobj : queryResults)
			{
				// only Capella elements are kept
				if (eobj != null && eobj instanceof CapellaElement){
					allResults.add((CapellaElement) eobj);		}
			}
		}
	}

}
