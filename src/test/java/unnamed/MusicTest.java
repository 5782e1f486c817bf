/*
 * Starts and stops each event's tune through playSound and stopSound on the shared canvas, then
 * reads the player states back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.Test;

public class MusicTest {

    // Job 16: the six tunes load into the host's players and each event starts its own tune.
    @Test
    public void eachEventPlaysItsTune() {
        RaceCanvas game = Host.start(3);
        assertTrue((Boolean) Host.get("soundEnabled"));
        Player[] tunes = {game.musicStart, game.musicAccident, game.musicLevelComplete,
                          game.musicCrossSignal, game.musicGameOver, game.musicGameWin};
        // Event n starts tunes[n], from 1 for the accident to 5 for the game win, and index 0 is
        // left to StartTest. 400 is Player.STARTED, and stopSound leaves the player PREFETCHED.
        for (int event = 1; event < tunes.length; event++) {
            int e = event;
            Host.onHost(() -> game.playSound(e));
            assertEquals(400, tunes[event].getState());
            Host.onHost(() -> game.stopSound(e));
            assertEquals(Player.PREFETCHED, tunes[event].getState());
        }
    }
}
