/*
 * Runs a MIDP racing game on one full-screen Canvas. A background thread repaints about every 100
 * ms, and paint picks what to draw from screenState: logo, splash, menus and option screens.
 * Inside a game it picks from gameState: story, briefing, result screens and live play. Key
 * handlers move between these states, and some moves happen inside paint itself, since screenState
 * 5 or 6 starts play on the next frame. Live play draws the road, scenery, traffic, the player car
 * and a HUD into an off-screen buffer, counts road sections toward the end of the level and runs a
 * countdown. Images load lazily into static fields and are released between screens, six MIDI
 * players supply sound, and a record store keeps three high scores and one save slot.
 */
package unnamed;

import ui.ScreenSwitcher;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

/**
 * Implements Runnable so the thread started in the constructor can drive repaints, and
 * CommandListener so the name-entry TextBox can report its Ok command back to commandAction.
 */
public class RaceCanvas extends Canvas implements Runnable, CommandListener {
    
    public String playerName ="";
    /**
     * Menu labels indexed by menuSelection. paintMainMenu rewrites entry 0 on every paint to
     * "Resume" or an empty string; empty rows are skipped but still take a slot. Labels are drawn
     * with the 8-pixel bitmap font, so their lengths set menuX.
     */
    private String[] menuItems = {"", "New Game", "Load Game",
                                  "Instructions",
                                  "High Score","Settings","About Us"};
    /**
     * Left x of each menu label. The constructor fills it as screenWidth/2 minus four pixels per
     * character, which centres a string of 8-pixel glyphs. For example, on a 176-wide screen "New
     * Game" (8 characters) starts at 88 - 32 = 56.
     */
    private static int[] menuX = new int[7];
    
    // Car spawn coordinates (x,y pairs)
    public static int[] carSpawnPositions
                              = { 196,30,196,60,196,80,0,90};
    
    // Spawn positions for cross traffic and pedestrians
    public int[] crossSpawnPositions = {50,65,80,95,110,196};
    
    // Road and traffic lanes
    public int[] laneYs= {40,55,71,85,100,115,90,115,196};
    /**
     * laneYs and laneXs are each read for both x and y values. laneYs[8] (196) is the start x
     * beyond the right edge for traffic, other laneYs entries are y rows, and laneXs[0] (-20) with
     * laneXs[6] (155) place obstacleD on levels 2 and 9 in resetVariables.
     */
    public int[] laneXs = {-20,218,208,200,178,168,155};
    
    /**
     * Picks the order in which player and vehicles are drawn when pressFlag is set. 1 draws the
     * vehicles then the player, 2 puts the player between vehicle A and the others, and any other
     * value draws the player first. resetVariables sets it back to 0 each level.
     */
    public int gameVariant = 0;
    public int unusedCounter = 0;
    public int roadOffset = 0;
    
    // Flags for game state
    public boolean playerInFront = true;
    public boolean playerInFrontOfObstacle = true;
    /**
     * When set, loseLife deducts an extra 500 on top of the 1000 crash penalty; resetVariables
     * clears it for each level.
     */
    public boolean doubleFine = false;
    public boolean collided = false; // the player has hit something
    /**
     * Blink phase of the crash bubble in paintGame. It flips every third frame while crashState is
     * 1 to 4.
     */
    public boolean showBubble = false;
    
    /**
     * Values used: 1 logo, 2 splash, 3 main menu, 5 and 6 start a new or loaded game, 7
     * instructions, 8 sound settings, 9 high scores, 10 about, 15 car selection. Any other value,
     * such as -1, hands painting to paintGame.
     */
    public int screenState = -1; // Current screen
    /**
     * Selected car, 1 to 3. It sets the speed cap in handleGameKey, the level time in setGameData
     * and the needle drawing at speeds 11 and 12, and it is written into the save record. Being
     * static, it survives between games.
     */
    public static int carType = 1; // Selected car 
    
    // Main menu selection
    private static int menuSelection = 1;
    
    /**
     * Owning MIDlet, used for its display when switching to the name box and back, and for
     * exitApp.
     */
    public SpeedDemons game = null;
    
    // Game objects
    public Obstacle[] sceneryLeft = null;
    public Obstacle[] sceneryRight = null;
    public Obstacle[] sceneryTop = null;
    /**
     * Three opposing cars built by initSprites. Each one is updated and drawn only while the
     * matching carActive entry is true.
     */
    public Obstacle[] carSprites = null;
    /**
     * Two cross-traffic obstacles whose active flags are trafficActive[0] and trafficActive[1].
     */
    public Obstacle[] crossTraffic = null;
    /**
     * Two pedestrian obstacles whose active flags are trafficActive[2] and trafficActive[3], so
     * that flag array is shared with the cross traffic.
     */
    public Obstacle[] pedestrians = null;
    
    /**
     * Four special vehicles. vehicleActive[0..3] gates each one, drawCars orders them by level,
     * and resetVariables places them per level.
     */
    public VehicleSprite obstacleA = null;
    public VehicleSprite obstacleB = null;
    public VehicleSprite obstacleC = null;
    public VehicleSprite obstacleD = null;
    
    public PlayerCar player = null;
    
    // Active status flags
    public boolean[] carActive = null;
    public boolean[] trafficActive = null;
    public boolean[] vehicleActive = null;
    
    /**
     * Source of the one roll per frame that decides which traffic to activate in paintGame.
     */
    public Random random = new Random();
    
    // Images for levels
    public static Image imageHouse1 = null;
    /**
     * Level scenery images are static, so they outlive any one canvas. loadImages fills the set
     * for the current level when a field is null, and releaseImages clears it when play stops.
     */
    public static Image imageShopping = null;
    public static Image imageGarage = null;
    public static Image imageHouse2 = null;
    public static Image treeImage = null;
    public static Image buildingsImage = null;
    public static Image elementsImage = null;
    public static Image crossroadImage = null;
    public static Image villageImage = null;
    public static Image parkedCarsImage = null;
    public static Image parkedCars2Image = null;
    public static Image bulldozerImage = null;
    
    // UI images
    private static Image logoImage = null;
    private static Image menuPanelImage = null;
    private static Image bettingBoyImage = null;
    private static Image fontImage = null;
    private static Image spareImage = null;
    /**
     * Off-screen buffer for play frames. paintGame creates it together with gameGraphics on first
     * use, and handleMenuKey drops both when a game starts so a fresh buffer is made.
     */
    private static Image gameBuffer = null;
    private static Image statusBarImage = null;
    private static Image loseImage = null;
    private static Image winImage = null;
    private static Image youImage = null;
    private static Image selectCarImage = null;
    private static Image openScreenImage = null;
    private static Image screenPanelImage = null;
    private static Image selectCarBgImage = null;
    private static Image getSetGoImage = null;
    private static Image signalPoleImage = null;
    private static Image roadImage = null;
    private static Image road1Image = null;
    private static Image scrollCursorImage = null;
    private Graphics gameGraphics = null;
    
    public Thread gameThread = null; // Main game loop
    
    // Timing variables
    private long startTime = 0L;
    private long nowTime = 0L;
    /**
     * Seconds left on the level clock, recomputed each play frame. The HUD shows it padded to
     * three digits, onLevelTimeout fires when it goes below zero, and finishLevel reads it for the
     * bonus.
     */
    private long timeLeft = 0L;
    /**
     * Level duration in seconds, chosen by setGameData from carType and levelNumber.
     */
    private long levelTime = 0L;
    /**
     * Time the last pause began. The value -1 marks that the menu was opened from the challenge
     * screen, which tells enterMenuState to show that screen again instead of resuming play.
     */
    private long pauseStart = 0L;
    private long resumeTime = 0L;
    /**
     * Total paused seconds, added back into timeLeft so pauses do not use up the clock. For
     * example, a 10-second pause after 30 s of a 120 s level leaves 90 s rather than 80 s.
     */
    private long elapsedSeconds = 0L;
    
    // Game state
    public byte stageLimit = 3;
    /**
     * beatCount counts 1000-unit road sections passed in the level. paintGame resets stageLimit
     * (which starts at 3) from levelNumber each time a section ends, and the level finishes when
     * beatCount goes above it.
     */
    public byte beatCount = 0;
    /**
     * Losses so far, 0 to 5; loseLife stops counting at 5. The HUD shows 5 minus this value, and
     * once it is 5 the next key on the accident or time-over screen leads to the lose screen
     * instead of a retry.
     */
    public byte livesUsed = 0;
    /**
     * Running cash. It starts at 5000, loses 1000 (or 1500) per loss and 500 per light jumped, is
     * floored at 0 after each deduction, and is multiplied by 2 or 2.5 by each finished level.
     */
    public int money = 5000;
    public int levelNumber = 1;
    /**
     * Road units scrolled per frame. Keys change it by 2, so it stays even, and carType caps it at
     * 12, 14 or 16.
     */
    public int speed = 0;
    /**
     * A value of 1 to 4 marks a crash in progress and picks the bubble offset. After 11 such
     * frames paintGame sets it back to 0 and calls loseLife.
     */
    public int crashState = 0;
    public int playerX = 0;
    public int playerY = 0;
    /**
     * Frames the fine banner has been shown; after 21 frames, fines are allowed again.
     */
    private int fineTimer = 0;
    private int topCurtainY = 0;
    private int bottomCurtainY = 0;
    /**
     * Frame counter shared by the intro curtain animation (steps of 3) and the crash countdown
     * (steps of 1). Each use resets it to 0 when it ends, and resetVariables clears it too.
     */
    private int animCounter = 0;
    /**
     * Distance into the current road section. It grows by speed each frame and wraps to 0 once
     * past 1000, which also counts a section.
     */
    private int roadScroll = 0;
    private int screenWidth = 0;
    private int screenHeight = 0;
    /**
     * In-game sub-state: 0 play, 1 story, 2 challenge briefing, 4 accident, 5 time over, 6 you
     * lose, 7 level complete, 16 game won, 17 game over, -1 none. paintCurrentScreen and the
     * soft-key cases of handleGameKey switch on it.
     */
    private int gameState = -1;
    /**
     * A steering press sets a per-frame step of ±2 in x and ±1 in y for 4 frames. A full move
     * therefore shifts the car 8 px across and 4 px up or down, along the road's 2:1 slope.
     */
    private int steerDeltaX = 0;
    private int steerDeltaY = 0;
    private int steerTicks = 0;
    private int cloudTicks = 0;
    private int unusedA = 0;
    private int unusedB = 0;
    /**
     * Position of the crossing or finish-line art. It starts 20 px beyond the right edge and
     * scrolls left by speed and down by speed/2 each frame.
     */
    private int crossingX = 0;
    private int crossingY = 0;
    /**
     * Drift of the third GO banner cell during the intro; reset once that banner phase is over.
     */
    private int curtainOffsetX = 0;
    private int curtainOffsetY = 0;
    
    // Static flags
    private static boolean soundToggleAllowed = true;
    /**
     * Flipped on each HUD frame at speeds 5–6 and 9–10, so the needle alternates between two
     * angles and appears to jitter.
     */
    private static boolean wheelFlip = true;
    private static boolean soundReady = false;
    /**
     * Allows one save per completed level. The Save key clears it, and resetVariables sets it
     * again.
     */
    private static boolean canSaveGame = true;
    private boolean soundEnabled = true;
    private boolean newGameFlag = false;
    private boolean hasLoaded = true;
    private boolean beatPending = false;
    /**
     * True during the get-set-go curtain animation. While set, steering and speed changes are
     * ignored.
     */
    private boolean introScroll = false;
    /**
     * While false, paintGame moves startTime to the current time on every frame, so the countdown
     * only runs while this is true.
     */
    private boolean levelActive = false;
    /**
     * Set on the last road section once the scroll passes 790. It stops new traffic from spawning
     * and makes the crossing stripes yellow.
     */
    private boolean finishNear = false;
    /**
     * While true, the crossing art scrolls across and is drawn. It is set when the finish line is
     * due or when crossroadPending asks for the level 5 crossroad.
     */
    private boolean crossingActive = false;
    /**
     * Level 5 request to bring in the crossroad during sections 2 and 5. It is taken by the
     * crossing start code or cleared once the scroll passes 200.
     */
    private boolean crossroadPending = false;
    /**
     * False while the fine banner is showing, which also blocks a second fine at the same light.
     */
    private boolean fineAllowed = true;
    /**
     * One-shot request, consumed by paintGame, to use gameVariant's drawing order for a single
     * frame.
     */
    public boolean pressFlag = false;
    public boolean flagF6 = false;
    public boolean flagG4 = false;
    /**
     * True while the level is being driven. paintGame then draws the play frame; otherwise it
     * draws the gameState screen.
     */
    public boolean inGame = false;
    public boolean paused = false;
    /**
     * Shows the Resume entry (index 0) in the menu and lets menu navigation reach it. paint skips
     * paintGame while it is set.
     */
    public boolean canResume = false;
    /**
     * Traffic-light phase counter for level 5 crossings. It runs 0 to 200 and then restarts;
     * resetVariables clears it.
     */
    public static int frameCount = 0;
    /**
     * Story page shown in gameState 1, 1 or 2. The up and down keys move between the two pages.
     */
    public static int storyPage = 1;

    /**
     * Six MIDI players created once by loadMidis. playSound and stopSound pick one by track number
     * 0 to 5.
     */
    public Player musicStart;
    public Player musicAccident;
    public Player musicLevelComplete;
    public Player musicCrossSignal;
    public Player musicGameOver;
    public Player musicGameWin;
    private Command okCommand;
    /**
     * Name-entry box shown after a game when the money total makes the high-score table.
     */
    private TextBox nameBox;
    /**
     * Shared handle to the "Speed" store. Records 1–3 hold high scores as Name:score and record 4
     * holds the save as level#money*lives$car. openRecordStore opens it, and each path closes it
     * when finished.
     */
    private static RecordStore recordStore = null;
    private static String recordStoreName = "Speed";
    /**
     * Score text of the last high-score row painted.
     */
    private static String scoreText;
    /**
     * Score read from record 1 by paintHighScores; the Reset label is drawn only when it is above
     * 0.
     */
    private static int bestScore = 0;
    /**
     * Frames since the crash bubble last turned on or off; on the third frame it flips showBubble.
     */
    public int bubbleTicks = 0;
    
    /**
     * Builds the game: full-screen mode, sound players, screen size, scenery and traffic objects,
     * menu x positions, then the logo state and the repaint thread. The thread starts last so
     * every field paint reads is set first. Any exception is swallowed, which can leave the canvas
     * only partly set up.
     */
    public RaceCanvas(SpeedDemons parent) {
        try {
            this.game = parent;
            this.setFullScreenMode(true);
            // A sound failure only logs here; loadMidis has already turned sound off.
            boolean loadSuccess = this.loadMidis();
 
            if (!loadSuccess) {
                this.logMessage("Constructor : In Sound..");
            }
            // The size must be read before initScenery and initSprites, because both place objects
            // relative to the screen edges.
            this.screenWidth = this.getWidth();
            this.screenHeight = this.getHeight();
            this.initScenery();
            this.initSprites();
            for (int idx = 1; idx < menuItems.length; ++idx) {
                menuX[idx] = screenWidth / 2
                        - menuItems[idx].length() * 4;
            }
            // Slot 0 is sized for "Resume" rather than its empty starting text, since
            // paintMainMenu swaps that label in only while a game can be resumed.
            menuX[0] = screenWidth / 2 	- "Resume".length() * 4;
            screenState = 1;
            // The crossing starts 20 px beyond the right edge, 10 px above the middle; paintGame
            // puts it back here each time a crossing starts.
            this.crossingX = screenWidth + 20;
            this.crossingY = screenHeight / 2	- 10;
            this.gameThread = new Thread(this);
            this.gameThread.start();
        } catch (Exception e) {

        }
    }
    
    /**
     * Handles the Ok command of the name box. saveScore writes the sorted top three and closes the
     * store, so on success the store is reopened before showing the high-score screen, which reads
     * it while painting. On failure the main menu is shown instead.
     */
    public void commandAction(Command command, Displayable displayable) {
        if (command == okCommand && displayable == nameBox) {
            if (saveScore(nameBox.getString())) {
                canResume = false;
                recordStore = null;
                // The old handle is dropped before reopening, so only the fresh one stays
                // referenced.
                System.gc();
                openRecordStore();
                screenState = 9;
                menuSelection = 1;
                ScreenSwitcher.setCurrent(game.display, this);
                repaint();
            } else {
                logMessage("error in Saving");
                showMainMenu();
                ScreenSwitcher.setCurrent(game.display, this);
                repaint();
            }
        }
    }
    
