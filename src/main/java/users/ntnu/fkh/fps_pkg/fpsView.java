/*
 * Connects the fps model's variables to an EJS Swing view. The constructor registers the
 * simulation and model as targets, resets the model, builds the widgets on the event dispatch
 * thread, and then adds one listener per variable. Values move both ways: propagateValues writes
 * model fields into the view's named values, and read(name) copies a named view value back into
 * the matching model field. Each variable has a boolean flag shared by read, propagateValues,
 * blockVariable and reset. The flag says whether the model may overwrite the view: blockVariable
 * clears it, and read and reset set it again.
 */
package users.ntnu.fkh.fps_pkg;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.drawing2d.ControlShape2D;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlDrawingPanel;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.colos.ejs.library.control.swing.ControlSlider;
import org.colos.ejs.library.control.swing.ControlTwoStateButton;
import org.colos.ejs.library.control.swing.JSliderDouble;
import org.opensourcephysics.drawing2d.DrawingPanel2D;
import org.opensourcephysics.drawing2d.ElementShape;

/**
 * fpsView defines the simulation view.
 */
@SuppressWarnings("all")
class fpsView extends EjsControl implements View {

    /**
     * Both references are filled in by the constructor and used by every later method.
     */
    private fpsSimulation _simulation = null;
    private fps            _model      = null;
    /**
     * Widget fields are set in createControl from each element's getObject, cast to the Swing or
     * drawing type it returns.
     */
    public  Component                 drawingFrame;
    public  DrawingPanel2D            drawingPanel;
    public  ElementShape              shaper;
    public  ElementShape              shapeg;
    public  ElementShape              shapeb;
    public  javax.swing.JPanel        panel;
    public  javax.swing.JPanel        buttonsPanel;
    public  javax.swing.JButton       playPauseButton;
    public  javax.swing.JButton       resetButton;
    public  javax.swing.JPanel        panel2;
    public  JSliderDouble             slider;
    /**
     * One flag for each of the 22 model variables. When a flag is true, propagateValues writes
     * that model value into the view; when it is false, the view keeps its own value.
     */
    private boolean __t_canBeChanged__ = true, __dt_canBeChanged__ = true, __range_canBeChanged__ = true, __xmin_canBeChanged__ = true, __xmax_canBeChanged__ = true, __ymin_canBeChanged__ = true, __ymax_canBeChanged__ = true, __size_canBeChanged__ = true, __pi_canBeChanged__ = true, __stroke_canBeChanged__ = true, __npt_canBeChanged__ = true, __rv_canBeChanged__ = true, __gv_canBeChanged__ = true, __bv_canBeChanged__ = true, __id_canBeChanged__ = true, __x1_canBeChanged__ = true, __y1_canBeChanged__ = true, __x2_canBeChanged__ = true, __y2_canBeChanged__ = true, __x3_canBeChanged__ = true, __y3_canBeChanged__ = true, __fps_canBeChanged__ = true;
                

    /**
     * fpsView constructor.
     */

