/*
 * Draws one opponent car as a clipped strip of a sprite sheet and moves it sideways on the track,
 * reading and partly writing the shared data in game.raceState. initCar picks seven sheets and
 * their per-row size tables from this car's carType together with the race's carType. handleKey
 * picks one sheet when its keyCode value matches the current steer band, steps frameIndex with
 * updateFrame and may nudge lateralPos with applyDrift. drawCar clamps the car inside the track
 * bounds and paints it, and checkSideHits tests it against the player box and writes centerX and
 * currentIndex back into raceState. The clamp flags that drawCar sets decide whether the next
 * handleKey call applies drift.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CarSprite {
   
	/**
	 * Owner of the shared raceState; every positioning and collision step reads it, and
	 * checkSideHits also writes to it.
	 */
	ClassicRacer_N240_320 game;

	/**
	 * Fixed at 240 by 320 by the constructor and initCar; drawCar uses them for the track centre
	 * and to restore the full-screen clip.
	 */
	int screenWidth;
	int screenHeight;    
	int laneOffset;

	/**
	 * Geometry of the frame now shown: drawY is the top of the clip on screen, clipWidth and
	 * clipHeight are its size, and drawOffsetY is how far the sheet is raised so the chosen row
	 * lands at drawY.
	 */
	int drawY;
	int clipWidth;
	int clipHeight;
	int drawOffsetY;    
	
	/**
	 * Each width/height/offset triple describes the rows of one sheet and is indexed by
	 * frameIndex. initCar replaces these five-slot arrays with three-slot ones. Each offset is the
	 * running sum of the heights above it; for example, heights 52 and 51 give offsets 0, 52 and
	 * 103.
	 */
	int[] leftWidths = new int[5];
	int[] leftHeights = new int[5];
	int[] leftOffsets = new int[5];
	
	int[] leftTurnWidths = new int[5];
	int[] leftTurnHeights = new int[5];
	int[] leftTurnOffsets = new int[5];
	
	int[] softLeftWidths = new int[5];
	int[] softLeftHeights = new int[5];
	int[] softLeftOffsets = new int[5];
	
	int[] straightWidths = new int[5];
	int[] straightHeights = new int[5];
	int[] straightOffsets = new int[5];
	
	int[] softRightWidths = new int[5];
	int[] softRightHeights = new int[5];
	int[] softRightOffsets = new int[5];
	
	int[] rightTurnWidths = new int[5];
	int[] rightTurnHeights = new int[5];
	int[] rightTurnOffsets = new int[5];
	
	int[] rightWidths = new int[5];
	int[] rightHeights = new int[5];
	int[] rightOffsets = new int[5];
	
	/**
	 * steer selects which sheet handleKey may show. lateralPos collects drift and clamp
	 * corrections, and steerShift moves 15 per side hit. All of these, with startPos and the body
	 * offsets, add up to the x used for drawing and hit tests.
	 */
	int steer;
	int bodyOffsetX;
	int bodyOffsetY;	
	int frameSet;    
	int lateralPos;    
	int steerShift;
	int tilt;
	int carType;    
	int startPos;
	int spinOffset;    
	/**
	 * Row of the current sheet, kept within 0..2 by updateFrame; it starts at 2.
	 */
	int frameIndex;
	int keyCode;
	
	boolean visible;
	boolean active;
	/**
	 * Set by checkSideHits; after it returns, at most one of the two is true.
	 */
	boolean hitLeft;
	boolean hitRight;
	/**
	 * Set by drawCar when it has pushed the car back inside a track edge; while either is true,
	 * handleKey skips applyDrift.
	 */
	boolean clampedLeft;
	boolean clampedRight;

	Image currentImage;

	/**
	 * Seven sheets loaded by initCar, matched in order to the seven branches of handleKey.
	 */
	Image frame1;
	Image frame2;
	Image frame3;
	Image frame4;
	Image frame5;
	Image frame6;
	Image frame7;
	
	/**
	 * Only stores the setup and loads no images; initCar loads the sheets and tables, so it has to
	 * run before the car is drawn.
	 */
	CarSprite(ClassicRacer_N240_320 game, int carType, int startPos, int steer) {
		this.game = game;
		this.carType = carType;
		this.startPos = startPos;
		this.steer = steer;
		this.frameIndex = 2;
		this.screenWidth = 240; 
		this.screenHeight = 320;
		this.visible = true;
	}

	/**
	 * Each branch pairs one keyCode value with a two-wide steer band (48 with -2..-1, 42 with
	 * 0..1, and so on down to 0 with 10..11) and takes that band's sheet and tables.
	 */
	public void handleKey(Graphics g, int keyCode) {

		if (keyCode == 48 && steer >= -2 && steer < 0) {
			this.keyCode = keyCode;
			// drawY hangs below the shared baseY by the keyCode value itself; the later bands
			// subtract 10, so keyCode 34 gives baseY + 24.
			this.drawY = game.raceState.baseY + keyCode;   
			this.frameSet = 1;
			currentImage = frame1;
			// updateFrame has to run before the table reads below, because frameIndex picks the
			// row.
			updateFrame();
			clipWidth = leftWidths[frameIndex];
			clipHeight = leftHeights[frameIndex];
			drawOffsetY = leftOffsets[frameIndex];
			
			// Drift is skipped while drawCar has the car pinned against a track edge.
			if (!clampedLeft && !clampedRight) {
				applyDrift();
			}
			
		} else if (keyCode == 42 && steer >= 0 && steer < 2) {
			this.keyCode = keyCode;
			this.drawY = game.raceState.baseY + keyCode; 
			this.frameSet = 1;
			currentImage = frame2;
			updateFrame();
			clipWidth = leftTurnWidths[frameIndex];
			clipHeight = leftTurnHeights[frameIndex];
			drawOffsetY = leftTurnOffsets[frameIndex];
			
			if (!clampedLeft && !clampedRight) {
				applyDrift();
			}	
			
		} else if (keyCode == 34 && steer >= 2 && steer < 4) {
			this.keyCode = keyCode;
			this.drawY = game.raceState.baseY + keyCode - 10;   
			this.frameSet = 2;
			currentImage = frame3;
			updateFrame();
			clipWidth = softLeftWidths[frameIndex];
			clipHeight = softLeftHeights[frameIndex];
			drawOffsetY = softLeftOffsets[frameIndex];
			
			if (!clampedLeft && !clampedRight) {
				applyDrift();
			}	
			
		} else if (keyCode == 30 && steer >= 4 && steer < 6) {
			this.keyCode = keyCode;
			this.drawY = game.raceState.baseY + keyCode - 10;   
			this.frameSet = 3;
			currentImage = frame4;
			updateFrame();
			clipWidth = straightWidths[frameIndex];
			clipHeight = straightHeights[frameIndex];
			drawOffsetY = straightOffsets[frameIndex];
			
			if (!clampedLeft && !clampedRight) {
				applyDrift();
			}	
			
		} else if (keyCode == 20 && steer >= 6 && steer < 8) {
			this.keyCode = keyCode;
			this.drawY = game.raceState.baseY + keyCode - 10;   
			this.frameSet = 4;
			currentImage = frame5;
			updateFrame();
			clipWidth = softRightWidths[frameIndex];
			clipHeight = softRightHeights[frameIndex];
			drawOffsetY = softRightOffsets[frameIndex];
			
			if (!clampedLeft && !clampedRight) {
				applyDrift();
			}	
			
		} else if (keyCode == 12 && steer >= 8 && steer < 10) {
			this.keyCode = keyCode;
			this.drawY = game.raceState.baseY + keyCode - 10;   
			this.frameSet = 5;
			currentImage = frame6;
			updateFrame();
			clipWidth = rightTurnWidths[frameIndex];
			clipHeight = rightTurnHeights[frameIndex];
			drawOffsetY = rightTurnOffsets[frameIndex];
			
			if (!clampedLeft && !clampedRight) {
				applyDrift();
			}			
		} else if (keyCode == 0 && steer >= 10 && steer < 12) {
			this.keyCode = keyCode;
			this.drawY = game.raceState.baseY + keyCode - 10;   
			this.frameSet = 6;
			currentImage = frame7;
			updateFrame();
			clipWidth = rightWidths[frameIndex];
			clipHeight = rightHeights[frameIndex];
			drawOffsetY = rightOffsets[frameIndex];
			
			if (!clampedLeft && !clampedRight) {
				applyDrift();
			}
		} else if (steer < -2 || steer >= 12) {
			this.frameSet = 0;
			this.steerShift = 0;
		}
	}
	
	/**
	 * Moves frameIndex one step per call toward a target chosen by the scene type at bestTick: 1
	 * for type 0, 2 for type 2, 0 for any other type. For example, from 0 with type 2 it goes to
	 * 1, then to 2, and then stays.
	 */
	public void updateFrame() {
		if (game.raceState.sceneTypes[game.raceState.bestTick] == 0) {
			if (frameIndex < 1) {
				frameIndex++;
			} else {
				if (frameIndex > 1) {
					frameIndex--;
				} else {
					frameIndex = 1;
				}
			}
		} else {
			if (game.raceState.sceneTypes[game.raceState.bestTick] == 2) {
				if (frameIndex < 2) {
					frameIndex++;
				} else {
					frameIndex = 2;
				}
			} else {
				if (frameIndex > 0) {
					frameIndex--;
				} else {
					frameIndex = 0;
				}
			}
		}

	}
	
	/**
	 * Scene type 1 moves lateralPos up by one, type 2 moves it down by one, and any other type
	 * pulls it one step back toward 0.
	 */
	public void applyDrift() {
		if (game.raceState.sceneTypes[game.raceState.bestTick] == 1) {
			lateralPos++;
		} else {
			if (game.raceState.sceneTypes[game.raceState.bestTick] == 2) {
				lateralPos--;
			} else {
				if (lateralPos > 0) {
					lateralPos--;
				} else {
					if (lateralPos < 0) {
						lateralPos++;
					}
				}
			}
		}

		// After the race starts, a random roll adds -1, 0 or +1 on top, so one call moves
		// lateralPos by at most 2. Math.abs maps the negative remainders -1 and -2 to 1 and 2.
		if (game.raceState.raceStarted) {
			int roll = Math.abs(game.raceState.random.nextInt() % 3);
			if (roll == 1) {
				lateralPos++;
			} else {
				if (roll == 2) {
					lateralPos--;
				}
			}
		}

		
	}
	
	/**
	 * Splits the car into two halves, each clipWidth/2 wide, and tests them against the player box
	 * at baseY + 40 + bobOffset, of height curHeights[currentIndex]. The left half is compared
	 * with the box that starts at the screen centre, the right half with the box that ends there.
	 */
	public void checkSideHits(Graphics g) {
		this.hitLeft = this.overlaps(g, 30+bodyOffsetX + bodyOffsetY + game.raceState.shiftX + lateralPos + steerShift + startPos, drawY, game.raceState.screenWidth / 2, game.raceState.baseY + 40 + game.raceState.bobOffset, clipWidth / 2, clipHeight, game.raceState.carSize / 2, game.raceState.curHeights[game.raceState.currentIndex]);
		if (this.hitLeft) {
			// With carSize 40 this sets centerX to 120 + 20 - 5 = 135.
			game.raceState.centerX = screenWidth / 2 + game.raceState.carSize / 2 - 5;
		} else {
			this.hitLeft = false;
		}

		// The right half is tested only when the left half missed.
		if (!this.hitLeft) {
			this.hitRight = this.overlaps(g, 30+bodyOffsetX + bodyOffsetY + game.raceState.shiftX + lateralPos + steerShift + startPos + clipWidth / 2, drawY, game.raceState.screenWidth / 2 - game.raceState.carSize / 2, game.raceState.baseY + 40 + game.raceState.bobOffset, clipWidth / 2, clipHeight, game.raceState.carSize / 2, game.raceState.curHeights[game.raceState.currentIndex]);
			if (this.hitRight) {
				game.raceState.centerX = screenWidth / 2 - game.raceState.carSize / 2 + 5;
			}
		} else {
			this.hitRight = false;
		}

		//Check which side has hit, and adjust the sprite.
		if (this.hitLeft) {
			// currentIndex goes up on a left hit and down on a right hit, but never past 2 or
			// below 0. steerShift moves the car's x by 15 for each hit and keeps adding up until
			// handleKey resets it.
			if (game.raceState.currentIndex < 2) {
				game.raceState.currentIndex++;
			}

			this.steerShift = this.steerShift + 15;
		} else {
			if (this.hitRight) {
				if (game.raceState.currentIndex > 0) {
					game.raceState.currentIndex--;
				}

				this.steerShift = this.steerShift - 15;
			}
		}

	}
	
	/**
	 * The car's x is 30 + bodyOffsetX + bodyOffsetY + shiftX + lateralPos + steerShift + startPos.
	 * lateralPos is corrected first so x stays between two bounds that both widen with keyCode,
	 * and then the sheet is painted through a clip the size of one frame.
	 */
	public void drawCar(Graphics g) {
		
		// Left bound: with trackWidth 200, shiftX 0 and keyCode 20 it is 120 - 100 - 21 - 1 = -2,
		// so a car at x = -10 gets lateralPos += 8 and lands exactly on the bound.
		if (30+bodyOffsetX + bodyOffsetY + game.raceState.shiftX + lateralPos + steerShift + startPos < screenWidth / 2 - game.raceState.trackWidth / 2 + game.raceState.shiftX - 21 * keyCode / 20 - 1) {
			int adjustment = screenWidth / 2 - game.raceState.trackWidth / 2 + game.raceState.shiftX - 21 * keyCode / 20 - 1 - (30+bodyOffsetX + bodyOffsetY + game.raceState.shiftX + lateralPos + steerShift + startPos);
			lateralPos += adjustment;
			this.clampedLeft = true;
		} else if (30+bodyOffsetX + bodyOffsetY + game.raceState.shiftX + lateralPos + steerShift + startPos + clipWidth > screenWidth / 2 + keyCode + game.raceState.trackWidth / 2 + game.raceState.shiftX - keyCode / 10) {
			int adjustment = 30+bodyOffsetX + bodyOffsetY + game.raceState.shiftX + lateralPos + steerShift + startPos + clipWidth - (screenWidth / 2 + keyCode + game.raceState.trackWidth / 2 + game.raceState.shiftX - keyCode / 10);
			lateralPos -= adjustment;
			this.clampedRight = true;
		} else {
			// Both flags are cleared only when the car sits inside both bounds.
			this.clampedLeft = false;
			this.clampedRight = false;
		}
		
		// The clip limits drawing to one row. The sheet is centred on the clip's middle and raised
		// by drawOffsetY so that row lines up with drawY.
		g.setClip(30+bodyOffsetX + bodyOffsetY + game.raceState.shiftX + lateralPos + steerShift + startPos, drawY, clipWidth, clipHeight);
		g.drawImage(currentImage, 30+bodyOffsetX + bodyOffsetY + game.raceState.shiftX + lateralPos + steerShift + startPos + clipWidth / 2, drawY - drawOffsetY, Graphics.TOP | Graphics.HCENTER);
		// Restores the full-screen clip so later drawing is not cut to this car.
		g.setClip(0, 0, screenWidth, screenHeight);
		
	}

	// Tests whether the edges or centres of the two boxes reach into each other.
	public boolean overlaps(Graphics g, int x1, int y1, int x2, int y2, int w1, int h1, int w2, int h2) {
		boolean hit = false;
		// The edge of box 1 given by x1 + w1 lies within box 2's x span, and box 1's vertical
		// midpoint lies in the upper half of box 2 (y2 to y2 + h2/2).
		if (x1 + w1 >= x2 && x1 + w1 <= x2 + w2 && y1 + h1 / 2 >= y2 && y1 + h1 / 2 <= y2 + h2 / 2) {
			hit = true;
		} else {
			// The same test with the boxes swapped.
			if (x2 + w2 >= x1 && x2 + w2 <= x1 + w1 && y2 + h2 / 2 >= y1 && y2 + h2 / 2 <= y1 + h1 / 2) {
				hit = true;
			} else {
				// The horizontal centre of box 1 inside box 2, then the centre of box 2 inside box
				// 1, both with the same vertical rule.
				if (x1 + w1 / 2 >= x2 && x1 + w1 / 2 <= x2 + w2 && y1 + h1 / 2 >= y2 && y1 + h1 / 2 <= y2 + h2 / 2) {
					hit = true;
				} else {
					if (x2 + w2 / 2 >= x1 && x2 + w2 / 2 <= x1 + w1 && y2 + h2 / 2 >= y1 && y2 + h2 / 2 <= y1 + h1 / 2) {
						hit = true;
					}
				}
			}
		}

		return hit;
		
	}
	
	/**
	 * Resets motion and collision state, then loads sheets by pairing: carType 1 or 3 uses /car2
	 * for race type 1 or 3 and /car1 for race type 2, and carType 2 uses /car3 for race type 1 or
	 * 2 and /car1 for race type 3. Any other pairing loads nothing and leaves the earlier images
	 * and tables in place.
	 */
	public void initCar(int carType, int startPos, int steer) {

		
		this.carType = carType;
		this.startPos = startPos;
		this.steer = steer;
		this.screenWidth = 240;
		this.screenHeight = 320;
		this.laneOffset = 0;
		this.drawOffsetY = 0;
		this.bodyOffsetX = 0;
		this.bodyOffsetY = 0;
		this.frameSet = 0;
		this.lateralPos = 0;
		this.steerShift = 0;
		this.tilt = 0;
		this.spinOffset = 0;
		this.visible = true;
		this.active = false;
		this.hitLeft = false;
		this.hitRight = false;
		this.clampedLeft = false;
		this.clampedRight = false;
		// This still holds the previous frame1, if there was one; it is set again after loading.
		this.currentImage = frame1;
    	// A failed createImage jumps to the empty catch. Sheets loaded before it stay, later ones
    	// and the tables keep their old values, and currentImage is not refreshed.
    	try {
  		  if (carType == 1) {
  			  if(game.raceState.carType == 1 || game.raceState.carType == 3)
  			  {
				frame1 = Image.createImage("/car2/blue_spr2.png");
				frame2 = Image.createImage("/car2/blue_spr3.png");
				frame3 = Image.createImage("/car2/blue_spr4.png");
				frame4 = Image.createImage("/car2/blue_spr5.png");
				frame5 = Image.createImage("/car2/blue_spr6.png");
				frame6 = Image.createImage("/car2/blue_spr7.png");
				frame7 = Image.createImage("/car2/blue_spr8.png");	
				// Three entries each, matching frameIndex's range of 0..2.
				leftWidths = new int []{75, 70, 75};
				leftHeights = new int []{52, 51, 52};
				leftOffsets = new int []{0, 52, 103};
				leftTurnWidths = new int []{67, 62, 67};
				leftTurnHeights = new int []{46, 46, 46};
				leftTurnOffsets = new int []{0, 46, 92};
				softLeftWidths = new int []{57, 55, 57};
				softLeftHeights = new int []{41, 40, 41};
				softLeftOffsets = new int []{0, 41, 81};
				straightWidths = new int []{49, 47, 49};
				straightHeights = new int []{35, 34, 35};
				straightOffsets = new int []{0, 35, 69};
				softRightWidths = new int []{41, 39, 41};
				softRightHeights = new int []{29, 29, 29};
				softRightOffsets = new int []{0, 29, 58};
				rightTurnWidths = new int []{33, 31, 33};
				rightTurnHeights = new int []{23, 23, 23};
				rightTurnOffsets = new int []{0, 23, 46};
				rightWidths = new int []{24, 23, 24};
				rightHeights = new int []{17, 17, 17};
				rightOffsets = new int []{0, 17, 34};
  			  }else if(game.raceState.carType == 2)
  			  {
				frame1 = Image.createImage("/car1/red_spr2.png");
				frame2 = Image.createImage("/car1/red_spr3.png");
				frame3 = Image.createImage("/car1/red_spr4.png");
				frame4 = Image.createImage("/car1/red_spr5.png");
				frame5 = Image.createImage("/car1/red_spr6.png");
				frame6 = Image.createImage("/car1/red_spr7.png");
				frame7 = Image.createImage("/car1/red_spr8.png");	
				leftWidths = new int []{70, 55, 70};
				leftHeights = new int []{48, 46, 48};
				leftOffsets = new int []{0, 48, 94};
				leftTurnWidths = new int []{62, 49, 62};
				leftTurnHeights = new int []{42, 41, 42};
				leftTurnOffsets = new int []{0, 42, 83};
				softLeftWidths = new int []{55, 43, 55};
				softLeftHeights = new int []{37, 36, 37};
				softLeftOffsets = new int []{0, 37, 73};
				straightWidths = new int []{47, 37, 47};
				straightHeights = new int []{32, 31, 32};
				straightOffsets = new int []{0, 32, 63};
				softRightWidths = new int []{39, 31, 39};
				softRightHeights = new int []{27, 26, 27};
				softRightOffsets = new int []{0, 27, 53};
				rightTurnWidths = new int []{31, 24, 31};
				rightTurnHeights = new int []{21, 21, 21};
				rightTurnOffsets = new int []{0, 21, 42};
				rightWidths = new int []{23, 18, 23};
				rightHeights = new int []{16, 16, 16};
				rightOffsets = new int []{0, 16, 32};
  			  }
		  }else if (carType == 2) {
			  if(game.raceState.carType == 1 || game.raceState.carType == 2)
			  {
				frame1 = Image.createImage("/car3/mag_spr1.png");
				frame2 = Image.createImage("/car3/mag_spr2.png");
				frame3 = Image.createImage("/car3/mag_spr3.png");
				frame4 = Image.createImage("/car3/mag_spr4.png");
				frame5 = Image.createImage("/car3/mag_spr5.png");
				frame6 = Image.createImage("/car3/mag_spr6.png");
				frame7 = Image.createImage("/car3/mag_spr7.png");
				leftWidths = new int []{86, 75, 86};
				leftHeights = new int []{60, 63, 60};
				leftOffsets = new int []{0, 60, 123};
				leftTurnWidths = new int []{66, 57, 66};
				leftTurnHeights = new int []{46, 48, 46};
				leftTurnOffsets = new int []{0, 46, 94};
				softLeftWidths = new int []{59, 52, 59};
				softLeftHeights = new int []{41, 44, 41};
				softLeftOffsets = new int []{0, 41, 85};
				straightWidths = new int []{53, 40, 53};
				straightHeights = new int []{37, 33, 37};
				straightOffsets = new int []{0, 37, 70};
				softRightWidths = new int []{46, 36, 46};
				softRightHeights = new int []{32, 30, 32};
				softRightOffsets = new int []{0, 32, 62};
				rightTurnWidths = new int []{40, 28, 40};
				rightTurnHeights = new int []{28, 23, 28};
				rightTurnOffsets = new int []{0, 28, 51};
				rightWidths = new int []{33, 24, 33};
				rightHeights = new int []{23, 20, 23};
				rightOffsets = new int []{0, 23, 43};
			  }else if (game.raceState.carType == 3)
			  {
					frame1 = Image.createImage("/car1/red_spr2.png");
					frame2 = Image.createImage("/car1/red_spr3.png");
					frame3 = Image.createImage("/car1/red_spr4.png");
					frame4 = Image.createImage("/car1/red_spr5.png");
					frame5 = Image.createImage("/car1/red_spr6.png");
					frame6 = Image.createImage("/car1/red_spr7.png");
					frame7 = Image.createImage("/car1/red_spr8.png");	
					leftWidths = new int []{70, 55, 70};
					leftHeights = new int []{48, 46, 48};
					leftOffsets = new int []{0, 48, 94};
					leftTurnWidths = new int []{62, 49, 62};
					leftTurnHeights = new int []{42, 41, 42};
					leftTurnOffsets = new int []{0, 42, 83};
					softLeftWidths = new int []{55, 43, 55};
					softLeftHeights = new int []{37, 36, 37};
					softLeftOffsets = new int []{0, 37, 73};
					straightWidths = new int []{47, 37, 47};
					straightHeights = new int []{32, 31, 32};
					straightOffsets = new int []{0, 32, 63};
					softRightWidths = new int []{39, 31, 39};
					softRightHeights = new int []{27, 26, 27};
					softRightOffsets = new int []{0, 27, 53};
					rightTurnWidths = new int []{31, 24, 31};
					rightTurnHeights = new int []{21, 21, 21};
					rightTurnOffsets = new int []{0, 21, 42};
					rightWidths = new int []{23, 18, 23};
					rightHeights = new int []{16, 16, 16};
					rightOffsets = new int []{0, 16, 32};
			  }
		  }else if (carType == 3) {
	  			  if(game.raceState.carType == 1 || game.raceState.carType == 3)
	  			  {
					frame1 = Image.createImage("/car2/blue_spr2.png");
					frame2 = Image.createImage("/car2/blue_spr3.png");
					frame3 = Image.createImage("/car2/blue_spr4.png");
					frame4 = Image.createImage("/car2/blue_spr5.png");
					frame5 = Image.createImage("/car2/blue_spr6.png");
					frame6 = Image.createImage("/car2/blue_spr7.png");
					frame7 = Image.createImage("/car2/blue_spr8.png");	
					leftWidths = new int []{75, 70, 75};
					leftHeights = new int []{52, 51, 52};
					leftOffsets = new int []{0, 52, 103};
					leftTurnWidths = new int []{67, 62, 67};
					leftTurnHeights = new int []{46, 46, 46};
					leftTurnOffsets = new int []{0, 46, 92};
					softLeftWidths = new int []{57, 55, 57};
					softLeftHeights = new int []{41, 40, 41};
					softLeftOffsets = new int []{0, 41, 81};
					straightWidths = new int []{49, 47, 49};
					straightHeights = new int []{35, 34, 35};
					straightOffsets = new int []{0, 35, 69};
					softRightWidths = new int []{41, 39, 41};
					softRightHeights = new int []{29, 29, 29};
					softRightOffsets = new int []{0, 29, 58};
					rightTurnWidths = new int []{33, 31, 33};
					rightTurnHeights = new int []{23, 23, 23};
					rightTurnOffsets = new int []{0, 23, 46};
					rightWidths = new int []{24, 23, 24};
					rightHeights = new int []{17, 17, 17};
					rightOffsets = new int []{0, 17, 34};
	  			  }else if(game.raceState.carType == 2)
	  			  {
					frame1 = Image.createImage("/car1/red_spr2.png");
					frame2 = Image.createImage("/car1/red_spr3.png");
					frame3 = Image.createImage("/car1/red_spr4.png");
					frame4 = Image.createImage("/car1/red_spr5.png");
					frame5 = Image.createImage("/car1/red_spr6.png");
					frame6 = Image.createImage("/car1/red_spr7.png");
					frame7 = Image.createImage("/car1/red_spr8.png");	
					leftWidths = new int []{70, 55, 70};
					leftHeights = new int []{48, 46, 48};
					leftOffsets = new int []{0, 48, 94};
					leftTurnWidths = new int []{62, 49, 62};
					leftTurnHeights = new int []{42, 41, 42};
					leftTurnOffsets = new int []{0, 42, 83};
					softLeftWidths = new int []{55, 43, 55};
					softLeftHeights = new int []{37, 36, 37};
					softLeftOffsets = new int []{0, 37, 73};
					straightWidths = new int []{47, 37, 47};
					straightHeights = new int []{32, 31, 32};
					straightOffsets = new int []{0, 32, 63};
					softRightWidths = new int []{39, 31, 39};
					softRightHeights = new int []{27, 26, 27};
					softRightOffsets = new int []{0, 27, 53};
					rightTurnWidths = new int []{31, 24, 31};
					rightTurnHeights = new int []{21, 21, 21};
					rightTurnOffsets = new int []{0, 21, 42};
					rightWidths = new int []{23, 18, 23};
					rightHeights = new int []{16, 16, 16};
					rightOffsets = new int []{0, 16, 32};
	  			  }       	  
		  }
		// Reached only when every load above succeeded.
		this.currentImage = frame1;

    	}
    	catch (Exception ex) {
    	}

	}
}
