/*
 * Runs one race on a 240x320 full-screen canvas: run() loads the scenery, car and HUD images and
 * tables for the current layout and carType, restartLevel() resets the per-race fields, and each
 * paint() call advances the simulation by one frame and redraws the whole screen. Within paint,
 * steering, throttle, the bend sequence (advanceRace) and the speed phases (updateRoad) change
 * shared fields such as shiftX, curY, distance, effectFrames and bannerShown. Roadside scenery and
 * the single road item move through spawn, update and draw methods that step a per-object timer
 * from 0 to 20. Collisions are tested with isWithin and overlaps, and the end of a lap or race
 * becomes scores, a results table and a state string handed to game.gameCanvas. Key handlers only
 * set flags and counters that the next paint reads, and paint draws images that run() loads, so
 * run() and restartLevel() have to come before racing.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Gameplay canvas: runs and draws the race.
public class RaceCanvas extends FullCanvas implements Runnable {

    /**
     * The MIDlet this canvas runs in; through it the code reaches the display, the menu canvas
     * gameCanvas, the three opponents, the four turn-arrow renderers and raceState.
     */
    ClassicRacer_N240_320 game;
    int screenWidth;
    int screenHeight;
    /**
     * Sum of every roundScore since this canvas was built; restartLevel leaves it alone, and
     * restartTournament compares it with the five stored high scores.
     */
    int totalScore = 0;
    boolean started = false;
    boolean finished = false;
    /**
     * Scenery set, 1 to 3. run() loads /level2/ assets for 1, /level3/ for 2 and /level1/ for 3,
     * and paint raises it after a won round, so the constructor's 1 starts on the /level2/
     * scenery.
     */
    int layout;
    /**
     * Phase counter of updateRoad's slowdown while bannerShown is false: a crash sets it to 32 and
     * leaving the road sets it to 16, and it counts down one a frame until full speed returns.
     */
    int effectFrames;
    int counter;
    /**
     * Bend of the current scene, copied from sceneTypes when each scene starts: 0 is a straight
     * road, and any other value bends the upper rows in drawRoadLines and moves the banner drawing
     * there.
     */
    int cameraMode;
    /**
     * Counts paint calls and is reset to 0 by restartLevel; many effects run only on every 2nd,
     * 4th, 10th or 15th frame through frameCount % n tests.
     */
    int frameCount;
    /**
     * Bend amount used for drawing, copied from curY at each paint; drawRoadLines and the scenery
     * draws turn it into a sideways shift of the upper road rows.
     */
    int cameraX;
    /**
     * Screen row where the road starts; the car is drawn with its top at baseY + 40, and paint
     * drifts this row one pixel a frame toward startY.
     */
    int baseY;
    /**
     * Road width at its top row; every row below adds one pixel on each side. paint drifts it one
     * pixel a frame toward startX.
     */
    int trackWidth;
    /**
     * Road travelled since the last bend step: paint adds 1 a frame, updateRoad adds 1 to 7 more
     * by speed phase, and advanceRace sets it back to 0 once it reaches 10.
     */
    int distance;
    /**
     * Index of the current scene in sceneTypes and sceneOffsets; advanceRace moves it on when a
     * bend has fully unwound and sets it back to 0 at the end of a lap.
     */
    int bestTick;
    /**
     * Car pose 0 to 2, used to index the cur* size tables: 1 is straight, 2 is used while steering
     * left and 0 while steering right.
     */
    int currentIndex;
    /**
     * Horizontal offset added to the road and to everything placed on it. Steering left raises it
     * and right lowers it, so the road slides under a car that stays at the screen centre.
     */
    int shiftX;
    /**
     * hintTimer, pauseTimer, boostTime and finishRace are the x offsets of the four background
     * layers, each kept within -120..120; steering moves them by 1 every 4th frame, 1 every 2nd
     * frame, 1 and 2 a frame, so the lower layers slide faster.
     */
    int hintTimer;
    int pauseTimer;
    int boostTime;
    int finishTimer;
    int leftHeldTime;
    int rightHeldTime;
    int roadItemType;
    /**
     * Depth into the current bend: advanceRace raises it by 10 (20 with boost) per step until it
     * reaches sceneOffsets[bestTick], then lowers it by the same steps back to 0.
     */
    int curY;
    int extraOffsetX;
    int countdown;
    /**
     * Approach step of the checkpoint banner: it grows each frame from 0 and stops at 38, where
     * flagJ hides the banner; drawBands turns steps 0 to 20 into the banner's height and size.
     */
    int heightStep;
    /**
     * x of the road item before shiftX is added; spawnRoadItem picks it and updateRoadItem slides
     * it toward its side.
     */
    int posX;
    int roadOffset;
    /**
     * Age of the road item, 0 while none is out; updateRoadItem advances it and removes the item
     * once it reaches 21, and a crash jumps it to 20.
     */
    int bannerTimer;
    int scrollOffset;
    /**
     * Nitro spent: drawBoosterDashes raises it by 1 every 4th boosting frame and ends the nitro
     * once it passes 52; the HUD nitro bar is 52 - boostDrain pixels wide.
     */
    int boostDrain;
    /**
     * In difficulty 1 a countdown drawn in large digits and lowered every 10th frame by
     * drawNumber; each checkpoint banner adds 30, reaching 0 ends the race, and each unit left is
     * worth 100 points in roundScore.
     */
    int bonusPoints;
    int gaugeTick;
    int gaugeX;
    int gaugeY;
    int sideOffset;
    int horizonOffset;
    int curveOffset;
    int leftEdge;
    int midEdge;
    int rightEdge;
    int laneWidth;
    int lives;
    int dashOffset;
    int endFrames;
    int skidOffset;
    int lastCount;
    /**
     * Points from collected nitro, 100 for each pickup; part of every roundScore.
     */
    int baseScore;
    int bonusOffset;
    int tiltOffset;
    int lastRound;
    int rightX;
    int topY;
    int bottomY;
    int badgeFrame;
    int centerX;
    int exhaustFrame;
    int smokeFrame;
    /**
     * Race mode. 3 runs three elimination laps of 22 scenes; 0, 1 and 2 run a single lap of 30
     * scenes, with 1 adding the bonusPoints countdown and 2 keeping tournament standings.
     */
    int difficulty;
    int shakeAmount;
    /**
     * Ten layout-3 cactus slots: itemTicks is each slot's 0..20 approach timer, itemOffsetX its
     * sideways drift and itemTravel its downward travel.
     */
    int[] itemTicks = new int[10];
    int[] itemOffsetX = new int[10];
    int[] itemTravel = new int[10];
    /**
     * Approach timer, 0 to 20, of the layout-3 rock, with labelX and labelY its sideways and
     * downward offsets and coinA marking it on screen.
     */
    int coinCooldown;
    int labelX;
    int labelY;
    /**
     * Which of two roadside objects is drawn last and so on top, 1 or 2; paint picks it from the
     * larger timer whenever both are out, and it keeps its last value otherwise.
     */
    int leadCar;
    /**
     * Approach timer of the layout-3 route sign, with badgeX and badgeY its offsets and coinB
     * marking it on screen.
     */
    int coinTimer;
    int coinRoll;
    int badgeX;
    int badgeY;
    int startFacing;
    /**
     * Approach timer of the layout-1 building; racerOneX and racerOneDistance are its sideways and
     * downward offsets, carAActive marks it on screen.
     */
    int carTimerA;
    int carRollA;
    int racerOneX;
    int racerOneDistance;
    int nameOffsetX;
    int nameOffsetY;
    /**
     * Spacing counter shared by the palm and cactus slots: a free slot can spawn only after it has
     * reached 20, and every spawn sets it back to 0.
     */
    int extraTravel;
    /**
     * Approach timer of the layout-2 centre sign; centerSignX and centerSignY are its offsets and
     * chaseA marks it on screen.
     */
    int chaseTimerA;
    /**
     * Approach timer of the layout-1 motel; nameOffsetX and nameOffsetY are its offsets and
     * carBActive marks it on screen.
     */
    int carTimerB;
    int carRollB;
    int centerSignX;
    int centerSignY;
    /**
     * Approach timer of the layout-2 extra sign; extraSignX and extraSignY are its offsets and
     * chaseB marks it on screen.
     */
    int chaseTimerB;
    int extraSignX;
    int extraSignY;
    /**
     * Width of the whole frame-0 car image, set in run(); paint uses it as the car's width in the
     * off-road tests and to place the exhaust after a crash.
     */
    int carSize;
    int level;
    /**
     * Random value from 4 to 13, set here and again when fire is released.
     */
    int nextSpawn;
    /**
     * Frames of tyre marks still to draw; key presses and releases set it to 0..9 and paintBike
     * counts it down.
     */
    int landTimer;
    /**
     * Vertical shift of the car, zero or negative to move it up; paintBike moves it 5 px toward
     * bobTarget every fourth frame.
     */
    int bobOffset;
    int bobTarget;
    /**
     * Size frame of the car sprite, 0 to 9; paintBike steps it toward bikeTargetFrame, larger
     * frames are smaller images, and frame 9 draws no car at all.
     */
    int bikeFrame;
    /**
     * Car choice, 1 to 3, which picks the sprite files and size tables in run() and a few
     * placement rules in paintBike and drawBoosterDashes.
     */
    int carType;
    int bikeTargetFrame;
    /**
     * Background jitter; paintBackground swings it by 2 each frame during full-speed boost and
     * adds it to all four layers.
     */
    int shakeX;
    /**
     * Extra x shift of the shrinking car at the finish, in steps of 5 toward the side set by
     * driftedLeft or driftedRight.
     */
    int laneOffset;
    /**
     * startY and startX are the targets baseY and trackWidth drift toward; pauseX and pauseY count
     * the frames to wait at a target before a new one is drawn.
     */
    int startY;
    int pauseX;
    int startX;
    int pauseY;
    /**
     * Laps finished in difficulty 3; the third ends the race, and the HUD shows 4 - lapCount as
     * the racers still in.
     */
    int lapCount;
    /**
     * Speed-line state for nine lines: dashX and dashY grow every full-speed boosting frame, and a
     * line is drawn only while its dashActive entry is 1.
     */
    int[] dashX = new int[9];
    int[] dashY = new int[9];
    /**
     * State of the single layout-1 palm slot: animFrames is its 0..20 approach timer, animPosX and
     * animDistances its sideways and downward offsets.
     */
    int[] animFrames = new int[1];
    int[] animPosX = new int[1];
    int[] animDistances = new int[1];
    /**
     * Bend type and bend depth per scene, zero-filled here; run() replaces both with the layout's
     * 30-entry tables.
     */
    int[] sceneTypes;
    int[] sceneOffsets;
    /**
     * Car size tables for frame 0 (baseWidths, baseYs, baseSpeeds) and frames 1 to 7 below, three
     * entries each indexed by pose: width, height and the y where that pose starts in the sprite
     * image, since the poses are stacked vertically and cut out with a clip.
     */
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
    /**
     * Size tables of the car's current frame; paintBike points these three fields at one frame's
     * arrays each time it draws.
     */
    int[] curWidths = new int[3];
    int[] curHeights = new int[3];
    int[] curOffsets = new int[3];
    int[] dashActive = new int[9];
    /**
     * x and width of each of the four frames in the booster image strip; drawBoosterDashes clips
     * to one frame per flame.
     */
    int[] dashOffsets = {0, 18, 35, 53};
    int[] dashWidths = {18, 17, 18, 17};

    // car names, scores and states used when racing multiple vehicles
    String[] carNames = {"USER", "CAR 1", "CAR 2", "CAR 3"};
    /**
     * Tournament results table built in advanceRace, indexed by finishing place - 1: carScores
     * holds the place, carLabels the name, carStates the running points and carTimers this round's
     * points.
     */
    int[] carScores = new int[4];
    int[] carStates = new int[4];
    int[] carTimers = new int[4];
    String[] carLabels = new String[4];
    /**
     * Running tournament points per car, index 0 the user and 1 to 3 opponents A to C;
     * restartLevel does not clear it, so it adds up across rounds.
     */
    int[] carPositions = new int[4];
    /**
     * Finishing place per car, same index order as carPositions, set at the end of a difficulty-2
     * race.
     */
    int[] carSpeeds = new int[4];
    int[] carLaps = new int[4];

    /**
     * Set at the end of run(), whether or not an image load threw.
     */
    boolean ready = false;
    /**
     * While true the road scrolls, the car steers and scenery spawns; restartLevel clears it and
     * the end of the countdown sets it.
     */
    boolean running = true;
    /**
     * Set by some road-item spawns to add two side exhaust puffs; drawExhaust clears it after one
     * puff cycle.
     */
    boolean alert;
    /**
     * Set by the banner after a lost race, or when the timer runs out; stops the banner and
     * scenery from advancing and lets updatePose wind the needle down.
     */
    boolean coasting;
    boolean centered;
    /**
     * True while the current bend is unwinding, with curY falling back to 0; while true paint
     * shows an arrow for the next scene.
     */
    boolean accelerating;
    /**
     * True when the car's whole width lies left (leftBlocked) or right (rightBlocked) of the road
     * edge at the car's row; steering further to that side then stops moving shiftX.
     */
    boolean leftBlocked;
    boolean rightBlocked;
    /**
     * Crash state, set when the car overlaps an obstacle; while set the car is drawn only on even
     * frames, and updateRoad clears it once effectFrames falls below 16.
     */
    boolean bannerDone;
    /**
     * True while fire is held with nitro available; it speeds up scrolling, scenery timers, bends
     * and the banner, and spends nitro.
     */
    boolean boost;
    /**
     * Nitro available: set on pickup and cleared when boostDrain passes 52; fire can start boost
     * only while it is true.
     */
    boolean dashVisible;
    /**
     * Limits the banner's +30 to bonusPoints to once per banner pass; lap ends set it so the
     * finish banner adds nothing.
     */
    boolean bonusAwarded;
    /**
     * Race over, won or lost; from then on paint counts endFrames and hands control to the menu
     * canvas 50 frames later.
     */
    boolean canBonus;
    /**
     * True at full speed; false during the slowdown after a crash or after leaving the road, which
     * updateRoad plays out through effectFrames.
     */
    boolean bannerShown;
    /**
     * Race won: set when the user is in first place as the last lap ends.
     */
    boolean bonusUsed;
    /**
     * chaseA and chaseB mark the layout-2 centre sign and extra sign as on screen.
     */
    boolean chaseA;
    boolean chaseB;
    /**
     * carAActive and carBActive mark the layout-1 building and motel as on screen.
     */
    boolean carAActive;
    boolean carBActive;
    boolean gameOver;
    boolean braking;
    boolean crashed;
    boolean lapFinished;
    boolean paused, soundEnabled = true, vibrationEnabled, countdownActive, nitroActive, fuelLow, introShown, menuActive;
    boolean resultShown, newHighScore, recordSaved, levelUnlocked;
    boolean[] itemActive = new boolean[10];
    boolean[] animDone = new boolean[1];
    /**
     * Direction strings. The code assigns only the literals "", "left" and "right" and compares
     * them with ==, which holds because Java interns string literals; a string built at run time
     * would fail those tests.
     */
    String moveDirection = "";
    String bannerDirection = "";
    String labelDirection = "";
    String badgeDirection = "";
    String racerOneDirection = "";
    String nameDirection = "";
    String centerDirection = "";
    String extraDirection = "";
    /**
     * Side, "left" or "right", that each cactus slot drifts toward.
     */
    String[] itemDirection = new String[10];
    String[] animDirections = new String[1];

    Image splashImage, titleImage, menuBackground, menuCursor, menuArrowLeft, menuArrowRight, obstacleImage;
    Image bikeSprite, bikeLeftSprite, bikeRightSprite, bikeTiltLeftSprite, bikeTiltRightSprite, bikeCrashSprite, bikeShadow;
    Image exhaustSprite, smokeSprite, introImage, introTextImage, introCarImage;
    Image leftBuilding, leftBuildingTall, leftBuildingWide, leftHouse, leftTower, leftFence;
    Image rightBuilding, rightBuildingTall, rightBuildingWide, rightHouse, rightTower, rightFence;
    Image skyImage, farBackground, midBackground, nearBackground;
    Image roadTile, roadEdgeLeft, roadEdgeRight, centerLine, finishLine, startLine;
    Image treeImage, bushImage, signImage, lampImage;
    Image obstacleBarrel, obstacleCone, obstacleRock, oilSlick;
    Image nitroPickup, fuelPickup, coinPickup, bonusGlow;
    Image goImage, readyImage, checkpointImage, levelCompleteImage, gameOverImage, pauseImage, winImage;
    Image[] itemImages = new Image[10];
    Image hudPanel, speedGauge, speedNeedle, fuelGauge, fuelBar, timeLabel, lapLabel, positionLabel, scoreLabel;
    Image digit0, digit1, digit2, digit3, digit4, digit5, digit6, digit7, digit8, digit9;
    Image bigDigit0;
    Image bigDigit1;
    Image bigDigit2;
    Image bigDigit3;
    Image bigDigit4;
    Image bigDigit5;
    Image bigDigit6;
    Image bigDigit7;
    Image bigDigit8;
    Image bigDigit9;
    Image countdownImage, boosterImage, nitroGetImage, bonusTextImage, arrowTurnLeft, arrowTurnRight;
    Image carRedSprite, carBlueSprite, carGreenSprite, carYellowSprite, truckSprite, beetleSprite;
    Image carRedLeft, carRedRight, carBlueLeft, carBlueRight, carGreenLeft;
    Image[] animImages = new Image[1];
    Image carGreenRight, carYellowLeft, carYellowRight;
    Image playerCarSprite, playerCarLeft, playerCarRight, playerCarCrash;
    Image explosionImage, sparkImage, dustImage, flagImage, trophyImage;
    Image medalGold, medalSilver, medalBronze;
    Image firstPlaceImage, secondPlaceImage, thirdPlaceImage, fourthPlaceImage, resultBackground;
    Image soundOnIcon, soundOffIcon, softKeyLeft, softKeyRight;
    Image okImage, backImage, yesImage, noImage, helpImage, aboutImage, optionsImage, highScoreImage;
    Image loadingImage, loadingBar, levelSelectImage, lockedImage, unlockedImage, selectFrame;
    int roadScroll;
    /**
     * x of the red marker on the progress line, in pixels from x 5; advanceRace raises it at every
     * bend's turning point and at every scene end.
     */
    int progress;
    /**
     * User's place, recomputed each frame by countRacers until the race is over.
     */
    int racePosition;
    int lapTimer;
    /**
     * Start countdown: 3 down to 0 shows start3, start2, start1 and then go, and going below 0
     * starts the race.
     */
    int flag;
    /**
     * Number shown as the speed readout; updatePose moves it 2 at a time toward 10 times
     * gaugeStep.
     */
    int gaugeValue;
    /**
     * 500 for each checkpoint scene reached in difficulty 0 or 1.
     */
    int extraScore;
    /**
     * Score of the finished race, computed once at the hand-over and added to totalScore.
     */
    int roundScore;
    boolean raceStarted;
    /**
     * Flips the ground band pattern in drawRoadLines; updateRoad sets it per frame so the bands
     * flicker at speed.
     */
    boolean blink;
    boolean flagF;
    /**
     * True while no banner is on its way in, either before the first checkpoint or after
     * heightStep reached 38; drawBands draws nothing while it is set.
     */
    boolean flagJ;
    /**
     * Lets the turn arrows play; set when a bend starts unwinding and cleared at a scene end once
     * all four arrows have finished.
     */
    boolean flagL;
    /**
     * True while a road item is out, including the collected-nitro flash; blocks rolling a new
     * item.
     */
    boolean roadItemShown;
    /**
     * coinA and coinB mark the layout-3 rock and route sign as on screen.
     */
    boolean coinA;
    boolean coinB;
    Image hud1;
    Image hud2;
    Image arrowTurn;
    Image imgIntro1;
    Image imgIntro2;
    Image imgIntro3;
    Image imgFuel;
    Image distanceGrid;
    boolean running2 = false;
    int finishRace;
    /**
     * Frames the left or right key has been held, 4 a frame with boost, pinned at 9; picks how far
     * shiftX moves.
     */
    int leftHeld;
    int rightHeld;
    /**
     * Downward travel of the road item below its start row baseY - 11.
     */
    int offsetE;
    /**
     * Top-left corners of the two booster flames, recomputed every boosting frame from the pose
     * and car type.
     */
    int boosterLeftX;
    int boosterRightX;
    int boosterLeftY;
    int boosterRightY;
    /**
     * Car jitter from 0 to 5, nudged by one at random each raced frame and added to every
     * car-relative drawing and to the car's hit box.
     */
    int shakeX2;
    /**
     * Nitro collected and its flash still playing; drawNitroPickup clears it after 18 frames.
     */
    boolean nitroTaken;
    boolean finishReached;
    boolean finishShown;
    /**
     * Which way the shrinking car drifted at the finish; each flag blocks drifting the other way
     * so the car keeps to one side.
     */
    boolean driftedLeft;
    boolean driftedRight;
    /**
     * Points each car won this round, parallel to carPositions; restartLevel clears it.
     */
    int[] carLanes = new int[4];
    /**
     * One image holding the speed-readout digits 0 to 9 side by side, 12 px each.
     */
    Image countdownDigits;
    Image booster;
    /**
     * Current frame image of each layout-3 cactus slot.
     */
    Image[] cactusSlots = new Image[10];
    Image cactus1;
    Image firstLevel2Building;
    Image firstMotel;
    /**
     * Current frame image of the layout-1 palm slot.
     */
    Image[] animCurrent = new Image[1];
    Image animFrame0;
    Image centerSign;
    Image extraSign;
    Image bgLayer1;
    Image bg1Image;
    Image bg2Image;
    Image bg3Image;
    Image bikeSprite0;
    Image bikeSprite1;
    Image bikeSprite2;
    Image bikeSprite3;
    Image bikeSprite4;
    Image bikeSprite5;
    Image bikeSprite6;
    Image bikeSprite7;
    Image obstacle1;
    Image obstacle2;
    Image obstacle3;
    Image obstacle4;
    Image nitro;
    Image nitroGet1;
    Image nitroGet2;
    Image nitroGet3;
    Image firstCheckpoint;
    Image bandImage2;
    Image bandImage4;
    Image bandImage6;
    Image bandImage8;
    Image bandImage10;
    Image bandImage12;
    Image bandImage14;
    Image bandImage16;
    Image bandImage18;
    Image exhaustImageA;
    Image exhaustImageB;
    Image exhaustImageC;
    Image exhaustImageD;
    Image exhaustImageE;
    Image smokeImageA;
    Image smokeImageB;
    Image cactus2;
    Image cactus3;
    Image cactus4;
    Image cactus5;
    Image cactus6;
    Image firstRock;
    Image rock1;
    Image rock2;
    Image rock3;
    Image rock4;
    Image rock5;
    Image rock6;
    Image badgeImage;
    Image route1;
    Image route2;
    Image route3;
    Image route4;
    Image route5;
    Image route6;
    Image leftBuilding1;
    Image leftBuilding2;
    Image leftBuilding3;
    Image leftBuilding4;
    Image leftBuilding5;
    Image leftBuilding6;
    /**
     * racerOneFrame6 to racerOneFrame11 hold the right-side building frames building/rb1..rb6,
     * used by updateBuilding alongside leftBuilding1..6.
     */
    Image racerOneFrame6;
    Image racerOneFrame7;
    Image racerOneFrame8;
    Image racerOneFrame9;
    Image racerOneFrame10;
    Image racerOneFrame11;
    Image leftMotel1;
    Image leftMotel2;
    Image leftMotel3;
    Image leftMotel4;
    Image leftMotel5;
    Image leftMotel6;
    /**
     * racerTwoFrame6 to racerTwoFrame11 hold the right-side motel frames motel/rm1..rm6, used by
     * updateMotel alongside leftMotel1..6.
     */
    Image racerTwoFrame6;
    Image racerTwoFrame7;
    Image racerTwoFrame8;
    Image racerTwoFrame9;
    Image racerTwoFrame10;
    Image racerTwoFrame11;
    Image animFrame1;
    Image animFrame2;
    Image animFrame3;
    Image animFrame4;
    Image animFrame5;
    /**
     * racerFourFrame0..5 hold the layout-2 sign frames used on the right, and racerFourFrame6..11
     * the _f frames used on the left.
     */
    Image racerFourFrame0;
    Image racerFourFrame1;
    Image racerFourFrame2;
    Image racerFourFrame3;
    Image racerFourFrame4;
    Image racerFourFrame5;
    Image racerFourFrame6;
    Image racerFourFrame7;
    Image racerFourFrame8;
    Image racerFourFrame9;
    Image racerFourFrame10;
    Image racerFourFrame11;
    Image level3LeftBuilding1;
    Image level3LeftBuilding2;
    Image level3LeftBuilding3;
    Image level3LeftBuilding4;
    Image level3LeftBuilding5;
    Image level3LeftBuilding6;
    Image level3RightBuilding1;
    Image level3RightBuilding2;
    Image level3RightBuilding3;
    Image level3RightBuilding4;
    Image level3RightBuilding5;
    Image level3RightBuilding6;
    /**
     * Tyre-mark images of the current layout, reloaded on every run().
     */
    Image riderPart1;
    Image riderPart2;
    Image riderPart3;
    Image riderPart4;
    Image riderPart5;
    Image riderPart6;
    /**
     * Needle step of the speedometer; the rules in updatePose keep it between 0 and 16.
     */
    int gaugeStep;
    /**
     * Engine level from 10 to 100 handed to gameCanvas.startMusic every frame.
     */
    int throttle;
    Random random = new Random();

    /**
     * Sets starting values that run() reads; restartLevel sets most of these again before each
     * race.
     */
    RaceCanvas(ClassicRacer_N240_320 midlet) {
        this.game = midlet;
        screenWidth = 240;
        screenHeight = 320;
        // Zero-filled until run() assigns the layout's own tables.
        sceneTypes = new int[30];
        sceneOffsets = new int[30];
        effectFrames = 18;
        cameraX = 1;
        baseY = 181;
        trackWidth = 90;
        cameraMode = 0;
        level = 1;
        shiftX = 2;
        bonusPoints = 30;
        bannerShown = true;
        lives = 3;
        layout = 1;
        lastCount = 20;
        topY = 260;
        bottomY = 260;
        // three screen-wide segments laid side by side, starting one screen to the left
        laneWidth = screenWidth;
        leftEdge = -screenWidth;
        midEdge = leftEdge + laneWidth;
        rightEdge = midEdge + laneWidth;
        crashed = false;
        braking = false;
        lapFinished = false;
        // nextInt() % 10 lies in -9..9, so its absolute value is 0..9 and the result 4..13.
        nextSpawn = Math.abs(random.nextInt() % 10) + 4;
        for (int i = 0; i < 9; i++) {
            dashX[i] = 0;
            dashY[i] = 0;
            dashActive[i] = 0;
        }
        carType = 1;
        bikeFrame = 0;
        bikeTargetFrame = 0;
        shakeX = 0;
        bobOffset = 0;
        bobTarget = 0;
        laneOffset = 0;
        recordSaved = false;
        levelUnlocked = false;
        difficulty = 3;
    }

    /**
     * Loads the images and tables for the current layout and carType. Images behind a null check
     * load once and stay across calls; the sky and background layers, tyre marks, car sprites and
     * scene tables are replaced on every call, so run() must follow any change of layout or
     * carType.
     */
    public void run() {
        // An exception from any load skips every load after it in this block without a message,
        // and ready is still set below.
        try {
            System.out.println("run");
            if (layout == 3) {
                bgLayer1 = Image.createImage("/level1/sky.png");
                bg1Image = Image.createImage("/level1/bg1.png");
                bg2Image = Image.createImage("/level1/bg2.png");
                bg3Image = Image.createImage("/level1/bg3.png");

                // Six cactus frames; the update methods use frame 1 while an object is far and
                // frame 6 when it is nearest, and the rock and route-sign sets below follow the
                // same order.
                if (cactus1 == null) {
                    cactus1 = Image.createImage("/level1/cactus/1.png");
                }
                if (cactus2 == null) {
                    cactus2 = Image.createImage("/level1/cactus/2.png");
                }
                if (cactus3 == null) {
                    cactus3 = Image.createImage("/level1/cactus/3.png");
                }
                if (cactus4 == null) {
                    cactus4 = Image.createImage("/level1/cactus/4.png");
                }
                if (cactus5 == null) {
                    cactus5 = Image.createImage("/level1/cactus/5.png");
                }
                if (cactus6 == null) {
                    cactus6 = Image.createImage("/level1/cactus/6.png");
                }

                if (rock1 == null) {
                    rock1 = Image.createImage("/level1/rock/1.png");
                }
                if (rock2 == null) {
                    rock2 = Image.createImage("/level1/rock/2.png");
                }
                if (rock3 == null) {
                    rock3 = Image.createImage("/level1/rock/3.png");
                }
                if (rock4 == null) {
                    rock4 = Image.createImage("/level1/rock/4.png");
                }
                if (rock5 == null) {
                    rock5 = Image.createImage("/level1/rock/5.png");
                }
                if (rock6 == null) {
                    rock6 = Image.createImage("/level1/rock/6.png");
                }


                if (route1 == null) {
                    route1 = Image.createImage("/level1/route/1.png");
                }
                if (route2 == null) {
                    route2 = Image.createImage("/level1/route/2.png");
                }
                if (route3 == null) {
                    route3 = Image.createImage("/level1/route/3.png");
                }
                if (route4 == null) {
                    route4 = Image.createImage("/level1/route/4.png");
                }
                if (route5 == null) {
                    route5 = Image.createImage("/level1/route/5.png");
                }
                if (route6 == null) {
                    route6 = Image.createImage("/level1/route/6.png");
                }


                riderPart1 = Image.createImage("/level1tyremark/st01.png");
                riderPart2 = Image.createImage("/level1tyremark/st02.png");
                riderPart3 = Image.createImage("/level1tyremark/st03.png");
                riderPart4 = Image.createImage("/level1tyremark/st04.png");
                riderPart5 = Image.createImage("/level1tyremark/st05.png");
                riderPart6 = Image.createImage("/level1tyremark/st06.png");

                // sceneTypes[k] is scene k's bend (0 straight, 1 or 2 a bend) and sceneOffsets[k]
                // how deep curY goes in it, in steps of 10; scene 0 here runs 25 steps in and 25
                // out even though it is straight.
                sceneTypes = new int[]{0, 1, 2, 0, 1, 0, 2, 1, 0, 0, 1, 0, 0, 2, 0, 2, 0, 1, 0, 2, 0, 0, 1, 0, 2, 2, 0, 1, 1, 0};
                sceneOffsets = new int[]{250, 25, 100, 75, 220, 100, 150, 125, 200, 150, 125, 125, 100, 250, 75, 175, 125, 150, 100, 75, 25, 125, 275, 25, 50, 75, 100, 125, 150, 175};
                // Each object starts on its far frame; drawCactus and drawRock also measure their
                // gaps with badgeImage and cactusSlots[0].
                firstRock = rock1;
                badgeImage = route1;
                for (int i = 0; i < 10; i++) {
                    cactusSlots[i] = cactus1;
                }
            } else if (layout == 1) {

                bgLayer1 = Image.createImage("/level2/sky.png");
                bg1Image = Image.createImage("/level2/bg1.png");
                bg2Image = Image.createImage("/level2/bg2.png");
                bg3Image = Image.createImage("/level2/bg3.png");
                // Left-side building frames, nearest last.
                if (leftBuilding1 == null) {
                    leftBuilding1 = Image.createImage("/level2/building/lb1.png");
                }
                if (leftBuilding2 == null) {
                    leftBuilding2 = Image.createImage("/level2/building/lb2.png");
                }
                if (leftBuilding3 == null) {
                    leftBuilding3 = Image.createImage("/level2/building/lb3.png");
                }
                if (leftBuilding4 == null) {
                    leftBuilding4 = Image.createImage("/level2/building/lb4.png");
                }
                if (leftBuilding5 == null) {
                    leftBuilding5 = Image.createImage("/level2/building/lb5.png");
                }
                if (leftBuilding6 == null) {
                    leftBuilding6 = Image.createImage("/level2/building/lb6.png");
                }


                // Right-side building frames for the same approach.
                if (racerOneFrame6 == null) {
                    racerOneFrame6 = Image.createImage("/level2/building/rb1.png");
                }
                if (racerOneFrame7 == null) {
                    racerOneFrame7 = Image.createImage("/level2/building/rb2.png");
                }
                if (racerOneFrame8 == null) {
                    racerOneFrame8 = Image.createImage("/level2/building/rb3.png");
                }
                if (racerOneFrame9 == null) {
                    racerOneFrame9 = Image.createImage("/level2/building/rb4.png");
                }
                if (racerOneFrame10 == null) {
                    racerOneFrame10 = Image.createImage("/level2/building/rb5.png");
                }
                if (racerOneFrame11 == null) {
                    racerOneFrame11 = Image.createImage("/level2/building/rb6.png");
                }

                // Left-side motel frames, nearest last.
                if (leftMotel1 == null) {
                    leftMotel1 = Image.createImage("/level2/motel/lm1.png");
                }
                if (leftMotel2 == null) {
                    leftMotel2 = Image.createImage("/level2/motel/lm2.png");
                }

                if (leftMotel3 == null) {
                    leftMotel3 = Image.createImage("/level2/motel/lm3.png");
                }

                if (leftMotel4 == null) {
                    leftMotel4 = Image.createImage("/level2/motel/lm4.png");
                }

                if (leftMotel5 == null) {
                    leftMotel5 = Image.createImage("/level2/motel/lm5.png");
                }

                if (leftMotel6 == null) {
                    leftMotel6 = Image.createImage("/level2/motel/lm6.png");
                }


                // Right-side motel frames.
                if (racerTwoFrame6 == null) {
                    racerTwoFrame6 = Image.createImage("/level2/motel/rm1.png");
                }
                if (racerTwoFrame7 == null) {
                    racerTwoFrame7 = Image.createImage("/level2/motel/rm2.png");
                }

                if (racerTwoFrame8 == null) {
                    racerTwoFrame8 = Image.createImage("/level2/motel/rm3.png");
                }

                if (racerTwoFrame9 == null) {
                    racerTwoFrame9 = Image.createImage("/level2/motel/rm4.png");
                }


                if (racerTwoFrame10 == null) {
                    racerTwoFrame10 = Image.createImage("/level2/motel/rm5.png");
                }

                if (racerTwoFrame11 == null) {
                    racerTwoFrame11 = Image.createImage("/level2/motel/rm6.png");
                }

                // Palm frames, nearest last; layout 1 has a single palm slot.
                if (animFrame0 == null) {
                    animFrame0 = Image.createImage("/level2/palm/p1.png");
                }
                if (animFrame1 == null) {
                    animFrame1 = Image.createImage("/level2/palm/p2.png");
                }
                if (animFrame2 == null) {
                    animFrame2 = Image.createImage("/level2/palm/p3.png");
                }
                if (animFrame3 == null) {
                    animFrame3 = Image.createImage("/level2/palm/p4.png");
                }
                if (animFrame4 == null) {
                    animFrame4 = Image.createImage("/level2/palm/p5.png");
                }
                if (animFrame5 == null) {
                    animFrame5 = Image.createImage("/level2/palm/p6.png");
                }


                riderPart1 = Image.createImage("/level2tyremark/st01.png");
                riderPart2 = Image.createImage("/level2tyremark/st02.png");
                riderPart3 = Image.createImage("/level2tyremark/st03.png");
                riderPart4 = Image.createImage("/level2tyremark/st04.png");
                riderPart5 = Image.createImage("/level2tyremark/st05.png");
                riderPart6 = Image.createImage("/level2tyremark/st06.png");

                // Layout 1's scene tables, read the same way as layout 3's.
                sceneTypes = new int[]{0, 2, 0, 0, 1, 0, 1, 0, 1, 0, 1, 0, 2, 0, 2, 0, 2, 0, 2, 0, 2, 0, 1, 1, 0, 2, 2, 0, 1, 0};
                sceneOffsets = new int[]{250, 250, 75, 100, 220, 100, 125, 150, 200, 125, 125, 150, 100, 25, 75, 150, 175, 125, 100, 75, 25, 125, 275, 175, 200, 225, 250, 275, 25, 50};
                // drawBuilding measures its gap with firstMotel and animCurrent[0], so these need
                // an image before the first draw.
                firstLevel2Building = leftBuilding1;
                firstMotel = leftMotel1;
                for (int i = 0; i < 1; i++) {
                    animCurrent[i] = animFrame0;
                }
            } else if (layout == 2) {
                // Layout 2 loads /level3/ assets: signs for both sides and buildings for both
                // sides.
                bgLayer1 = Image.createImage("/level3/sky.png");
                bg1Image = Image.createImage("/level3/bg1.png");
                bg2Image = Image.createImage("/level3/bg2.png");
                bg3Image = Image.createImage("/level3/bg3.png");

                // Signs 1 to 6 for the right side, then their _f forms for the left side.
                if (racerFourFrame0 == null) {
                    racerFourFrame0 = Image.createImage("/level3/sign/1.png");
                }
                if (racerFourFrame1 == null) {
                    racerFourFrame1 = Image.createImage("/level3/sign/2.png");
                }
                if (racerFourFrame2 == null) {
                    racerFourFrame2 = Image.createImage("/level3/sign/3.png");
                }
                if (racerFourFrame3 == null) {
                    racerFourFrame3 = Image.createImage("/level3/sign/4.png");
                }
                if (racerFourFrame4 == null) {
                    racerFourFrame4 = Image.createImage("/level3/sign/5.png");
                }
                if (racerFourFrame5 == null) {
                    racerFourFrame5 = Image.createImage("/level3/sign/6.png");
                }
                if (racerFourFrame6 == null) {
                    racerFourFrame6 = Image.createImage("/level3/sign/1_f.png");
                }
                if (racerFourFrame7 == null) {
                    racerFourFrame7 = Image.createImage("/level3/sign/2_f.png");
                }
                if (racerFourFrame8 == null) {
                    racerFourFrame8 = Image.createImage("/level3/sign/3_f.png");
                }
                if (racerFourFrame9 == null) {
                    racerFourFrame9 = Image.createImage("/level3/sign/4_f.png");
                }
                if (racerFourFrame10 == null) {
                    racerFourFrame10 = Image.createImage("/level3/sign/5_f.png");
                }
                if (racerFourFrame11 == null) {
                    racerFourFrame11 = Image.createImage("/level3/sign/6_f.png");
                }


                if (level3LeftBuilding1 == null) {
                    level3LeftBuilding1 = Image.createImage("/level3/building/lb1.png");
                }
                if (level3LeftBuilding2 == null) {
                    level3LeftBuilding2 = Image.createImage("/level3/building/lb2.png");
                }
                if (level3LeftBuilding3 == null) {
                    level3LeftBuilding3 = Image.createImage("/level3/building/lb3.png");
                }
                if (level3LeftBuilding4 == null) {
                    level3LeftBuilding4 = Image.createImage("/level3/building/lb4.png");
                }
                if (level3LeftBuilding5 == null) {
                    level3LeftBuilding5 = Image.createImage("/level3/building/lb5.png");
                }
                if (level3LeftBuilding6 == null) {
                    level3LeftBuilding6 = Image.createImage("/level3/building/lb6.png");
                }

                if (level3RightBuilding1 == null) {
                    level3RightBuilding1 = Image.createImage("/level3/building/rb1.png");
                }
                if (level3RightBuilding2 == null) {
                    level3RightBuilding2 = Image.createImage("/level3/building/rb2.png");
                }
                if (level3RightBuilding3 == null) {
                    level3RightBuilding3 = Image.createImage("/level3/building/rb3.png");
                }
                if (level3RightBuilding4 == null) {
                    level3RightBuilding4 = Image.createImage("/level3/building/rb4.png");
                }
                if (level3RightBuilding5 == null) {
                    level3RightBuilding5 = Image.createImage("/level3/building/rb5.png");
                }
                if (level3RightBuilding6 == null) {
                    level3RightBuilding6 = Image.createImage("/level3/building/rb6.png");
                }

                riderPart1 = Image.createImage("/level3tyremark/st01.png");
                riderPart2 = Image.createImage("/level3tyremark/st02.png");
                riderPart3 = Image.createImage("/level3tyremark/st03.png");
                riderPart4 = Image.createImage("/level3tyremark/st04.png");
                riderPart5 = Image.createImage("/level3tyremark/st05.png");
                riderPart6 = Image.createImage("/level3tyremark/st06.png");


                sceneTypes = new int[]{0, 1, 2, 0, 0, 1, 0, 2, 0, 2, 1, 0, 2, 0, 1, 2, 0, 1, 0, 0, 0, 2, 1, 1, 0, 2, 2, 0, 1, 0};
                sceneOffsets = new int[]{250, 100, 25, 220, 75, 150, 100, 200, 125, 125, 150, 100, 250, 125, 175, 75, 150, 125, 75, 100, 125, 25, 275, 75, 100, 125, 150, 175, 200, 225};
                // drawExtraSign reads extraSign, so it starts on a loaded frame.
                extraSign = level3LeftBuilding1;
            }


            // Car sprites, eight size frames from nearest to farthest, each image holding the
            // three poses stacked vertically; cars 2 and 3 use the same file for their last two
            // frames.
            switch (carType) {
                case 1:
                    bikeSprite0 = Image.createImage("/car1/red_spr1.png");
                    bikeSprite1 = Image.createImage("/car1/red_spr2.png");
                    bikeSprite2 = Image.createImage("/car1/red_spr3.png");
                    bikeSprite3 = Image.createImage("/car1/red_spr4.png");
                    bikeSprite4 = Image.createImage("/car1/red_spr5.png");
                    bikeSprite5 = Image.createImage("/car1/red_spr6.png");
                    bikeSprite6 = Image.createImage("/car1/red_spr7.png");
                    bikeSprite7 = Image.createImage("/car1/red_spr8.png");


                    // Example for car 1, frame 0: the straight pose (index 1) is 61x51 and starts
                    // 53 px down the image; poses 0 and 2 are 78x53 and start at y 0 and 104.
                    baseWidths = new int[]{78, 61, 78};
                    baseYs = new int[]{53, 51, 53};
                    baseSpeeds = new int[]{0, 53, 104};
                    frame1Widths = new int[]{70, 55, 70};
                    frame1Heights = new int[]{48, 46, 48};
                    frame1Offsets = new int[]{0, 48, 94};
                    frame2Widths = new int[]{62, 49, 62};
                    frame2Heights = new int[]{42, 41, 42};
                    frame2Offsets = new int[]{0, 42, 83};
                    frame3Widths = new int[]{55, 43, 55};
                    frame3Heights = new int[]{37, 36, 37};
                    frame3Offsets = new int[]{0, 37, 73};
                    frame4Widths = new int[]{47, 37, 47};
                    frame4Heights = new int[]{32, 31, 32};
                    frame4Offsets = new int[]{0, 32, 63};
                    frame5Widths = new int[]{39, 31, 39};
                    frame5Heights = new int[]{27, 26, 27};
                    frame5Offsets = new int[]{0, 27, 53};
                    frame6Widths = new int[]{31, 24, 31};
                    frame6Heights = new int[]{21, 21, 21};
                    frame6Offsets = new int[]{0, 21, 42};
                    frame7Widths = new int[]{23, 18, 23};
                    frame7Heights = new int[]{16, 16, 16};
                    frame7Offsets = new int[]{0, 16, 32};
                    break;
                case 2:
                    bikeSprite0 = Image.createImage("/car2/blue_spr2.png");
                    bikeSprite1 = Image.createImage("/car2/blue_spr3.png");
                    bikeSprite2 = Image.createImage("/car2/blue_spr4.png");
                    bikeSprite3 = Image.createImage("/car2/blue_spr5.png");
                    bikeSprite4 = Image.createImage("/car2/blue_spr6.png");
                    bikeSprite5 = Image.createImage("/car2/blue_spr7.png");
                    bikeSprite6 = Image.createImage("/car2/blue_spr8.png");
                    bikeSprite7 = Image.createImage("/car2/blue_spr8.png");


                    baseWidths = new int[]{75, 70, 75};
                    baseYs = new int[]{52, 51, 52};
                    baseSpeeds = new int[]{0, 52, 103};
                    frame1Widths = new int[]{67, 62, 67};
                    frame1Heights = new int[]{46, 46, 46};
                    frame1Offsets = new int[]{0, 46, 92};
                    frame2Widths = new int[]{57, 55, 57};
                    frame2Heights = new int[]{41, 40, 41};
                    frame2Offsets = new int[]{0, 41, 81};
                    frame3Widths = new int[]{49, 47, 49};
                    frame3Heights = new int[]{35, 34, 35};
                    frame3Offsets = new int[]{0, 35, 69};
                    frame4Widths = new int[]{41, 39, 41};
                    frame4Heights = new int[]{29, 29, 29};
                    frame4Offsets = new int[]{0, 29, 58};
                    frame5Widths = new int[]{33, 31, 33};
                    frame5Heights = new int[]{23, 23, 23};
                    frame5Offsets = new int[]{0, 23, 46};
                    frame6Widths = new int[]{24, 23, 24};
                    frame6Heights = new int[]{17, 17, 17};
                    frame6Offsets = new int[]{0, 17, 34};
                    frame7Widths = new int[]{24, 23, 24};
                    frame7Heights = new int[]{17, 17, 17};
                    frame7Offsets = new int[]{0, 17, 34};
                    break;
                case 3:
                    bikeSprite0 = Image.createImage("/car3/mag_spr2.png");
                    bikeSprite1 = Image.createImage("/car3/mag_spr3.png");
                    bikeSprite2 = Image.createImage("/car3/mag_spr4.png");
                    bikeSprite3 = Image.createImage("/car3/mag_spr5.png");
                    bikeSprite4 = Image.createImage("/car3/mag_spr6.png");
                    bikeSprite5 = Image.createImage("/car3/mag_spr7.png");
                    bikeSprite6 = Image.createImage("/car3/mag_spr8.png");
                    bikeSprite7 = Image.createImage("/car3/mag_spr8.png");


                    baseWidths = new int[]{66, 57, 66};
                    baseYs = new int[]{46, 48, 46};
                    baseSpeeds = new int[]{0, 46, 94};
                    frame1Widths = new int[]{59, 52, 59};
                    frame1Heights = new int[]{41, 44, 41};
                    frame1Offsets = new int[]{0, 41, 85};
                    frame2Widths = new int[]{53, 40, 53};
                    frame2Heights = new int[]{37, 33, 37};
                    frame2Offsets = new int[]{0, 37, 70};
                    frame3Widths = new int[]{46, 36, 46};
                    frame3Heights = new int[]{32, 30, 32};
                    frame3Offsets = new int[]{0, 32, 62};
                    frame4Widths = new int[]{40, 28, 40};
                    frame4Heights = new int[]{28, 23, 28};
                    frame4Offsets = new int[]{0, 28, 51};
                    frame5Widths = new int[]{33, 24, 33};
                    frame5Heights = new int[]{23, 20, 23};
                    frame5Offsets = new int[]{0, 23, 43};
                    frame6Widths = new int[]{27, 20, 27};
                    frame6Heights = new int[]{18, 16, 18};
                    frame6Offsets = new int[]{0, 18, 34};
                    frame7Widths = new int[]{27, 20, 27};
                    frame7Heights = new int[]{18, 16, 18};
                    frame7Offsets = new int[]{0, 18, 34};
                    break;

            }
            System.out.println("car=" + carType);
            // The car starts on frame 0's tables.
            curWidths = baseWidths;
            curHeights = baseYs;
            curOffsets = baseSpeeds;


            // Checkpoint banner images cp1 to cp9, one for each banner size in drawBands.
            if (bandImage2 == null) {
                bandImage2 = Image.createImage("/checkpoint/cp1.png");
            }
            if (bandImage4 == null) {
                bandImage4 = Image.createImage("/checkpoint/cp2.png");
            }
            if (bandImage6 == null) {
                bandImage6 = Image.createImage("/checkpoint/cp3.png");
            }
            if (bandImage8 == null) {
                bandImage8 = Image.createImage("/checkpoint/cp4.png");
            }
            if (bandImage10 == null) {
                bandImage10 = Image.createImage("/checkpoint/cp5.png");
            }
            if (bandImage12 == null) {
                bandImage12 = Image.createImage("/checkpoint/cp6.png");
            }
            if (bandImage14 == null) {
                bandImage14 = Image.createImage("/checkpoint/cp7.png");
            }
            if (bandImage16 == null) {
                bandImage16 = Image.createImage("/checkpoint/cp8.png");
            }
            if (bandImage18 == null) {
                bandImage18 = Image.createImage("/checkpoint/cp9.png");
            }


            // Large digits for the bonusPoints countdown in drawDigit mode 1.
            if (bigDigit0 == null) {
                bigDigit0 = Image.createImage("/timerdigits/0.png");
            }
            if (bigDigit1 == null) {
                bigDigit1 = Image.createImage("/timerdigits/1.png");
            }
            if (bigDigit2 == null) {
                bigDigit2 = Image.createImage("/timerdigits/2.png");
            }
            if (bigDigit3 == null) {
                bigDigit3 = Image.createImage("/timerdigits/3.png");
            }
            if (bigDigit4 == null) {
                bigDigit4 = Image.createImage("/timerdigits/4.png");
            }
            if (bigDigit5 == null) {
                bigDigit5 = Image.createImage("/timerdigits/5.png");
            }
            if (bigDigit6 == null) {
                bigDigit6 = Image.createImage("/timerdigits/6.png");
            }
            if (bigDigit7 == null) {
                bigDigit7 = Image.createImage("/timerdigits/7.png");
            }
            if (bigDigit8 == null) {
                bigDigit8 = Image.createImage("/timerdigits/8.png");
            }
            if (bigDigit9 == null) {
                bigDigit9 = Image.createImage("/timerdigits/9.png");
            }


            // Five exhaust puff frames, played two frames each by drawExhaust.
            if (exhaustImageA == null) {
                exhaustImageA = Image.createImage("/smoke1.png");
            }
            if (exhaustImageB == null) {
                exhaustImageB = Image.createImage("/smoke2.png");
            }
            if (exhaustImageC == null) {
                exhaustImageC = Image.createImage("/smoke3.png");
            }
            if (exhaustImageD == null) {
                exhaustImageD = Image.createImage("/smoke4.png");
            }
            if (exhaustImageE == null) {
                exhaustImageE = Image.createImage("/smoke5.png");
            }
            // Nitro item, nitro HUD label and the three frames of the collected-nitro flash.
            if (nitro == null) {
                nitro = Image.createImage("/nitro.png");
            }
            if (imgFuel == null) {
                imgFuel = Image.createImage("/nitrotext.png");
            }
            if (nitroGet1 == null) {
                nitroGet1 = Image.createImage("/nitroget1.png");
            }

            if (nitroGet2 == null) {
                nitroGet2 = Image.createImage("/nitroget2.png");
            }

            if (nitroGet3 == null) {
                nitroGet3 = Image.createImage("/nitroget3.png");
            }


            if (booster == null) {
                booster = Image.createImage("/booster.png");
            }
            // Obstacle frames 1 to 4, from far to near, chosen by updateRoadItem.
            if (obstacle1 == null) {
                obstacle1 = Image.createImage("/obstacle/1.png");
            }
            if (obstacle2 == null) {
                obstacle2 = Image.createImage("/obstacle/2.png");
            }

            if (obstacle3 == null) {
                obstacle3 = Image.createImage("/obstacle/3.png");
            }

            if (obstacle4 == null) {
                obstacle4 = Image.createImage("/obstacle/4.png");
            }


            // Countdown images; paint drops these references when the race starts, and the null
            // checks reload them on the next run().
            if (goImage == null) {
                goImage = Image.createImage("/go.png");
            }
            if (imgIntro1 == null) {
                imgIntro1 = Image.createImage("/start1.png");
            }
            if (imgIntro2 == null) {
                imgIntro2 = Image.createImage("/start2.png");
            }
            if (imgIntro3 == null) {
                imgIntro3 = Image.createImage("/start3.png");
            }


            // Two spark frames drawn by drawSmoke.
            if (smokeImageA == null) {
                smokeImageA = Image.createImage("/spark1.png");
            }
            if (smokeImageB == null) {
                smokeImageB = Image.createImage("/spark2.png");
            }

            if (arrowTurn == null) {
                arrowTurn = Image.createImage("/arrowturn.png");
            }


            // HUD panels drawn at the bottom corners in paint.
            if (hud1 == null) {
                hud1 = Image.createImage("/hud1.png");
            }
            if (hud2 == null) {
                hud2 = Image.createImage("/hud2.png");
            }

            if (countdownDigits == null) {
                countdownDigits = Image.createImage("/hud_digits.png");
            }


            // Overlay drawn at the top left, under the progress line.
            if (distanceGrid == null) {
                distanceGrid = Image.createImage("/distancegrid.png");
            }


            // carSize is taken from the whole frame-0 image, which is as wide as its widest pose.
            bikeSprite = bikeSprite0;

            carSize = bikeSprite.getWidth();
            obstacleImage = obstacle1;
            firstCheckpoint = bandImage2;

        } catch (Exception e) {


        }
        // paint and the rest of the class do not read this flag themselves.
        ready = true;

    }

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
        // directGraphics is needed only for the horizontally flipped turn arrow near the end.
        DirectGraphics directGraphics = DirectUtils.getDirectGraphics(graphics);
        // While paused the whole frame is skipped: no state advances and nothing is drawn.
        if (paused) {
            return;
        }
        // Throttle and steering update before anything is drawn, so this frame's shiftX and pose
        // are the ones used by the road and the collision tests below.
        updateThrottle();
        frameCount++;
        updateSteering();
        // Road wander while racing normally: baseY and trackWidth move one pixel a frame toward
        // startY and startX, and once a target is reached, pauseX or pauseY frames pass before a
        // new target is drawn.
        if (running && !canBonus && !leftBlocked && !rightBlocked && !bannerDone) {
            if (baseY < startY) {
                baseY++;
            } else if (baseY > startY) {
                baseY--;
            } else if (pauseX <= 0) {
                // % binds before /, so this is |(r % 320) / 32| + 150, a row from 150 to 159.
                startY = (Math.abs(random.nextInt() % screenHeight / 32) + 15 * screenHeight / 32);
                // Waits 0 to 99 frames before the next target.
                pauseX = (Math.abs(random.nextInt() % 100));
            } else {
                pauseX--;
            }
            if (trackWidth < startX) {
                trackWidth++;
            } else if (trackWidth > startX) {
                trackWidth--;
            } else if (pauseY <= 0) {
                // |(r % 240) / 2| + 120, a width from 120 to 239.
                startX = (Math.abs(random.nextInt() % screenWidth / 2) + screenWidth / 2);
                pauseY = (Math.abs(random.nextInt() % 100));
            } else {
                pauseY--;
            }
        }
        // Background layers go first; everything later covers them.
        paintBackground(graphics);
        if (running && !canBonus) {
            // Base movement of one unit a frame; updateRoad adds more by speed phase.
            distance++;
        }
        // advanceRace acts only once distance reaches 10, so during the countdown, when distance
        // does not grow, it does nothing.
        if (!canBonus) {
            advanceRace();
        }
        if (running && !canBonus) {
            updateRoad();
        }
        // Off-road tests, from the race start on.
        if (raceStarted) {
            if (!rightBlocked) {
                // Is the car's span from 120 - carSize/2 inside [0, left road edge at row 44]?
                // Example: trackWidth 90 and carSize 78 give an edge at 31 + shiftX and a car span
                // 81..159, so it trips once shiftX reaches 128.
                leftBlocked = isWithin(graphics, 0, screenWidth / 2 - carSize / 2, screenWidth / 2 - 44 - trackWidth / 2 + shiftX, carSize);
                if (leftBlocked) {
                    // centerX moves the exhaust puffs to the car's centre.
                    centerX = screenWidth / 2;
                }
            }
            // Each side is tested only while the other side is clear, so at most one is set.
            if (!leftBlocked) {
                rightBlocked = isWithin(graphics, screenWidth / 2 + 44 + trackWidth / 2 + shiftX, screenWidth / 2 - carSize / 2, screenWidth - (screenWidth / 2 + 44 + trackWidth / 2 + shiftX), carSize);
                if (rightBlocked) {
                    centerX = screenWidth / 2;
                }
            }
        }
        // Leaving the road at full speed starts updateRoad's slowdown at phase 16.
        if (bannerShown && (leftBlocked || rightBlocked)) {
            bannerShown = false;
            effectFrames = 16;
        }
        // These fields are per frame; drawRoadLines and the scenery draws recompute them from
        // cameraX and cameraMode.
        cameraX = curY;
        extraOffsetX = 0;
        countdown = 0;
        centered = false;
        flagF = false;
        // Banner approach: heightStep advances every frame at full speed and every other frame
        // while slowed, by 2 with boost; coasting freezes it.
        if (running && (bannerShown || (!bannerShown && frameCount % 2 == 0)) && !coasting) {
            // At 38 the banner has passed: flagJ hides it and bonusAwarded is cleared for the next
            // banner.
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
        if (raceStarted) {
            // An opponent with a hit flag loses 1 from steer every 2nd frame (A and C) or every
            // 4th (B) until drawExhaust clears the flags.
            if ((game.opponentA.hitLeft || game.opponentA.hitRight) && frameCount % 2 == 0) {
                game.opponentA.steer--;
            }
            if ((game.opponentB.hitLeft || game.opponentB.hitRight) && frameCount % 4 == 0) {
                game.opponentB.steer--;
            }
            if ((game.opponentC.hitLeft || game.opponentC.hitRight) && frameCount % 2 == 0) {
                game.opponentC.steer--;
            }
            // At full speed, boosting makes all three lose ground at different rates; otherwise
            // each gains 1 on a random frame, about one in a hundred, unless clamped.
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
                    // Each opponent tests a different residue so their random gains are
                    // independent.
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
                // While the user is slowed, or after a lost race, all three gain 1 every other
                // frame unless clamped.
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
        // An opponent with steer above 12 raises its tilt every 48, 32 or 64 frames while the user
        // is slowed; one with steer from 1 to 11 has tilt set to the user's progress.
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
        // Road, ground and, on a bend, the banner rows and opponents' depth rows.
        drawRoadLines(graphics);
        // Side-hit checks only for opponents with steer from 0 to 11, the same range
        // orderCarsAndDraw draws.
        if (raceStarted && !canBonus) {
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
        // Spawning and moving scenery and the road item stop while the road is not running or the
        // car is crashed.
        if (running && !bannerDone) {
            // A new road item is rolled only when none is out and the nitro flash has finished:
            // roadItemType gets a roughly even value from 0 to lastCount - 1, and only 1
            // (obstacle) or 2 (nitro) spawns, so about 2 frames in 20 in layout 1 and 2 in 10
            // otherwise.
            if (bannerTimer == 0 && badgeFrame == 0 && !roadItemShown) {
                roadItemType = Math.abs(random.nextInt() % lastCount);
                if (roadItemType == 1 || roadItemType == 2) {
                    spawnRoadItem();
                }
            }
            switch (layout) {
                case 1:
                    // Building and motel each spawn on a coin flip once their timer is back at 0
                    // and their slot is free.
                    if (carTimerA == 0 && !carAActive) {
                        carRollA = Math.abs(random.nextInt() % 2);
                        if (carRollA == 1) {
                            spawnBuilding();
                        }
                    }
                    if (carTimerB == 0 && !carBActive) {
                        carRollB = Math.abs(random.nextInt() % 2);
                        if (carRollB == 1) {
                            spawnMotel();
                        }
                    }
                    // One palm slot; extraTravel must reach 20 after the previous spawn before
                    // another palm appears, and it keeps counting while the palm is out.
                    for (int i = 0; i < 1; i++) {
                        if (animFrames[i] == 0 && !animDone[i]) {
                            if (extraTravel >= 20) {
                                spawnPalm(i);
                            } else {
                                extraTravel++;
                            }
                        } else {
                            extraTravel++;
                        }
                    }
                    break;
                case 2:
                    // Layout 2: the centre sign spawns only on straight scenes, the extra sign
                    // only on bends.
                    if (cameraMode == 0 && chaseTimerA == 0 && !chaseA) {
                        spawnCenterSign();
                    }
                    if (cameraMode != 0 && chaseTimerB == 0 && !chaseB) {
                        spawnExtraSign();
                    }
                    break;
                case 3:
                    // Each of the ten passes adds 1 to extraTravel unless it spawns, and a spawn
                    // resets it, so after one cactus the next free slot spawns two frames later.
                    for (int i = 0; i < 10; i++) {
                        if (itemTicks[i] == 0 && !itemActive[i]) {
                            if (extraTravel >= 20) {
                                spawnCactus(i);
                            } else {
                                extraTravel++;
                            }
                        } else {
                            extraTravel++;
                        }
                    }
                    // The rock spawns whenever its slot is free; the route sign on a coin flip.
                    if (coinCooldown == 0 && !coinA) {
                        spawnRock();
                    }
                    if (coinTimer == 0 && !coinB) {
                        coinRoll = Math.abs(random.nextInt() % 2);
                        if (coinRoll == 1) {
                            spawnRouteSign();
                        }
                    }
                    break;
                default:
                    break;
            }
            // Object updates run every frame at full speed, every other frame while slowed, and
            // not at all while coasting or after the race has ended.
            if (!canBonus) {
                if (!coasting) {
                    if (roadItemType == 1 || roadItemType == 2) {
                        if (bannerShown || (!bannerShown && frameCount % 2 == 0)) {
                            updateRoadItem();
                        }
                    }
                }
                switch (layout) {
                    case 1:
                        if (!coasting) {
                            if (bannerShown || (!bannerShown && frameCount % 2 == 0)) {
                                updateBuilding();
                            }
                        }
                        if (!coasting) {
                            if (bannerShown || (!bannerShown && frameCount % 2 == 0)) {
                                updateMotel();
                            }
                        }
                        if (!coasting) {
                            if (bannerShown || (!bannerShown && frameCount % 2 == 0)) {
                                for (int i = 0; i < 1; i++) {
                                    updatePalm(i);
                                }
                            }
                        }
                        break;
                    case 2:
                        if (!coasting) {
                            if (bannerShown || (!bannerShown && frameCount % 2 == 0)) {
                                updateCenterSign();
                            }
                        }
                        if (!coasting) {
                            if (bannerShown || (!bannerShown && frameCount % 2 == 0)) {
                                updateExtraSign();
                            }
                        }
                        break;
                    case 3:
                        if (!coasting) {
                            if (bannerShown || (!bannerShown && frameCount % 2 == 0)) {
                                for (int i = 0; i < 10; i++) {
                                    updateCactus(i);
                                }
                            }
                        }
                        if (!coasting) {
                            if (bannerShown || (!bannerShown && frameCount % 2 == 0)) {
                                updateRock();
                            }
                        }
                        if (!coasting) {
                            if (bannerShown || (!bannerShown && frameCount % 2 == 0)) {
                                updateRouteSign();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
            // The road item can be hit only while the car is on the road.
            if (!leftBlocked && !rightBlocked) {
                if (!canBonus) {
                    checkRoadItemHit(graphics);
                }
            }
        }
        switch (layout) {
            case 1:
                // With both objects out, the one with the larger timer, nearer the car, is drawn
                // second so it covers the other.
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
                            drawMotel(graphics);
                        }
                        if (carAActive) {
                            drawBuilding(graphics);
                        }
                        break;
                    case 2:
                        if (carAActive) {
                            drawBuilding(graphics);
                        }
                        if (carBActive) {
                            drawMotel(graphics);
                        }
                        break;
                    default:
                        break;
                }
                // The palm goes on top of building and motel.
                for (int i = 0; i < 1; i++) {
                    if (animDone[i]) {
                        drawPalm(graphics, i);
                    }
                }
                break;
            case 2:
                if (chaseA) {
                    drawCenterSign(graphics);
                }
                if (chaseB) {
                    drawExtraSign(graphics);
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
                // Cacti go first, under the rock and route sign.
                for (int i = 0; i < 10; i++) {
                    if (itemActive[i]) {
                        drawCactus(graphics, i);
                    }
                }
                switch (leadCar) {
                    case 1:
                        if (coinB) {
                            drawRouteSign(graphics);
                        }
                        if (coinA) {
                            drawRock(graphics);
                        }
                        break;
                    case 2:
                        if (coinA) {
                            drawRock(graphics);
                        }
                        if (coinB) {
                            drawRouteSign(graphics);
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        // The four arrow renderers play in a cascade, each starting once the previous one reaches
        // frame 6; an arrow with a frame above 0 keeps drawing after its bend ends, so a started
        // animation finishes.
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
        // On straight scenes the banner is drawn here, over the scenery; on bends drawRoadLines
        // draws it from the matching road row.
        if (cameraMode == 0) {
            drawBands(graphics, 0, 0);
        }
        // Back-to-front order from here: road item, opponents, exhaust, nitro flash, the user's
        // car, then effects on top.
        if (roadItemShown) {
            drawRoadItem(graphics);
        }
        orderCarsAndDraw(graphics, game.opponentA.steer, game.opponentB.steer, game.opponentC.steer);
        // Exhaust puffs when the user has crashed or left the road, or opponent A or C was hit;
        // with the call below drawExhaust may run twice in a frame and advance its animation
        // twice.
        if (bannerDone || leftBlocked || rightBlocked || game.opponentA.hitLeft || game.opponentA.hitRight || game.opponentC.hitLeft || game.opponentC.hitRight) {
            drawExhaust(graphics);
        }
        if (roadItemShown) {
            drawNitroPickup(graphics);
        }
        paintBike(graphics);
        // alert comes from spawnRoadItem, and flag 2 is the middle step of the start countdown.
        if (alert || flag == 2) {
            drawExhaust(graphics);
        }
        if (raceStarted) {
            if (game.opponentA.hitLeft || game.opponentA.hitRight || game.opponentC.hitLeft || game.opponentC.hitRight) {
                drawSmoke(graphics);
            }
        }
        // Booster flames and speed lines; this call is also what spends nitro.
        if (boost) {
            if (!canBonus) {
                drawBoosterDashes(graphics);
            }
        }
        // Opponents with steer from -2 to 1 are drawn again after the user's car, so those level
        // with it appear over it.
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
        // HUD from here, with the clip reset to the whole screen.
        graphics.setClip(0, 0, screenWidth, screenHeight);
        graphics.setColor(0, 0, 0);
        // Nitro bar: a 52x15 black box filled green 52 - boostDrain pixels wide while nitro is
        // available or in use; boostDrain 26 leaves 26 px of green.
        graphics.fillRect(22, 290, 52, 15);
        if (dashVisible || boost) {
            graphics.setColor(0, 255, 0);
            graphics.fillRect(22, 291, 52 - boostDrain, 13);
        }
        graphics.drawImage(hud2, screenWidth - 5, screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
        graphics.drawImage(hud1, 9, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
        if (dashVisible || boost) {
            // The nitro label blinks on even frames while boosting and stays lit while nitro waits
            // unused.
            if ((frameCount % 2 == 0 && boost) || (dashVisible && !boost)) {
                graphics.drawImage(imgFuel, 37, 309, Graphics.TOP | Graphics.LEFT);
            }
        }
        // The speed readout is drawn before updatePose, so it shows the previous frame's
        // gaugeValue.
        drawNumber(graphics, gaugeValue, 2);
        graphics.setClip(0, 0, screenWidth, screenHeight);
        updatePose();
        graphics.setColor(239, 52, 16);
        // Needle from a pivot at (185, 322), just below the screen, to the end offset updatePose
        // chose.
        graphics.drawLine(185, screenHeight + 2, 185 + gaugeX, screenHeight + 2 + gaugeY);
        graphics.drawImage(distanceGrid, 0, 0, Graphics.TOP | Graphics.LEFT);
        graphics.setColor(255, 255, 255);
        // Difficulty 3 gets a 135 px line with ticks every 45 px, matching 44 progress steps per
        // 22-scene lap over three laps; the single-lap modes get 5..70, matching 60 steps for 30
        // scenes.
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
            // racePosition stops updating once the race is over, so the last place seen is the one
            // scored.
            racePosition = countRacers();
        }
        if (!canBonus) {
            // Shows place over racers still in: 4, then 3 and 2 as laps eliminate one each.
            FontRenderer.drawText(graphics, "" + racePosition + "/" + (4 - lapCount), screenWidth - 15, 10, Graphics.TOP | Graphics.LEFT, 0, FontRenderer.whiteCaps);
        }
        graphics.setClip(0, 0, screenWidth, screenHeight);
        // The large countdown appears only in difficulty 1, and drawing it is also what lowers
        // bonusPoints.
        if (raceStarted && !canBonus) {
            if (difficulty == 1) {
                drawNumber(graphics, bonusPoints, 1);
            }
        }
        // Timer run out: from the first frame bonusPoints is 0 or below the car coasts, and 50
        // frames later the round is scored and the menu canvas takes over in state gameover.
        if (bonusPoints <= 0) {
            endFrames++;
            canBonus = true;
            bannerShown = false;
            coasting = true;
            bannerDone = false;
            boost = false;
            // endFrames keeps growing with every paint, so the <= 51 test lets the hand-over run
            // on exactly one frame.
            if (endFrames > 50) {
                if (endFrames <= 51) {
                    roundScore = baseScore + extraScore;
                    totalScore += roundScore;
                    game.gameCanvas.state = "gameover";
                    game.display.setCurrent(game.gameCanvas);
                    game.gameCanvas.loader.offerCommand(3);
                }
            }
        } else if (bonusUsed) {
            // Race won: after the same 50 frames the round is scored and the next screen chosen.
            endFrames++;
            if (endFrames > 50) {
                if (endFrames <= 51) {
                    // Difficulty 0 ends on a win; 1 and 3 go to the next layout until the third,
                    // where the game ends; 2 goes to the standings screen.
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
                        // Outside tournaments the highest layout reached is saved as the unlocked
                        // level.
                        if (difficulty != 2) {
                            if (ScoreStore.levelNumber <= layout) {
                                ScoreStore.levelNumber = layout;
                            }
                            ScoreStore.saveLevel();
                        }
                    }
                    // Win score: base + extra + 100 per bonusPoint + 100 × (3 + 3 × (layout - 1))
                    // with layout already raised. Example: baseScore 200, extraScore 500,
                    // bonusPoints 60, layout now 2: 200 + 500 + 6000 + 600 = 7300.
                    roundScore = baseScore + extraScore + bonusPoints * 100 + (3 + (layout - 1) * 3) * 100;
                    totalScore += roundScore;
                    game.display.setCurrent(game.gameCanvas);
                    game.gameCanvas.loader.offerCommand(3);
                }
            }
            bannerDone = false;
        } else if (canBonus) {
            // Race lost, or eliminated: scored without the layout bonus after 50 frames.
            endFrames++;
            bannerDone = false;
            if (effectFrames < 2) {
                effectFrames = 8;
            }
            if (endFrames > 50) {
                if (endFrames <= 51) {
                    roundScore = baseScore + extraScore + bonusPoints * 100;
                    totalScore += roundScore;
                    // A lost tournament round still moves to the next layout and shows the
                    // standings.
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
        // While the current bend unwinds, an arrow at the top previews the next scene: type 1
        // shows the image flipped, type 2 as drawn, and only for scene indexes up to 22.
        if (accelerating) {
            if (bestTick + 1 < 23) {
                switch (sceneTypes[bestTick + 1]) {
                    case 1:
                        directGraphics.drawImage(arrowTurn, screenWidth / 2, 30, Graphics.TOP | Graphics.HCENTER, DirectGraphics.FLIP_HORIZONTAL);
                        break;
                    case 2:
                        graphics.drawImage(arrowTurn, screenWidth / 2, 30, Graphics.TOP | Graphics.HCENTER);
                        break;
                    default:
                        break;
                }
            }
        }
        // Countdown: each image holds for 15 frames; once flag goes below 0 the race starts and
        // the four images are dropped.
        if (!raceStarted) {
            switch (flag) {
                case 0:
                    graphics.drawImage(goImage, screenWidth / 2, screenHeight / 2 - 65, Graphics.TOP | Graphics.HCENTER);
                    break;
                case 1:
                    graphics.drawImage(imgIntro1, screenWidth / 2, screenHeight / 2 - 65, Graphics.TOP | Graphics.HCENTER);
                    break;
                case 2:
                    graphics.drawImage(imgIntro2, screenWidth / 2, screenHeight / 2 - 65, Graphics.TOP | Graphics.HCENTER);
                    break;
                case 3:
                    graphics.drawImage(imgIntro3, screenWidth / 2, screenHeight / 2 - 65, Graphics.TOP | Graphics.HCENTER);
                    break;
                default:
                    break;
            }
            // After restartLevel zeroes frameCount, the first step comes at frame 15 and the race
            // starts at frame 60.
            if (frameCount % 15 == 0) {
                flag--;
                if (flag < 0) {
                    raceStarted = true;
                    running = true;
                    imgIntro1 = null;
                    imgIntro2 = null;
                    imgIntro3 = null;
                    goImage = null;
                }
            }
        }
    }

    // Draws the ground and the road from baseY down, one line a row: the road in the
    // level's stripe shades, cycled by level, and beside it the ground in bands of the
    // backdrop and accent colours that run toward the car with roadScroll and flicker
    // with blink. The road is trackWidth/2 + row wide on each side of its centre, so at
    // the car's row (44) its edges are the walls that paint tests. On a curve the rows
    // above the car bend, up to half of cameraX at the horizon (left in cameraMode 1,
    // right in 2); the scenery and the turn arrows add cameraX + extraOffsetX, that bend.
    // The opponents are placed on the rows of their depth, and on a curve the
    // checkpoint banner on its row.
    public void drawRoadLines(Graphics graphics) {
        // Example: cameraX 100 in mode 1 gives extraOffsetX -150 and a top-row shift of -50; in
        // mode 2, -50 gives +50.
        if (cameraMode == 1) {
            extraOffsetX = -3 * cameraX / 2;
        } else if (cameraMode == 2) {
            extraOffsetX = -cameraX / 2;
        }
        // One pass per screen row from baseY to the bottom; i is the row's distance below baseY.
        for (int i = 0; baseY + i < screenHeight; i++) {
            if (cameraMode != 0 && i < 44) {
                // The bend falls off with the square of the distance above row 44. Example: a sum
                // of -50 at i 22 gives -50 × 484 / 1936 = -12, since integer division truncates
                // toward zero.
                countdown = (cameraX + extraOffsetX) * (44 - i) * (44 - i) / (44 * 44);
            } else {
                countdown = 0;
            }
            int roadX = screenWidth / 2 + shiftX + countdown;
            int roadHalf = trackWidth / 2 + i;
            // Road shade 1..5 changes every 16 rows and shifts as updateRoad lowers level, which
            // makes the stripes move. drawRect with height 1 covers two pixel rows; the next row's
            // pass paints over the lower one.
            drawStripe(graphics, (level + i / 16) % 5 + 1, i);
            // Ground band test: 4000 / (i + 20) changes fast near the top and slowly near the
            // bottom, so bands grow taller toward the car. With roadScroll 0, i 0 gives 200 (band
            // 6) and i 1 gives 190 (band 5).
            if (((4000 / (i + 20) + roadScroll) / 32 % 2 == 0) == blink) {
                setBackdropColor(graphics);
            } else {
                setAccentColor(graphics);
            }
            // Ground left of the road up to roadX - roadHalf, and right of roadX + roadHalf to the
            // screen edge.
            graphics.fillRect(0, baseY + i, roadX - roadHalf, 1);
            graphics.fillRect(roadX + roadHalf, baseY + i, screenWidth - roadX - roadHalf, 1);
            // Only rows 0, 12, 20, 30, 34, 42 and 48 are offered to the opponents.
            if (i == 48 || i == 42 || i == 34 || i == 30 || i == 20 || i == 12 || i == 0) {
                game.opponentA.handleKey(graphics, i);
                game.opponentB.handleKey(graphics, i);
                game.opponentC.handleKey(graphics, i);
            }
            // These rows are the offset2 values drawBands tests, one per banner size.
            if (cameraMode != 0 && (i == 2 || i == 6 || i == 12 || i == 20 || i == 30 || i == 42 || i == 56 || i == 62 || i == 74 || i == 80)) {
                drawBands(graphics, cameraX, i);
            }
        }
    }

    // Ranks the three opponents by the given values (the highest gets spinOffset 1)
    // and then draws them in spinOffset order.
    public void orderCarsAndDraw(Graphics graphics, int posA, int posB, int posC) {
        // A tie falls to the else branch, so the three always get 1, 2 and 3; the highest value is
        // drawn first and lies under the others.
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
            // Only opponents with steer from 0 to 11 are drawn here.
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
        // Full speed: distance gains 7 a frame, roadScroll 8 (16 boosting) and level drops every
        // 6th (4th) frame unless crashed. With paint's own +1 distance gains 8 a frame, so
        // advanceRace takes a bend step every second frame.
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
            // Slowdown phases as effectFrames counts down: 16 and above, 8..15, 4..7, 2..3 and 1
            // add 1, 2, 3, 4 and 5 to distance. Example: a crash sets 32, so 16 frames pass in the
            // slowest phase before bannerDone clears at 15.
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
                // Clearing the crash here is what lets spawning, steady car drawing and normal
                // scenery timing resume.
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
                // Full speed again; effectFrames rests at 1 until the next slowdown sets it.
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
        // The stripe phase wraps from below 1 back to 5.
        if (level < 1) {
            level = 5;
        }
    }

        // steps the gauge frame toward its target, then sets the needle position for that frame
        public void updatePose() {
                // Target bands: coasting winds down to 0; boosting on the road settles on 15/16,
                // full speed on 11/12 and slowed on 5/6, alternating by frame so the needle
                // trembles.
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

                // Each step sets the needle end and moves gaugeValue 2 toward 10 × step. Example:
                // at step 12 with gaugeValue 100 it climbs 2 a frame to 122, then alternates 120
                // and 122.
                switch (gaugeStep) {
                        case 0:
                                // gaugeValue moves only in steps of 2 from 0, so it stays even and
                                // lands on 0 here.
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

        /**
         * User's place: 1 plus one for each opponent whose steer is above 0. Example: steers 5, -3
         * and 0 give place 2.
         */
        public int countRacers() {
                int count = 1;
                if (game.opponentA.steer > 0) count++;
                if (game.opponentB.steer > 0) count++;
                if (game.opponentC.steer > 0) count++;
                return count;
        }

        /**
         * On the road the level drops by 4 after a crash and wraps to 10, climbs by 4 to 100 while
         * boosting, and otherwise settles around 74..75; off the road or after the race it falls
         * by 1 and wraps to 10.
         */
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
                // Called every frame with the new level.
                game.gameCanvas.startMusic(throttle);
        }

        /**
         * Reads moveDirection from the key handlers: with no key the pose returns to straight; a
         * held side key tilts the pose and slides shiftX, faster the longer it is held.
         */
        public void updateSteering() {
                // After the race ends the pose is left as it is.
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
                        // Steering acts only while the road is running.
                        if (moveDirection == "left") {
                                if (boost) leftHeld += 4;
                                else leftHeld++;

                                if (currentIndex < 2) currentIndex++;
                                else currentIndex = 2;

                                // No slide while the car is already fully off the road on this
                                // side.
                                if (!leftBlocked) {
                                        // Slide per frame by leftHeld: 1, 2, 4, 4, 6, 8, 8, then
                                        // 10 with leftHeld pinned at 9; boost adds 4 a frame to
                                        // leftHeld, so full slide comes sooner.
                                        if (leftHeld <= 1) shiftX += 1;
                                        else if (leftHeld <= 2) shiftX += 2;
                                        else if (leftHeld <= 4) shiftX += 4;
                                        else if (leftHeld <= 5) shiftX += 6;
                                        else if (leftHeld <= 7) shiftX += 8;
                                        else { shiftX += 10; leftHeld = 9; }

                                        // Parallax: the four layer offsets move at different
                                        // rates, each clamped to 120.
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

                                // Right steering mirrors left: pose toward 0 and shiftX down.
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

        /**
         * Draws the user's car: tyre marks, then the current size frame and pose cut from the
         * sprite with a clip; every fourth frame it also steps the size frame and vertical bob
         * toward targets set by the race state.
         */
        public void paintBike(Graphics g) {
                DirectUtils.getDirectGraphics(g);

                int bikeYOffset = 0;

                // clip full screen
                int clipX = 0;
                int clipY = 0;
                int clipW = screenWidth;
                int clipH = screenHeight;
                // Later clips in this method replace this one; it is reset again at the end.
                g.setClip(clipX, clipY, clipW, clipH);

                try {
                        // while bannerDone is set, draw only on even frames
                        if (!bannerDone || (bannerDone && frameCount % 2 == 0)) {
                                int cx = screenWidth / 2;
                                int stackY = (baseY + 40);

                                // rider parts, placed by steering index
                                if (running && !canBonus && (landTimer > 0 || (0 == boostDrain && distance < 7))) {
                                        // Car type 3 uses its own mark positions; every mark is
                                        // placed by fractions of the current pose's width and
                                        // height.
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

                                        // Counts one frame of marks down.
                                        if (landTimer > 0) landTimer--;
                                        else landTimer = 0;
                                }

                                // bike sprite selection based on bikeFrame
                                switch (bikeFrame) {
                                        // Frames 0 to 4 have their own tables, and frames 5 to 8
                                        // end on frame 7's; bikeYOffset (2, 6 or 62) only feeds
                                        // the drift test below.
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
                                                // Example: shiftX 10 and bikeYOffset 2 give (240 +
                                                // 20 - 0 - 1) / 2 = 129 > 120, so the car drifts
                                                // right 5 px per step in pose 0; the drifted flags
                                                // keep later steps on the same side.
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
                                if (raceStarted) {
                                        // r is 0 to 2, and the bounds keep shakeX2 within 0..5.
                                        int r = Math.abs(game.raceState.random.nextInt() % 3);
                                        if (r == 1 && shakeX2 < 5) shakeX2 = shakeX2 + 1;
                                        else if (r == 2 && shakeX2 > 0) shakeX2 = shakeX2 - 1;
                                }

                                // draw bike sprite with clipping depending on frame
                                if (bikeFrame < 3) {
                                        // Frame 9 matches neither branch, so the car vanishes once
                                        // the finish animation reaches it. The clip is the pose's
                                        // box, and drawing the image curOffsets higher puts that
                                        // pose inside it.
                                        int drawW = curWidths[currentIndex];
                                        g.setClip(cx - drawW / 2 + shakeX2, stackY + bobOffset, drawW, curHeights[currentIndex]);
                                        g.drawImage(bikeSprite, cx + shakeX2, stackY - curOffsets[currentIndex] + bobOffset, Graphics.TOP | Graphics.HCENTER);
                                } else if (bikeFrame < 9) {
                                        // On frames 3 to 8 only the turned poses carry laneOffset.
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

        /**
         * Draws the layout's four background layers, each centred at screenWidth / 2 plus its
         * parallax offset from updateSteering and the shared shake, at layout-specific rows.
         */
        public void paintBackground(Graphics g) {
                if (bannerShown && boost && !canBonus) {
                        // Alternating +2 and -2 swings shakeX between two values.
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

	/**
	 * Moves through the track's scenes. Each time distance reaches 10, curY steps into the current
	 * bend until it reaches sceneOffsets[bestTick], then back out to 0, where the next scene
	 * starts; lap end, elimination, results and checkpoint banners hang off these turning points.
	 */
	public void advanceRace() {
		if (this.distance >= 10) {
			// Distance above 10 is dropped, not carried into the next step.
			this.distance = 0;

			if (this.accelerating) {
				if (this.boost)
					this.curY -= 20;
				else
					this.curY -= 10;
			} else {
				if (this.boost)
					this.curY += 20;
				else
					this.curY += 10;
			}
			// Turning point: start unwinding, move the progress marker and opponents' tilt, and
			// reset any turn-arrow renderer whose 24-frame run has finished, enabling arrows with
			// flagL.
			if (this.curY >= this.sceneOffsets[this.bestTick]) {
				this.accelerating = true;
				this.progress++;
				game.opponentA.tilt++; game.opponentB.tilt++; game.opponentC.tilt++;
				if (game.turnArrowSmall.frame >= 24) {
					game.turnArrowSmall.frame = 0; game.turnArrowSmall.offsetX = 0; game.turnArrowSmall.offsetY = 0; game.turnArrowSmall.currentFrame = ArrowTurnRenderer.arrowFrame1; game.turnArrowSmall.turnActive = false; this.flagL = true;
				}
				if (this.flagL) {
					if (game.turnArrowMedium.frame >= 24) { game.turnArrowMedium.frame = 0; game.turnArrowMedium.offsetX = 0; game.turnArrowMedium.offsetY = 0; game.turnArrowMedium.currentFrame = ArrowTurnRenderer.arrowFrame1; game.turnArrowMedium.turnActive = false; }
					if (game.turnArrowLarge.frame >= 24) { game.turnArrowLarge.frame = 0; game.turnArrowLarge.offsetX = 0; game.turnArrowLarge.offsetY = 0; game.turnArrowLarge.currentFrame = ArrowTurnRenderer.arrowFrame1; game.turnArrowLarge.turnActive = false; }
					if (game.turnArrowFull.frame >= 24) { game.turnArrowFull.frame = 0; game.turnArrowFull.offsetX = 0; game.turnArrowFull.offsetY = 0; game.turnArrowFull.currentFrame = ArrowTurnRenderer.arrowFrame1; game.turnArrowFull.turnActive = false; }
				}
			} else if (this.curY <= 0) {
				// Scene end: the bend is fully unwound.
				this.accelerating = false;
				this.progress++;
				game.opponentA.tilt++; game.opponentB.tilt++; game.opponentC.tilt++;
				// flagL clears only once all four arrows have finished, so a cascade in progress
				// plays out.
				if (game.turnArrowSmall.frame >= 24 && game.turnArrowMedium.frame >= 24 && game.turnArrowLarge.frame >= 24 && game.turnArrowFull.frame >= 24) this.flagL = false;
				this.curY = 0;
				this.bestTick++;
				// Lap end after 22 scenes in difficulty 3 or 30 in the others. A banner starts
				// from step 0, but bonusAwarded true means this one adds no bonusPoints;
				// single-lap modes pin the marker at 60.
				if ((this.bestTick >= 22 && this.difficulty == 3) || (this.bestTick >= 30 && (this.difficulty == 1 || this.difficulty == 0 || this.difficulty == 2))) {
					this.bestTick = 0;
					if (this.difficulty == 1 || this.difficulty == 0 || this.difficulty == 2) this.progress = 60;
					this.heightStep = 0;
					this.flagJ = false;
					this.bonusAwarded = true; 
					if (this.difficulty == 3) {
						this.lapCount++;
						if (this.lapCount >= 3) {
							// Third lap done: the race is over, and won only from first place.
							this.canBonus = true; 
							if (this.racePosition == 1) this.bonusUsed = true;
						} else {
							System.out.println("Lap Completed");
							// Elimination after laps 1 and 2: if the user is last of those left
							// (place 4, then 3) the race ends lost; otherwise the first visible
							// opponent holding the last opponent rank (3, then 2) is hidden.
							if (this.racePosition == 5 - this.lapCount) {
								this.canBonus = true; System.out.println("User Out");
							} else if (game.opponentA.visible && game.opponentA.spinOffset == 4 - this.lapCount) {
								game.opponentA.visible = false; System.out.println("Op1 Out");
							} else if (game.opponentB.visible && game.opponentB.spinOffset == 4 - this.lapCount) {
								game.opponentB.visible = false; System.out.println("Op2 Out");
							} else if (game.opponentC.visible && game.opponentC.spinOffset == 4 - this.lapCount) {
								game.opponentC.visible = false; System.out.println("Op3 Out");
							}
						}
					} else {
						// Single-lap modes end the race here.
						this.canBonus = true; 
						if (this.racePosition == 1) this.bonusUsed = true;
						if (this.difficulty == 2) {
							// Tournament scoring: the user earns 10, 8, 6 or 4 for places 1 to 4,
							// added to the running total in carPositions and kept as this round's
							// points in carLanes.
							this.carNames[0] = "USER"; this.carSpeeds[0] = this.racePosition;
							switch (this.racePosition) {
							case 1:this.carPositions[0] = this.carPositions[0] + 10; carLanes[0] = 10;break;
							case 2:this.carPositions[0] = this.carPositions[0] + 8;carLanes[0] = 8;break; 
							case 3:this.carPositions[0] = this.carPositions[0] + 6;carLanes[0] = 6;break; 
							case 4:this.carPositions[0] = this.carPositions[0] + 4;carLanes[0] = 4;break; 
						}
							// Opponents start from their rank among the three opponents.
							for (int i = 1; i < 4; i++) {
								carNames[i] = "DRIVER " + i; 
								switch (i) {
								case 1: this.carSpeeds[i] = game.opponentA.spinOffset;break;
								case 2: this.carSpeeds[i] = game.opponentB.spinOffset;break;
								case 3: this.carSpeeds[i] = game.opponentC.spinOffset;break;
								}
							}
							// opponents placed at or behind the user drop one place
							for (int i = 1; i < 4; i++) {
							// Example: user second, opponents ranked A 1, B 2, C 3: A keeps first
							// (+10), B becomes third (+6), C fourth (+4) and the user is second
							// (+8), so the four places are all different.
							if (this.racePosition <= this.carSpeeds[i]) {
								switch (this.carSpeeds[i]) {
								case 1: this.carPositions[i] = this.carPositions[i] + 8; carLanes[i] = 8;this.carSpeeds[i]++;break;
								case 2: this.carPositions[i] = this.carPositions[i] + 6; carLanes[i] = 6;this.carSpeeds[i]++;break;
								case 3: this.carPositions[i] = this.carPositions[i] + 4; carLanes[i] = 4;this.carSpeeds[i]++;break;
								}
							} else {
								switch (this.carSpeeds[i]) {
								case 1: this.carPositions[i] = this.carPositions[i] + 10; carLanes[i] = 10;break;
								case 2: this.carPositions[i] = this.carPositions[i] + 8; carLanes[i] = 8;break;
								case 3: this.carPositions[i] = this.carPositions[i] + 6; carLanes[i] = 6;break;
								}
							}
							}
							// sort the results table by finishing place
							for (int i = 0; i < 4; i++) {
								// The places must be a permutation of 1 to 4, since each one
								// becomes a row index, place - 1.
								this.carScores[this.carSpeeds[i] - 1] = this.carSpeeds[i];
								this.carLabels[this.carSpeeds[i] - 1] = this.carNames[i];
								this.carStates[this.carSpeeds[i] - 1] = this.carPositions[i];
								this.carTimers[this.carSpeeds[i] - 1] = this.carLanes[i];
							}

						} 
					}
				}
				// Checkpoint scenes per layout; in difficulty 0 and 1 reaching one starts a banner
				// whose pass adds 30 bonusPoints, and adds 500 to extraScore.
				if (((this.layout == 1 || this.layout == 2) && (this.bestTick == 3 || this.bestTick == 8 || this.bestTick == 15 || this.bestTick == 21 || this.bestTick == 25))
				|| (this.layout == 3 && (this.bestTick == 4 || this.bestTick == 10 || this.bestTick == 14 || this.bestTick == 19 || this.bestTick == 26))) {
					if (this.difficulty != 3 && this.difficulty != 2){
					this.heightStep = 0;
					this.flagJ = false;
					this.bonusAwarded = false;
					this.extraScore += 500; 
				}
				}
				// Bend of the scene now starting.
				this.cameraMode = this.sceneTypes[this.bestTick];
			}
		}   
	}

/**
 * Sets the road colour for shade i (1 and 5 match, 2 and 4 match) of the current layout and draws
 * row yOffset below baseY across the whole screen; drawRoadLines then paints ground over both
 * sides.
 */
public void drawStripe(Graphics g, int i, int yOffset) {
    switch (layout) {
        case 1: 
            switch (i) {
                case 1: case 5: g.setColor(0x2E2D41); break;
                case 2: case 4: g.setColor(0x313044); break;
                case 3:         g.setColor(0x343347); break;
            } break;
        case 2: 
            switch (i) {
                case 1: case 5: g.setColor(0x7B5F37); break;
                case 2: case 4: g.setColor(0x795D35); break;
                case 3:         g.setColor(0x775B33); break;
            } break;
        case 3: 
            switch (i) {
                case 1: case 5: g.setColor(0x82531F); break;
                case 2: case 4: g.setColor(0x7F501C); break;
                case 3:         g.setColor(0x7C4D19); break;
            } break;
    }
    g.drawRect(0, baseY + yOffset, screenWidth, 1);
}

/**
 * Picks the layout's first ground shade; setAccentColor picks the second, and drawRoadLines
 * alternates them in bands.
 */
public void setBackdropColor(Graphics g) {
    if      (layout == 3) g.setColor(0x966024);
    else if (layout == 1) g.setColor(0x1A3639);
    else if (layout == 2) g.setColor(0xAA7932);
}

public void setAccentColor(Graphics g) {
    if      (layout == 3) g.setColor(0x905A1F);
    else if (layout == 1) g.setColor(0x152A2E);
    else if (layout == 2) g.setColor(0x966B2C);
}

/**
 * Draws the checkpoint banner: a light strip over a dark strip across the screen plus a cp image
 * centred on the road, higher and larger as heightStep grows. offset1 adds the bend shift; offset2
 * is the road row drawRoadLines is on.
 */
public void drawBands(Graphics g, int offset1, int offset2)
{
	if(!flagJ)
	{
        if(cameraMode==0)
        {
            switch(heightStep)
            {
                // Each pair of steps shares one size; the cp image appears from step 2.
                case 0:
                case 1:
                    g.setColor(0x8C8D8D);
                    g.fillRect(0,113,screenWidth,1);
 
                    g.setColor(0x49435E);
                    g.fillRect(0,114,screenWidth,1);
                break;
 
                case 2:
                case 3:
                    g.setColor(0x8C8D8D);
                    g.fillRect(0,112,screenWidth,2);
 
                    g.setColor(0x49435E);
                    g.fillRect(0,114,screenWidth,2);
                   
                    g.drawImage(bandImage2, screenWidth / 2 + shiftX + offset1 + extraOffsetX, 112, Graphics.TOP | Graphics.HCENTER);
                break;
 
                case 4:
                case 5:
                    g.setColor(0x8C8D8D);
                    g.fillRect(0,108,screenWidth,3);
                   
                    g.setColor(0x49435E);
                    g.fillRect(0,111,screenWidth,3);
                   
                    g.drawImage(bandImage4, screenWidth / 2 + shiftX + offset1 + extraOffsetX, 108, Graphics.TOP | Graphics.HCENTER);
                break;
               
                case 6:
                case 7:
                    g.setColor(0x8C8D8D);
                    g.fillRect(0,102,screenWidth,4);
                   
                    g.setColor(0x49435E);
                    g.fillRect(0,106,screenWidth,4);
                   
                    g.drawImage(bandImage6, screenWidth / 2 + shiftX + offset1 + extraOffsetX, 102, Graphics.TOP | Graphics.HCENTER);
                break;
               
                case 8:
                case 9:
                    g.setColor(0x8C8D8D);
                    g.fillRect(0,95,screenWidth,5);
                   
                    g.setColor(0x49435E);
                    g.fillRect(0,100,screenWidth,5);
                   
                    g.drawImage(bandImage8, screenWidth / 2 + shiftX + offset1 + extraOffsetX, 95, Graphics.TOP | Graphics.HCENTER);
                break;
               
                case 10:
                case 11:
                    g.setColor(0x8C8D8D);
                    g.fillRect(0,87,screenWidth,6);
                   
                    g.setColor(0x49435E);
                    g.fillRect(0,93,screenWidth,6);
               
                    g.drawImage(bandImage10, screenWidth / 2 + shiftX + offset1 + extraOffsetX, 87, Graphics.TOP | Graphics.HCENTER);
                break;
               
                case 12:
                case 13:
                    g.setColor(0x8C8D8D);
                    g.fillRect(0,78,screenWidth,7);
                   
                    g.setColor(0x49435E);
                    g.fillRect(0,85,screenWidth,7);
               
                    g.drawImage(bandImage12, screenWidth / 2 + shiftX + offset1 + extraOffsetX, 78, Graphics.TOP | Graphics.HCENTER);
                break;
               
                case 14:
                case 15:
                    g.setColor(0x8C8D8D);
                    g.fillRect(0,64,screenWidth,10);
                   
                    g.setColor(0x49435E);
                    g.fillRect(0,74,screenWidth,10);
               
                    g.drawImage(bandImage14, screenWidth / 2 + shiftX + offset1 + extraOffsetX, 64, Graphics.TOP | Graphics.HCENTER);
                break;
               
                case 16:
                case 17:
                    // Close range: the first pass here adds 30 to bonusPoints; after a lost race
                    // it sets coasting, which freezes the banner at this size.
                    if (!canBonus && !bonusAwarded) {
                        bonusPoints = bonusPoints + 30;
                        bonusAwarded = true;
                    }
                    if (canBonus && !bonusUsed) {
                        coasting = true;
                    }
                    g.setColor(0x8C8D8D);
                    g.fillRect(0,53,screenWidth,10);
 
                    g.setColor(0x49435E);
                    g.fillRect(0,63,screenWidth,10);
                   
                    g.drawImage(bandImage16, screenWidth / 2 + shiftX + offset1 + extraOffsetX, 53, Graphics.TOP | Graphics.HCENTER);
                break;
               
                case 18:
                case 19:
                    if (!canBonus && !bonusAwarded) {
                        bonusPoints = bonusPoints + 30;
                        bonusAwarded = true;
                    }
                    if (canBonus && !bonusUsed) {
                        coasting = true;
                    }
                    g.setColor(0x8C8D8D);
                    g.fillRect(0,43,screenWidth,11);
 
                    g.setColor(0x49435E);
                    g.fillRect(0,54,screenWidth,11);
                   
                    g.drawImage(bandImage18, screenWidth / 2 + shiftX + offset1 + extraOffsetX, 43, Graphics.TOP | Graphics.HCENTER);
                break;
            }//END heightStep switch
        }//END cameraMode == 0
       
        else//cameraMode != 0: bands are drawn only at the matching offset2
        {
            // On a bend the step ranges move up by one and each size is drawn only from its
            // matching road row.
            switch(heightStep)
            {
                case 0:
                case 1:
                case 2:
                    if(offset2==2)
                    {
                        g.setColor(0x8C8D8D);
                        g.fillRect(0,113,screenWidth,1);
                        g.setColor(0x49435E);
                        g.fillRect(0,114,screenWidth,1);
                    }
                break;
 
                case 3:
                case 4:
                    if(offset2==6)
                    {
                        g.setColor(0x8C8D8D);
                        g.fillRect(0,112,screenWidth,2);
                        g.setColor(0x49435E);
                        g.fillRect(0,114,screenWidth,2);
                        g.drawImage(bandImage2, screenWidth / 2 + shiftX + offset1 + extraOffsetX, 112, Graphics.TOP | Graphics.HCENTER);
                    }
                break;
               
                case 5:
                case 6:
                    if(offset2==12)
                    {
                        g.setColor(0x8C8D8D);
                        g.fillRect(0,108,screenWidth,3);
                        g.setColor(0x49435E);
                        g.fillRect(0,111,screenWidth,3);
                        g.drawImage(bandImage4, screenWidth / 2 + shiftX + offset1 + extraOffsetX, 108, Graphics.TOP | Graphics.HCENTER);
                    }
                break;
               
                case 7:
                case 8:
                    if(offset2==20)
                    {
                        g.setColor(0x8C8D8D);
                        g.fillRect(0,102,screenWidth,4);
                        g.setColor(0x49435E);
                        g.fillRect(0,106,screenWidth,4);
                        g.drawImage(bandImage6, screenWidth / 2 + shiftX + offset1 + extraOffsetX, 102, Graphics.TOP | Graphics.HCENTER);
                    }
                break;
               
                case 9:
                case 10:
                    if(offset2==30)
                    {
                        g.setColor(0x8C8D8D);
                        g.fillRect(0,95,screenWidth,5);
                        g.setColor(0x49435E);
                        g.fillRect(0,100,screenWidth,5);
                        g.drawImage(bandImage8, screenWidth / 2 + shiftX + offset1 + extraOffsetX, 95, Graphics.TOP | Graphics.HCENTER);
                    }
                break;
               
                case 11:
                case 12:
                    if(offset2==42)
                    {
                        g.setColor(0x8C8D8D);
                        g.fillRect(0,87,screenWidth,6);
                        g.setColor(0x49435E);
                        g.fillRect(0,93,screenWidth,6);
                        g.drawImage(bandImage10, screenWidth / 2 + shiftX + offset1 + extraOffsetX, 87, Graphics.TOP | Graphics.HCENTER);
                    }
                break;
               
                case 13:
                case 14:
                    if(offset2==56)
                    {
                        g.setColor(0x8C8D8D);
                        g.fillRect(0,78,screenWidth,7);
                        g.setColor(0x49435E);
                        g.fillRect(0,85,screenWidth,7);
                        g.drawImage(bandImage12, screenWidth / 2 + shiftX + offset1 + extraOffsetX, 78, Graphics.TOP | Graphics.HCENTER);
                    }
                break;
               
                case 15:
                case 16:
                    if(offset2==62)
                    {
                        g.setColor(0x8C8D8D);
                        g.fillRect(0,64,screenWidth,10);
                        g.setColor(0x49435E);
                        g.fillRect(0,74,screenWidth,10);
                        g.drawImage(bandImage14, screenWidth / 2 + shiftX + offset1 + extraOffsetX, 64, Graphics.TOP | Graphics.HCENTER);
                    }
                break;
               
                case 17:
                case 18:
                    if(offset2==74)
                    {
                        if (!canBonus && !bonusAwarded) {
                            bonusPoints = bonusPoints + 30;
                            bonusAwarded = true;
                        }
                        g.setColor(0x8C8D8D);
                        g.fillRect(0,53,screenWidth,10);
                        g.setColor(0x49435E);
                        g.fillRect(0,63,screenWidth,10);
                        g.drawImage(bandImage16, screenWidth / 2 + shiftX + offset1 + extraOffsetX, 53, Graphics.TOP | Graphics.HCENTER);
                    }
                break;
               
                case 19:
                case 20:
                    if(offset2==80)
                    {
                        if (!canBonus && !bonusAwarded) {
                            bonusPoints = bonusPoints + 30;
                            bonusAwarded = true;
                        }
                        g.setColor(0x8C8D8D);
                        g.fillRect(0,43,screenWidth,11);
                        g.setColor(0x49435E);
                        g.fillRect(0,54,screenWidth,11);
                        g.drawImage(bandImage18, screenWidth / 2 + shiftX + offset1 + extraOffsetX, 43, Graphics.TOP | Graphics.HCENTER);
                    }
                break;
            }//END heightStep switch
        }//END cameraMode != 0
    }//END flagJ if check
}//END drawBands()
/**
 * Puts a road item out: a random x, the side it will drift to, and bannerTimer 1 so no second item
 * is rolled while this one is out.
 */
public void spawnRoadItem()
{
	// |(r % trackWidth) / 2| + trackWidth / 2; with trackWidth 90 this is 45 to 89.
	posX = Math.abs(random.nextInt()%trackWidth/2)+trackWidth/2;
	// Half the time, with the exhaust animation idle, the spawn also starts a burst of exhaust
	// puffs at the car's centre.
	if(exhaustFrame==0&&(Math.abs(random.nextInt()%2)==0))
	{
		alert = true;
		centerX = screenWidth/2;
	}
	// The item drifts toward the half of the screen its x already lies in.
	if(posX<=screenWidth/2)
	{
		bannerDirection = "left";
	}else bannerDirection = "right";
	
	roadItemShown = true;
	bannerTimer++;
	if(roadItemType==1)
	{
		obstacleImage = obstacle1;
		gaugeTick=0;
	}
	offsetE=0;
}
/**
 * Starts cactus slot j on its far frame with a random side and resets the shared spacing counter.
 */
public void spawnCactus(int j)
{
	switch(Math.abs(random.nextInt()%2))
	{
		case 0: itemDirection[j]="left";
			break;
		case 1: itemDirection[j]="right";
			break;
	}//END spawnCactus direction switch
	itemActive[j] =true;
	// From 0 to 1, so paint's spawn test (timer 0 and free) no longer matches this slot.
	itemTicks[j]++;
	cactusSlots[j] = cactus1;
	itemOffsetX[j]=0;
	itemTravel[j]=0;
	extraTravel=0;
}
/**
 * Starts the layout-3 rock on its far frame with a random side; the timer goes from 0 to 1 so it
 * cannot spawn again until updateRock frees it.
 */
public void spawnRock()
{
	int j = Math.abs(random.nextInt()%2);
	startFacing = Math.abs(random.nextInt()%2);
       switch(j)
	{
		case 0: labelDirection = "left";
			break;
		case 1: labelDirection = "right";
			break;
	}
	coinA=true;
       coinCooldown++;
	firstRock = rock1;
	labelX=0;
	labelY=0;
}
/**
 * Starts the layout-3 route sign on its far frame with a random side.
 */
public void spawnRouteSign()
{
	int j = Math.abs(random.nextInt()%2);
	switch(j)
	{
		case 0: badgeDirection = "left";
			break;
		case 1: badgeDirection = "right";
			break;
	}
	coinB =true;
	coinTimer++;
	badgeImage = route1;
	badgeX=0;
	badgeY=0;
}
/**
 * Starts the layout-1 building with a random side and that side's far frame.
 */
public void spawnBuilding()
{
	int j = Math.abs(random.nextInt()%2);
	switch(j)
	{
		case 0: racerOneDirection = "left";
			firstLevel2Building = leftBuilding1;
			break;
		case 1:	racerOneDirection = "right";
			// racerOneFrame6 is the first right-side building frame.
			firstLevel2Building = racerOneFrame6;
			break;
	}
	carAActive = true;
	carTimerA++;
	racerOneX=0;
	racerOneDistance=0;
}
/**
 * Starts the layout-1 motel with a random side.
 */
public void spawnMotel()
{
	int j = Math.abs(random.nextInt()%2);
	switch(j)
	{
		case 0: nameDirection = "left";
			break;
		case 1: nameDirection = "right";
			break;
	}
	// The left frame is used whichever side is chosen; updateMotel switches to the side's frame on
	// its next step.
	firstMotel = leftMotel1;
	carBActive = true;
	carTimerB++;
	nameOffsetX=0;
	nameOffsetY=0;
}
/**
 * Starts palm slot j with a random side and resets the shared spacing counter.
 */
public void spawnPalm(int j)
{
	switch(Math.abs(random.nextInt()%2))
	{
		case 0: animDirections[j]="left";
			break;
		case 1: animDirections[j]="right";
			break;
	}//END spawnPalm direction switch
	animDone[j] =true;
	animFrames[j]++;
	animCurrent[j] = animFrame0;
	animPosX[j]=0;
	animDistances[j]=0;
	extraTravel=0;
}
/**
 * Starts the layout-2 centre sign with a random side.
 */
public void spawnCenterSign()
{
	int j = Math.abs(random.nextInt()%2);
	switch(j)
	{
		case 0: centerDirection = "left";
			break;
		case 1: centerDirection = "right";
			break;
	}
	chaseA = true;
	chaseTimerA++;
	centerSign = racerFourFrame0;
	centerSignX=0;
	centerSignY=0;
}
/**
 * Starts the layout-2 extra sign with a random side.
 */
public void spawnExtraSign()
{
	int j = Math.abs(random.nextInt()%2);
	switch(j)
	{
		case 0: extraDirection = "left";
			break;
		case 1: extraDirection = "right";
			break;
	}
	chaseB = true;
	chaseTimerB++;
	extraSign = level3LeftBuilding1;
	extraSignX=0;
	extraSignY=0;
}
/**
 * Moves the road item one step and removes it at the end of its run.
 */
public void updateRoadItem()
{
	// Expired: roadItemType 3 matches neither item, so updates and hit tests stop until the next
	// roll; a nitro being collected is left for drawNitroPickup to clear.
	if(bannerTimer>=21&&!nitroTaken)
	{
		bannerTimer=0;
		posX=0;
		offsetE=0;
		obstacleImage = obstacle1;
		roadItemShown=false;
		roadItemType=3;
		gaugeTick=0;
	}else
	{					
		// Timer speed: 2 a call boosting, 1 a call normally, one every other call while crashed.
		if(boost&&!bannerDone)
		{
			bannerTimer = bannerTimer+2;//speed boost
		}else if(!bannerDone||(bannerDone&&frameCount%2==0))
		{
			bannerTimer++;//normal speed
		}
	}
	// Timer ranges pick the obstacle's frame (obstacle1..4, gaugeTick 4..1) and the step: 2, 4, 5
	// then 7 px both sideways and down. Values 21 and above match no case and leave the item in
	// place.
	switch(bannerTimer)
	{
		case 0: 
                        case 1:
                        case 2:
                        case 3:
				if(roadItemType==1)
				{
					obstacleImage = obstacle1;
					gaugeTick=4;
				}
				if(bannerDirection=="left") posX = posX-2;
				else posX = posX+2;	
				offsetE = offsetE+2;	
				break;
		case 4: 
                        case 5: 
                        case 6: 
                        case 7:
				if(roadItemType==1)
				{
					obstacleImage = obstacle2;
					gaugeTick=3;
				}
				if(bannerDirection=="left") posX = posX-4;
				else posX = posX+4;
				offsetE = offsetE+4;
                        break;
		case 8:
                        case 9:	
				if(roadItemType==1)
				{	
					obstacleImage = obstacle3;
					gaugeTick=2;
				}
				if(bannerDirection=="left") posX = posX-5;
				else posX = posX+5;
				offsetE = offsetE+5;		
			break;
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
				if(roadItemType==1)
				{
					obstacleImage = obstacle4;
					gaugeTick=1;
				}
				if(bannerDirection=="left") posX = posX-7;
				else posX = posX+7;
				offsetE = offsetE+7;		
			break;
	}	
}
/**
 * Advances cactus slot m: timer ranges pick frames cactus1..6 and steps of 2 to 7 px sideways, and
 * at 20 or more the slot is freed. It runs for free slots too, so their timers also cycle and a
 * slot can spawn only when it is back at 0.
 */
public void updateCactus(int m)
{
	// Example at normal speed: a cactus spawned at 1 moves on calls 2 to 19, travelling 98 px down
	// and 90 px sideways, then is freed.
	if(itemTicks[m]>=20)
	{
		itemTicks[m] = 0;
		itemOffsetX[m] = 0;
		itemTravel[m] = 0;
		itemActive[m] = false;
		cactusSlots[m] = cactus1;
	}else//normal
	{	
		if(boost&&!bannerDone)
		{
			itemTicks[m]=itemTicks[m]+2;//speed boost
		}else if(!bannerDone||(bannerDone&&frameCount%2==0))
		{
			itemTicks[m]++;//normal speed
		}
	}
	// After a reset the timer is 0 and case 0 still applies one small step.
	switch(itemTicks[m])
	{
		case 0: case 1: case 2:	
			cactusSlots[m] = cactus1;
			if(itemDirection[m]=="left") itemOffsetX[m] = itemOffsetX[m] - 2;
			else itemOffsetX[m] = itemOffsetX[m] + 2;
			itemTravel[m] = itemTravel[m] + 2;
			break;
		case 3: case 4: 
                case 5:
			cactusSlots[m] = cactus2;
			if(itemDirection[m]=="left") itemOffsetX[m] = itemOffsetX[m] - 3;
			else itemOffsetX[m] = itemOffsetX[m] + 3;
			itemTravel[m] = itemTravel[m] + 4;
                break;
		case 6: case 7: 
                case 8:	
			cactusSlots[m] = cactus3;
			if(itemDirection[m]=="left") itemOffsetX[m] = itemOffsetX[m] -4;
			else itemOffsetX[m] = itemOffsetX[m] + 4;
			itemTravel[m] = itemTravel[m] + 5;
			break;
		case 9: case 10: 
                case 11: 
			cactusSlots[m] = cactus4;
			if(itemDirection[m]=="left") itemOffsetX[m] = itemOffsetX[m] -5;
			else itemOffsetX[m] = itemOffsetX[m] + 5;
			itemTravel[m] = itemTravel[m] + 7;
                break;
		case 12: case 13: 
                case 14: case 15: 
                        cactusSlots[m] = cactus5;
			if(itemDirection[m]=="left") itemOffsetX[m] = itemOffsetX[m] -6;
			else itemOffsetX[m] = itemOffsetX[m] + 6;
			itemTravel[m] = itemTravel[m] + 5;
                break;
		case 16: case 17: 
                case 18: case 19: 
			cactusSlots[m] = cactus6;
			if(itemDirection[m]=="left") itemOffsetX[m] = itemOffsetX[m] -7;
			else itemOffsetX[m] = itemOffsetX[m] + 7;
			itemTravel[m] = itemTravel[m] + 7;
                break;
	}
}
/**
 * Same cycle as updateCactus for the rock, with frames rock1..6 and the same sideways and downward
 * steps; it runs whether or not the rock is out.
 */
public void updateRock()
{
	if(coinCooldown>=20)
	{
		coinCooldown = 0;
		labelX = 0;
		labelY = 0;
		coinA =false;
		firstRock = rock1;
	}else//normal
	{					
		if(boost&&!bannerDone)
               {
			coinCooldown=coinCooldown+2;//speed boost
		}else if(!bannerDone||(bannerDone&&frameCount%2==0))
               {
			coinCooldown++;//normal speed
		}
	}
	switch(coinCooldown)
	{
		case 0:	
			case 1:
			case 2:
			firstRock = rock1;
			if(labelDirection=="left") labelX = labelX - 2;
			else labelX = labelX + 2;
			labelY = labelY +2;
				break;
		case 3:
			case 4:
			case 5:
			firstRock = rock2;
			if(labelDirection=="left") labelX = labelX - 3;
			else labelX = labelX + 3;
			labelY = labelY +4;
		break;
		case 6:
			case 7:
			case 8:	
			firstRock = rock3;
			if(labelDirection=="left") labelX = labelX -4;
			else labelX = labelX + 4;
			labelY = labelY + 5;
			break;
		case 9:
			case 10:
			case 11:
			firstRock = rock4;
			if(labelDirection=="left") labelX = labelX -5;
			else labelX = labelX + 5;
			labelY = labelY + 7;
		break;
		case 12: case 13: 
                case 14: case 15: 
                        firstRock = rock5;
			if(labelDirection=="left") labelX = labelX -6;
			else labelX = labelX + 6;
			labelY = labelY + 5;
		break;
		case 16: case 17: 
                case 18: case 19: 
			firstRock = rock6;
			if(labelDirection=="left") labelX = labelX -7;
			else labelX = labelX + 7;
			labelY = labelY + 7;
		break;
	}
}
/**
 * Same cycle for the route sign, with frames route1..6; coinRoll is set to 3 on expiry.
 */
public void updateRouteSign()
{
	if(coinTimer>=20)
	{
		coinTimer = 0;
		badgeX = 0;
		badgeY = 0;
		coinB =false;
		badgeImage = route1;
		coinRoll=3;
	}else//normal
	{					
		if(boost&&!bannerDone) coinTimer = coinTimer+2;//speed boost
		else if(!bannerDone||(bannerDone&&frameCount%2==0))
		{
			coinTimer++;//normal speed
		}
	}
	switch(coinTimer)
	{
		case 0: 
                        case 1:
                        case 2:	
				badgeImage = route1;
				if(badgeDirection=="left") badgeX = badgeX - 2;
				else badgeX = badgeX + 2;
				badgeY = badgeY +2;
			break;
		case 3:
                        case 4:
                        case 5:
				badgeImage = route2;
				if(badgeDirection=="left") badgeX = badgeX - 3;
				else badgeX = badgeX + 3;
				badgeY = badgeY +4;
			break;
		case 6:
                        case 7:
                        case 8:	
				badgeImage = route3;
				if(badgeDirection=="left") badgeX = badgeX -4;
				else badgeX = badgeX + 4;
				badgeY = badgeY + 5;
			break;
		case 9: case 10: 
                case 11: 
				badgeImage = route4;
				if(badgeDirection=="left") badgeX = badgeX -5;
				else badgeX = badgeX + 5;
				badgeY = badgeY + 7;
			break;
		case 12: case 13: 
                case 14: case 15: 
				badgeImage = route5;
				if(badgeDirection=="left") badgeX = badgeX -6;
				else badgeX = badgeX + 6;
				badgeY = badgeY + 5;
			break;
		case 16: case 17: 
                case 18: case 19: 
			badgeImage = route6;
			if(badgeDirection=="left") badgeX = badgeX -7;
			else badgeX = badgeX + 7;
			badgeY = badgeY + 7;
		break;
	}
}

	/**
	 * Same timer cycle for the layout-1 building: left side uses leftBuilding1..6 and right side
	 * racerOneFrame6..11, stepping 2 to 7 px; it runs whether or not the building is out.
	 */
	public void updateBuilding() {
		if (carTimerA >= 20) {
			carTimerA = 0;
			racerOneX = 0;
			racerOneDistance = 0;
			carAActive = false;
			firstLevel2Building = leftBuilding1;
			carRollA = 3;
		} else if (boost && !bannerDone) {
			carTimerA = carTimerA + 2;
		} else if (!bannerDone || (bannerDone && frameCount % 2 == 0)) {
			carTimerA++;
		}

		// slide the building sideways step by step, picking the matching frame
		switch (carTimerA) {
		case 0:
		case 1:
		case 2:
			if (racerOneDirection == "left") {
				racerOneX -= 2;
				firstLevel2Building = leftBuilding1;
			} else {
				racerOneX += 2;
				firstLevel2Building = racerOneFrame6;
			}
			racerOneDistance = racerOneDistance + 2;
			break;
		case 3:
		case 4:
		case 5:
			if (racerOneDirection == "left") {
				racerOneX -= 3;
				firstLevel2Building = leftBuilding2;
			} else {
				racerOneX += 3;
				firstLevel2Building = racerOneFrame7;
			}
			racerOneDistance = racerOneDistance + 4;
			break;
		case 6:
		case 7:
		case 8:
			if (racerOneDirection == "left") {
				racerOneX -= 4;
				firstLevel2Building = leftBuilding3;
			} else {
				racerOneX += 4;
				firstLevel2Building = racerOneFrame8;
			}
			racerOneDistance = racerOneDistance + 5;
			break;
		case 9:
		case 10:
		case 11:
			if (racerOneDirection == "left") {
				racerOneX -= 5;
				firstLevel2Building = leftBuilding4;
			} else {
				racerOneX += 5;
				firstLevel2Building = racerOneFrame9;
			}
			racerOneDistance = racerOneDistance + 7;
			break;
		case 12:
		case 13:
		case 14:
		case 15:
			if (racerOneDirection == "left") {
				racerOneX -= 6;
				firstLevel2Building = leftBuilding5;
			} else {
				racerOneX += 6;
				firstLevel2Building = racerOneFrame10;
			}
			racerOneDistance = racerOneDistance + 5;
			break;
		case 16:
		case 17:
		case 18:
		case 19:
			if (racerOneDirection == "left") {
				racerOneX -= 7;
				firstLevel2Building = leftBuilding6;
			} else {
				racerOneX += 7;
				firstLevel2Building = racerOneFrame11;
			}
			racerOneDistance = racerOneDistance + 7;
			break;
		}
	}

	/**
	 * Same timer cycle for the layout-1 motel: left side leftMotel1..6, right side
	 * racerTwoFrame6..11.
	 */
	public void updateMotel() {
		if (carTimerB >= 20) {
			carTimerB = 0;
			nameOffsetX = 0;
			nameOffsetY = 0;
			carBActive = false;
			firstMotel = leftMotel1;
			carRollB = 3;
		} else if (boost && !bannerDone) {
			carTimerB = carTimerB + 2;
		} else if (!bannerDone || (bannerDone && frameCount % 2 == 0)) {
			carTimerB++;
		}

		switch (carTimerB) {
		case 0:
		case 1:
		case 2:
			if (nameDirection == "left") {
				nameOffsetX -= 2;
				firstMotel = leftMotel1;
			} else {
				nameOffsetX += 2;
				firstMotel = racerTwoFrame6;
			}
			nameOffsetY = nameOffsetY + 2;
			break;
		case 3:
		case 4:
		case 5:
			if (nameDirection == "left") {
				nameOffsetX -= 3;
				firstMotel = leftMotel2;
			} else {
				nameOffsetX += 3;
				firstMotel = racerTwoFrame7;
			}
			nameOffsetY = nameOffsetY + 4;
			break;
		case 6:
		case 7:
		case 8:
			if (nameDirection == "left") {
				nameOffsetX -= 4;
				firstMotel = leftMotel3;
			} else {
				nameOffsetX += 4;
				firstMotel = racerTwoFrame8;
			}
			nameOffsetY = nameOffsetY + 5;
			break;
		case 9:
		case 10:
		case 11:
			if (nameDirection == "left") {
				nameOffsetX -= 5;
				firstMotel = leftMotel4;
			} else {
				nameOffsetX += 5;
				firstMotel = racerTwoFrame9;
			}
			nameOffsetY = nameOffsetY + 7;
			break;
		case 12:
		case 13:
		case 14:
		case 15:
			if (nameDirection == "left") {
				nameOffsetX -= 6;
				firstMotel = leftMotel5;
			} else {
				nameOffsetX += 6;
				firstMotel = racerTwoFrame10;
			}
			nameOffsetY = nameOffsetY + 5;
			break;
		case 16:
		case 17:
		case 18:
		case 19:
			if (nameDirection == "left") {
				nameOffsetX -= 7;
				firstMotel = leftMotel6;
			} else {
				nameOffsetX += 7;
				firstMotel = racerTwoFrame11;
			}
			nameOffsetY = nameOffsetY + 7;
			break;
		}

	}

	/**
	 * Same timer cycle for palm slot index, with frames animFrame0..5 on either side.
	 */
	public void updatePalm(int index) {
		if (animFrames[index] >= 20) {
			animFrames[index] = 0;
			animPosX[index] = 0;
			animDistances[index] = 0;
			animDone[index] = false;
			animCurrent[index] = animFrame0;
		} else if (boost && !bannerDone) {
			animFrames[index] += 2;
		} else if (!bannerDone || (bannerDone && frameCount % 2 == 0)) {
			animFrames[index]++;
		}

		switch (animFrames[index]) {
		case 0:
		case 1:
		case 2:
			animCurrent[index] = animFrame0;
			if (animDirections[index] == "left") {
				animPosX[index] -= 2;
			} else {
				animPosX[index] += 2;
			}
			animDistances[index] += 2;
			break;
		case 3:
		case 4:
		case 5:
			animCurrent[index] = animFrame1;
			if (animDirections[index] == "left") {
				animPosX[index] -= 3;
			} else {
				animPosX[index] += 3;
			}
			animDistances[index] += 4;
			break;
		case 6:
		case 7:
		case 8:
			animCurrent[index] = animFrame2;
			if (animDirections[index] == "left") {
				animPosX[index] -= 4;
			} else {
				animPosX[index] += 4;
			}
			animDistances[index] += 5;
			break;
		case 9:
		case 10:
		case 11:
			animCurrent[index] = animFrame3;
			if (animDirections[index] == "left") {
				animPosX[index] -= 5;
			} else {
				animPosX[index] += 5;
			}
			animDistances[index] += 7;
			break;
		case 12:
		case 13:
		case 14:
		case 15:
			animCurrent[index] = animFrame4;
			if (animDirections[index] == "left") {
				animPosX[index] -= 6;
			} else {
				animPosX[index] += 6;
			}
			animDistances[index] += 5;
			break;
		case 16:
		case 17:
		case 18:
		case 19:
			animCurrent[index] = animFrame5;
			if (animDirections[index] == "left") {
				animPosX[index] -= 7;
			} else {
				animPosX[index] += 7;
			}
			animDistances[index] += 7;
			break;
		}
	}

	/**
	 * Same timer cycle for the layout-2 centre sign: racerFourFrame6..11 on the left,
	 * racerFourFrame0..5 on the right.
	 */
	public void updateCenterSign() {
		if (chaseTimerA >= 20) {
			chaseTimerA = 0;
			centerSignX = 0;
			centerSignY = 0;
			chaseA = false;
			centerSign = racerFourFrame0;
		} else if (boost && !bannerDone) {
			chaseTimerA = chaseTimerA + 2;
		} else if (!bannerDone || (bannerDone && frameCount % 2 == 0)) {
			chaseTimerA++;
		}

		switch (chaseTimerA) {
		case 0:
		case 1:
		case 2:
			if (centerDirection == "left") {
				centerSignX -= 2;
				centerSign = racerFourFrame6;
			} else {
				centerSignX += 2;
				centerSign = racerFourFrame0;
			}
			centerSignY = centerSignY + 2;
			break;
		case 3:
		case 4:
		case 5:
			if (centerDirection == "left") {
				centerSignX -= 3;
				centerSign = racerFourFrame7;
			} else {
				centerSignX += 3;
				centerSign = racerFourFrame1;
			}
			centerSignY = centerSignY + 4;
			break;
		case 6:
		case 7:
		case 8:
			if (centerDirection == "left") {
				centerSignX -= 4;
				centerSign = racerFourFrame8;
			} else {
				centerSignX += 4;
				centerSign = racerFourFrame2;
			}
			centerSignY = centerSignY + 5;
			break;
		case 9:
		case 10:
		case 11:
			if (centerDirection == "left") {
				centerSignX -= 5;
				centerSign = racerFourFrame9;
			} else {
				centerSignX += 5;
				centerSign = racerFourFrame3;
			}
			centerSignY = centerSignY + 7;
			break;
		case 12:
		case 13:
		case 14:
		case 15:
			if (centerDirection == "left") {
				centerSignX -= 6;
				centerSign = racerFourFrame10;
			} else {
				centerSignX += 6;
				centerSign = racerFourFrame4;
			}
			centerSignY = centerSignY + 5;
			break;
		case 16:
		case 17:
		case 18:
		case 19:
			if (centerDirection == "left") {
				centerSignX -= 7;
				centerSign = racerFourFrame11;
			} else {
				centerSignX += 7;
				centerSign = racerFourFrame5;
			}
			centerSignY = centerSignY + 7;
			break;
		}
	}

	/**
	 * Same timer cycle for the layout-2 extra sign: level3LeftBuilding1..6 on the left,
	 * level3RightBuilding1..6 on the right.
	 */
	public void updateExtraSign() {
		if (chaseTimerB >= 20) {
			chaseTimerB = 0;
			extraSignX = 0;
			extraSignY = 0;
			chaseB = false;
			extraSign = level3LeftBuilding1;
		} else if (boost && !bannerDone) {
			chaseTimerB = chaseTimerB + 2;
		} else if (!bannerDone || (bannerDone && frameCount % 2 == 0)) {
			chaseTimerB++;
		}

		switch (chaseTimerB) {
		case 0:
		case 1:
		case 2:
			if (extraDirection == "left") {
				extraSignX -= 2;
				extraSign = level3LeftBuilding1;
			} else {
				extraSignX += 2;
				extraSign = level3RightBuilding1;
			}
			extraSignY = extraSignY + 2;
			break;
		case 3:
		case 4:
		case 5:
			if (extraDirection == "left") {
				extraSignX -= 3;
				extraSign = level3LeftBuilding2;
			} else {
				extraSignX += 3;
				extraSign = level3RightBuilding2;
			}
			extraSignY = extraSignY + 4;
			break;
		case 6:
		case 7:
		case 8:
			if (extraDirection == "left") {
				extraSignX -= 4;
				extraSign = level3LeftBuilding3;
			} else {
				extraSignX += 4;
				extraSign = level3RightBuilding3;
			}
			extraSignY = extraSignY + 5;
			break;
		case 9:
		case 10:
		case 11:
			if (extraDirection == "left") {
				extraSignX -= 5;
				extraSign = level3LeftBuilding4;
			} else {
				extraSignX += 5;
				extraSign = level3RightBuilding4;
			}
			extraSignY = extraSignY + 7;
			break;
		case 12:
		case 13:
		case 14:
		case 15:
			if (extraDirection == "left") {
				extraSignX -= 6;
				extraSign = level3LeftBuilding5;
			} else {
				extraSignX += 6;
				extraSign = level3RightBuilding5;
			}
			extraSignY = extraSignY + 5;
			break;
		case 16:
		case 17:
		case 18:
		case 19:
			if (extraDirection == "left") {
				extraSignX -= 7;
				extraSign = level3LeftBuilding6;
			} else {
				extraSignX += 7;
				extraSign = level3RightBuilding6;
			}
			extraSignY = extraSignY + 7;
			break;
		}
	}

	// checks whether the player's car has hit the item on the road
	public void checkRoadItemHit(Graphics g) {
		// Only items 1 and 2 can be hit; type 3 means none is out.
		switch (roadItemType) {
		case 1:
			if (!bannerDone && bannerDirection == "left") {
				// Car box: x centred minus half the pose width plus jitter, top at baseY + 40 +
				// bobOffset, pose size; item box: its drawn position and image size. Both side
				// branches test the same boxes and differ only in where the exhaust centres.
				bannerDone = overlaps(g, (screenWidth / 2 - curWidths[currentIndex] / 2) + shakeX2,
						baseY + 40 + bobOffset, posX + shiftX, baseY - 11 + offsetE,
						curWidths[currentIndex], curHeights[currentIndex], obstacleImage.getWidth(), obstacleImage.getHeight());
				if (bannerDone) {
					centerX = (screenWidth / 2 - carSize / 2 + 5);
				}
			}
			if (!bannerDone && bannerDirection == "right") {
				bannerDone = overlaps(g, (screenWidth / 2 - curWidths[currentIndex] / 2) + shakeX2,
						baseY + 40 + bobOffset, posX + shiftX, baseY - 11 + offsetE,
						curWidths[currentIndex], curHeights[currentIndex], obstacleImage.getWidth(), obstacleImage.getHeight());
				if (bannerDone) {
					centerX = (screenWidth / 2 + carSize / 2 - 5);
				}
			}
			// Crash: 32 slowdown frames, and bannerTimer 20 makes the obstacle expire within two
			// updates.
			if (bannerDone) {
				effectFrames = 32;
				bannerShown = false;
				bannerTimer = 20;
			}
			break;
		case 2:
			// The first overlap scores 100; after that the nitro bar is refilled every frame until
			// drawNitroPickup clears nitroTaken.
			if (!nitroTaken) {
				nitroTaken = overlaps(g, (screenWidth / 2 - curWidths[currentIndex] / 2) + shakeX2,
						baseY + 40 + bobOffset, posX + shiftX, baseY - 11 + offsetE,
						curWidths[currentIndex], curHeights[currentIndex], nitro.getWidth(), nitro.getHeight());
				if (nitroTaken) {
					baseScore += 100;
				}
			}
			if (nitroTaken) {
				dashVisible = true;
				boostDrain = 0;
			}
			break;
		}
	}

	/**
	 * Draws the obstacle at its drift position, or the nitro until it is collected.
	 */
	public void drawRoadItem(Graphics g) {
		switch (roadItemType) {
		case 1:
			g.drawImage(obstacleImage, posX + shiftX, baseY - 11 + offsetE, Graphics.TOP |
					Graphics.LEFT);
			break;
		case 2:
			if (!nitroTaken) {
				g.drawImage(nitro, posX + shiftX, baseY - 11 + offsetE, Graphics.TOP |
						Graphics.LEFT);
			}
			break;
		}
	}

	/**
	 * 18-frame flash at the car: badgeFrame 0..17 shows the three images in the order 1, 2, 3, 3,
	 * 2, 1 three times, then the item is cleared and a new one can be rolled.
	 */
	public void drawNitroPickup(Graphics g) {
		if (roadItemType == 2 && nitroTaken) {
			switch (badgeFrame) {
			case 0:
			case 5:
			case 6:
			case 11:
			case 12:
			case 17:
				g.drawImage(nitroGet1, screenWidth / 2 + shakeX2,
						baseY + 40 + bobOffset, Graphics.BOTTOM | Graphics.HCENTER);
				break;
			case 1:
			case 4:
			case 7:
			case 10:
			case 13:
			case 16:
				g.drawImage(nitroGet2, screenWidth / 2 + shakeX2,
						baseY + 40 + bobOffset, Graphics.BOTTOM | Graphics.HCENTER);
				break;
			case 2:
			case 3:
			case 8:
			case 9:
			case 14:
			case 15:
				g.drawImage(nitroGet3, screenWidth / 2 + shakeX2,
						baseY + 40 + bobOffset, Graphics.BOTTOM | Graphics.HCENTER);
				break;
			}
			// The item is cleared from here rather than by updateRoadItem, which leaves a
			// collected nitro alone.
			badgeFrame++;
			if (badgeFrame > 17) {
				badgeFrame = 0;
				nitroTaken = false;
				roadItemShown = false;
				bannerTimer = 0;
				posX = 0;
				offsetE = 0;
				obstacleImage = obstacle1;
				gaugeTick = 0;
			}
		}
	}

	/**
	 * Ten-step puff animation, two steps per image A to E, drawn at centerX under the car; with
	 * alert, off-road or countdown flag 2 two more puffs go 10 px to each side.
	 */
	public void drawExhaust(Graphics g) {
		switch (exhaustFrame) {
		case 0:
		case 1:
			g.drawImage(exhaustImageA, centerX + shakeX2,
					baseY + 40 + bobOffset + curHeights[currentIndex] * 11 / 16,
					Graphics.TOP | Graphics.HCENTER);
			if (alert || leftBlocked || rightBlocked || flag == 2) {
				g.drawImage(exhaustImageA, centerX - 10 + shakeX2,
						baseY + 40 + bobOffset + curHeights[currentIndex] * 3 / 4,
						Graphics.TOP | Graphics.HCENTER);
				g.drawImage(exhaustImageA, centerX + 10 + shakeX2,
						baseY + 40 + bobOffset + curHeights[currentIndex] * 3 / 4,
						Graphics.TOP | Graphics.HCENTER);
			}
			break;
		case 2:
		case 3:
			g.drawImage(exhaustImageB, centerX + shakeX2,
					baseY + 40 + bobOffset + curHeights[currentIndex] * 11 / 16,
					Graphics.TOP | Graphics.HCENTER);
			if (alert || leftBlocked || rightBlocked || flag == 2) {
				g.drawImage(exhaustImageB, centerX - 10 + shakeX2,
						baseY + 40 + bobOffset + curHeights[currentIndex] * 3 / 4,
						Graphics.TOP | Graphics.HCENTER);
				g.drawImage(exhaustImageB, centerX + 10 + shakeX2,
						baseY + 40 + bobOffset + curHeights[currentIndex] * 3 / 4,
						Graphics.TOP | Graphics.HCENTER);
			}
			break;
		case 4:
		case 5:
			g.drawImage(exhaustImageC, centerX + shakeX2,
					baseY + 40 + bobOffset + curHeights[currentIndex] * 11 / 16,
					Graphics.TOP | Graphics.HCENTER);
			if (alert || leftBlocked || rightBlocked || flag == 2) {
				g.drawImage(exhaustImageC, centerX - 10 + shakeX2,
						baseY + 40 + bobOffset + curHeights[currentIndex] * 3 / 4,
						Graphics.TOP | Graphics.HCENTER);
				g.drawImage(exhaustImageC, centerX + 10 + shakeX2,
						baseY + 40 + bobOffset + curHeights[currentIndex] * 3 / 4,
						Graphics.TOP | Graphics.HCENTER);
			}
			break;
		case 6:
		case 7:
			g.drawImage(exhaustImageD, centerX + shakeX2,
					baseY + 40 + bobOffset + curHeights[currentIndex] * 11 / 16,
					Graphics.TOP | Graphics.HCENTER);
			if (alert || leftBlocked || rightBlocked || flag == 2) {
				g.drawImage(exhaustImageD, centerX - 10 + shakeX2,
						baseY + 40 + bobOffset + curHeights[currentIndex] * 3 / 4,
						Graphics.TOP | Graphics.HCENTER);
				g.drawImage(exhaustImageD, centerX + 10 + shakeX2,
						baseY + 40 + bobOffset + curHeights[currentIndex] * 3 / 4,
						Graphics.TOP | Graphics.HCENTER);
			}
			break;
		case 8:
		case 9:
			g.drawImage(exhaustImageE, centerX + shakeX2,
					baseY + 40 + bobOffset + curHeights[currentIndex] * 11 / 16,
					Graphics.TOP | Graphics.HCENTER);
			if (alert || leftBlocked || rightBlocked || flag == 2) {
				g.drawImage(exhaustImageE, centerX - 10 + shakeX2,
						baseY + 40 + bobOffset + curHeights[currentIndex] * 3 / 4,
						Graphics.TOP | Graphics.HCENTER);
				g.drawImage(exhaustImageE, centerX + 10 + shakeX2,
						baseY + 40 + bobOffset + curHeights[currentIndex] * 3 / 4,
						Graphics.TOP | Graphics.HCENTER);
			}
			break;
		}
		exhaustFrame++;
		// animation done: clear the collision flags of the player and the opponents
		if (exhaustFrame > 9) {
			exhaustFrame = 0;
			alert = false;
			if (game.opponentA.hitLeft) {
				game.opponentA.hitLeft = false;
			}
			if (game.opponentA.hitRight) {
				game.opponentA.hitRight = false;
			}

			if (game.opponentB.hitLeft) {
				game.opponentB.hitLeft = false;
			}
			if (game.opponentB.hitRight) {
				game.opponentB.hitRight = false;
			}

			if (game.opponentC.hitLeft) {
				game.opponentC.hitLeft = false;
			}
			if (game.opponentC.hitRight) {
				game.opponentC.hitRight = false;
			}
		}
	}

	/**
	 * Four-step spark flicker at mid-car height, two steps per image, on centerX.
	 */
	public void drawSmoke(Graphics g) {
		switch (smokeFrame) {
		case 0:
		case 1:
			g.drawImage(smokeImageA, centerX + shakeX2,
					baseY + 40 + bobOffset + curHeights[currentIndex] / 2,
					Graphics.TOP | Graphics.HCENTER);
			break;
		case 2:
		case 3:
			g.drawImage(smokeImageB, centerX + shakeX2,
					baseY + 40 + bobOffset + curHeights[currentIndex] / 2,
					Graphics.TOP | Graphics.HCENTER);
			break;
		}
		smokeFrame++;
		if (smokeFrame > 3) {
			smokeFrame = 0;
		}
	}

	/**
	 * Places cactus slot index beside the road starting at baseY - 48: on the left one cactus
	 * width and one route-sign width outside the road's top edge, on the right one route-sign
	 * width outside. On bends cameraX + extraOffsetX moves it with the road's top row.
	 */
	public void drawCactus(Graphics g, int index) {
		if (itemDirection[index] == "left") {
			if (cameraMode == 0) {
				g.drawImage(cactusSlots[index],
						(screenWidth / 2 - trackWidth / 2) - cactusSlots[index].getWidth() - badgeImage.getWidth()
								+ itemOffsetX[index] + shiftX,
						baseY - 48 + itemTravel[index], Graphics.TOP | Graphics.LEFT);
			} else {
				g.drawImage(cactusSlots[index],
						(screenWidth / 2 - trackWidth / 2) - cactusSlots[index].getWidth() - badgeImage.getWidth() + cameraX
								+ extraOffsetX + itemOffsetX[index] + shiftX,
						baseY - 48 + itemTravel[index], Graphics.TOP | Graphics.LEFT);
			}
		} else {
			if (cameraMode == 0) {
				g.drawImage(cactusSlots[index],
						(screenWidth / 2 + trackWidth / 2) + badgeImage.getWidth() + itemOffsetX[index] + shiftX,
						baseY - 48 + itemTravel[index], Graphics.TOP | Graphics.LEFT);
			} else {
				g.drawImage(cactusSlots[index],
						(screenWidth / 2 + trackWidth / 2) + cameraX + extraOffsetX + badgeImage.getWidth() + itemOffsetX[index]
								+ shiftX,
						baseY - 48 + itemTravel[index], Graphics.TOP | Graphics.LEFT);
			}
		}
	}

	/**
	 * Places the rock one cactus width further out than the cacti, starting at baseY - 10, shifted
	 * with the bend like them.
	 */
	public void drawRock(Graphics g) {
		if (labelDirection == "left") {
			if (cameraMode == 0) {
				g.drawImage(firstRock,
						((screenWidth / 2 - trackWidth / 2) - firstRock.getWidth() - badgeImage.getWidth()
								- cactusSlots[0].getWidth()) + labelX + shiftX,
						baseY - 10 + labelY, Graphics.TOP | Graphics.LEFT);
			} else {
				g.drawImage(firstRock, ((screenWidth / 2 - trackWidth / 2) - firstRock.getWidth() + cameraX + extraOffsetX
						- badgeImage.getWidth() - cactusSlots[0].getWidth()) + labelX + shiftX, baseY - 10 + labelY,
						Graphics.TOP | Graphics.LEFT);
			}
		} else {
			if (cameraMode == 0) {
				g.drawImage(firstRock, ((screenWidth / 2 + trackWidth / 2) + badgeImage.getWidth()
						+ cactusSlots[0].getWidth()) + labelX + shiftX, baseY - 10 + labelY, Graphics.TOP |
						Graphics.LEFT);
			} else {
				g.drawImage(firstRock, ((screenWidth / 2 + trackWidth / 2) + cameraX + extraOffsetX + badgeImage.getWidth()
						+ cactusSlots[0].getWidth()) + labelX + shiftX, baseY - 10 + labelY, Graphics.TOP |
						Graphics.LEFT);
			}
		}
	}

	/**
	 * Places the route sign, the innermost layout-3 lane: 1.5 of its widths out on the left and
	 * half a width on the right, starting at baseY - 46.
	 */
	public void drawRouteSign(Graphics g) {
		if (badgeDirection == "left") {
			if (cameraMode == 0) {
				g.drawImage(badgeImage,
						((screenWidth / 2 - trackWidth / 2)
								- 3 * badgeImage.getWidth() / 2) + badgeX + shiftX,
						baseY - 46 + badgeY, Graphics.TOP | Graphics.LEFT);
			} else {
				g.drawImage(badgeImage,
						((screenWidth / 2 - trackWidth / 2)
								- 3 * badgeImage.getWidth() / 2 + cameraX + extraOffsetX) + badgeX + shiftX,
						baseY - 46 + badgeY, Graphics.TOP | Graphics.LEFT);
			}
		} else {
			if (cameraMode == 0) {
				g.drawImage(badgeImage,
						((screenWidth / 2 + trackWidth / 2) + badgeImage.getWidth() / 2) + badgeX + shiftX,
						baseY - 46 + badgeY, Graphics.TOP | Graphics.LEFT);
			} else {
				g.drawImage(badgeImage,
						((screenWidth / 2 + trackWidth / 2) + cameraX + extraOffsetX
								+ badgeImage.getWidth() / 2) + badgeX + shiftX,
						baseY - 46 + badgeY, Graphics.TOP | Graphics.LEFT);
			}
		}
	}

  /**
   * Places the building, the outermost layout-1 lane: past one motel width and two palm widths,
   * starting at baseY - 26.
   */
  public void drawBuilding(Graphics g)
  {
    if(racerOneDirection== "left")
    {
      if(cameraMode== 0)
        g.drawImage(firstLevel2Building , screenWidth/2-trackWidth/2-firstLevel2Building.getWidth()-firstMotel.getWidth()-2*animCurrent[0].getWidth() + racerOneX + shiftX, baseY-26+racerOneDistance, Graphics.TOP|Graphics.LEFT);
      else
      g.drawImage(firstLevel2Building , screenWidth/2-trackWidth/2+cameraX+extraOffsetX-firstLevel2Building.getWidth()-firstMotel.getWidth()-2*animCurrent[0].getWidth() + racerOneX + shiftX, baseY-26+racerOneDistance, Graphics.TOP|Graphics.LEFT);
    }
    else
    {
      if(cameraMode== 0)
        g.drawImage(firstLevel2Building , screenWidth/2+trackWidth/2+firstMotel.getWidth()+2*animCurrent[0].getWidth() + racerOneX + shiftX, baseY-26+racerOneDistance, Graphics.TOP|Graphics.LEFT);
      else
      g.drawImage(firstLevel2Building , screenWidth/2+trackWidth/2+cameraX+extraOffsetX+firstMotel.getWidth()+2*animCurrent[0].getWidth() + racerOneX + shiftX, baseY-26+racerOneDistance, Graphics.TOP|Graphics.LEFT);
    }
  }

  /**
   * Places the motel past two palm widths, starting at baseY - 51.
   */
  public void drawMotel(Graphics g)
  {
    if(nameDirection== "left")
    {
      if(cameraMode== 0)
        g.drawImage(firstMotel, screenWidth/2-trackWidth/2-firstMotel.getWidth()-2*animCurrent[0].getWidth() + nameOffsetX + shiftX, baseY-51+nameOffsetY, Graphics.TOP|Graphics.LEFT);
      else
      g.drawImage(firstMotel, screenWidth/2-trackWidth/2+cameraX+extraOffsetX-firstMotel.getWidth()-2*animCurrent[0].getWidth() + nameOffsetX + shiftX, baseY-51+nameOffsetY, Graphics.TOP|Graphics.LEFT);
    }
    else
    {
      if(cameraMode== 0)
        g.drawImage(firstMotel, screenWidth/2+trackWidth/2+2*animCurrent[0].getWidth() + nameOffsetX + shiftX, baseY-51+nameOffsetY, Graphics.TOP|Graphics.LEFT);
      else
      g.drawImage(firstMotel, screenWidth/2+trackWidth/2+cameraX+extraOffsetX+2*animCurrent[0].getWidth() + nameOffsetX + shiftX, baseY-51+nameOffsetY, Graphics.TOP|Graphics.LEFT);
    }
  }

  /**
   * Places the palm two of its widths out on the left and one on the right, starting at baseY -
   * 48.
   */
  public void drawPalm(Graphics g,int idx)
  {
    if(animDirections[idx] == "left")
    {
      if(cameraMode== 0)
        g.drawImage(animCurrent[idx] , screenWidth/2-trackWidth/2-2*animCurrent[idx].getWidth() + animPosX[idx] + shiftX, baseY-48+animDistances[idx], Graphics.TOP|Graphics.LEFT);
      else
      g.drawImage(animCurrent[idx] , screenWidth/2-trackWidth/2+cameraX+extraOffsetX-2*animCurrent[idx].getWidth() + animPosX[idx] + shiftX, baseY-48+animDistances[idx], Graphics.TOP|Graphics.LEFT);
    }
    else
    {
      if(cameraMode== 0)
        g.drawImage(animCurrent[idx] , screenWidth/2+trackWidth/2+animCurrent[idx].getWidth() + animPosX[idx] + shiftX, baseY-48+animDistances[idx], Graphics.TOP|Graphics.LEFT);
      else
      g.drawImage(animCurrent[idx] , screenWidth/2+trackWidth/2+cameraX+extraOffsetX+animCurrent[idx].getWidth() + animPosX[idx] + shiftX, baseY-48+animDistances[idx], Graphics.TOP|Graphics.LEFT);
    }
  }
      
  /**
   * Places the centre sign right against the road's top edge, starting at baseY - 50.
   */
  public void drawCenterSign(Graphics g)
  {
    if(centerDirection== "left")
    {
      if(cameraMode== 0)
        g.drawImage(centerSign , screenWidth/2-trackWidth/2-centerSign.getWidth() + centerSignX + shiftX, baseY-50+centerSignY, Graphics.TOP|Graphics.LEFT);
      else
      g.drawImage(centerSign , screenWidth/2-trackWidth/2-centerSign.getWidth()+cameraX+extraOffsetX + centerSignX + shiftX, baseY-50+centerSignY, Graphics.TOP|Graphics.LEFT);
    }
    else
    {
      if(cameraMode== 0)
        g.drawImage(centerSign , screenWidth/2+trackWidth/2 + centerSignX + shiftX, baseY-50+centerSignY, Graphics.TOP|Graphics.LEFT);
      else
      g.drawImage(centerSign , screenWidth/2+trackWidth/2+cameraX+extraOffsetX + centerSignX + shiftX, baseY-50+centerSignY, Graphics.TOP|Graphics.LEFT);
    }
  }

  /**
   * Places the extra sign half a centre-sign width further out, starting at baseY - 30; the gap is
   * measured with centerSign's width.
   */
  public void drawExtraSign(Graphics g)
  {
    if(extraDirection== "left")
    {
      if(cameraMode== 0)
        g.drawImage(extraSign , screenWidth/2-trackWidth/2-extraSign.getWidth()-centerSign.getWidth()/ 2 + extraSignX + shiftX, baseY-30+extraSignY, Graphics.TOP|Graphics.LEFT);
      else
      g.drawImage(extraSign , screenWidth/2-trackWidth/2-extraSign.getWidth()-centerSign.getWidth()/ 2+cameraX+extraOffsetX + extraSignX + shiftX, baseY-30+extraSignY, Graphics.TOP|Graphics.LEFT);
    }
    else
    {
      if(cameraMode== 0)
        g.drawImage(extraSign , screenWidth/2+trackWidth/2+centerSign.getWidth()/ 2 + extraSignX + shiftX, baseY-30+extraSignY, Graphics.TOP|Graphics.LEFT);
      else
      g.drawImage(extraSign , screenWidth/2+trackWidth/2+cameraX+extraOffsetX+centerSign.getWidth()/ 2 + extraSignX + shiftX, baseY-30+extraSignY, Graphics.TOP|Graphics.LEFT);
    }
  }

  /**
   * Draws the two booster flames under the car, spends nitro, and at full speed draws the speed
   * lines.
   */
  public void drawBoosterDashes(Graphics g)
  {
    // Flame x by pose and car type, as fractions of the pose width; pose 1 uses fixed offsets.
    if(currentIndex == 1)
    {
      boosterLeftX=screenWidth/2-23;
      boosterRightX=screenWidth/2+5;
    }
    else if(currentIndex == 2)
    {
      if(carType == 3)
      {
        boosterLeftX =screenWidth/2-curWidths[currentIndex]/16;
        boosterRightX=screenWidth/2+curWidths[currentIndex]/3;
      }
      else
      {
        boosterLeftX =screenWidth/2-curWidths[currentIndex]/4;
        boosterRightX=screenWidth/2+curWidths[currentIndex]/4;
      }
    }
    else if(currentIndex == 0)
    {
      if(carType == 3)
      {
        boosterLeftX =screenWidth/2-5*curWidths[currentIndex]/8;
        boosterRightX=screenWidth/2-curWidths[currentIndex]/4;
      }
      else
      {
        boosterLeftX =screenWidth/2-5*curWidths[currentIndex]/8;
        boosterRightX=screenWidth/2-curWidths[currentIndex]/8;
      }
    }

    // Flames sit at the car's bottom edge, 5 px higher for car type 3.
    if(carType == 3)
    {
      boosterLeftY=baseY+40+bobOffset+curHeights[currentIndex]-5;
      boosterRightY=baseY+40+bobOffset+curHeights[currentIndex]-5;
    }
    else
    {
      boosterLeftY=baseY+40+bobOffset+curHeights[currentIndex];
      boosterRightY=baseY+40+bobOffset+curHeights[currentIndex];
    }
    // alternate between the two frames of the booster strip
    if(frameCount % 2 == 0)
    {

      // Example: on an even frame the left flame shows strip frame 0 (x 0, 18 wide) and the right
      // frame 2 (x 35, 18 wide); the image is drawn left by the frame's x so that frame falls
      // inside the clip.
      g.setClip(boosterLeftX +shakeX2, boosterLeftY, dashWidths[0], booster.getHeight());
      g.drawImage(booster , boosterLeftX-dashOffsets[0] +shakeX2, boosterLeftY, Graphics.TOP|Graphics.LEFT);

      g.setClip(boosterRightX +shakeX2, boosterRightY, dashWidths[2], booster.getHeight());
      g.drawImage(booster , boosterRightX-dashOffsets[2] +shakeX2, boosterRightY, Graphics.TOP|Graphics.LEFT);

    }
      else
    {
      g.setClip(boosterLeftX +shakeX2, boosterLeftY, dashWidths[1], booster.getHeight());
      g.drawImage(booster , boosterLeftX-dashOffsets[1] +shakeX2, boosterLeftY, Graphics.TOP|Graphics.LEFT);

      g.setClip(boosterRightX +shakeX2, boosterRightY, dashWidths[3], booster.getHeight());
      g.drawImage(booster , boosterRightX-dashOffsets[3] +shakeX2, boosterRightY, Graphics.TOP|Graphics.LEFT);
    }
    g.setClip(0, 0, screenWidth, screenHeight);

    // Nitro lasts 53 × 4 = 212 boosting frames; releasing fire keeps what is left, since this only
    // runs while boost is set.
    if(frameCount % 4== 0)
      boostDrain++;
    if(boostDrain > 52)
    {
      boost=false;
      dashVisible = false;
      boostDrain=0;
    }
    // Speed lines at full speed: nine fixed directions around the screen centre, with height a
    // local 200, each pushed 30 px and 40 px a frame.
    if(bannerShown)
    {
      g.setColor(255,255,255);
      int height = 200;
      if(dashActive[0] == 1)
        g.drawLine(screenWidth/2, height/2-dashY[0], screenWidth/2, height/4-dashY[0]);
      if(dashActive[2] == 1)
        g.drawLine(screenWidth/2-dashX[2], height/2, screenWidth/4-dashX[2], height/2);
      if(dashActive[3] == 1)
        g.drawLine(screenWidth/2 +dashX[3], height/2, 3*screenWidth/4 +dashX[3], height/2);
      if(dashActive[4] == 1)
        g.drawLine(screenWidth/2-dashX[4], height/2-dashY[4], screenWidth/4-dashX[4], height/4-dashY[4]);
      if(dashActive[5] == 1)
        g.drawLine(screenWidth/2-dashX[5], height/2 +dashY[5], screenWidth/4-dashX[5], 3*height/4 +dashY[5]);
      if(dashActive[6] == 1)
        g.drawLine(screenWidth/2 +dashX[6], height/2 +dashY[6], 3*screenWidth/4 +dashX[6], 3*height/4 +dashY[6]);
      if(dashActive[7] == 1)
        g.drawLine(screenWidth/2 +dashX[7], height/2-dashY[7], 3*screenWidth/4 +dashX[7], height/4-dashY[7]);
      if(dashActive[8] == 1)
        g.drawLine(5*screenWidth/8-dashX[8], 5*height/8 +dashY[8], 3*screenWidth/8-dashX[8], 7*height/8 +dashY[8]);
      if(dashActive[1] == 1)   
        g.drawLine(screenWidth/2 +dashX[1], 5*height/8 +dashY[1], 3*screenWidth/4 +dashX[1], 7*height/8 +dashY[1]);      

      // A line resets to (60, 40) after reaching the screen width or while inactive, with a new
      // one-in-three chance to show; from 60 it is drawn at 60, 90, up to 210, six frames.
      for(int idx=0; idx<9; idx++)
      {
        dashX[idx] +=screenWidth/8;
        dashY[idx] +=screenHeight/8;
        if(dashX[idx] >=screenWidth || dashActive[idx] == 0)
        {
          dashX[idx] = screenWidth/4;
          dashY[idx] = screenHeight/8;
          dashActive[idx] = Math.abs(random.nextInt() % 3);
        }
      }
    }
  }

  /**
   * Draws a non-negative number with drawDigit: mode 1 is the large bonusPoints countdown at the
   * top centre, mode 2 the speed readout. Mode 1 draws only on even frames once bonusPoints is
   * below 10, which makes it blink.
   */
  public void drawNumber(Graphics g,int number, int mode)
  {
    int position = 0;
    int digits = 0;
    int rest = number;

    if((mode == 1 && (bonusPoints >= 10 || (bonusPoints< 10 && frameCount % 2== 0)))||mode == 2)
  {
    // digits ends as n/2 + 1 for an n-digit number, less 1 in mode 1, so the last digit starts n/2
    // places right of centre.
    while(rest > 9)
    {
      rest /= 10;
      digits++;
    }
    digits++;
    digits/=2;
    digits++;
    if(mode == 1)  //bonus
      digits-=1;
    rest = number;
    if(mode == 1)
      position = digits;

    // Digits go from least significant. Example: 120 in mode 1 puts 0 at position 1, 2 at 0 and 1
    // at -1, centred on the screen; mode 2 raises position, which drawDigit turns into moving
    // left.
    while(rest > 9)
    {
      drawDigit(g,rest % 10, position, mode);
      rest /= 10;
      if(mode == 1)  //bonus
        position--;
      else if(mode == 2)
        position++;
    }
    drawDigit(g,rest, position, mode);
  }

  // Lowered on every 10th frame even when the blink skips drawing.
  if(mode == 1 && frameCount % 10== 0)
    bonusPoints--;
  }

  /**
   * Mode 1 draws the digit's own image at the top, 19 px per position from the centre; mode 2 cuts
   * the digit out of the strip.
   */
  public void drawDigit(Graphics g, int digit, int position, int mode)
  {
    switch(mode)
    {
      case 1:
        switch(digit)
        {
          case 0:
          g.drawImage(bigDigit0 , screenWidth/2+position*19, 0, Graphics.TOP|Graphics.HCENTER);
          break;
          case 1:
          g.drawImage(bigDigit1 , screenWidth/2+position*19, 0, Graphics.TOP|Graphics.HCENTER);
          break;
          case 2:
          g.drawImage(bigDigit2 , screenWidth/2+position*19, 0, Graphics.TOP|Graphics.HCENTER);
          break;
          case 3:
          g.drawImage(bigDigit3 , screenWidth/2+position*19, 0, Graphics.TOP|Graphics.HCENTER);
          break;
          case 4:
          g.drawImage(bigDigit4 , screenWidth/2+position*19, 0, Graphics.TOP|Graphics.HCENTER);
          break;
          case 5:
          g.drawImage(bigDigit5 , screenWidth/2+position*19, 0, Graphics.TOP|Graphics.HCENTER);
          break;
          case 6:
          g.drawImage(bigDigit6 , screenWidth/2+position*19, 0, Graphics.TOP|Graphics.HCENTER);
          break;
          case 7:
          g.drawImage(bigDigit7 , screenWidth/2+position*19, 0, Graphics.TOP|Graphics.HCENTER);
          break;
          case 8:
          g.drawImage(bigDigit8 , screenWidth/2+position*19, 0, Graphics.TOP|Graphics.HCENTER);
          break;
          case 9:
          g.drawImage(bigDigit9 , screenWidth/2+position*19, 0, Graphics.TOP|Graphics.HCENTER);
          break;
          default:
          break;
        }
        break;

      case 2:
        // the digit strip holds 12-pixel wide digits side by side
        g.setClip(110-position*15, screenHeight-25+3, 12, 10);
        // Example: digit 7 at position 1 clips x 95..106 and draws the strip from 95 - 84 = 11,
        // which puts the 7 inside the clip.
        g.drawImage(countdownDigits , 110-position*15-digit*12, screenHeight-25+3, Graphics.TOP|Graphics.LEFT);
        g.setClip(0, 0, screenWidth, screenHeight);
        break;

      default:
      break;
    }
  }

/**
 * True when the span from b2, width2 wide, lies entirely inside the span from a1, width1 wide,
 * ends included. Example: a1 0 and width1 160 hold b2 81 with width2 78 (81..159). g is not read.
 */
public boolean isWithin(Graphics g,int a1,int b2,int width1,int width2)
{
  boolean result=false;
  if(a1<=b2 && (a1+width1)>=(b2+width2))
  result=true;
  return result;
}

  /**
   * Hit test of box 1 against box 2: true when one box's right edge or centre x lies in the
   * other's horizontal span and its middle row lies in the other's top half. Example: car (81,
   * 221, 61x51) and item (100, 240, 40x20): centre x 111 is in 100..140 and middle row 246 in
   * 240..250, so the third test hits.
   */
  public boolean overlaps(Graphics g,int x1,int y1,int x2,int y2,int width1,int height1,int width2,int height2)
{
  boolean result=false;
  if(x1+width1>=x2&&x1+width1<=x2+width2&&y1+height1/2>=y2&&y1+height1/2<=y2+height2/2)
  result=true;
  else if(x2+width2>=x1&&x2+width2<=x1+width1&&y2+height2/2>=y1&&y2+height2/2<=y1+height1/2)
  result=true;
  else if(x1+width1/2>=x2&&x1+width1/2<=x2+width2&&y1+height1/2>=y2&&y1+height1/2<=y2+height2/2)
  result=true;
  else if(x2+width2/2>=x1&&x2+width2/2<=x1+width1&&y2+height2/2>=y1&&y2+height2/2<=y1+height1/2)
  result=true;

  return result;
}

  /**
   * Resets every per-race field for a new race on the current layout and car: countdown from 3
   * with running false, no banner or road item, the road back to its start shape and shiftX -50.
   * totalScore and carPositions are kept, and the arrays reset depend on layout, so layout must be
   * set first.
   */
  public void restartLevel()
{
  effectFrames = 18;
  frameCount = 0;
  cameraMode = 0;
  distance = 0;
  bestTick = 0;
  currentIndex = 1;
  shiftX =-50;
  hintTimer = 0;
  pauseTimer = 0;
  boostTime= 0;
  finishRace= 0;
  leftHeld= 0;
  rightHeld= 0;
  cameraX = 1;
  baseY = 181;
  // Targets equal the current values, so the road keeps its shape until the wander picks a new
  // target.
  startY = baseY;
  trackWidth = 90;
  startX = trackWidth;
  roadItemType = 0;
  curY = 0;
  extraOffsetX = 0;
  countdown = 0;
  heightStep = 0;
  posX = 0;
  offsetE = 0;
  bannerTimer= 0;
  roadScroll = 0;
  boostDrain = 0;
  gaugeTick = 0;
  gaugeX = 0;
  gaugeY = 0;
  gaugeValue = 0;
  progress = 0;
  racePosition = 0;
  lapTimer = 0;
  bonusPoints = 30;
  level=1;
  // Start the countdown at its first image.
  flag=3;
  skidOffset= 0;
  baseScore = 0;
  extraScore = 0;
  roundScore = 0;
  labelX = 0;
  labelY = 0;
  coinCooldown = 0;
  badgeX = 0;
  badgeY = 0;
  coinTimer = 0;
  leadCar = 0;
  startFacing = 0;
  racerOneX = 0;
  racerOneDistance = 0;
  carTimerA = 0;
  nameOffsetX = 0;
  nameOffsetY = 0;
  carTimerB = 0;
  centerSignX = 0;
  centerSignY = 0;
  chaseTimerA = 0;
  extraSignX = 0;
  extraSignY = 0;
  chaseTimerB = 0;
  badgeFrame = 0;
  centerX = screenWidth / 2;
  bobOffset = 0;
  bobTarget = 0;
  bikeFrame = 0;
  laneOffset = 0;
  lapCount=0;
  laneWidth=screenWidth;
  leftEdge = -screenWidth;
  midEdge = leftEdge + laneWidth;
  rightEdge = midEdge + laneWidth;

	for(int i=0;i<9;i++)
  {
    dashX[i]=0;
    dashY[i]=0;
    dashActive[i] = 0;
  }
  
	// Copies the frame-0 sizes element by element into whichever arrays the cur* fields refer to
	// at this point.
	for(int i=0;i<3;i++)
  {
    curWidths[i] = baseWidths[i];
    curHeights[i] = baseYs[i];
    curOffsets[i] = baseSpeeds[i];
  }

  finishShown = false;
  finishReached = false;
  resultShown = false;
  if(layout==3)
  {
    for(int i=0;i<10;i++)
    {
      itemOffsetX[i] = 0;
      itemTravel[i] = 0;
      itemTicks[i] = 0;
      itemActive[i] = false;
      itemDirection[i] ="";
      cactusSlots[i] = cactus1;
    }
  }
  else if(layout==1)
  {
    for(int i=0;i<1;i++)
    {
      animPosX[i] = 0;
      animDistances[i] = 0;
      animFrames[i] = 0;
      animDone[i] = false;
      animDirections[i] ="";
      animCurrent[i] = animFrame0;
		}
	}
	
  extraTravel = 0;
	
  // Road-item roll range: 0..19 in layout 1 and 0..9 otherwise, so items come about twice as often
  // in layouts 2 and 3.
  if(layout== 1)
    lastCount = 20;
  else if(layout== 2 || layout==3)
    lastCount = 10;

  running2 = true;
  // No banner until a checkpoint scene or a lap end starts one.
  flagJ=true;
  raceStarted=false;
  // paint's countdown sets running and raceStarted when it ends.
  running=false;
  blink=false;
  bannerShown=false;
  coasting=false;
  centered=false;
  flagF=false;
  accelerating=false;
  leftBlocked=false;
  rightBlocked=false;
  bannerDone=false;
  flagL=false;
  boost=false;
  nitroTaken=false;
  dashVisible=false;
  roadItemShown=false;
  finishReached=false;
  finishShown=false;
  resultShown=false;
  bonusAwarded=false;
  canBonus=false;
  bonusUsed=false;
  coinA=false;
  coinB=false;
  carAActive=false;
  carBActive=false;
  chaseA=false;
  chaseB=false;
  driftedLeft=false;
  driftedRight=false;
  moveDirection = "";
  bannerDirection = "";
  labelDirection = "";
  racerOneDirection = "";
  nameDirection = "";
  centerDirection = "";
  extraDirection = "";
  // Round points are cleared; the running totals in carPositions are not.
  for(int i = 0; i < 4; i++)
    carLanes[i] = 0;
}

  /**
   * Ends a game or tournament: loads the five stored scores and shows the menu canvas in state
   * wannacompete when totalScore beats none of them, otherwise opens a TopScoreForm.
   */
  public void restartTournament()
{
        finished = true;
        running2 = false;

        // Fills ScoreStore.scores before the comparison below reads it.
        ScoreStore.loadScores(ScoreStore.names, ScoreStore.scores);
          // not above any of the five stored scores
          if ((totalScore <= ScoreStore.scores[0]) && (totalScore <= ScoreStore.scores[1]) && (totalScore <= ScoreStore.scores[2]) && (totalScore <= ScoreStore.scores[3]) && (totalScore <= ScoreStore.scores[4]))
          {
            game.gameCanvas.state = "wannacompete";
            game.display.setCurrent(game.gameCanvas);
            game.gameCanvas.loader.offerCommand(3);
          }
          else
          {
            game.topScoreForm = new TopScoreForm(game);
            game.gameCanvas.scoreSubmitted = true;
            game.display.setCurrent(game.topScoreForm);
          }
  }

  /**
   * Turns key codes into fields read on the next paint. MIDP codes 50, 52, 53 and 54 are the
   * number keys 2, 4, 5 and 6; -1, -3, -4 and -5 are up, left, right and fire, and -6 is
   * FullCanvas's left soft key.
   */
  public void keyPressed(int keyCode)
{
  switch(keyCode)
  {
      case -1: //UP
	      case 50:
      break;

      case -3: //LEFT
      case 52:
        // Steering only while racing; otherwise the press clears moveDirection.
        if(!canBonus && running)
        {
          moveDirection ="left";
          // A press during tyre marks does not restart them.
          if(landTimer == 0)
            landTimer=Math.abs(random.nextInt() % 10);
        }
        else
          moveDirection ="";
      break;

      case -4: // KEY_RIGHT
      case 54:
        if(!canBonus && running)
        {
          moveDirection ="right";
          if(landTimer == 0)
            landTimer=Math.abs(random.nextInt() % 10);
        }
        else
          moveDirection ="";
      break;

      case -5: // KEY_FIRE  
      case 53:
        // Boost needs nitro in hand and the race still on.
        if(!canBonus && dashVisible)
          boost = true;
      break;

      // Opens the menu canvas on its submenu with the first entry selected; nothing here sets
      // paused.
      case -6:
        if(!paused)
        {
          game.gameCanvas.selectedIndex = 0;
          game.gameCanvas.state = "submenu";
          game.display.setCurrent(game.gameCanvas);
          game.gameCanvas.loader.offerCommand(3);
        }
      break;
  }
}

  /**
   * Clears steering and boost when keys come up.
   */
  public void keyReleased(int keyCode)
{
  switch(keyCode)
  {
      case -3: //LEFT
      case 52:
          moveDirection ="";
          leftHeld=0;
          // Releasing a side key also starts 0..9 frames of tyre marks and resets the held time,
          // so the next press slides slowly again.
          landTimer=Math.abs(random.nextInt() % 10);
      break;

      case -4: // KEY_RIGHT
      case 54:
          moveDirection ="";
          rightHeld=0;
          landTimer=Math.abs(random.nextInt() % 10);
      break;

      case -5: // KEY_FIRE 
      case 53:
        // Boost lasts only while fire is held; the nitro left stays in boostDrain for the next
        // press, and the speed lines restart from (60, 40).
        if(boost)
        {
          boost=false;
          nextSpawn=Math.abs(random.nextInt() % 10)+4;
		      for(int i=0;i<9;i++)
        	{
              dashX[i]=screenWidth/4;
              dashY[i]=screenHeight/8;
        	}
        }
      break;
  }
}
}