    public fpsView(fpsSimulation _simulation,String _name, Frame _frame) {
        super(_simulation,_name,_frame);
        this._simulation = _simulation;
        // The cast assumes the simulation's model is an fps, which the simulation constructor sets
        // before it builds this view.
        this._model      = (fps) _simulation.getModel();
        _model._view = this;
        // These target names are what action strings such as "_model._onExit()" in createControl
        // resolve against.
        addTarget("_simulation",this._simulation);
        addTarget("_model",this._model);
                
                // The model is reset before any control exists, so the first update below pushes
                // the reset values.
                _model._resetModel();
        
        initialize(); // initialize stuff
        // Updates do not drive the simulation while construction is under way; this is turned back
        // on once the controls exist and a second update has run.
        setUpdateSimulation(false);
                // Any exception is swallowed, for instance when the jnlp.codebase property is
                // absent; the user codebase is then left unset.
                try { setUserCodebase ( new URL(System.getProperty("jnlp.codebase")) );} catch (Exception _exc) { }// This may create an exception if not in JNLP
        update();
                  // The widgets must be built on Swing's event dispatch thread. invokeAndWait
                  // blocks until createControl finishes, so the lines below find every element; a
                  // failure or interruption is only printed.
                  if (javax.swing.SwingUtilities.isEventDispatchThread()) createControl(); else {
                        try {javax.swing.SwingUtilities.invokeAndWait( new Runnable() { public void run() {createControl();}});}
                        catch (InvocationTargetException e) {e.printStackTrace();} catch (InterruptedException e) {e.printStackTrace();}
          }

        addElementsMenuEntries();
        update();
        setUpdateSimulation(true);

        // Each listener maps a variable name to apply on that same name; there is one for each of
        // the 22 flagged variables.
        addListener("t","apply(\"t\")");
        addListener("dt","apply(\"dt\")");
        addListener("range","apply(\"range\")");
        addListener("xmin","apply(\"xmin\")");
        addListener("xmax","apply(\"xmax\")");
        addListener("ymin","apply(\"ymin\")");
        addListener("ymax","apply(\"ymax\")");
        addListener("size","apply(\"size\")");
        addListener("pi","apply(\"pi\")");
        addListener("stroke","apply(\"stroke\")");
        addListener("npt","apply(\"npt\")");
        addListener("rv","apply(\"rv\")");
        addListener("gv","apply(\"gv\")");
        addListener("bv","apply(\"bv\")");
        addListener("id","apply(\"id\")");
        addListener("x1","apply(\"x1\")");
        addListener("y1","apply(\"y1\")");
        addListener("x2","apply(\"x2\")");
        addListener("y2","apply(\"y2\")");
        addListener("x3","apply(\"x3\")");
        addListener("y3","apply(\"y3\")");
        addListener("fps","apply(\"fps\")");
    }

    /**
     * Reads all the variables from the view.
     */
    public void read() {}

    /**
     * Reads a single variable from the view into the model.
     * @param _name java.lang.String
     */
    public void read(String _name) {
    // Each branch compares the name independently, so only the matching variable is copied and an
    // unknown name changes nothing. After the copy the flag goes back to true, so propagateValues
    // resumes writing that variable.
    if("t".equals(_name)) {
      _model.t = getDouble("t");
      __t_canBeChanged__ = true;
    }
    if("dt".equals(_name)) {
      _model.dt = getDouble("dt");
      __dt_canBeChanged__ = true;
    }
    if("range".equals(_name)) {
      _model.range = getDouble("range");
      __range_canBeChanged__ = true;
    }
    if("xmin".equals(_name)) {
      _model.xmin = getDouble("xmin");
      __xmin_canBeChanged__ = true;
    }
    if("xmax".equals(_name)) {
      _model.xmax = getDouble("xmax");
      __xmax_canBeChanged__ = true;
    }
    if("ymin".equals(_name)) {
      _model.ymin = getDouble("ymin");
      __ymin_canBeChanged__ = true;
    }
    if("ymax".equals(_name)) {
      _model.ymax = getDouble("ymax");
      __ymax_canBeChanged__ = true;
    }
    if("size".equals(_name)) {
      _model.size = getDouble("size");
      __size_canBeChanged__ = true;
    }
    if("pi".equals(_name)) {
      _model.pi = getDouble("pi");
      __pi_canBeChanged__ = true;
    }
    if("stroke".equals(_name)) {
      _model.stroke = getDouble("stroke");
      __stroke_canBeChanged__ = true;
    }
    if("npt".equals(_name)) {
      // npt, id and fps are read as int, rv, gv and bv as boolean, and all other variables as
      // double.
      _model.npt = getInt("npt");
      __npt_canBeChanged__ = true;
    }
    if("rv".equals(_name)) {
      // rv, gv and bv are bound to the visible property of the red, green and blue shapes.
      _model.rv = getBoolean("rv");
      __rv_canBeChanged__ = true;
    }
    if("gv".equals(_name)) {
      _model.gv = getBoolean("gv");
      __gv_canBeChanged__ = true;
    }
    if("bv".equals(_name)) {
      _model.bv = getBoolean("bv");
      __bv_canBeChanged__ = true;
    }
    if("id".equals(_name)) {
      _model.id = getInt("id");
      __id_canBeChanged__ = true;
    }
    if("x1".equals(_name)) {
      _model.x1 = getDouble("x1");
      __x1_canBeChanged__ = true;
    }
    if("y1".equals(_name)) {
      _model.y1 = getDouble("y1");
      __y1_canBeChanged__ = true;
    }
    if("x2".equals(_name)) {
      _model.x2 = getDouble("x2");
      __x2_canBeChanged__ = true;
    }
    if("y2".equals(_name)) {
      _model.y2 = getDouble("y2");
      __y2_canBeChanged__ = true;
    }
    if("x3".equals(_name)) {
      _model.x3 = getDouble("x3");
      __x3_canBeChanged__ = true;
    }
    if("y3".equals(_name)) {
      _model.y3 = getDouble("y3");
      __y3_canBeChanged__ = true;
    }
    if("fps".equals(_name)) {
      // fps is the variable the slider edits, within 1 to 50.
      _model.fps = getInt("fps");
      __fps_canBeChanged__ = true;
    }
      }

