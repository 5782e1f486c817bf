package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Random;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class RaceTest {

    // Job 4: the timer counts down, up/2 accelerate to the car's top speed, down/8 brake,
    // 4/6 steer within the road, the scenery scrolls and traffic comes.
    @Test
    public void timerSpeedSteeringSceneryAndTraffic() {
        RaceCanvas game = Host.race(1);
        Host.noTraffic();
        long time = (Long) Host.get("timeLeft");
        // More presses than needed: car 1 tops out at 12.
        Host.key(-1, -1, -1, -1, 50, 50, 50);
        assertEquals(12, game.speed);
        Host.key(56);
        // One brake takes 2 off.
        assertEquals(10, game.speed);
        assertTrue((Long) Host.get("timeLeft") < time);
        int treeX = game.sceneryRight[0].posX;
        // Spaced presses, so each one gets its frame; the car stops at the road edge, 177.
        for (int i = 0; i < 6; i++) {
            Host.key(54);
            Host.sleep(300);
        }
        assertEquals(177, game.player.playerY);
        for (int i = 0; i < 10; i++) {
            Host.key(-3);
            Host.sleep(300);
        }
        // The other edge, 145.
        assertEquals(145, game.player.playerY);
        assertNotEquals(treeX, game.sceneryRight[0].posX);
        // The lots now start the first car only, so that no cross traffic runs into ours.
        game.random = new Random() {
            public int nextInt() {
                return 0;
            }
        };
        Host.waitFor(() -> game.vehicleActive[0]);
        VehicleSprite car = game.obstacleA;
        int carX = car.screenX;
        Host.waitFor(() -> car.screenX != carX);

        // The HUD draws money past six digits in full.
        int[][] moneyRow = new int[2][136 * 11];
        Host.onHost(() -> {
            for (int i = 0; i < 2; i++) {
                // 1234567 and 234567 differ only in the leading 1; if the HUD cut seven digits
                // down to six, the two strips would match.
                game.money = i == 0 ? 1234567 : 234567;
                Image hud = Image.createImage(176, 11);
                game.paintHud(hud.getGraphics());
                hud.getRGB(moneyRow[i], 0, 136, 40, 0, 136, 11);
            }
        });
        assertFalse(Arrays.equals(moneyRow[0], moneyRow[1]));
    }
}
