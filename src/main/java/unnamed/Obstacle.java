/*
 * Models one object in a scrolling race scene. update moves it with the shared RaceCanvas world,
 * puts it back at a spawn point once it has left on the left, and for some types tests it against
 * the player. draw then paints it according to its type and the world's levelNumber. The four
 * collide methods test small player hitboxes against a rectangle and write collided, crashState,
 * speed and doubleFine into the world, so whichever hitting check runs last in a frame decides
 * crashState. The lane memory, the label position and workImage are static, so every instance
 * shares them.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Obstacle
{

    /**
     * Screen position of the object. update shifts it each frame, and draw and the collision
     * rectangles are offsets from it.
     */
    public int posX, posY;


    public int tick;

	public int frame;

    /**
     * Screen size given to the constructor. Several types use it to respawn at screenWidth + 20,
     * just past the right edge.
     */
    public int screenWidth;

	public int screenHeight;


	/**
	 * Chooses one of four building images for type 7 in draw. update draws it from the world's
	 * random source modulo 4.
	 */
	public int imageIndex;


	// The two most recently reserved lanes (to disallow repeats).
	public static int recentLaneA;

	public static int recentLaneB;

	/**
	 * Static, so each new Obstacle recomputes it from its own screen size and overwrites the value
	 * for all instances.
	 */
	public static int labelX;
	public static int labelY;


	/**
	 * Flags that make reserveLane fill recentLaneA and recentLaneB in turn. Setting one clears the
	 * other.
	 */
	public static boolean recentAUsed;

	public static boolean recentBUsed;


	/**
	 * Image for types 3 to 5, loaded by the first constructor of those types and reused by later
	 * ones. A failed load is swallowed and leaves it null.
	 */
	public static Image workImage;


	/**
	 * Counts the wraps spawnFromLane has handled. On level 5, only every third wrap moves the
	 * object.
	 */
	private int respawnCount;


	private RaceCanvas world;


	/**
	 * Selects movement, wrap rule, drawing and collision layout in update and draw.
	 */
	public byte type;


	/**
	 * Random 0 or 1 chosen on a type 8 wrap. Outside levels 3, 5 and 6 it picks laneYs[6] or
	 * laneYs[7].
	 */
	private int variant;


	public Obstacle(int x, int y, int width, int height, RaceCanvas world, byte type)
	{
		this.tick = 0;
		this.frame = 0;
		this.variant = 1;
		this.respawnCount = 0;
		this.world = world;
		this.type = type;
		this.posX = x;
		this.posY = y;
		this.screenWidth = width;
		this.screenHeight = height;
		// Writes static fields, so the most recently built obstacle sets them.
		this.labelX = this.screenWidth + 20;
		this.labelY = this.screenHeight / 2 - 10;

		// Only types 3 to 5 need workImage. The null check loads it once for all instances.
		switch (type)
		{
			case 3:
			case 4:
			case 5:
			try
			{
				if (this.workImage == null)
					this.workImage = Image.createImage("/WorkInPro.png");
			} catch (Exception e)
			{ 
			}
			break;
		}
	}

	// #####--- update ---######################################################
	public int update()
	{
		int n = 1;
		int lane_choice;

		// Scroll along with the road unless the player has been hit.
		if ((this.world.levelNumber == 7) || ((this.type != 3) && (this.type != 4) && (this.type != 5))) {
			if ((this.type != 6) && (((this.world.levelNumber != 1) && (this.world.levelNumber != 2) && (this.world.levelNumber != 4) && (this.world.levelNumber != 7) && (this.world.levelNumber != 8) && (this.world.levelNumber != 9)) || (this.type != 8)) && !this.world.collided) {
				// The object moves left by the world speed and down by half of it, following a
				// diagonal road. For example, with speed 6, posX drops by 6 and posY rises by 3.
				posX -= this.world.speed;
				this.posY += this.world.speed / 2;
				// On levels 3 and 6, type 8 drifts against the road. With speed 6 it nets -4 in x
				// and +2 in y.
				if(((this.world.levelNumber == 3) || (this.world.levelNumber == 6)) && (this.type == 8)){
					this.posX += 2;
					this.posY --;
				}
			}
		}

		// Per-type wrap-around and collision checks.
		switch (this.type)
		{
			// Type 9 wraps sooner, at x 25 instead of -125, and returns to the same height as type
			// 2.
			case 9:
			if (posX < 25)
			{
				posX = screenWidth + 20;
				this.posY = (screenHeight / 2) - 70;
			}
			break;
			case 2:
			if (posX < -125)
			{
				posX = screenWidth + 20;
				this.posY = (screenHeight / 2) - 70;
			}
			break;

			case 1:
			if (posX < -125)
			{
				posX = screenWidth + 20;
				this.posY = (screenHeight / 2) + 20;
			}
			// Re-rolled on every update call, not only on a wrap.
			this.imageIndex = Math.abs(this.world.random.nextInt()) % 4;
			break;

			case 3:
				// Types 3 to 5 each watch their own carActive slot: 0, 1 and 2. The collide calls
				// run on every update, so the hitboxes follow posX and posY after the move above.
				// The last hitting call sets crashState.
				spawnFromLane(0, 0, 1);
				collideFront(this.posX+4, this.posY+24, 41, 7);
				collideFront(this.posX+28, this.posY+15, 26, 10);
				collideFront(this.posX+51, this.posY+1, 27, 15);
				collideFront(this.posX+22, this.posY+33, 8, 9);
				collideMiddle(this.posX+47, this.posY+4, 9, 17);
				collideBelow(this.posX+70, this.posY+8, 6, 8);
				collideMiddle(this.posX+50, this.posY+4, 9, 5);
				break;

			case 4:
				spawnFromLane(1, 2, 3);
				collideFront(this.posX+4, this.posY+24, 41, 7);
				collideFront(this.posX+28, this.posY+15, 26, 10);
				collideFront(this.posX+51, this.posY+1, 27, 15);
				collideFront(this.posX+22, this.posY+33, 8, 9);
				collideBelow(this.posX+70, this.posY+8, 6, 8);
				collideMiddle(this.posX+47, this.posY+4, 9, 17);
				collideMiddle(this.posX+50, this.posY+4, 9, 5);
				break;

			case 5:
				spawnFromLane(2, 4, 5);
				collideFront(this.posX+4, this.posY+24, 41, 7);
				collideFront(this.posX+28, this.posY+15, 26, 10);
				collideFront(this.posX+51, this.posY+1, 27, 15);
				collideFront(this.posX+22, this.posY+33, 8, 9);
				collideBelow(this.posX+70, this.posY+8, 6, 8);
				collideMiddle(this.posX+47, this.posY+4, 9, 17);
				collideMiddle(this.posX+50, this.posY+4, 9, 5);
				break;

			case 6:
			if (posX < -20)
			{	
				// Pick a random lane, avoiding the two most recent ones.
				do
				{
					lane_choice = Math.abs(this.world.random.nextInt()) % 5;
				} while (this.reserveLane(lane_choice));
				this.posY = this.world.crossSpawnPositions[lane_choice];
				// Clears the world's first traffic flag each time this object respawns. The world
				// may use it to schedule traffic.
				this.world.trafficActive[0] = false;
				// Fixed respawn x, unlike the screenWidth + 20 used by the other types.
				posX = 196;
			}
			break;

			case 7:
			// The wrap distance grows with the level: -125 by default, -275 on level 6 and -325 on
			// level 8. This lets the wider level 6 and level 8 artwork in draw scroll fully out of
			// view first.
			if(this.world.levelNumber !=6&& this.world.levelNumber !=8)
			{
				if (posX < -125)
				{
					// The x coordinate is taken from entry 8 of the world's laneYs table, and the
					// height is fixed at 32.
					posX = this.world.laneYs[8];
					posY = 32;
					this.imageIndex = Math.abs(this.world.random.nextInt()) % 4;
				}
			}
			else if(this.world.levelNumber == 6){
				if (posX < -275)
				{
					posX = this.world.laneYs[8];
					posY = 32;
					this.imageIndex = Math.abs(this.world.random.nextInt()) % 4;
				}
			}
			else if(this.world.levelNumber == 8){
				if (posX < -325)
				{
					posX = this.world.laneYs[8];
					posY = 32;
					this.imageIndex = Math.abs(this.world.random.nextInt()) % 4;
				}
			}
			break;

			case 8:
			if (posX < -20)
			{
				// Clears the world's third traffic flag on respawn, as type 6 does with the first.
				this.world.trafficActive[2] = false;
	posX = screenWidth + 20;
				this.variant = Math.abs(this.world.random.nextInt()) % 2;
				// Respawn row by level: laneYs[1]-5 on level 3, laneYs[1] on level 6, laneYs[7] on
				// level 5, and otherwise laneYs[6] or laneYs[7] as variant picks.
				if(this.world.levelNumber==3)
		this.posY = this.world.laneYs[1] - 5;
				else{
					if(this.world.levelNumber==6)
						this.posY = this.world.laneYs[1];
					else
					{
						if(this.world.levelNumber==5)
						{
							this.posY = this.world.laneYs[7];
						}
						else
		this.posY = this.world.laneYs[variant + 6];
					}
				}
			}
			break;

			default:
			if (posX < -20)
			{
		posX = screenWidth + 20;
		this.posY = (screenHeight / 2) - 16;
			}
			break;
		}

		// The result is 1 on every path.
		return n;
	}



	/**
	 * Returns true when lane_index matches either remembered lane, meaning the caller must retry.
	 * Otherwise it returns false and stores the lane in slot A or B in turn. For example,
	 * accepting 2 then 4 then 1 leaves A=1 and B=4.
	 */
	private boolean reserveLane(int lane_index)
	{
		boolean n = false;
		if ((lane_index == this.recentLaneA) || (lane_index == this.recentLaneB))
			n = true;
		else
		{
			// Update recently used lane indices (to disallow repeats).
			if (!this.recentAUsed)
			{
				this.recentLaneA = lane_index;
				this.recentAUsed = true;
				this.recentBUsed = false;
			} else if (!this.recentBUsed)
			{
				this.recentLaneB = lane_index;
				this.recentBUsed = true;
				this.recentAUsed = false;
			}
		}

		return n;
	}



	/**
	 * Paints this object by type and level and returns false if anything inside throws. For type 8
	 * it also runs that type's collision checks, so those checks happen only when draw is called.
	 */
	public boolean draw(Graphics grp)
	{
		boolean n = true;

		try
		{

			switch (this.type)
			{
				case 9:	
					// The tree is drawn 95 pixels below posY.
					grp.drawImage(RaceCanvas.treeImage, posX, posY + 95, 0);
				break;
				// Types 1, 2 and 6 are never painted here, though update still moves and wraps
				// them.
				case 2:
				case 1:
					break;

				case 6:
					break;


				case 3:
				case 4:
				case 5:
		// No image is drawn for types 3 to 5 on level 8. The collision checks in update still run.
		if(this.world.levelNumber==8)
		{


		}
		else
		{
					// drawClipped gets the world Graphics, a position, an image and a source
					// rectangle. Here that is the top-left 82x46 area of workImage.
					if (!this.world.drawClipped(grp, posX, posY, this.workImage, 0, 0, 82, 46))
					{
					}
				}
					break;



				case 7:
		if(this.world.levelNumber==6)
			grp.drawImage(RaceCanvas.buildingsImage, posX-90, posY-240, 0);
		else if(this.world.levelNumber==8){
		int xx = posX-40;
		int yy = posY-155;
			if (!this.world.drawClipped(grp, xx, yy, RaceCanvas.villageImage, 0, 0, 176, 180))
		{
		}

		xx = (posX+176)-40;
		yy = (posY-90)-153;
		if (!this.world.drawClipped(grp, xx, yy, RaceCanvas.villageImage, 0, 0, 176, 180))
			{
		}
		}
		else if(!(this.world.levelNumber==5))
		{
					// Each building has its own upward offset so that it stands above posY. For
					// example, the garage uses posY-153 with height 129, so its bottom sits at
					// posY-24.
					if(this.imageIndex==0)
					{
		int xx = posX-90;
		int yy = posY-140;
						if (!this.world.drawClipped(grp, xx, yy, RaceCanvas.imageHouse2, 0, 0, 177, 116))
			{
		}
					}else if(this.imageIndex==1)
					{
			int xx = posX-90;
			int yy = posY-153;
			if (!this.world.drawClipped(grp, xx, yy, RaceCanvas.imageGarage, 0, 0, 183, 129))
				{
		}
					}
					else if(this.imageIndex==2)
					{
			int xx = posX-90;
			int yy = posY-172;
			if (!this.world.drawClipped(grp, xx, yy, RaceCanvas.imageShopping, 0, 0, 174, 154))
					{
		}
					}
					else if(this.imageIndex==3)
					{
			int xx = posX-90;
			int yy = posY-141;
			if (!this.world.drawClipped(grp, xx, yy, RaceCanvas.imageHouse1, 0, 0, 220, 119))
					{
		}
					}


	}
					// The small element pieces are drawn for type 7 except on levels 5, 8 and 9.
					// Level 5 gets only the three 10x22 pieces below.
					if(!(this.world.levelNumber==8)&&!(this.world.levelNumber == 9) && !(this.world.levelNumber==5))
					{
						int xx = posX + 34;
			int yy = posY-34;
			if (!this.world.drawClipped(grp, xx, yy, RaceCanvas.elementsImage, 18, 14, 8, 13))
						{
		}
						xx = posX + 43;
						yy = posY-32;
						if (!this.world.drawClipped(grp, xx, yy, RaceCanvas.elementsImage, 28, 14, 9, 13))
						{
		}
						xx = posX + 48;
						yy = posY-30;
						if (!this.world.drawClipped(grp, xx, yy, RaceCanvas.elementsImage, 29, 0, 9, 13))
						{
		}
						// The same 10x22 piece is drawn three times, stepping 30 right and 10 up,
						// along the road diagonal.
						xx = posX -22;
			yy = posY + 120;
			if (!this.world.drawClipped(grp, xx, yy, RaceCanvas.elementsImage,0,0,10,22))
						{
		}
					xx = posX + 8;
					yy = posY + 110;
					if (!this.world.drawClipped(grp, xx, yy, RaceCanvas.elementsImage,0,0,10,22))
						{
		}

							xx = posX + 38;
							yy = posY + 100;
						if (!this.world.drawClipped(grp, xx, yy, RaceCanvas.elementsImage, 0, 0, 10, 22))
						{
		}
					}
		else if(this.world.levelNumber==5)
		{
			int xx = posX -22;
			int yy = posY + 120;
			if (!this.world.drawClipped(grp, xx, yy, RaceCanvas.elementsImage,0,0,10,22))
						{
		}
			xx = posX + 8;
			yy = posY + 110;
			if (!this.world.drawClipped(grp, xx, yy, RaceCanvas.elementsImage,0,0,10,22))
						{
		}

			xx = posX + 38;
			yy = posY + 100;
			if (!this.world.drawClipped(grp, xx, yy, RaceCanvas.elementsImage, 0, 0, 10, 22))
			{
		}
		}
		break;

		case 8:
				// Level 4 and the default case use the 25x17 and 29x17 car areas, level 3 uses a
				// 30x24 vehicle. The hitboxes that follow are placed over each sprite.
				if(this.world.levelNumber==4)
				{
					if (!this.world.drawClipped(grp, posX, posY, VehicleSprite.carImage, 116, 0, 25, 17))
					{
		}

		        collideFront(this.posX+4, this.posY+8, 10, 5);
		        collideFront(this.posX+10, this.posY+4, 10, 5);

		        collideMiddle(this.posX+10, this.posY+6, 10, 4);
                collideBelow(this.posX+10, this.posY+5, 10, 4);

		        collideBelow(this.posX+2, this.posY+8, 12, 4);
		        collideBelow(this.posX+18, this.posY+3, 7, 3);
					
				}
				else if(this.world.levelNumber==5)
				{
					// Level 5 draws the sprite 2 pixels higher and starts the first front box 4 to
					// the left.
					if (!this.world.drawClipped(grp, posX, posY -2, VehicleSprite.carImage, 116, 0, 25, 17))
					{
		}
		            collideFront(this.posX-4, this.posY+9, 10, 5);
		            collideFront(this.posX+10, this.posY+4, 10, 5);

		            collideMiddle(this.posX+10, this.posY+6, 10, 4);
                    collideBelow(this.posX+10, this.posY+5, 10, 4);

		            collideBelow(this.posX+2, this.posY+8, 12, 4);
		            collideBelow(this.posX+18, this.posY+3, 7, 3);
					
				}
				else if(this.world.levelNumber==3)
				{
					if (!this.world.drawClipped(grp, posX, posY, VehicleSprite.vehicleImage, 107, 0, 30, 24))
					{
		}

		collideBack(this.posX+15, this.posY+5, 3, 8);
		collideFront(this.posX-4, this.posY+17, 4, 5);

				collideFront(this.posX+2, this.posY+12, 6, 9);


				collideMiddle(this.posX+11, this.posY+11, 10, 2);

		collideMiddle(this.posX+15, this.posY+10, 12, 2);

			collideBack(this.posX+15, this.posY+10, 8, 2);

				collideBelow(this.posX+10, this.posY+13, 10, 3);

				// Tells the world whether the player's y is at or below posY+8. For example, with
				// posY 100, playerY 107 gives false and playerY 108 gives true.
				if(this.world.player.playerY<(this.posY+8))
					this.world.playerInFrontOfObstacle = false;
				else
					this.world.playerInFrontOfObstacle = true;
					
				}
				else
				{
		if (!this.world.drawClipped(grp, posX, posY, VehicleSprite.carImage, 60, 0, 29, 17))
		{
		}


		            collideFront(this.posX-2, this.posY+10, 10, 5);
		            collideFront(this.posX+10, this.posY+4, 10, 5);

		            collideBack(this.posX+19, this.posY+1, 7, 5);

		            collideMiddle(this.posX+10, this.posY+6, 10, 4);
                    collideBelow(this.posX+10, this.posY+5, 10, 4);

		            collideBelow(this.posX+2, this.posY+8, 12, 4);
		            collideBelow(this.posX+18, this.posY+3, 7, 3);

				}
			break;

			default:
				if (!(this.world.levelNumber == 8))
					grp.drawLine(posX, posY, posX + 20, posY-10);
				break;
			}	

		} catch (Exception ex)
		{
			n = false;
		}

		return n;

	}

	/**
	 * Tests four corners of a 7 by 3 player box against the rectangle, with inclusive bounds. The
	 * box starts at playerX+18, playerY. For example, with playerX 100 and playerY 50, the corners
	 * are (118,50), (125,50), (125,53) and (118,53). The first corner inside wins. It always
	 * returns true.
	 */
	public boolean collideFront(int xToCheck, int yToCheck, int width, int height) {

        int x_player = this.world.player.playerX + 18;

        int y_player = this.world.player.playerY;

		    // Calculate car hitbox and player hitbox

		

		

	    int x_player_end = x_player + 7;

	    int y_player_end = y_player + 3;

		

		

        if((x_player >= xToCheck && x_player <= xToCheck + width) && (y_player >= yToCheck && y_player <= yToCheck + height))

        {

            // Levels 3 and 4 set speed to -2 on a front hit, so the scene scrolls the other way.
            // Other levels stop at 0.
            if(world.levelNumber == 4 || world.levelNumber == 3)

            {

                this.world.speed = -2;

            }

            else

            {

                this.world.speed = 0;

            }

			

                // Marks doubleFine for type 2 on levels 3 and 7, and for type 3 on levels 2 and 9
                // when VehicleSprite.ambulanceVariant is 0. The same test repeats in each corner
                // branch.
                if(((this.world.levelNumber == 3)||(this.world.levelNumber==7)) && (this.type == 2))

                    this.world.doubleFine = true;

            	if(VehicleSprite.ambulanceVariant == 0 && this.world.levelNumber == 2 && this.type == 3)

                    this.world.doubleFine = true;

                if(VehicleSprite.ambulanceVariant == 0 && this.world.levelNumber == 9&& this.type == 3)

                    this.world.doubleFine = true;

                

			

                this.world.collided = true;

            // Front collision.

            this.world.crashState = 3;

        }

        else if((x_player_end >= xToCheck && x_player_end <= xToCheck + width) && (y_player >= yToCheck && y_player <= yToCheck + height))

        {

            if(world.levelNumber == 4 || world.levelNumber == 3)

            {

                this.world.speed = -2;

            }

            else

            {

                this.world.speed = 0;

            }

			

          

                if(((this.world.levelNumber == 3)||(this.world.levelNumber==7)) && (this.type == 2))

                    this.world.doubleFine = true;

            	if(VehicleSprite.ambulanceVariant == 0 && this.world.levelNumber == 2 && this.type == 3)

                    this.world.doubleFine = true;

                if(VehicleSprite.ambulanceVariant == 0 && this.world.levelNumber == 9&& this.type == 3)

                    this.world.doubleFine = true;

                

			

                this.world.collided = true;

            // Front collision.

            this.world.crashState = 3;

        }

        else if((x_player_end >= xToCheck && x_player_end <= xToCheck + width) && (y_player_end >= yToCheck && y_player_end <= yToCheck + height))

        {

            if(world.levelNumber == 4 || world.levelNumber == 3)

            {

                this.world.speed = -2;

            }

            else

            {

                this.world.speed = 0;

            }

			

          

		
			if(((this.world.levelNumber == 3)||(this.world.levelNumber==7)) && (this.type == 2))

                    this.world.doubleFine = true;

            	if(VehicleSprite.ambulanceVariant == 0 && this.world.levelNumber == 2 && this.type == 3)

                    this.world.doubleFine = true;

                if(VehicleSprite.ambulanceVariant == 0 && this.world.levelNumber == 9&& this.type == 3)

                    this.world.doubleFine = true;

                

			

            this.world.collided = true;

            // Front collision.

            this.world.crashState = 3;

        }

        else if((x_player >= xToCheck && x_player <= xToCheck + width) && (y_player_end >= yToCheck && y_player_end <= yToCheck + height))

        {

            if(world.levelNumber == 4 || world.levelNumber == 3)

            {

                this.world.speed = -2;

            }

            else

            {

                this.world.speed = 0;

            }

			

          if(((this.world.levelNumber == 3)||(this.world.levelNumber==7)) && (this.type == 2))

                    this.world.doubleFine = true;

            	if(VehicleSprite.ambulanceVariant == 0 && this.world.levelNumber == 2 && this.type == 3)

                    this.world.doubleFine = true;

                if(VehicleSprite.ambulanceVariant == 0 && this.world.levelNumber == 9&& this.type == 3)

                    this.world.doubleFine = true;

                

			

            this.world.collided = true;

            // Front collision.

            this.world.crashState = 3;

        }



        return true;

    }
    

    /**
     * Uses a 11 by 5 box at playerX+3, playerY+7, tested by the same any-corner rule. A hit counts
     * only when the rectangle starts left of the box's left edge. On a hit it sets crashState 1
     * and speed 0.
     */
    public boolean collideBack(int xToCheck, int yToCheck, int width, int height) {

                    // Calculate car hitbox and player hitbox

        int x_player = this.world.player.playerX + 3;

        int y_player = this.world.player.playerY + 7;

		

		

            int x_player_end = x_player + 11;

        int y_player_end = y_player + 5;

		

		

		

		if((x_player >= xToCheck && x_player <= xToCheck + width) && (y_player >= yToCheck && y_player <= yToCheck + height) || 

		(x_player_end >= xToCheck && x_player_end <= xToCheck + width) && (y_player >= yToCheck && y_player <= yToCheck + height)|| 

		(x_player_end >= xToCheck && x_player_end <= xToCheck + width) && (y_player_end >= yToCheck && y_player_end <= yToCheck + height)|| 

		(x_player >= xToCheck && x_player <= xToCheck + width) && (y_player_end >= yToCheck && y_player_end <= yToCheck + height))

        {

		

		if(xToCheck < x_player)

		{

			if(((this.world.levelNumber == 3)||(this.world.levelNumber==7)) && (this.type == 2))

				this.world.doubleFine = true;

			// Unlike collideFront, the level 2 test here reads VehicleSprite.manholeVariant.
			if(VehicleSprite.manholeVariant == 0 && this.world.levelNumber == 2 && this.type == 3)

				this.world.doubleFine = true;

			if(VehicleSprite.ambulanceVariant == 0 && this.world.levelNumber == 9&& this.type == 3)

				this.world.doubleFine = true;

			this.world.collided = true;

			// Back collision.

			this.world.crashState = 1;

			this.world.speed = 0;

		}

        }



        return true;

    }
    

    /**
     * Uses an 8 by 3 box at playerX+12, playerY+5. Any corner inside sets crashState 2 and speed
     * 0. Because update calls collideMiddle after collideBelow, a player touching both ends with
     * crashState 2.
     */
    public boolean collideMiddle(int xToCheck, int yToCheck, int width, int height) {

                    // Calculate car hitbox and player hitbox
		//assign player postion four points
        int x_player = this.world.player.playerX + 12;

        int y_player = this.world.player.playerY + 5;

		

		

        int x_player_end = x_player+8;


        int y_player_end = y_player + 3;

		

		

		

		if((x_player >= xToCheck && x_player <= xToCheck + width) && (y_player >= yToCheck && y_player <= yToCheck + height) || 

		(x_player_end >= xToCheck && x_player_end <= xToCheck + width) && (y_player >= yToCheck && y_player <= yToCheck + height)|| 

		(x_player_end >= xToCheck && x_player_end <= xToCheck + width) && (y_player_end >= yToCheck && y_player_end <= yToCheck + height)|| 

		(x_player >= xToCheck && x_player <= xToCheck + width) && (y_player_end >= yToCheck && y_player_end <= yToCheck + height))

        {


			if(((this.world.levelNumber == 3)||(this.world.levelNumber==7)) && (this.type == 2))

				this.world.doubleFine = true;

			if(VehicleSprite.manholeVariant == 0 && this.world.levelNumber == 2 && this.type == 3)

				this.world.doubleFine = true;

			if(VehicleSprite.ambulanceVariant == 0 && this.world.levelNumber == 9&& this.type == 3)

				this.world.doubleFine = true;

			this.world.collided = true;

			// Middle collision.

			this.world.crashState = 2;

			this.world.speed = 0;

        }



        return true;

    }
    

    /**
     * Uses a 9 by 4 box at playerX+7, playerY+4. Any corner inside sets speed 0 and crashState 4.
     */
    public boolean collideBelow(int xToCheck, int yToCheck, int width, int height) {

                    // Calculate car hitbox and player hitbox

        int x_player = this.world.player.playerX + 7;

        int y_player = this.world.player.playerY + 4;

		

		

            int x_player_end = x_player + 9;

             int y_player_end = y_player + 4;

			

			

		

		if((x_player >= xToCheck && x_player <= xToCheck + width) && (y_player >= yToCheck && y_player <= yToCheck + height) || 

		(x_player_end >= xToCheck && x_player_end <= xToCheck + width) && (y_player >= yToCheck && y_player <= yToCheck + height)|| 

		(x_player_end >= xToCheck && x_player_end <= xToCheck + width) && (y_player_end >= yToCheck && y_player_end <= yToCheck + height)|| 

		(x_player >= xToCheck && x_player <= xToCheck + width) && (y_player_end >= yToCheck && y_player_end <= yToCheck + height))

        {

		

			if(((this.world.levelNumber == 3)||(this.world.levelNumber==7)) && (this.type == 2))

				this.world.doubleFine = true;

			if(VehicleSprite.manholeVariant == 0 && this.world.levelNumber == 2 && this.type == 3)

				this.world.doubleFine = true;

			if(VehicleSprite.ambulanceVariant == 0 && this.world.levelNumber == 9&& this.type == 3)

				this.world.doubleFine = true;

			this.world.collided = true;



			this.world.speed = 0;

			// Below collision.

			this.world.crashState = 4;

        }



        return true;

    }


	/**
	 * Moves a type 3 to 5 object back to a spawn slot once it is past x -80 and its carActive slot
	 * is set. It clears that slot, so it acts once per activation. Returns false if the body
	 * throws.
	 */
	public boolean spawnFromLane(int laneIndex, int carType, int carType2)
	{
		boolean n = true;
		try
		{
			if (this.world.carActive[laneIndex] && (posX < -80))
			{
				this.respawnCount++;
				this.world.carActive[laneIndex] = false;
				// The random remainder picks a row from RaceCanvas.carSpawnPositions: slot 1, 3 or
				// 5 normally, slot 6, 6 or 7 on level 5. Slot 0 always supplies x.
				int rval = Math.abs(this.world.random.nextInt()) % 3;				
				int spawnIndex;
				if(this.world.levelNumber == 5)
				{
					if (rval == 0)
						spawnIndex = 6;
					else if (rval == 1)
						spawnIndex = 6;
                    else if (rval == 2)
						spawnIndex = 7;
					else
						spawnIndex = 1;
				}				
				else{
				if (rval == 0)
						spawnIndex = 1;
					else if (rval == 1)
						spawnIndex = 3;
					else if (rval == 2)
						spawnIndex = 5;
					else
						spawnIndex = 1;
				}
                    // On level 5, only reposition every third time.
            if(this.world.levelNumber == 5)
            {
            // With respawnCount 1 and 2 the object stays put. At 3, 6 and so on it moves, though
            // carActive is cleared each time.
            if ((this.respawnCount % 3) == 0)
            {
                    posX = RaceCanvas.carSpawnPositions[0];
                    posY = RaceCanvas.carSpawnPositions[spawnIndex];
            }
        }
            else
            {
                    posX = RaceCanvas.carSpawnPositions[0];
                    posY = RaceCanvas.carSpawnPositions[spawnIndex];
            }
			}
		} catch (Exception ex)
		{
			n = false;
		}
		return n;
	}
}
