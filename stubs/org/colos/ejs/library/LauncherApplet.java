/* Stand-in for the EJS library's applet that runs a simulation in a web page (no browser here). */
package org.colos.ejs.library;

import java.awt.BorderLayout;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class LauncherApplet extends JPanel {

	private final Map<String, String> parameters;

	public LauncherApplet(Map<String, String> parameters) {
		super(new BorderLayout());
		this.parameters = parameters;
	}

	public String getParameter(String name) { return parameters.get(name); }

	/** Moves the content of the model's named window into this panel and hides the window. */
	public void captureWindow(Model model, String windowName) {
		JFrame window = (JFrame) model._view.getComponent(windowName);
		add(window.getContentPane());
		window.setVisible(false);
	}
}
