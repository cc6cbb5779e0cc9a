// Stand-in for the connection to a Moodle server: no server is reached here (see README.md).
package org.colos.ejs.library;

/**
 * Keeps the applet's MoodleURL and the simulation it reports for.
 */
public class MoodleConnection {
    private final String url;
    private final Simulation simulation;

    public MoodleConnection(LauncherApplet applet, Simulation simulation) {
        this.url = applet.getParameter("MoodleURL");
        this.simulation = simulation;
    }
}
