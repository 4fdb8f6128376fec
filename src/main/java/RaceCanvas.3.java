import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Gameplay canvas: runs and draws the race.
public class RaceCanvas extends FullCanvas implements Runnable {

    ClassicRacer_N240_320 game;
    int screenWidth;
    int screenHeight;
    int frame = 0;

    boolean finished = false;
    int layout;

    int effectFrames;
    int counter;
    int cameraMode;
    int frameCount;
    int cameraX;
    int baseY;
    int trackWidth;
    int distance;
    int bestTick;
    int currentIndex;
    int shiftX;
    int hintTimer;
    int pauseTimer;
    int fuel;

    int curY;
    int extraOffsetX;
    int countdown;
    int heightStep;
    int posX;

    int bannerTimer;

    int roadScroll;
    int boostDrain;
    int bonusPoints;
    int gaugeTick;
    int gaugeX;
    int gaugeY;

    int progress;
    int racePosition;
    int lapTimer;

    int laneWidth;
    int flag;

    int speedDisplay;
    int endFrames;
    int lastCount;
    int baseScore;
    int extraScore;
    int roundScore;
    int lastRound;

    int badgeFrame;
    int centerX;
    int difficulty;

    int[] itemTicks = new int[10];
    int coinCooldown;
    int leadCar;
    int coinTimer;
    int coinRoll;
    int carTimerA;
    int carRollA;
    int carTimerB;
    int carRollB;
    int extraTravel;
    int chaseTimerA;
    int chaseTimerB;

    int carSize;
    int level;
    int startY;
    int pauseX;
    int startX;
    int pauseY;
    int lapCount;

    int[] animFrames = new int[1];
    int[] sceneTypes;

    boolean paused = false;
    boolean flagA;
    boolean running;
    boolean blink;
    boolean bannerShown;
    boolean coasting;
    boolean centered;

    boolean flagF;
    boolean accelerating;
    boolean leftBlocked;
    boolean rightBlocked;
    boolean flagJ;
    boolean bannerDone;
    boolean flagL;

    boolean boost;
    boolean dashVisible;

    boolean flagN;
    boolean bonusAwarded;
    boolean canBonus;
    boolean bonusUsed;
    boolean coinA;
    boolean coinB;
    boolean carAActive;
    boolean carBActive;
    boolean chaseA;
    boolean chaseB;
    boolean alert;

    boolean[] itemActive = new boolean[10];
    boolean[] animDone = new boolean[1];
    Image hud1;
    Image hud2;
    Image arrowTurn;
    Image goImage;
    Image imgIntro1;
    Image imgIntro2;
    Image imgIntro3;
    Image imgFuel;

    Image distanceGrid;

    Random random = new Random();

    // Called when this canvas becomes visible; releases two images
    // held by the menu canvas.
    public void showNotify() {
        if (game.gameCanvas.menuBackground != null) {
            game.gameCanvas.menuBackground = null;
        }

        if (game.gameCanvas.titleImage != null) {
            game.gameCanvas.titleImage = null;
        }
    }

