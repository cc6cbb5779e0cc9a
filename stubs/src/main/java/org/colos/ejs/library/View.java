// Stand-in for the simulation framework's View, written for this project (see README.md).
package org.colos.ejs.library;

import org.colos.ejs.library.control.ControlElement;

/**
 * The view of a simulation: its own copy of the model variables, shown by its elements.
 */
public interface View {
    void read();
    void read(String variable);
    void propagateValues();
    void blockVariable(String variable);
    void reset();
    void update();
    ControlElement getElement(String name);
}