    /**
     * Propagates all the model variables to the view.
     */
    public void propagateValues() {
    // The play and pause state is pushed on every call with no flag; playPauseButton reads
    // _isPaused.
    setValue("_isPlaying",_simulation.isPlaying());
    setValue("_isPaused",_simulation.isPaused());
    // Example: after blockVariable("x1") the view's x1 is skipped here until read("x1") or reset
    // sets its flag back to true.
    if(__t_canBeChanged__) {
      setValue("t",_model.t);
    }
    if(__dt_canBeChanged__) {
      setValue("dt",_model.dt);
    }
    if(__range_canBeChanged__) {
      setValue("range",_model.range);
    }
    if(__xmin_canBeChanged__) {
      setValue("xmin",_model.xmin);
    }
    if(__xmax_canBeChanged__) {
      setValue("xmax",_model.xmax);
    }
    if(__ymin_canBeChanged__) {
      setValue("ymin",_model.ymin);
    }
    if(__ymax_canBeChanged__) {
      setValue("ymax",_model.ymax);
    }
    if(__size_canBeChanged__) {
      setValue("size",_model.size);
    }
    if(__pi_canBeChanged__) {
      setValue("pi",_model.pi);
    }
    if(__stroke_canBeChanged__) {
      setValue("stroke",_model.stroke);
    }
    if(__npt_canBeChanged__) {
      setValue("npt",_model.npt);
    }
    if(__rv_canBeChanged__) {
      setValue("rv",_model.rv);
    }
    if(__gv_canBeChanged__) {
      setValue("gv",_model.gv);
    }
    if(__bv_canBeChanged__) {
      setValue("bv",_model.bv);
    }
    if(__id_canBeChanged__) {
      setValue("id",_model.id);
    }
    if(__x1_canBeChanged__) {
      setValue("x1",_model.x1);
    }
    if(__y1_canBeChanged__) {
      setValue("y1",_model.y1);
    }
    if(__x2_canBeChanged__) {
      setValue("x2",_model.x2);
    }
    if(__y2_canBeChanged__) {
      setValue("y2",_model.y2);
    }
    if(__x3_canBeChanged__) {
      setValue("x3",_model.x3);
    }
    if(__y3_canBeChanged__) {
      setValue("y3",_model.y3);
    }
    if(__fps_canBeChanged__) {
      setValue("fps",_model.fps);
    }
      }

