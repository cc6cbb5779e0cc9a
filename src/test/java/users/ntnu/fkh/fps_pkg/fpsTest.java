/*
 * Starts the program in this JVM, in a child JVM, or inside the applet host, and checks it only
 * through its Swing components: button clicks with doClick on the event thread, slider values,
 * mouse drags given in world coordinates, and pixel colours from an off-screen paint of the
 * drawing panel. Timing checks sleep on the test thread and read model fields that the animation
 * thread writes, so each first sets the frame rate its sleeps assume. closeWindows disposes every
 * frame after each test, so a later start only finds its own windows.
 */
package users.ntnu.fkh.fps_pkg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.LocaleItem;
import org.junit.After;
import org.junit.Test;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

/**
 * Drives the simulation as its user does: clicks, drags and the slider. Needs a display.
 */
public class fpsTest {
    /**
     * The order colours follow while playing; the colour at index i is followed by the one at (i +
     * 1) % 3.
     */
    private static final List<Color> CYCLE = List.of(Color.RED, Color.GREEN, Color.BLUE);

    @After
    public void closeWindows() throws Exception {
        // Disposing every frame, the applet host's too, means startApplet's search for a visible
        // host frame only finds the newest one.
        for (Frame frame : Frame.getFrames()) onEdt(frame::dispose);
    }

    @Test
    public void startShowsThePausedWindowWithTheThreeDiscs() throws Exception {
        fps model = start();
        JFrame frame = (JFrame) model._view.drawingFrame;
        assertTrue(frame.isVisible());
        assertEquals("Frame", frame.getTitle());
        assertEquals(new Dimension(543, 476), frame.getSize());
        assertEquals(Color.BLACK, model._view.drawingPanel.getBackground());
        // Before the first step all three flags are on, so all three colours are on screen.
        assertEquals(new HashSet<>(CYCLE), colours(model._view.drawingPanel));
        assertEquals("play", model._view.playPauseButton.getText());
        assertEquals("reset", model._view.resetButton.getText());
        assertEquals("fps=20", label(model._view.slider));
        assertTrue(model._simulation.isPaused());
    }

    @Test
    public void playShowsOneColourPerFrameInTurnAndPauseStopsIt() throws Exception {
        fps model = start();
        // At 5 frames per second each colour stays up far longer than the 20 ms between polls, so
        // every frame is seen at least once.
        onEdt(() -> model._view.slider.setValue(5));
        click(model._view.playPauseButton);
        assertEquals("pause", model._view.playPauseButton.getText());
        List<Color> shown = new ArrayList<>();
        // At most 100 polls, about 2 s; it stops early once five distinct frames are recorded,
        // about 1 s at this rate.
        for (int i = 0; i < 100 && shown.size() < 5; i++) {
            Thread.sleep(20);
            Set<Color> colours = colours(model._view.drawingPanel);
            assertEquals(1, colours.size());
            Color colour = colours.iterator().next();
            // A colour is recorded only when it differs from the last one, so shown lists
            // successive frames.
            if (shown.isEmpty() || !colour.equals(shown.get(shown.size() - 1))) shown.add(colour);
        }
        for (int i = 1; i < shown.size(); i++)
            assertEquals(CYCLE.get((CYCLE.indexOf(shown.get(i - 1)) + 1) % 3), shown.get(i));
        assertEquals(5, shown.size());
        assertTrue(model.t > 0);
        click(model._view.playPauseButton);
        // The wait lets a frame already under way finish; t must then stay unchanged over the next
        // 300 ms.
        Thread.sleep(300);
        assertEquals("play", model._view.playPauseButton.getText());
        double t = model.t;
        Thread.sleep(300);
        assertEquals(t, model.t, 0);
    }

