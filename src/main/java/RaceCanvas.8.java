import com.nokia.mid.ui.FullCanvas;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class RaceCanvas extends FullCanvas implements Runnable
{
  ClassicRacer_N240_320 game;
  int screenWidth;
  int screenHeight;
  int frame = 0;
  boolean raceActive = false;
  boolean finished = false;
  int layout;
  int effectFrames;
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
  int boostTime;
  int finishRace;
  int leftHeld;
  int rightHeld;
  int fuel;
  int curY;
  int extraOffsetX;
  int countdown;
  int heightStep;
  int posX;
  int sideOffset;
  int bannerTimer;
  int sideStep;
  int boostDrain;
  int bonusPoints;
  int gaugeTick;
  int gaugeX;
  int gaugeY;
  int trafficOffsetX;
  int trafficOffsetY;
  int trafficTimer;
  int leftEdge;
  int midEdge;
  int rightEdge;
  int laneWidth;
  int flag;
  int turnCounter;
  int scoreStep;
  int lastCount;
  int baseScore;
  int scoreTimer;
  int scoreBonus;
  int boosterLeftX;
  int boosterRightX;
  int boosterLeftY;
  int boosterRightY;
  int badgeFrame;
  int centerX;
  int shakeX2;
  int[] itemTicks = new int[10];
  int[] itemOffsetX = new int[10];
  int[] itemTravel = new int[10];
  int coinCooldown;
  int labelX;
  int labelY;
  int leadCar;
  int coinTimer;
  int badgeX;
  int badgeY;
  int startFacing;
  int carTimerA;
  int racerOneX;
  int racerOneDistance;
  int carTimerB;
  int nameOffsetX;
  int nameOffsetY;
  int extraTravel;
  int chaseTimerA;
  int centerSignX;
  int centerSignY;
  int chaseTimerB;
  int extraSignX;
  int extraSignY;
  int level;
  int nextSpawn;
  int landTimer;
  int bobOffset;
  int bobTarget;
  int bikeFrame;
  int carType;
  int laneOffset;
  int startY;
  int startX;
  int lapCount;
  int[] dashX = new int[9];
  int[] dashY = new int[9];
  int[] animFrames = new int[1];
  int[] animPosX = new int[1];
  int[] animDistances = new int[1];
  int[] baseWidths = new int[3];
  int[] baseYs = new int[3];
  int[] baseSpeeds = new int[3];
  int[] curWidths = new int[3];
  int[] curHeights = new int[3];
  int[] curOffsets = new int[3];
  int[] dashActive = new int[9];
  int[] dashOffsets ={0,18,35,53};
  int[] dashWidths ={18,17,18,17};
  boolean paused = false;
  boolean raceStarted;
  boolean running;
  boolean crashed;
  boolean bannerShown;
  boolean coasting;
  boolean centered;
  boolean braking;
  boolean accelerating;
  boolean leftBlocked;
  boolean rightBlocked;
  boolean firstFrame;
  boolean bannerDone;
  boolean collided;
  boolean boost;
  boolean drifting;
  boolean dashVisible;
  boolean overtaking;
  boolean finishReached;
  boolean finishShown;
  boolean resultShown;
  boolean bonusAwarded;
  boolean canBonus;
  boolean bonusUsed;
  boolean coinA;
  boolean coinB;
  boolean carAActive;
  boolean carBActive;
  boolean chaseA;
  boolean chaseB;
  boolean laneChanging;
  boolean laneChanged;
  int[] carLanes = new int[4];
  boolean[] itemActive = new boolean[10];
  boolean[] animDone = new boolean[1];
  String moveDirection = "";
  String bannerDirection = "";
  String labelDirection = "";
  String racerOneDirection = "";
  String nameDirection = "";
  String centerDirection = "";
  String extraDirection = "";
  String[] itemDirection = new String[10];
  String[] animDirections = new String[1];
  Image countdownDigits;
  Image booster;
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
  Image[] cactusSlots = new Image[10];
  Image cactus1;
  Image firstLevel2Building;
  Image firstMotel;
  Image[] animCurrent = new Image[1];
  Image animFrame0;
  Image centerSign;
  Image extraSign;
  Random random = new Random();

  public void drawFirstLevel2Building(Graphics g)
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

  public void drawFirstMotel(Graphics g)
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

  public void drawSignPiece(Graphics g,int idx)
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
        g.drawImage(animCurrent[idx] , screenWidth/2+trackWidth/2+2*animPosX[idx] + shiftX, baseY-48+animDistances[idx], Graphics.TOP|Graphics.LEFT);
      else
      g.drawImage(animCurrent[idx] , screenWidth/2+trackWidth/2+cameraX+extraOffsetX+2*animPosX[idx] + shiftX, baseY-48+animDistances[idx], Graphics.TOP|Graphics.LEFT);
    }
  }
      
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

  public void drawBoosterDashes(Graphics g)
  {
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

    if(frameCount % 4== 0)
      boostDrain++;
    if(boostDrain > 52)
    {
      boost=false;
      dashVisible = false;
      boostDrain=0;
    }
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

  public void drawNumber(Graphics g,int number, int mode)
  {
    int position = 0;
    int digits = 0;
    int rest = number;

    if((mode == 1 && (bonusPoints > 10 || (bonusPoints< 10 && frameCount % 2== 0)))||mode == 2)
  {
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

  if(mode == 1 && frameCount % 10== 0)
    bonusPoints--;
  }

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
        g.drawImage(countdownDigits , 110-position*15-digit*12, screenHeight-25+3, Graphics.TOP|Graphics.LEFT);
        g.setClip(0, 0, screenWidth, screenHeight);
        break;

      default:
      break;
    }
  }

