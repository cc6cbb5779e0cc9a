package users.ntnu.fkh.fps_pkg;

import org.colos.ejs.library.LauncherApplet;

/**
 * fpsApplet runs the simulation inside an applet.
 */
public class fpsApplet extends LauncherApplet {

    public fps _model;

    public void init() {
        // Passing this applet tells the model it is not standalone.
        _model = new fps(this);
        _model._simulation.initEmersion();
    }
}
