// Stand-in for the simulation framework's Simulation, written for this project (see README.md).
package org.colos.ejs.library;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtilClass;

/**
 * Joins a model and its view and runs the animation: each frame runs the queued user changes,
 * steps the model and updates the view.
 */
public abstract class Simulation {
    protected VideoUtilClass videoUtil;
    protected MoodleConnection eMersion;
    private final List<Runnable> queue = new ArrayList<>();
    private volatile Thread thread;
    private boolean underEjs, autoplay;
    private URL codebase;
    private Model model;
    private View view;
    private int delay = 50, stepsPerDisplay = 1;
    private LocaleItem localeItem = LocaleItem.getLocaleItem("_default_");

    public void setUnderEjs(boolean underEjs) { this.underEjs = underEjs; }
    public void setCodebase(URL codebase) { this.codebase = codebase; }
    public void setModel(Model model) { this.model = model; }
    public Model getModel() { return model; }
    public void setView(View view) { this.view = view; }
    public View getView() { return view; }
    public abstract List<String> getWindowsList();
    public abstract String getMainWindow();

    public void setFPS(int fps) { delay = 1000 / fps; }
    public void setStepsPerDisplay(int steps) { stepsPerDisplay = steps; }
    public void setAutoplay(boolean autoplay) { this.autoplay = autoplay; }

    public synchronized void play() {
        if (thread != null) return;
        thread = new Thread(this::animate, "animation");
        thread.start();
    }

    /** Ends the animation after the current frame; it may run on the animation thread itself. */
    public synchronized void pause() { thread = null; }
    public boolean isPlaying() { return thread != null; }
    public boolean isPaused() { return thread == null; }

    private void animate() {
        Thread me = Thread.currentThread();
        while (true) {
            runQueued();
            if (thread != me) { runQueued(); return; } // what came in before the pause
            for (int i = 0; i < stepsPerDisplay; i++) model._stepModel();
            update();
            try { Thread.sleep(delay); } catch (InterruptedException e) { return; }
        }
    }

    private void runQueued() {
        List<Runnable> jobs;
        synchronized (this) { jobs = new ArrayList<>(queue); queue.clear(); }
        jobs.forEach(Runnable::run);
    }

    /** Runs a user's change now when paused, or queues it for the next frame when playing. */
    public void invokeAction(Runnable job) {
        synchronized (this) { if (thread != null) { queue.add(job); return; } }
        job.run();
    }

    public void update() { view.update(); }
    public void updateAfterModelAction() { update(); }

    public void reset() {
        pause();
        synchronized (this) { queue.clear(); }
        model._resetModel();
        view.reset();
        update();
        if (autoplay) play();
    }

    /** The user changed this view variable: the model reads it now, or before the next frame. */
    public void apply(String variable) {
        if (isPlaying()) view.blockVariable(variable);
        invokeAction(() -> view.read(variable));
    }

    public LocaleItem getLocaleItem() { return localeItem; }

    public void setLocaleItem(LocaleItem item, boolean ask) {
        localeItem = item;
        setViewLocale();
    }

    protected void setViewLocale() {}

    /** The text for key from the model's properties resource of the current locale, or the default. */
    public String translateString(String key, String defaultValue) {
        Class<?> type = model.getClass();
        try {
            return ResourceBundle.getBundle(type.getName(), localeItem.getLocale(), type.getClassLoader(),
                ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_PROPERTIES)).getString(key);
        } catch (MissingResourceException e) {
            return defaultValue;
        }
    }

    public LauncherApplet initEmersion() { return model._getApplet(); }
}
