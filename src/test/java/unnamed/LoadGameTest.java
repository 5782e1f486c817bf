package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LoadGameTest {

    // Job 11: Load Game restores the saved level, money, lives and car and shows that
    // level's challenge screen.
    @Test
    public void loadRestoresTheSavedGame() {
        RaceCanvas game = Host.start(3);
        // Written straight on the host thread, so Load Game reads a known save: level 5, 9000, two
        // lives used, car 3.
        Host.onHost(() -> game.saveGame(5, 9000, 2, 3));
        Host.openMenuItem(2);
        Host.waitFor(() -> (Integer) Host.get("gameState") == 2);
        assertEquals(5, game.levelNumber);
        assertEquals(9000, game.money);
        assertEquals(2, game.livesUsed);
        assertEquals(3, RaceCanvas.carType);
        assertEquals(-1, game.screenState);
    }
}
