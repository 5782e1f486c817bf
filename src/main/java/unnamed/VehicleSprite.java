/*
 * Models one traffic object on a diagonal road. It keeps a screen position and a fixed role byte,
 * and each frame it moves by a step chosen by role and level plus the shared scroll speed. It then
 * tests the player's hit boxes against rectangles placed around itself and draws itself from
 * shared sprite strips. updateAndDraw is the per-frame step: it moves the sprite, calls the four
 * checkHit methods, and calls setPosition to send the sprite back to its entry point once it has
 * passed the screen. The checkHit methods report results only by writing collided, crashState,
 * speed and doubleFine on the RaceCanvas, which paint also reads for the level. The images and
 * variant counters are static, so what one sprite changes affects how every other sprite moves,
 * collides and draws.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class VehicleSprite{
  /**
   * Source of the player, level number, scroll speed, random generator and lane tables, and target
   * of collision results; set once in the constructor and read by every method.
   */
  private RaceCanvas game = null;

   /**
    * Loaded on the first construction and shared by all instances; paint chooses one of these two
    * strips for each state and level.
    */
   public static Image vehicleImage=null;
  public static Image carImage=null;
  /**
   * Shared layout selector for the role 3 sprite on level 6; it is 0 only until the first respawn,
   * then cycles 1 to 9 and wraps each time that sprite leaves the screen.
   */
  public static int specialFrame=0;
  /**
   * Shared layout selector for role 0 sprites on level 6 whose frameIndex is 5; it steps 1 to 9 on
   * each level 6 respawn and picks both the hit rectangles and the image.
   */
  public static int alternateFrame=0;
  /**
   * Shared; on level 2, 0 makes the role 2 sprite a small object with two hit rectangles, no
   * motion of its own and entry row 2, while any other value makes it a moving car; redrawn from
   * the random generator before each respawn.
   */
  public static int manholeVariant=0;
  /**
   * Shared; on levels 2 and 9, 0 gives the role 3 sprite the larger image drawn 10 pixels higher,
   * a different first pair of hit rectangles, and makes hits raise doubleFine; redrawn whenever
   * that sprite passes x 220.
   */
  public static int ambulanceVariant=0;
  /**
   * Every move of the sprite keeps a 2:1 ratio of x to y, so it slides along the diagonal road.
   */
  public int  screenX=0;
public int   screenY=0;
 public int   lane=0;
 public int  carType=0;
 /**
  * Redrawn modulo 3 on role 2 respawns on level 9 and some other levels; on level 9, 0 selects a
  * different carImage region in paint.
  */
 public int  variant=0;
 /**
  * Index into game.laneYs for the role 0 entry row; on level 6 the value 5 also stops the sprite's
  * own motion and switches on the alternateFrame layouts.
  */
 public int  frameIndex=3;
 /**
  * laneYs index for the role 1 entry row: 4 on level 3 and 3 elsewhere after each respawn.
  */
 public int  altFrameIndex=4;
/**
 * laneYs index for the role 2 entry row; setPosition redraws it as 1 or 2.
 */
