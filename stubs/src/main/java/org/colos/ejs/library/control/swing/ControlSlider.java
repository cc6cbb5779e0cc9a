// Stand-in for the simulation framework's ControlSlider, written for this project (see README.md).
package org.colos.ejs.library.control.swing;

import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;

import org.colos.ejs.library.control.ControlElement;

/**
 * A slider bound to a variable from minimum to maximum; its value shows in format beside it, and
 * each move runs dragaction.
 */
public class ControlSlider extends ControlElement {
    private final JSliderDouble slider = new JSliderDouble();
    private final TitledBorder label = BorderFactory.createTitledBorder("");
    private DecimalFormat format;
    private boolean setting;

    public ControlSlider() {
        slider.setBorder(label);
        slider.addChangeListener(event -> {
            showValue();
            if (setting) return;
            userChanged("variable", (double) slider.getValue());
            runAction("dragaction", false);
        });
    }

    @Override public Object getObject() { return slider; }

    @Override protected void setValue(String property, Object value) {
        setting = true;
        switch (property) {
            // This stub rounds values to whole numbers, so 0.25 becomes 0 and a range of 0 to 1
            // has two steps; the framework's slider takes doubles.
            case "variable": slider.setValue((int) Math.round(toDouble(value))); break;
            case "minimum": slider.setMinimum((int) Math.round(toDouble(value))); break;
            case "maximum": slider.setMaximum((int) Math.round(toDouble(value))); break;
            case "format": format = new DecimalFormat(value.toString()); break;
            default:
        }
        setting = false;
        showValue();
    }

    private void showValue() {
        if (format == null) return;
        label.setTitle(format.format(slider.getValue()));
        slider.repaint();
    }
}
