// Stand-in for the simulation framework's ControlButton, written for this project (see README.md).
package org.colos.ejs.library.control.swing;

import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;

/**
 * A button that runs its action when clicked.
 */
public class ControlButton extends ControlElement {
    private final JButton button = new JButton();

    public ControlButton() { button.addActionListener(event -> runAction("action", false)); }

    @Override public Object getObject() { return button; }

    @Override protected void setValue(String property, Object value) {
        if (property.equals("image")) showImage(button, value.toString());
    }
}
