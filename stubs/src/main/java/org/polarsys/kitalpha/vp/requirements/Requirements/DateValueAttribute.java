/* Stand-in for the Kitalpha requirements metamodel type of the same name (not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.kitalpha.vp.requirements.Requirements;

import java.util.Date;

public interface DateValueAttribute extends Attribute {
	Date getValue();
}
