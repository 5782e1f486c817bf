package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import ui.ScreenSwitcher;

// The MIDlet the host starts: it shows the RaceCanvas, which runs the game.
public class SpeedDemons extends MIDlet {

    public Display display = null;
    private RaceCanvas canvas = null;

    public void startApp() {
        display = Display.getDisplay(this);
        if (canvas == null) {
            canvas = new RaceCanvas(this);
        }
        ScreenSwitcher.setCurrent(display, canvas);
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    // Logs why the game ends, then ends the MIDlet.
    public void exitApp(int code, String message) {
        System.out.println(message);
        destroyApp(true);
        notifyDestroyed();
    }
}
