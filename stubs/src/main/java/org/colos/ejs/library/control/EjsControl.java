// Stand-in for the simulation framework's EjsControl, written for this project (see README.md).
package org.colos.ejs.library.control;

import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.colos.ejs.library.Simulation;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

/**
 * Holds the view variables and the elements bound to them, and runs the actions of the elements on
 * their targets.
 */
public class EjsControl {
    final Simulation simulation;
    boolean updateSimulation = true;
    private final Map<String, Object> targets = new HashMap<>(), values = new HashMap<>();
    private final Map<String, String> listeners = new HashMap<>();
    private final Map<String, ControlElement> elements = new LinkedHashMap<>();
    private URL userCodebase;

    public EjsControl(Simulation simulation, String name, Frame frame) { this.simulation = simulation; }

    public void addTarget(String name, Object target) { targets.put(name, target); }

    public ControlElement addElement(ControlElement element, String name) {
        element.control = this;
        elements.put(name, element);
        return element;
    }

    public ControlElement getElement(String name) { return elements.get(name); }

    public void setValue(String name, double value) { store(name, value); }
    public void setValue(String name, int value) { store(name, value); }
    public void setValue(String name, boolean value) { store(name, value); }
    public double getDouble(String name) { return ((Number) values.get(name)).doubleValue(); }
    public int getInt(String name) { return ((Number) values.get(name)).intValue(); }
    public boolean getBoolean(String name) { return (Boolean) values.get(name); }

    /** @param method run on the simulation when a gesture changes the variable */
    public void addListener(String variable, String method) { listeners.put(variable, method); }
    public void setUpdateSimulation(boolean update) { updateSimulation = update; }
    public void setUserCodebase(URL codebase) { userCodebase = codebase; }
    public void propagateValues() {}
    public void initialize() {}
    public void reset() {}
    public void addElementsMenuEntries() {}

    /** Copies the model into the view and redraws the drawing panels, on the event thread. */
    public void update() {
        Runnable update = () -> {
            propagateValues();
            for (ControlElement element : elements.values())
                if (element.getObject() instanceof DrawingPanel2D) ((DrawingPanel2D) element.getObject()).repaint();
        };
        if (SwingUtilities.isEventDispatchThread()) update.run();
        else try {
            SwingUtilities.invokeAndWait(update);
        } catch (InterruptedException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    boolean hasVariable(String name) { return values.containsKey(name); }
    Object getVariable(String name) { return values.get(name); }

    private void store(String name, Object value) {
        values.put(name, value);
        for (ControlElement element : elements.values()) element.variableChanged(name, value);
    }

    /** A user's gesture changed the variable. */
    void userChanged(String name, Object value) {
        if (!updateSimulation) return;
        store(name, value);
        if (listeners.containsKey(name)) invoke(listeners.get(name));
    }

    /** Runs "target.method()", or "method(\"text\")" on the simulation when there is no target. */
    void invoke(String action) {
        int open = action.indexOf('('), dot = action.lastIndexOf('.', open);
        Object target = dot < 0 ? simulation : targets.get(action.substring(0, dot));
        String name = action.substring(dot + 1, open), argument = action.substring(open + 1, action.lastIndexOf(')'));
        try {
            if (argument.isEmpty()) target.getClass().getMethod(name).invoke(target);
            else target.getClass().getMethod(name, String.class).invoke(target, argument.replace("\"", ""));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(action, e);
        }
    }
}
