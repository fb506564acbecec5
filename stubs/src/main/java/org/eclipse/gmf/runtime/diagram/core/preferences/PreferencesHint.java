/* Stand-in for GMF's preferences hint (a renderer, not served). */
package org.eclipse.gmf.runtime.diagram.core.preferences;

public final class PreferencesHint {
	public static final PreferencesHint USE_DEFAULTS = new PreferencesHint();

	private PreferencesHint() {
	}
}