    @Test
    public void resetBringsEveryVariableAndThePictureBack() throws Exception {
        fps model = start();
        Map<String, Object> start = variables(model);
        int[] picture = picture(model._view.drawingPanel);
        // Moving a disc and the frame rate as well means reset must also restore positions and
        // fps, not only t and the flags.
        drag(model._view.drawingPanel, model.x1, model.y1, 0.6, -0.6);
        onEdt(() -> model._view.slider.setValue(40));
        click(model._view.playPauseButton);
        Thread.sleep(300);
        assertFalse(start.equals(variables(model)));
        click(model._view.resetButton);
        Thread.sleep(300);
        assertTrue(model._simulation.isPaused());
        // variables covers every public primitive field of the model, so this compares t, id, the
        // flags, the positions and fps.
        assertEquals(start, variables(model));
        // The picture must match pixel for pixel, so the discs are back in place and all three are
        // visible again.
        assertArrayEquals(picture, picture(model._view.drawingPanel));
        assertEquals("fps=20", label(model._view.slider));
        assertEquals("play", model._view.playPauseButton.getText());
    }

    @Test
    public void theSliderSetsTheFramesPerSecond() throws Exception {
        fps model = start();
        onEdt(() -> model._view.slider.setValue(10));
        // invokeAndWait returns only after the slider's listeners have run, so fps is already
        // updated here.
        assertEquals(10, model.fps);
        click(model._view.playPauseButton);
        double slow = frames(model);
        onEdt(() -> model._view.slider.setValue(40)); // while playing
        Thread.sleep(300);
        assertEquals(40, model.fps);
        double ratio = frames(model) / slow;
        // 10 fps over 1.5 s gives about 15 frames and 40 fps about 60, a ratio of 4; the range
        // allows 20% timing error either way.
        assertTrue("ratio " + ratio, ratio > 3.2 && ratio < 4.8);
        click(model._view.playPauseButton);
    }

    @Test
    public void aDraggedDiscReachesTheModelAndOnlyAVisibleOneMoves() throws Exception {
        fps model = start();
        DrawingPanel2D panel = model._view.drawingPanel;
        drag(panel, model.x1, model.y1, 0.5, -0.5);
        assertEquals(0.5, model.x1, 0.01); // paused: at once
        assertEquals(-0.5, model.y1, 0.01);
        assertEquals(0.5, model._view.shaper.x, 0.01);

        // One frame per second leaves a whole second in which a drag happens during a single
        // frame.
        onEdt(() -> model._view.slider.setValue(1));
        click(model._view.playPauseButton);
        Thread.sleep(200);
        // The first step turns id from 0 to 1, so gv is on.
        assertTrue(model.gv && !model.rv); // the first frame shows green
        double x2 = model.x2;
        onEdt(() -> {
            drag(panel, model.x2, model.y2, -0.5, -0.5);
            // Both checks run on the event thread in a single job, so no frame can come between
            // the drag and these checks. The view must already hold the dragged x2 after the
            // update, while the model still has its old value.
            model._view.update(); // a frame's update before the model read the drag
            assertEquals(-0.5, model._view.getDouble("x2"), 0.01);
            assertEquals(x2, model.x2, 0);
        });
        // More than one frame at 1 fps, so the read of the drag, held back until the next frame,
        // has run.
        Thread.sleep(1200);
        assertEquals(-0.5, model.x2, 0.01);
        assertEquals(-0.5, model.y2, 0.01);

        drag(panel, model.x1, model.y1, 0, 0); // red is hidden in this frame
        Thread.sleep(1200);
        // Model and view keep the 0.5 from the first drag, as the hidden disc was not moved.
        assertEquals(0.5, model.x1, 0.01);
        assertEquals(0.5, model._view.getDouble("x1"), 0.01);
    }

