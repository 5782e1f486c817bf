package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextBox;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class HighScoreEntryTest {

    // Job 9 (and the end of job 8): level 9 complete leads to the win screen; Ok there asks
    // for a name, since the money beats the stored scores; Ok stores it on top and shows
    // the High Score screen.
    @Test
    public void winThenNameEntryThenHighScores() throws Exception {
        RaceCanvas game = Host.race(9);
        Host.noTraffic();
        // Nine stretches passed puts level 9 on its last one, so its end leads to the win screen.
        Host.driveToLevelEnd(9);
        Host.key(-7);
        assertEquals(16, Host.get("gameState"));
        assertEquals(400, game.musicGameWin.getState());
        Host.key(-6);
        Host.waitFor(() -> Host.current() instanceof TextBox);
        TextBox box = (TextBox) Host.current();
        // Set on the host's thread, like every other change to a screen.
        Host.onHost(() -> box.setString("Ann"));
        // Fires Ok at the display's command handling, as a press on the TextBox would.
        Host.access().commandAction((Command) Host.get("okCommand"), box);
        Host.waitFor(() -> Host.current() == game);
        assertEquals(9, game.screenState);
        // Record 1 holds the top score as name:money.
        assertEquals("Ann:12500", new String(RecordStore.openRecordStore("Speed", false).getRecord(1)));
    }
}
