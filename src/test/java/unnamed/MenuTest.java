/*
 * Checks the main menu through key presses, from the first highlight to quitting the MIDlet.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuTest {

    // Job 2: the highlight wraps without Resume, fire opens the item, Quit ends the MIDlet.
    @Test
    public void highlightWrapsFireOpensQuitEnds() {
        RaceCanvas game = Host.start(3);
        assertEquals(1, Host.get("menuSelection"));
        // Item 0 is skipped here, so up from 1 wraps round to 6.
        Host.key(-1);
        assertEquals(6, Host.get("menuSelection"));
        Host.key(-2);
        assertEquals(1, Host.get("menuSelection"));
        Host.key(-2, -2, -5);
        assertEquals(7, game.screenState);
        Host.key(-7);
        Host.sleep(150);
        // The key is pressed straight on the host because key would follow it with onHost, which
        // needs the SpeedDemons MIDlet that this press ends.
        Host.access().keyPressed(-7);
        Host.waitFor(() -> !(MIDletBridge.getCurrentMIDlet() instanceof SpeedDemons));
        assertFalse(Host.current() instanceof RaceCanvas);
    }
}
