/*
 * Times the start-up screens from the moment the logo is seen.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {

    // Job 1: logo (2 s), splash (3 s, start music), then the main menu.
    @Test
    public void logoThenSplashWithMusicThenMenu() {
        RaceCanvas game = Host.start(1);
        long shown = System.currentTimeMillis();
        Host.waitFor(() -> game.screenState == 2);
        // The margins are below the 2 s and 2 + 3 s the screens last, since the logo was already
        // up before the poll saw it.
        assertTrue(System.currentTimeMillis() - shown >= 1500);
        assertEquals(400, game.musicStart.getState());
        Host.waitFor(() -> game.screenState == 3);
        assertTrue(System.currentTimeMillis() - shown >= 4500);
    }
}
