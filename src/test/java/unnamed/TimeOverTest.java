package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TimeOverTest {

    // Job 6: the timer running out shows Time Over; Next retries with a life less.
    @Test
    public void timeOverThenRetry() {
        RaceCanvas game = Host.race(1);
        Host.noTraffic();
        // Zero level time makes the timer run out.
        Host.set("levelTime", 0L);
        Host.waitFor(() -> (Integer) Host.get("gameState") == 5);
        assertEquals(1, game.livesUsed);
        Host.key(-7);
        assertTrue(game.inGame);
        // A retry refills the timer above 100.
        Host.waitFor(() -> (Long) Host.get("timeLeft") > 100);
    }
}