    /**
     * Dispatches on screenState. The splash states time themselves with startTime, menu screens
     * draw directly, states 5 and 6 start play by calling handleMenuKey from paint, and any other
     * value draws the game or its sub-screens. Exceptions are swallowed so one failed frame does
     * not stop later ones.
     */
    public void paint(Graphics g) {
        // Set when an image could not be loaded
        int loadFailed = 0;
        try {
            switch (screenState) {
                case 1:
                    g.setColor(0xFFFFFF);
                    g.fillRect(0, 0, screenWidth, screenHeight);
                    
                    // Attempt to load Logo.png; if failed, create 1x1 image
                    if (logoImage == null) {
                        try {
                            logoImage = Image.createImage("/Logo.png");
                            // The 2-second logo timer starts when the image loads, not when the
                            // canvas is built.
                            startTime = System.currentTimeMillis();
                        } catch (Exception e) {
                            logoImage = Image.createImage(1, 1);
                            loadFailed = 1;
                        }
                    }
                    
                    // Center the logo
                    g.drawImage(logoImage, (screenWidth - logoImage.getWidth()) / 2,
                                (screenHeight - logoImage.getHeight()) / 2, Graphics.TOP | Graphics.LEFT);
                    
                    // Draw fallback text if logo failed to load
                    if (loadFailed != 0) {
                        g.setColor(0);
                        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                        drawCentered("Bright Pixel", screenHeight / 2 - 10, g, 0);
                        drawCentered("Presents....", screenHeight / 2 + 10, g, 0);
                        g.drawString("Loading...", screenWidth - 60, screenHeight - 20, 0);
                    }
                    
                    nowTime = System.currentTimeMillis();
                    // After 2 seconds, move to the splash screen
                    if ((nowTime - startTime) / 1000L >= 2) {
                        if (soundEnabled) {
                            // Track 0 falls to playSound's default branch, which is the start
                            // tune.
                            playSound(0);
                        }
                        nowTime = 0;
                        startTime = 0;
                        // Clearing the field lets state 2 load its splash image into the same
                        // variable on the next frame.
                        logoImage = null;
                        System.gc();
                        screenState = 2;
                    }
                    break;
                   
                case 2:
                    // Attempt to load SplashScreen.png; fallback if fails
                    if (logoImage == null) {
                        try {
                            logoImage = Image.createImage("/SplashScreen.png");
                            startTime = System.currentTimeMillis();
                        } catch (Exception e) {
                            logoImage = Image.createImage(1, 1);
                            loadFailed = 1;
                        }
                    }
                    
                    // Draw splash image or fallback text
                    g.drawImage(logoImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                    
                    if (loadFailed != 0) {
                        g.setColor(0);
                        drawCentered("Bright Pixel", screenHeight / 2 - 10, g, 0);
                        drawCentered("Presents....", screenHeight / 2 + 10, g, 0);
                    }
                    
                    // The splash holds for 3 s from when its image loaded, then the main menu
                    // opens with inGame cleared.
                    nowTime = System.currentTimeMillis();
                    // Switch to main menu after 3 seconds
                    if ((nowTime - startTime) / 1000L >= 3) {
                        nowTime = 0;
                        startTime = 0;
                        logoImage = null;
                        screenState = 3;
                        inGame = false;
                        System.gc();
                    }
                    // This state requests extra repaints on top of the thread's regular ones.
                    this.repaint();
                    break;
                case 3:
                    // Try loading menu images
                    try {
                        // Each menu image is loaded only when missing, because the game states
                        // release them to free memory.
                        if (fontImage == null) {
                            fontImage = Image.createImage("/Font8x8.png");
                        }
                        if (menuPanelImage == null) {
                            menuPanelImage = Image.createImage("/MenuPanel.png");
                        }
                        if (screenPanelImage == null) {
                            screenPanelImage = Image.createImage("/Screen_panel.png");
                        }
                        if (youImage == null) {
                            youImage = Image.createImage("/You.png");
                        }
                    } catch (Exception e) {

                    }
                    
                    // Show main menu
                    boolean success = paintMainMenu(g);
                    if (!success) {
                        logMessage("paint : displayMainMenu");
                    }
                    
                    // Draw soft key labels
                    drawText(g, "Ok".toCharArray(), 4, screenHeight - 13);
                    drawText(g, "Quit".toCharArray(), screenWidth - 35, screenHeight - 13);
                    break;
                    
                // Cases 5 and 6 start a new or loaded game
                case 5:
                case 6:
                    // Calling the menu handler here starts play on the first paint after New Game
                    // or Load. handleMenuKey sets screenState to -1 before anything else, so this
                    // runs only once per start.
                    success = this.handleMenuKey(-6);
                    if (!success) {
                        this.logMessage("paint : !menuKey(KEY_SOFKEY1)");
                    }
                    break;
                    
                case 7:
                    // Instructions screen
                    if (!paintInstructions(g)) {
                        this.logMessage("paint : !instructionScreen()");
                    }
                    this.drawOutlinedText(g, "Back", screenWidth - 27,
                                          screenHeight - 14, 1);
                    break;
                    
                case 8:
                    // Sound settings screen
                    paintSoundSettings(g);
                    this.drawOutlinedText(g, "Back", screenWidth - 27,
                                          screenHeight - 14, 1);
                    break;
                    
                case 9:
                    // Highscore screen
                    this.paintHighScores(g);
                    // The Reset label depends on bestScore, which the paintHighScores call above
                    // has just read from record 1.
                    if (bestScore > 0) {
                        this.drawOutlinedText(g, "Reset", 3, screenHeight - 14, 1);
                    }
                    this.drawOutlinedText(g, "Back", screenWidth - 27, screenHeight - 14, 1);
                    break;
                    
                case 10:
                    // About Us screen
                    if (!paintAboutScreen(g)) {
                        this.logMessage("paint : !displayAboutScreen()");
                    }
                    this.drawOutlinedText(g, "Back", screenWidth - 27, screenHeight - 14, 1);
                    break;
                case 15:// Select car to play
                    if (selectCarBgImage == null) {
                        selectCarBgImage = Image.createImage("/SelectCarBg.png");
                    }
                    if (selectCarImage == null) {
                        selectCarImage = Image.createImage("/SelectCar.png");
                    }
                    if (fontImage == null) {
                        fontImage = Image.createImage("/Font8x8.png");
                    }
                   
                   g.drawImage(selectCarBgImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                    // Draw selected car information based on carType
                   switch (carType) {
                      case 1:
                    	 // draws the car you have selected
                          drawClipped(g, 12, 33, selectCarImage, 0, 0, 97, 56);
                          drawText(g, "150 KM/Hr".toCharArray(), 85, screenHeight / 2 + 3);
                          drawText(g, "VI4 256 MP".toCharArray(), 85, screenHeight / 2 + 19);
                          drawText(g, "1400 KG".toCharArray(), 85, screenHeight / 2 + 35);
                          break;
                      case 2:
                    	// draws the car you have selected
                          drawClipped(g, 4, 30, selectCarImage, 97, 0, 100, 60);
                          drawText(g, "200 KM/Hr".toCharArray(), 85, screenHeight / 2 + 3);
                          drawText(g, "I8 236 KP".toCharArray(), 85, screenHeight / 2 + 19);
                          drawText(g, "1450 KG".toCharArray(), 85, screenHeight / 2 + 35);
                          break;
                      case 3:
                    	// draws the car you have selected
                          drawClipped(g, 14, 25, selectCarImage, 197, 0, 98, 63);
                          drawText(g, "300 KM/Hr".toCharArray(), 85, screenHeight / 2 + 3);
                          drawText(g, "SI4 269 RD".toCharArray(), 85, screenHeight / 2 + 19);
                          drawText(g, "1600 KG".toCharArray(), 85, screenHeight / 2 + 35);
                          break;
                      default:
                    	// Default car (first car)
                          drawClipped(g, 12, 33, selectCarImage, 0, 0, 97, 56);
                          drawText(g, "150 KM/Hr".toCharArray(), 85, screenHeight / 2 + 3);
                          drawText(g, "VI4 256 MP".toCharArray(), 85, screenHeight / 2 + 19);
                          drawText(g, "1400 KG".toCharArray(), 85, screenHeight / 2 + 35);
                    	  break;
                  }
                    
                    // Done option
                    drawOutlinedText(g, "Done", 3, screenHeight - 14, 1);
                    break;
                    
                default:
                    // Main game paint
                    if (!canResume && !paintGame(g)) {
                        gameThread = null;
                        this.game.exitApp(2, "paint : !paintGame() ERROR");
                    }
                    break;
            }
        } catch (Exception e) {

        }
    }
    
    /**
     * Routes key presses by screen. The logo and splash ignore input, menu-like screens go to
     * handleMenuKey, and the game screens (screenState -1 and other unlisted values) go to
     * handleGameKey.
     */
    public void keyPressed(int keyCode) {
        try {
            switch (screenState) {
                case 1:
                case 2:
                    // Do nothing on splash screens
                    break;
                    
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 15:
                    // Navigate menus
                    boolean success = this.handleMenuKey(keyCode);
                    if (!success) {
                        this.logMessage("keyPressed : !menuKey(keyCode)");
                    }
                    break;
                    
                default:
                    // Handle in-game keys (movement, pause, etc.)
                    success = this.handleGameKey(keyCode);
                    if (!success) {
                        this.logMessage("keyPressed : !gameKey(keyCode)");
                    }
            }
        } catch (Exception e) {
            // Ignore exceptions
        }
    }
    
    /**
     * Only up, down, 2 and 8 repeat, so holding them keeps accelerating or braking; steering and
     * the soft keys act once per press.
     */
    public void keyRepeated(int keyCode) {
        try {
            switch (keyCode) {
                case -2:  // Down arrow
                case -1:  // Up arrow
                case KEY_NUM2:
                case KEY_NUM8:
                    // Handle continuous key presses during gameplay
                    boolean success = this.handleGameKey(keyCode);
                    if (!success) {
                        this.logMessage("keyRepeated : !gameKey(keyCode) in keyPressed");
                    }
                    break;
            }
        } catch (Exception e) {
            // Ignore exceptions
        }
    }
    /**
     * Acts on the chosen main menu row. Rows 1 and 2 drop the menu images before car selection or
     * loading, rows 3 to 6 just switch screens, and row 0 either returns to the briefing or
     * resumes play, depending on how the menu was entered.
     */
    public boolean enterMenuState() {
        boolean succeeded = true;
        
        try {
            switch (menuSelection) {
            case 0:  // Resume game
                screenState = -1;
                canResume = false;
                levelActive = true;
                
                // pauseStart is -1 only when the Menu key was pressed on the briefing screen; a
                // pause during play stores a real time instead.
                if (pauseStart == -1L) {
                    // Left from the challenge screen: show it again
                    fontImage = null;
                    spareImage = null;
                    menuPanelImage = null;
                    screenPanelImage = null;
                    youImage = null;
                    System.gc();
                    
                    if (fontImage == null) {
                        fontImage = Image.createImage("/Font8x8.png");
                    }
                    if (screenPanelImage == null) {
                        screenPanelImage = Image.createImage("/Screen_panel.png");
                    }
                    if (bettingBoyImage == null) {
                        bettingBoyImage = Image.createImage("/BettingBoy.png");
                    }
                    
                    gameState = 2;
                    crashState = 0;
                } else {
                    // Resume paused game
                    inGame = true;
                    resumeTime = System.currentTimeMillis();
                    // Adds the pause length in whole seconds to elapsedSeconds so the clock
                    // ignores it. For example, a pause from 10 000 ms to 25 000 ms adds 15.
                    elapsedSeconds += (resumeTime - pauseStart) / 1000L;
                    fontImage = null;
                    spareImage = null;
                    menuPanelImage = null;
                    screenPanelImage = null;
                    youImage = null;
                    System.gc();
                    // Pausing released the play images, so they are loaded again before the next
                    // play frame.
                    succeeded = loadImages();
                }
                break;
                
            case 1:  // New game
                // Fresh traffic objects for the new game; the old ones are dropped inside
                // initSprites.
                initSprites();
                fontImage = null;
                spareImage = null;
                menuPanelImage = null;
                screenPanelImage = null;
                youImage = null;
                System.gc();
                // Car selection comes first; its Done key moves on to state 5, which starts the
                // game.
                screenState = 15;
                break;
                
            case 2:  // Load game
                // Stops the start tune that the logo screen began.
                this.stopSound(0);
                initSprites();
                fontImage = null;
                spareImage = null;
                menuPanelImage = null;
                screenPanelImage = null;
                youImage = null;
                System.gc();
                // State 6 makes the next paint call handleMenuKey, which runs loadGame because
                // menuSelection is 2.
                screenState = 6;
                break;
                
            case 3:  // Instructions
                screenState = 7;
                break;
                
            case 4:  // High scores
                // The high-score screen reads the store while painting, so it is opened here; that
                // screen's Back key closes it.
                this.openRecordStore();
                screenState = 9;
                break;
                
            case 5:  // Sound settings
                screenState = 8;
                break;
                
            case 6:  // About screen
                screenState = 10;
                break;
            }
        } catch (Exception e) {
            succeeded = false;
        }
        
        return succeeded;
    }

    	/**
    	 * Draws the non-play screen for gameState, loading the images each one needs when missing.
    	 * Result screens 4 to 7 release the play images and set player to null on every frame they
    	 * show, so setGameData builds a new car for the next attempt.
    	 */
    	private boolean paintCurrentScreen(Graphics g) {
    		boolean succeeded = true;
    		try {
    			switch (gameState) {
    			 case 1:
    	                // Intro story screen
    	                if (scrollCursorImage == null)
    	                    scrollCursorImage = Image.createImage("/scrollcursor.png");
    	                if (fontImage == null)
    	                    fontImage = Image.createImage("/Font8x8.png");
    	                if (screenPanelImage == null)
    	                    screenPanelImage = Image.createImage("/Screen_panel.png");

    	                // The story pages need the scroll cursor sheet, the font and the title
    	                // panel loaded above.
    	                succeeded = paintStory(g);
    	                break;
    			case 2:
    				if (bettingBoyImage == null)
						bettingBoyImage = Image.createImage("/BettingBoy.png");
    				if (fontImage == null) 
						fontImage = Image.createImage("/Font8x8.png");
					if (screenPanelImage == null) 
						screenPanelImage = Image.createImage("/Screen_panel.png");
					

					// The briefing needs BettingBoy.png, which the Go and Menu keys release again.
					succeeded = paintChallenge(g);
					break;
    			case 4:
                    // Accident screen
                    succeeded = releaseImages();
                    player = null;
                    System.gc();
                    if (fontImage == null)
                        fontImage = Image.createImage("/Font8x8.png");
                    if (screenPanelImage == null)
                        screenPanelImage = Image.createImage("/Screen_panel.png");

                    if (!paintAccident(g))
                        succeeded = false;
                    break;

                case 5:
                    // Time over screen
                    succeeded = releaseImages();
                    player = null;
                    System.gc();
                    if (fontImage == null)
                        fontImage = Image.createImage("/Font8x8.png");
                    if (screenPanelImage == null)
                        screenPanelImage = Image.createImage("/Screen_panel.png");

                    if (!paintTimeOver(g))
                        succeeded = false;
                    break;

                case 6:
                    // You lose screen
                    succeeded = releaseImages();
                    player = null;
                    System.gc();
                    if (screenPanelImage == null)
                        screenPanelImage = Image.createImage("/Screen_panel.png");

                    if (!paintLose(g))
                        succeeded = false;
                    break;

                case 7:
                    // Level complete screen
                    succeeded = releaseImages();
                    player = null;
                    System.gc();
                    if (fontImage == null)
                        fontImage = Image.createImage("/Font8x8.png");
                    if (screenPanelImage == null)
                        screenPanelImage = Image.createImage("/Screen_panel.png");

                    if (!paintCongratulations(g))
                        succeeded = false;
                    break;

                case 16:
                    // Game won screen
                    if (winImage == null)
                        winImage = Image.createImage("/Win.png");
                    if (youImage == null)
                        youImage = Image.createImage("/You.png");
                    succeeded = paintWinScreen(g);

                    break;

                case 17:
                    // Game over screen
                    if (loseImage == null)
                        loseImage = Image.createImage("/Lose.png");
                    if (youImage == null)
                        youImage = Image.createImage("/You.png");
                    succeeded = paintLoseScreen(g);
                    break;
    			}
    		} catch (Exception e) {
    			succeeded = false;
    		}
    		return succeeded;
    	}
    	  /**
    	   * Draws the two-page intro. The down key turns to page 2 and up goes back to page 1 (see
    	   * handleGameKey), each page shows a scroll cursor cell, and the right soft key leaves
    	   * the story from either page.
    	   */
    	  public boolean paintStory(Graphics g) {
    	        boolean success = true;
    	        try {
    	        	int lineY = 35;
    	                
    	        	 int titleY = 1;
    	             int lineSpacing = 15;
    	            
    	            // Display "Story line" title
    	            g.setColor(0xFFFF00);
    	            if (!drawCentered("StoryLine", titleY, g, 2)) {
    	                success = false;
    	            }

    	            g.setColor(255, 255, 255);
    	            
    	            // Display different story texts based on story page
    	            switch (storyPage) {
    	            case 1:// Story text part 1
    	            	drawCentered("You are a docile guy living", lineY, g, 0);
    	            	lineY += lineSpacing;
    	            	
    	            	drawCentered("in a street inhabited by these", lineY, g, 0);
    	            	lineY += lineSpacing;
    	            	
    	            	drawCentered("speedster goons who always", lineY, g, 0);
    	            	lineY += lineSpacing;
    	            	
    	            	drawCentered("taunt you for your demeanor.", lineY, g, 0);
    	            	lineY += lineSpacing;
    	            	
    	            	drawCentered("Fed up one day, you throw", lineY, g, 0);
    	            	lineY += lineSpacing;
    	            	
    	            	drawCentered("the gauntlet and challenge them", lineY, g, 0);
    	            	lineY += lineSpacing;
    	            	
    	            	drawCentered("to race through the city", lineY, g, 0);
    	            	lineY += lineSpacing;
    	            	
    	            	drawCentered("streets!!! You bet big time", lineY, g, 0);
    	            	lineY += lineSpacing;
    	            	
    	            	drawCentered("money, but you are those cool", lineY, g, 0);
    	            	
        	        	// The cursor is drawn 30 px above the bottom edge, centred horizontally.
        	        	lineY = this.screenHeight - 30;
        	        	
        	        	// Draws the scroll cursors 
        	            if (!drawClipped(g, screenWidth / 2, lineY, scrollCursorImage, 11, 0, 11, 9))
        	            {
        	                success = false;
        	            }

        	            // Show skip/next option depending on page
        	            drawOutlinedText(g, "Skip", screenWidth - 27, screenHeight - 14, 2);
    	                break;
    	         case 2:	
    	        	// Story text part 2
    	        	drawCentered("dudes who are sure of themselves", lineY, g, 0);
    	        	lineY += lineSpacing;
    	        	
    	        	drawCentered("Now begins the saga of a demon", lineY, g, 0);
    	        	lineY += lineSpacing;
    	        	
    	        	drawCentered("that speeds through the city", lineY, g, 0);
    	        	lineY += lineSpacing;
    	        	
    	        	drawCentered("streets in a no-holds-barred", lineY, g, 0);
    	        	lineY += lineSpacing;
    	        	
    	        	drawCentered("situation. The fearful has turned", lineY, g, 0);
    	        	lineY += lineSpacing;
    	        	
    	        	drawCentered("fearless and the city roads are", lineY, g, 0);
    	        	lineY += lineSpacing;
    	        	
    	        	drawCentered("now on fire. Only one thought is", lineY, g, 0);
    	        	lineY += lineSpacing;
    	        	
    	        	drawCentered("in your mind as you burn the", lineY, g, 0);
    	        	lineY += lineSpacing;
    	        	
    	        	drawCentered("asphalt - STOP ME IF YOU CAN !!!", lineY, g, 0);
    	        	lineY = this.screenHeight - 30;
    	        	
    	            // Page 2 uses the first 11×9 cell of scrollcursor.png, while page 1 uses the
    	            // one at x 11.
    	            if (!drawClipped(g, this.screenWidth / 2, lineY, 
    	            		scrollCursorImage, 0, 0, 11, 9)) {
    	                success = false;
    	            }
    	            drawOutlinedText(g, "Ok", screenWidth - 19, screenHeight - 14, 2);
    	        	 break;
    	        }
    	        } catch (Exception e) {
    	        	success = false;
    	        }
    	        return success;
    	    }
    	 
    
    	  /**
    	   * Shows the pre-level briefing over BettingBoy.png: a title bar, the level number at y
    	   * 80 and level text starting at y 100 (level 1 starts one line lower). The Menu and Go
    	   * labels match the -6 and -7 cases of handleGameKey.
    	   */
    	  public boolean paintChallenge(Graphics g) {
  			boolean ok = true;
  			try {
  				// Draw challenger image (background)
  				try {
  					// Anchor 0 is treated as top-left by MIDP drawing calls.
  					g.drawImage(bettingBoyImage, 0, 25, 0);
  				} catch (Exception e) {
  					ok = false;
  				}

  				int titleY = 1;
  				int textY = 100;
  				int lineHeight = 15;

  				// Draw "Challenger" title
  				g.setColor(0xFFFF00);
  				drawCentered("Challenger", titleY, g, 2);

  				// Reset color and draw level description
  				g.setColor(255, 255, 255);
  				// Levels outside 1 to 9 get no briefing text, only the title, number and labels.
  				switch (levelNumber) {
  				case 1:
  					textY += lineHeight;
  					drawCentered("Your mission begins now.", textY, g, 0);
  					textY += lineHeight;
  					drawCentered("This leg of speeding is cool,", textY, g, 0);
  					drawCentered("only if you are not drunk!!!", textY + lineHeight, g, 0);
  					break;
  				case 2:
  					drawCentered("Watch out for the dreadful", textY, g, 0);
  					textY += lineHeight;
  					drawCentered("manholes and give way to the", textY, g, 0);
  					textY += lineHeight;
  					drawCentered("ambulance. There is a lot of", textY, g, 0);
  					drawCentered("money at stake.", textY + lineHeight, g, 0);
  					break;
  				case 3:
  					drawCentered("You are now approaching a", textY, g, 0);
  					textY += lineHeight;
  					drawCentered("crowded city street. Over", textY, g, 0);
  					textY += lineHeight;
  					drawCentered("speeding is prohibited, and the", textY, g, 0);
  					textY += lineHeight;
  					drawCentered("cops are on the hunt for", textY, g, 0);
  					drawCentered("people not obeying the rules.", textY + lineHeight, g, 0);
  					break;
  				case 4:
  					drawCentered("You have decided to take the", textY, g, 0);
  					textY += lineHeight;
  					drawCentered("No Entry zone to reach your", textY, g, 0);
  					textY += lineHeight;
  					drawCentered("babe in the market. But hey,", textY, g, 0);
  					textY += lineHeight;
  					drawCentered("this is cheating, and cheaters", textY, g, 0);
  					drawCentered("need to be extra careful.", textY + lineHeight, g, 0);
  					break;
  				case 5:
  					drawCentered("While you look for your", textY, g, 0);
  					textY += lineHeight;
  					drawCentered("babe, keep an eye on the road", textY, g, 0);
  					textY += lineHeight;
  					drawCentered("too. Be careful, & don't jump", textY, g, 0);
  					textY += lineHeight;
  					drawCentered("the traffic light, you may", textY, g, 0);
  					drawCentered("not be second time lucky.", textY + lineHeight, g, 0);
  					break;
  				case 6:
  					drawCentered("Didn't find your babe?", textY, g, 0);
  					textY += lineHeight;
  					drawCentered("Then enter the most busy road", textY, g, 0);
  					textY += lineHeight;
  					drawCentered("of the city. Keep cool while", textY, g, 0);
  					textY += lineHeight;
  					drawCentered("you are driving in the hustle and", textY, g, 0);
  					drawCentered("bustle of the crowd.", textY + lineHeight, g, 0);
  					break;
  				case 7:
  					drawCentered("Those guys are behind you to", textY, g, 0);
  					textY += lineHeight;
  					drawCentered("take the money what you just", textY, g, 0);
  					textY += lineHeight;
  					drawCentered("won. You have an escape route", textY, g, 0);
  					textY += lineHeight;
  					drawCentered("but the road is under construction.", textY, g, 0);
  					textY += lineHeight;
  					drawCentered("Beware of the dug-up areas", textY, g, 0);
  					drawCentered("and the broken road patches.", textY + lineHeight, g, 0);
  					break;
  				case 8:
  					drawCentered("Hey, you took the wrong turn", textY, g, 0);
  					textY += lineHeight;
  					drawCentered("it seems. You are now into", textY, g, 0);
  					textY += lineHeight;
  					drawCentered("a dense forest area. Anyway,", textY, g, 0);
  					textY += lineHeight;
  					drawCentered("don't stop anywhere, you need", textY, g, 0);
  					textY += lineHeight;
  					drawCentered("to reach the freeway to make", textY, g, 0);
  					drawCentered("good your escape.", textY + lineHeight, g, 0);
  					break;
  				case 9:
  					drawCentered("You have almost made it, dude.", textY, g, 0);
  					textY += lineHeight;
  					drawCentered("You are now on the freeway", textY, g, 0);
  					textY += lineHeight;
  					drawCentered("and even God can't stop you", textY, g, 0);
  					textY += lineHeight;
  					drawCentered("(unless you mess it up)!!! Hurry,", textY, g, 0);
  					textY += lineHeight;
  					drawCentered("but be careful, the cops have", textY, g, 0);
  					drawCentered("an eye on every move of yours.", textY + lineHeight, g, 0);
  					break;
  				}

  				// Draw level number and buttons
  				drawCentered("Level : " + levelNumber, 80, g, 0);
  				drawOutlinedText(g, "Menu", 5, screenHeight - 14, 2);
  				drawOutlinedText(g, "Go", screenWidth - 20, screenHeight - 14, 2);
  			} catch (Exception e) {
  				ok = false;
  			}
  			return ok;}
    	  
    	    /**
    	     * Shown after a crash (gameState 4). Two lines start at y 77 (62 + 15); levels 6 and 8
    	     * use a single line at y 92. The Next label maps to -7, which retries the level or,
    	     * once five lives are used, moves to the lose screen.
    	     */
    	    public boolean paintAccident(Graphics g) {
    	        boolean wasSuccessful = true;
    	        try {
    	            g.setColor(0xFFFF00);
    	            drawCentered("Accident", 1, g, 2);
    	            int lineSpacing = 15;
    	            g.setColor(255, 255, 255);
    	            int startY = 62;

    	            switch (levelNumber) {
    	                case 1:
    	                case 2:
    	                    startY += lineSpacing;
    	                    drawCentered("Watch where you", startY, g, 0);
    	                    drawCentered("are going dude!!!", startY + lineSpacing, g, 0);
    	                    break;

    	                case 3:
    	                    startY += lineSpacing;
    	                    drawCentered("You were warned", startY, g, 0);
    	                    drawCentered("not to speed!!!", startY + lineSpacing, g, 0);
    	                    break;

    	                case 4:
    	                    startY += lineSpacing;
    	                    drawCentered("You got to pay a price", startY, g, 0);
    	                    drawCentered("for breaking the rules!!!", startY + lineSpacing, g, 0);
    	                    break;

    	                case 5:
    	                    startY += lineSpacing;
    	                    drawCentered("Don't say you were", startY, g, 0);
    	                    drawCentered("not warned!!!", startY + lineSpacing, g, 0);
    	                    break;

    	                case 6:
    	                    startY += lineSpacing + lineSpacing;
    	                    drawCentered("Oops!!! Be careful.", startY, g, 0);
    	                    break;

    	                case 7:
    	                    startY += lineSpacing;
    	                    drawCentered("Keep your steering", startY, g, 0);
    	                    drawCentered("under control.", startY + lineSpacing, g, 0);
    	                    break;

    	                case 8:
    	                    startY += lineSpacing + lineSpacing;
    	                    drawCentered("We warned you buddy!!!", startY, g, 0);
    	                    break;

    	                case 9:
    	                    startY += lineSpacing;
    	                    drawCentered("Damn it!!! Cool down", startY, g, 0);
    	                    drawCentered("& be in control.", startY + lineSpacing, g, 0);
    	                    break;
    	            }

    	            // Draw the "Next" button
    	            drawOutlinedText(g, "Next", screenWidth - 27, screenHeight - 14, 2);
    	        } catch (Exception e) {
    	            wasSuccessful = false;
    	        }
    	        return wasSuccessful;
    	    	}

    	    /**
    	     * Shown when the clock runs out (gameState 5). Both lines start at y 83 (38 + 3 × 15),
    	     * and the Next key is handled like the accident screen's.
    	     */
    	    public boolean paintTimeOver(Graphics g) {
    	        boolean wasSuccessful = true;
    	        try {
    	            // Draw heading
    	            drawCentered("Time Over", 1, g, 2);

    	            int lineSpacing = 15;
    	            g.setColor(255, 255, 255);

    	            // Starting y position for text
    	            int startY = 38 + lineSpacing * 3;

    	            // Single switch block to draw text for each level
    	            switch (levelNumber) {
    	                case 1:
    	                case 2:
    	                    drawCentered("You are a lazy snail.", startY, g, 0);
    	                    drawCentered("You need to be quicker.", startY + lineSpacing, g, 0);
    	                    break;

    	                case 3:
    	                    drawCentered("Scared to press", startY, g, 0);
    	                    drawCentered("the pedal?", startY + lineSpacing, g, 0);
    	                    break;

    	                case 4:
    	                    drawCentered("Go and join some", startY, g, 0);
    	                    drawCentered("driving class.", startY + lineSpacing, g, 0);
    	                    break;

    	                case 5:
    	                    drawCentered("You are good, but not", startY, g, 0);
    	                    drawCentered("as good as it takes.", startY + lineSpacing, g, 0);
    	                    break;

    	                case 6:
    	                    drawCentered("Come on, don't", startY, g, 0);
    	                    drawCentered("give up.", startY + lineSpacing, g, 0);
    	                    break;

    	                case 7:
    	                    drawCentered("Give it another try,", startY, g, 0);
    	                    drawCentered("there is too much at stake.", startY + lineSpacing, g, 0);
    	                    break;

    	                case 8:
    	                    drawCentered("Don't give up,", startY, g, 0);
    	                    drawCentered("man!!!", startY + lineSpacing, g, 0);
    	                    break;

    	                case 9:
    	                    drawCentered("Hey, just one last hurdle", startY, g, 0);
    	                    drawCentered("and you are there.", startY + lineSpacing, g, 0);
    	                    break;
    	            }

    	            // Draw "Next" button
    	            drawOutlinedText(g, "Next", screenWidth - 27, screenHeight - 14, 2);

    	        } catch (Exception e) {
    	            wasSuccessful = false;
    	        }
    	        return wasSuccessful;
    	    }
 
    	    /**
    	     * Shown once all five lives are used (gameState 6). Under the level text it shows the
    	     * money total two lines below the last text line: y 110 on levels 1 to 8 and y 140 on
    	     * level 9.
    	     */
    	    public boolean paintLose(Graphics g) {
    	        boolean wasSuccessful = true;
    	        try {

    	            g.setColor(0xFFFF00);
    	            drawCentered("You Lose!!!", 1, g, 2);
    	            g.setColor(255, 255, 255);

    	            // Starting vertical position and line spacing
    	            int yPos = 65;
    	            int lineSpacing = 15;

    	            switch (levelNumber) {
    	                case 1:
    	                case 2:
    	                    drawCentered("You are still a rookie...", yPos, g, 0);
    	                    yPos += lineSpacing;
    	                    drawCentered("Try Again...", yPos, g, 0);
    	                    break;

    	                case 3:
    	                    drawCentered("Sorry Dude, you got to", yPos, g, 0);
    	                    yPos += lineSpacing;
    	                    drawCentered("pump your adrenalin more.", yPos, g, 0);
    	                    break;

    	                case 4:
    	                    drawCentered("Bad Luck, man!!!", yPos, g, 0);
    	                    yPos += lineSpacing;
    	                    drawCentered("Try Again...", yPos, g, 0);
    	                    break;

    	                case 5:
    	                    drawCentered("Try your luck", yPos, g, 0);
    	                    yPos += lineSpacing;
    	                    drawCentered("again.", yPos, g, 0);
    	                    break;

    	                case 6:
    	                    drawCentered("Keep trying,", yPos, g, 0);
    	                    yPos += lineSpacing;
    	                    drawCentered("you will make it.", yPos, g, 0);
    	                    break;

    	                case 7:
    	                    drawCentered("Come on fighter,", yPos, g, 0);
    	                    yPos += lineSpacing;
    	                    drawCentered("give it another shot.", yPos, g, 0);
    	                    break;

    	                case 8:
    	                    drawCentered("When the going gets tough,", yPos, g, 0);
    	                    yPos += lineSpacing;
    	                    drawCentered("the tough get going!!!", yPos, g, 0);
    	                    break;

    	                case 9:
    	                    drawCentered("Luck could not have played", yPos, g, 0);
    	                    yPos += lineSpacing;
    	                    drawCentered("more cruel joke on you.", yPos, g, 0);
    	                    yPos += lineSpacing;
    	                    drawCentered("You were almost there!!!", yPos, g, 0);
    	                    yPos += lineSpacing;
    	                    break;
    	            }

    	            // Display money won
    	            drawCentered("You Just won $" + money, yPos + lineSpacing + lineSpacing, g, 0);

    	            // Draw Next button
    	            drawOutlinedText(g, "Next", screenWidth - 27, screenHeight - 14, 2);

    	        } catch (Exception e) {
    	            wasSuccessful = false;
    	        }
    	        return wasSuccessful;
    	    }

    	    
    	    /**
    	     * Level-complete screen (gameState 7) showing the money total, which finishLevel has
    	     * already raised by the bonus.
    	     */
    	    public boolean paintCongratulations(Graphics g) {
    	        boolean wasSuccessful = true;
    	        try {
    	            g.setColor(0xFFFF00);
    	            drawCentered("Congratulations!!!", 1, g, 2);
    	            g.setColor(255, 255, 255);

    	            int startY = 78;
    	            int lineSpacing = 15;

    	            switch (levelNumber) {
    	                case 1:
    	                    drawCentered("Great Start!!!", startY, g, 0);
    	                    drawCentered("You Just won $" + money, startY + lineSpacing, g, 0);
    	                    break;

    	                case 2:
    	                    drawCentered("Great Going!!!", startY, g, 0);
    	                    startY += lineSpacing;
    	                    drawCentered("You have $" + money, startY, g, 0);
    	                    drawCentered("in your kitty!!!", startY + lineSpacing, g, 0);
    	                    break;

    	                case 3:
    	                    drawCentered("That was cool!!!", startY, g, 0);
    	                    startY += lineSpacing;
    	                    drawCentered("Your balance just swelled", startY, g, 0);
    	                    drawCentered("to $" + money, startY + lineSpacing, g, 0);
    	                    break;

    	                case 4:
    	                    drawCentered("You got it in you!!!", startY, g, 0);
    	                    startY += lineSpacing;
    	                    drawCentered("Your money bag", startY, g, 0);
    	                    drawCentered("says $" + money, startY + lineSpacing, g, 0);
    	                    break;

    	                case 5:
    	                    drawCentered("Bravo!!! ", startY, g, 0);
    	                    startY += lineSpacing;
    	                    drawCentered("You need a new chest", startY, g, 0);
    	                    drawCentered("to stack $" + money, startY + lineSpacing, g, 0);
    	                    break;

    	                case 6:
    	                    drawCentered("You are rich!!!", startY, g, 0);
    	                    drawCentered("You have $" + money, startY + lineSpacing, g, 0);
    	                    break;

    	                case 7:
    	                    drawCentered("Wow!!! $" + money, startY, g, 0);
    	                    drawCentered("and still more to come!!!", startY + lineSpacing, g, 0);
    	                    break;

    	                case 8:
    	                    drawCentered("Amazing!!! ", startY, g, 0);
    	                    startY += lineSpacing;
    	                    drawCentered("Think what all you gonna", startY, g, 0);
    	                    drawCentered("do with $" + money, startY + lineSpacing, g, 0);
    	                    break;

    	                case 9:
    	                    drawCentered("INCREDIBLE!!! You have", startY, g, 0);
    	                    startY += lineSpacing;
    	                    drawCentered("hit the Jackpot $" + money, startY, g, 0);
    	                    startY += lineSpacing;
    	                    drawCentered("with your babe on your side.", startY, g, 0);
    	                    drawCentered("CONGRATULATIONS!!!", startY + lineSpacing, g, 0);
    	                    break;
    	            }

    	            // Draw buttons
    	            drawOutlinedText(g, "Next", screenWidth - 27, screenHeight - 14, 2);
    	            // Same test the Save key uses in handleGameKey. canSaveGame drops after one
    	            // save, so the label disappears on the next frame.
    	            if (canSaveGame && levelNumber < 9) {
    	                drawOutlinedText(g, "Save", 3, screenHeight - 14, 2);
    	            }
    	        } catch (Exception e) {
    	            wasSuccessful = false;
    	        }
    	        return wasSuccessful;
    	    }

    	    /**
    	     * Game-over art (gameState 17). Its Ok key (-6) moves on to the high-score check.
    	     */
    	    public boolean paintLoseScreen(Graphics g) {
    	        boolean success = true;
    	        try {
    	            // Draw the panel background
    	            g.drawImage(screenPanelImage, 0, 0, Graphics.TOP | Graphics.LEFT);

    	            // Draw "You" and "Lose" graphics
    	            g.drawImage(youImage, 0, 31, Graphics.TOP | Graphics.LEFT);
    	            g.drawImage(loseImage, 45, 71, Graphics.TOP | Graphics.LEFT);

    	            // Draw "Ok" button
    	            drawOutlinedText(g, "Ok", 5, screenHeight - 14, 1);

    	        } catch (Exception e) {
    	            success = false;
    	        }
    	        return success;
    	    }

    	    /**
    	     * Win art (gameState 16), reached after level 9. Its Ok key (-6) moves on to the
    	     * high-score check.
    	     */
    	    public boolean paintWinScreen(Graphics g) {
    	        boolean success = true;
    	        try {
    	            g.drawImage(screenPanelImage, 0, 0, Graphics.TOP | Graphics.LEFT);
    	            g.drawImage(youImage, 0, 31, Graphics.TOP | Graphics.LEFT);
    	            g.drawImage(winImage, 44, 70, Graphics.TOP | Graphics.LEFT);

    	            drawOutlinedText(g, "Ok", 5, screenHeight - 14, 2);
    	        } catch (Exception e) {
    	            success = false;
    	        }
    	        return success;
    	    }

    		/**
    		 * Draws a soft-key label in a small bold system font with a one-pixel outline: four
    		 * copies offset left, up, down and right in the outline colour, then the text on top.
    		 * Type 1 draws yellow around black and type 2 black around yellow, with its lower copy
    		 * 2 px down. Other types draw nothing but still return true, and null text returns
    		 * false.
    		 */
    		public boolean drawOutlinedText(
    				Graphics g, String text, 
    				int xPos, int yPos, int fontType) {
    			boolean success = true;
    			Font font = null;
    			try {
    				font = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL);
    				// Both branches set their own colours before drawing, so this colour is never
    				// used for the label.
    				g.setColor(0x23669A);
    				g.setFont(font);

    				if (text != null) {
    					// Type 1: yellow outline with black text,
    					// type 2: black outline with yellow text
    					if (fontType == 1) {
    						g.setColor(0xFFFF00);
    						g.drawString(text, xPos - 1, yPos, 0);
    						g.drawString(text, xPos, yPos - 1, 0);
    						g.drawString(text, xPos, yPos + 1, 0);
    						g.drawString(text, xPos + 1, yPos, 0);
    						
    						g.setColor(0x000000);
    						g.drawString(text, xPos, yPos, 0);
    					} else if (fontType == 2) {
    						g.setColor(0x000000);
    						g.drawString(text, xPos - 1, yPos, 0);
    						g.drawString(text, xPos, yPos - 1, 0);
    						g.drawString(text, xPos, yPos + 2, 0);
    						g.drawString(text, xPos + 1, yPos, 0);
    						
    						g.setColor(0xFFFF00);
    						g.drawString(text, xPos, yPos, 0);
    					}
    				} else {
    					success = false;
    				}
    			} catch (Exception ex) {
    				success = false;
    			}
    			return success;
    		}
    		/**
    		 * Paints the menu over black with the You image. A top and bottom strip are cut from
    		 * MenuPanel.png, a full-width 16-px highlight goes under the selected row and a 150×13
    		 * plate under the others, then each label is drawn in the bitmap font. Rows are 23 px
    		 * apart; plates start at y 26 and text at y 28.
    		 */
    		private boolean paintMainMenu(Graphics g) {
    			boolean success = true;
    			try {
    				int menuPosY = 28; // Position of strings
    				int padding = 23; // Padding between strings

    				try {
    					g.setColor(0, 0, 0);
    					g.fillRect(0, 0, screenWidth, screenHeight);
    					g.drawImage(youImage, 0, 31, Graphics.TOP | Graphics.LEFT);

    					if (!drawClipped(g, 0, 0, menuPanelImage, 0, 0, screenWidth, 19)) {

    					}
    					// Resume appears only while a paused or left game can be resumed;
    					// otherwise the slot is blank.
    					menuItems[0] = (canResume ? "Resume" : "");

    					int yPos = 26;
    					for (int idx = 0; idx < menuItems.length; idx++) {
    						// Blank rows still advance both y positions, so every entry keeps the
    						// same slot whether or not Resume is shown.
    						if (menuItems[idx] == "") { // Resume disabled
    							menuPosY += padding;
    							yPos += padding;
    							continue;
    						}
    						if (idx == menuSelection) {
    							if (!drawClipped(g, 0, yPos, menuPanelImage, 0, 54, screenWidth, 16)) {

    							}
    							if (menuItems[idx] == "Instructions") {
    								if (!drawText(g, menuItems[idx].toCharArray(), menuX[idx] , menuPosY)) {
    									success = false;
    								}
    							} else {
    								if (!drawText(g, menuItems[idx].toCharArray(), menuX[idx] , menuPosY)) {
    									success = false;
    								}
    							}
    						} else {
    							if (!drawClipped(g, 11, yPos, menuPanelImage, 13, 40, 150, 13)) {

    							}
    							if (menuItems[idx] == "Instructions") {
    								if (!drawText(g, menuItems[idx].toCharArray(), menuX[idx] , menuPosY)) {
    									success = false;
    								}
    							} else {
    								if (!drawText(g, menuItems[idx].toCharArray(),menuX[idx], menuPosY)) {
    									success = false;
    								}
    							}
    						}
    						menuPosY += padding;
    						yPos += padding; // Position of image strips
    					}
    					// The bottom strip is placed at a fixed y of 201, not relative to
    					// screenHeight.
    					if (!drawClipped(g, 0, 201, menuPanelImage, 0, 19, screenWidth, 19)) {
    						this.logMessage("displayMainMenu : get_Image()");
    					}
    				} catch (Exception e) {
    					success = false;
    				}
    			} catch (Exception ex) {
    				success = false;
    			}
    			return success;
    		}

    		
    	    /**
    	     * Handles keys on the game's screens. The right soft key (-7) advances the story,
    	     * briefing and result screens or pauses play. The left soft key (-6) leaves the
    	     * briefing for the menu, saves after a completed level, or ends the game into the
    	     * high-score check. Arrows and 4, 6, 2 and 8 steer, accelerate and brake during play
    	     * and turn story pages. It repaints at the end whatever the key.
    	     */
    	    public boolean handleGameKey(int keyCode) {
    	        boolean success = true;

    	        try {
    	            switch (keyCode) {

    	                case -7:  // Right soft key: next screen or pause
    	                    if (!inGame) {
    	                        switch (gameState) {
    	                            case 1:
    	                                // End of first intro
    	                                stopSound(0);
    	                                // Leaving the story stops the start tune and shows the
    	                                // level briefing.
    	                                gameState = 2;
    	                                crashState = 0;
    	                                System.gc();
    	                                break;

    	                            case 2:
    	                                // Start game
    	                                scrollCursorImage = null;
    	                                fontImage = null;
    	                                spareImage = null;
    	                                screenPanelImage = null;
    	                                bettingBoyImage = null;
    	                                System.gc();

    	                                // The briefing images are dropped first to make room. Play
    	                                // images, level data and scenery are then prepared before
    	                                // inGame is set, so the first play frame has everything it
    	                                // draws.
    	                                success = loadImages();

    	                                beatCount = 0;
    	                                newGameFlag = false;

    	                                if (!setGameData()) {
    	                                    success = false;
    	                                    logMessage("SetGameData -- 1");
    	                                }
    	                                if (!initScenery()) {
    	                                    success = false;
    	                                    logMessage("SetGameData -- 2");
    	                                }
    	                                // introScroll starts the curtain animation. levelActive
    	                                // becomes true now as well, so the clock counts from this
    	                                // key press rather than from the end of the curtains.
    	                                inGame = true;
    	                                introScroll = true;
    	                                levelActive = true;
    	                                gameState = 0;
    	                                stopSound(2); // stop level completion music if playing
    	                                repaint();
    	                                break;
    	                            // Accident retry. The scenery is rebuilt after setGameData
    	                            // resets the car, and play resumes at once without the intro
    	                            // curtains. With all five lives used, play goes to the lose
    	                            // screen and livesUsed is reset for the next game.
    	                            case (4):
    	                            	stopSound(1);
    	                                if (!releaseScenery()) {
    	                                    success = false;
    	                                    logMessage("resetAllVariables() : gameKey - 1");
    	                                }

    	                                // For example, after the fifth loss livesUsed is 5, so
    	                                // this test fails and gameState becomes 6.
    	                                if (livesUsed < 5) {
    	                                    beatCount = 0;
    	                                    newGameFlag = false;

    	                                    if (!setGameData()) {
    	                                        logMessage("SetGameData -- 1");
    	                                    }
    	                                    if (!initScenery()) {
    	                                        logMessage("SetGameData -- 2");
    	                                    }
    	                                    inGame = true;
    	                                    levelActive = true;
    	                                    gameState = 0;
    	                                    fontImage = null;
    	                                    spareImage = null;
    	                                    screenPanelImage = null;
    	                                    System.gc();
    	                                    success=loadImages();
    	                                    System.gc();
    	                                } else {
    	                                    fontImage = null;
    	                                    spareImage = null;
    	                                    screenPanelImage = null;
    	                                    System.gc();
    	                                    gameState = 6;
    	                                    livesUsed = 0;
    	                                }
    	                                break;
    	                            // Time-over retry, the same as the accident case except that
    	                            // no accident tune is stopped.
    	                            case (5):

    	                                if (!releaseScenery()) {
    	                                    success = false;
    	                                    logMessage("resetAllVariables() : gameKey - 2");
    	                                }
    	                                if (livesUsed < 5) {
    	                                    beatCount = 0;
    	                                    newGameFlag = false;

    	                                    if (!setGameData()) {
    	                                        logMessage("SetGameData -- 1");
    	                                    }
    	                                    if (!initScenery()) {
    	                                        logMessage("SetGameData -- 2");
    	                                    }
    	                                    inGame = true;
    	                                    levelActive = true;
    	                                    gameState = 0;
    	                                    fontImage = null;
    	                                    spareImage = null;
    	                                    screenPanelImage = null;
    	                                    System.gc();
    	                                    
    	                                    success=loadImages();
    	                                    System.gc();

    	                                } else {
    	                                	gameState = 6;
    	                                    livesUsed = 0;
    	                                    fontImage = null;
    	                                    spareImage = null;
    	                                    screenPanelImage = null;
    	                                    System.gc();
    	                                }
    	                                break;

    	                            case 6:
    	                                // Out of lives: show the game over screen
    	                                newGameFlag = false;
    	                                gameState = 17;
    	                                playSound(4);
    	                                break;

    	                            // Next level: scenery is released and levelNumber advances.
    	                            // Past level 9 the win screen (16) opens with its tune;
    	                            // otherwise the next briefing (2) opens.
    	                            case 7:
    	                                // Next level
    	                                newGameFlag = true;
    	                                if (!releaseScenery()) {
    	                                    success = false;
    	                                    logMessage("resetAllVariables() : gameKey - 3");
    	                                }
    	                                levelNumber++;
    	                                gameState=(levelNumber>9)?16:2;
    	                                if(gameState==16)playSound(5);
    	                                

    	                                // Only positions and flags are reset here; play images and
    	                                // scenery are rebuilt when the Go key is pressed on the
    	                                // next briefing.
    	                                if (!this.resetVariables()) {
    	                                    success = false;
    	                                }
    	                                break;
    	                            default:
    	                                // No changes
    	                                break;
    	                        }
    	                    } else {
    	                        // Pause game
    	                        if (inGame) {
    	                            // Pause: shows the menu with Resume selected, stops the clock
    	                            // through levelActive and records the time for enterMenuState.
    	                            // Play images are released while the menu is up.
    	                            screenState = 3;
    	                            menuSelection = 0;
    	                            canResume = true;
    	                            levelActive = false;
    	                            pauseStart = System.currentTimeMillis();
    	                            
    	                            success = releaseImages();
    	                        }
    	                    }
    	                    break;

    	                case -6:
    	                    if (!inGame) {
    	                        switch (gameState) {
    	                            // Menu from the briefing: the briefing images are released and
    	                            // the menu gets a Resume entry that leads back here.
    	                            case 2:
    	                                // Exit to menu
    	                                scrollCursorImage = null;
    	                                fontImage = null;
    	                                spareImage = null;
    	                                screenPanelImage = null;
    	                                bettingBoyImage = null;
    	                                System.gc();

    	                                screenState = 3;
    	                                menuSelection = 0;
    	                                canResume = true;
    	                                // -1 tells enterMenuState that Resume should show this
    	                                // briefing again rather than continue play.
    	                                pauseStart = -1;
    	                                break;

    	                            case 7:
    	                                // Save game option
    	                                if (canSaveGame && levelNumber < 9) {
    	                                    // Saves the next level, so loading the slot opens that
    	                                    // level's briefing. For example, finishing level 3
    	                                    // with 12500, 1 life used and car 2 writes
    	                                    // "4#12500*1$2".
    	                                    success = saveGame(levelNumber + 1, money, livesUsed, carType);
    	                                    canSaveGame = false;
    	                                    if (!success) {
    	                                        logMessage("error in Saving");
    	                                        System.out.println("Error");
    	                                    }
    	                                }
    	                                break;
    	                                // Win and game-over images are dropped and their tune
    	                                // stopped before the score table is checked.
    	                                case 16:// WIN SCREEN
    	                                case 17:// LOSE SCREEN

    	                                youImage = null;
    	                                loseImage = null;
    	                                winImage = null;
    	                                System.gc();

    	                                if (gameState == 17)
    	                                    stopSound(4);
    	                                else
    	                                    stopSound(5);

    	                                try {
    	                                    if (openRecordStore()) {
    	                                        // A total above any stored score opens the name box
    	                                        // and leaves the store open for saveScore; otherwise
    	                                        // the store is closed and the main menu returns.
    	                                        if (isHighScore()) {
    	                                            showNameEntry();
    	                                        } else {
    	                                            recordStore.closeRecordStore();
    	                                            showMainMenu();
    	                                            repaint();
    	                                        }
    	                                    }
    	                                } catch (Exception e) {
    	                                }

    	                                break;


    	                            default:
    	                                break;

    	                        }
    	                    }
    	                    break;
    	                case KEY_NUM6:
    	                case (-4):
    	                    // The right step moves the car down-right on screen (y grows). It is
    	                    // allowed only while moving, outside the intro and while y is below
    	                    // the 177 limit. When paused, the step is zero.
    	                    if (inGame && (player.playerY < 177 && speed > 0) && !introScroll) {
    	                        steerDeltaX = paused ? 0 : 2;
    	                        steerDeltaY = paused ? 0 : 1;
    	                        steerTicks = paused ? 0 : 4;
    	                    }
    	                    break;

    	                case KEY_NUM4:
    	                case (-3):
    	                    // The left step moves the car up-left (y shrinks). It is allowed only
    	                    // while moving, outside the intro and while y is above 145.
    	                    if (inGame && (player.playerY > 145 && speed > 0) && !introScroll) {
    	                        steerDeltaX = paused ? 0 : -2;
    	                        steerDeltaY = paused ? 0 : -1;
    	                        steerTicks = paused ? 0 : 4;
    	                    }
    	                    break;

    	                case KEY_NUM2:
    	                case (-1):
    	                    // Up also turns the story back to page 1.
    	                    if (gameState == 1 && (storyPage == 2)) {
    	                        storyPage = 1;
    	                        }
    	                    // Speed grows by 2 while it is under the car's cap. From 0, car 1 goes
    	                    // 2, 4, … up to 12; car 2 stops at 14 and car 3 at 16.
    	                    switch (carType) {
    	                        case 1:
    	                            if (inGame && speed < 11 && !paused && !introScroll) {
    	                                speed += 2;
    	                            }
    	                            break;
    	                        case 2:
    	                            if (inGame && speed < 13 && !paused && !introScroll) {
    	                                speed += 2;
    	                            }
    	                            break;
    	                        case 3:
    	                            if (inGame && speed < 15 && !paused && !introScroll) {
    	                                speed += 2;
    	                            }
    	                            break;

    	                        default:
    	                            if (inGame && speed < 11 && !paused && !introScroll) {
    	                                speed += 2;
    	                            }
    	                        break;
    	                    }
    	                    break;

    	                case KEY_NUM8:
    	                case (-2):
    	                    if (gameState == 1 && storyPage == 1) {
    	                        storyPage = 2; 
    	                    }
    	                    // Braking steps down by 2 while speed is above 1, so from an even
    	                    // speed it stops at exactly 0.
    	                    if (inGame && speed > 1 && !introScroll) {
    	                        speed -= 2;
    	                    }
    	                    break;

    	                default:
    	                    break;
    	            }

    	            this.repaint(); // Refresh screen

    	        } catch (Exception e) {
    	            success = false;
    	        }

    	        return success;
    	    }

    	  /**
    	   * Handles keys on menu-like screens by screenState. States 5 and 6 ignore the key and
    	   * start play (this path is reached from paint). States 7, 8, 9, 10 and 15 handle their
    	   * own screens, and the rest navigate the main menu. It repaints afterwards.
    	   */
    	  public boolean handleMenuKey(int keyCode) {
  			boolean success = true;
  			try {
  				switch (screenState) {
  				case 5:
  				case 6:

  					// Switching state first keeps paint from calling this again on the next frame.
  					screenState = -1;
  					if (player == null) {
                          // A car must exist before the first play frame draws it; setGameData
                          // moves it to the start position later.
                          try {
                              playerX = 30;
                              playerY = 160;
                              player = new PlayerCar(playerX,playerY,
                                                     screenWidth,screenHeight,this);
                              player.init();
                          } catch (Exception e) {
                              success = false;
                          }
                      }
  					// Dropping the buffer makes paintGame create a fresh one sized to the current
  					// canvas.
  					gameBuffer = null;
					gameGraphics = null;
					System.gc();
  					if (menuSelection == 1) {
  						gameState = 1;
  						// New game: the story screen opens after level, lives, money and timers
  						// are reset.
  						if (!resetGame(1)) {
  							success = false;
  							this.logMessage("menuKey 3");
  						}
  					} else if (menuSelection == 2) {
  						// Load: loadGame takes level, money, lives and car from record 4 and picks
  						// the next screen.
  						if (!loadGame()) {
  							success = false;
  							this.logMessage("menuKey loadGame()");
  						}
  					}
  					break;
  					
  				case 7:
  					
  					// The right soft key or select (-5) returns to the menu with the cursor on
  					// this screen's row.
  					if ((keyCode == -7) || (keyCode == -5)) {
  						menuSelection = 3;
  						screenState = 3;
  					}
  					break;
  					
  				case 8:
  					
  					if ((keyCode == -7) || (keyCode == -5)) {
  						menuSelection = 5;
  						screenState = 3;
  					} 
  					else {
  						switch (keyCode) {
  						case -2:
                          case -1:
                              // Up, down, 2 and 8 all flip soundEnabled. paintSoundSettings shows
                              // the new state on the repaint below.
                              if (soundToggleAllowed) {
                                  this.soundEnabled = !this.soundEnabled;
  							}else {
  								this.soundEnabled = false;
  							}
  							break;
                          case KEY_NUM2:
                          case KEY_NUM8:
  							if (soundToggleAllowed) {
  								this.soundEnabled = !this.soundEnabled;
  							}else {
  								this.soundEnabled = false;
  							}
  							break;
  						}
  					}
  					break;
  				case 9:
  					if ((keyCode == -7) || (keyCode == -5)) {
  						this.screenState = 3;
  						// The store was opened when this screen was entered and is closed on the
  						// way back.
  						recordStore.closeRecordStore();
  					}
                      else if (keyCode == -6) {
                          // Reset: close the store, then createRecordStore reopens it and
                          // overwrites records 1–3 with "Player:0". The store stays open because
                          // this screen keeps reading it.
                          recordStore.closeRecordStore();
                          createRecordStore();
                      }
  					break;
  					
  				case 10:
  					
  					if ((keyCode == -7) || (keyCode == -5)) {
  						menuSelection = 6;
  						screenState = 3;
  					}
  					break;
  					case 15:// Select a car
  						switch (keyCode) {
                          case -4:
                          case KEY_NUM6:
  							// Right cycles 1 → 2 → 3 → 1, and left goes the other way.
  							if (carType == 1) {
  								carType = 2;
  							} else if (carType == 2) {
  								carType = 3;
  							} else if (carType == 3) {
  								carType = 1;
  							}
  							break;

  						case -3:

  						case KEY_NUM4:

  							if (carType == 3) {
  								carType = 2;
  							} else if (carType == 2) {
  								carType = 1;
  							} else if (carType == 1) {
  								carType = 3;
  							}
  							break;

  						}
  						// Left soft key ("Done") confirms the car
  						if (keyCode == -6) {

  							// Done: the selection images are dropped and state 5 is set, whose
  							// next paint starts a new game with the chosen carType.
  							selectCarBgImage = null;
  							selectCarImage = null;
  							fontImage = null;
  							spareImage = null;
				
								System.gc();
  							screenState = 5;
  						}
  						break;
  						
  				default:
  					
  					switch (keyCode) {
  					case -6:
  					case -5:
  						// Left soft key or select opens the highlighted row.
  						if (!enterMenuState()) {
  							success = false;
  							this.logMessage("menuKey 1");
  						}
  						break;
  					case -2:
                      case KEY_NUM8:
  						
  						// Down wraps past the last row to 0 when Resume exists, otherwise to 1.
  						// For example, without Resume the selection goes 6 → 7 → 1.
  						this.menuSelection++;
  						if (this.canResume && this.menuSelection >= menuItems.length) {
  							this.menuSelection = 0;
  						}else if (!this.canResume && this.menuSelection >= menuItems.length) {
  							this.menuSelection = 1;
  						}
  						break;
  					case -1:
                      case KEY_NUM2:
  						
  						// Up wraps to row 6 from below row 0 when Resume exists, or from below row
  						// 1 when it does not.
  						this.menuSelection--;
  						if (this.canResume && this.menuSelection < 0) {
  							this.menuSelection = menuItems.length - 1;
  						}else if (!this.canResume && this.menuSelection < 1) {
  							this.menuSelection = menuItems.length - 1;
  						}
  						break;
  							
  					case -7:
                      
                      // The right soft key, labelled Quit on this screen, exits the application.
                      this.gameThread = null;
                      this.game.exitApp(2, "Closing application");
                      break;
  					}
  					break;
  				}
  				this.repaint();// Refresh screen
  			} catch (Exception ex) {
  				success = false;
  			}
  			return success;
  		}

    	  /**
    	   * Two-option screen. The current setting gets the » marker, bold type and a red status
    	   * line below; the up and down keys toggle soundEnabled in handleMenuKey.
    	   */
    	  public boolean paintSoundSettings(Graphics g){
            boolean wasSuccessful = true;

            try{

                 
                int drawX = 80;  
                int drawY = 70;
                int padding  = 20; 

                g.setColor(0, 0, 0);
                g.fillRect(0, 0, screenWidth, screenHeight);
                g.setColor(0xFFFF00);
                drawCentered("Sound Settings", 3, g, 2);

                if(soundEnabled){
                	g.setColor(0x7FFF7F);
                	g.drawString("\u00BB", drawX-15, drawY - 2, Graphics.TOP | Graphics.LEFT);

                    g.setColor(255, 255, 255);
                    g.drawString("Off ",drawX,drawY + padding,
                                 Graphics.TOP | Graphics.LEFT);

                    // The bold font is set just before the selected option, so it and any text
                    // drawn after it are bold.
                    g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD, Font.SIZE_SMALL));
                    g.drawString("On ",drawX,drawY,
                                 Graphics.TOP|Graphics.LEFT);
                    g.setColor(255, 0, 0);
                    g.drawString("Sound ON",55,drawY + padding+30, Graphics.TOP | Graphics.LEFT);
                }
                else {
                    g.setColor(255, 255, 255);
                    g.drawString("On ",drawX,drawY,
                                 Graphics.TOP | Graphics.LEFT);
                    g.setColor(0x7FFF7F);
                    g.drawString("\u00BB", drawX-15, drawY + padding - 2, Graphics.TOP | Graphics.LEFT);

                    g.setColor(255, 255, 255);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD, Font.SIZE_SMALL));
                    g.drawString("Off", drawX, drawY + padding, Graphics.TOP | Graphics.LEFT);
                    g.setColor(255, 0, 0);
                    g.drawString("Sound OFF", 55, drawY + padding + 30, Graphics.TOP | Graphics.LEFT);

                }
            }catch(Exception e){
                wasSuccessful = false;
            }
            return wasSuccessful;
        }
        public boolean paintInstructions(Graphics g){
            boolean wasSuccessful = true;
            try{

                int xPos = 17;
                int yPos = 45;

                int rowSpacing =20;

                int titleY = 1;

                g.setColor(0, 0, 0);
                g.fillRect(0, 0, screenWidth, screenHeight);
                g.setColor(255, 255, 0);
                drawCentered("Instructions",titleY,g,2);
                g.setColor(255, 255, 255);
                g.drawString("2 or UP - Accelerate", xPos, yPos + (0 * rowSpacing),
                             Graphics.TOP|Graphics.LEFT);
                g.drawString("8 or DOWN - Brake", xPos, yPos + (1 * rowSpacing),
                             Graphics.TOP|Graphics.LEFT);
                g.drawString("4 or LEFT - LeftMove", xPos, yPos + (2 * rowSpacing),
                             Graphics.TOP|Graphics.LEFT);
                g.drawString("6 or RIGHT - RightMove", xPos, yPos + (3 * rowSpacing),
                             Graphics.TOP|Graphics.LEFT);
                g.drawString("Jump Traffic Lights-Fine $500", xPos, yPos + (4 * rowSpacing),
                             Graphics.TOP | Graphics.LEFT);
                g.drawString("Ambulance Collision-Fine $1500", xPos, yPos + (5 * rowSpacing),
                             Graphics.TOP | Graphics.LEFT);

            }catch(Exception e){
                wasSuccessful = false;
            }

            return wasSuccessful;
        }
        /**
         * Lines run 15 px apart from y 50. After the fourth line, y jumps two lines down for the
         * closing line and then one line back up, so the last string drawn sits between the two.
         */
        public boolean paintAboutScreen(Graphics g) {
            boolean wasSuccessful = true;

            g.setColor(0, 0, 0);
            g.fillRect(0, 0, screenWidth, screenHeight);
            g.setColor(0xFFFF00);
            drawCentered("About Us", 1, g, 2);
            g.setColor(255, 255, 255);

            int startY = 50;
            int lineSpacing = 15;

            try {
                drawCentered("Bright Pixel is a", startY, g, 0);
                startY += lineSpacing;
                drawCentered("company dedicated to", startY, g, 0);
                startY += lineSpacing;
                drawCentered("making fun games.", startY, g, 0);
                startY += lineSpacing;
                drawCentered("Log on to ", startY, g, 0);
                startY += lineSpacing * 2;
                drawCentered("for more details.", startY, g, 0);
                startY -= lineSpacing;
                drawCentered("www.brightpixel.example", startY, g, 0);

            } catch (Exception e) {
                wasSuccessful = false;
            }
            return wasSuccessful;
        }
        /**
         * Starts a fresh game: level 1, story page 1, no lives used, 5000 money and no Resume
         * entry. Money is set here because resetVariables leaves it alone.
         */
        public boolean resetGame(int param) {
            boolean wasSuccessful = true;

            try {
                levelNumber = 1;
                storyPage = 1;
                livesUsed = 0;

                inGame = false;
                canResume = false;

                if (!this.resetVariables())
                    wasSuccessful = false;
                speed = 0;
                money = 5000;
            } catch (Exception e) {
                wasSuccessful = false;
            }
            return wasSuccessful;
        }
        /**
         * Repaint loop: about every 100 ms it requests a paint, and that paint advances every
         * animation, timer check and scripted screen change. An interrupted sleep is ignored; only
         * an exception from repaint ends the loop.
         */
        public void run() {
        try {
            while(true) {
                try {
                    Thread.sleep(100L);
                } catch (Exception e) {
                }
                this.repaint();
            }
        } catch (Exception e) {
            return;
        }
    }
        /**
         * Puts the player car at the start position (30, 160), creating and initialising it only
         * when none exists. The result screens set player to null, so each new attempt gets a new
         * car.
         */
        public boolean createPlayerCar(int param) {
        boolean wasSuccessful = true;
        playerX = 30;
        playerY = 160;
        if (player == null) {
            try {
                player = new PlayerCar(playerX,playerY,
                                       screenWidth,screenHeight,this);
                player.init();
            } catch (Exception e) {
                wasSuccessful = false;
            }
        } else {
            player.playerX = playerX;
            player.playerY = playerY;
        }
        return wasSuccessful;
    }
        /**
         * Loads the images play needs, each only when its static field is null. A scenery set is
         * chosen by levelNumber: levels 1–4 and 9 share the houses, 7 adds the bulldozer, 5 the
         * crossroad, 6 the buildings and parked cars, 8 the village and second road. The common
         * road, HUD, intro, signal and font images follow. A failure stops loading at that point
         * and returns false.
         */
        public boolean loadImages() {
            boolean wasSuccessful = true;
            try {
                // Load level-specific background images
                switch (levelNumber) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 9:
                        if (imageGarage == null)
                            imageGarage = Image.createImage("/Garage.png");
                        if (imageHouse1 == null)
                            imageHouse1 = Image.createImage("/House1.png");
                        if (imageHouse2 == null)
                            imageHouse2 = Image.createImage("/House2.png");
                        if (imageShopping == null)
                            imageShopping = Image.createImage("/shoppingComplex.png");
                        break;
                    case 5:
                        if (crossroadImage == null)
                            crossroadImage = Image.createImage("/Crossroad.png");
                        break;
                    case 6:
                        if (buildingsImage == null)
                            buildingsImage = Image.createImage("/Buildings.png");
                        if (parkedCarsImage == null)
                            parkedCarsImage = Image.createImage("/Parked_cars.png");
                        if (parkedCars2Image == null)
                            parkedCars2Image = Image.createImage("/Parked_cars2.png");
                        break;
                    case 7:
                        if (bulldozerImage == null)
                            bulldozerImage = Image.createImage("/Buldozer.png");
                        if (imageGarage == null)
                            imageGarage = Image.createImage("/Garage.png");
                        if (imageHouse1 == null)
                            imageHouse1 = Image.createImage("/House1.png");
                        if (imageHouse2 == null)
                            imageHouse2 = Image.createImage("/House2.png");
                        if (imageShopping == null)
                            imageShopping = Image.createImage("/shoppingComplex.png");
                        break;
                    case 8:
                        if (villageImage == null)
                            villageImage = Image.createImage("/Village.png");
                        if (road1Image == null)
                            road1Image = Image.createImage("/Road1.png");
                        break;
                }
                // These common images are needed on every level, whatever levelNumber is.
                if (statusBarImage == null)
                    statusBarImage = Image.createImage("/StatusBar.png");
                if (treeImage == null)
                    treeImage = Image.createImage("/Tree.png");
                if (roadImage == null)
                    roadImage = Image.createImage("/Road.png");
                if (elementsImage == null)
                    elementsImage = Image.createImage("/Elements.png");
                if (openScreenImage == null)
                    openScreenImage = Image.createImage("/openScreen.png");
                if (getSetGoImage == null)
                    getSetGoImage = Image.createImage("/getSetGo.png");
                if (signalPoleImage == null)
                    signalPoleImage = Image.createImage("/SignalPole.png");
                if (fontImage == null)
                    fontImage = Image.createImage("/Font8x8.png");

            } catch (Exception e) {
                wasSuccessful = false;
            }
            return wasSuccessful;
        }

        /**
         * Mirror of loadImages. It clears the level's scenery fields and the common play images,
         * including fontImage, so later screens reload the font when they need it.
         */
        public boolean releaseImages() {
            boolean wasSuccessful = true;
            try {
                // Release level-specific images
                switch (levelNumber) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 9:
                        imageGarage = null;
                        imageHouse1 = null;
                        imageHouse2 = null;
                        imageShopping = null;
                        break;
                    case 5:
                        crossroadImage = null;
                        break;
                    case 6:
                        buildingsImage = null;
                        parkedCarsImage = null;
                        parkedCars2Image = null;
                        break;
                    case 7:
                        bulldozerImage = null;
                        imageGarage = null;
                        imageHouse1 = null;
                        imageHouse2 = null;
                        imageShopping = null;
                        break;
                    case 8:
                        villageImage = null;
                        road1Image = null;
                        break;
                }
                // Release common images
                treeImage = null;
                roadImage = null;
                elementsImage = null;
                openScreenImage = null;
                getSetGoImage = null;
                signalPoleImage = null;
                statusBarImage = null;
                fontImage = null;

                // Garbage collection
                System.gc();
            } catch (Exception e) {
                wasSuccessful = false;
            }

            return wasSuccessful;
        }
        /**
         * Draws one frame. During play it advances and draws everything into the off-screen
         * buffer, back to front: road and left scenery, top scenery, crossing, cars and cross
         * traffic, player and vehicles, pedestrians, right scenery, crash bubble, fine banner, HUD
         * and intro curtains. The buffer is then copied to the screen. Outside play it paints the
         * gameState screen directly.
         */
        public boolean paintGame(Graphics g) {
            boolean result = true;
            int phase = 0;

            // Create off-screen game graphics buffer if not already created
            if (gameGraphics == null) {
                try {
                    // Create a mutable image buffer matching canvas size
                    gameBuffer = Image.createImage(getWidth(), getHeight());
                    gameGraphics = gameBuffer.getGraphics();
                } catch (Exception e) {
                    result = false; // Could not initialize graphics
                }
            }

            // While the level timer is not running, keep moving its start time
            if (!levelActive) {
                // Keeping startTime at the current time while the level is inactive makes the
                // countdown start from the moment play begins, for example when Go or Next is
                // pressed.
                startTime = System.currentTimeMillis();
            }

            // ---- RUNNING GAME STATE ----
            if (inGame) {
                // Set default background
                gameGraphics.setColor(0x6FB429);
                gameGraphics.fillRect(0, 0, screenWidth, screenHeight);

                // Draw road and roadside scenery
                phase = 0;
                // Road and left scenery come first so that everything drawn later covers them.
                paintRoadside(gameGraphics);

                // Set road markings color
                gameGraphics.setColor(0xFFFF00);

                // --- Handle road scrolling ---
                roadScroll += speed; // Move road based on player's speed

                // On level 5 the crossroad also shows up at certain stages
                if (roadScroll > 190 && roadScroll < 200 
                    && levelNumber == 5 && (beatCount == 2 || beatCount == 5)) {
                    // On level 5 the crossroad is requested in sections 2 and 5 when the scroll
                    // lands between 190 and 200; at speed 4, for example, it lands on 192 and 196.
                    // Past 200 an untaken request is cleared.
                    crossroadPending = true;
                } else if (roadScroll > 200) {
                    crossroadPending = false;
                }

                // Draw scrolling top scenery
                phase = 0;
                // Top scenery advances and draws one object at a time, and an error in one object
                // skips only that object.
                while (phase < sceneryTop.length) {
                    try {
                        sceneryTop[phase].update();        // Move scenery
                        sceneryTop[phase].draw(gameGraphics); // Draw scenery
                        phase++;
                    } catch (Exception e) {
                        // Ignore errors during scenery update/draw
                        phase++;
                    }
                }

                // --- Level progression ---
                if (roadScroll > 1000) { 
                    // Sections per level: 7 on levels 1, 2, 4 and 7, 8 on levels 3, 5 and 6, and 9
                    // otherwise. With stageLimit 7 the level ends when the eighth section
                    // completes; at speed 10 each section takes 101 frames.
                    beatCount++; // Count road sections passed
                    // Determine stage limit based on levelNumber
                    switch (levelNumber) {
                        case 1:
                        case 2:
                            stageLimit = 7;
                            break;
                        case 3:
                        case 5:
                        case 6:
                            stageLimit = 8;
                            break;
                        case 7:
                            stageLimit = 7;
                        case 4:
                            stageLimit = 7;
                            break;
                        case 8:
                        case 9:
                            stageLimit = 9;
                            break;
                        default: // fallback
                            stageLimit = 9;
                            break;
                    }

                    // Trigger level end if beatCount exceeds stage limit
                    if (beatCount > stageLimit) {
                        // Completion is only flagged here. finishLevel runs later in the same
                        // frame, after the timer check.
                        beatPending = true;  // signal level completion
                        beatCount = 0;       // reset beat counter
                    }
                    roadScroll = 0; // Reset scroll
                }

                // --- Crossing / finish line scrolling past ---
                if (crossingActive) {
                    // The crossing follows the road's 2:1 slope, moving left by speed and down by
                    // speed/2 each frame; speed 10 moves it 10 left and 5 down.
                    crossingX -= speed;
                    crossingY += speed / 2;

                    // Stop once offscreen
                    if (crossingX < -220) {
                        // At -220 the crossing is mostly off screen, so it stops scrolling; the
                        // next start puts it back at the right.
                        crossingActive = false;
                    }
                    if (crossingX < -255) {
                        crossingX = screenWidth + 20;
                        crossingY = screenHeight / 2 - 10;
                    }

                    frameCount++; // Advance the traffic light cycle

                    // Yellow stripes near the end of the level
                    if (finishNear && roadScroll > 790) {
                        // On the finish approach only the stripe colour changes. The level 5
                        // crossroad art below is drawn only for crossings that are not the finish.
                        gameGraphics.setColor(0xFFFF00);
                    } else if (levelNumber == 5 && !(finishNear)) {
                        gameGraphics.setColor(0xFFFFFF);
                        gameGraphics.drawImage(crossroadImage, crossingX - 191, crossingY - 236, 0);

                        drawClipped(gameGraphics, crossingX - 2, crossingY - 115, signalPoleImage, 0, 0, 7, 55);

                        // Traffic light phases; passing on the first one costs a fine
                        if (frameCount < 100) {
                            // First light phase (frames 0–99 of the 200-frame cycle): a car still
                            // moving while the crossing is between x 28 and 43 is fined 500 once,
                            // with money floored at 0. fineAllowed then blocks more fines until
                            // the banner ends.
                            drawClipped(gameGraphics, crossingX, crossingY - 112, signalPoleImage, 8, 2, 3, 3);
                            if (crossingX < 43 && crossingX > 28 && speed > 0) {
                                if (fineAllowed) {
                                    money -= 500;
                                    if (money < 0) {
                                        money = 0;
                                    }
                                    playSound(3);
                                    fineAllowed = false;
                                }
                            }
                        } else if (frameCount < 110) {
                            drawClipped(gameGraphics, crossingX, crossingY - 106, signalPoleImage, 8, 8, 3, 3);
                        } else if (frameCount < 200) {
                            drawClipped(gameGraphics, crossingX, crossingY - 101, signalPoleImage, 8, 14, 3, 3);
                        } else {
                            // After frame 200 the cycle restarts, so the three light phases last
                            // 100, 10 and 90 frames.
                            frameCount = 0; // Reset and cycle again
                        }
                    }

                    // Draw the crossing stripes
                    int lineX = crossingX - 55;
                    // Nine pairs of diagonal lines, each pair forming a 2-px stripe 20 px across
                    // and 10 px high, spaced 10 across and 5 down along the road.
                    int lineY = crossingY - 23;
                    for (phase = 0; phase < 9; phase++) {
                        gameGraphics.drawLine(lineX, lineY, lineX + 20, lineY - 10);
                        gameGraphics.drawLine(lineX + 1, lineY + 1, lineX + 21, lineY - 9);
                        lineX += 10;
                        lineY += 5;
                    }
                } else {
                    // Near the end of the level bring in the finish line
                    if (!finishNear && beatCount > stageLimit - 1 && roadScroll > 790) {
                        // Finish sequence: on the last section (beatCount equal to stageLimit),
                        // finishNear is set once the scroll passes 790, which stops spawning. A
                        // later frame past 850 brings the finish crossing in from the right.
                        // crossroadPending uses the same start code.
                        finishNear = true;
                    } else if ((beatCount > stageLimit - 1 && roadScroll > 850) || crossroadPending) {
                        crossingActive = true;
                        crossroadPending = false;
                        crossingX = screenWidth + 20;
                        crossingY = screenHeight / 2 - 10;
                    }
                }

                // --- Player steering movement ---
                if (steerTicks > 0 && !paused) {
                    // Each steering frame moves the car by one step. Reaching the road edge at y
                    // 144 or 177 clamps the car there and cancels the rest of the move.
                    steerTicks--;

                    // Move player car based on steering deltas
                    player.playerX += steerDeltaX;
                    player.playerY += steerDeltaY;

                    // Keep player within road limits
                    if (player.playerY < 144) {
                        steerTicks = 0; 
                        steerDeltaX = 0;
                        steerDeltaY = 0;
                        player.playerY = 144;
                    } else if (player.playerY > 177) {
                        steerTicks = 0; 
                        steerDeltaX = 0;
                        steerDeltaY = 0;
                        player.playerY = 177;
                    }
                }

                // --- Draw opponent cars ---
                phase = 0;
                // Each active car updates before it is drawn. The flag is checked again after
                // update, so a car deactivated during update is not drawn this frame.
                while (phase < carActive.length) {
                    try {
                        if (carActive[phase]) {   // Only draw active cars
                            carSprites[phase].update();  // Move car
                            if (carActive[phase]) {      // Double-check after update
                                carSprites[phase].draw(gameGraphics);
                            }
                        }
                        phase++;
                    } catch (Exception e) {
                        phase++;
                    }
                }

                // --- Cross traffic ---
                phase = 0;
                // Only the two cross-traffic slots, trafficActive[0] and [1], are handled here;
                // pedestrians use [2] and [3] further down.
                while (phase < 2) {
                    try {
                        if (trafficActive[phase]) {
                            crossTraffic[phase].update();
                            if (trafficActive[phase]) {
                                crossTraffic[phase].draw(gameGraphics);
                            }
                        }
                        phase++;
                    } catch (Exception e) {
                        phase++;
                    }
                }

                // --- Randomly activate new cars/traffic ---
                phase = Math.abs(random.nextInt()) % 30; // Random index 0-29
                if (!finishNear) {
                    if (speed > 0) {
                        switch (phase) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                if (!(vehicleActive[phase])) {
                                    vehicleActive[phase] = true;
                                }
                                break;
                            case 11:
                                if (!(carActive[phase - 11])) {
                                    carActive[phase - 11] = true;
                                }
                                break;
                            case 16:
                            case 17:
                            case 18:
                            case 19:
                                if (!(trafficActive[phase - 16])) {
                                    trafficActive[phase - 16] = true;
                                }
                                break;
                        }
                    }
                }

                // --- Draw player car and vehicles ---
                if (pressFlag) {
                    pressFlag = false;
                    

                    // The draw order depends on gameVariant
                    switch (gameVariant) {
                        case 1:
                            drawCars(gameGraphics, true, true, true, true);
                            try {
                                player.paint(gameGraphics);
                            } catch (Exception e) {}
                            break;
                        case 2: // Player between vehicle A and the others
                            try {
                                drawCars(gameGraphics, false, true, true, true);
                                player.paint(gameGraphics);
                                drawCars(gameGraphics, true, false, false, false);
                            } catch (Exception e) {}
                            break;
                        default:
                            try {
                                player.paint(gameGraphics);
                                drawCars(gameGraphics, true, true, true, true);
                            } catch (Exception e) {}
                            break;
                    }
                } else {
                	player.paint(gameGraphics);
                    drawCars(gameGraphics, true, true, true, true);
                }

                // --- Special level obstacle ---
                if (levelNumber == 3 && !playerInFront) {
                    obstacleC.paint(gameGraphics);
                }

                // --- Pedestrians ---
                phase = 0;
                // Pedestrians are drawn after the player and vehicles, so they cover them.
                while (phase < 2) {
                    try {
                        if (trafficActive[phase + 2]) {
                            pedestrians[phase].update();
                            if (trafficActive[phase + 2]) {
                                pedestrians[phase].draw(gameGraphics);
                            }
                        }
                        phase++;
                    } catch (Exception e) {
                        phase++;
                    }
                }

                // --- Handle crash states ---
                if (crashState >= 1 && crashState <= 4) {
                    // Crash countdown: on the 11th frame with a crash state, the state is cleared
                    // and loseLife(4) stops play and opens the accident screen.
                    if (++animCounter > 10) {
                        crashState = 0;
                        animCounter = 0;
                        // Trigger screen transition on crash
                        if (!loseLife(4)) {
                            result = false;
                        }
                    }
                }

                // --- Right side scenery ---
                paintRightScenery(gameGraphics);

                // --- Level Timer ---
                nowTime = System.currentTimeMillis();
                // Remaining seconds = levelTime minus elapsed whole seconds plus paused seconds,
                // for example 120 - 35 + 10 = 95. Only an active level can time out, and loseLife
                // clears levelActive through resetVariables, so the timeout fires once.
                timeLeft = levelTime - ((nowTime - startTime) / 1000L) + elapsedSeconds;
                if (timeLeft < 0L && levelActive) {
                    if (!onLevelTimeout()) {
                        result = false;
                        logMessage("paintGame - 20");
                    }
                }

                // --- Level completion ---
                if (beatPending) {
                    // The flag is cleared before finishLevel runs, so the level ends only once.
                    beatPending = false;
                    if (!finishLevel()) {
                        result = false;
                        logMessage("paintGame - 21");
                    }
                }

                // --- Crash animation bubble ---
                if (crashState == 3) {
                    // The bubble stays hidden for 3 frames, then shows for 3, and the crash tune
                    // is started each time it appears. The four crash states differ only in where
                    // the bubble sits relative to the car.
                    bubbleTicks++;
                    if (showBubble) {
                        if (!drawClipped(gameGraphics, player.playerX + 12, player.playerY - 10, PlayerCar.bubbleImage, 0, 20, 26, 23)) {
                            result = false;
                        }
                        if (bubbleTicks > 2) {
                            showBubble = false;
                            bubbleTicks = 0;
                        }
                    } else if (bubbleTicks > 2) {
                        playSound(1); // Collision sound
                        showBubble = true;
                        bubbleTicks = 0;
                    }
                }
                else if (crashState == 1) {
                    bubbleTicks++;

                    if (showBubble) {
                        if (!drawClipped(gameGraphics, player.playerX, player.playerY, PlayerCar.bubbleImage, 0, 20, 26, 23)) {
                            result = false;
                        }
                        if (bubbleTicks > 2) {
                            showBubble = false;
                            bubbleTicks = 0;
                        }
                    } else if (bubbleTicks > 2) {
                        showBubble = true;
                        playSound(1); // Collision sound
                        bubbleTicks = 0;
                    }
                }
                else if (crashState == 2) {
                    bubbleTicks++;
                    if (showBubble) {
                        if (!drawClipped(gameGraphics, player.playerX + 3, player.playerY - 6, PlayerCar.bubbleImage, 0, 20, 26, 23)) {
                            result = false;
                        }
                        if (bubbleTicks > 2) {
                            showBubble = false;
                            bubbleTicks = 0;
                        }
                    } else if (bubbleTicks > 2) {
                        showBubble = true;
                        playSound(1);
                        bubbleTicks = 0;
                    }
                }
                else if (crashState == 4) {
                    bubbleTicks++;
                    if (showBubble) {
                        if (!drawClipped(gameGraphics, player.playerX + 7, player.playerY - 5, PlayerCar.bubbleImage, 0, 20, 26, 23)) {
                            result = false;
                        }
                        if (bubbleTicks > 2) {
                            showBubble = false;
                            bubbleTicks = 0;
                        }
                    } else if (bubbleTicks > 2) {
                        showBubble = true;
                        playSound(1);
                        bubbleTicks = 0;
                    }
                }

                // --- Fine message ---
                if (!fineAllowed) {
                    // The fine banner stays for 21 frames, about 2 seconds at the thread's pace,
                    // then fines are allowed again.
                    gameGraphics.fillRect(0, screenHeight / 2 - 18, screenWidth, 35);
                    // The x positions are fractions of the width; on a 176-wide screen they give
                    // 176/21 = 8 and 176/11 = 16.
                    drawText(gameGraphics, "You are fined 500 $".toCharArray(), screenWidth / 21, screenHeight / 2 - 10);
                    drawText(gameGraphics, "Pls follow rules !!!".toCharArray(), screenWidth / 11, screenHeight / 2 + 2);

                    fineTimer++;
                    if (fineTimer > 20) {
                        fineAllowed = true;
                        fineTimer = 0;
                    }
                }

                // --- HUD ---
                if (!paintHud(gameGraphics)) {
                    result = false;
                }

                // --- Get-set-go intro with opening curtains ---
                if (introScroll) {
                    // The curtains start meeting at the middle and open 3 px per frame in each
                    // direction. On a 220-px-high screen the intro ends when animCounter passes
                    // 110, after 37 frames.
                    topCurtainY = screenHeight / 2 - openScreenImage.getHeight();
                    bottomCurtainY = screenHeight / 2;

                    topCurtainY -= animCounter;
                    bottomCurtainY += animCounter;
                    animCounter += 3;

                    // GET "SET" GO banners
                    if (animCounter < 30) {
                        // The banner cells in getSetGo.png are 24, 24 and 17 px wide at x 0, 24
                        // and 48. The third cell drifts 6 px right and 4 px up each frame until
                        // the curtains are open.
                        if (!drawClipped(gameGraphics, screenWidth / 2, screenHeight / 2 - 12, getSetGoImage, 0, 0, 24, 25)) result = false;
                    } else if (animCounter < 55) {
                        if (!drawClipped(gameGraphics, screenWidth / 2 + 5, screenHeight / 2 - 3, getSetGoImage, 24, 0, 24, 25)) result = false;
                    } else if (animCounter <= screenHeight / 2) {
                        if (!drawClipped(gameGraphics, screenWidth / 2 + curtainOffsetX, screenHeight / 3 * 2 - curtainOffsetY-20, getSetGoImage, 48, 0, 17, 25)) result = false;
                        curtainOffsetX += 6;
                        curtainOffsetY += 4;
                    } else {
                        curtainOffsetX = 0;
                        curtainOffsetY = 0;
                    }

                    gameGraphics.drawImage(openScreenImage, 0, topCurtainY, 0);
                    gameGraphics.drawImage(openScreenImage, 0, bottomCurtainY, 0);

                    // When the curtains are fully open, the intro ends, animCounter is freed for
                    // crash timing and the clock runs.
                    if (animCounter > screenHeight / 2) {
                        introScroll = false;
                        animCounter = 0;
                        levelActive = true;
                    }
                }

                // --- Draw game buffer to screen ---
                try {
                    // The finished buffer goes to the screen in one draw, so partial frames are
                    // never shown.
                    g.drawImage(gameBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);
                } catch (Exception e) {}
            } else {
                // --- MENU / NON-GAME STATES ---
                g.setColor(0, 0, 0);
                g.fillRect(0, 0, screenWidth, screenHeight);

                // Outside play, the black background is drawn straight to the screen and the
                // gameState screen on top of it.
                if (!paintCurrentScreen(g)) {
                    result = false;
                    logMessage("paintGame - 22");
                }
            }

            return result;
        }
        /**
         * Rebuilds every traffic object for a new game and sets all active flags to false. It
         * creates three cars at the first three spawn pairs (type bytes 3–5), two cross-traffic
         * obstacles at x 196, y 50 and 80 (6–7), two pedestrians at x 196, y 80 and 110 (8–9) and
         * the four vehicles (0–3).
         */
        public boolean initSprites() {
            boolean success = true;
            try {
                // Initialize opponent vehicles
                if (carSprites != null) {
                    carSprites = null;
                    System.gc();
                }
                carSprites = new Obstacle[3];
                carActive = new boolean[carSprites.length];
                int spawnIndex = 0;

                for(int idx = 0; idx < carSprites.length; ++idx) {
                    // The spawn index steps by 2 through the x,y pairs: the cars start at
                    // (196,30), (196,60) and (196,80).
                    carSprites[idx] = new Obstacle(carSpawnPositions[spawnIndex], carSpawnPositions[spawnIndex + 1],
                                                          screenWidth, screenHeight, this, (byte)(idx + 3));
                    carActive[idx] = false;
                    spawnIndex += 2;
                }

                // Initialize cross traffic
                if (crossTraffic != null) {
                    crossTraffic = null;
                    System.gc();
                }
                trafficActive = new boolean[4];
                crossTraffic = new Obstacle[2];
                int trafficY = crossSpawnPositions[0], trafficX = crossSpawnPositions[5];
                for(int idx = 0; idx < crossTraffic.length; ++idx) {
                    crossTraffic[idx] = new Obstacle(trafficX, trafficY, screenWidth, screenHeight, this, (byte)(6 + idx));
                    trafficActive[idx] = false;
                    trafficY += 30;
                }
                // Initialize pedestrians
                if (pedestrians != null) {
                	pedestrians = null;
                    System.gc();
                }
                pedestrians = new Obstacle[2];
                int pedestrianY = crossSpawnPositions[2], pedestrianX = crossSpawnPositions[5];
                for(int idx = 0; idx < pedestrians.length; ++idx) {
                	pedestrians[idx] = new Obstacle(pedestrianX, pedestrianY, screenWidth, screenHeight, this, (byte)(8 + idx));
                    trafficActive[idx + 2] = false;
                    pedestrianY += 30;
                }
                // Initialize special vehicle objects
                if (obstacleA != null || obstacleB != null || obstacleC != null || obstacleD != null) {
                    obstacleA = null;
                    obstacleB = null;
                    obstacleC = null;
                    obstacleD = null;
                    System.gc();
                }
                vehicleActive = new boolean[4];
                vehicleActive[0] = false;
                vehicleActive[1] = false;
                vehicleActive[2] = false;
                vehicleActive[3] = false;

                // Each vehicle gets 196 (laneYs[8]) as its first argument; resetVariables later
                // overwrites their screen positions per level.
                obstacleA = new VehicleSprite(laneYs[8], laneXs[1],
                                                    screenWidth, screenHeight, this, (byte)0);
                obstacleB = new VehicleSprite(laneYs[8], laneYs[0],
                                                    screenWidth, screenHeight, this, (byte)1);
                obstacleC = new VehicleSprite(laneYs[8], laneYs[6],
                                                    screenWidth, screenHeight, this, (byte)2);
                obstacleD = new VehicleSprite(laneYs[8], laneYs[0],
                                                    screenWidth, screenHeight, this, (byte)3);
            } catch (Exception e) {
                success = false;
            }
            return success;
        }

        /**
         * Builds three scenery rows, each a diagonal starting 20 px beyond the right edge. The 7
         * left objects step 30 left and 15 down from y h/2-16; the 3 right and 3 top objects step
         * 70 left and 35 down from h/2+20 and h/2-70. On a 176×220 screen the left row runs x 196,
         * 166, …, 16 and y 94 to 184.
         */
        public boolean initScenery() {
            boolean wasSuccessful = true;
            try {
                // Left side scenery
                this.sceneryLeft = new Obstacle[7];
                int buildingX = this.screenWidth + 20;
                int buildingY = this.screenHeight / 2 - 16;

                for (int idx = 0; idx < this.sceneryLeft.length; idx++) {
                    this.sceneryLeft[idx] = new Obstacle(buildingX, buildingY,
                            this.screenWidth, this.screenHeight, this, (byte) 0);
                    buildingX -= 30;
                    buildingY += 15;
                }

                // Right side scenery
                this.sceneryRight = new Obstacle[3];
                int treeX = this.screenWidth + 20;
                int treeY = this.screenHeight / 2 + 20;

                for (int idx = 0; idx < this.sceneryRight.length; idx++) {
                    this.sceneryRight[idx] = new Obstacle(treeX, treeY,
                            this.screenWidth, this.screenHeight, this, (byte) 1);
                    treeX -= 70;
                    treeY += 35;
                }

                // Top scenery (roadside objects)
                this.sceneryTop = new Obstacle[3];
                int topX = this.screenWidth + 20;
                int topY = this.screenHeight / 2 - 70;

                for (int idx = 0; idx < this.sceneryTop.length; idx++) {
                    this.sceneryTop[idx] = new Obstacle(topX, topY,
                            this.screenWidth, this.screenHeight, this, (byte) 2);
                    topX -= 70;
                    topY += 35;
                }
            } catch (Exception e) {
                wasSuccessful = false;
            }

            return wasSuccessful;
        }
        /**
         * Drops all scenery so initScenery can rebuild it. If the arrays are already null the
         * first loop throws; the catch still asks for garbage collection and false is returned.
         */
        public boolean releaseScenery() {
            boolean wasSuccessful = true;
            try {
                // Nullify left scenery
                for (int idx = 0; idx < this.sceneryLeft.length; idx++) {
                    this.sceneryLeft[idx] = null;
                }
                this.sceneryLeft = null;

                // Nullify right scenery
                for (int idx = 0; idx < this.sceneryRight.length; idx++) {
                    this.sceneryRight[idx] = null;
                }
                this.sceneryRight = null;

                // Nullify top scenery
                for (int idx = 0; idx < this.sceneryTop.length; idx++) {
                    this.sceneryTop[idx] = null;
                }
                this.sceneryTop = null;

                // Trigger garbage collection
                System.gc();
            } catch (Exception e) {
                System.gc();
                wasSuccessful = false;
            }
            return wasSuccessful;
        }
        /**
         * Draws the road background (Road1 on level 8) and advances and draws the left scenery. A
         * failing object marks the result false, but the rest still draw.
         */
        public boolean paintRoadside(Graphics g) {
            boolean success = true;
            try {
                // Draw main road background
                if (levelNumber == 8) {
                    g.drawImage(road1Image, 0, 0, Graphics.TOP | Graphics.LEFT);
                } else {
                    g.drawImage(roadImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                }

                g.setColor(0xFFFFFF); // Set color to white

                // Update & draw left scenery
                for (int idx = 0; idx < sceneryLeft.length; idx++) {
                    try {
                        sceneryLeft[idx].update();       // Move object based on speed
                        sceneryLeft[idx].draw(g);        // Draw object on screen
                    } catch (Exception e) {
                        success = false;
                    }
                }
            } catch (Exception e) {
                success = false;
            }
            return success;
        }
        /**
         * Called after cars and pedestrians, so right-side scenery overlaps them like a
         * foreground.
         */
        public boolean paintRightScenery(Graphics g) {
            boolean success = true;
            try {
                // Update & draw right scenery
                for (int idx = 0; idx < sceneryRight.length; idx++) {
                    try {
                        sceneryRight[idx].update();      // Move object based on speed
                        sceneryRight[idx].draw(g);       // Draw object on screen
                    } catch (Exception e) {
                        success = false;
                    }
                }
            } catch (Exception e) {
                success = false;
            }
            return success;
        }
        /**
         * Draws the active vehicles whose argument flag is true, in an order that depends on the
         * level. Vehicle D comes first on levels 2 and 9 and last elsewhere; B comes first on
         * level 8 and after A otherwise. Each vehicle paints and then advances through
         * updateAndDraw. The flags let paintGame split the vehicles around the player.
         */
        public boolean drawCars(Graphics g, boolean drawVehicleA, boolean drawVehicleB, boolean drawVehicleC, boolean drawVehicleD) {
            boolean success = false;
            try {
                // Draw vehicle D if active and level-specific rule
                if (drawVehicleD && vehicleActive[3] && (levelNumber == 2 || levelNumber == 9)) {
                    obstacleD.paint(g);
                    obstacleD.updateAndDraw();
                }

                // Draw vehicle B for a special level
                if (drawVehicleB && vehicleActive[1] && levelNumber == 8) {
                    obstacleB.paint(g);
                    obstacleB.updateAndDraw();
                }

                // Draw vehicle A if active
                if (drawVehicleA && vehicleActive[0]) {
                    obstacleA.paint(g);
                    obstacleA.updateAndDraw();
                }

                // Draw vehicle B for other levels
                if (drawVehicleB && vehicleActive[1] && levelNumber != 8) {
                    obstacleB.paint(g);
                    obstacleB.updateAndDraw();
                }

                // Draw vehicle C if active
                if (drawVehicleC && vehicleActive[2]) {
                    obstacleC.paint(g);
                    obstacleC.updateAndDraw();
                }

                // Draw vehicle D for other levels
                if (drawVehicleD && vehicleActive[3] && (levelNumber != 2 && levelNumber != 9)) {
                    obstacleD.paint(g);
                    obstacleD.updateAndDraw();
                }

            } catch (Exception e) {
                success = false;
            }
            return success;
        }
    	/**
    	 * Returns to the main menu with New Game selected and no game running.
    	 */
    	public void showMainMenu()
        {
            this.menuSelection = 1;
            this.gameState = -1;
            this.inGame = false;
            this.screenState = 3;
        }
    	 /**
    	  * Draws the status bar with bitmap digits: money padded to 6 digits at x 45, time padded
    	  * to 3 at x 58 (red in the last 10 seconds), level padded to 2 at x 57, lives left at the
    	  * bottom right, and a speedometer needle from the hub at (12,13). The local scoreText
    	  * hides the static field of the same name.
    	  */
    	 public boolean paintHud(Graphics g) {
             boolean success = true;
             String scoreText = "";
             int hudY = 6;
             int padLength = 0;

             g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL)); // Set font style

             // Reset timer if not in game
             if (!inGame) {
                 timeLeft = 0;
             }

             try {
                 if (success) {
                     g.drawImage(statusBarImage, 0, 0, Graphics.TOP | Graphics.LEFT); // Draw HUD panel

                     // --- Paint Money ---
                     g.setColor(0, 0, 0);
                     scoreText = "" + money;
                     // For example, money 5000 gives "5000" and a padLength of 2, drawn as 005000
                     // at x 45, 54, 63 and on. The leading zeros are drawn at y 2 and y 1, and
                     // totals of more than six digits get no padding.
                     padLength = Math.max(0, 6 - scoreText.length());  // pad score to at least 6 digits
                     for (int idx = 0; idx < padLength + scoreText.length(); idx++) {
                         if (idx < padLength) {
                             drawText(g, "0".toCharArray(), 45 + (idx * 9), 2);  // leading zeros
                             drawText(g, "0".toCharArray(), 45 + (idx * 9), 1);
                         } else {
                             // Draw actual money digits
                             drawText(g, ("" + scoreText.charAt(idx - padLength)).toCharArray(), 45 + (idx * 9), 1);
                         }
                     }

                     // --- Paint Timer ---
                     scoreText = "" + timeLeft;
                     // For example, 85 seconds gives "85", one pad digit, and is drawn as 085.
                     padLength = 3 - scoreText.length();  // pad timer to 3 digits
                     if (timeLeft <= 10 && timeLeft > 0) {
                         g.setColor(255, 0, 0);  // Red color for last 10 seconds
                     }
                     for (int idx = 0; idx < 3; idx++) {
                         if (idx < padLength) {
                             drawText(g, "0".toCharArray(), 58 + (idx * 9), 12);
                         } else {
                             // Draw actual timer digits
                             drawText(g, ("" + scoreText.charAt(idx - padLength)).toCharArray(), 58 + (idx * 9), 12);
                         }
                     }

                     // --- Paint Level Number ---
                     g.setColor(0, 0, 0);
                     scoreText = "" + levelNumber;
                     padLength = 2 - scoreText.length();  // pad level number to 2 digits
                     for (int idx = 0; idx < 2; idx++) {
                         if (idx < padLength) {
                             drawText(g, "0".toCharArray(), 57 + (idx * 9), 23);
                         } else {
                             drawText(g, ("" + scoreText.charAt(idx - padLength)).toCharArray(), 57 + (idx * 9), 23);
                         }
                     }

                     // --- Paint Remaining Lives ---
                     drawText(g, ("LIFE " + (5 - livesUsed)).toCharArray(), screenWidth - 50, screenHeight - 9);

                     // --- Paint Speedometer needle ---
                     g.setColor(0xFFFFFF);
                     // Needle angle by speed, grouped in pairs because speed moves in steps of 2.
                     // The two jitter cases alternate each frame through wheelFlip, and at rest
                     // (speed 0) the needle points down and left from the hub.
                     switch (speed) {
                         case 1:
                         case 2:
                             g.drawLine(12, 13, 6, 17);
                             break;
                         case 3:
                         case 4:
                             g.drawLine(12, 13, 5, 13);
                             break;
                         case 5:
                         case 6:
                             // Needle jitters between two positions
                             if (wheelFlip) {
                                 g.drawLine(12, 13, 6, 10);
                                 wheelFlip = false;
                             } else {
                                 g.drawLine(12, 13, 9, 7);
                                 wheelFlip = true;
                             }
                             break;
                         case 7:
                         case 8:
                             g.drawLine(12, 13, 12, 6);
                             break;
                         case 9:
                         case 10:
                             if (wheelFlip) {
                                 g.drawLine(12, 13, 19, 10);
                                 wheelFlip = false;
                             } else {
                                 g.drawLine(12, 13, 20, 13);
                                 wheelFlip = true;
                             }
                             break;
                         case 11:
                         case 12:
                             if (carType == 1) {   // Default car
                                 g.drawLine(10, 17, 16, 20);
                             } else {
                                 g.drawLine(12, 13, 18, 16);
                             }
                             break;
                         case 13:
                         case 14:
                         case 15:
                         case 16:
                             g.drawLine(12, 13, 16, 20);
                             break;
                         default:
                             g.drawLine(12, 13, 9, 20);  // needle at rest
                             break;
                     }
                 }
             } catch (Exception e) {
                 success = false;
             }
             return success;
         }
    	  /**
    	   * Hiding the canvas during play pauses the game the same way as the pause key, so coming
    	   * back shows the menu with Resume selected. Unlike that key, it keeps the play images
    	   * loaded.
    	   */
    	  public void hideNotify() {
              try {
                  if (this.inGame) {
                      this.screenState = 3;
                      this.menuSelection = 0;
                      this.canResume = true;
                      this.levelActive = false;
                      this.pauseStart = System.currentTimeMillis();
                  }

              } catch (Exception e) {
              }
          }
     	 /**
     	  * Shared by crashes (state 4) and timeouts (state 5). It counts a life up to 5, deducts
     	  * 1000 plus 500 when doubleFine is set, floors money at 0, stops play and resets level
     	  * state. For example, 3500 with doubleFine becomes 2000, and 800 becomes 0.
     	  */
     	 public boolean loseLife(int nextState) {
             boolean success = true;

             try {
                 // Track lives used
                 if (livesUsed < 5) {
                     livesUsed++;
                 }

                 // Deduct base level fine
                 money -= 1000;

               

                 // Extra fine if 'doubleFine' flag is true
                 if(doubleFine)
                 money -= 500;

                 
                 if (money < 0) {
                     money = 0;
                 }

                 // Pause game and set next screen state
                 this.inGame = false;
                 gameState = nextState;

                 // Reset gameplay speed and input
                 speed = 0;
                 steerDeltaX = 0;
                 steerDeltaY = 0;
                 steerTicks = 0;

                 // Reset variables
                 if (!this.resetVariables()) {
                     success = false;
                 }

             } catch (Exception e) {
                 success = false;
             }

             return success;
         }
    	 /**
    	  * A timeout costs a life like a crash but opens the time-over screen (state 5).
    	  */
    	 public boolean onLevelTimeout() {
             boolean success = true;

             try {
                 // Triggers the time over screen
                 if (!loseLife(5)) {
                     success = false;
                     logMessage("levelTimeOut() : 1 ");
                 }
             } catch (Exception e) {
                 success = false;
             }
             return success;
         }
    	 /**
    	  * Ends a level: stops the car, pays a bonus based on timeLeft, which is read before
    	  * resetVariables zeroes it, and opens the level-complete screen. More than 30 s left
    	  * gives 2.5 times the money, otherwise 2 times: 5000 becomes 12500 or 10000. The maths is
    	  * integer, so 4001 gives 4001 + 6001.
    	  */
    	 public boolean finishLevel() {
             boolean success = true;

             try {
                 // Stop car movement and steering
                 speed = 0;
                 steerDeltaX = 0;
                 steerDeltaY = 0;

                 // Pause the game
                 inGame = false;

                 // Add bonus money based on remaining time
                 if (timeLeft > 30) {
                     // Add one and a half times the money
                     money = money + (money * 3 / 2);
                 } else {
                     // Double the money
                     money = money + money;
                 }

                 // Go to "level complete" screen
                 gameState = 7;

                 // Play completion sound if there are more levels
                 if (levelNumber < 9) {
                     // Level 9 skips this tune; the win tune plays when the next key opens the win
                     // screen.
                     playSound(2);
                 }

                 // Reset variables for next level
                 if (!this.resetVariables()) {
                     success = false;
                     logMessage("finishLevel() : 1");
                 }

             } catch (Exception e) {
                 success = false;
             }
             return success;
         }
    	 /**
    	  * Sets levelTime from a per-car table in which each faster car gets 5 s less; level 1,
    	  * for example, allows 120, 115 or 110 s. It then places or creates the player car. Any
    	  * other car type only logs and leaves levelTime as it was.
    	  */
    	 public boolean setGameData() {
             boolean success = true;

             try {
                 // Set level time depending on car type and level number
                 switch (carType) {
                     case 1:
                         switch (levelNumber) {
                             case 1: levelTime = 120; break;
                             case 2: levelTime = 110; break;
                             case 3: levelTime = 105; break;
                             case 4: levelTime = 160; break;
                             case 5: levelTime = 110; break;
                             case 6: levelTime = 95; break;
                             case 7: levelTime = 175; break;
                             case 8: levelTime = 85; break;
                             case 9: levelTime = 100; break;
                             default: levelTime = 200; break;
                         }
                         break;

                     case 2:
                         switch (levelNumber) {
                             case 1: levelTime = 115; break;
                             case 2: levelTime = 105; break;
                             case 3: levelTime = 100; break;
                             case 4: levelTime = 155; break;
                             case 5: levelTime = 105; break;
                             case 6: levelTime = 90; break;
                             case 7: levelTime = 170; break;
                             case 8: levelTime = 80; break;
                             case 9: levelTime = 95; break;
                             default: levelTime = 150; break;
                         }
                         break;

                     case 3:
                         switch (levelNumber) {
                             case 1: levelTime = 110; break;
                             case 2: levelTime = 100; break;
                             case 3: levelTime = 95; break;
                             case 4: levelTime = 150; break;
                             case 5: levelTime = 100; break;
                             case 6: levelTime = 85; break;
                             case 7: levelTime = 165; break;
                             case 8: levelTime = 75; break;
                             case 9: levelTime = 90; break;
                             default: levelTime = 120; break;
                         }
                         break;

                     default:
                         logMessage("No car selects : 1");
                 }

                 // Create or reposition the player car
                 if (!createPlayerCar(levelNumber)) {
                     success = false;
                     logMessage("setGameData() : 1");
                 }

                 // Prompt garbage collection
                 System.gc();

             } catch (Exception e) {
                 success = false;
             }
             return success;
         }
    	 /**
    	  * Clears per-level state: timers, speed, intro and crash counters, draw-order, fine and
    	  * crash flags, save permission and all spawn flags. It also returns traffic to start
    	  * positions, several of which depend on the level. It leaves money, livesUsed and
    	  * levelNumber unchanged, which its callers rely on.
    	  */
    	 public boolean resetVariables() {
             boolean success = true;

             try {
                 // Reset all game timers and scores
                 startTime = 0;
                 nowTime = 0;
                 levelTime = 0;
                 timeLeft = 0;
                 this.elapsedSeconds = 0;
                 this.pauseStart = 0;
                 this.resumeTime = 0;
                 levelActive = false;
                 speed = 0;
                 animCounter = 0;
                 introScroll = false;

                 gameVariant = 0;
                 unusedCounter = 0;
                 roadOffset = 0;

                 VehicleSprite.specialFrame = 0;
                 VehicleSprite.alternateFrame = 0;

                 crossroadPending = false;
                 fineAllowed = true;
                 canSaveGame = true;
                 this.doubleFine=false;
                 this.collided=false;
                 frameCount = 0;//traffic light cycle

                 // Reset car active flags
                 try {
                     // If the flag arrays are missing, only this block is skipped; the position
                     // code below would then end in the outer catch.
                     for (int idx = 0; idx < carActive.length; idx++) {
                         carActive[idx] = false;
                     }
                     for (int idx = 0; idx < this.trafficActive.length; idx++) {
                         this.trafficActive[idx] = false;
                     }
                     for (int idx = 0; idx < this.vehicleActive.length; idx++) {
                         this.vehicleActive[idx] = false;
                     }
                 } catch (Exception e) {
                 }

                 paused = false;
                 beatCount = 0;
                 this.crossingActive = false;
                 this.finishNear = false;
                 roadScroll = 0;

                 // Reset obstacle positions
                 if(this.levelNumber!=8)
                 {
                     // Level 8 leaves the three cars where they are; other levels send them back
                     // to (196,30), (196,60) and (196,80).
                     carSprites[0].posX = carSpawnPositions[0];
                     carSprites[0].posY = carSpawnPositions[1];
                    
                     carSprites[1].posX = carSpawnPositions[2];
                     carSprites[1].posY = carSpawnPositions[3];
                     carSprites[2].posX = carSpawnPositions[4];
                     carSprites[2].posY = carSpawnPositions[5];
                 }
                 this.crossTraffic[0].posX = this.crossSpawnPositions[5];
                 this.crossTraffic[0].posY = this.crossSpawnPositions[0];

                 // Cross car 1 restarts at x 196 (laneYs[8]), y 32, while cross car 0 restarts at
                 // (196,50).
                 this.crossTraffic[1].posX = this.laneYs[8];
                 this.crossTraffic[1].posY = 32;

                 // Special positions for certain levels
                 if (this.levelNumber == 3) {
                     // Pedestrian 0's row is y 50 on level 3, 55 on level 6 and 115 elsewhere;
                     // pedestrian 1 always restarts at y 38.
                     this.pedestrians[0].posY = this.laneYs[1] - 5;
                 } else if (this.levelNumber == 6) {
                     this.pedestrians[0].posY = this.laneYs[1];
                 } else {
                     this.pedestrians[0].posY = this.laneYs[7];
                 }
                 this.pedestrians[0].posX = this.laneYs[8];
                 this.pedestrians[1].posX = this.laneYs[8];
                 this.pedestrians[1].posY = 38;
                
                 // Set display object positions
                 this.obstacleA.screenX = this.laneYs[8];
                 // Vehicle rows: A at y 100, and B at 85 on levels 1–6, else 115. D starts at y 40
                 // except on levels 2 and 9, where it starts at (-20,155), the levels on which
                 // drawCars draws it first. C starts at 71 on levels 2, 3 and 6, else 55.
                 this.obstacleA.screenY = this.laneYs[4];
                 this.obstacleB.screenX = this.laneYs[8];
                 if (this.levelNumber == 1 || levelNumber == 3 || levelNumber == 2
                        || levelNumber == 4 || levelNumber == 5 || levelNumber == 6) {
                        this.obstacleB.screenY = this.laneYs[3];
                    } else {
                        this.obstacleB.screenY = this.laneYs[5];
                    }
                 

                 if (levelNumber != 9 && levelNumber != 2) {
                        this.obstacleD.screenX = this.laneYs[8];
                        this.obstacleD.screenY = this.laneYs[0];
                    } else {
                        this.obstacleD.screenX = this.laneXs[0];
                        this.obstacleD.screenY = this.laneXs[6];
                    }

                 this.obstacleC.screenX = this.laneYs[8];
                 if (this.levelNumber == 3 || this.levelNumber == 6) {
                     this.obstacleC.screenY = this.laneYs[2];
                 } else {
                     if (this.levelNumber == 2) {
                         this.obstacleC.screenY = this.laneYs[2];
                     } else {
                         this.obstacleC.screenY = this.laneYs[1];
                     }
                 }

             } catch (Exception e) {
                 success = false;
             }

             // Asks for garbage collection after every reset, even a failed one.
             System.gc();

             return success;
         }
    	 /**
    	  * Draws the width×height region at (srcX,srcY) of an image sheet at (destX,destY). The
    	  * clip is set to the destination rectangle, the whole image is drawn shifted by the
    	  * source offset, then the clip is reset to the full screen. For example, drawing cell
    	  * (24,0) at (88,98) draws the sheet at (64,98) with only x 88–111 visible.
    	  */
    	 public boolean drawClipped(Graphics g, int destX, int destY, Image img,
                 int srcX, int srcY, int width, int height) {
             boolean result = true;
             try {
                 // Set the clip rectangle
                 g.setClip(destX, destY, width, height);

                 // Draw the image with the source coordinates relative to the clip
                 g.drawImage(img, destX - srcX, destY - srcY, Graphics.TOP | Graphics.LEFT);

                 // Reset the clip to the full screen
                 g.setClip(0, 0, screenWidth, screenHeight);
             } catch (Exception e) {
                 // Catch and mark failure if anything goes wrong
                 result = false;
             }
             return result;
         }
    	 /**
    	  * All diagnostics go to standard output.
    	  */
    	 public void logMessage(String message) {
             System.out.println(message);
         }
    	 /**
    	  * Draws ASCII text from the 8×8 font sheet, which holds 8 glyphs per row starting at
    	  * space (code 32). Each character is clipped into an 8×8 cell, then x moves 8 px. For
    	  * example, 'A' (65) becomes index 33 and is taken from source (8,32).
    	  */
    	 public boolean drawText(Graphics g, char[] textChars, int xPos, int yPos) {
             boolean success = true;

             int charIndex = 0;
             int srcX = 0;
             int srcY = 0;

             try {
                 while (charIndex++ < textChars.length) {
                     // Calculate the position in the font image for the character
                     int charCode = textChars[charIndex - 1] - 32;
                     srcX = (charCode % 8) * 8;
                     srcY = (charCode / 8) * 8;

                     // Draw the character clipped in an 8x8 area
                     try {
                         g.setClip(xPos, yPos, 8, 8);
                         g.drawImage(fontImage, xPos - srcX, yPos - srcY, Graphics.TOP | Graphics.LEFT);
                         g.setClip(0, 0, screenWidth, screenHeight);
                     } catch (Exception e) {
                         success = false;
                     }

                     // Move x position for the next character
                     xPos += 8;
                 }
             } catch (Exception e) {
                 success = false;
             }

             return success;
         }
    	 /**
    	  * Centres text horizontally at (screenWidth - text width) / 2 in a large system font,
    	  * bold for styles 1 and 2. Those styles also paint Screen_panel.png at the top left,
    	  * loading it if needed, and switch to yellow. The font is reset to plain large
    	  * afterwards, but the colour stays as set. For example, width 176 and text width 100 give
    	  * x 38.
    	  */
    	 public boolean drawCentered(String text, int yPos, Graphics g, int fontStyle) {
             boolean success = true;
             Font font = null;

             try {
                 // Select font style
                 switch (fontStyle) {
                     case 1:
                     case 2:
                         font = Font.getFont(Font.FACE_SYSTEM,
                                 Font.STYLE_BOLD,
                                 Font.SIZE_LARGE);
                         break;
                     default:
                         font = Font.getFont(Font.FACE_SYSTEM,
                                 Font.STYLE_PLAIN,
                                 Font.SIZE_LARGE);
                         break;
                 }

                 // Calculate x position to center text
                 int xPos = screenWidth - font.stringWidth(text);

                 // If style is 1 or 2, draw panel background
                 if (fontStyle == 1 || fontStyle == 2) {
                     if (screenPanelImage == null) {
                         screenPanelImage = Image.createImage("/Screen_panel.png");
                     }
                     g.drawImage(screenPanelImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                     g.setColor(0xFFFF00); // Yellow text
                 }

                 // Draw the string at calculated x position, centered
                 g.setFont(font);
                 g.drawString(text, xPos / 2, yPos, 0);

                 // Reset font to default
                 g.setFont(Font.getFont(Font.FACE_SYSTEM,
                         Font.STYLE_PLAIN,
                         Font.SIZE_LARGE));
             } catch (Exception e) {
                 success = false;
             }

             return success;
         } 
    	 /**
    	  * Reads the save slot, record 4, as level#money*lives$car and splits it at the first '#',
    	  * '*' and '$'. A saved level of 1, which is the seeded default, sends the player to car
    	  * selection as a new game. Otherwise level (capped at 9), money, lives and car are taken
    	  * and the briefing opens. Exceptions are swallowed.
    	  */
    	 public boolean loadGame() {
             boolean success = true;

             try {
               

                 canResume = false;
                 inGame = false;
                 newGameFlag = true;

                 // Open record store that stores game data
                 success = openRecordStore();

                 // Read saved record string
                 String data = readRecord(4);

                 try {
                     recordStore.closeRecordStore();
                 } catch (Exception e) {}

                 // Parse the string data
                 int hashPos = data.indexOf('#');
                 int asteriskPos = data.indexOf('*');
                 int dollarPos = data.indexOf('$');

                 String levelStr = data.substring(0, hashPos);
                 String moneyStr = data.substring(hashPos + 1, asteriskPos);
                 String livesStr = data.substring(asteriskPos + 1, dollarPos);
                 String carStr = data.substring(dollarPos + 1);

                 // Convert strings to actual values
                 byte levelNum = Byte.parseByte(levelStr);
                 int moneyValue = Integer.parseInt(moneyStr);
                 byte livesValue = Byte.parseByte(livesStr);
                 int carValue = Integer.parseInt(carStr);

                 // Setting menuSelection to 1 makes the car screen's Done key start a new game
                 // through state 5.
                 if (levelNum == 1) { 
                     screenState = 15;
                     if (selectCarBgImage == null) {
                         selectCarBgImage = Image.createImage("/SelectCarBg.png");
                     }
                     if (selectCarImage == null) {
                         selectCarImage = Image.createImage("/SelectCar.png");
                     }
                     if (fontImage == null) {
                         fontImage = Image.createImage("/Font8x8.png");
                     }
                     menuSelection = 1;
                     success = true;
                 } else {
                     levelNumber = levelNum;
                     if (levelNumber > 9) {
                         levelNumber = 9;
                     }
                     money = moneyValue;
                     livesUsed = livesValue;
                     carType = carValue;

                     switch (levelNumber) {
                         case 1:
                             gameState = 1; // Story screen
                             break;
                         default:
                             gameState = 2; // Challenge screen
                             crashState = 0;
                             break;
                     }
                 }

                 // Per-level state is cleared after the loaded values are set, because
                 // resetVariables leaves money, lives and level alone.
                 if (!this.resetVariables()) {
                     success = false;
                 }

             } catch (Exception e) {
             }

             return success;
         }
    	 /**
    	  * Writes the save slot, record 4, as level#money*lives$car. It opens the store first,
    	  * closes it after a successful write, and returns true only when setRecord succeeds.
    	  */
    	 public boolean saveGame(int level, int money, int lives, int car) {
             boolean success = false;
             openRecordStore();

             byte[] bytes = null;
             String saveData = new StringBuffer()
                     .append(level)
                     .append("#")
                     .append(money)
                     .append('*')
                     .append(lives)
                     .append('$')
                     .append(car)
                     .toString();

             bytes = saveData.getBytes();
             try {
                 recordStore.setRecord(4, bytes, 0, bytes.length);
                 success = true;
                 recordStore.closeRecordStore();
             } catch (Exception e) {
             }

             return success;
         }
    	  /**
    	   * Opens the store, creating it if needed, and overwrites records 1–3, leaving the store
    	   * open. It relies on those records already existing, which openRecordStore ensures
    	   * before the high-score screen that calls this.
    	   */
    	  public boolean createRecordStore() {
              // Resets the three high score entries
              String defaultScore = "Player:0";
              boolean success;

              try {
                  recordStore = RecordStore.openRecordStore(recordStoreName, true);

                  for (int idx = 1; idx <= 3; idx++) {
                      recordStore.setRecord(idx, defaultScore.getBytes(), 0, defaultScore.length());
                  }

                  success = true;
              } catch (Exception e) {
                  success = false;
              }

              return success;
          }
    	 /**
    	  * Opens the "Speed" store, creating it when missing. An empty store is seeded with three
    	  * "Player:0" scores and the default save "1#5000*5$1"; RMS assigns record ids from 1 in
    	  * order of addition, so these become ids 1–4. The store is left open.
    	  */
    	 public boolean openRecordStore() {
             boolean success = false;

             String defaultScore = "Player:0";

             try {
                 recordStore = RecordStore.openRecordStore(recordStoreName, true);
                 if (recordStore.getNumRecords() == 0) {
                     for (int idx = 1; idx <= 3; idx++) {
                         recordStore.addRecord(defaultScore.getBytes(), 0, defaultScore.length());
                     }
                     String gameData = "1#5000*5$1";
                     recordStore.addRecord(gameData.getBytes(), 0, gameData.length());
                 }
                 success = true;
             } catch (Exception e) {
                 success = false;
             }
             return success;
         }
    	 /**
    	  * Returns record idx of the open store as text in the platform's default encoding.
    	  */
    	 public String readRecord(int idx) {
             byte[] record = new byte[20]; 
             try {
                 record = recordStore.getRecord(idx);
             } catch (Exception e) {
             }
             return new String(record);
         }
    	 /**
    	  * True when money beats at least one of the three stored scores, that is, beats the
    	  * lowest. A record without a number makes parseInt throw, and the answer is then false.
    	  * With scores 9000, 5000 and 0, any positive total qualifies.
    	  */
    	 public boolean isHighScore() {
             boolean isHigh = false;
             int currentScore = 0;
             try {
                 for (int i = 1; i <= 3; i++) {
                     String record = readRecord(i);
                     int colonIndex = record.lastIndexOf(':');
                     String scoreStr = record.substring(colonIndex + 1);
                     currentScore = Integer.parseInt(scoreStr);
                     if (money > currentScore) {
                         isHigh = true;
                     }
                 }
             } catch (Exception e) {
                 isHigh = false;
             }
             return isHigh;
         }
    	 /**
    	  * Inserts Name:money into the three-entry table. It reads the stored rows, appends the
    	  * new one as a fourth, sorts all four by score with the highest first, writes back the
    	  * top three and closes the store. For example, 9000, 5000 and 0 plus 6000 give 9000, 6000
    	  * and 5000. Blank names become "Player".
    	  */
    	 public boolean saveScore(String playerName) {
             boolean success = false;

             int idx = 0;
             int newScore = 0;
             byte[] recordDataB = new byte[20]; // Buffer for a single standard record.
             int[] scoreArr = new int[10];
             String[] stringArr = new String[10];
             String temp = "";
             if (playerName.trim().length() == 0) {
                 playerName = "Player";
             }

             // Create new player record as "Name:Score"
             temp = new StringBuffer().append(playerName)
                     .append(":")
                     .append(money)
                     .toString();

             try {
                 for (idx = 0; idx < 3;) { // 3 standard records are available.
                     String scoreRecord = readRecord(idx+1); // Standard record index starts from 1.
                     int scoreIndex = scoreRecord.lastIndexOf(':'); // Last colon in the read string, if any.
                     String scoreString = scoreRecord.substring(scoreIndex + 1); // Part after the colon.
                     newScore = Integer.parseInt(scoreString); // Extract the score.

                     scoreArr[idx] = newScore; // Preserve the scores of old records.
                     stringArr[idx] = scoreRecord; // Preserve old records.
                     idx++; // Increment counter.
                 }

                 // Add the new record at the end for sorting.
                 stringArr[idx] = temp;
                 scoreArr[idx] = money;

                 // Sort the records by score, highest first.
                 for(int i = 0; i <= 3; i++){
                	    // Exchange sort over the four entries. The <= test also swaps equal
                	    // scores, so entries with the same score may change order.
                	    for(int j = i + 1; j <= 3; j++){
                	        if(scoreArr[i] <= scoreArr[j]){
                	            int tmp = scoreArr[i];
                	            scoreArr[i] = scoreArr[j];
                	            scoreArr[j] = tmp;
                	            String tmpStr = stringArr[i];
                	            stringArr[i] = stringArr[j];
                	            stringArr[j] = tmpStr;
                	        }
                	    }
                	}

                 // Write back the top three records.
                 for (idx = 0; idx < 3;) {
                     // Only indices 0 to 2 are written, so the lowest of the four entries is
                     // dropped.
                     recordDataB = stringArr[idx].getBytes();
                     recordStore.setRecord((idx + 1), recordDataB, 0, recordDataB.length);
                     idx++;
                 }

                 // Close the database.
                 recordStore.closeRecordStore();

                 success = true; // The operation is successful.

             } catch (Exception e) {
             }
             return success;
         }

         /**
          * Switches the display to a text box (title "Enter Name", default "Player", at most 6
          * characters). Its Ok command comes back to commandAction, which saves the score.
          */
         public boolean showNameEntry(){
             boolean wasSuccessful = false;
             try{
                 this.okCommand = new Command("Ok",Command.OK, 1);
                 this.nameBox = new TextBox("Enter Name","Player",6,TextField.ANY);
                 	this.nameBox.addCommand(okCommand);
                 this.nameBox.setCommandListener(this);
                 	ScreenSwitcher.setCurrent(this.game.display, this.nameBox);
                 wasSuccessful = true;
             }catch(Exception e){

             }
             return wasSuccessful;
         }
         /**
          * Draws the three stored rows from the open store as name and score columns at x = w/7 +
          * 8 and 4w/7. Rows are h/8 apart, starting h/8 below the header, and record 1's score
          * becomes bestScore. On a 176×220 screen the header sits at y 51 and the rows at 79, 106
          * and 133.
          */
         public boolean paintHighScores(Graphics g) {
                boolean wasSuccessful = false;
                int startY = screenHeight / 5 - 20;
                int imgWidth = screenWidth / 7;

                g.setColor(0, 0, 0);
                g.fillRect(0, 0, screenWidth, screenHeight);

                // Title
                g.setColor(0xFFFF00);
                drawCentered("High Score", 1, g, 2);

                // Column headers
                g.setColor(255, 255, 0);
                g.setColor(255, 0, 0);
                g.drawString("Name", imgWidth + 8, startY + screenHeight / 8, Graphics.TOP | Graphics.LEFT);
                g.drawString("Score", imgWidth * 4, startY + screenHeight / 8, Graphics.TOP | Graphics.LEFT);

                int scoreIndex = 0;
                byte[] recordBytes = new byte[30];
                String recordLine = null;

                try {
                    for (int idx = 1; idx <= 3; idx++) {
                        try {
                            recordBytes = recordStore.getRecord(idx);
                        } catch (Exception e) {

                        }

                        recordLine = new String(recordBytes);
                        scoreIndex = recordLine.lastIndexOf(':');

                        // The split uses the last colon, so a name that contains ':' still keeps
                        // its score separate.
                        String playerName = recordLine.substring(0, scoreIndex);
                        scoreText = recordLine.substring(scoreIndex + 1);

                        if (idx == 1) {
                            bestScore = Integer.parseInt(scoreText);
                        }

                        g.setColor(0, 255, 255);

                        g.setColor(255, 255, 255);
                        g.drawString("" + playerName, imgWidth + 8, startY + screenHeight / 4, Graphics.TOP | Graphics.LEFT);
                        g.drawString("" + scoreText, imgWidth * 4, startY + screenHeight / 4, Graphics.TOP | Graphics.LEFT);

                        startY += screenHeight / 8;
                    }
                    wasSuccessful = true;
                } catch (Exception e) {

                }
                return wasSuccessful;
            }
            /**
             * Creates six MIDI players from resources. A failure on any of them turns sound off
             * for the session by clearing soundReady and soundEnabled.
             */
            public boolean loadMidis() {
        boolean wasSuccessful = false;
        this.soundReady = true;
        try {
            String mimeType = "audio/midi";
            this.musicStart = Manager.createPlayer(this.getClass().getResourceAsStream("/GameStart.mid"), mimeType);
            this.musicAccident = Manager.createPlayer(this.getClass().getResourceAsStream("/Accident.mid"), mimeType);
            this.musicLevelComplete = Manager.createPlayer(this.getClass().getResourceAsStream("/LevelComplete.mid"), mimeType);
            this.musicCrossSignal = Manager.createPlayer(this.getClass().getResourceAsStream("/CrossSignal.mid"), mimeType);
            this.musicGameOver = Manager.createPlayer(this.getClass().getResourceAsStream("/GameOver.mid"), mimeType);
            this.musicGameWin = Manager.createPlayer(this.getClass().getResourceAsStream("/GameWin.mid"), mimeType);
            wasSuccessful = true;
        } catch (Exception e) {
            this.soundReady = false;
            this.soundEnabled = false;
        }
        return wasSuccessful;
    }
            /**
             * Starts one tune by number: 1 accident, 2 level complete, 3 signal, 4 game over, 5
             * win, anything else the start tune. A tune that is already playing is not restarted,
             * so calls repeated every frame are harmless. With sound off it only reports success;
             * a player error stops all tunes.
             */
            public boolean playSound(int track) {
                boolean wasSuccessful = false;
                if (this.soundEnabled) {
                    try {
                        switch (track) {
                            case 1:
                                if (this.musicAccident.getState() != Player.STARTED) {
                                    this.musicAccident.start();
                                }
                                break;
                            case 2:
                                if (this.musicLevelComplete.getState() != Player.STARTED) {
                                    this.musicLevelComplete.start();
                                }
                                break;
                            case 3:
                                if (this.musicCrossSignal.getState() != Player.STARTED) {
                                    this.musicCrossSignal.start();
                                }
                                break;
                            case 4:
                                if (this.musicGameOver.getState() != Player.STARTED) {
                                    this.musicGameOver.start();
                                }
                                break;
                            case 5:
                            	 if (this.musicGameWin.getState() != Player.STARTED) {
                            		  this.musicGameWin.start();
                            	 }
                            	 break;
                            default:
                                if (this.musicStart.getState() != Player.STARTED) {
                                    this.musicStart.start();
                                }
                                break;
                        }
                        wasSuccessful = true;
                    } catch (Exception e) {
                        this.stopAllMusic();
                    }
                } else {
                    wasSuccessful = true;
                }
                return wasSuccessful;
            }
            /**
             * Stops the numbered tune if it is playing. With sound off it does nothing and returns
             * false.
             */
            public boolean stopSound(int track) {
                boolean wasSuccessful = false;
                if (this.soundEnabled) {
                    try {
                        switch (track) {
                            case 1:
                                if (this.musicAccident.getState() == Player.STARTED) {
                                    this.musicAccident.stop();
                                }
                                break;
                            case 2:
                                if (this.musicLevelComplete.getState() == Player.STARTED) {
                                    this.musicLevelComplete.stop();
                                }
                                break;
                            case 3:
                                if (this.musicCrossSignal.getState() == Player.STARTED) {
                                    this.musicCrossSignal.stop();
                                }
                                break;
                            case 4:
                                if (this.musicGameOver.getState() == Player.STARTED) {
                                    this.musicGameOver.stop();
                                }
                                break;
                            case 5:
                                if (this.musicGameWin.getState() == Player.STARTED) {
                                    this.musicGameWin.stop();
                                }
                                break;

                            default:
                                if (this.musicStart.getState() == Player.STARTED) {
                                    this.musicStart.stop();
                                }
                                break;
                        }
                        wasSuccessful = true;
                    } catch (Exception e) {
                    }
                }
                return wasSuccessful;
            }
            /**
             * Stops all six players. If any stop throws, all six references are cleared.
             */
            public boolean stopAllMusic() {
                boolean wasSuccessful = false;
                try {
                    this.musicStart.stop();
                    this.musicAccident.stop();
                    this.musicLevelComplete.stop();
                    this.musicCrossSignal.stop();
                    this.musicGameOver.stop();
                    this.musicGameWin.stop();
                    wasSuccessful = true;
                } catch (Exception e) {

                    this.musicStart = null;
                    this.musicAccident = null;
                    this.musicLevelComplete = null;
                    this.musicCrossSignal = null;
                    this.musicGameOver = null;
                    this.musicGameWin = null;
                }
                return wasSuccessful;
            }
}
