/* Stand-in for the EJS library's view type: what the Simulation stand-in needs of a view. */
package org.colos.ejs.library;

import java.awt.Component;

public interface View {

	/** The named element's component, a window for each of the simulation's windows. */
	Component getComponent(String name);

	/** Shows the model's current state. */
	void update();
}
