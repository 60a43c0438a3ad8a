/*
 * Connects a simulation model to its generated view and sets up how it runs. The constructor links
 * the model, this simulation and the view to each other, then sets the frame rate and stepping,
 * resets and starts autoplay, adds a description page and picks a locale. The window methods name
 * the two frames the view exposes and mark "plottingFrame" as the main one. setViewLocale pushes
 * translated text, sizes and formats into named view elements before handing off to the
 * superclass. initMoodle opens a Moodle connection only when the launcher supplies all six
 * required parameters.
 */
package users.uct.wheaton.No1_EinsteinSolidMultProb_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.MoodleConnection;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtilClass;

/**
 * Simulation subclass tied to one model type and one view type; the constructor takes the model's
 * preferred steps per display from the model itself.
 */
class No1_EinsteinSolidMultProbSimulation extends Simulation {
	
	/**
	 * Created once in the constructor and never reassigned. setViewLocale looks up every element
	 * through it, so it must exist before any locale is applied.
	 */
	private No1_EinsteinSolidMultProbView mMainView;
	
	public No1_EinsteinSolidMultProbSimulation(No1_EinsteinSolidMultProb model,
							String _viewClassName, Frame _viewContainer, URL _codebase,
							boolean _manuallyConstructed) {
		videoUtil = new VideoUtilClass();
		try {
			// System.getProperty returns null when "osp_ejs" is unset, so equals then throws a
			// NullPointerException. The catch below turns that case, like any other failure, into
			// not running under EJS.
			setUnderEjs(System.getProperty("osp_ejs").equals("true"));
		} catch (Exception exc) { setUnderEjs(false); }
		setCodebase(_codebase);
		setModel(model);
		// The model gets a back reference to this simulation before the view is built, so the view
		// constructor, which also receives this, sees a fully linked model.
		model._simulation = this;
		mMainView = new No1_EinsteinSolidMultProbView(this, _viewClassName, _viewContainer);
		// The same view object is stored on the model and on the simulation through setView, so
		// both refer to one view.
		model._view = mMainView;
		setView(model._view);
		// In applet mode the window named "plottingFrame", the one getMainWindow reports, is
		// handed to the applet. Outside an applet this step is skipped.
		if (model._isApplet()) model._getApplet().captureWindow(model, "plottingFrame");
		// The display refreshes at 25 frames per second; the steps per display set next decide how
		// many model steps run between refreshes.
		setFPS(25);
		//! Set up automatic stepping
		setStepsPerDisplay(model._getPreferredStepsPerDisplay());
		// Both branches reset and start autoplay, but in opposite order. A manually constructed
		// instance turns autoplay on before the reset, and any other instance resets first.
		if (_manuallyConstructed) {
			setAutoplay(true);
			reset();
		} else {
			reset();
			setAutoplay(true);
		}
		//! Basic description
		addDescriptionPage("Intro Page", 679, 297, true);
		// The panel is rebuilt after the page is added so the new "Intro Page" is included.
		recreateDescriptionPanel();
		//! Use the applet's locale parameter if present, otherwise the current locale
		if ((model._getApplet()!=null) && (model._getApplet().getParameter("locale")!=null))
			 this.setLocaleItem(LocaleItem.getLocaleItem(model._getApplet().getParameter("locale")), false);
		else setLocaleItem(getLocaleItem(), false);
	}

	@Override
	public List<String> getWindowsList() {
		// Lists the windows the view defines, main frame first; both names match elements
		// localized in setViewLocale.
		List<String> list = new ArrayList<String>();
		list.add("plottingFrame");
		list.add("DataTableFrame");
		return list;
	}

