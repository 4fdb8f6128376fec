/*
 * Animates and draws a turn-warning arrow beside the track during a race. Each draw call may
 * advance a frame counter, which picks one of four images and grows the offsets so the arrow
 * slides outward and down. When the counter reaches 1, the upcoming scene type decides which side
 * the arrow is on. All inputs come from the game's shared race state.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ArrowTurnRenderer {

	ClassicRacer_N240_320 game;

	int frame;

	int offsetX;

	int offsetY;

	int turnDirection;

	boolean turnActive;

	static Image arrowFrame1;

	static Image arrowFrame2;

	static Image arrowFrame3;

	static Image arrowFrame4;

	Image currentFrame;

	ArrowTurnRenderer(ClassicRacer_N240_320 midlet) {
		game = midlet;
		// Starting at 24 puts the counter on the last case, so the first advance takes it past 24.
		// There no case matches, and the image and offsets stay unchanged.
		frame = 24;
		try {
			arrowFrame1 = Image.createImage("/arrowturn/1.png");
			arrowFrame2 = Image.createImage("/arrowturn/2.png");
			arrowFrame3 = Image.createImage("/arrowturn/3.png");
			arrowFrame4 = Image.createImage("/arrowturn/4.png");
		} catch (Exception ex) {
		}
		currentFrame = arrowFrame1;
	}

	public void draw(
		Graphics graphics
		) {
	
		DirectGraphics dg = DirectUtils.getDirectGraphics(graphics);
		// The counter advances only while running and not coasting. With no banner shown, it
		// advances only on even frameCount values, which halves the rate.
		if (game.raceState.running && !game.raceState.coasting
				&& (game.raceState.bannerShown || (!game.raceState.bannerShown) && game.raceState.frameCount % 2 == 0)) {
			// Boost doubles both the counter step and every offset increment.
			if(game.raceState.boost){
			frame+=2;
			} else {
				frame++;
			}
			switch (frame) {
			case 0:
			case 1:
			case 2:
				// The side is fixed only when the counter lands exactly on 1 and curY / 5 is at
				// least 24, for example curY 120. A scene type other than 1 or 2 keeps the earlier
				// direction but still activates the arrow.
				if (frame == 1 && game.raceState.curY / 5>=24) {
					if (game.raceState.sceneTypes[game.raceState.bestTick] == 1) {
						turnDirection = 1;
					} else if (game.raceState.sceneTypes[game.raceState.bestTick] == 2) {
						turnDirection = 2;
					}
					turnActive = true;
				   }
				 currentFrame=arrowFrame1;
				if (game.raceState.boost){
					offsetX +=4;
					offsetY +=4;
				} else {
					offsetX +=2;
					offsetY +=2;
				}
				
				break;
			case 3:
			case 4:
			case 5:
				currentFrame=arrowFrame2;
				if (game.raceState.boost){
					offsetX +=8;
					offsetY +=8;
				} else {
					offsetX +=4;
					offsetY +=4;
				}
				
				break;
			case 6:
			case 7:
			case 8:
				currentFrame=arrowFrame3;
				if (game.raceState.boost){
					offsetX +=16;
					offsetY +=16;
				} else {
					offsetX +=8;
					offsetY +=8;
				}
			
				break;
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
				// From 9 to 24 the last image holds while offsets grow by 10 per advance, so 16
				// advances add 160 without boost.
				currentFrame=arrowFrame4;
				if (game.raceState.boost){
					offsetX +=20;
					offsetY +=20;
				} else {
				offsetX +=10;
				offsetY +=10;
				}
				break;
			}
		}
		// Once active, the arrow is drawn on every call with the last image and offsets, even when
		// the counter did not advance.
		if (turnActive) {
			switch (turnDirection) {
			case 1:
				if(game.raceState.cameraMode == 0){
				// The left arrow is mirrored and placed one and a half image widths left of the
				// track edge, moving further left with offsetX.
				dg.drawImage(currentFrame,
						game.raceState.screenWidth / 2 - game.raceState.trackWidth / 2 - 3 * currentFrame.getWidth() / 2
								- offsetX+game.raceState.shiftX, game.raceState.baseY - 12 + offsetY, Graphics.TOP
								| Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
				} else {
					dg.drawImage(currentFrame,
							game.raceState.screenWidth / 2 - game.raceState.trackWidth / 2 - 3 * currentFrame.getWidth() / 2
									+ game.raceState.cameraX+game.raceState.extraOffsetX - offsetX+game.raceState.shiftX, game.raceState.baseY - 12 + offsetY,
									Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
					}
				break;
			case 2:
				if(game.raceState.cameraMode == 0){
					// The right arrow sits a quarter image width past the right edge and moves
					// right with offsetX. Non-zero camera modes also add cameraX and extraOffsetX.
					graphics.drawImage(currentFrame, game.raceState.screenWidth / 2 + game.raceState.trackWidth / 2
							+ currentFrame.getWidth() / 4 + offsetX+game.raceState.shiftX, game.raceState.baseY - 12 + offsetY, Graphics.TOP
							| Graphics.LEFT);
					} else {
							graphics.drawImage(currentFrame, game.raceState.screenWidth / 2 + game.raceState.trackWidth / 2
							+ game.raceState.cameraX+game.raceState.extraOffsetX + currentFrame.getWidth() / 4 + offsetX+game.raceState.shiftX, game.raceState.baseY - 12 + offsetY, Graphics.TOP
							| Graphics.LEFT);
					}
			}

		}
	}

}
