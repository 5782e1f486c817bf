package unnamed;

import java.lang.reflect.Field;
import java.util.Random;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.assertTrue;

// Runs the game in MicroEmulator's headless host inside the test JVM and
// drives it through the host's event queue, as the emulator does.
class Host {

    /**
     * Shared by every test in the JVM: the MIDlet starts once, and each test picks up the screens
     * where the last one left them.
     */
    static RaceCanvas canvas;

    // Starts the MIDlet once a JVM and waits for the screen that the test wants.
    static RaceCanvas start(int screenState) {
        if (canvas == null) {
            // --usesystemclassloader loads the MIDlet with the tests' own classes, so current()
            // can be cast to RaceCanvas and the statics are shared; --rms memory keeps the record
            // stores in memory.
            Headless.main(new String[] {"--usesystemclassloader", "--rms", "memory", "unnamed.SpeedDemons"});
            waitFor(() -> current() instanceof RaceCanvas);
            canvas = (RaceCanvas) current();
        }
        // Later tests wait here until earlier ones have brought the game back to this screen.
        waitFor(() -> canvas.screenState == screenState);
        return canvas;
    }

    static DisplayAccess access() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static Displayable current() {
        // Null until the MIDlet and its display exist, so waitFor can poll this during start-up.
        return MIDletBridge.getMIDletAccess() == null || access() == null ? null : access().getCurrent();
    }

    static Display display() {
        return ((SpeedDemons) MIDletBridge.getCurrentMIDlet()).display;
    }

    // Gives the screen a frame to paint, as a person would, then presses a key and
    // waits until the game has taken it.
    static void key(int... codes) {
        for (int code : codes) {
            // 150 ms gives the game a frame between two presses.
            sleep(150);
            access().keyPressed(code);
            // An empty task queued behind the key returns only after the host has handled the key.
            onHost(() -> { });
        }
    }

    // Opens an item of the main menu as a person would: down until it is lit, then Ok.
    static void openMenuItem(int item) {
        // At most seven presses, so an item that never lights ends the loop instead of cycling
        // forever.
        for (int i = 0; i < 7 && (Integer) get("menuSelection") != item; i++) {
            key(-2);
        }
        key(-6);
    }

    // New Game from the main menu with the first car, past the story, then Go on the
    // challenge screen of the given level; returns once the curtains have opened.
    static RaceCanvas race(int level) {
        RaceCanvas game = start(3);
        openMenuItem(1);
        key(-6);
        waitFor(() -> game.screenState == -1 && (Integer) get("gameState") == 1);
        key(-7);
        // Set after the story and before Go, so Go starts this level instead of level 1.
        onHost(() -> game.levelNumber = level);
        key(-7);
        waitFor(() -> (Boolean) get("levelActive") && !(Boolean) get("introScroll"));
        return game;
    }

    // No traffic starts from now on: the game draws lots that never pick a sprite.
    static void noTraffic() {
        // The new generator stays on the canvas for every later test in this JVM.
        canvas.random = new Random() {
            public int nextInt() {
                return 29;
            }
        };
    }

    // Puts the race on the last stretch of its level (the stretches passed) and drives
    // over its end, up to the Congratulations screen.
    static void driveToLevelEnd(int stretches) {
        // beatCount is a byte, so counts above 127 would wrap.
        onHost(() -> canvas.beatCount = (byte) stretches);
        set("roadScroll", 990);
        key(-1, -1);
        waitFor(() -> (Integer) get("gameState") == 7);
    }

    // Runs the code between two frames on the host's own thread.
    static void onHost(Runnable code) {
        final boolean[] done = {false};
        // If code throws on the host thread, done is never set and the wait below times out after
        // 20 s.
        display().callSerially(() -> { code.run(); done[0] = true; });
        waitFor(() -> done[0]);
    }

    static void waitFor(BooleanSupplier condition) {
        // Polls every 20 ms and fails the test after 20 s.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            sleep(20);
        }
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Rethrown unchecked, so callers and lambdas need no throws clause.
            throw new RuntimeException(e);
        }
    }

    // The canvas's private state, read and set as the game sees it.
    static Object get(String name) {
        try {
            // Read on the test's thread, not between frames; callers poll it through waitFor.
            return field(name).get(canvas);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static void set(String name, Object value) {
        // Writes go through the host thread, so a frame never sees half a change; a failure there
        // shows up as a timeout.
        onHost(() -> {
            try {
                field(name).set(canvas, value);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    private static Field field(String name) throws Exception {
        Field f = RaceCanvas.class.getDeclaredField(name);
        // getDeclaredField finds only fields declared in RaceCanvas itself; private ones need
        // setAccessible.
        f.setAccessible(true);
        return f;
    }
}
