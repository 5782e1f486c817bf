/*
 * Opens menu items 3 to 6 with Host.openMenuItem on the shared canvas and checks each screen and
 * its keys, ending every test back on the main menu for the next one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class ScreensTest {

    // Job 12: Instructions, Back.
    @Test
    public void instructionsAndBack() {
        RaceCanvas game = Host.start(3);
        // Item 3 is Instructions (screenState 7). Back keeps the highlight on it, so the menu
        // comes back at selection 3.
        Host.openMenuItem(3);
        assertEquals(7, game.screenState);
        Host.key(-7);
        assertEquals(3, game.screenState);
        assertEquals(3, Host.get("menuSelection"));
    }

    // Job 13: the High Score screen shows the top three; Reset sets them to Player:0; Back.
    @Test
    public void highScoresResetAndBack() throws Exception {
        RaceCanvas game = Host.start(3);
        // A 7000 score is stored first, opening the store before saving as RulesTest does. The
        // screen is then polled until it holds that score as bestScore.
        Host.onHost(() -> {
            game.openRecordStore();
            game.money = 7000;
            game.saveScore("Bob");
        });
        Host.openMenuItem(4);
        assertEquals(9, game.screenState);
        Host.waitFor(() -> (Integer) Host.get("bestScore") == 7000);
        // Left soft is Reset, and records 1 to 3 are read straight from the Speed store.
        Host.key(-6);
        RecordStore scores = RecordStore.openRecordStore("Speed", false);
        for (int i = 1; i <= 3; i++) {
            assertEquals("Player:0", new String(scores.getRecord(i)));
        }
        Host.key(-7);
        assertEquals(3, game.screenState);
    }

    // Job 14: up/down toggle the sound; music plays only when it is On.
    @Test
    public void soundToggleSilencesMusic() {
        RaceCanvas game = Host.start(3);
        Host.openMenuItem(5);
        assertEquals(8, game.screenState);
        // Up turns the sound off and key 8 (code 56) turns it back on. While it is off, playSound
        // doesn't start a tune, so the cross-signal player stays out of STARTED (400).
        Host.key(-1);
        assertFalse((Boolean) Host.get("soundEnabled"));
        Host.onHost(() -> game.playSound(3));
        assertNotEquals(400, game.musicCrossSignal.getState());
        Host.key(56);
        assertTrue((Boolean) Host.get("soundEnabled"));
        Host.onHost(() -> game.playSound(3));
        assertEquals(400, game.musicCrossSignal.getState());
        Host.key(-5);
        assertEquals(3, game.screenState);
    }

    // Job 15: About Us, Back.
    @Test
    public void aboutAndBack() {
        RaceCanvas game = Host.start(3);
        Host.openMenuItem(6);
        assertEquals(10, game.screenState);
        Host.key(-7);
        assertEquals(3, game.screenState);
    }
}