    /**
     * Stops propagating this variable from the model to the view.
     * @param _name java.lang.String
     */
    public void blockVariable(String _name) {
    // Only the matching flag is cleared; an unknown name is ignored, and calling this twice leaves
    // the flag false.
    if("t".equals(_name)) {
      __t_canBeChanged__ = false;
    }
    if("dt".equals(_name)) {
      __dt_canBeChanged__ = false;
    }
    if("range".equals(_name)) {
      __range_canBeChanged__ = false;
    }
    if("xmin".equals(_name)) {
      __xmin_canBeChanged__ = false;
    }
    if("xmax".equals(_name)) {
      __xmax_canBeChanged__ = false;
    }
    if("ymin".equals(_name)) {
      __ymin_canBeChanged__ = false;
    }
    if("ymax".equals(_name)) {
      __ymax_canBeChanged__ = false;
    }
    if("size".equals(_name)) {
      __size_canBeChanged__ = false;
    }
    if("pi".equals(_name)) {
      __pi_canBeChanged__ = false;
    }
    if("stroke".equals(_name)) {
      __stroke_canBeChanged__ = false;
    }
    if("npt".equals(_name)) {
      __npt_canBeChanged__ = false;
    }
    if("rv".equals(_name)) {
      __rv_canBeChanged__ = false;
    }
    if("gv".equals(_name)) {
      __gv_canBeChanged__ = false;
    }
    if("bv".equals(_name)) {
      __bv_canBeChanged__ = false;
    }
    if("id".equals(_name)) {
      __id_canBeChanged__ = false;
    }
    if("x1".equals(_name)) {
      __x1_canBeChanged__ = false;
    }
    if("y1".equals(_name)) {
      __y1_canBeChanged__ = false;
    }
    if("x2".equals(_name)) {
      __x2_canBeChanged__ = false;
    }
    if("y2".equals(_name)) {
      __y2_canBeChanged__ = false;
    }
    if("x3".equals(_name)) {
      __x3_canBeChanged__ = false;
    }
    if("y3".equals(_name)) {
      __y3_canBeChanged__ = false;
    }
    if("fps".equals(_name)) {
      __fps_canBeChanged__ = false;
    }
      }