    // Main gameplay draw loop. Advances the race simulation then renders road,
    // opponents, items and the overlay.
    public void paint(Graphics graphics) {
        DirectGraphics directGraphics = DirectUtils.getDirectGraphics(graphics);
        if (paused) {
            return;
        }
        updateThrottle();
        frameCount++;
        updateSteering();
        if (running && !canBonus && !leftBlocked && !rightBlocked && !bannerDone) {
            if (baseY < startY) {
                baseY++;
            } else if (baseY > startY) {
                baseY--;
            } else if (pauseX <= 0) {
                startY = (Math.abs(random.nextInt() % screenHeight / 32) + 15 * screenHeight / 32);
                pauseX = (Math.abs(random.nextInt() % 100));
            } else {
                pauseX--;
            }
            if (trackWidth < startX) {
                trackWidth++;
            } else if (trackWidth > startX) {
                trackWidth--;
            } else if (pauseY <= 0) {
                startX = (Math.abs(random.nextInt() % screenWidth / 2) + screenWidth / 2);
                pauseY = (Math.abs(random.nextInt() % 100));
            } else {
                pauseY--;
            }
        }
        paintBackground(graphics);
        if (running && !canBonus) {
            distance++;
        }
        if (!canBonus) {
            advanceRace();
        }
        if (running && !canBonus) {
            updateRoad();
        }
        if (flagA) {
            if (!rightBlocked) {
                leftBlocked = isWithin(graphics, 0, screenWidth / 2 - carSize / 2, screenWidth / 2 - 44 - trackWidth / 2 + shiftX, carSize);
                if (leftBlocked) {
                    centerX = screenWidth / 2;
                }
            }
            if (!leftBlocked) {
                rightBlocked = isWithin(graphics, screenWidth / 2 + 44 + trackWidth / 2 + shiftX, screenWidth / 2 - carSize / 2, screenWidth - (screenWidth / 2 + 44 + trackWidth / 2 + shiftX), carSize);
                if (rightBlocked) {
                    centerX = screenWidth / 2;
                }
            }
        }
        if (bannerShown && (leftBlocked || rightBlocked)) {
            bannerShown = false;
            effectFrames = 16;
        }
        cameraX = curY;
        extraOffsetX = 0;
        countdown = 0;
        centered = false;
        flagF = false;
        if (running && (bannerShown || (!bannerShown && frameCount % 2 == 0)) && !coasting) {
            if (heightStep >= 38) {
                heightStep = 38;
                flagJ = true;
                bonusAwarded = false;
            } else {
                if (boost) {
                    heightStep += 2;
                } else {
                    heightStep++;
                }
            }
        }
        if (flagA) {
            if ((game.opponentA.hitLeft || game.opponentA.hitRight) && frameCount % 2 == 0) {
                game.opponentA.steer--;
            }
            if ((game.opponentB.hitLeft || game.opponentB.hitRight) && frameCount % 4 == 0) {
                game.opponentB.steer--;
            }
            if ((game.opponentC.hitLeft || game.opponentC.hitRight) && frameCount % 2 == 0) {
                game.opponentC.steer--;
            }
            if (bannerShown && !canBonus) {
                if (boost) {
                    if (frameCount % 2 == 0) {
                        game.opponentA.steer--;
                    }
                    if (frameCount % 4 == 0) {
                        game.opponentB.steer--;
                    }
                    if (frameCount % 6 == 0) {
                        game.opponentC.steer--;
                    }
                } else {
                    if (Math.abs(random.nextInt() % 100) == 0 && !game.opponentA.clampedLeft && !game.opponentA.clampedRight) {
                        game.opponentA.steer++;
                    }
                    if (Math.abs(random.nextInt() % 100) == 1 && !game.opponentB.clampedLeft && !game.opponentB.clampedRight) {
                        game.opponentB.steer++;
                    }
                    if (Math.abs(random.nextInt() % 100) == 2 && !game.opponentC.clampedLeft && !game.opponentC.clampedRight) {
                        game.opponentC.steer++;
                    }
                }
            } else if (!bannerShown || (canBonus && !bonusUsed)) {
                if (frameCount % 2 == 0 && !game.opponentA.clampedLeft && !game.opponentA.clampedRight) {
                    game.opponentA.steer++;
                }
                if (frameCount % 2 == 0 && !game.opponentB.clampedLeft && !game.opponentB.clampedRight) {
                    game.opponentB.steer++;
                }
                if (frameCount % 2 == 0 && !game.opponentC.clampedLeft && !game.opponentC.clampedRight) {
                    game.opponentC.steer++;
                }
            }
        }
        if (game.opponentA.steer > 12 && !bannerShown && frameCount % 48 == 0) {
            game.opponentA.tilt++;
        } else if (game.opponentA.steer > 0 && game.opponentA.steer < 12) {
            game.opponentA.tilt = progress;
        }
        if (game.opponentB.steer > 12 && !bannerShown && frameCount % 32 == 0) {
            game.opponentB.tilt++;
        } else if (game.opponentB.steer > 0 && game.opponentB.steer < 12) {
            game.opponentB.tilt = progress;
        }
        if (game.opponentC.steer > 12 && !bannerShown && frameCount % 64 == 0) {
            game.opponentC.tilt++;
        } else if (game.opponentC.steer > 0 && game.opponentC.steer < 12) {
            game.opponentC.tilt = progress;
        }
        drawRoadLines(graphics);
        if (flagA && !canBonus) {
            if (game.opponentA.steer >= 0 && game.opponentA.steer < 12) {
                game.opponentA.checkSideHits(graphics);
            }
            if (game.opponentB.steer >= 0 && game.opponentB.steer < 12) {
                game.opponentB.checkSideHits(graphics);
            }
            if (game.opponentC.steer >= 0 && game.opponentC.steer < 12) {
                game.opponentC.checkSideHits(graphics);
            }
        }
        if (running && !bannerDone) {
            if (bannerTimer == 0 && badgeFrame == 0 && !flagN) {
                fuel = Math.abs(random.nextInt() % lastCount);
                if (fuel == 1 || fuel == 2) {
                    startRound();
                }
            }
            switch (layout) {
                case 1:
                    if (carTimerA == 0 && !carAActive) {
                        carRollA = Math.abs(random.nextInt() % 2);
                        if (carRollA == 1) {
                            spawnSideC();
                        }
                    }
                    if (carTimerB == 0 && !carBActive) {
                        carRollB = Math.abs(random.nextInt() % 2);
                        if (carRollB == 1) {
                            spawnSideD();
                        }
                    }
                    for (int i = 0; i < 1; i++) {
                        if (animFrames[i] == 0 && !animDone[i]) {
                            if (extraTravel >= 20) {
                                spawnExtra(i);
                            } else {
                                extraTravel++;
                            }
                        } else {
                            extraTravel++;
                        }
                    }
                    break;
                case 2:
                    if (cameraMode == 0 && chaseTimerA == 0 && !chaseA) {
                        spawnSideE();
                    }
                    if (cameraMode != 0 && chaseTimerB == 0 && !chaseB) {
                        spawnSideF();
                    }
                    break;
                case 3:
                    for (int i = 0; i < 10; i++) {
                        if (itemTicks[i] == 0 && !itemActive[i]) {
                            if (extraTravel >= 20) {
                                spawnItem(i);
                            } else {
                                extraTravel++;
                            }
                        } else {
                            extraTravel++;
                        }
                    }
                    if (coinCooldown == 0 && !coinA) {
                        spawnSideA();
                    }
                    if (coinTimer == 0 && !coinB) {
                        coinRoll = Math.abs(random.nextInt() % 2);
                        if (coinRoll == 1) {
                            spawnSideB();
                        }
                    }
                    break;
                default:
                    break;
            }
            if (!canBonus) {
                if (!coasting) {
                    if (fuel == 1 || fuel == 2) {
                        if (bannerShown || (!bannerShown && frameCount % 2 == 0)) {
                            updateWalk();
                        }
                    }
                }
                switch (layout) {
                    case 1:
                        if (!coasting) {
                            if (bannerShown || (!bannerShown && frameCount % 2 == 0)) {
                                updateRacerOne();
                            }
                        }
                        if (!coasting) {
                            if (bannerShown || (!bannerShown && frameCount % 2 == 0)) {
                                updateRacerTwo();
                            }
                        }
                        if (!coasting) {
                            if (bannerShown || (!bannerShown && frameCount % 2 == 0)) {
                                for (int i = 0; i < 1; i++) {
                                    updateAnimRacer(i);
                                }
                            }
                        }
                        break;
                    case 2:
                        if (!coasting) {
                            if (bannerShown || (!bannerShown && frameCount % 2 == 0)) {
                                updateRacerThree();
                            }
                        }
                        if (!coasting) {
                            if (bannerShown || (!bannerShown && frameCount % 2 == 0)) {
                                updateRacerFour();
                            }
                        }
                        break;
                    case 3:
                        if (!coasting) {
                            if (bannerShown || (!bannerShown && frameCount % 2 == 0)) {
                                for (int i = 0; i < 10; i++) {
                                    updateItem(i);
                                }
                            }
                        }
                        if (!coasting) {
                            if (bannerShown || (!bannerShown && frameCount % 2 == 0)) {
                                updateSideA();
                            }
                        }
                        if (!coasting) {
                            if (bannerShown || (!bannerShown && frameCount % 2 == 0)) {
                                updateSideB();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
            if (!leftBlocked && !rightBlocked) {
                if (!canBonus) {
                    drawBanner(graphics);
                }
            }
        }
        switch (layout) {
            case 1:
                if (carAActive && carBActive) {
                    if (carTimerA >= carTimerB) {
                        leadCar = 1;
                    } else if (carTimerB >= carTimerA) {
                        leadCar = 2;
                    }
                }
                switch (leadCar) {
                    case 1:
                        if (carBActive) {
                            drawCarB(graphics);
                        }
                        if (carAActive) {
                            drawCarA(graphics);
                        }
                        break;
                    case 2:
                        if (carAActive) {
                            drawCarA(graphics);
                        }
                        if (carBActive) {
                            drawCarB(graphics);
                        }
                        break;
                    default:
                        break;
                }
                for (int i = 0; i < 1; i++) {
                    if (animDone[i]) {
                        drawSignPiece(graphics, i);
                    }
                }
                break;
            case 2:
                if (chaseA) {
                    drawChaserA(graphics);
                }
                if (chaseB) {
                    drawChaserB(graphics);
                }
                break;
            case 3:
                if (coinA && coinB) {
                    if (coinCooldown >= coinTimer) {
                        leadCar = 1;
                    } else if (coinTimer >= coinCooldown) {
                        leadCar = 2;
                    }
                }
                for (int i = 0; i < 10; i++) {
                    if (itemActive[i]) {
                        drawRacerName(graphics, i);
                    }
                }
                switch (leadCar) {
                    case 1:
                        if (coinB) {
                            drawRacerLabel(graphics);
                        }
                        if (coinA) {
                            drawPositionBadge(graphics);
                        }
                        break;
                    case 2:
                        if (coinA) {
                            drawPositionBadge(graphics);
                        }
                        if (coinB) {
                            drawRacerLabel(graphics);
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        if (flagL && flagJ) {
            if (sceneTypes[bestTick] != 0 || game.turnArrowSmall.frame > 0) {
                game.turnArrowSmall.draw(graphics);
            }
            if (sceneTypes[bestTick] != 0 || game.turnArrowMedium.frame > 0) {
                if (game.turnArrowSmall.frame >= 6) {
                    game.turnArrowMedium.draw(graphics);
                }
            }
            if (sceneTypes[bestTick] != 0 || game.turnArrowLarge.frame > 0) {
                if (game.turnArrowMedium.frame >= 6) {
                    game.turnArrowLarge.draw(graphics);
                }
            }
            if (sceneTypes[bestTick] != 0 || game.turnArrowFull.frame > 0) {
                if (game.turnArrowLarge.frame >= 6) {
                    game.turnArrowFull.draw(graphics);
                }
            }
        }
        if (cameraMode == 0) {
            paintBands(graphics, 0, 0);
        }
        if (flagN) {
            drawBannerImage(graphics);
        }
        orderCarsAndDraw(graphics, game.opponentA.steer, game.opponentB.steer, game.opponentC.steer);
        if (bannerDone || leftBlocked || rightBlocked || game.opponentA.hitLeft || game.opponentA.hitRight || game.opponentC.hitLeft || game.opponentC.hitRight) {
            drawExhaust(graphics);
        }
        if (flagN) {
            drawRankBadges(graphics);
        }
        paintBike(graphics);
        if (alert || flag == 2) {
            drawExhaust(graphics);
        }
        if (flagA) {
            if (game.opponentA.hitLeft || game.opponentA.hitRight || game.opponentC.hitLeft || game.opponentC.hitRight) {
                drawSmoke(graphics);
            }
        }
        if (boost) {
            if (!canBonus) {
                drawBoost(graphics);
            }
        }
        for (int i = 0; i < 3; i++) {
            if (game.opponentA.spinOffset == i + 1 && game.opponentA.steer >= -2 && game.opponentA.steer < 2) {
                game.opponentA.drawCar(graphics);
            }
            if (game.opponentB.spinOffset == i + 1 && game.opponentB.steer >= -2 && game.opponentB.steer < 2) {
                game.opponentB.drawCar(graphics);
            }
            if (game.opponentC.spinOffset == i + 1 && game.opponentC.steer >= -2 && game.opponentC.steer < 2) {
                game.opponentC.drawCar(graphics);
            }
        }
        graphics.setClip(0, 0, screenWidth, screenHeight);
        graphics.setColor(0, 0, 0);
        graphics.fillRect(22, 290, 52, 15);
        if (dashVisible || boost) {
            graphics.setColor(0, 255, 0);
            graphics.fillRect(22, 291, 52 - boostDrain, 13);
        }
        graphics.drawImage(hud2, screenWidth - 5, screenHeight, 32 | 8);
        graphics.drawImage(hud1, 9, screenHeight, 32 | 4);
        if (dashVisible || boost) {
            if ((frameCount % 2 == 0 && boost) || (dashVisible && !boost)) {
                graphics.drawImage(imgFuel, 37, 309, 16 | 4);
            }
        }
        drawNumber(graphics, speedDisplay, 2);
        graphics.setClip(0, 0, screenWidth, screenHeight);
        updatePose();
        graphics.setColor(239, 52, 16);
        graphics.drawLine(185, screenHeight + 2, 185 + gaugeX, screenHeight + 2 + gaugeY);
        graphics.drawImage(distanceGrid, 0, 0, 16 | 4);
        graphics.setColor(255, 255, 255);
        if (difficulty == 3) {
            graphics.drawLine(5, 12, 140, 12);
            for (int i = 0; i < 4; i++) {
                graphics.drawLine(5 + i * 45, 10, 5 + i * 45, 14);
            }
        } else {
            graphics.drawLine(5, 12, 70, 12);
            graphics.drawLine(5, 10, 5, 14);
            graphics.drawLine(70, 10, 70, 14);
        }
        graphics.setColor(255, 0, 0);
        graphics.fillRect(5 + progress, 10, 5, 4);
        if (!canBonus) {
            racePosition = countRacers();
        }
        if (!canBonus) {
            FontRenderer.drawText(graphics, new StringBuffer().append("").append(racePosition).append("/").append(4 - lapCount).toString(), screenWidth - 15, 10, 20, 0, FontRenderer.whiteCaps);
        }
        graphics.setClip(0, 0, screenWidth, screenHeight);
        if (flagA && !canBonus) {
            if (difficulty == 1) {
                drawNumber(graphics, bonusPoints, 1);
            }
        }
        if (bonusPoints <= 0) {
            endFrames++;
            canBonus = true;
            bannerShown = false;
            coasting = true;
            bannerDone = false;
            boost = false;
            if (endFrames > 50) {
                if (endFrames <= 51) {
                    roundScore = baseScore + extraScore;
                    frame += roundScore;
                    game.gameCanvas.state = "gameover";
                    game.display.setCurrent(game.gameCanvas);
                    game.gameCanvas.loader.offerCommand(3);
                }
            }
        } else if (bonusUsed) {
            endFrames++;
            if (endFrames > 50) {
                if (endFrames <= 51) {
                    if (difficulty == 0) {
                        game.gameCanvas.state = "gameover";
                    } else {
                        layout++;
                        if (layout > 3) {
                            if (difficulty == 2) {
                                game.gameCanvas.state = "standing";
                            } else {
                                game.gameCanvas.state = "gameover";
                                layout = 3;
                            }
                        } else {
                            if (difficulty == 2) {
                                game.gameCanvas.state = "standing";
                            } else {
                                game.gameCanvas.state = "levelchange";
                            }
                        }
                        if (difficulty != 2) {
                            if (ScoreStore.levelNumber <= layout) {
                                ScoreStore.levelNumber = layout;
                            }
                            ScoreStore.saveLevel();
                        }
                    }
                    roundScore = baseScore + extraScore + bonusPoints * 100 + (3 + (layout - 1) * 3) * 100;
                    frame += roundScore;
                    game.display.setCurrent(game.gameCanvas);
                    game.gameCanvas.loader.offerCommand(3);
                }
            }
            bannerDone = false;
        } else if (canBonus) {
            endFrames++;
            bannerDone = false;
            if (effectFrames < 2) {
                effectFrames = 8;
            }
            if (endFrames > 50) {
                if (endFrames <= 51) {
                    roundScore = baseScore + extraScore + bonusPoints * 100;
                    frame += roundScore;
                    if (difficulty == 2) {
                        layout++;
                        game.gameCanvas.state = "standing";
                    } else {
                        game.gameCanvas.state = "gameover";
                    }
                    game.display.setCurrent(game.gameCanvas);
                    game.gameCanvas.loader.offerCommand(3);
                }
            }
        }
        if (accelerating) {
            if (bestTick + 1 < 23) {
                switch (sceneTypes[bestTick + 1]) {
                    case 1:
                        directGraphics.drawImage(arrowTurn, screenWidth / 2, 30, 16 | 1, 8192);
                        break;
                    case 2:
                        graphics.drawImage(arrowTurn, screenWidth / 2, 30, 16 | 1);
                        break;
                    default:
                        break;
                }
            }
        }
        if (!flagA) {
            switch (flag) {
                case 0:
                    graphics.drawImage(goImage, screenWidth / 2, screenHeight / 2 - 65, 16 | 1);
                    break;
                case 1:
                    graphics.drawImage(imgIntro1, screenWidth / 2, screenHeight / 2 - 65, 16 | 1);
                    break;
                case 2:
                    graphics.drawImage(imgIntro2, screenWidth / 2, screenHeight / 2 - 65, 16 | 1);
                    break;
                case 3:
                    graphics.drawImage(imgIntro3, screenWidth / 2, screenHeight / 2 - 65, 16 | 1);
                    break;
                default:
                    break;
            }
            if (frameCount % 15 == 0) {
                flag--;
                if (flag < 0) {
                    flagA = true;
                    running = true;
                    imgIntro1 = null;
                    imgIntro2 = null;
                    imgIntro3 = null;
                    goImage = null;
                }
            }
        }
    }

    // Ranks the three opponents by the given values (the highest gets spinOffset 1)
    // and then draws them in spinOffset order.
    public void orderCarsAndDraw(Graphics graphics, int posA, int posB, int posC) {
        if (posA > posB) {
            if (posA > posC) {
                game.opponentA.spinOffset = 1;
                if (posB > posC) {
                    game.opponentB.spinOffset = 2;
                    game.opponentC.spinOffset = 3;
                } else {
                    game.opponentB.spinOffset = 3;
                    game.opponentC.spinOffset = 2;
                }
            } else {
                game.opponentC.spinOffset = 1;
                game.opponentA.spinOffset = 2;
                game.opponentB.spinOffset = 3;
            }
        } else {
            if (posB > posC) {
                game.opponentB.spinOffset = 1;
                if (posA > posC) {
                    game.opponentA.spinOffset = 2;
                    game.opponentC.spinOffset = 3;
                } else {
                    game.opponentA.spinOffset = 3;
                    game.opponentC.spinOffset = 2;
                }
            } else {
                game.opponentC.spinOffset = 1;
                game.opponentB.spinOffset = 2;
                game.opponentA.spinOffset = 3;
            }
        }
        // Draw in spinOffset order, 1 first.
        for (int i = 0; i < 3; i++) {
            if (game.opponentA.spinOffset == i + 1 && game.opponentA.steer >= 0 && game.opponentA.steer < 12) {
                game.opponentA.drawCar(graphics);
            }
            if (game.opponentB.spinOffset == i + 1 && game.opponentB.steer >= 0 && game.opponentB.steer < 12) {
                game.opponentB.drawCar(graphics);
            }
            if (game.opponentC.spinOffset == i + 1 && game.opponentC.steer >= 0 && game.opponentC.steer < 12) {
                game.opponentC.drawCar(graphics);
            }
        }
    }

    // Scrolls the road: advances distance and adjusts the level counter based
    // on whether the banner/curve effect is active and at what speed.
    public void updateRoad() {
        if (bannerShown) {
            if (boost) {
                if (frameCount % 2 == 0) {
                    blink = false;
                } else {
                    blink = true;
                }
                if (frameCount % 4 == 0 && !bannerDone) {
                    level--;
                }
                roadScroll += 16;
            } else {
                if (frameCount % 3 == 0) {
                    blink = false;
                } else {
                    blink = true;
                }
                if (frameCount % 6 == 0 && !bannerDone) {
                    level--;
                }
                roadScroll += 8;
            }
            distance += 7;
        } else if (!bannerShown) {
            effectFrames--;
            if (effectFrames >= 16) {
                blink = true;
                distance++;
                if (!bannerDone && frameCount % 2 == 0) {
                    level--;
                }
                if (boost) {
                    roadScroll += 4;
                } else {
                    roadScroll += 2;
                }
            } else if (effectFrames >= 8) {
                bannerDone = false;
                blink = false;
                distance += 2;
                if (boost) {
                    roadScroll += 4;
                } else {
                    roadScroll += 2;
                }
            } else if (effectFrames >= 4) {
                blink = true;
                distance += 3;
                if (!bannerDone && frameCount % 2 == 0) {
                    level--;
                }
                if (boost) {
                    roadScroll += 8;
                } else {
                    roadScroll += 4;
                }
            } else if (effectFrames >= 2) {
                blink = false;
                distance += 4;
                if (boost) {
                    roadScroll += 8;
                } else {
                    roadScroll += 4;
                }
            } else if (effectFrames >= 1) {
                blink = true;
                distance += 5;
                if (!bannerDone && frameCount % 2 == 0) {
                    level--;
                }
                if (boost) {
                    roadScroll += 12;
                } else {
                    roadScroll += 6;
                }
            } else {
                effectFrames = 1;
                bannerShown = true;
                distance += 6;
                if (boost) {
                    roadScroll += 12;
                } else {
                    roadScroll += 6;
                }
            }
        } else {
            if (coasting) {
                if (frameCount % 2 == 0) {
                    effectFrames++;
                }
                if (effectFrames <= 1) {
                    blink = true;
                } else if (effectFrames <= 2) {
                    blink = false;
                } else if (effectFrames <= 4) {
                    blink = true;
                } else if (effectFrames <= 8) {
                    blink = false;
                } else {
                    blink = true;
                    running = false;
                }
            }
        }
        if (level < 1) {
            level = 5;
        }
    }
}
