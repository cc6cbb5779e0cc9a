// Stand-in for the simulation framework's LauncherApplet, written for this project (see README.md).
package org.colos.ejs.library;

import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * An applet that shows a window of the simulation inside the page.
 */
public class LauncherApplet extends JApplet {
    /** Moves the content of the view's frame into the applet; the frame stays hidden from then on. */
    public void captureWindow(Model model, String name) {
        JFrame frame = (JFrame) model._getSimulation().getView().getElement(name).getObject();
        setContentPane(frame.getContentPane());
        frame.setContentPane(new JPanel());
        frame.setVisible(false);
        validate();
    }
}