        /**
     * Creates the visible elements.
     */
    private void createControl() {
                // A hidden 100 by 100 control frame is added first, before the visible frame.
                addElement(new ControlFrame(), "_TOP_SECRET_").setProperty(
            "waitForReset","true").setProperty(
            "visible","false").setProperty(
            "background","green").setProperty(
            "size","100,100"); // Control frame
                                                                    // Closing this frame triggers exit and calls
                                                                    // _model._onExit(). Like every element here, it runs
                                                                    // updateAfterModelAction() as its second action.
                                                                    drawingFrame = (Component) addElement(new ControlFrame(), "drawingFrame").setProperty(
            "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
            "exit","true").setProperty(
            "onExit","_model._onExit()").setProperty(
            "waitForReset","true").setProperty(
            "title",_simulation.translateString("View.drawingFrame.title", "\"Frame\"")).setProperty(
            "layout","border").setProperty(
            "visible","true").setProperty(
            "size",_simulation.translateString("View.drawingFrame.size", "\"543,476\"")).getObject(); // drawingFrame
                                                                    // With autoscale off, the axes are fixed by the
                                                                    // model's xmin, xmax, ymin and ymax, and square
                                                                    // keeps equal scale on both axes.
                                                                    drawingPanel = (DrawingPanel2D) addElement(new ControlDrawingPanel(), "drawingPanel").setProperty(
            "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
            "position","center").setProperty(
            "parent","drawingFrame").setProperty(
            "autoscaleX","false").setProperty(
            "autoscaleY","false").setProperty(
            "minimumX","xmin").setProperty(
            "maximumX","xmax").setProperty(
            "minimumY","ymin").setProperty(
            "maximumY","ymax").setProperty(
            "square","true").setProperty(
            "background","BLACK").getObject(); // drawingPanel
                                                                    // The red square sits at (x1, y1), has a width and
                                                                    // height equal to the size variable, and is shown
                                                                    // only while rv is true. ENABLED_ANY enables its
                                                                    // position; shapeg and shapeb repeat this with
                                                                    // x2/y2/gv in green and x3/y3/bv in blue.
                                                                    shaper = (ElementShape) addElement(new ControlShape2D(), "shaper").setProperty(
            "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
            "parent","drawingPanel").setProperty(
            "x","x1").setProperty(
            "y","y1").setProperty(
            "sizeX","size").setProperty(
            "sizeY","size").setProperty(
            "visible","rv").setProperty(
            "enabledPosition","ENABLED_ANY").setProperty(
            "lineColor","RED").setProperty(
            "fillColor","RED").getObject(); // shaper
                                                                    shapeg = (ElementShape) addElement(new ControlShape2D(), "shapeg").setProperty(
            "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
            "parent","drawingPanel").setProperty(
            "x","x2").setProperty(
            "y","y2").setProperty(
            "sizeX","size").setProperty(
            "sizeY","size").setProperty(
            "visible","gv").setProperty(
            "enabledPosition","ENABLED_ANY").setProperty(
            "lineColor","GREEN").setProperty(
            "fillColor","GREEN").getObject(); // shapeg
                                                                    shapeb = (ElementShape) addElement(new ControlShape2D(), "shapeb").setProperty(
            "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
            "parent","drawingPanel").setProperty(
            "x","x3").setProperty(
            "y","y3").setProperty(
            "sizeX","size").setProperty(
            "sizeY","size").setProperty(
            "visible","bv").setProperty(
            "enabledPosition","ENABLED_ANY").setProperty(
            "lineColor","BLUE").setProperty(
            "fillColor","BLUE").getObject(); // shapeb
                                                                    // The south panel holds buttonsPanel on its east
                                                                    // side and panel2 in its center.
                                                                    panel = (javax.swing.JPanel) addElement(new ControlPanel(), "panel").setProperty(
            "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
            "position","south").setProperty(
            "parent","drawingFrame").setProperty(
            "layout","border").getObject(); // panel
                                                                    buttonsPanel = (javax.swing.JPanel) addElement(new ControlPanel(), "buttonsPanel").setProperty(
            "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
            "position","east").setProperty(
            "parent","panel").setProperty(
            "layout","HBOX").setProperty(
            "borderType","LOWERED_ETCHED").getObject(); // buttonsPanel
                                                                    // The button's state follows _isPaused, which
                                                                    // propagateValues pushes on every call. The on and
                                                                    // off actions call two different model methods.
                                                                    playPauseButton = (javax.swing.JButton) addElement(new ControlTwoStateButton(), "playPauseButton").setProperty(
            "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
            "parent","buttonsPanel").setProperty(
            "variable","_isPaused").setProperty(
            "imageOn",_simulation.translateString("View.playPauseButton.imageOn", "/org/opensourcephysics/resources/controls/images/play.gif")).setProperty(
            "actionOn","_model._method_for_playPauseButton_actionOn()").setProperty(
            "imageOff",_simulation.translateString("View.playPauseButton.imageOff", "/org/opensourcephysics/resources/controls/images/pause.gif")).setProperty(
            "actionOff","_model._method_for_playPauseButton_actionOff()").getObject(); // playPauseButton
                                                                    // The reset button calls the model's reset method,
                                                                    // with an image resolved through translateString.
                                                                    resetButton = (javax.swing.JButton) addElement(new ControlButton(), "resetButton").setProperty(
            "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
            "parent","buttonsPanel").setProperty(
            "image",_simulation.translateString("View.resetButton.image", "/org/opensourcephysics/resources/controls/images/reset.gif")).setProperty(
            "action","_model._method_for_resetButton_action()").getObject(); // resetButton
                                                                    panel2 = (javax.swing.JPanel) addElement(new ControlPanel(), "panel2").setProperty(
            "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
            "position","center").setProperty(
            "parent","panel").setProperty(
            "layout","HBOX").getObject(); // panel2
                                                                    // The slider is bound to fps within 1 to 50, and its
                                                                    // value is shown through the format "fps=0". While
                                                                    // dragging, it calls the model's drag-action method.
                                                                    slider = (JSliderDouble) addElement(new ControlSlider(), "slider").setProperty(
            "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
            "parent","panel2").setProperty(
            "variable","fps").setProperty(
            "minimum","1").setProperty(
            "maximum","50").setProperty(
            "format",_simulation.translateString("View.slider.format", "\"fps=0\"")).setProperty(
            "dragaction","_model._method_for_slider_dragaction()").getObject(); // slider
                                            }

