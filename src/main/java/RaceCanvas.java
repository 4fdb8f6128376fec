import com.nokia.mid.ui.FullCanvas;

import java.util.Random;
import javax.microedition.lcdui.Image;

public class RaceCanvas extends FullCanvas implements Runnable {

    ClassicRacer_N240_320 midlet;
    int screenWidth, screenHeight;
    int frame = 0;
    boolean started = false;
    boolean finished = false;
    int layout, effectFrames, counter, cameraMode, frameCount, cameraX, baseY, trackWidth, distance, bestTick, currentIndex, shiftX, hintTimer, pauseTimer, boostTime, finishTimer;
    int leftHeldTime, rightHeldTime, fuel, curY, extraOffsetX, countdown, heightStep, posX, roadOffset, bannerTimer, scrollOffset, boostDrain, bonusPoints, gaugeTick, gaugeX;
    int gaugeY, sideOffset, horizonOffset, curveOffset, leftEdge, midEdge, rightEdge, laneWidth, lives, dashOffset, endFrames, skidOffset, lastCount, baseScore, bonusOffset;
    int tiltOffset, lastRound, rightX, topY, bottomY, badgeFrame, centerX, exhaustFrame, smokeFrame, difficulty, shakeAmount;
    int[] itemTicks = new int[10];
    int[] itemOffsetX = new int[10];
    int[] itemTravel = new int[10];
    int coinCooldown, labelX, labelY, leadCar, coinTimer, coinRoll, badgeX, badgeY;
    int startFacing, carTimerA, carRollA, racerOneX, racerOneDistance;
    int nameOffsetX, nameOffsetY, extraTravel, chaseTimerA;
    int carTimerB, carRollB;
    int centerSignX, centerSignY, chaseTimerB, extraSignX, extraSignY, carSize;
    int level, nextSpawn, landTimer;
    int bobOffset, bobTarget, bikeFrame, carType, bikeTargetFrame;
    int shakeX, laneOffset, startY, pauseX, startX, pauseY, lapCount;
    int[] dashX = new int[9];
    int[] dashY = new int[9];
    int[] animFrames = new int[1];
    int[] animPosX = new int[1];
    int[] animDistances = new int[1];
    int[] sceneTypes, sceneOffsets;
    int[] baseWidths = new int[3], baseYs = new int[3], baseSpeeds = new int[3];
    int[] frame1Widths = new int[3], frame1Heights = new int[3], frame1Offsets = new int[3];
    int[] frame2Widths = new int[3], frame2Heights = new int[3], frame2Offsets = new int[3];
    int[] frame3Widths = new int[3], frame3Heights = new int[3], frame3Offsets = new int[3];
    int[] frame4Widths = new int[3], frame4Heights = new int[3], frame4Offsets = new int[3];
    int[] frame5Widths = new int[3], frame5Heights = new int[3], frame5Offsets = new int[3];
    int[] frame6Widths = new int[3], frame6Heights = new int[3], frame6Offsets = new int[3];
    int[] frame7Widths = new int[3], frame7Heights = new int[3], frame7Offsets = new int[3];
    int[] curWidths = new int[3], curHeights = new int[3], curOffsets = new int[3];
    int[] dashActive = new int[9];
    int[] dashOffsets = {0, 18, 35, 53};
    int[] dashWidths = {18, 17, 18, 17};

    // car names, scores and states used when racing multiple vehicles
    String[] carNames = {"USER", "CAR 1", "CAR 2", "CAR 3"};
    int[] carScores = new int[4];
    int[] carStates = new int[4];
    int[] carTimers = new int[4];
    String[] carLabels = new String[4];
    int[] carPositions = new int[4];
    int[] carSpeeds = new int[4];
    int[] carLaps = new int[4];

    boolean ready = false;
    boolean running = true;
    boolean alert, coasting, centered, accelerating, leftBlocked, rightBlocked;
    boolean bannerDone, boost, dashVisible, bonusAwarded, canBonus, bannerShown, bonusUsed;
    boolean chaseA, chaseB, carAActive, carBActive, gameOver, braking, crashed, lapFinished;
    boolean paused, soundEnabled, vibrationEnabled, countdownActive, nitroActive, fuelLow, introShown, menuActive;
    boolean resultShown, newHighScore, recordSaved, levelUnlocked;
    boolean[] itemActive = new boolean[10];
    boolean[] animDone = new boolean[1];
    String moveDirection = "", bannerDirection = "", labelDirection = "", badgeDirection = "";
    String racerOneDirection = "", nameDirection = "", centerDirection = "", extraDirection = "";
    String[] itemDirection = new String[10];
    String[] animDirections = new String[1];

    Image splashImage, titleImage, menuBackground, menuCursor, menuArrowLeft, menuArrowRight, bannerImage;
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
    Image bigDigit0, bigDigit1, bigDigit2, bigDigit3, bigDigit4, bigDigit5, bigDigit6, bigDigit7, bigDigit8, bigDigit9;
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
    Random random = new Random();

    RaceCanvas(ClassicRacer_N240_320 midlet) {
        this.midlet = midlet;
        screenWidth = 240;
        screenHeight = 320;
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
}
