// Stand-in for the browser that hosted applets: browsers no longer run them (see README.md).
package host;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Runs an applet in a window: java host.AppletHost APPLET_CLASS [name=value ...]
 */
public class AppletHost {
    public static void main(String[] args) throws Exception {
        JApplet applet = (JApplet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
        Map<String, String> parameters = new HashMap<>();
        for (int i = 1; i < args.length; i++) {
            String[] parameter = args[i].split("=", 2);
            parameters.put(parameter[0], parameter[1]);
        }
        URL codebase = applet.getClass().getProtectionDomain().getCodeSource().getLocation();
        applet.setStub(new AppletStub() {
            public boolean isActive() { return true; }
            public URL getDocumentBase() { return codebase; }
            public URL getCodeBase() { return codebase; }
            public String getParameter(String name) { return parameters.get(name); }
            // This stub gives no applet context, unlike a browser, whose stub returns one. Its
            // document base is simply the codebase.
            public AppletContext getAppletContext() { return null; }
            public void appletResize(int width, int height) {}
        });
        SwingUtilities.invokeAndWait(() -> {
            JFrame window = new JFrame(args[0]);
            window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            window.add(applet);
            window.setSize(543, 476);
            applet.init();
            applet.start();
            window.setVisible(true);
        });
    }
}
