import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Image;

// Race screen canvas. run() loads the level, car and HUD images and sets up the per-car frame tables.
public class RaceCanvas extends FullCanvas implements Runnable {
    int frame = 0;
    int layout;
    int carSize;
    int carType;
    int[] sceneTypes;
    int[] sceneOffsets;

    // Per sprite scale: frame widths, frame heights and the y offsets of the frames in the sprite strip.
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
    boolean ready;

    Image bgLayer1;
    Image bg1Image;
    Image bg2Image;
    Image bg3Image;
    Image bikeSprite;
    Image bikeSprite0;
    Image bikeSprite1;
    Image bikeSprite2;
    Image bikeSprite3;
    Image bikeSprite4;
    Image bikeSprite5;
    Image bikeSprite6;
    Image bikeSprite7;
    Image bannerImage;
    Image bannerResetImage;
    Image obstacle2;
    Image obstacle3;
    Image obstacle4;
    Image nitro;
    Image nitroGet1;
    Image nitroGet2;
    Image nitroGet3;
    Image hud1;
    Image hud2;
    Image countdownDigits;
    Image booster;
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
    Image arrowTurn;
    Image goImage;
    Image imgIntro1;
    Image imgIntro2;
    Image imgIntro3;
    Image imgFuel;
    Image distanceGrid;
    Image exhaustImageA;
    Image exhaustImageB;
    Image exhaustImageC;
    Image exhaustImageD;
    Image exhaustImageE;
    Image smokeImageA;
    Image smokeImageB;
    Image[] cactusSlots = new Image[10];
    Image cactus1;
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
    Image firstLevel2Building;
    Image leftBuilding1;
    Image leftBuilding2;
    Image leftBuilding3;
    Image leftBuilding4;
    Image leftBuilding5;
    Image leftBuilding6;
    Image racerOneFrame6;
    Image racerOneFrame7;
    Image racerOneFrame8;
    Image racerOneFrame9;
    Image racerOneFrame10;
    Image racerOneFrame11;
    Image firstMotel;
    Image leftMotel1;
    Image leftMotel2;
    Image leftMotel3;
    Image leftMotel4;
    Image leftMotel5;
    Image leftMotel6;
    Image racerTwoFrame6;
    Image racerTwoFrame7;
    Image racerTwoFrame8;
    Image racerTwoFrame9;
    Image racerTwoFrame10;
    Image racerTwoFrame11;
    Image[] animCurrent = new Image[1];
    Image animFrame0;
    Image animFrame1;
    Image animFrame2;
    Image animFrame3;
    Image animFrame4;
    Image animFrame5;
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
    Image extraSign;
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

    Image riderPart1;
    Image riderPart2;
    Image riderPart3;
    Image riderPart4;
    Image riderPart5;
    Image riderPart6;


    public void run() {
        try {
            System.out.println("run");
            if (layout == 3) {
                bgLayer1 = Image.createImage("/level1/sky.png");
                bg1Image = Image.createImage("/level1/bg1.png");
                bg2Image = Image.createImage("/level1/bg2.png");
                bg3Image = Image.createImage("/level1/bg3.png");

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

                sceneTypes = new int[]{0, 1, 2, 0, 1, 0, 2, 1, 0, 0, 1, 0, 0, 2, 0, 2, 0, 1, 0, 2, 0, 0, 1, 0, 2, 2, 0, 1, 1, 0};
                sceneOffsets = new int[]{250, 25, 100, 75, 220, 100, 150, 125, 200, 150, 125, 125, 100, 250, 75, 175, 125, 150, 100, 75, 25, 125, 275, 25, 50, 75, 100, 125, 150, 175};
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

                sceneTypes = new int[]{0, 2, 0, 0, 1, 0, 1, 0, 1, 0, 1, 0, 2, 0, 2, 0, 2, 0, 2, 0, 2, 0, 1, 1, 0, 2, 2, 0, 1, 0};
                sceneOffsets = new int[]{250, 250, 75, 100, 220, 100, 125, 150, 200, 125, 125, 150, 100, 25, 75, 150, 175, 125, 100, 75, 25, 125, 275, 175, 200, 225, 250, 275, 25, 50};
                firstLevel2Building = leftBuilding1;
                firstMotel = leftMotel1;
                for (int i = 0; i < 1; i++) {
                    animCurrent[i] = animFrame0;
                }
            } else if (layout == 2) {
                bgLayer1 = Image.createImage("/level3/sky.png");
                bg1Image = Image.createImage("/level3/bg1.png");
                bg2Image = Image.createImage("/level3/bg2.png");
                bg3Image = Image.createImage("/level3/bg3.png");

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
                extraSign = level3LeftBuilding1;
            }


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
            curWidths = baseWidths;
            curHeights = baseYs;
            curOffsets = baseSpeeds;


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
            if (bannerResetImage == null) {
                bannerResetImage = Image.createImage("/obstacle/1.png");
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


            if (smokeImageA == null) {
                smokeImageA = Image.createImage("/spark1.png");
            }
            if (smokeImageB == null) {
                smokeImageB = Image.createImage("/spark2.png");
            }

            if (arrowTurn == null) {
                arrowTurn = Image.createImage("/arrowturn.png");
            }


            if (hud1 == null) {
                hud1 = Image.createImage("/hud1.png");
            }
            if (hud2 == null) {
                hud2 = Image.createImage("/hud2.png");
            }

            if (countdownDigits == null) {
                countdownDigits = Image.createImage("/hud_digits.png");
            }


            if (distanceGrid == null) {
                distanceGrid = Image.createImage("/distancegrid.png");
            }


            bikeSprite = bikeSprite0;

            carSize = bikeSprite.getWidth();
            bannerImage = bannerResetImage;
            firstCheckpoint = bandImage2;

        } catch (Exception e) {


        }
        ready = true;

    }


}
