package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;

import org.junit.Test;

import ui.ScreenSwitcher;

public class PauseTest {

    // Job 10: right soft pauses to the main menu with Resume; Resume continues the race with
    // the timer where it was; hiding the game pauses it too.
    @Test
    public void pauseResumeKeepsTimerAndHidingPauses() {
        RaceCanvas game = Host.race(1);
        Host.noTraffic();
        Host.key(-1);
        Host.key(-7);
        assertEquals(3, game.screenState);
        assertEquals(0, Host.get("menuSelection"));
        long paused = (Long) Host.get("timeLeft");
        // 2.5 s in the menu, which the timer must not count.
        Host.sleep(2500);
        Host.key(-6);
        Host.waitFor(() -> (Long) Host.get("timeLeft") != paused);
        assertTrue(game.inGame);
        assertEquals(-1, game.screenState);
        // At most one tick lost over the whole pause.
        assertTrue((Long) Host.get("timeLeft") >= paused - 1);
        // Showing another screen, as an incoming call would, hides the game, and the game pauses
        // itself.
        Host.onHost(() -> ScreenSwitcher.setCurrent(Host.display(), new Form("Call")));
        Host.waitFor(() -> game.screenState == 3);
        assertTrue(game.canResume);
    }
}
