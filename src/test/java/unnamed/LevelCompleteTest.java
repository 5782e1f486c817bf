package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class LevelCompleteTest {

    // Job 8: the last stretch of level 1 leads to Congratulations with the money raised;
    // Save stores level, money, lives and car; Next opens level 2's challenge.
    @Test
    public void congratulationsSaveAndNextLevel() throws Exception {
        RaceCanvas game = Host.race(1);
        Host.noTraffic();
        // Seven stretches passed puts level 1 on its last one.
        Host.driveToLevelEnd(7);
        assertEquals(12500, game.money);
        assertEquals(400, game.musicLevelComplete.getState());
        Host.key(-6);
        // Record 4 holds level#money*lives$car: the next level 2, 12500, no lives used, car 1.
        assertEquals("2#12500*0$1", new String(RecordStore.openRecordStore("Speed", false).getRecord(4)));
        Host.key(-7);
        assertEquals(2, game.levelNumber);
        assertEquals(2, Host.get("gameState"));
    }
}
