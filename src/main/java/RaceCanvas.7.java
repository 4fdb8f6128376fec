import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class RaceCanvas extends FullCanvas implements Runnable {

	//GAME MANAGER
	ClassicRacer_N240_320 game;

	int screenWidth;
	int frame = 0;
	boolean finished = false;

	int layout;

	int effectFrames;
	int counter;

	//CAMERA
	int cameraMode;

	int frameCount;

	int cameraX;
	int baseY;

	//ROAD
	int roadWidth;
	int carIndex;
	int roadXOffset;

	int startX;
	int endX;

	int flag;

	int cameraOffsetX;

	int posX;
	int posY;

	int bannerTimer;
	int flashTimer;
	int itemDelay;
	int playerState;

	int score;

	int nitroBadge;

	int centerX;

	//EXHAUST
	int exhaustFrame;
	//SMOKE
	int smokeFrame;

	int shakeX2;

	int[] sideObjectX = new int[10];
	int[] sideObjectY = new int[10];

	int labelX;
	int labelY;

	int badgeX;
	int badgeY;

	//ENEMY RACER
	int carState1;
	int racerPhase1;
	int enemyX;
	int distance;

	int carState2;
	int racerPhase2;
	int carX;
	int travel;

	int carState3;
	int racerX3;
	int travel3;

	int carState4;
	int racerX4;
	int travel4;

	int curRoad;

	int shakeX;

	int[] sideCarState = new int[1];
	int[] sideCarX = new int[1];
	int[] sideCarTravel = new int[1];

	int[] carWidths = new int[3];
	int[] carHeights = new int[3];

	boolean canAccelerate;
	boolean crashedLeft;
	boolean crashedRight;
	boolean slowed;
	boolean nitro;
	boolean bonusTaken;
	boolean bonusActive;
	boolean bonusPending;
	boolean enemyCollision1;
	boolean enemyCollision2;
	boolean enemyCollision3;
	boolean enemyCollision4;
	boolean enemyCollision5;
	boolean[] sideCarCollision = new boolean[1];

	String motion = "";
	String labelSide = "";
	String badgeSide = "";
	String enemyMotion1 = "";
	String enemyMotion2 = "";
	String enemyMotion3 = "";
	String enemyMotion4 = "";
	String[] objectSides = new String[10];
	String[] sideCarMotion = new String[1];

	Image logo;
	Image logoOriginal;
	Image bonusImage;
	Image bonusFrame1;
	Image bonusFrame2;
	Image bonusFrame3;

	Image exhaustImage1;
	Image exhaustImage2;
	Image exhaustImage3;
	Image exhaustImage4;
	Image exhaustImage5;
	Image smokeImage1;
	Image smokeImage2;

	Image[] sideObjects = new Image[10];
	Image labelImage;
	Image badgeImage;

	Image racerImage1;
	Image racer1Left1;
	Image racer1Left2;
	Image racer1Left3;
	Image racer1Left4;
	Image racer1Left5;
	Image racer1Left6;
	Image racer1Right1;
	Image racer1Right2;
	Image racer1Right3;
	Image racer1Right4;
	Image racer1Right5;
	Image racer1Right6;

	Image racerImage2;
	Image racer2Left1;
	Image racer2Left2;
	Image racer2Left3;
	Image racer2Left4;
	Image racer2Left5;
	Image racer2Left6;
	Image racer2Right1;
	Image racer2Right2;
	Image racer2Right3;
	Image racer2Right4;
	Image racer2Right5;
	Image racer2Right6;

	Image[] sideCarImages = new Image[1];
	Image sideCarFrame1;
	Image sideCarFrame2;
	Image sideCarFrame3;
	Image sideCarFrame4;
	Image sideCarFrame5;
	Image sideCarFrame6;

	Image racerImage3;
	Image racer3Right1;
	Image racer3Right2;
	Image racer3Right3;
	Image racer3Right4;
	Image racer3Right5;
	Image racer3Right6;
	Image racer3Left1;
	Image racer3Left2;
	Image racer3Left3;
	Image racer3Left4;
	Image racer3Left5;
	Image racer3Left6;

	Image racerImage4;
	Image racer4Left1;
	Image racer4Left2;
	Image racer4Left3;
	Image racer4Left4;
	Image racer4Left5;
	Image racer4Left6;
	Image racer4Right1;
	Image racer4Right2;
	Image racer4Right3;
	Image racer4Right4;
	Image racer4Right5;
	Image racer4Right6;

	public void updateRacerOne() {
		if (carState1 >= 20) {
			carState1 = 0;
			enemyX = 0;
			distance = 0;
			enemyCollision1 = false;
			racerImage1 = racer1Left1;
			racerPhase1 = 3;
		} else if (nitro && !slowed) {
			carState1 = carState1 + 2;
		} else if (!slowed || (slowed && frameCount % 2 == 0)) {
			carState1++;
		}

		// slide the racer sideways step by step, picking the matching frame
		switch (carState1) {
		case 0:
		case 1:
		case 2:
			if (enemyMotion1 == "left") {
				enemyX -= 2;
				racerImage1 = racer1Left1;
			} else {
				enemyX += 2;
				racerImage1 = racer1Right1;
			}
			distance = distance + 2;
			break;
		case 3:
		case 4:
		case 5:
			if (enemyMotion1 == "left") {
				enemyX -= 3;
				racerImage1 = racer1Left2;
			} else {
				enemyX += 3;
				racerImage1 = racer1Right2;
			}
			distance = distance + 4;
			break;
		case 6:
		case 7:
		case 8:
			if (enemyMotion1 == "left") {
				enemyX -= 4;
				racerImage1 = racer1Left3;
			} else {
				enemyX += 4;
				racerImage1 = racer1Right3;
			}
			distance = distance + 5;
			break;
		case 9:
		case 10:
		case 11:
			if (enemyMotion1 == "left") {
				enemyX -= 5;
				racerImage1 = racer1Left4;
			} else {
				enemyX += 5;
				racerImage1 = racer1Right4;
			}
			distance = distance + 7;
			break;
		case 12:
		case 13:
		case 14:
		case 15:
			if (enemyMotion1 == "left") {
				enemyX -= 6;
				racerImage1 = racer1Left5;
			} else {
				enemyX += 6;
				racerImage1 = racer1Right5;
			}
			distance = distance + 5;
			break;
		case 16:
		case 17:
		case 18:
		case 19:
			if (enemyMotion1 == "left") {
				enemyX -= 7;
				racerImage1 = racer1Left6;
			} else {
				enemyX += 7;
				racerImage1 = racer1Right6;
			}
			distance = distance + 7;
			break;
		}
	}

	public void updateRacerTwo() {
		if (carState2 >= 20) {
			carState2 = 0;
			carX = 0;
			travel = 0;
			enemyCollision2 = false;
			racerImage2 = racer2Left1;
			racerPhase2 = 3;
		} else if (nitro && !slowed) {
			carState2 = carState2 + 2;
		} else if (!slowed || (slowed && frameCount % 2 == 0)) {
			carState2++;
		}

		switch (carState2) {
		case 0:
		case 1:
		case 2:
			if (enemyMotion2 == "left") {
				carX -= 2;
				racerImage2 = racer2Left1;
			} else {
				carX += 2;
				racerImage2 = racer2Right1;
			}
			travel = travel + 2;
			break;
		case 3:
		case 4:
		case 5:
			if (enemyMotion2 == "left") {
				carX -= 3;
				racerImage2 = racer2Left2;
			} else {
				carX += 3;
				racerImage2 = racer2Right2;
			}
			travel = travel + 4;
			break;
		case 6:
		case 7:
		case 8:
			if (enemyMotion2 == "left") {
				carX -= 4;
				racerImage2 = racer2Left3;
			} else {
				carX += 4;
				racerImage2 = racer2Right3;
			}
			travel = travel + 5;
			break;
		case 9:
		case 10:
		case 11:
			if (enemyMotion2 == "left") {
				carX -= 5;
				racerImage2 = racer2Left4;
			} else {
				carX += 5;
				racerImage2 = racer2Right4;
			}
			travel = travel + 7;
			break;
		case 12:
		case 13:
		case 14:
		case 15:
			if (enemyMotion2 == "left") {
				carX -= 6;
				racerImage2 = racer2Left5;
			} else {
				carX += 6;
				racerImage2 = racer2Right5;
			}
			travel = travel + 5;
			break;
		case 16:
		case 17:
		case 18:
		case 19:
			if (enemyMotion2 == "left") {
				carX -= 7;
				racerImage2 = racer2Left6;
			} else {
				carX += 7;
				racerImage2 = racer2Right6;
			}
			travel = travel + 7;
			break;
		}

	}

	public void updateSideCar(int index) {
		if (sideCarState[index] >= 20) {
			sideCarState[index] = 0;
			sideCarX[index] = 0;
			sideCarTravel[index] = 0;
			sideCarCollision[index] = false;
			sideCarImages[index] = sideCarFrame1;
		} else if (nitro && !slowed) {
			sideCarState[index] += 2;
		} else if (!slowed || (slowed && frameCount % 2 == 0)) {
			sideCarState[index]++;
		}

		switch (sideCarState[index]) {
		case 0:
		case 1:
		case 2:
			sideCarImages[index] = sideCarFrame1;
			if (sideCarMotion[index] == "left") {
				sideCarX[index] -= 2;
			} else {
				sideCarX[index] += 2;
			}
			sideCarTravel[index] += 2;
			break;
		case 3:
		case 4:
		case 5:
			sideCarImages[index] = sideCarFrame2;
			if (sideCarMotion[index] == "left") {
				sideCarX[index] -= 3;
			} else {
				sideCarX[index] += 3;
			}
			sideCarTravel[index] += 4;
			break;
		case 6:
		case 7:
		case 8:
			sideCarImages[index] = sideCarFrame3;
			if (sideCarMotion[index] == "left") {
				sideCarX[index] -= 4;
			} else {
				sideCarX[index] += 4;
			}
			sideCarTravel[index] += 5;
			break;
		case 9:
		case 10:
		case 11:
			sideCarImages[index] = sideCarFrame4;
			if (sideCarMotion[index] == "left") {
				sideCarX[index] -= 5;
			} else {
				sideCarX[index] += 5;
			}
			sideCarTravel[index] += 7;
			break;
		case 12:
		case 13:
		case 14:
		case 15:
			sideCarImages[index] = sideCarFrame5;
			if (sideCarMotion[index] == "left") {
				sideCarX[index] -= 6;
			} else {
				sideCarX[index] += 6;
			}
			sideCarTravel[index] += 5;
			break;
		case 16:
		case 17:
		case 18:
		case 19:
			sideCarImages[index] = sideCarFrame6;
			if (sideCarMotion[index] == "left") {
				sideCarX[index] -= 7;
			} else {
				sideCarX[index] += 7;
			}
			sideCarTravel[index] += 7;
			break;
		}
	}

	public void updateRacerThree() {
		if (carState3 >= 20) {
			carState3 = 0;
			racerX3 = 0;
			travel3 = 0;
			enemyCollision3 = false;
			racerImage3 = racer3Right1;
		} else if (nitro && !slowed) {
			carState3 = carState3 + 2;
		} else if (!slowed || (slowed && frameCount % 2 == 0)) {
			carState3++;
		}

		switch (carState3) {
		case 0:
		case 1:
		case 2:
			if (enemyMotion3 == "left") {
				racerX3 -= 2;
				racerImage3 = racer3Left1;
			} else {
				racerX3 += 2;
				racerImage3 = racer3Right1;
			}
			travel3 = travel3 + 2;
			break;
		case 3:
		case 4:
		case 5:
			if (enemyMotion3 == "left") {
				racerX3 -= 3;
				racerImage3 = racer3Left2;
			} else {
				racerX3 += 3;
				racerImage3 = racer3Right2;
			}
			travel3 = travel3 + 4;
			break;
		case 6:
		case 7:
		case 8:
			if (enemyMotion3 == "left") {
				racerX3 -= 4;
				racerImage3 = racer3Left3;
			} else {
				racerX3 += 4;
				racerImage3 = racer3Right3;
			}
			travel3 = travel3 + 5;
			break;
		case 9:
		case 10:
		case 11:
			if (enemyMotion3 == "left") {
				racerX3 -= 5;
				racerImage3 = racer3Left4;
			} else {
				racerX3 += 5;
				racerImage3 = racer3Right4;
			}
			travel3 = travel3 + 7;
			break;
		case 12:
		case 13:
		case 14:
		case 15:
			if (enemyMotion3 == "left") {
				racerX3 -= 6;
				racerImage3 = racer3Left5;
			} else {
				racerX3 += 6;
				racerImage3 = racer3Right5;
			}
			travel3 = travel3 + 5;
			break;
		case 16:
		case 17:
		case 18:
		case 19:
			if (enemyMotion3 == "left") {
				racerX3 -= 7;
				racerImage3 = racer3Left6;
			} else {
				racerX3 += 7;
				racerImage3 = racer3Right6;
			}
			travel3 = travel3 + 7;
			break;
		}
	}

	public void updateRacerFour() {
		if (carState4 >= 20) {
			carState4 = 0;
			racerX4 = 0;
			travel4 = 0;
			enemyCollision4 = false;
			racerImage4 = racer4Left1;
		} else if (nitro && !slowed) {
			carState4 = carState4 + 2;
		} else if (!slowed || (slowed && frameCount % 2 == 0)) {
			carState4++;
		}

		switch (carState4) {
		case 0:
		case 1:
		case 2:
			if (enemyMotion4 == "left") {
				racerX4 -= 2;
				racerImage4 = racer4Left1;
			} else {
				racerX4 += 2;
				racerImage4 = racer4Right1;
			}
			travel4 = travel4 + 2;
			break;
		case 3:
		case 4:
		case 5:
			if (enemyMotion4 == "left") {
				racerX4 -= 3;
				racerImage4 = racer4Left2;
			} else {
				racerX4 += 3;
				racerImage4 = racer4Right2;
			}
			travel4 = travel4 + 4;
			break;
		case 6:
		case 7:
		case 8:
			if (enemyMotion4 == "left") {
				racerX4 -= 4;
				racerImage4 = racer4Left3;
			} else {
				racerX4 += 4;
				racerImage4 = racer4Right3;
			}
			travel4 = travel4 + 5;
			break;
		case 9:
		case 10:
		case 11:
			if (enemyMotion4 == "left") {
				racerX4 -= 5;
				racerImage4 = racer4Left4;
			} else {
				racerX4 += 5;
				racerImage4 = racer4Right4;
			}
			travel4 = travel4 + 7;
			break;
		case 12:
		case 13:
		case 14:
		case 15:
			if (enemyMotion4 == "left") {
				racerX4 -= 6;
				racerImage4 = racer4Left5;
			} else {
				racerX4 += 6;
				racerImage4 = racer4Right5;
			}
			travel4 = travel4 + 5;
			break;
		case 16:
		case 17:
		case 18:
		case 19:
			if (enemyMotion4 == "left") {
				racerX4 -= 7;
				racerImage4 = racer4Left6;
			} else {
				racerX4 += 7;
				racerImage4 = racer4Right6;
			}
			travel4 = travel4 + 7;
			break;
		}
	}

	// checks whether the player's car has hit the item on the road
	public void drawBanner(Graphics g) {
		switch (flag) {
		case 1:
			if (!slowed && motion == "left") {
				slowed = overlaps(g, (screenWidth / 2 - carWidths[carIndex] / 2) + shakeX2,
						baseY + 40 + shakeX, posX + roadXOffset, baseY - 11 + posY,
						carWidths[carIndex], carHeights[carIndex], logo.getWidth(), logo.getHeight());
				if (slowed) {
					centerX = (screenWidth / 2 - curRoad / 2 + 5);
				}
			}
			if (!slowed && motion == "right") {
				slowed = overlaps(g, (screenWidth / 2 - carWidths[carIndex] / 2) + shakeX2,
						baseY + 40 + shakeX, posX + roadXOffset, baseY - 11 + posY,
						carWidths[carIndex], carHeights[carIndex], logo.getWidth(), logo.getHeight());
				if (slowed) {
					centerX = (screenWidth / 2 + curRoad / 2 - 5);
				}
			}
			if (slowed) {
				effectFrames = 32;
				canAccelerate = false;
				bannerTimer = 20;
			}
			break;
		case 2:
			if (!bonusTaken) {
				bonusTaken = overlaps(g, (screenWidth / 2 - carWidths[carIndex] / 2) + shakeX2,
						baseY + 40 + shakeX, posX + roadXOffset, baseY - 11 + posY,
						carWidths[carIndex], carHeights[carIndex], bonusImage.getWidth(), bonusImage.getHeight());
				if (bonusTaken) {
					score += 100;
				}
			}
			if (bonusTaken) {
				bonusActive = true;
				flashTimer = 0;
			}
			break;
		}
	}

	public void drawBannerImage(Graphics g) {
		switch (flag) {
		case 1:
			g.drawImage(logo, posX + roadXOffset, baseY - 11 + posY, Graphics.TOP |
					Graphics.LEFT);
			break;
		case 2:
			if (!bonusTaken) {
				g.drawImage(bonusImage, posX + roadXOffset, baseY - 11 + posY, Graphics.TOP |
						Graphics.LEFT);
			}
			break;
		}
	}

	public void drawRankBadges(Graphics g) {
		if (flag == 2 && bonusTaken) {
			switch (nitroBadge) {
			case 0:
			case 5:
			case 6:
			case 11:
			case 12:
			case 17:
				g.drawImage(bonusFrame1, screenWidth / 2 + shakeX2,
						baseY + 40 + shakeX, Graphics.BOTTOM | Graphics.HCENTER);
				break;
			case 1:
			case 4:
			case 7:
			case 10:
			case 13:
			case 16:
				g.drawImage(bonusFrame2, screenWidth / 2 + shakeX2,
						baseY + 40 + shakeX, Graphics.BOTTOM | Graphics.HCENTER);
				break;
			case 2:
			case 3:
			case 8:
			case 9:
			case 14:
			case 15:
				g.drawImage(bonusFrame3, screenWidth / 2 + shakeX2,
						baseY + 40 + shakeX, Graphics.BOTTOM | Graphics.HCENTER);
				break;
			}
			nitroBadge++;
			if (nitroBadge > 17) {
				nitroBadge = 0;
				bonusTaken = false;
				bonusPending = false;
				bannerTimer = 0;
				posX = 0;
				posY = 0;
				logo = logoOriginal;
				itemDelay = 0;
			}
		}
	}

	public void drawExhaust(Graphics g) {
		switch (exhaustFrame) {
		case 0:
		case 1:
			g.drawImage(exhaustImage1, centerX + shakeX2,
					baseY + 40 + shakeX + carHeights[carIndex] * 11 / 16,
					Graphics.TOP | Graphics.HCENTER);
			if (enemyCollision5 || crashedLeft || crashedRight || playerState == 2) {
				g.drawImage(exhaustImage1, centerX - 10 + shakeX2,
						baseY + 40 + shakeX + carHeights[carIndex] * 3 / 4,
						Graphics.TOP | Graphics.HCENTER);
				g.drawImage(exhaustImage1, centerX + 10 + shakeX2,
						baseY + 40 + shakeX + carHeights[carIndex] * 3 / 4,
						Graphics.TOP | Graphics.HCENTER);
			}
			break;
		case 2:
		case 3:
			g.drawImage(exhaustImage2, centerX + shakeX2,
					baseY + 40 + shakeX + carHeights[carIndex] * 11 / 16,
					Graphics.TOP | Graphics.HCENTER);
			if (enemyCollision5 || crashedLeft || crashedRight || playerState == 2) {
				g.drawImage(exhaustImage2, centerX - 10 + shakeX2,
						baseY + 40 + shakeX + carHeights[carIndex] * 3 / 4,
						Graphics.TOP | Graphics.HCENTER);
				g.drawImage(exhaustImage2, centerX + 10 + shakeX2,
						baseY + 40 + shakeX + carHeights[carIndex] * 3 / 4,
						Graphics.TOP | Graphics.HCENTER);
			}
			break;
		case 4:
		case 5:
			g.drawImage(exhaustImage3, centerX + shakeX2,
					baseY + 40 + shakeX + carHeights[carIndex] * 11 / 16,
					Graphics.TOP | Graphics.HCENTER);
			if (enemyCollision5 || crashedLeft || crashedRight || playerState == 2) {
				g.drawImage(exhaustImage3, centerX - 10 + shakeX2,
						baseY + 40 + shakeX + carHeights[carIndex] * 3 / 4,
						Graphics.TOP | Graphics.HCENTER);
				g.drawImage(exhaustImage3, centerX + 10 + shakeX2,
						baseY + 40 + shakeX + carHeights[carIndex] * 3 / 4,
						Graphics.TOP | Graphics.HCENTER);
			}
			break;
		case 6:
		case 7:
			g.drawImage(exhaustImage4, centerX + shakeX2,
					baseY + 40 + shakeX + carHeights[carIndex] * 11 / 16,
					Graphics.TOP | Graphics.HCENTER);
			if (enemyCollision5 || crashedLeft || crashedRight || playerState == 2) {
				g.drawImage(exhaustImage4, centerX - 10 + shakeX2,
						baseY + 40 + shakeX + carHeights[carIndex] * 3 / 4,
						Graphics.TOP | Graphics.HCENTER);
				g.drawImage(exhaustImage4, centerX + 10 + shakeX2,
						baseY + 40 + shakeX + carHeights[carIndex] * 3 / 4,
						Graphics.TOP | Graphics.HCENTER);
			}
			break;
		case 8:
		case 9:
			g.drawImage(exhaustImage5, centerX + shakeX2,
					baseY + 40 + shakeX + carHeights[carIndex] * 11 / 16,
					Graphics.TOP | Graphics.HCENTER);
			if (enemyCollision5 || crashedLeft || crashedRight || playerState == 2) {
				g.drawImage(exhaustImage5, centerX - 10 + shakeX2,
						baseY + 40 + shakeX + carHeights[carIndex] * 3 / 4,
						Graphics.TOP | Graphics.HCENTER);
				g.drawImage(exhaustImage5, centerX + 10 + shakeX2,
						baseY + 40 + shakeX + carHeights[carIndex] * 3 / 4,
						Graphics.TOP | Graphics.HCENTER);
			}
			break;
		}
		exhaustFrame++;
		// animation done: clear the collision flags of the player and the opponents
		if (exhaustFrame > 9) {
			exhaustFrame = 0;
			enemyCollision5 = false;
			if (game.enemy1.crashed) {
				game.enemy1.crashed = false;
			}
			if (game.enemy1.bumped) {
				game.enemy1.bumped = false;
			}

			if (game.enemy2.crashed) {
				game.enemy2.crashed = false;
			}
			if (game.enemy2.bumped) {
				game.enemy2.bumped = false;
			}

			if (game.enemy3.crashed) {
				game.enemy3.crashed = false;
			}
			if (game.enemy3.bumped) {
				game.enemy3.bumped = false;
			}
		}
	}

	public void drawSmoke(Graphics g) {
		switch (smokeFrame) {
		case 0:
		case 1:
			g.drawImage(smokeImage1, centerX + shakeX2,
					baseY + 40 + shakeX + carHeights[carIndex] / 2,
					Graphics.TOP | Graphics.HCENTER);
			break;
		case 2:
		case 3:
			g.drawImage(smokeImage2, centerX + shakeX2,
					baseY + 40 + shakeX + carHeights[carIndex] / 2,
					Graphics.TOP | Graphics.HCENTER);
			break;
		}
		smokeFrame++;
		if (smokeFrame > 3) {
			smokeFrame = 0;
		}
	}

	public void drawRacerName(Graphics g, int index) {
		if (objectSides[index] == "left") {
			if (cameraMode == 0) {
				g.drawImage(sideObjects[index],
						(screenWidth / 2 - roadWidth / 2) - sideObjects[index].getWidth() - badgeImage.getWidth()
								+ sideObjectX[index] + roadXOffset,
						baseY - 48 + sideObjectY[index], Graphics.TOP | Graphics.LEFT);
			} else {
				g.drawImage(sideObjects[index],
						(screenWidth / 2 - roadWidth / 2) - sideObjects[index].getWidth() - badgeImage.getWidth() + cameraX
								+ cameraOffsetX + sideObjectX[index] + roadXOffset,
						baseY - 48 + sideObjectY[index], Graphics.TOP | Graphics.LEFT);
			}
		} else {
			if (cameraMode == 0) {
				g.drawImage(sideObjects[index],
						(screenWidth / 2 + roadWidth / 2) + badgeImage.getWidth() + sideObjectX[index] + roadXOffset,
						baseY - 48 + sideObjectY[index], Graphics.TOP | Graphics.LEFT);
			} else {
				g.drawImage(sideObjects[index],
						(screenWidth / 2 + roadWidth / 2) + cameraX + cameraOffsetX + badgeImage.getWidth() + sideObjectX[index]
								+ roadXOffset,
						baseY - 48 + sideObjectY[index], Graphics.TOP | Graphics.LEFT);
			}
		}
	}

	public void drawRacerLabel(Graphics g) {
		if (labelSide == "left") {
			if (cameraMode == 0) {
				g.drawImage(labelImage,
						((screenWidth / 2 - roadWidth / 2) - labelImage.getWidth() - badgeImage.getWidth()
								- sideObjects[0].getWidth()) + labelX + roadXOffset,
						baseY - 10 + labelY, Graphics.TOP | Graphics.LEFT);
			} else {
				g.drawImage(labelImage, ((screenWidth / 2 - roadWidth / 2) - labelImage.getWidth() + cameraX + cameraOffsetX
						- badgeImage.getWidth() - sideObjects[0].getWidth()) + labelX + roadXOffset, baseY - 10 + labelY,
						Graphics.TOP | Graphics.LEFT);
			}
		} else {
			if (cameraMode == 0) {
				g.drawImage(labelImage, ((screenWidth / 2 + roadWidth / 2) + badgeImage.getWidth()
						+ sideObjects[0].getWidth()) + labelX + roadXOffset, baseY - 10 + labelY, Graphics.TOP |
						Graphics.LEFT);
			} else {
				g.drawImage(labelImage, ((screenWidth / 2 + roadWidth / 2) + cameraX + cameraOffsetX + badgeImage.getWidth()
						+ sideObjects[0].getWidth()) + labelX + roadXOffset, baseY - 10 + labelY, Graphics.TOP |
						Graphics.LEFT);
			}
		}
	}

	public void drawPositionBadge(Graphics g) {
		if (badgeSide == "left") {
			if (cameraMode == 0) {
				g.drawImage(badgeImage,
						((screenWidth / 2 - roadWidth / 2)
								- 3 * badgeImage.getWidth() / 2) + badgeX + roadXOffset,
						baseY - 46 + badgeY, Graphics.TOP | Graphics.LEFT);
			} else {
				g.drawImage(badgeImage,
						((screenWidth / 2 - roadWidth / 2)
								- 3 * badgeImage.getWidth() / 2 + cameraX + cameraOffsetX) + badgeX + roadXOffset,
						baseY - 46 + badgeY, Graphics.TOP | Graphics.LEFT);
			}
		} else {
			if (cameraMode == 0) {
				g.drawImage(badgeImage,
						((screenWidth / 2 + roadWidth / 2) + badgeImage.getWidth() / 2) + badgeX + roadXOffset,
						baseY - 46 + badgeY, Graphics.TOP | Graphics.LEFT);
			} else {
				g.drawImage(badgeImage,
						((screenWidth / 2 + roadWidth / 2) + cameraX + cameraOffsetX
								+ badgeImage.getWidth() / 2) + badgeX + roadXOffset,
						baseY - 46 + badgeY, Graphics.TOP | Graphics.LEFT);
			}
		}
	}

}
