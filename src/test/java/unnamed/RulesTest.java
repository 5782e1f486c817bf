/*
 * Checks the rules the jobs rest on by calling the canvas's methods directly, running each batch
 * between frames through Host.onHost and then reading the results back. All tests share the one
 * canvas that Host starts per JVM, so a test that changes levelNumber, screenState or carType sets
 * it back before it ends.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

// The rules the jobs rest on, run on the game's own objects between two frames of the
// main menu.
public class RulesTest {

    /**
     * JUnit makes a new instance for each test, but Host.start launches the MIDlet only once, so
     * this waits for the main menu and returns the same canvas each time.
     */
    final RaceCanvas game = Host.start(3);

    void withPlayerAt(int x, int y) {
        Host.onHost(() -> {
            game.player = new PlayerCar(x, y, 176, 220, game);
            game.resetVariables();
        });
    }

    @Test
    public void collisionBoxesAndSpecialVehicles() {
        withPlayerAt(30, 160);
        Obstacle works = game.carSprites[0];
        // With the player at 30,160, a box at 100,100 doesn't touch it. At y 165, a box from x 30
        // counts as a hit from behind and one from x 34 doesn't.
        Host.onHost(() -> works.collideFront(100, 100, 5, 5));
        assertFalse(game.collided);
        Host.onHost(() -> works.collideBack(34, 165, 10, 5));
        assertFalse("only a hit from behind counts as one from the back", game.collided);
        Host.onHost(() -> works.collideBack(30, 165, 10, 5));
        assertTrue(game.collided);
        assertEquals(1, game.crashState);
        assertEquals(0, game.speed);
        assertFalse(game.doubleFine);

        // The variants are static, so they hold for every VehicleSprite. On level 2 with variant
        // 0, obstacleA's top hit gives crashState 3 without doubleFine, while the same hit from
        // obstacleD sets it.
        Host.onHost(() -> {
            game.resetVariables();
            game.levelNumber = 2;
            VehicleSprite.ambulanceVariant = 0;
            game.obstacleA.checkHitTop(48, 160, 2, 2);
        });
        assertTrue(game.collided);
        assertEquals(3, game.crashState);
        assertFalse(game.doubleFine);
        Host.onHost(() -> game.obstacleD.checkHitTop(48, 160, 2, 2));
        assertTrue("the ambulance costs more", game.doubleFine);
        Host.onHost(() -> {
            game.resetVariables();
            VehicleSprite.manholeVariant = 1;
            game.obstacleD.checkHitLeft(30, 165, 10, 5);
        });
        assertTrue("from the side too", game.doubleFine);
        Host.onHost(() -> game.levelNumber = 1);
    }

    @Test
    public void parkedCarsOnLevelSixHitOnlyWhereTheyAreDrawn() {
        withPlayerAt(123, 90);
        boolean[] hit = new boolean[10];
        // Only alternateFrame differs between the two runs. Each run starts from resetVariables
        // and the same spot, so frame 3's crash can't carry into frame 4.
        Host.onHost(() -> {
            game.levelNumber = 6;
            VehicleSprite parked = game.obstacleA;
            parked.frameIndex = 5;
            for (int frame : new int[] {3, 4}) {
                game.resetVariables();
                VehicleSprite.alternateFrame = frame;
                parked.screenX = 100;
                parked.screenY = 100;
                parked.updateAndDraw();
                hit[frame] = game.collided;
            }
            game.levelNumber = 1;
        });
        assertTrue("frame 3 draws a second car there", hit[3]);
        assertFalse("frame 4 draws one car only", hit[4]);
    }

    @Test
    public void crashFinesLivesAndFloor() {
        // 5000 less a 1000 fine is 4000, the life count goes from 0 to 1, and collided is cleared
        // for the retry.
        Host.onHost(() -> {
            game.money = 5000;
            game.livesUsed = 0;
            game.collided = true;
            game.loseLife(4);
        });
        assertEquals(4000, game.money);
        assertEquals(1, game.livesUsed);
        assertFalse(game.collided);
        // With doubleFine the fine is 1500, taking 4000 to 2500, and the flag is used up.
        Host.onHost(() -> {
            game.doubleFine = true;
            game.loseLife(4);
        });
        assertEquals(2500, game.money);
        assertFalse(game.doubleFine);
        // From 700 the money stops at 0 instead of going negative, and livesUsed stays at 5.
        Host.onHost(() -> {
            game.money = 700;
            game.livesUsed = 5;
            game.loseLife(5);
        });
        assertEquals(0, game.money);
        assertEquals(5, game.livesUsed);
    }

    @Test
    public void moneyAtLevelEndDependsOnTimeLeft() {
        // finishLevel adds money by time left: from 4000 with 31 left it ends at 10000 (+6000),
        // and from 10000 with 30 left it ends at 20000 (+10000).
        Host.onHost(() -> game.money = 4000);
        Host.set("timeLeft", 31L);
        Host.onHost(() -> game.finishLevel());
        assertEquals(10000, game.money);
        Host.set("timeLeft", 30L);
        Host.onHost(() -> game.finishLevel());
        assertEquals(20000, game.money);
    }

    @Test
    public void saveStringAndLoadingIt() throws Exception {
        // The save is one string in record 4 of the Speed store, in the form
        // level#money*lives$car, so 3, 7000, 1, 2 becomes 3#7000*1$2.
        Host.onHost(() -> {
            game.saveGame(3, 7000, 1, 2);
            game.loadGame();
        });
        assertEquals("3#7000*1$2", new String(RecordStore.openRecordStore("Speed", false).getRecord(4)));
        assertEquals(3, game.levelNumber);
        assertEquals(7000, game.money);
        assertEquals(1, game.livesUsed);
        assertEquals(2, RaceCanvas.carType);
        assertEquals(2, Host.get("gameState"));
        Host.onHost(() -> {
            game.saveGame(1, 5000, 0, 1);
            game.loadGame();
        });
        assertEquals("a level-1 save opens car selection", 15, game.screenState);
        Host.onHost(() -> game.screenState = 3);
    }

    @Test
    public void highScoresKeepTheTopThreeInOrderAndReset() throws Exception {
        // From a fresh store, 3000, 9000, 5000 and 1000 are saved in turn, each after
        // openRecordStore. Records 1 to 3 end up highest first and 1000 drops out.
        Host.onHost(() -> {
            game.createRecordStore();
            int[] money = {3000, 9000, 5000, 1000};
            String[] names = {"Ann", "Bob", "Cy", "Dee"};
            for (int i = 0; i < money.length; i++) {
                game.openRecordStore();
                game.money = money[i];
                game.saveScore(names[i]);
            }
            game.openRecordStore();
        });
        RecordStore scores = RecordStore.openRecordStore("Speed", false);
        assertEquals("Bob:9000", new String(scores.getRecord(1)));
        assertEquals("Cy:5000", new String(scores.getRecord(2)));
        assertEquals("Ann:3000", new String(scores.getRecord(3)));
        // isHighScore needs more than the third score: 3000 ties it and fails, while 3001 passes.
        Host.onHost(() -> game.money = 3000);
        assertFalse(game.isHighScore());
        Host.onHost(() -> game.money = 3001);
        assertTrue(game.isHighScore());
        Host.onHost(() -> game.createRecordStore());
        assertEquals("Player:0", new String(scores.getRecord(1)));
    }

    @Test
    public void spritesSwitchThemselvesOffWhenTheyRespawn() {
        // The player is off the road, so nothing hits it. Each sprite is placed left of the screen
        // at -90, -50 or -30 and updated once, and should then switch off and reappear at 196.
        withPlayerAt(-500, 160);
        Host.onHost(() -> {
            game.carActive[0] = true;
            game.carSprites[0].posX = -90;
            game.carSprites[0].update();
            game.vehicleActive[0] = true;
            game.obstacleA.screenX = -50;
            game.obstacleA.updateAndDraw();
            game.trafficActive[0] = true;
            game.crossTraffic[0].posX = -30;
            game.crossTraffic[0].update();
            game.trafficActive[2] = true;
            game.pedestrians[0].posX = -30;
            game.pedestrians[0].update();
        });
        assertFalse(game.carActive[0]);
        assertEquals(196, game.carSprites[0].posX);
        assertFalse(game.vehicleActive[0]);
        assertEquals(196, game.obstacleA.screenX);
        assertFalse(game.trafficActive[0]);
        assertEquals(196, game.crossTraffic[0].posX);
        assertFalse(game.trafficActive[2]);
        assertEquals(196, game.pedestrians[0].posX);

        // On level 5 the road works come back only every third time.
        int[] back = {0};
        Host.onHost(() -> {
            game.levelNumber = 5;
            for (int i = 0; i < 3; i++) {
                game.carActive[0] = true;
                game.carSprites[0].posX = -90;
                game.carSprites[0].update();
                back[0] += game.carSprites[0].posX == 196 ? 1 : 0;
            }
            game.levelNumber = 1;
        });
        assertEquals(1, back[0]);
    }

    @Test
    public void topSpeedDependsOnTheCar() {
        int[] top = new int[4];
        // Ten presses of up from 0 reach each car's cap: 14 for car 2 and 16 for car 3, against
        // RaceTest's 12 for car 1. inGame and carType are put back afterwards.
        Host.onHost(() -> {
            game.inGame = true;
            for (int car = 2; car <= 3; car++) {
                RaceCanvas.carType = car;
                game.speed = 0;
                for (int i = 0; i < 10; i++) {
                    game.handleGameKey(-1);
                }
                top[car] = game.speed;
            }
            game.inGame = false;
            RaceCanvas.carType = 1;
        });
        assertEquals(14, top[2]);
        assertEquals(16, top[3]);
    }
}
