/*
 * Holds the state of an animation that moves an index through npt values and, on each step, turns
 * on exactly one of the flags rv, gv and bv while t advances by dt. _resetModel gives every
 * variable its start value, with all three flags on until the first step. The button and slider
 * methods pass play, pause, reset and the frame rate to the inherited Model methods, which hand
 * them to the simulation.
 */
package users.ntnu.fkh.fps_pkg;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Model;
import org.colos.ejs.library.Simulation;

/**
 * fps defines the model: three discs, red, green and blue, shown one colour per frame.
 */
public class fps extends Model {

    public fpsSimulation _simulation;
    public fpsView _view;

    public double t, dt, range, xmin, xmax, ymin, ymax, size, pi, stroke, x1, y1, x2, y2, x3, y3;
    public int npt, id, fps;
    public boolean rv, gv, bv;

    public static void main(String[] args) {
        new fps();
    }

    public fps() {
        this(null);
    }

    public fps(LauncherApplet _applet) {
        super(_applet);
        new fpsSimulation(this, null, null, _applet == null ? null : _applet.getCodeBase(), true);
    }

    public Simulation _getSimulation() {
        return _simulation;
    }

    public int _getPreferredStepsPerDisplay() {
        return 1;
    }

    public void _resetModel() {
        t = 0;
        dt = 0.05;
        range = 1;
        xmin = -range;
        xmax = range;
        ymin = -range;
        ymax = range;
        size = 0.8;
        pi = Math.PI;
        stroke = 1;
        npt = 3; // the colours in the cycle
        id = 0;
        rv = gv = bv = true; // all three shown while nothing has played
        x1 = -0.25;
        y1 = 0.15;
        x2 = 0.25;
        y2 = 0.15;
        x3 = 0;
        y3 = -0.28;
        fps = 20;
    }

    public void _stepModel() {
        // From reset id is 0, so the first step gives id 1 and only gv true; with npt 3 the steps
        // then run 2, 0, 1, and so on.
        id = (id + 1) % npt;
        rv = id == 0;
        gv = id == 1;
        bv = id == 2;
        t += dt;
    }

    public void _method_for_playPauseButton_actionOn() {
        _play();
    }

    public void _method_for_playPauseButton_actionOff() {
        _pause();
    }

    public void _method_for_resetButton_action() {
        _reset();
    }

    public void _method_for_slider_dragaction() {
        _setFPS(fps);
    }
}
