// Stand-in for the simulation framework's JSliderDouble, written for this project (see README.md).
package org.colos.ejs.library.control.swing;

import javax.swing.JSlider;

/**
 * The slider of a ControlSlider.
 */
public class JSliderDouble extends JSlider {
}
