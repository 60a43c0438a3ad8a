/*
 * Stand-in for the EJS library's Simulation, which no registry serves: it binds a model to its view,
 * steps the model on a Swing timer, shows the description pages and keeps the locale.
 */
package org.colos.ejs.library;

import java.awt.Dimension;
import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.Timer;

import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtilClass;

public abstract class Simulation {

	protected VideoUtilClass videoUtil;
	public MoodleConnection moodle;

	private boolean underEjs;
	private URL codebase;
	private Model model;
	private View view;
	private int stepsPerDisplay;
	private final Timer timer = new Timer(100, e -> {
		for (int i = 0; i < stepsPerDisplay; i++) model._step();
		view.update();
	});
	private final JTabbedPane pages = new JTabbedPane();
	private boolean pagesVisible;
	private LocaleItem locale = LocaleItem.getLocaleItem(Locale.getDefault().toString());

	public abstract List<String> getWindowsList();

	public abstract String getMainWindow();

	public void setUnderEjs(boolean underEjs) { this.underEjs = underEjs; }

	public void setCodebase(URL codebase) { this.codebase = codebase; }

	public Model getModel() { return model; }

	public void setModel(Model model) {
		this.model = model;
		initMoodle();
	}

	public LauncherApplet initMoodle() { return model._getApplet(); }

	/** Shows each window; closing the main one ends the program, or under EJS only closes it. */
	public void setView(View view) {
		this.view = view;
		for (String name : getWindowsList()) {
			JFrame window = (JFrame) view.getComponent(name);
			if (name.equals(getMainWindow()))
				window.setDefaultCloseOperation(underEjs ? JFrame.DISPOSE_ON_CLOSE : JFrame.EXIT_ON_CLOSE);
			window.setVisible(true);
		}
	}

	public void setFPS(int fps) { timer.setDelay(1000 / fps); }

	public void setStepsPerDisplay(int steps) { stepsPerDisplay = steps; }

	public void setAutoplay(boolean play) {
		if (play) timer.start();
		else timer.stop();
	}

	public void reset() {
		model._reset();
		view.update();
	}

	/** A tab showing name.html, found under the codebase or beside the model class. */
	public void addDescriptionPage(String name, int width, int height, boolean visible) {
		JEditorPane page = new JEditorPane();
		page.setEditable(false);
		try {
			page.setPage(codebase == null ? model.getClass().getResource(name + ".html") : new URL(codebase, name + ".html"));
		} catch (IOException exc) { page.setText(exc.toString()); }
		page.setPreferredSize(new Dimension(width, height));
		pages.addTab(name, page);
		pagesVisible |= visible;
	}

	public void recreateDescriptionPanel() {
		JFrame window = new JFrame("Description");
		window.add(pages);
		window.pack();
		window.setVisible(pagesVisible);
	}

	public LocaleItem getLocaleItem() { return locale; }

	public void setLocaleItem(LocaleItem item, boolean resetModel) {
		locale = item;
		setViewLocale();
		if (resetModel) reset();
	}

	/** The key's text in the model's resource bundle for the locale, else the default. */
	public String translateString(String key, String defaultValue) {
		try {
			return ResourceBundle.getBundle(model.getClass().getName(), locale.getLocale()).getString(key);
		} catch (MissingResourceException exc) { return defaultValue; }
	}

	protected void setViewLocale() {
		for (String name : getWindowsList()) view.getComponent(name).setLocale(locale.getLocale());
	}
}