	@Override
	public String getMainWindow() {
			// Must match a window name from getWindowsList and the frame captured in applet mode.
			return "plottingFrame";
	}
	@Override
	protected void setViewLocale () {
		// Each element is fetched by its view name, and each property value comes from
		// translateString with a key of the form "View.<element>.<property>" plus a quoted string.
		// Calls that set no property do nothing further here.
		mMainView.getConfigurableElement("plottingFrame").setProperty("title",translateString("View.plottingFrame.title","\"Multiplicity Frame\""))
								.setProperty("size",translateString("View.plottingFrame.size","\"605,570\""));
		mMainView.getConfigurableElement("Panel").setProperty("size",translateString("View.Panel.size","\"800,200\""));
		mMainView.getConfigurableElement("SubPanel").setProperty("size",translateString("View.SubPanel.size","\"800,20\""));
		mMainView.getConfigurableElement("label").setProperty("text",translateString("View.label.text","\"ISOLATED SYSTEM\""));
		mMainView.getConfigurableElement("panel6").setProperty("size",translateString("View.panel6.size","\"800,20\""));
		mMainView.getConfigurableElement("DrawingPanel");
		mMainView.getConfigurableElement("BoundingBoxShape");
		mMainView.getConfigurableElement("GroupA");
		mMainView.getConfigurableElement("ShapeA");
		mMainView.getConfigurableElement("LabelA").setProperty("text",translateString("View.LabelA.text","\"A\""));
		mMainView.getConfigurableElement("GroupB");
		mMainView.getConfigurableElement("shapeB");
		mMainView.getConfigurableElement("LabelB").setProperty("text",translateString("View.LabelB.text","\"B\""));
		mMainView.getConfigurableElement("panel3").setProperty("size",translateString("View.panel3.size","\"800,10\""));
		mMainView.getConfigurableElement("InputPanel");
		mMainView.getConfigurableElement("panel22");
		mMainView.getConfigurableElement("ALabel2").setProperty("text",translateString("View.ALabel2.text","\"Number of Oscillators:\""));
		mMainView.getConfigurableElement("UpperPanel");
		mMainView.getConfigurableElement("NaFieldLabel").setProperty("text",translateString("View.NaFieldLabel.text","\" NA = \""));
		// The NA, NB and total energy fields share the format "0", so each shows as a whole
		// number.
		mMainView.getConfigurableElement("NaField").setProperty("format",translateString("View.NaField.format","\"0\""));
		mMainView.getConfigurableElement("NbFieldLabel").setProperty("text",translateString("View.NbFieldLabel.text","\" NB = \""));
		mMainView.getConfigurableElement("NbField").setProperty("format",translateString("View.NbField.format","\"0\""));
		mMainView.getConfigurableElement("EnergyPanel");
		mMainView.getConfigurableElement("EnergyLabel2").setProperty("text",translateString("View.EnergyLabel2.text","\"Number of Energy Units:\""));
		mMainView.getConfigurableElement("EnergyPanel2");
		mMainView.getConfigurableElement("EnergyLabel22").setProperty("text",translateString("View.EnergyLabel22.text","\"qA\""));
		mMainView.getConfigurableElement("EnergyLabel222").setProperty("text",translateString("View.EnergyLabel222.text","\" & \""));
		mMainView.getConfigurableElement("EnergyLabel223").setProperty("text",translateString("View.EnergyLabel223.text","\"qB\""));
		mMainView.getConfigurableElement("UpperPanel2");
		mMainView.getConfigurableElement("EtFieldLabel").setProperty("text",translateString("View.EtFieldLabel.text","\" Total Energy Units = \""));
		mMainView.getConfigurableElement("EtField").setProperty("format",translateString("View.EtField.format","\"0\""));
		mMainView.getConfigurableElement("MiddlePanel");
		mMainView.getConfigurableElement("LowerPanel");
		mMainView.getConfigurableElement("WarningLabel").setProperty("text",translateString("View.WarningLabel.text","\"  Hit 'Enter' for changes to take effect  \""));
		mMainView.getConfigurableElement("panel");
		mMainView.getConfigurableElement("CalculateButton").setProperty("text",translateString("View.CalculateButton.text","\"Calculate Multiplicities\""));
		mMainView.getConfigurableElement("DataTableFrame").setProperty("title",translateString("View.DataTableFrame.title","\"Table Frame\""))
								.setProperty("size",translateString("View.DataTableFrame.size","\"600,708\""));
		mMainView.getConfigurableElement("PlotPanel").setProperty("size",translateString("View.PlotPanel.size","\"600,540\""));
		// setProperty returns the element, which lets the title, axis titles and x format of one
		// plot panel be set in a single chained statement.
		mMainView.getConfigurableElement("MultPanel").setProperty("title",translateString("View.MultPanel.title","\"Multiplicity of Einstein Solid Macropartition\""))
					.setProperty("titleX",translateString("View.MultPanel.titleX","\"q_A\""))
					.setProperty("titleY",translateString("View.MultPanel.titleY","\"Multiplicity\""))
					.setProperty("xFormat",translateString("View.MultPanel.xFormat","\"000.\""));
		mMainView.getConfigurableElement("TraceA");
		mMainView.getConfigurableElement("TraceB");
		mMainView.getConfigurableElement("TraceT");
		mMainView.getConfigurableElement("ProbPanel").setProperty("title",translateString("View.ProbPanel.title","\"Probability of Einstein Solid Macropartition\""))
					.setProperty("titleX",translateString("View.ProbPanel.titleX","\"q_A\""))
					.setProperty("titleY",translateString("View.ProbPanel.titleY","\"Probability (%)\""));
		mMainView.getConfigurableElement("TraceProb");
		mMainView.getConfigurableElement("panel42").setProperty("size",translateString("View.panel42.size","\"600,40\""));
		mMainView.getConfigurableElement("ShowEntropyCheckBox").setProperty("text",translateString("View.ShowEntropyCheckBox.text","\"Entropy Plot \""));
		mMainView.getConfigurableElement("ShowProbabilities").setProperty("text",translateString("View.ShowProbabilities.text","\" Display Probability Plot \""));
		mMainView.getConfigurableElement("EntropyPanel").setProperty("title",translateString("View.EntropyPanel.title","\"Entropy of Einstein Solid Macropartition\""))
					.setProperty("titleX",translateString("View.EntropyPanel.titleX","\"q_A\""))
					.setProperty("titleY",translateString("View.EntropyPanel.titleY","\"Entropy (units of k)\""));
		mMainView.getConfigurableElement("TraceEntropyA");
		mMainView.getConfigurableElement("TraceEntropyB");
		mMainView.getConfigurableElement("TraceEntropyT");
		mMainView.getConfigurableElement("LowerHalfPanel").setProperty("size",translateString("View.LowerHalfPanel.size","\"600,180\""));
		mMainView.getConfigurableElement("TopPanel");
		mMainView.getConfigurableElement("Label").setProperty("text",translateString("View.Label.text","\"Table of Macropartition Properties\""));
		mMainView.getConfigurableElement("DataTable");
		mMainView.getConfigurableElement("OutputPanel");
		mMainView.getConfigurableElement("OmegaTotalLabel").setProperty("text",translateString("View.OmegaTotalLabel.text","\"Total Number of Microstates: \""));
		// The total microstates field uses its own number format, separate from the whole-number
		// format of the input fields.
		mMainView.getConfigurableElement("OmegaTotalField").setProperty("format",translateString("View.OmegaTotalField.format","\"###.\""));
		mMainView.getConfigurableElement("DisplayCheckPanel").setProperty("size",translateString("View.DisplayCheckPanel.size","\"600,45\""));
		mMainView.getConfigurableElement("DisplayLabel");
		mMainView.getConfigurableElement("ShowA").setProperty("text",translateString("View.ShowA.text","\" Solid A \""));
		mMainView.getConfigurableElement("ShowB").setProperty("text",translateString("View.ShowB.text","\" Solid B \""));
		mMainView.getConfigurableElement("ShowTotal").setProperty("text",translateString("View.ShowTotal.text","\" Total System \""));
		// The superclass step runs only after all element-specific properties are set.
		super.setViewLocale();
	}
	
	@Override
	public LauncherApplet initMoodle() {
		// The superclass may return null, for example outside an applet launcher. That null is
		// passed back unchanged and no connection is attempted.
		LauncherApplet launcher = super.initMoodle();
		if (launcher!=null) {
			// A connection is made only when all six parameters are present. If any one is null,
			// the moodle field is left as it was.
			if ((launcher.getParameter("moodle_upload_file") != null)
				&& (launcher.getParameter("ejsapp_id") != null)
				&& (launcher.getParameter("user_id") != null)
				&& (launcher.getParameter("context_id") != null)
				&& (launcher.getParameter("language") != null)
				&& (launcher.getParameter("username") != null)) {

				moodle = new MoodleConnection(launcher,this);
			}
		}
		// The launcher is returned whether or not a connection was created, so callers have to
		// check moodle separately.
		return launcher;
	}
}