    @Test
    public void closingTheWindowRunsOnExitAndEndsTheProgram() throws Exception {
        // A separate JVM on the same classpath, because closing the window is expected to end the
        // whole process.
        Process program = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
            "-cp", System.getProperty("java.class.path"), CloseWhilePlaying.class.getName()).redirectErrorStream(true).start();
        String output = new String(program.getInputStream().readAllBytes());
        // The child's output is the failure message, so an error it printed shows up here.
        assertEquals(output, 0, program.waitFor());
        assertTrue(output, output.contains("playing=false"));
    }

    /** Plays, then closes the window as its close button does. */
    public static class CloseWhilePlaying {
        public static void main(String[] args) throws Exception {
            fps model = new fps();
            click(model._view.playPauseButton);
            // The hook runs as the JVM shuts down, after the close has been handled, so it reports
            // whether closing stopped the playing.
            Runtime.getRuntime().addShutdownHook(new Thread(() -> System.out.println("playing=" + model._simulation.isPlaying())));
            JFrame frame = (JFrame) model._view.drawingFrame;
            SwingUtilities.invokeLater(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
            Thread.sleep(10000);
            // The exit code 3 makes the check on waitFor fail if closing the window has not ended
            // the process within 10 s.
            System.exit(3); // closing did not end the program
        }
    }

    @Test
    public void theAppletHoldsTheViewAndItsFrameStaysHidden() throws Exception {
        Container applet = startApplet();
        DrawingPanel2D panel = find(applet, DrawingPanel2D.class).get(0);
        assertNotNull(find(applet, JSlider.class).get(0));
        AbstractButton playPause = button(applet, "play");
        click(playPause);
        Thread.sleep(200);
        assertEquals(1, colours(panel).size());
        click(playPause);
        Thread.sleep(200);
        assertEquals("play", playPause.getText());
        click(button(applet, "reset"));
        Thread.sleep(200);
        assertEquals(new HashSet<>(CYCLE), colours(panel));
        // The view's own window, titled "Frame", must not be on screen once the applet holds its
        // content.
        for (Frame frame : Frame.getFrames()) assertFalse(frame.getTitle().equals("Frame") && frame.isVisible());
    }

    @Test
    public void aLocaleTakesTheTranslatedTextsAndAMissingKeyKeepsTheCodes() throws Exception {
        fpsApplet applet = startApplet("locale=es");
        JFrame frame = (JFrame) applet._model._view.drawingFrame;
        assertEquals("Marco", frame.getTitle());
        assertEquals("imagenes/s=20", label(applet._model._view.slider));

        fps model = start();
        // Switching locale while running must change the texts without changing the window size.
        onEdt(() -> model._simulation.setLocaleItem(LocaleItem.getLocaleItem("es"), false));
        assertEquals("Marco", ((JFrame) model._view.drawingFrame).getTitle());
        assertEquals("imagenes/s=20", label(model._view.slider));
        assertEquals(new Dimension(543, 476), model._view.drawingFrame.getSize());
        onEdt(() -> model._simulation.setLocaleItem(LocaleItem.getLocaleItem("en_US"), false));
        assertEquals("Frame", ((JFrame) model._view.drawingFrame).getTitle());
    }

    @Test
    public void aMoodleURLMakesTheConnectionAndNoneIsMadeWithout() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Collects everything printed to check the MoodleURL line; the finally block restores
        // System.out even if a check fails.
        System.setOut(new PrintStream(printed, true));
        try {
            Object connection = connection(startApplet("MoodleURL=http://localhost/moodle"));
            Field url = connection.getClass().getDeclaredField("url");
            url.setAccessible(true);
            assertEquals("http://localhost/moodle", url.get(connection));
            assertTrue(printed.toString().contains("MoodleURL = http://localhost/moodle"));
            // Without the MoodleURL parameter no connection object is made.
            assertNull(connection(startApplet()));
        } finally {
            System.setOut(out);
        }
    }

    private static Object connection(fpsApplet applet) throws Exception {
        // Reads the protected eMersion field by reflection, as it has no getter.
        Field connection = Simulation.class.getDeclaredField("eMersion");
        connection.setAccessible(true);
        return connection.get(applet._model._simulation);
    }

    /** Starts fpsApplet in the applet host with these parameters. */
    private static fpsApplet startApplet(String... parameters) throws Exception {
        List<String> args = new ArrayList<>(List.of(fpsApplet.class.getName()));
        args.addAll(Arrays.asList(parameters));
        host.AppletHost.main(args.toArray(new String[0]));
        fpsApplet applet = null;
        for (Frame frame : Frame.getFrames())
            if (frame.isVisible() && !find(frame, fpsApplet.class).isEmpty()) applet = find(frame, fpsApplet.class).get(0);
        return applet;
    }

    /** Starts the program as main does, with its window laid out as the user sees it. */
    private static fps start() throws Exception {
        fps model = new fps();
        // Validating gives the panel its laid-out size, which drag and picture need, as both use
        // getWidth and getHeight.
        onEdt(model._view.drawingFrame::validate);
        return model;
    }

    private static <T> List<T> find(Container container, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) found.add(type.cast(component));
            // Searches depth first, so components at any nesting level are found.
            if (component instanceof Container) found.addAll(find((Container) component, type));
        }
        return found;
    }

    private static AbstractButton button(Container container, String text) {
        for (AbstractButton button : find(container, AbstractButton.class)) if (button.getText().equals(text)) return button;
        // An AssertionError makes a missing button fail the test with its text.
        throw new AssertionError("no button " + text);
    }

    private static void onEdt(Runnable job) throws Exception {
        SwingUtilities.invokeAndWait(job);
    }

    private static void click(AbstractButton button) throws Exception {
        onEdt(button::doClick);
    }

    private static String label(JSlider slider) {
        return ((TitledBorder) slider.getBorder()).getTitle();
    }

    /** Drags with the mouse from one point to another, in world coordinates. */
    private static void drag(JPanel panel, double fromX, double fromY, double toX, double toY) {
        // The origin is at the panel centre, x grows to the right and y upward, and scale is half
        // the shorter side. For example, a 500×400 panel gives scale 200, and (0.5, −0.5) becomes
        // pixel (350, 300).
        double scale = Math.min(panel.getWidth(), panel.getHeight()) / 2.0;
        int[] from = {(int) Math.round(panel.getWidth() / 2.0 + fromX * scale), (int) Math.round(panel.getHeight() / 2.0 - fromY * scale)};
        int[] to = {(int) Math.round(panel.getWidth() / 2.0 + toX * scale), (int) Math.round(panel.getHeight() / 2.0 - toY * scale)};
        Runnable drag = () -> {
            panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, from[0], from[1], 1, false, MouseEvent.BUTTON1));
            panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_DRAGGED, 0, InputEvent.BUTTON1_DOWN_MASK, to[0], to[1], 0, false, MouseEvent.BUTTON1));
            panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_RELEASED, 0, 0, to[0], to[1], 1, false, MouseEvent.BUTTON1));
        };
        // The drag is also called from a job already on the event thread, where invokeAndWait
        // would throw, so it runs directly there.
        if (SwingUtilities.isEventDispatchThread()) drag.run();
        else try { onEdt(drag); } catch (Exception e) { throw new AssertionError(e); }
    }

    private static int[] picture(JPanel panel) throws Exception {
        BufferedImage image = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
        // Painting into an image on the event thread gives the pixels without reading the screen.
        onEdt(() -> panel.paint(image.getGraphics()));
        return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
    }

    /** Which of red, green and blue the panel shows. */
    private static Set<Color> colours(JPanel panel) throws Exception {
        Set<Color> colours = new HashSet<>();
        for (int pixel : picture(panel))
            for (Color colour : CYCLE) if (colour.getRGB() == (pixel | 0xff000000)) colours.add(colour);
        return colours;
    }

    private static Map<String, Object> variables(fps model) throws Exception {
        Map<String, Object> variables = new HashMap<>();
        // getFields gives the public fields; keeping only primitives leaves out _simulation and
        // _view.
        for (Field field : fps.class.getFields()) if (field.getType().isPrimitive()) variables.put(field.getName(), field.get(model));
        return variables;
    }

    /** The frames played in one and a half seconds. */
    private static double frames(fps model) throws Exception {
        double t = model.t;
        Thread.sleep(1500);
        // Each step adds dt to t, so the rise in t divided by dt is the number of steps, which
        // equals the frames while each display shows one step.
        return (model.t - t) / model.dt;
    }
}