public int   toggleFrame  = 1;
 /**
  * Role 0 to 3 fixed at construction; it selects motion, hit rectangles, entry row and image, and
  * is the index cleared in game.vehicleActive.
  */
 private byte  state=0;


 /**
  * Starts at the given position rather than calling setPosition. A failed image load is swallowed
  * and leaves the static field null, so the next construction tries again.
  */
 public VehicleSprite(int x,int y, int laneIndex,int carTypeIndex,RaceCanvas objRef, byte imgState){
  game = objRef;
  state = imgState;

  screenX = x;
  screenY = y;
  lane = laneIndex;
  carType=carTypeIndex;

  try{
	  if (vehicleImage == null)
		vehicleImage = Image.createImage("/Vehical.png");

	  if (carImage == null)
		carImage = Image.createImage("/carImages.png");

   } catch (Exception e){}

  }

  // Tests the corners of the player's hit box against the given rectangle.
  public boolean checkHitTop(int x, int y, int wid, int hig)
    {
      // A hit is any corner of the player's box lying inside the rectangle, edges included.
      // Example: player at (100, 50) and rectangle (110, 45, 10, 5): xStart 118 lies in 110..120
      // and yStart 50 in 45..50, so it hits. A rectangle that passes between the corners without
      // containing one is not detected.
      int  xStart = game.player.playerX+18;
	  int  yStart =game.player.playerY;

	  int lvl=game.levelNumber;
	  int  xEnd = xStart + 7;
	   int yEnd = yStart + 3 ;

	  if((xStart >= x && xStart <= x + wid && yStart >= y && yStart <= y + hig)
		  || (xEnd >= x && xEnd <= x + wid && yStart >= y && yStart <= y + hig)
		  || (xEnd >= x && xEnd <= x + wid && yEnd >= y && yEnd <= y + hig)
		  || (xStart >= x && xStart <= x + wid && yEnd >= y && yEnd <= y + hig))
	  {
	  // On levels 3 and 4 a top hit sets speed to -2, so the scroll step pushes sprites 2 right
	  // and 1 up instead of stopping them.
	  if(game.levelNumber==4 || game.levelNumber ==3)
       game.speed=-2;
	  else
       game.speed = 0;
	  // Only the doubleFine assignment is conditional: role 2 on levels 3 and 7, or role 3 on
	  // levels 2 and 9 while ambulanceVariant is 0; collided and crashState 3 are set on every
	  // hit.
	  if(((lvl==3||lvl==7) && state==2)||(ambulanceVariant==0&&lvl==2 && state==3)||(ambulanceVariant==0&&lvl==9 && state==3))
       game.doubleFine = true;
       game.collided = true;
       game.crashState=3;
	  }
		// The result is true whether or not a hit occurred; callers learn of hits only through
		// game.collided and game.crashState.
		return true;

  }

  /**
   * Left box spans playerX+3..+14 and playerY+7..+12. Unlike the other checks it also requires the
   * rectangle's left edge at or left of xStart, so a rectangle starting right of that edge never
   * counts. A hit sets speed 0 and crashState 1.
   */
  public boolean checkHitLeft(int x, int y, int wid, int hig)
    {
       int  xStart = game.player.playerX + 3;
	   int  yStart = game.player.playerY +7;
	   int lvl=game.levelNumber;
	    int xEnd = xStart + 11;
	    int   yEnd =yStart +5 ;
	 if(((xStart >= x && xStart <= x + wid && yStart >= y && yStart <= y + hig)
		  || (xEnd >= x && xEnd <= x + wid && yStart >= y && yStart <= y + hig)
		  || (xEnd >= x && xEnd <= x + wid && yEnd >= y && yEnd <= y + hig)
		  || (xStart >= x && xStart <= x + wid && yEnd >= y && yEnd <= y + hig))
		  && x<=xStart)
  	{
				    if(((lvl==3||lvl==7) && state==2)||(ambulanceVariant==0&&lvl==2 && state==3)||(ambulanceVariant==0&&lvl==9 && state==3))
       game.doubleFine = true;
       game.collided = true;
       game.speed = 0;
       game.crashState=1;
		}
	  return true;
  }

  /**
   * Right box spans playerX+12..+20 and playerY+5..+8; a corner hit sets speed 0 and crashState 2
   * with the same doubleFine rule.
   */
  public boolean checkHitRight(int x, int y, int wid, int hig)
   {
       int  xStart = game.player.playerX+12 ;
	   int  yStart = game.player.playerY+5;
	   int lvl=game.levelNumber;
	    int xEnd    = xStart+8 ;
	     int   yEnd     = yStart +3 ;

	if((xStart >= x && xStart <= x + wid && yStart >= y && yStart <= y + hig)
		  || (xEnd >= x && xEnd <= x + wid && yStart >= y && yStart <= y + hig)
		  || (xEnd >= x && xEnd <= x + wid && yEnd >= y && yEnd <= y + hig)
		  || (xStart >= x && xStart <= x + wid && yEnd >= y && yEnd <= y + hig))
	  {
				  if(((lvl==3||lvl==7) && state==2)||(ambulanceVariant==0&&lvl==2 && state==3)||(ambulanceVariant==0&&lvl==9 && state==3))
       			        game.doubleFine = true;
	      game.collided = true;
	      game.speed = 0;
	      game.crashState=2;
	  }
		  return true;
  }

  /**
   * Bottom box spans playerX+7..+16 and playerY+4..+8; a corner hit sets speed 0 and crashState 4.
   */
  public boolean checkHitBottom(int x, int y, int wid, int hig)
    {

       int  xStart = game.player.playerX+7 ;
	   int  yStart = game.player.playerY+4  ;
	   int lvl=game.levelNumber;

	   int xEnd   = xStart+9 ;
	    int   yEnd = yStart+4  ;
	  if((xStart >= x && xStart <= x + wid && yStart >= y && yStart <= y + hig)
		  || (xEnd >= x && xEnd <= x + wid && yStart >= y && yStart <= y + hig)
		  || (xEnd >= x && xEnd <= x + wid && yEnd >= y && yEnd <= y + hig)
		  || (xStart >= x && xStart <= x + wid && yEnd >= y && yEnd <= y + hig))
	  {
				  if(((lvl==3||lvl==7) && state==2)||(ambulanceVariant==0&&lvl==2 && state==3)||(ambulanceVariant==0&&lvl==9 && state==3))
       				        game.doubleFine = true;
       game.collided = true;
       game.speed = 0;
       game.crashState=4;
	  }
		  return true;
  }

  // Moves the sprite, runs its collision checks and respawns it once it leaves the screen.
  public int updateAndDraw()
  {
	  int lvl=game.levelNumber;
		// Traffic moving up-right keeps its own step only while x is below this limit.
		int Xbar=220;
try{
	  // Own motion is skipped after any collision and, for roles 0 to 2, on level 7. Role 0 on
	  // levels 1 and 2 climbs by (4,-2) while x is below 220 and then drifts (-2,1); level 9
	  // descends by (6,3); a level 6 sprite with frameIndex 5 only scrolls.
	  if (state == 0 && lvl!=7 && !game.collided ){
		   if((lvl==1 || lvl ==2) && screenX<Xbar){
			   screenX+=4;screenY-=2; }
		   else if(lvl==9){
					screenX-=6;screenY+=3; }
			else if(!(lvl==6&&frameIndex==5)){
					screenX-=2;screenY+=1; }

		  } else if(state == 1 && lvl!=7 && !game.collided){
		    if(lvl==1 || lvl ==2){
			 screenX+=6;screenY-=3; }
			 else if(lvl==9) {
				  screenX-=8;screenY+=4;
	  	 	}
			else{
				screenX-=4;screenY+=2; }

		   } else if(state == 2 && lvl!=7 && !game.collided ){
		   // Role 2 on levels 1 and 6 climbs (6,-3) left of 220. On level 2 it moves only when
		   // manholeVariant is nonzero and left of 220. Level 4 descends (4,2), and other levels
		   // climb (4,-2) left of 220 but descend (6,3) from 220 on; a level 1 sprite at x 220
		   // moves to 214.
		   if((lvl==1 || lvl ==6) && screenX<Xbar)  {
			   screenX+=6;screenY-=3;
		  }else if(lvl==2 ){
			if(manholeVariant!=0 && screenX<Xbar){
			   screenX+=6;screenY-=3; }
			}else if(lvl==4){screenX-=4;screenY+=2;
		  }else if(lvl!=9 && screenX<Xbar){
		   screenX+=4;screenY-=2;
		   }else if(lvl==9 && screenX<Xbar){ screenX+=4;
 					   screenY-=2; }else{
		  screenX-=6; screenY+=3;}
		   }else if(state == 3 && lvl!=6 && lvl!=5 && !game.collided ){
						   if(lvl==9){
	   screenX+=14;
		 			   screenY-=7;
					   if(game.speed>12){  screenX+=4;
 					   screenY-=2; }
						}else if(lvl==4){screenX-=2;screenY+=1;
		  } else if(lvl==2 && screenX<Xbar)	{
						if(ambulanceVariant==0){ screenX+=16; screenY-=8;
		   				}else{
		  screenX+=16; screenY-=8;
											}}else{screenX+=2;screenY-=1; }
		 }
		  // Scroll step after own motion: x falls by speed and y rises by speed/2 with integer
		  // division. Example: role 0 on level 3 at speed 6 moves (-2,1), then (-6,3), eight left
		  // and four down in total. On level 7 only role 0 scrolls.
		  if (lvl!=7|| state==0 )	{     screenX -= game.speed;
				  screenY += game.speed/2;
			  }    switch (state){ case 1:
								if(lvl==1 ||lvl ==2||lvl==4||lvl ==5||lvl ==6 ||lvl ==9){
				// Levels 1, 2, 4, 5, 6 and 9 use the eight-rectangle car outline.
				checkHitTop(screenX + 4, screenY + 8, 10, 5);

				checkHitTop(screenX + 10, screenY + 4, 10, 5);

				checkHitLeft(screenX + 19, screenY + 1,7,5);
				checkHitRight(screenX + 19, screenY + 1,7,5);
				checkHitRight(screenX + 10, screenY + 6,10,4);

				checkHitBottom(screenX + 10, screenY + 5,10,4);
				checkHitBottom(screenX + 2, screenY + 8,12,4);
				checkHitBottom(screenX + 18, screenY + 3,7,3);
				}else{
						// Remaining levels test three stacked rectangles with checkHitTop only, so
						// every contact ends as crashState 3.
						checkHitTop(screenX + 2, screenY + 9,9,10);
						checkHitTop(screenX + 8, screenY + 7,12,7);
						checkHitTop(screenX + 18, screenY + 2,9,8);
				} if( screenX<-40 ){
				  // setPosition returns the sprite to its entry point and clears its vehicleActive
				  // flag.
				  setPosition(state);
			  }

		                      break;case 2:

				if(lvl==1 ||lvl ==4||lvl==5||lvl==6||lvl==8||lvl==9){
				checkHitTop(screenX + 4, screenY + 8,10,5);

				checkHitTop(screenX + 10, screenY + 4,10,5);

				checkHitLeft(screenX + 19, screenY +1,7,5);
				checkHitRight(screenX + 19, screenY +1,7,5);
				checkHitRight(screenX + 10, screenY + 6,10,4);


				checkHitBottom(screenX + 10, screenY + 5,10,4);
				checkHitBottom(screenX + 2, screenY + 8,12,4);
				checkHitBottom(screenX + 18, screenY + 3,7,3);
				  }else if(lvl==2){
				   if(manholeVariant==0){
    // The manholeVariant 0 object tests one small rectangle for top and left contact only.
    checkHitTop(screenX + 2, screenY +1,11,5);
	checkHitLeft(screenX + 2, screenY +1,11,5);
					 }
				   else {
				checkHitTop(screenX + 4, screenY + 8,10,5);

				checkHitTop(screenX + 10, screenY + 4,10,5);

				checkHitLeft(screenX + 19, screenY +1,7,5);
				checkHitRight(screenX + 19, screenY +1,7,5);
				checkHitRight(screenX + 10, screenY + 6,10,4);


				checkHitBottom(screenX + 10, screenY + 5,10,4);
				checkHitBottom(screenX + 2, screenY + 8,12,4);
				checkHitBottom(screenX + 18, screenY + 3,7,3);
				}   }			   if( screenX<-40 ){
						// manholeVariant is redrawn before setPosition because setPosition reads
						// it to pick the entry row and paint reads it to pick the image.
						if(lvl==2 )
                    manholeVariant =  Math.abs(game.random.nextInt()) % 3;
				  setPosition(state);
				  			  }
		                      break;case 3:
				if(lvl==9 ) {
						  // On levels 9 and 2 the role 3 sprite never calls setPosition: once x
						  // exceeds 220 it jumps to x laneXs[0], y laneXs[6] with a new
						  // ambulanceVariant.
						  if(screenX>220 ){
	  				ambulanceVariant=(Math.abs(game.random.nextInt())%3);
				  	screenY =game.laneXs[6];
				  	screenX =game.laneXs[0];}

				if(ambulanceVariant==0){
    				// Variant 0 replaces the first rectangles with a left one raised 4 pixels
    				// above screenY and a top one at the sprite's left edge.
    				checkHitLeft(screenX + 18, screenY -4,12,8);
    				checkHitTop(screenX , screenY +10,7,5);

					checkHitTop(screenX + 10, screenY + 4,10,5);

					checkHitRight(screenX + 10, screenY + 6,10,4);

					checkHitBottom(screenX + 10, screenY + 5,10,4);
					checkHitBottom(screenX + 2, screenY +8,12,4);
					checkHitBottom(screenX + 18, screenY +3,7,3);
					}else{
				checkHitTop(screenX + 4, screenY + 8,10,5);

				checkHitTop(screenX + 10, screenY + 4,10,5);

				checkHitLeft(screenX + 19, screenY +1,7,5);
				checkHitRight(screenX + 19, screenY +1,7,5);
				checkHitRight(screenX + 10, screenY + 6,10,4);


				checkHitBottom(screenX + 10, screenY + 5,10,4);
				checkHitBottom(screenX + 2, screenY + 8,12,4);
				checkHitBottom(screenX + 18, screenY + 3,7,3);
	}}else if(lvl==2 ){
				  if(screenX>220 ){
				    ambulanceVariant=(Math.abs(game.random.nextInt())%3);
				  	screenY =game.laneXs[6];
				  	screenX =game.laneXs[0];}
				if(ambulanceVariant==0){
    				checkHitLeft(screenX + 18, screenY -4,12,8);
    				checkHitTop(screenX , screenY +10,7,5);

					checkHitTop(screenX + 10, screenY + 4,10,5);

					checkHitRight(screenX + 10, screenY + 6,10,4);

					checkHitBottom(screenX + 10, screenY + 5,10,4);
					checkHitBottom(screenX + 2, screenY +8,12,4);
					checkHitBottom(screenX + 18, screenY +3,7,3);
					}else{
				checkHitTop(screenX + 4, screenY + 8,10,5);

				checkHitTop(screenX + 10, screenY + 4,10,5);

				checkHitLeft(screenX + 19, screenY +1,7,5);
				checkHitRight(screenX + 19, screenY +1,7,5);
				checkHitRight(screenX + 10, screenY + 6,10,4);


				checkHitBottom(screenX + 10, screenY + 5,10,4);
				checkHitBottom(screenX + 2, screenY + 8,12,4);
				checkHitBottom(screenX + 18, screenY + 3,7,3);
	}
			 }	else if(lvl==6){
			// specialFrame picks one of four parked-row outlines; in layouts 1, 6 and 9 the bottom
			// rectangles climb along the row as far as 70 pixels right.
			if(specialFrame==1||specialFrame==6||specialFrame==9)
			{ checkHitTop(screenX -4, screenY +7,10,7);
                checkHitBottom(screenX +18  , screenY ,9,4);checkHitBottom(screenX +40  , screenY -12,9,4);
				checkHitBottom(screenX +55  , screenY -19,9,4);checkHitBottom(screenX +70  , screenY -26,9,4);
				checkHitLeft(screenX+69 , screenY -26,9,4);
			}
			 else if(specialFrame==2||specialFrame==3||specialFrame==4||specialFrame==5||specialFrame==8)
				{ checkHitTop(screenX -4, screenY +7,10,7);
				checkHitBottom(screenX +10  , screenY +4,9,4); checkHitBottom(screenX +22  , screenY -3,9,4);
				checkHitBottom(screenX +40  , screenY -12,9,4);checkHitLeft(screenX +38  , screenY -10,12,4);
				}else if(specialFrame==7){
    				checkHitTop(screenX , screenY +10,10,5);		checkHitBottom(screenX +10  , screenY +3,10,5);
		  			checkHitBottom(screenX +18  , screenY +1,7,4);	}else {

					 checkHitTop(screenX -4, screenY +7,10,7);
		  			checkHitBottom(screenX +10  , screenY +4,9,4);
		  			checkHitBottom(screenX +22  , screenY -3,9,4);
					checkHitBottom(screenX +40  , screenY -12,9,4);
					checkHitLeft(screenX +38  , screenY -10,12,4);
										}
				// Rows are wide, so level 6 waits until x is below -200, then advances
				// specialFrame through 1..9 and respawns.
				if(screenX<-200){
					specialFrame++;
					if(specialFrame >9 )
                         specialFrame=1;
			 	setPosition(state);
				  			  }

							}		else{
				// Other levels use the standard outline and respawn once x is below -50.
				checkHitTop(screenX + 4, screenY + 8,10,5);

				checkHitTop(screenX + 10, screenY + 4,10,5);

				checkHitLeft(screenX + 19, screenY +1,7,5);
				checkHitRight(screenX + 19, screenY +1,7,5);
				checkHitRight(screenX + 10, screenY + 6,10,4);


				checkHitBottom(screenX + 10, screenY + 5,10,4);
				checkHitBottom(screenX + 2, screenY + 8,12,4);
				checkHitBottom(screenX + 18, screenY + 3,7,3);
				if( screenX<-50 ){
				  setPosition(state);
				  			  }
				}
					  			     	       	     break;
			// Default covers role 0 and any other value. On levels 1, 2, 4, 5 and 9 the right and
			// bottom rectangles sit a little lower and thinner than in the other roles.
			default:    if (lvl==1 || lvl ==2||lvl ==4||lvl ==5||lvl ==9){
			checkHitTop(screenX + 4, screenY + 8,10,5);

				checkHitTop(screenX + 10, screenY + 4,10,5);

				checkHitLeft(screenX + 19, screenY +1,7,5);
				checkHitRight(screenX + 19, screenY + 3,7,3);
				checkHitRight(screenX + 10, screenY + 8,10,2);

				checkHitBottom(screenX + 10, screenY + 6,10,3);
				checkHitBottom(screenX + 2, screenY +9,12,3);
				checkHitBottom(screenX + 18, screenY +4,7,2);
  			 	}else if(lvl==6){

				// frameIndex 5 marks a parked row: alternateFrame 1 and 5 give the longest
				// outline, 2, 3, 6, 7 and 9 a medium one, 4 and 8 a single car, and other values
				// the long row 14 pixels lower.
				if(frameIndex==5){
				if(alternateFrame==1||alternateFrame==5)
				{	checkHitTop(screenX -2, screenY +9,8,4);
				checkHitRight(screenX +8  , screenY +5,8,4);
		  		checkHitRight(screenX +20  , screenY ,8,4);
				checkHitRight(screenX +38  , screenY -10,8,4);
				checkHitRight(screenX +56  , screenY -18,8,4);
				checkHitLeft(screenX +56  , screenY -20,12,4);
				}
			else if(alternateFrame==3||alternateFrame==6||alternateFrame==2||alternateFrame==7||alternateFrame==9)
				{		checkHitTop(screenX -2, screenY +9,8,4);
				checkHitRight(screenX +8  , screenY +5,8,4);
		  		checkHitRight(screenX +20  , screenY ,8,4);
				checkHitRight(screenX +33  , screenY -6,8,4);
				checkHitLeft   (screenX +31  , screenY -12,10,4);
				}else if(alternateFrame==8||alternateFrame==4){
				checkHitTop(screenX   , screenY +10,10,5);
		checkHitRight(screenX +10  , screenY +8,8,4);			}
				else {
			    checkHitTop(screenX -2, screenY +23,8,4);
				checkHitRight(screenX +8  , screenY +19,8,4);
		  		checkHitRight(screenX +23  , screenY +16,8,4);
				checkHitRight(screenX +38  , screenY +6,8,4);
				checkHitRight(screenX +56  , screenY -5,8,4);
				checkHitLeft(screenX +56  , screenY -10,12,4);
										}}
		else{
				// Other level 6 role 0 sprites use the outline without a left rectangle.
				checkHitTop(screenX + 4, screenY + 8,10,5);

				checkHitTop(screenX + 10, screenY + 4,10,5);

				checkHitRight(screenX + 19, screenY + 1,7,5);
				checkHitRight(screenX + 10, screenY + 6,10,4);


				checkHitBottom(screenX + 10, screenY + 5,10,4);
				checkHitBottom(screenX + 2, screenY + 8,12,4);
				checkHitBottom(screenX + 18, screenY + 3,7,3);
			}}
			else if(lvl==7){
					     // The level 7 sprite is drawn 40 pixels above its position, so these
					     // rectangles lie above screenY.
					     checkHitTop(screenX + 1, screenY -14,42,7);
		                checkHitTop(screenX , screenY -9,33,3);
				 checkHitTop(screenX +15  , screenY -2,12,3);
		checkHitBottom(screenX , screenY -14,43,6);
		checkHitRight(screenX +24  , screenY -26,12,15 );
					   }else {
					 // Remaining levels, 3 and 8 among them, test three stacked top rectangles.
					 checkHitTop(screenX + 2, screenY + 9,9,10);
						checkHitTop(screenX + 8, screenY + 7,12,7);
						checkHitTop(screenX + 18, screenY + 2,9,8);
     	                  		  }
				 // Level 7 respawns without touching alternateFrame and leaves the switch before
				 // the general check below.
				 if( screenX<-40 && lvl==7){
				  setPosition(state);
				  break;
		  }
				 // On level 6 the shared alternateFrame steps through 1..9 before respawning, so
				 // the next parked row gets another layout.
				 if( screenX<-40 && lvl!=7){if(lvl==6){
					alternateFrame++;if(
			alternateFrame >9)
	                             alternateFrame=1; 	 }
				  setPosition(state);
		  }   	                   break;
			}
}catch(Exception e){}
	// Exceptions in the step are swallowed, and the result is always 1.
	return 1;
	  }

	  /**
	   * For roles 0 to 3, y comes from game.laneYs at a row chosen by role and level and x from
	   * game.laneYs[8]; vehicleActive[passIndex] is then cleared. The result is always true.
	   */
	  private boolean setPosition(int passIndex)
	  {
		  boolean carSet = true;
		int lvl=game.levelNumber;
		if(passIndex==1 && lvl==3)
		altFrameIndex= 4;
		else if(passIndex==1) altFrameIndex= 3;
		// Role 0 row is 6 on level 3, 4 on level 5, else a random 4 or 5. On level 6 this redraw
		// runs for every role, changing the frameIndex that paint and the hit tests read.
		if(passIndex==0 && lvl==3)
		frameIndex= 6;
		else if(passIndex==0 && lvl==5)
		frameIndex= 4;
		else  if(lvl==6){
              frameIndex =(Math.abs(game.random.nextInt()) % (2));if(frameIndex == 0) frameIndex =4;else frameIndex= 5;
		}else if(passIndex==0){
              frameIndex =(Math.abs(game.random.nextInt()) % (2));if(frameIndex == 0) frameIndex =4;else if(frameIndex==1) frameIndex= 5;

		}
		if(passIndex==2){
  			// A zero draw gives 1 and any other value gives 2, so toggleFrame always names row 1
  			// or 2.
  			toggleFrame = (Math.abs(game.random.nextInt()) % 2);       if(toggleFrame==0) toggleFrame=1; else toggleFrame=2;
			}
		try{
	switch(passIndex){case 0:
				  {if((lvl==8)&& frameIndex==5)
			frameIndex= 6;
				   		screenY = game.laneYs[frameIndex];
				   screenX = game.laneYs[8];
				break;}
				  	case 1:
								screenY = game.laneYs[altFrameIndex];
				   screenX =game.laneYs[8];
	 		                                break;
				// Role 2 enters at row toggleFrame on levels 1, 4, 5, 8 and 9, row 6 on level 7,
				// row 2 for manholeVariant 0 on level 2, and row 2 on other levels; level 9 and
				// those other levels also redraw variant.
				case 2:if(lvl==1||lvl ==8){ screenY = game.laneYs[toggleFrame];
									screenX =game.laneYs[8];	}else	{
	 			if(lvl==4)
	 				{
 					screenY = game.laneYs[toggleFrame];
				   screenX =(game.laneYs[8]);}
								else if(lvl==2){
										 if(manholeVariant==0)
			screenY = game.laneYs[2];
			 else 	    screenY = game.laneYs[toggleFrame];
							 screenX = game.laneYs[8];
			 }
						else if(lvl==7){
							 screenY = game.laneYs[6];
							 screenX = game.laneYs[8];
						}else if(lvl==5)	{
							 	screenY = game.laneYs[toggleFrame];
				   screenX =game.laneYs[8];
			 				  }else	if(lvl==9){
					 this.variant= (Math.abs(game.random.nextInt()) % (3));
					  screenY = game.laneYs[toggleFrame];
			    	screenX = game.laneYs[8];
			}else {
 					this.variant= (Math.abs(game.random.nextInt()) % (3));
					  screenY = game.laneYs[2];
			    	screenX = game.laneYs[8];
			}
						}
				 break;		case	  3: {
					// Role 3 always enters at row 0.
					screenY = game.laneYs[0];
			    	screenX = game.laneYs[8];
				}	break;default:
					break;
				}		}
		catch (Exception e){e.printStackTrace();}
	// Runs after every call, including when the lane lookup threw.
	game.vehicleActive[passIndex]=false;
		return carSet;
	}

	/**
	 * Chooses the image by the same role and level tests used for motion; returns false only if
	 * drawing threw.
	 */
	public boolean paint(Graphics g)
	{
	boolean isSuccess = true;
	int lvl=game.levelNumber;
		try{   switch(state){case  1:
								     if(lvl==1 ||lvl ==2){
	                                 // Each call passes the sprite position, one shared strip and
	                                 // four numbers fixed for that role and level.
	                                 game.drawClipped(g, screenX, screenY,carImage,0,0, 29,17 );
   										}else   if(lvl==4||lvl==5||lvl==6||lvl==9)	{
 							  game.drawClipped(g, screenX, screenY, carImage,90,0, 25,17);
											}else{
 							  game.drawClipped(g, screenX, screenY, vehicleImage,30,0, 23,21);
								}
					                            		  		break;
						case 2:	if(lvl==1||lvl ==5||lvl==6 || lvl==8||lvl==9){
						if(this.variant== 0&&lvl==9)
																  game.drawClipped(g, screenX, screenY,carImage,30,0, 29,17);
							else
             															  game.drawClipped(g, screenX, screenY,carImage,60,0, 29,17);

		}
else if         (lvl==2 ){
	if(manholeVariant==0)
												  game.drawClipped(g, screenX, screenY, vehicleImage, 138,0, 14,9);
	else
	                                 game.drawClipped(g, screenX, screenY,carImage,30,0, 29,17 );
		     	           }else if(lvl==4 ){
	                                 game.drawClipped(g, screenX, screenY,carImage,141,0, 25,17);
							}
             		else{
         				 // On levels 3, 7 and others not listed, role 2 also runs its hit tests
         				 // here, so those collisions are detected during paint, not in
         				 // updateAndDraw.
         				 game.drawClipped(g, screenX, screenY, vehicleImage,107,0, 30,24);
				checkHitLeft(screenX + 15, screenY +5,3,8);
				checkHitTop(screenX + 2, screenY +12,6,8);
				checkHitRight(screenX + 11, screenY +11,10,2);
				checkHitRight(screenX + 15, screenY +10,12,2);
				checkHitLeft(screenX + 15, screenY +10,8,2);
				checkHitBottom(screenX +10, screenY +13,10,3);
					 	// Example: sprite at y 40, a player at y 47 gives false and one at 48
					 	// gives true.
					 	if(game.player.playerY<(screenY +8)){
							game.playerInFront = false;}else game.playerInFront = true;
										}
					                            		  		break;
					   case	  3:  if(lvl==1){
	               game.drawClipped(g, screenX, screenY,carImage,30,0, 29,17 );
	}else if(lvl==2 ||lvl ==9){
					   	if(ambulanceVariant==0){
							// Variant 0 is drawn 10 pixels above screenY.
							game.drawClipped(g,screenX , screenY -10, vehicleImage, 107,0,30,24 );
	}			else{
	               game.drawClipped(g, screenX, screenY,carImage,30,0, 29,17 );
	}
	}else if(lvl==3){
	               game.drawClipped(g, screenX, screenY,vehicleImage,0,0, 29,17 );
	}else if(lvl==4){
	               game.drawClipped(g, screenX, screenY,carImage,90,0, 25,17 );
	}else if(lvl==5){
	               game.drawClipped(g, screenX, screenY,carImage,60,0, 29,17 );
		}else if(lvl==6 ){

                // Layouts 1, 6 and 9 draw parkedCarsImage 27 pixels up, 7 draws one car, and the
                // rest draw two cars, the second 25 right and 13 up.
                switch(specialFrame)
                { 	case 6:	case 1:case 9: 	g.drawImage(game.parkedCarsImage, screenX,screenY -27, 0); break;
                    case 7:	game.drawClipped(g, screenX, screenY,carImage,30,0, 29,17 );break;
                    case 2:case 4:case 8:
					game.drawClipped(g, screenX, screenY,carImage,60,0, 29,17 );
   				game.drawClipped(g, screenX+25 , screenY  -13,carImage,0,0, 29,17 );
      				break;
                    case 3:case 5:default:
								game.drawClipped(g, screenX, screenY,carImage,0,0, 29,17 );
   				game.drawClipped(g, screenX+25 , screenY  -13,carImage,30,0, 29,17 );
			    			break;
			}
	 								  }
         else if(lvl==8){
												  game.drawClipped(g, screenX, screenY,carImage,60,0, 29,17 );
	}
								break;
			   	default:if( lvl==1||lvl==2)
											{
	    game.drawClipped(g, screenX, screenY, carImage, 60,0, 29,17);
													}else	if(lvl==4||lvl==5||lvl==6||lvl==9){
											// Grouping mostly follows the hit tests, but 2 and 9
											// draw different car regions from 3, 6 and 7.
											if(lvl==6 && frameIndex==5){
				switch(alternateFrame )
                { 	case  4:case  8: game.drawClipped(g, screenX, screenY, carImage, 90,0, 25,17);
                                      	 break; case 3:case  6:case  7:
                     game.drawClipped(g, screenX, screenY, carImage, 90,0, 25,17);
                    game.drawClipped(g, screenX+21,screenY -14, carImage, 116,0, 25,17);
						          	break; case  1:case  5: g.drawImage(game.parkedCars2Image, screenX-2,screenY-27, 0);
						                                         break;case 2:case  9:
	           game.drawClipped(g, screenX, screenY, carImage, 116,0, 25,17);
                    game.drawClipped(g, screenX+21,screenY -14, carImage, 142,0, 25,17);
						                                         break;
					default:
 							g.drawImage(game.parkedCars2Image, screenX-2,screenY-13, 0);
						break;
				}
											}else{
	    game.drawClipped(g, screenX, screenY, carImage, 116,0, 25,17);
											}
													}else	if(lvl==7){
   		// The bulldozer image is drawn 40 pixels above the position, matching the raised hit
   		// rectangles.
   		g.drawImage(game.bulldozerImage,screenX,screenY-40,0);
  		}else{
						      game.drawClipped(g,screenX, screenY, vehicleImage,78,0, 28,21);
				  }
                                      		                      break;
			}}
		catch (Exception e){ isSuccess = false; }
		return  isSuccess;
	}
	}
