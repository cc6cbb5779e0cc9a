// Stand-in for the simulation framework's ControlShape2D, written for this project (see README.md).
package org.colos.ejs.library.control.drawing2d;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.ElementShape;

/**
 * An ellipse in a drawing panel; dragging it reports its new x and y.
 */
public class ControlShape2D extends ControlElement {
    private final ElementShape shape = new ElementShape() {
        @Override public void dragTo(double x, double y) {
            super.dragTo(x, y);
            userChanged("x", x);
            userChanged("y", y);
        }
    };

    @Override public Object getObject() { return shape; }

    @Override protected void setValue(String property, Object value) {
        switch (property) {
            case "x": shape.x = toDouble(value); break;
            case "y": shape.y = toDouble(value); break;
            case "sizeX": shape.sizeX = toDouble(value); break;
            case "sizeY": shape.sizeY = toDouble(value); break;
            case "visible": shape.visible = toBoolean(value); break;
            case "enabledPosition": shape.enabled = value.equals("ENABLED_ANY"); break;
            case "lineColor": shape.lineColor = toColor(value); break;
            case "fillColor": shape.fillColor = toColor(value); break;
            default:
        }
    }
}
