// Stand-in for the simulation framework's ControlPanel, written for this project (see README.md).
package org.colos.ejs.library.control.swing;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import org.colos.ejs.library.control.ControlElement;

/**
 * A panel that holds other elements.
 */
public class ControlPanel extends ControlElement {
    private final JPanel panel = new JPanel();

    @Override public Object getObject() { return panel; }

    @Override protected void setValue(String property, Object value) {
        if (property.equals("layout")) setLayout(panel, value);
        else if (property.equals("borderType") && value.equals("LOWERED_ETCHED"))
            panel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    }
}
