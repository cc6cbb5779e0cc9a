// Stand-in for the simulation framework's Model, written for this project (see README.md).
package org.colos.ejs.library;

/**
 * The model of a simulation: its variables and how they evolve.
 */
public abstract class Model {
    private final LauncherApplet applet;

    /** @param applet the applet the model runs in, null when it runs standalone */
    protected Model(LauncherApplet applet) { this.applet = applet; }

    public boolean _isApplet() { return applet != null; }
    public LauncherApplet _getApplet() { return applet; }

    public abstract Simulation _getSimulation();
    public abstract int _getPreferredStepsPerDisplay();
    /** Sets every variable to its initial value. */
    public abstract void _resetModel();
    /** One evolution step. */
    public abstract void _stepModel();

    public void _play() { _getSimulation().play(); }
    public void _pause() { _getSimulation().pause(); }
    public void _reset() { _getSimulation().reset(); }
    public void _setFPS(int fps) { _getSimulation().setFPS(fps); }
    /** Called before the program ends when the main window closes. */
    public void _onExit() { _pause(); }
}
