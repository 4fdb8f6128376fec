import com.nokia.mid.ui.FullCanvas;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class RaceCanvas extends FullCanvas implements Runnable {
	int screenWidth, screenHeight, frame = 0;
	int layout, counter, cameraMode, frameCount, cameraX, baseY, trackWidth;
	int distance, bestDistance, shiftX, fuel, extraOffsetX, heightStep;
	
	int posX, offsetE, bannerTimer, bonusPoints, gaugeTick, centerX, exhaustFrame;
	int itemTicks[] = new int[10];
	int itemOffsetX[] = new int[10];
	int itemTravel[] = new int[10];
	int coinCooldown,labelX,labelY,coinTimer,coinRoll,badgeX,badgeY;
	int startFacing;
	int carTimerA,racerOneX,racerOneDistance;
	int carTimerB,nameOffsetX,nameOffsetY;
	int extraTravel, chaseTimerA, centerSignX, centerSignY, chaseTimerB, extraSignX, extraSignY;
	int animFrames[] = new int[1];
	int animPosX[] = new int[1];
	int animDistances[] = new int[1];
	boolean coasting, flagJ, bannerDone, boost, flagM, flagN, bonusAwarded, canBonus;
	boolean bonusUsed, coinA, coinB, carAActive, carBActive, chaseA, chaseB, alert;
	boolean itemActive[] = new boolean[10];
	boolean animDone[] = new boolean[1];
	String bannerDirection = "", labelDirection = "", badgeDirection= "", racerOneDirection = "";
	String nameDirection = "", centerDirection = "", extraDirection = "";
	String itemDirection[] = new String[10];
	String animDirections[] = new String[1];//direction for animated racer
	Image bannerImage, bannerResetImage, obstacle2, obstacle3, obstacle4;
        Image bandImage2, bandImage4, bandImage6, bandImage8, bandImage10;
        Image bandImage12,bandImage14,bandImage16,bandImage18;
	
	Image cactusSlots[] = new Image[10];
	Image cactus1, cactus2, cactus3, cactus4, cactus5, cactus6;
	Image firstRock, rock1, rock2, rock3, rock4, rock5, rock6, badgeImage;
	Image route1, route2, route3, route4, route5, route6;
	Image firstLevel2Building, leftBuilding1, racerOneFrame6, firstMotel;
	Image leftMotel1, animCurrent[] = new Image[1];
	Image animFrame0,centerSign,racerFourFrame0,extraSign,level3LeftBuilding1;
	Random random = new Random();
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

public void drawBands(Graphics g, int offset1, int offset2)
{
	if(!flagJ)
	{
        if(cameraMode==0)
        {
            switch(heightStep)
            {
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
public void startRound()
{
	posX = Math.abs(random.nextInt()%trackWidth/2)+trackWidth/2;
	if(exhaustFrame==0&&(Math.abs(random.nextInt()%2)==0))
	{
		chaseB = true;
		centerX = screenWidth/2;
	}
	if(posX<=screenWidth/2)
	{
		bannerDirection = "left";
	}else bannerDirection = "right";
	
	flagN = true;
	bannerTimer++;
	if(fuel==1)
	{
		bannerImage = bannerResetImage;
		gaugeTick=0;
	}
	offsetE=0;
}
public void spawnItem(int j)
{
	switch(Math.abs(random.nextInt()%2))
	{
		case 0: itemDirection[j]="left";
			break;
		case 1: itemDirection[j]="right";
			break;
	}//END spawnItem direction switch
	itemActive[j] =true;
	itemTicks[j]++;
	cactusSlots[j] = cactus1;
	itemOffsetX[j]=0;
	itemTravel[j]=0;
	extraTravel=0;
}
public void spawnSideA()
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
public void spawnSideB()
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
public void spawnSideC()
{
	int j = Math.abs(random.nextInt()%2);
	switch(j)
	{
		case 0: racerOneDirection = "left";
			firstLevel2Building = leftBuilding1;
			break;
		case 1:	racerOneDirection = "right";
			firstLevel2Building = racerOneFrame6;
			break;
	}
	carAActive = true;
	carTimerA++;
	racerOneX=0;
	racerOneDistance=0;
}
public void spawnSideD()
{
	int j = Math.abs(random.nextInt()%2);
	switch(j)
	{
		case 0: nameDirection = "left";
			break;
		case 1: nameDirection = "right";
			break;
	}
	firstMotel = leftMotel1;
	carBActive = true;
	carTimerB++;
	nameOffsetX=0;
	nameOffsetY=0;
}
public void spawnExtra(int j)
{
	switch(Math.abs(random.nextInt()%2))
	{
		case 0: animDirections[j]="left";
			break;
		case 1: animDirections[j]="right";
			break;
	}//END spawnExtra direction switch
	animDone[j] =true;
	animFrames[j]++;
	animCurrent[j] = animFrame0;
	animPosX[j]=0;
	animDistances[j]=0;
	extraTravel=0;
}
public void spawnSideE()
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
public void spawnSideF()
{
	int j = Math.abs(random.nextInt()%2);
	switch(j)
	{
		case 0: extraDirection = "left";
			break;
		case 1: extraDirection = "right";
			break;
	}
	alert = true;
	chaseTimerB++;
	extraSign = level3LeftBuilding1;
	extraSignX=0;
	extraSignY=0;
}
public void updateWalk()
{
	if(bannerTimer>=21&&!flagM)
	{
		bannerTimer=0;
		posX=0;
		offsetE=0;
		bannerImage = bannerResetImage;
		flagN=false;
		fuel=3;
		gaugeTick=0;
	}else
	{					
		if(boost&&!bannerDone)
		{
			bannerTimer = bannerTimer+2;//speed boost
		}else if(!bannerDone||(bannerDone&&frameCount%2==0))
		{
			bannerTimer++;//normal speed
		}
	}
	switch(bannerTimer)
	{
		case 0: 
                        case 1:
                        case 2:
                        case 3:
				if(fuel==1)
				{
					bannerImage = bannerResetImage;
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
				if(fuel==1)
				{
					bannerImage = obstacle2;
					gaugeTick=3;
				}
				if(bannerDirection=="left") posX = posX-4;
				else posX = posX+4;
				offsetE = offsetE+4;
                        break;
		case 8:
                        case 9:	
				if(fuel==1)
				{	
					bannerImage = obstacle3;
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
				if(fuel==1)
				{
					bannerImage = obstacle4;
					gaugeTick=1;
				}
				if(bannerDirection=="left") posX = posX-7;
				else posX = posX+7;
				offsetE = offsetE+7;		
			break;
	}	
}
public void updateAnimRacer(int m)
{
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
public void updateSideA()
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
public void updateSideB()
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
}//END GAME CLASS
