/*
 * Callbacks an implementer answers by filling mutable out-parameters (StringBuffer, AtomicInteger,
 * AtomicBoolean, ArrayList) passed in by the caller, rather than by returning values.
 */
package com.pellerel.capella.rat;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public interface IRatForCapellaEventListener {
	public void NeedElement(String uri, String excludedUri, StringBuffer data);

	public void NeedBlockArchitecture(AtomicInteger architecture);

	public void RequirementUpdatedInGrid(String uri, String name, String text);

	public void NeedModelUri(StringBuffer uri);

	public void NeedRatConfig(StringBuffer config);

	public void NeedUpdateRatConfig(String config);

	public void NeedDeleteRatConfig();

	/**
	 * Reports its result through success, the new uri and workproduct name, and a message, all
	 * written by the implementer.
	 */
	public void RequestToCreateWorkproduct(String parentUri,
			String requirementType, AtomicBoolean success, StringBuffer uri,
			StringBuffer workproductName, StringBuffer message);

	public void RequestToDeleteWorkproduct(String parentUri,
			String requirementType, AtomicBoolean success,
			ArrayList<String> urisToDelete, StringBuffer errorCode, StringBuffer message);
}