    /**
     * Resets the view to its initial state.
     */
    public void reset() {
    // Only fixed properties are re-applied here; properties bound to variables, such as shape
    // positions or panel bounds, are not touched.
    getElement("drawingFrame").setProperty("title",_simulation.translateString("View.drawingFrame.title", "\"Frame\"")).setProperty(
            "visible","true"); // drawingFrame
    getElement("drawingPanel").setProperty("autoscaleX","false").setProperty("autoscaleY","false").setProperty("square","true").setProperty("background","BLACK"); // drawingPanel
    getElement("shaper").setProperty("enabledPosition","ENABLED_ANY").setProperty("lineColor","RED").setProperty("fillColor","RED"); // shaper
    getElement("shapeg").setProperty("enabledPosition","ENABLED_ANY").setProperty("lineColor","GREEN").setProperty("fillColor","GREEN"); // shapeg
    getElement("shapeb").setProperty("enabledPosition","ENABLED_ANY").setProperty("lineColor","BLUE").setProperty("fillColor","BLUE"); // shapeb
    getElement("panel"); // panel
    getElement("buttonsPanel").setProperty("borderType","LOWERED_ETCHED"); // buttonsPanel
    getElement("playPauseButton").setProperty("imageOn",_simulation.translateString("View.playPauseButton.imageOn", "/org/opensourcephysics/resources/controls/images/play.gif")).setProperty("imageOff",_simulation.translateString("View.playPauseButton.imageOff", "/org/opensourcephysics/resources/controls/images/pause.gif")); // playPauseButton
    getElement("resetButton").setProperty("image",_simulation.translateString("View.resetButton.image", "/org/opensourcephysics/resources/controls/images/reset.gif")); // resetButton
    getElement("panel2"); // panel2
    getElement("slider").setProperty("minimum","1").setProperty("maximum","50").setProperty("format",_simulation.translateString("View.slider.format", "\"fps=0\"")); // slider
    // Every flag is set back to true, so the next propagateValues writes all 22 model values into
    // the view again.
    __t_canBeChanged__ = true;
    __dt_canBeChanged__ = true;
    __range_canBeChanged__ = true;
    __xmin_canBeChanged__ = true;
    __xmax_canBeChanged__ = true;
    __ymin_canBeChanged__ = true;
    __ymax_canBeChanged__ = true;
    __size_canBeChanged__ = true;
    __pi_canBeChanged__ = true;
    __stroke_canBeChanged__ = true;
    __npt_canBeChanged__ = true;
    __rv_canBeChanged__ = true;
    __gv_canBeChanged__ = true;
    __bv_canBeChanged__ = true;
    __id_canBeChanged__ = true;
    __x1_canBeChanged__ = true;
    __y1_canBeChanged__ = true;
    __x2_canBeChanged__ = true;
    __y2_canBeChanged__ = true;
    __x3_canBeChanged__ = true;
    __y3_canBeChanged__ = true;
    __fps_canBeChanged__ = true;
        // The parent's reset runs last, after the properties and flags are restored.
        super.reset();
        }

}
