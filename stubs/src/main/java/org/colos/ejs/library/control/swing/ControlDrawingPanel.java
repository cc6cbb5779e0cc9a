// Stand-in for the simulation framework's ControlDrawingPanel, written for this project (see README.md).
package org.colos.ejs.library.control.swing;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.DrawingPanel2D;
import org.opensourcephysics.drawing2d.ElementShape;

/**
 * A panel that draws its shapes in world coordinates.
 */
public class ControlDrawingPanel extends ControlElement {
    private final DrawingPanel2D panel = new DrawingPanel2D();

    @Override public Object getObject() { return panel; }

    @Override protected void add(ControlElement child, String position) {
        panel.addElement((ElementShape) child.getObject());
    }

    @Override protected void setValue(String property, Object value) {
        switch (property) {
            case "minimumX": panel.xmin = toDouble(value); break;
            case "maximumX": panel.xmax = toDouble(value); break;
            case "minimumY": panel.ymin = toDouble(value); break;
            case "maximumY": panel.ymax = toDouble(value); break;
            case "square": panel.square = toBoolean(value); break;
            case "background": panel.setBackground(toColor(value)); break;
            default: // autoscaleX, autoscaleY: the scales here are always the ones set
        }
    }
}
