import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class RaceCanvas extends FullCanvas implements Runnable {
        int gaugeStep;
        int gaugeX;
        int gaugeY;
        int gaugeValue;
        Image bikeSprite0;
        Image bikeSprite1;
        Image bikeSprite2;
        Image bikeSprite3;
        Image bikeSprite4;
        Image bikeSprite5;
        Image bikeSprite6;
        Image bikeSprite7;
        int carType;
        int baseY;
        int distance;

        int[] baseWidths = new int[3];
        int[] baseYs = new int[3];
        int[] baseSpeeds = new int[3];
        int[] frame1Widths = new int[3];
        int[] frame1Heights = new int[3];
        int[] frame1Offsets = new int[3];
        int[] frame2Widths = new int[3];
        int[] frame2Heights = new int[3];
        int[] frame2Offsets = new int[3];
        int[] frame3Widths = new int[3];
        int[] frame3Heights = new int[3];
        int[] frame3Offsets = new int[3];
        int[] frame4Widths = new int[3];
        int[] frame4Heights = new int[3];
        int[] frame4Offsets = new int[3];
        int[] frame5Widths = new int[3];
        int[] frame5Heights = new int[3];
        int[] frame5Offsets = new int[3];
        int[] frame6Widths = new int[3];
        int[] frame6Heights = new int[3];
        int[] frame6Offsets = new int[3];
        int[] frame7Widths = new int[3];
        int[] frame7Heights = new int[3];
        int[] frame7Offsets = new int[3];
        int[] curWidths = new int[3];
        int[] curHeights = new int[3];
        int[] curOffsets = new int[3];
        Image bikeSprite;

        Image riderPart1;
        Image riderPart2;
        Image riderPart3;
        Image riderPart4;
        Image riderPart5;
        Image riderPart6;
        Image bgLayer1;
        Image bg1Image;
        Image bg2Image;
        Image bg3Image;
        int screenWidth;
        int screenHeight;
        int laneOffset;
        int currentIndex;
        boolean driftedLeft;
        boolean driftedRight;
        int bikeTargetFrame;
        int bikeFrame;
        int bobTarget;
        int bobOffset;
        Random random = new Random();
        boolean shaking;
        int shakeX2;
        int landTimer;
        int frame = 0;
        ClassicRacer_N240_320 game;

        String moveDirection = "";
        boolean running;
        int leftHeld;
        int rightHeld;
        int shakeX;
        int layout;          // background style 1..3
        int hintTimer;
        int pauseTimer;
        int boostTime;
        int finishRace;
        int throttle;
        boolean boost;
        int boostDrain;
        int frameCount;
        int shiftX;
        int bonusPoints;
        boolean coasting;
        boolean bannerShown;
        boolean leftBlocked;
        boolean rightBlocked;
        boolean bannerDone;
        boolean canBonus;

        // steps the gauge frame toward its target, then sets the needle position for that frame
        public void updatePose() {
                if (coasting) {
                        if (gaugeStep > 0) gaugeStep--;
                } else if (running) {
                        if (boost && !leftBlocked && !rightBlocked && !bannerDone) {
                                if (gaugeStep < 15) gaugeStep++;
                                else if (frameCount % 2 == 0) gaugeStep = 16;
                                else gaugeStep = 15;
                        } else if (bannerShown) {
                                if (gaugeStep < 11) gaugeStep++;
                                else if (gaugeStep > 12) gaugeStep--;
                                else if (frameCount % 2 == 0) gaugeStep = 12;
                                else gaugeStep = 11;
                        } else if (!bannerShown) {
                                if (gaugeStep < 5) gaugeStep++;
                                else if (gaugeStep > 6) gaugeStep--;
                                else if (frameCount % 2 == 0) gaugeStep = 6;
                                else gaugeStep = 5;
                        }
                }

                switch (gaugeStep) {
                        case 0:
                                gaugeX = -50;
                                gaugeY = 0;
                                if (gaugeValue > 0) gaugeValue -= 2;
                                else gaugeValue = 0;
                                break;
                        case 1:
                                gaugeX = -47;
                                gaugeY = -19;
                                if (gaugeValue > 10) gaugeValue -= 2;
                                else gaugeValue += 2;
                                break;
                        case 2:
                                gaugeX = -44;
                                gaugeY = -23;
                                if (gaugeValue > 20) gaugeValue -= 2;
                                else gaugeValue += 2;
                                break;
                        case 3:
                                gaugeX = -41;
                                gaugeY = -30;
                                if (gaugeValue > 30) gaugeValue -= 2;
                                else gaugeValue += 2;
                                break;
                        case 4:
                                gaugeX = -38;
                                gaugeY = -34;
                                if (gaugeValue > 40) gaugeValue -= 2;
                                else gaugeValue += 2;
                                break;
                        case 5:
                                gaugeX = -35;
                                gaugeY = -39;
                                if (gaugeValue > 50) gaugeValue -= 2;
                                else gaugeValue += 2;
                                break;
                        case 6:
                                gaugeX = -32;
                                gaugeY = -41;
                                if (gaugeValue > 60) gaugeValue -= 2;
                                else gaugeValue += 2;
                                break;
                        case 7:
                                gaugeX = -29;
                                gaugeY = -39;
                                if (gaugeValue > 70) gaugeValue -= 2;
                                else gaugeValue += 2;
                                break;
                        case 8:
                                gaugeX = -26;
                                gaugeY = -43;
                                if (gaugeValue > 80) gaugeValue -= 2;
                                else gaugeValue += 2;
                                break;
                        case 9:
                                gaugeX = -23;
                                gaugeY = -43;
                                if (gaugeValue > 90) gaugeValue -= 2;
                                else gaugeValue += 2;
                                break;
                        case 10:
                                gaugeX = 0;
                                gaugeY = -49;
                                if (gaugeValue > 100) gaugeValue -= 2;
                                else gaugeValue += 2;
                                break;
                        case 11:
                                gaugeX = 23;
                                gaugeY = -45;
                                if (gaugeValue > 110) gaugeValue -= 2;
                                else gaugeValue += 2;
                                break;
                        case 12:
                                gaugeX = 26;
                                gaugeY = -42;
                                if (gaugeValue > 120) gaugeValue -= 2;
                                else gaugeValue += 2;
                                break;
                        case 13:
                                gaugeX = 29;
                                gaugeY = -41;
                                if (gaugeValue > 130) gaugeValue -= 2;
                                else gaugeValue += 2;
                                break;
                        case 14:
                                gaugeX = 32;
                                gaugeY = -39;
                                if (gaugeValue > 140) gaugeValue -= 2;
                                else gaugeValue += 2;
                                break;
                        case 15:
                                gaugeX = 35;
                                gaugeY = -37;
                                if (gaugeValue > 150) gaugeValue -= 2;
                                else gaugeValue += 2;
                                break;
                        case 16:
                                gaugeX = 38;
                                gaugeY = -33;
                                if (gaugeValue > 160) gaugeValue -= 2;
                                else gaugeValue += 2;
                                break;
                        case 17:
                                gaugeX = 41;
                                gaugeY = -25;
                                if (gaugeValue > 170) gaugeValue -= 2;
                                else gaugeValue += 2;
                                break;
                        case 18:
                                gaugeX = 44;
                                gaugeY = -21;
                                if (gaugeValue > 180) gaugeValue -= 2;
                                else gaugeValue += 2;
                                break;
                        default:
                                break;
                }
        }

        public int countRacers() {
                int count = 1;
                if (game.opponentA.posX > 0) count++;
                if (game.opponentB.posX > 0) count++;
                if (game.opponentC.posX > 0) count++;
                return count;
        }

        public void updateThrottle() {
                if (!leftBlocked && !rightBlocked && !canBonus) {
                        if (bannerDone) {
                                throttle -= 4;
                                if (throttle <= 0) throttle = 10;
                        } else if (boost) {
                                throttle += 4;
                                if (throttle >= 100) throttle = 100;
                        } else if (throttle < 75) {
                                throttle++;
                        } else {
                                throttle--;
                        }
                } else {
                        throttle--;
                        if (throttle <= 0) throttle = 10;
                }
                game.gameCanvas.applyThrottle(throttle);
        }

        public void updateSteering() {
                if (moveDirection == "") {
                        if (!canBonus) {
                                if (currentIndex > 1) {
                                        currentIndex--;
                                } else if (currentIndex < 1) {
                                        currentIndex++;
                                } else {
                                        currentIndex = 1;
                                }
                        }
                } else if (running) {
                        if (moveDirection == "left") {
                                if (boost) leftHeld += 4;
                                else leftHeld++;

                                if (currentIndex < 2) currentIndex++;
                                else currentIndex = 2;

                                if (!leftBlocked) {
                                        if (leftHeld <= 1) shiftX += 1;
                                        else if (leftHeld <= 2) shiftX += 2;
                                        else if (leftHeld <= 4) shiftX += 4;
                                        else if (leftHeld <= 5) shiftX += 6;
                                        else if (leftHeld <= 7) shiftX += 8;
                                        else { shiftX += 10; leftHeld = 9; }

                                        if (frameCount % 4 == 0) {
                                                hintTimer++;
                                                if (hintTimer >= 120) hintTimer = 120;
                                        }
                                        if (frameCount % 2 == 0) {
                                                pauseTimer++;
                                                if (pauseTimer >= 120) pauseTimer = 120;
                                        }
                                        boostTime++;
                                        if (boostTime >= 120) boostTime = 120;
                                        finishRace += 2;
                                        if (finishRace >= 120) finishRace = 120;
                                }
                        } else if (moveDirection == "right") {
                                if (boost) rightHeld += 4;
                                else rightHeld++;

                                if (currentIndex > 0) currentIndex--;
                                else currentIndex = 0;

                                if (!rightBlocked) {
                                        if (rightHeld <= 1) shiftX -= 1;
                                        else if (rightHeld <= 2) shiftX -= 2;
                                        else if (rightHeld <= 4) shiftX -= 4;
                                        else if (rightHeld <= 5) shiftX -= 6;
                                        else if (rightHeld <= 7) shiftX -= 8;
                                        else { shiftX -= 10; rightHeld = 9; }

                                        if (frameCount % 4 == 0) {
                                                hintTimer--;
                                                if (hintTimer <= -120) hintTimer = -120;
                                        }
                                        if (frameCount % 2 == 0) {
                                                pauseTimer--;
                                                if (pauseTimer <= -120) pauseTimer = -120;
                                        }
                                        boostTime--;
                                        if (boostTime <= -120) boostTime = -120;
                                        finishRace -= 2;
                                        if (finishRace <= -120) finishRace = -120;
                                }
                        }
                }
        }

        public void paintBike(Graphics g) {
                DirectUtils.getDirectGraphics(g);

                int bikeYOffset = 0;

                // clip full screen
                int clipX = 0;
                int clipY = 0;
                int clipW = screenWidth;
                int clipH = screenHeight;
                g.setClip(clipX, clipY, clipW, clipH);

                try {
                        // while bannerDone is set, draw only on even frames
                        if (!bannerDone || (bannerDone && frameCount % 2 == 0)) {
                                int cx = screenWidth / 2;
                                int stackY = (baseY + 40);

                                // rider parts, placed by steering index
                                if (running && !canBonus && (landTimer > 0 || (0 == boostDrain && distance < 7))) {
                                        if (carType == 3) {
                                                switch (currentIndex) {
                                                        case 0:
                                                                g.drawImage(riderPart2, cx - (3 * curWidths[currentIndex]) / 16 + shakeX2, stackY + bobOffset + (curHeights[currentIndex] / 2), Graphics.TOP | Graphics.LEFT);
                                                                g.drawImage(riderPart2, cx - (3 * curWidths[currentIndex]) / 8 + shakeX2, stackY + bobOffset + (3 * curHeights[currentIndex] / 4), Graphics.TOP | Graphics.LEFT);
                                                                g.drawImage(riderPart1, cx + (3 * curWidths[currentIndex]) / 8 + shakeX2, stackY + bobOffset + (curHeights[currentIndex] / 2), Graphics.TOP | Graphics.LEFT);
                                                                g.drawImage(riderPart1, cx + (3 * curWidths[currentIndex]) / 16 + shakeX2, stackY + bobOffset + (13 * curHeights[currentIndex] / 16), Graphics.TOP | Graphics.LEFT);
                                                                break;
                                                        case 1:
                                                                g.drawImage(riderPart3, cx - (curWidths[currentIndex] / 2) + shakeX2, stackY + bobOffset + (curHeights[currentIndex] / 2), Graphics.TOP | Graphics.LEFT);
                                                                g.drawImage(riderPart4, cx + (3 * curWidths[currentIndex]) / 16 + shakeX2, stackY + bobOffset + (curHeights[currentIndex] / 2), Graphics.TOP | Graphics.LEFT);
                                                                break;
                                                        case 2:
                                                                g.drawImage(riderPart6, cx - (13 * curWidths[currentIndex]) / 16 + shakeX2, stackY + bobOffset + (3 * curHeights[currentIndex] / 4), Graphics.TOP | Graphics.LEFT);
                                                                g.drawImage(riderPart6, cx - (7 * curWidths[currentIndex]) / 16 + shakeX2, stackY + bobOffset + (3 * curHeights[currentIndex] / 4), Graphics.TOP | Graphics.LEFT);
                                                                g.drawImage(riderPart5, cx - (3 * curWidths[currentIndex]) / 4 + shakeX2, stackY + bobOffset + (9 * curHeights[currentIndex] / 16), Graphics.TOP | Graphics.LEFT);
                                                                g.drawImage(riderPart5, cx - (3 * curWidths[currentIndex]) / 8 + shakeX2, stackY + bobOffset + (curHeights[currentIndex] / 2), Graphics.TOP | Graphics.LEFT);
                                                                break;
                                                }
                                        } else {
                                                // other car types
                                                switch (currentIndex) {
                                                        case 0:
                                                                g.drawImage(riderPart2, cx - (3 * curWidths[currentIndex]) / 16 + shakeX2, stackY + bobOffset + (curHeights[currentIndex] / 2), Graphics.TOP | Graphics.LEFT);
                                                                g.drawImage(riderPart2, cx - (3 * curWidths[currentIndex]) / 8 + shakeX2, stackY + bobOffset + (3 * curHeights[currentIndex] / 4), Graphics.TOP | Graphics.LEFT);
                                                                g.drawImage(riderPart1, cx + (3 * curWidths[currentIndex]) / 8 + shakeX2, stackY + bobOffset + (curHeights[currentIndex] / 2), Graphics.TOP | Graphics.LEFT);
                                                                g.drawImage(riderPart1, cx + (curWidths[currentIndex] / 4) + shakeX2, stackY + bobOffset + (3 * curHeights[currentIndex] / 4), Graphics.TOP | Graphics.LEFT);
                                                                break;
                                                        case 1:
                                                                g.drawImage(riderPart3, cx - (curWidths[currentIndex] / 2) + shakeX2, stackY + bobOffset + (curHeights[currentIndex] / 2), Graphics.TOP | Graphics.LEFT);
                                                                g.drawImage(riderPart4, cx + (curWidths[currentIndex] / 4) + shakeX2, stackY + bobOffset + (curHeights[currentIndex] / 2), Graphics.TOP | Graphics.LEFT);
                                                                break;
                                                        case 2:
                                                                g.drawImage(riderPart6, cx - (13 * curWidths[currentIndex]) / 16 + shakeX2, stackY + bobOffset + (3 * curHeights[currentIndex] / 4), Graphics.TOP | Graphics.LEFT);
                                                                g.drawImage(riderPart6, cx - (3 * curWidths[currentIndex]) / 8 + shakeX2, stackY + bobOffset + (3 * curHeights[currentIndex] / 4), Graphics.TOP | Graphics.LEFT);
                                                                g.drawImage(riderPart5, cx - (3 * curWidths[currentIndex]) / 4 + shakeX2, stackY + bobOffset + (11 * curHeights[currentIndex] / 16), Graphics.TOP | Graphics.LEFT);
                                                                g.drawImage(riderPart5, cx - (3 * curWidths[currentIndex]) / 8 + shakeX2, stackY + bobOffset + (curHeights[currentIndex] / 2), Graphics.TOP | Graphics.LEFT);
                                                                break;
                                                }
                                        }

                                        if (landTimer > 0) landTimer--;
                                        else landTimer = 0;
                                }

                                // bike sprite selection based on bikeFrame
                                switch (bikeFrame) {
                                        case 0:
                                                curWidths = baseWidths;
                                                curHeights = baseYs;
                                                curOffsets = baseSpeeds;
                                                bikeSprite = bikeSprite0;
                                                break;
                                        case 1:
                                                curWidths = frame1Widths;
                                                curHeights = frame1Heights;
                                                curOffsets = frame1Offsets;
                                                bikeSprite = bikeSprite1;
                                                break;
                                        case 2:
                                                curWidths = frame2Widths;
                                                curHeights = frame2Heights;
                                                curOffsets = frame2Offsets;
                                                bikeSprite = bikeSprite2;
                                                break;
                                        case 3:
                                                curWidths = frame3Widths;
                                                curHeights = frame3Heights;
                                                curOffsets = frame3Offsets;
                                                bikeSprite = bikeSprite3;
                                                bikeYOffset = 2;
                                                break;
                                        case 4:
                                                curWidths = frame4Widths;
                                                curHeights = frame4Heights;
                                                curOffsets = frame4Offsets;
                                                bikeSprite = bikeSprite4;
                                                bikeYOffset = 6;
                                                break;
                                        // cases 5 and 6 fall through to the last frame set
                                        case 5:
                                                {
                                                        curWidths = frame5Widths;
                                                        curHeights = frame5Heights;
                                                        curOffsets = frame5Offsets;
                                                        bikeSprite = bikeSprite5;
                                                        int frameShift = 20;
                                                }
                                        case 6:
                                                {
                                                        curWidths = frame6Widths;
                                                        curHeights = frame6Heights;
                                                        curOffsets = frame6Offsets;
                                                        bikeSprite = bikeSprite6;
                                                        int frameShift = 42;
                                                }
                                        case 7:
                                        case 8:
                                                curWidths = frame7Widths;
                                                curHeights = frame7Heights;
                                                curOffsets = frame7Offsets;
                                                bikeSprite = bikeSprite7;
                                                bikeYOffset = 62;
                                                break;
                                }

                                // update bike frame / bob animation on timer
                                if (frameCount % 4 == 0) {
                                        if (canBonus && bonusPoints > 0) {
                                                bikeTargetFrame = 9;
                                                bobTarget = -80;
                                        } else if (bannerShown) {
                                                if (boost) {
                                                        bikeTargetFrame = 2;
                                                        bobTarget = -20;
                                                } else {
                                                        bikeTargetFrame = 1;
                                                        bobTarget = -10;
                                                }
                                        } else {
                                                bikeTargetFrame = 0;
                                                bobTarget = 0;
                                        }

                                        // step bike frame toward target
                                        if (bikeFrame < bikeTargetFrame) bikeFrame++;
                                        else if (bikeFrame > bikeTargetFrame) bikeFrame--;
                                        else bikeFrame = bikeTargetFrame;

                                        // animate bobOffset
                                        if (bobOffset > bobTarget) bobOffset -= 5;
                                        else if (bobOffset < bobTarget) bobOffset += 5;
                                        else bobOffset = bobTarget;

                                        // frames 3..8 drift the bike sideways depending on player X
                                        if (bikeFrame >= 3 && bikeFrame < 9) {
                                                int rightEdgeHalf = (screenWidth + 2 * shiftX - (3 * bikeYOffset)/20 - 1 ) / 2;
                                                if (rightEdgeHalf > (screenWidth / 2) && !driftedLeft) {
                                                        laneOffset += 5;
                                                        currentIndex = 0;
                                                        driftedRight = true;
                                                } else if (rightEdgeHalf < (screenWidth / 2) && !driftedRight) {
                                                        laneOffset -= 5;
                                                        currentIndex = 2;
                                                        driftedLeft = true;
                                                }
                                        }
                                }

                                // random horizontal shake
                                if (shaking) {
                                        int r = Math.abs(game.raceState.random.nextInt() % 3);
                                        if (r == 1 && shakeX2 < 5) shakeX2 = shakeX2 + 1;
                                        else if (r == 2 && shakeX2 > 0) shakeX2 = shakeX2 - 1;
                                }

                                // draw bike sprite with clipping depending on frame
                                if (bikeFrame < 3) {
                                        int drawW = curWidths[currentIndex];
                                        g.setClip(cx - drawW / 2 + shakeX2, stackY + bobOffset, drawW, curHeights[currentIndex]);
                                        g.drawImage(bikeSprite, cx + shakeX2, stackY - curOffsets[currentIndex] + bobOffset, Graphics.TOP | Graphics.HCENTER);
                                } else if (bikeFrame < 9) {
                                        if (currentIndex == 1) {
                                                int drawW = curWidths[currentIndex];
                                                g.setClip(cx - drawW / 2 + shakeX2, stackY + bobOffset, drawW, curHeights[currentIndex]);
                                                g.drawImage(bikeSprite, cx + shakeX2, stackY - curOffsets[currentIndex] + bobOffset, Graphics.TOP | Graphics.HCENTER);
                                        } else {
                                                int drawW = curWidths[currentIndex];
                                                g.setClip(cx - drawW / 2 + laneOffset + shakeX2, stackY + bobOffset, drawW, curHeights[currentIndex]);
                                                g.drawImage(bikeSprite, cx + laneOffset + shakeX2, stackY - curOffsets[currentIndex] + bobOffset, Graphics.TOP | Graphics.HCENTER);
                                        }
                                }

                                // reset clip
                                g.setClip(0, 0, screenWidth, screenHeight);
                        }
                } catch (Exception e) {
                        System.out.println("Exception " + e + " playercnt=" + currentIndex);
                }

                g.setColor(83, 99, 82);
        }

        public void paintBackground(Graphics g) {
                if (bannerShown && boost && !canBonus) {
                        if (frameCount % 2 == 0) shakeX += 2;
                        else shakeX -= 2;
                }

                switch (layout) {
                        case 1:
                                g.drawImage(bgLayer1, screenWidth / 2 + hintTimer + shakeX, 23, Graphics.TOP | Graphics.HCENTER);
                                g.drawImage(bg1Image, screenWidth / 2 + pauseTimer + shakeX, 69, Graphics.TOP | Graphics.HCENTER);
                                g.drawImage(bg2Image, screenWidth / 2 + boostTime + shakeX, 41, Graphics.TOP | Graphics.HCENTER);
                                g.drawImage(bg3Image, screenWidth / 2 + finishRace + shakeX, 78, Graphics.TOP | Graphics.HCENTER);
                                break;
                        case 2:
                                g.drawImage(bgLayer1, screenWidth / 2 + hintTimer + shakeX, 23, Graphics.TOP | Graphics.HCENTER);
                                g.drawImage(bg1Image, screenWidth / 2 + pauseTimer + shakeX, 78, Graphics.TOP | Graphics.HCENTER);
                                g.drawImage(bg2Image, screenWidth / 2 + boostTime + shakeX, 115, Graphics.TOP | Graphics.HCENTER);
                                g.drawImage(bg3Image, screenWidth / 2 + finishRace + shakeX, 146, Graphics.TOP | Graphics.HCENTER);
                                break;
                        case 3:
                                g.drawImage(bgLayer1, screenWidth / 2 + hintTimer + shakeX, 23, Graphics.TOP | Graphics.HCENTER);
                                g.drawImage(bg1Image, screenWidth / 2 + pauseTimer + shakeX, 31, Graphics.TOP | Graphics.HCENTER);
                                g.drawImage(bg2Image, screenWidth / 2 + boostTime + shakeX, 59, Graphics.TOP | Graphics.HCENTER);
                                g.drawImage(bg3Image, screenWidth / 2 + finishRace + shakeX, 164, Graphics.TOP | Graphics.HCENTER);
                                break;
                }
        }
}
