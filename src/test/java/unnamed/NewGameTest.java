/*
 * Walks New Game from the main menu to the first race, checking the car choice, the story paging
 * and the challenge screen.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NewGameTest {

    // Job 3: car selection, the two-page story, the challenge screen, Menu, then Go.
    @Test
    public void carStoryChallengeThenRace() {
        RaceCanvas game = Host.start(3);
        Host.openMenuItem(1);
        assertEquals(15, game.screenState);
        // -4 and key 6 (code 54) step forward while -3 steps back, wrapping over cars 1 to 3:
        // first 1 to 2, then 2 to 3 to 1, then 1 to 3.
        Host.key(-4);
        assertEquals(2, RaceCanvas.carType);
        Host.key(54, -4);
        assertEquals(1, RaceCanvas.carType);
        Host.key(-3);
        assertEquals(3, RaceCanvas.carType);
        Host.key(-6);
        Host.waitFor(() -> game.screenState == -1 && (Integer) Host.get("gameState") == 1);
        Host.key(-2);
        assertEquals(2, RaceCanvas.storyPage);
        Host.key(-1);
        assertEquals(1, RaceCanvas.storyPage);
        Host.key(-7);
        assertEquals(2, Host.get("gameState"));
        assertEquals(1, game.levelNumber);
        // Left soft on the challenge opens the menu with Resume lit as item 0, and pressing it
        // again takes Resume back to the challenge.
        Host.key(-6);
        assertEquals(3, game.screenState);
        assertEquals(0, Host.get("menuSelection"));
        Host.key(-6);
        assertEquals(2, Host.get("gameState"));
        Host.key(-7);
        assertTrue(game.inGame);
        assertEquals(3, RaceCanvas.carType);
    }
}
