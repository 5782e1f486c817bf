package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import org.junit.Test;

public class RaceTest {

    // Job 4: the timer counts down, up/2 accelerate to the car's top speed, down/8 brake,
    // 4/6 steer within the road, the scenery scrolls and traffic comes.
    @Test
    public void timerSpeedSteeringSceneryAndTraffic() {
        RaceCanvas game = Host.race(1);
        Host.noTraffic();
        long time = (Long) Host.get("timeLeft");
        Host.key(-1, -1, -1, -1, 50, 50, 50);
        assertEquals(12, game.speed);
        Host.key(56);
        assertEquals(10, game.speed);
        assertTrue((Long) Host.get("timeLeft") < time);
        int treeX = game.sceneryRight[0].posX;
        for (int i = 0; i < 6; i++) {
            Host.key(54);
            Host.sleep(300);
        }
        assertEquals(177, game.player.playerY);
        for (int i = 0; i < 10; i++) {
            Host.key(-3);
            Host.sleep(300);
        }
        assertEquals(145, game.player.playerY);
        assertNotEquals(treeX, game.sceneryRight[0].posX);
        game.random = new Random();
        Host.waitFor(() -> game.vehicleActive[0] || game.vehicleActive[1] || game.vehicleActive[2]);
        int first = game.vehicleActive[0] ? 0 : game.vehicleActive[1] ? 1 : 2;
        VehicleSprite car = first == 0 ? game.obstacleA : first == 1 ? game.obstacleB : game.obstacleC;
        int carX = car.screenX;
        Host.waitFor(() -> car.screenX != carX);
    }
}
