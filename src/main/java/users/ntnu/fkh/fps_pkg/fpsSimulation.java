/*
 * Builds the simulation around an fps model and wires it to its view. The constructor links model
 * and simulation, creates the view (which resets the model and builds the widgets), sets timing,
 * runs reset in an order picked by a flag, and applies a locale. getWindowsList and getMainWindow
 * both report the single window "drawingFrame" that the view creates. setViewLocale re-applies
 * translated texts and images to the view's elements, and initEmersion adds a Moodle connection
 * only when the applet supplies a MoodleURL parameter.
 */
package users.ntnu.fkh.fps_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.MoodleConnection;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtilClass;

/**
 * fpsSimulation defines the simulation
 */
@SuppressWarnings("all")
class fpsSimulation extends Simulation {

    // _________________________ Constructors  ______________________________

    /**
     * fpsSimulation constructor.
     */

    public fpsSimulation (fps _model, String _Title, Frame _Frame, URL _url, boolean _autoplayOffBeforeReset) {
        videoUtil = new VideoUtilClass();
        try {
        	// Only the exact property value "true" turns on EJS mode; a missing property gives
        	// null, so equals yields false.
        	setUnderEjs("true".equals(System.getProperty("osp_ejs")));
        }
        catch (Exception e) {
            // Any exception while reading the property, such as a security refusal, falls back to
            // not running under EJS.
            setUnderEjs(false);
        }
                setCodebase(_url);
                setModel(_model);

                // capture special parameters
                _model._simulation = this;
                // setModel and the model's back-link must come first, because the fpsView
                // constructor fetches the model through getModel and resets it.
                setView(_model._view = new fpsView(this,_Title, _Frame));
                
        // In applet mode the drawingFrame window is handed to the applet via captureWindow.
        if (_model._isApplet() )
          _model._getApplet().captureWindow(_model, "drawingFrame");
                                
                // Runs at 20 frames per second, with the steps per display taken from the model.
                setFPS(20);
        setStepsPerDisplay(_model._getPreferredStepsPerDisplay());
        // The flag decides whether autoplay is switched off before or after reset; in the else
        // branch reset runs with autoplay still at its earlier setting.
        if (_autoplayOffBeforeReset) {
                setAutoplay (false);
                reset();
                    } else {
                        reset();
                        setAutoplay (false);
                }

        // The applet's "locale" parameter wins when present; otherwise the current locale item is
        // applied again.
        if(_model._getApplet() != null&& _model._getApplet().getParameter("locale")!= null)
         setLocaleItem(LocaleItem.getLocaleItem(_model._getApplet().getParameter("locale")),false);
    else
      setLocaleItem(this.getLocaleItem(),false);

                
}
    /**
    * Returns a list of all the windows of the simulation
     */
    public List<String> getWindowsList () {
        // A new list is built on each call, holding only the main window's name.
        List<String> list = new ArrayList<String>();
        
        list.add("drawingFrame");
        return list;
}
    /**
    * Returns the name of the main window of the simulation
     */
    public String getMainWindow () {
        return "drawingFrame";
             }

        /**
     * Notifies the view that the locale has been changed.
     */
    protected void setViewLocale() {
                // translateString falls back to its second argument when the key has no
                // translation, so by default the title is the quoted text "Frame" and the size
                // "543,476"; getElement calls without setProperty only look elements up.
                getView().getElement("drawingFrame").setProperty(
            "title",translateString("View.drawingFrame.title", "\"Frame\"")).setProperty(
            "size",translateString("View.drawingFrame.size", "\"543,476\""));
                getView().getElement("drawingPanel");
                getView().getElement("shaper");
                getView().getElement("shapeg");
                getView().getElement("shapeb");
                getView().getElement("panel");
                getView().getElement("buttonsPanel");
                getView().getElement("playPauseButton").setProperty(
            "imageOn",translateString("View.playPauseButton.imageOn", "/org/opensourcephysics/resources/controls/images/play.gif")).setProperty(
            "imageOff",translateString("View.playPauseButton.imageOff", "/org/opensourcephysics/resources/controls/images/pause.gif"));
                getView().getElement("resetButton").setProperty(
            "image",translateString("View.resetButton.image", "/org/opensourcephysics/resources/controls/images/reset.gif"));
                getView().getElement("panel2");
                getView().getElement("slider").setProperty(
            "format",translateString("View.slider.format", "\"fps=0\""));
                // The parent's locale handling runs last, after these element properties are set.
                super.setViewLocale();
        }

    // _________________________ eMersion specific  ______________________________

    /**
     * Constructs an eMersion Stub
     */
    public LauncherApplet initEmersion() {
                // The parent may return null, and then no Moodle connection is made.
                LauncherApplet _applet=super.initEmersion();
                if (_applet!=null) { // It may be null
                        String urlString=_applet.getParameter("MoodleURL");
                        // The parameter is printed even when it is null; a connection is made only
                        // when it is present.
                        System.out.println("MoodleURL = "+urlString);
                        if (urlString!=null) eMersion = new MoodleConnection(_applet,this);
        }
        return _applet;
}

}
