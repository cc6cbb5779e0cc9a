// Stand-in for the drawing library's ElementShape, written for this project (see README.md).
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;

/**
 * An ellipse centred at (x, y) in world coordinates.
 */
public class ElementShape {
    public double x, y, sizeX = 0.1, sizeY = 0.1;
    public boolean visible = true, enabled;
    public Color lineColor = Color.BLACK, fillColor = Color.BLUE;

    /**
     * Always an ellipse in this stub; the library's shape can take other styles.
     */
    public Shape getShape() { return new Ellipse2D.Double(x - sizeX / 2, y - sizeY / 2, sizeX, sizeY); }

    /** The mouse dragged the shape to (x, y). */
    public void dragTo(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