public boolean isWithin(Graphics g,int a1,int b2,int width1,int width2)
{
  boolean result=false;
  if(a1<=b2 && (a1+width1)>=(b2+width2))
  result=true;
  return result;
}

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

  public void resetRace()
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
  startY = baseY;
  trackWidth = 90;
  startX = trackWidth;
  fuel = 0;
  curY = 0;
  extraOffsetX = 0;
  countdown = 0;
  heightStep = 0;
  posX = 0;
  sideOffset = 0;
  bannerTimer= 0;
  sideStep = 0;
  boostDrain = 0;
  gaugeTick = 0;
  gaugeX = 0;
  gaugeY = 0;
  turnCounter = 0;
  trafficOffsetX = 0;
  trafficOffsetY = 0;
  trafficTimer = 0;
  bonusPoints = 30;
  level=1;
  flag=3;
  scoreStep= 0;
  baseScore = 0;
  scoreTimer = 0;
  scoreBonus = 0;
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
	
  if(layout== 1)
    lastCount = 20;
  else if(layout== 2 || layout==3)
    lastCount = 10;

  raceActive = true;
  firstFrame=true;
  raceStarted=false;
  running=false;
  crashed=false;
  bannerShown=false;
  coasting=false;
  centered=false;
  braking=false;
  accelerating=false;
  leftBlocked=false;
  rightBlocked=false;
  bannerDone=false;
  collided=false;
  boost=false;
  drifting=false;
  dashVisible=false;
  overtaking=false;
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
  laneChanging=false;
  laneChanged=false;
  moveDirection = "";
  bannerDirection = "";
  labelDirection = "";
  racerOneDirection = "";
  nameDirection = "";
  centerDirection = "";
  extraDirection = "";
  for(int i = 0; i < 4; i++)
    carLanes[i] = 0;
}

  public void endRace()
{
        finished = true;
        raceActive = false;

        ScoreStore.load(ScoreStore.names, ScoreStore.scores);
          // not above any of the five stored scores
          if ((frame <= ScoreStore.scores[0]) && (frame <= ScoreStore.scores[1]) && (frame <= ScoreStore.scores[2]) && (frame <= ScoreStore.scores[3]) && (frame <= ScoreStore.scores[4]))
          {
            game.menu.menuState = "wannacompete";
            game.display.setCurrent(game.menu);
            game.menu.sound.play(3);
          }
          else
          {
            game.topScoreForm = new TopScoreForm(game);
            game.menu.scoreFormShown = true;
            game.display.setCurrent(game.topScoreForm);
          }
  }

  public void keyPressed(int keyCode)
{
  switch(keyCode)
  {
      case -1: //UP
	      case 50:
      break;

      case -3: //LEFT
      case 52:
        if(!canBonus && running)
        {
          moveDirection ="left";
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
        if(!canBonus && dashVisible)
          boost = true;
      break;

      case -6:
        if(!paused)
        {
          game.menu.selectedIndex = 0;
          game.menu.menuState = "submenu";
          game.display.setCurrent(game.menu);
          game.menu.sound.play(3);
        }
      break;
  }
}

  public void keyReleased(int keyCode)
{
  switch(keyCode)
  {
      case -3: //LEFT
      case 52:
          moveDirection ="";
          leftHeld=0;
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
