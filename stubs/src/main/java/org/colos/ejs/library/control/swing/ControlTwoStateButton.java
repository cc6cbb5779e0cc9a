// Stand-in for the simulation framework's ControlTwoStateButton, written for this project (see README.md).
package org.colos.ejs.library.control.swing;

import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;

/**
 * A button bound to a boolean: true shows imageOn and a click runs actionOn; false shows imageOff
 * and a click runs actionOff.
 */
public class ControlTwoStateButton extends ControlElement {
    private final JButton button = new JButton();
    private boolean state;
    private String imageOn, imageOff;

    public ControlTwoStateButton() {
        button.addActionListener(event -> runAction(state ? "actionOn" : "actionOff", false));
    }

    @Override public Object getObject() { return button; }

    @Override protected void setValue(String property, Object value) {
        if (property.equals("variable")) state = toBoolean(value);
        else if (property.equals("imageOn")) imageOn = value.toString();
        else if (property.equals("imageOff")) imageOff = value.toString();
        String image = state ? imageOn : imageOff;
        if (image != null) showImage(button, image);
    }
}
