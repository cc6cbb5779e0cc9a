// Stand-in for the drawing library's DrawingPanel2D, written for this project (see README.md).
package org.opensourcephysics.drawing2d;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * Draws its shapes in world coordinates from (xmin, ymin) to (xmax, ymax), centred; with square
 * set, one unit is the same length on both axes. A visible shape whose position is enabled can be
 * dragged with the mouse.
 */
public class DrawingPanel2D extends JPanel {
    public double xmin = -1, xmax = 1, ymin = -1, ymax = 1;
    public boolean square;
    private final List<ElementShape> elements = new ArrayList<>();
    private ElementShape dragged;

    public DrawingPanel2D() {
        MouseAdapter mouse = new MouseAdapter() {
            @Override public void mousePressed(MouseEvent event) {
                dragged = null;
                for (ElementShape element : elements) // the last one is drawn on top
                    if (element.visible && element.enabled && element.getShape().contains(toWorld(event))) dragged = element;
            }

            @Override public void mouseDragged(MouseEvent event) {
                if (dragged == null) return;
                Point2D point = toWorld(event);
                dragged.dragTo(point.getX(), point.getY());
                repaint();
            }
        };
        addMouseListener(mouse);
        addMouseMotionListener(mouse);
    }

    public void addElement(ElementShape element) { elements.add(element); }

    private AffineTransform toPixels() {
        double scaleX = getWidth() / (xmax - xmin), scaleY = getHeight() / (ymax - ymin);
        if (square) scaleX = scaleY = Math.min(scaleX, scaleY);
        AffineTransform transform = AffineTransform.getTranslateInstance(getWidth() / 2.0, getHeight() / 2.0);
        transform.scale(scaleX, -scaleY);
        transform.translate(-(xmin + xmax) / 2, -(ymin + ymax) / 2);
        return transform;
    }

    private Point2D toWorld(MouseEvent event) {
        try {
            return toPixels().inverseTransform(event.getPoint(), null);
        } catch (NoninvertibleTransformException e) {
            return event.getPoint();
        }
    }

    @Override protected void paintComponent(Graphics graphics) {
        super.paintComponent(graphics);
        Graphics2D g = (Graphics2D) graphics;
        AffineTransform transform = toPixels();
        for (ElementShape element : elements) {
            if (!element.visible) continue;
            Shape shape = transform.createTransformedShape(element.getShape());
            g.setColor(element.fillColor);
            g.fill(shape);
            g.setColor(element.lineColor);
            g.draw(shape);
        }
    }
}
