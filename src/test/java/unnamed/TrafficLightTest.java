package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TrafficLightTest {

    // Job 7: on level 5, passing the red light fines $500 with a message and the cross-signal music.
    @Test
    public void redLightFines500() {
        RaceCanvas game = Host.race(5);
        Host.noTraffic();
        // Two stretches passed and a scroll of 185 put the car just before the light.
        Host.onHost(() -> game.beatCount = 2);
        Host.set("roadScroll", 185);
        Host.key(-1, -1, -1);
        // fineAllowed clears once the fine is taken: 5000 - 500 = 4500.
        Host.waitFor(() -> !(Boolean) Host.get("fineAllowed"));
        assertEquals(4500, game.money);
        assertEquals(400, game.musicCrossSignal.getState());
    }
}
