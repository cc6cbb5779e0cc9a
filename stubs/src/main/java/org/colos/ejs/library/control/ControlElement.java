// Stand-in for the simulation framework's ControlElement, written for this project (see README.md).
package org.colos.ejs.library.control;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;

/**
 * An element of the view. A property whose value names a view variable is bound to it; any other
 * value is a constant.
 */
public abstract class ControlElement {
    private static final List<String> ACTIONS = List.of("action", "actionOn", "actionOff", "dragaction", "onExit", "_ejs_SecondAction_");
    EjsControl control;
    private final Map<String, String> bindings = new HashMap<>(), actions = new HashMap<>();
    private String position;

    /** The Swing component or drawable this element shows. */
    public abstract Object getObject();

    /** Shows a property's value: a variable's value, or a constant's text. */
    protected abstract void setValue(String property, Object value);

    public ControlElement setProperty(String property, String value) {
        if (ACTIONS.contains(property)) actions.put(property, value);
        else if (property.equals("position")) position = Character.toUpperCase(value.charAt(0)) + value.substring(1);
        else if (property.equals("parent")) control.getElement(value).add(this, position);
        else if (control.hasVariable(value)) {
            bindings.put(property, value);
            setValue(property, control.getVariable(value));
        } else {
            bindings.remove(property);
            setValue(property, value.startsWith("\"") ? value.substring(1, value.length() - 1) : value);
        }
        return this;
    }

    void variableChanged(String variable, Object value) {
        bindings.forEach((property, bound) -> { if (bound.equals(variable)) setValue(property, value); });
    }

    /** Puts a child element in this one, at a border-layout place when one is given. */
    protected void add(ControlElement child, String position) {
        Container container = container();
        container.add((Component) child.getObject(), position);
        container.revalidate();
    }

    protected Container container() { return (Container) getObject(); }

    /** The user changed a property: its bound variable takes the value. */
    protected void userChanged(String property, Object value) {
        String variable = bindings.get(property);
        if (variable != null) control.userChanged(variable, value);
    }

    /** Runs the property's action: now when paused (or when asked to), at the next frame when playing. */
    protected void runAction(String property, boolean now) {
        String action = actions.get(property), second = actions.get("_ejs_SecondAction_");
        if (action == null || !control.updateSimulation) return;
        Runnable job = () -> {
            control.invoke(action);
            if (second != null) control.invoke(second);
        };
        if (now) job.run();
        else control.simulation.invokeAction(job);
    }

    protected static double toDouble(Object value) {
        return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString());
    }

    protected static boolean toBoolean(Object value) {
        return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(value.toString());
    }

    /** A colour by its name: RED, GREEN, BLUE, BLACK, green, ... */
    protected static Color toColor(Object value) {
        try {
            return (Color) Color.class.getField(value.toString()).get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No colour " + value, e);
        }
    }

    /** A size written "width,height". */
    protected static Dimension toSize(Object value) {
        String[] size = value.toString().split(",");
        return new Dimension(Integer.parseInt(size[0].trim()), Integer.parseInt(size[1].trim()));
    }

    /** "HBOX" lays the children out in a row; "border" at border-layout places. */
    protected static void setLayout(Container container, Object layout) {
        container.setLayout("HBOX".equals(layout) ? new BoxLayout(container, BoxLayout.X_AXIS) : new BorderLayout());
    }

    /** Shows the image resource at path, or the file's base name where there is no such resource. */
    protected static void showImage(AbstractButton button, String path) {
        URL image = ControlElement.class.getResource(path);
        if (image != null) button.setIcon(new ImageIcon(image));
        else button.setText(path.substring(path.lastIndexOf('/') + 1).replaceFirst("\\.[^.]*$", ""));
    }
}
