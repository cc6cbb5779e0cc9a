// Stand-in for the simulation framework's ControlFrame, written for this project (see README.md).
package org.colos.ejs.library.control.swing;

import java.awt.Container;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import org.colos.ejs.library.control.ControlElement;

/**
 * A window of the view. With exit set, closing it runs onExit and ends the program.
 */
public class ControlFrame extends ControlElement {
    private final JFrame frame = new JFrame();
    private final Container content = frame.getContentPane();
    private boolean exit;

    public ControlFrame() {
        frame.addWindowListener(new WindowAdapter() {
            @Override public void windowClosing(WindowEvent event) {
                if (!exit) return;
                runAction("onExit", true);
                System.exit(0);
            }
        });
    }

    @Override public Object getObject() { return frame; }

    /** The children stay in the content even when an applet has taken it. */
    @Override protected Container container() { return content; }

    @Override protected void setValue(String property, Object value) {
        switch (property) {
            case "title": frame.setTitle(value.toString()); break;
            case "size": frame.setSize(toSize(value)); break;
            case "layout": setLayout(content, value); break;
            // a frame whose content an applet has taken stays hidden
            case "visible": frame.setVisible(toBoolean(value) && frame.getContentPane() == content); break;
            case "background": content.setBackground(toColor(value)); break;
            case "exit": exit = toBoolean(value); break;
            default: // waitForReset: a frame is always ready here
        }
    }
}
