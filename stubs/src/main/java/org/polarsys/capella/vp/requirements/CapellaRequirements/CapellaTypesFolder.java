/* Stand-in for the Kitalpha requirements metamodel type of the same name (not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.vp.requirements.CapellaRequirements;

import org.polarsys.kitalpha.emde.model.ElementExtension;
import org.polarsys.kitalpha.vp.requirements.Requirements.TypesFolder;

public interface CapellaTypesFolder extends TypesFolder, ElementExtension {
}
