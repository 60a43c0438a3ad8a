/*
 * Drives the model and its view on the Swing event thread. The first test types inputs, presses
 * Calculate, and checks the total and a trace toggle. The second test builds the model with a page
 * of parameters and checks that the window's content moves into the applet, that the locale comes
 * from the page, and that removing username leaves no Moodle connection.
 */
package users.uct.wheaton.No1_EinsteinSolidMultProb_pkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.LauncherApplet;
import org.jfree.chart.ChartPanel;
import org.junit.Test;

public class No1_EinsteinSolidMultProbTest {

	@Test
	public void typedInputsAreCalculated() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			No1_EinsteinSolidMultProb model = new No1_EinsteinSolidMultProb(null);
			// The defaults are 3 and 3 oscillators sharing 6 units, which gives 11! / (6! 5!) =
			// 462.
			assertEquals(462, model.OmegaTotal, 0);
			// NA = 2, NB = 3, q = 4 give 8! / (4! 4!) = 70; an empty field changes nothing
			for (String typed : new String[] {"NaField2", "NbField3", "EtField4", "NaField"}) {
				// The first seven characters name the field and the rest is typed, so "NaField2"
				// types 2 into NaField.
				JTextField field = (JTextField) model._view.getComponent(typed.substring(0, 7));
				field.setText(typed.substring(7));
				field.postActionEvent();
			}
			((AbstractButton) model._view.getComponent("CalculateButton")).doClick();
			// The trailing dot comes from that field's configured format.
			assertEquals("70.", ((JTextField) model._view.getComponent("OmegaTotalField")).getText());
			((AbstractButton) model._view.getComponent("ShowA")).doClick();
			assertFalse(((ChartPanel) model._view.getComponent("MultPanel")).getChart().getXYPlot().getRenderer().isSeriesVisible(0));
		});
	}

	@Test
	public void pageCapturesWindowAndTakesLocaleAndMoodle() throws Exception {
		Map<String, String> page = new HashMap<>();
		// Every parameter, the locale included, is set to "es".
		for (String name : "locale moodle_upload_file ejsapp_id user_id context_id language username".split(" "))
			page.put(name, "es");
		SwingUtilities.invokeAndWait(() -> {
			LauncherApplet applet = new LauncherApplet(page);
			No1_EinsteinSolidMultProb model = new No1_EinsteinSolidMultProb(applet);
			assertTrue(SwingUtilities.isDescendingFrom(model._view.getComponent("NaField"), applet));
			assertFalse(model._view.getComponent("plottingFrame").isVisible());
			assertEquals("es", model._simulation.getLocaleItem().getLocale().toString());
			assertTrue(model._simulation.moodle != null);
			page.remove("username");
			assertTrue(new No1_EinsteinSolidMultProb(new LauncherApplet(page))._simulation.moodle == null);
		});
	}
}
