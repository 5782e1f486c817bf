package ui;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

public class ScreenSwitcher {

    // Shows the given screen on the display.
    public static void setCurrent(Display display, Displayable displayable) {
        display.setCurrent(displayable);
    }
}
