/* Stand-in for the EJS library's model base class: what the Simulation stand-in needs of a model. */
package org.colos.ejs.library;

public abstract class Model {

	public View _view;
	/** The web page's applet, or null. */
	protected LauncherApplet _applet;

	public LauncherApplet _getApplet() { return _applet; }

	public boolean _isApplet() { return _applet != null; }

	public abstract void _reset();

	/** One step of the model's evolution: none unless a model has one. */
	public void _step() { }
}
