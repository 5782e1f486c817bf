package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CrashTest {

    // Puts the first traffic car onto the player's car and lets the game run into it.
    static void crash(RaceCanvas game) {
        // Set between two frames, so the next frame finds the car already on top of the player.
        Host.onHost(() -> {
            game.obstacleA.screenX = game.player.playerX;
            game.obstacleA.screenY = game.player.playerY;
            game.vehicleActive[0] = true;
        });
        // The game reports the hit on its own; waitFor fails the test after 20 s if it never does.
        Host.waitFor(() -> game.collided);
    }

    // Job 5: a crash stops the car, shows the bubble and plays the accident music, then the
    // Accident screen; Next retries with a life less and $1000 less, and the race scrolls
    // again; after five lives You Lose, then the game-over screen.
    @Test
    public void crashFinesRetriesAndEndsAfterFiveLives() {
        RaceCanvas game = Host.race(1);
        Host.noTraffic();
        Host.key(-1);
        crash(game);
        assertEquals(0, game.speed);
        Host.waitFor(() -> game.showBubble);
        Host.waitFor(() -> (Integer) Host.get("gameState") == 4);
        // 400 is Player.STARTED: the accident tune is playing.
        assertEquals(400, game.musicAccident.getState());
        assertEquals(1, game.livesUsed);
        // One $1000 fine: 5000 - 1000 = 4000.
        assertEquals(4000, game.money);
        Host.key(-7);
        assertTrue(game.inGame);
        assertFalse(game.collided);
        Host.key(-1, -1);
        // The scenery moving again shows that the retry restarted the scroll.
        int treeX = game.sceneryRight[0].posX;
        Host.waitFor(() -> game.sceneryRight[0].posX != treeX);
        // Skips ahead so that the next crash uses the fifth life.
        game.livesUsed = 4;
        crash(game);
        Host.waitFor(() -> (Integer) Host.get("gameState") == 4);
        assertEquals(5, game.livesUsed);
        Host.key(-7);
        assertEquals(6, Host.get("gameState"));
        Host.key(-7);
        assertEquals(17, Host.get("gameState"));
        assertEquals(400, game.musicGameOver.getState());
        // Game over does not clear the money.
        assertNotEquals(0, game.money);
    }
}
