/* Stand-in for the EJS library's client of a Moodle server (none can run here): it sends nothing. */
package org.colos.ejs.library;

public class MoodleConnection {

	public MoodleConnection(LauncherApplet launcher, Simulation simulation) { }
}
