package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class PlayerCar {
  private RaceCanvas game = null;

  // One sheet: the three cars side by side on top, the crash bubble at 0,20.
  public static Image bubbleImage = null;
  public int playerX = 0;
  public int playerY = 0;

  public PlayerCar(int x, int y, int width, int height, RaceCanvas objRef) {
    game = objRef;
    playerX = x;
    playerY = y;
  }

  public void init() {
    try {
      if (bubbleImage == null)
        bubbleImage = Image.createImage("/PlayerCar.png");
    } catch (Exception e) {}
  }

  // Draws the car chosen on the car selection screen.
  public boolean paint(Graphics g) {
    boolean isSuccess = true;
    try {
      switch (RaceCanvas.carType) {
        case 2:
          game.drawClipped(g, playerX, playerY, bubbleImage, 29, 0, 29, 17);
          break;
        case 3:
          game.drawClipped(g, playerX, playerY, bubbleImage, 58, 0, 29, 17);
          break;
        default:
          game.drawClipped(g, playerX, playerY, bubbleImage, 0, 0, 29, 17);
          break;
      }
    } catch (Exception e) { isSuccess = false; }
    return isSuccess;
  }
}
