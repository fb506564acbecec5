/* Stand-in for the Sirius UI preference keys (the host product is not served). */
package org.eclipse.sirius.ui.business.api.preferences;

public enum SiriusUIPreferencesKeys {
	PREF_SCALE_LEVEL_DIAGRAMS_ON_EXPORT
}
