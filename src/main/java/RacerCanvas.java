/*
 * Runs every screen of the game except the race itself on one full-screen canvas. The string field
 * state selects what paint draws and how keyPressed reacts. Key handlers change the state, the
 * selection index and the scroll offsets, and the next paint reads them. The first loading paint
 * starts run on its own thread to load the menu images, and the canvas waits for imagesLoaded
 * before showing the intro with its music. Menus lead through mode, level and car choice into a
 * paced level load, which starts the race object's thread, sets up three opponents and hands the
 * display to the race. The result screens read scores from midlet.raceState and drop its race
 * images to free memory.
 */
import com.nokia.mid.ui.FullCanvas;

import java.util.Random;

import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.StringItem;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

/**
 * Implements Runnable only so that run can load images away from the paint thread. No repaint is
 * requested anywhere in this class. Every timer, blink and scroll here advances once per paint
 * call, so their speed follows how often something outside repaints the canvas.
 */
public class RacerCanvas extends FullCanvas implements Runnable{
    /**
     * Owning midlet. It supplies the logo, the display, the race state, the three opponents and
     * the score forms.
     */
    ClassicRacer_N240_320 midlet;
    /**
     * Set to 240 by the constructor rather than read from the canvas, so all layout arithmetic
     * below assumes a 240 by 320 screen.
     */
    int screenWidth;
    int screenHeight;    
    /**
     * Index of the highlighted row on the current list screen. Each list wraps it in its own
     * range: 7 menu rows, 4 submenu rows, 2 race-again rows, 4 modes, 3 levels and 3 cars. Most
     * state changes reset it to 0.
     */
    int selectedIndex=0;
    /**
     * Bar width in pixels on the loading and levelload screens, grown by 5 on each of their
     * paints. On the loading screen a value of 0 also triggers the image-loading thread.
     */
    int progress=0;
    /**
     * 0 stops scrolling, 1 raises scrollOffset toward 0 and 2 lowers it. Only the profiletext
     * paint applies it, in steps of 5 pixels per paint.
     */
    int scrollDirection=0;   
    /**
     * Paint counter behind every blink. frameCount%8!=0 hides the key prompt one paint in eight.
     * frameCount%10 drives the blinking level buttons and the highlighted score row.
     */
    int frameCount=0;
    /**
     * Vertical pixel shift of the scrolling texts. On profiletext it never goes above 0. The
     * instruction and about screens lower it every paint and wrap it back to 60.
     */
    int scrollOffset;
    /**
     * Counts paints on the intro and levelchange screens, held at 100, and is handed to
     * startMusic.
     */
    int introTimer;    
    /**
     * Countdown from 2 for the selected car's animation. It drops on even paints and picks the
     * sprite frame through carClipHeights and carFrameOffsets; at 0 the static picture is shown.
     */
    int carSelectTimer;
    /**
     * Height of one picture in each static car image carImages[0..2], one entry per car. Each
     * static image holds two such pictures stacked, and the lower one is shown when that car is
     * selected.
     */
    int carBaseHeights[]={56,57,64};
    int carFrameSizes[]={78, 61, 78, 82, 78, 82, 86, 75, 86};
    /**
     * Clip height of each animation frame, indexed carSelectTimer+car*3. Entries 0 to 2 belong to
     * car 0, 3 to 5 to car 1 and 6 to 8 to car 2.
     */
    int carClipHeights[]={53, 51, 53, 58, 57, 58, 60, 63, 60};
    /**
     * Top row of each animation frame inside the sprite sheets carImages[3..5], indexed like
     * carClipHeights. For example, car 1 at timer 2 reads index 5, giving offset 115 and clip 58,
     * so rows 115 to 172 of its sheet appear.
     */
    int carFrameOffsets[]={0, 53, 104, 0, 58, 115, 0, 60, 123};
    /**
     * Set true by run when loading ends, even after a failed load. The loading screen does not
     * move on until it is true.
     */
    boolean imagesLoaded;
    /**
     * Raised by key 5 on the standing screen. The next standing paint sorts the table, clears the
     * flag and switches screens, so the sort runs once per request.
     */
    boolean sortPending;
    javax.microedition.lcdui.Image carSplashImage;    
    javax.microedition.lcdui.Image titleImage;    
    javax.microedition.lcdui.Image menuBackground;    
    javax.microedition.lcdui.Image levelTitleImage;    
    javax.microedition.lcdui.Image carTitleImage;    
    javax.microedition.lcdui.Image modeTitleImage;    
    javax.microedition.lcdui.Image lockImage;    
    javax.microedition.lcdui.Image arrowUpImage;    
    javax.microedition.lcdui.Image arrowDownImage;
    javax.microedition.lcdui.Image headlightImage;
    /**
     * Main menu buttons, seven rows. Slot 2 holds the sound toggle and points at either the
     * soundOn or the soundOff images. keyPressed tells the current sound setting by comparing
     * these references.
     */
    javax.microedition.lcdui.Image[] menuButtonSel=new javax.microedition.lcdui.Image[7];
    javax.microedition.lcdui.Image[] menuButtonUnsel=new javax.microedition.lcdui.Image[7];
    /**
     * Submenu buttons, four rows. Slots 1 and 3 reuse main menu images 0 and 6. Slot 0 also stands
     * in for menu row 0 while raceState.running2 is set.
     */
    javax.microedition.lcdui.Image[] smallButtonSel=new javax.microedition.lcdui.Image[4];
    javax.microedition.lcdui.Image[] smallButtonUnsel=new javax.microedition.lcdui.Image[4];
    /**
     * Each pair holds the unselected picture in slot 0 and the selected one in slot 1.
     */
    javax.microedition.lcdui.Image[] soundOnImages=new javax.microedition.lcdui.Image[2];
    javax.microedition.lcdui.Image[] soundOffImages=new javax.microedition.lcdui.Image[2];
    javax.microedition.lcdui.Image[] levelButtonSel=new javax.microedition.lcdui.Image[3];
    javax.microedition.lcdui.Image[] levelButtonUnsel=new javax.microedition.lcdui.Image[3];
    /**
     * Slots 0 to 2 hold the static car pictures and slots 3 to 5 the sprite sheets animated on
     * selection; car i uses slots i and i+3.
     */
    javax.microedition.lcdui.Image[] carImages=new javax.microedition.lcdui.Image[6];
    /**
     * Four mode buttons. The chosen index becomes raceState.difficulty.
     */
    javax.microedition.lcdui.Image[] modeButtonSel=new javax.microedition.lcdui.Image[4];
    javax.microedition.lcdui.Image[] modeButtonUnsel=new javax.microedition.lcdui.Image[4];
    /**
     * Slot 0 is the race-again button; slot 1 loads the same files as the submenu's third button.
     */
    javax.microedition.lcdui.Image[] raceAgainSel=new javax.microedition.lcdui.Image[2];
    javax.microedition.lcdui.Image[] raceAgainUnsel=new javax.microedition.lcdui.Image[2];        
    /**
     * Name of the current screen, which selects both the paint branch and the key handling. Many
     * branches compare it with ==. That matches only because every value stored here is a string
     * literal and literals are interned; storing a built string would make those branches miss.
     */
    String state="loading";
    String blank=" ";    
    /**
     * Text of the profiletext screen. Keys 2 and 8 scroll it through a window six lines tall.
     */
    String[] introLines={"GPs and other car","races are one of the","most followed sport.",
    "But do you know how","it has evolved?","Let's go back in the","black & white era and",
    "try driving some","classic speed machines.","Inspite of all the","changes in the rules","that have come one",
    "thing has always","remained the most","important.....","and that is winning!","So are you game to","race the classic way?"};
    /**
     * Scrolled on the about screen. At the start of the scroll the visible rows 1 to 3 are these
     * empty entries, so the first text appears lower in the window.
     */
    public String[] aboutLines={"","","","","CLASSIC RACER","MOBILE","","WWW.MOBITRAIL.COM","(C) 2009 MOBITRAIL","ALL RIGHTS RESERVED.","",
            "MOBITRAIL PRESENTS","CLASSIC RACER","","IN CASE OF TECHNICAL","PROBLEMS, PLEASE","CONTACT MOBITRAIL AT","SUPPORT@","MOBITRAIL.COM" };
    public  String[] hofLines={"Retrieval of","Global Scorecard","will depend upon","carrier networks","and","handset capability."};
    public  String[] competeLines={"Submit your score to","compete with gamers","all round the globe.","(This feature will","depend on carrier ","networks and handset","compatibility.)"};
    /**
     * Scrolled on the instruction screen by the same rules as aboutLines.
     */
    public String[] instructionLines={"","","","","Use 4/Left & 6/Right","to steer your car.","Avoid bumping into","obstacles or",
            "you will lose speed.","Collect speed boosters","which you can use by","pressing 5.","Finish every race in","the 1st position to","win the tournament."};
    /**
     * MIDI player for the intro and levelchange music. It stays null if creating it fails.
     */
    Player music;
    /**
     * Letter strip of the country picker. Index k matches row k of countries.
     */
    String[] alphabet={"a","b","c","d","e","f","g","h","i","j","k","l","m","n","o","p","q","r","s","t","u","v","w","x","y","z"};
    /**
     * Twenty-six rows, one per letter, and every row ends in "other", so each row has at least one
     * entry and countryCol 0 is always valid.
     */
    String[][] countries;
    /**
     * Row of countries shown by the picker, kept in 0..25 by keys 4 and 6.
     */
    int countryRow;
    /**
     * Entry within the current row. It is reset to 0 whenever the row changes.
     */
    int countryCol;    
    /**
     * When true, the topscore screen blinks the row at ScoreStore.highlightRank.
     */
    boolean scoreSubmitted;
    Random random=new Random();
    /**
     * Started in the constructor. This class only posts command 3 to it, when the intro opens and
     * each time the race screen is put on the display.
     */
    GameThread loader;
    StringItem versionItem=new StringItem("","");
    ImageItem logoItem=new ImageItem("",null,ImageItem.LAYOUT_DEFAULT,"");
    int counter=0;
    
    /**
     * Fixes the screen size at 240 by 320, loads the bitmap font, builds the country table,
     * prepares the music and starts the loader thread. Menu images are not loaded here; the first
     * loading paint starts run for that.
     */
    RacerCanvas(ClassicRacer_N240_320 midlet){
        this.midlet=midlet;
        this.screenWidth=240;
        this.screenHeight=320;
        // The font images must exist before the first paint, because every screen draws its text
        // through FontRenderer.
        FontRenderer.loadImages();
        countries=new String[][]{{"Algeria","Argentina","Armenia","Australia","Austria","Azerbaijan","other"},
        {"Bahrain","Bangladesh","Belgium","Bolivia","Bosnia",  "Botswana","Brazil","Brunei","Bulgaria","other"},
        {"Cambodia","Canada","Chile","China","Colombia","Croatia","Cuba","Cyprus","Czech Republic","other"},
        {"Denmark","other"},
        {"Ecuador","Egypt","Estonia","Ethiopia","other"},
        {"Finland","France","other"},
        {"Germany","Ghana","Greece","other"},
        {"Hong Kong","Hungary","other"},        
        {"India","Indonesia","Iran","Ireland","Israel","Italy","other"},
        {"Jamaica","Japan","Jordan","other"},
        {"Kazakhstan","Kenya","Kuwait","other"},
        {"Latvia","Lebanon","Libya","Lithuania","other"},
        {"Macao","Macedonia","Malaysia","Mauritius","Mexico","Morocco","other"},
        {"Namibia","Nepal","Netherlands","New Zealand","Nigeria","Norway","other"},
        {"Oman","other"},
        {"Pakistan","Paraguay","Peru","Philippines","Poland","Portugal","other"},
        {"Qatar","other"},
        {"Romania","Russia","other"},
        {"Saudi Arabia","Serbia","Singapore","Slovakia","Slovenia","South Africa","Spain","Sri Lanka","Sweden","Switzerland","Syria","other"},            
        {"Taiwan","Tanzania","Thailand","Turkey","other"},
        {"Uganda","Ukraine","United Arab Emirates","United Kingdom","United States","Uruguay","other"},
        {"Venezuela","Vietnam","other"},
        {"other"},
        {"other"},
        {"Yemen","other"},
        {"Zambia","Zimbabwe","other"}
        };
        // Errors while opening the MIDI resource are swallowed. If createPlayer fails, music stays
        // null, and the later calls on it sit inside catch-all blocks.
        try{
            music=Manager.createPlayer(getClass().getResourceAsStream("/xbike.mid"), "audio/midi");
            music.prefetch();
            music.realize();
        }catch(java.io.IOException ex){

        } catch (MediaException ex) {

        }
        // Arms the car animation at its first frame for the first visit to carselection.
        carSelectTimer=2;
        loader=new GameThread(this,midlet);
        loader.start();
    }

    /**
     * Loads all menu images on the thread that the first loading paint starts. Single images are
     * loaded only while null, so any already held are kept, but the arrays are reloaded on every
     * call. A failure stops loading at that point and is printed. imagesLoaded still ends true, so
     * the game leaves the loading screen with the remaining images null.
     */
    public void run(){
        // Cleared first so that the loading screen keeps waiting until this pass finishes.
        imagesLoaded=false;
        try{
            if(menuBackground==null){
                menuBackground=javax.microedition.lcdui.Image.createImage("/menu.png");
            }
            if(carSplashImage==null){
                carSplashImage=javax.microedition.lcdui.Image.createImage("/car_splash.png");
            }
            if(titleImage==null){
                titleImage=javax.microedition.lcdui.Image.createImage("/title_splash.png");
            }
            if(headlightImage==null){
                headlightImage=javax.microedition.lcdui.Image.createImage("/headlight.png");
            }
            // Sound images load before the menu loop because menu slot 2 points at them.
            for(int i=0;i<2;i++){
                soundOnImages[i]=javax.microedition.lcdui.Image.createImage("/menu/soundon"+i+".png");
                soundOffImages[i]=javax.microedition.lcdui.Image.createImage("/menu/soundoff"+i+".png");
            }
            for(int i=0;i<7;i++){
                // Slot 2 is the sound toggle. It has no image file of its own and starts by
                // showing sound on.
                if(i!=2){
                    menuButtonSel[i]=javax.microedition.lcdui.Image.createImage("/menu/mbuttonsel"+i+".png");
                    menuButtonUnsel[i]=javax.microedition.lcdui.Image.createImage("/menu/mbuttonunsel"+i+".png");
                }else{
                    menuButtonUnsel[i]=soundOnImages[0];
                    menuButtonSel[i]=soundOnImages[1];
                }
            }
            // Runs after the menu loop because small slots 1 and 3 copy menu slots 0 and 6.
            for(int i=0;i<4;i++){
                if(i==1){
                    smallButtonSel[i]=menuButtonSel[0];
                    smallButtonUnsel[i]=menuButtonUnsel[0];
                }else if(i==3){
                    smallButtonSel[i]=menuButtonSel[6];
                    smallButtonUnsel[i]=menuButtonUnsel[6];
                }else{
                    smallButtonSel[i]=javax.microedition.lcdui.Image.createImage("/menu/smbuttonsel"+i+".png");
                    smallButtonUnsel[i]=javax.microedition.lcdui.Image.createImage("/menu/smbuttonunsel"+i+".png");
                }
                // The same four-pass loop also loads the mode buttons.
                modeButtonSel[i]=javax.microedition.lcdui.Image.createImage("/mbuttonsel"+i+".png");
                modeButtonUnsel[i]=javax.microedition.lcdui.Image.createImage("/mbuttonunsel"+i+".png");
            }
            // Loads the level buttons and the static cars into slots 0 to 2; each file number is
            // one above its index.
            for(int i=0;i<3;i++){
                levelButtonSel[i]=javax.microedition.lcdui.Image.createImage("/levelsel"+(i+1)+"_hit.png");
                levelButtonUnsel[i]=javax.microedition.lcdui.Image.createImage("/levelsel"+(i+1)+".png");
                carImages[i]=javax.microedition.lcdui.Image.createImage("/carselection"+(i+1)+".png");
            }
            raceAgainSel[0]=javax.microedition.lcdui.Image.createImage("/menu/raceagain_hit.png");
            raceAgainUnsel[0]=javax.microedition.lcdui.Image.createImage("/menu/raceagain.png");
            raceAgainSel[1]=javax.microedition.lcdui.Image.createImage("/menu/smbuttonsel"+2+".png");
            raceAgainUnsel[1]=javax.microedition.lcdui.Image.createImage("/menu/smbuttonunsel"+2+".png");
            // The three cars' sprite sheets go into slots 3 to 5. They are read with
            // carFrameOffsets and carClipHeights.
            carImages[3]=javax.microedition.lcdui.Image.createImage("/car1/red_spr1.png");
            carImages[4]=javax.microedition.lcdui.Image.createImage("/car2/blue_spr1.png");
            carImages[5]=javax.microedition.lcdui.Image.createImage("/car3/mag_spr1.png");
            if(levelTitleImage==null){
                levelTitleImage=javax.microedition.lcdui.Image.createImage("/chooselevel.png");
            }
            if(carTitleImage==null){
                carTitleImage=javax.microedition.lcdui.Image.createImage("/choosecar.png");
            }
            if(modeTitleImage==null){
                modeTitleImage=javax.microedition.lcdui.Image.createImage("/choosemode.png");
            }
            if(lockImage==null){
                lockImage=javax.microedition.lcdui.Image.createImage("/lock.png");
            }
            if(arrowUpImage==null){
                arrowUpImage=javax.microedition.lcdui.Image.createImage("/arrup.png");
            }
            if(arrowDownImage==null){
                arrowDownImage=javax.microedition.lcdui.Image.createImage("/arrdown.png");
            }
        }catch(Exception ex){
            System.out.println("Exception caught "+ex);
        }
        // Reached after the catch as well, so a load failure never leaves the loading screen
        // waiting.
        imagesLoaded=true;
        System.out.println("Images loaded="+imagesLoaded);
    }
    /**
     * Reloads the two images that hideNotify dropped when this canvas comes back on screen.
     * Failures are ignored and leave the images null.
     */
    public void showNotify(){
        try{
            if(menuBackground==null){
                menuBackground=javax.microedition.lcdui.Image.createImage("/menu.png");
            }
            if(titleImage==null){
                titleImage=javax.microedition.lcdui.Image.createImage("/title_splash.png");
            }
        }catch(Exception ex){

        }
    }
    /**
     * Frees the large background and title images while another screen, such as the race, is
     * shown.
     */
    public void hideNotify(){
        menuBackground=null;
        titleImage=null;
    }
    /**
     * Clears the screen, counts the frame and handles the music, then draws the screen named by
     * state. Some branches also change state or run loading steps here. Timers, scrolling, the
     * load sequence and the standing sort all advance once per paint, so they rely on paint being
     * called repeatedly.
     */
    public void paint(javax.microedition.lcdui.Graphics g){
        int startX;
        int startY;
        int mLineGap;
        // A black fill first, so every screen starts from an empty frame.
        g.setColor(0,0,0);
        g.fillRect(0,0,screenWidth,screenHeight);
        frameCount++;
        // Music plays only on intro and levelchange. On every other screen each paint stops it,
        // and the catch absorbs a null player or a failed stop.
        if(state=="intro" || state=="levelchange"){
            introTimer++;
             if(introTimer>=100){
                 introTimer=100;
            }
            startMusic(introTimer);
        }else{
            try{
                music.stop();
            }catch(Exception ex){
            }
        }
        if(state.equals("loading")){
            // Logo centred on screen, with a bar 3 pixels tall placed 10 pixels below it: a black
            // backing first, then a blue fill as wide as progress.
            g.drawImage(midlet.logoImage, screenWidth/2, screenHeight/2, javax.microedition.lcdui.Graphics.VCENTER | javax.microedition.lcdui.Graphics.HCENTER);
            g.setColor(0,0,0);
            g.fillRect(screenWidth/2-midlet.logoImage.getWidth()/2,screenHeight/2+midlet.logoImage.getHeight()/2+10,midlet.logoImage.getWidth(),3);
            g.setColor(0,0,255);
            g.fillRect(screenWidth/2-midlet.logoImage.getWidth()/2,screenHeight/2+midlet.logoImage.getHeight()/2+10,progress,3);
            // The first loading paint starts run on a separate thread. progress is 5 from then on,
            // so this fires only once.
            if(progress==0){
                new Thread(this).start();
            }
            progress+=5;
            // Leaves only when the bar is full and the images are in. With a logo 100 wide this
            // takes at least 20 paints; if run is still working, the bar is held full.
            if(progress>=midlet.logoImage.getWidth() && imagesLoaded){
                state="intro";
                progress=0;
                loader.offerCommand(3);
            }else if(progress>=midlet.logoImage.getWidth()){
                progress=midlet.logoImage.getWidth();
            }
        }else if(state.equals("intro")){
            // Drops the logo once the intro shows. Loading is only the initial state and no code
            // sets it again, so the logo is never drawn afterwards.
            midlet.logoImage=null;
            g.drawImage(menuBackground, screenWidth/2, screenHeight/2, javax.microedition.lcdui.Graphics.VCENTER | javax.microedition.lcdui.Graphics.HCENTER);
            g.drawImage(titleImage, 0, 9, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT);
            g.drawImage(carSplashImage, 71, 118, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT);
            g.drawImage(headlightImage, 0, screenHeight, javax.microedition.lcdui.Graphics.BOTTOM | javax.microedition.lcdui.Graphics.LEFT);
            // The prompt is skipped one paint in eight, which makes it blink.
            if(frameCount%8!=0){
                FontRenderer.drawText(g, "Press '5'/Joystick", screenWidth/2, screenHeight-20, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
                g.setClip(0,0, screenWidth, screenHeight );
            }
        }else if(state=="profiletext"){
            startX=screenWidth/2;
            startY=5*screenHeight/16;
            mLineGap=15;
            g.drawImage(menuBackground, screenWidth/2, screenHeight/2, javax.microedition.lcdui.Graphics.VCENTER | javax.microedition.lcdui.Graphics.HCENTER);
            g.drawImage(titleImage, screenWidth/2, 9, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.HCENTER);
            for(int i=0;i<introLines.length;i++){
                // only lines inside the visible text window are drawn
                if(startY+scrollOffset+i*mLineGap>=startY && startY+scrollOffset+i*mLineGap<screenHeight-startY-2*mLineGap ){
                    FontRenderer.drawText(g,introLines[i],startX,startY+i*mLineGap+scrollOffset,javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
                }             
            }
            g.setClip(0,0,screenWidth,screenHeight);
            // The up arrow appears as soon as the text has scrolled at all.
            if(scrollOffset<0){
                if(frameCount%8!=0){
                    g.drawImage(arrowUpImage, screenWidth-2*mLineGap, startY-mLineGap+5, javax.microedition.lcdui.Graphics.RIGHT | javax.microedition.lcdui.Graphics.TOP);
                }                
            }
            
            // The text's bottom is 100+18*15+scrollOffset, which is 370+scrollOffset. The down
            // arrow shows while that exceeds 190, that is, while scrollOffset is above -180.
            if(startY+introLines.length*mLineGap+scrollOffset>screenHeight-startY-2*mLineGap){
                if(frameCount%8!=0){  
                    g.drawImage(arrowDownImage, screenWidth-2*mLineGap-1, screenHeight-startY-mLineGap-10, javax.microedition.lcdui.Graphics.RIGHT | javax.microedition.lcdui.Graphics.TOP);               
                }
            }
                        
            // Scrolls 5 pixels per paint while a key is held. Up stops at 0 and down at -180;
            // steps of 5 from 0 land on -180 exactly.
            if(scrollDirection==1){
                if(scrollOffset<0){
                    scrollOffset+=5;
                }
            }else if(scrollDirection==2){
                 if(startY+introLines.length*mLineGap+scrollOffset>screenHeight-startY-2*mLineGap){
                     scrollOffset-=5;
                 }

            }

            g.drawImage(headlightImage, 0, screenHeight, javax.microedition.lcdui.Graphics.BOTTOM | javax.microedition.lcdui.Graphics.LEFT);
            if(frameCount%8!=0){
                FontRenderer.drawText(g, "Press '5'/Joystick", screenWidth/2, screenHeight-20, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
                g.setClip(0,0, screenWidth, screenHeight );
            }            

        }else if(state.equals("submenu")){
            // Four buttons 21 pixels apart, starting at y 120 (3*320/8).
            startY=21;
            g.drawImage(menuBackground, screenWidth/2, screenHeight/2, javax.microedition.lcdui.Graphics.VCENTER | javax.microedition.lcdui.Graphics.HCENTER);
            g.drawImage(titleImage, 0, 9, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT);
            for(int i=0;i<smallButtonSel.length;i++){
                if(i==selectedIndex){
                    g.drawImage(smallButtonSel[i], screenWidth/2, 3*screenHeight/8+i*startY, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.HCENTER);
                }else{
                    g.drawImage(smallButtonUnsel[i], screenWidth/2, 3*screenHeight/8+i*startY, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.HCENTER);
                }
            }
        }else if(state.equals("menu")){
            startX=21;
            // The car splash is used only on intro and profiletext. Dropping it and calling gc on
            // each menu paint releases its memory.
            if(carSplashImage!=null){
                carSplashImage=null;
            }            
            System.gc();
            g.drawImage(menuBackground, screenWidth/2, screenHeight/2, javax.microedition.lcdui.Graphics.VCENTER | javax.microedition.lcdui.Graphics.HCENTER);
            g.drawImage(titleImage, 0, 9, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT);
            for(int i=0;i<menuButtonSel.length;i++){
                if(i==selectedIndex){
                    // While raceState.running2 is set, row 0 uses the submenu's first button
                    // image, and selecting that row returns to the race.
                    if(i==0 && midlet.raceState.running2){
                        g.drawImage(smallButtonSel[i], screenWidth/2, screenHeight/4+5+i*startX, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.HCENTER);
                    }else{
                        g.drawImage(menuButtonSel[i], screenWidth/2, screenHeight/4+5+i*startX, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.HCENTER);
                    }                    
                }else{
                    if(i==0 && midlet.raceState.running2){
                        g.drawImage(smallButtonUnsel[i], screenWidth/2, screenHeight/4+5+i*startX, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.HCENTER);
                    }else{
                        g.drawImage(menuButtonUnsel[i], screenWidth/2, screenHeight/4+5+i*startX, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.HCENTER);
                    }
                }
            }
        }else if(state.equals("raceagain")){
            // Two buttons 15 pixels apart, starting at y 165.
            startY=15;
            g.drawImage(menuBackground, screenWidth/2, screenHeight/2, javax.microedition.lcdui.Graphics.VCENTER | javax.microedition.lcdui.Graphics.HCENTER);
            g.drawImage(titleImage, 0, 9, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT);
            for(int i=0;i<raceAgainSel.length;i++){
                if(i==selectedIndex){
                    g.drawImage(raceAgainSel[i], screenWidth/2, screenHeight/2+5+i*startY, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.HCENTER);
                }else{
                    g.drawImage(raceAgainUnsel[i], screenWidth/2, screenHeight/2+5+i*startY, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.HCENTER);
                }
            }
        }else if(state=="modeselection"){
            // Mode buttons are stacked 20 pixels apart from y 120, under the mode title at y 80.
            startX=3*screenHeight/8;
            startY=20;
            g.drawImage(menuBackground, screenWidth/2, screenHeight/2, javax.microedition.lcdui.Graphics.VCENTER | javax.microedition.lcdui.Graphics.HCENTER);
            g.drawImage(titleImage, screenWidth/2, 9, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.HCENTER);
            g.drawImage(modeTitleImage, screenWidth/2, screenHeight/4, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.HCENTER);
            for(int i=0;i<modeButtonSel.length;i++){
                if(i==selectedIndex){
                    g.drawImage(modeButtonSel[i], screenWidth/2, startX+i*startY, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.HCENTER);
                }else{
                    g.drawImage(modeButtonUnsel[i], screenWidth/2, startX+i*startY, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.HCENTER);
                }
            }
        }else if(state=="levelselection"){
            startY=90;
            mLineGap=15;
            g.drawImage(menuBackground, screenWidth/2, screenHeight/2, javax.microedition.lcdui.Graphics.VCENTER | javax.microedition.lcdui.Graphics.HCENTER);
            g.drawImage(levelTitleImage,32, 5, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT);            
            for(int i=0;i<levelButtonSel.length;i++){
                // The selected level blinks, highlighted on 8 paints of every 10, but only if it
                // is unlocked, meaning ScoreStore.levelNumber is at least its number. Locked
                // levels stay plain.
                if(i==selectedIndex && frameCount%10<8 && ScoreStore.levelNumber>=(selectedIndex+1)){
                    g.drawImage(levelButtonSel[i], screenWidth/2, 44+i*52, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.HCENTER);                   
                }else{
                    g.drawImage(levelButtonUnsel[i], screenWidth/2, 44+i*52, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.HCENTER);
                }
                // The border colour marks the selection: bright green for the selected level, dark
                // green for the others.
                if(i==selectedIndex){
                    g.setColor(0,255,0);
                }else{
                    g.setColor(51,102,00);
                }
                g.drawRect(screenWidth/2-levelButtonSel[i].getWidth()/2, 44+i*52, levelButtonSel[i].getWidth(), levelButtonSel[i].getHeight());
                // A lock icon on every level above ScoreStore.levelNumber; level 1 never gets one.
                if(ScoreStore.levelNumber<(i+1) && i!=0){
                    g.drawImage(lockImage, screenWidth/4, 70+i*52, javax.microedition.lcdui.Graphics.VCENTER | javax.microedition.lcdui.Graphics.LEFT);
                }
            }
            g.drawImage(headlightImage, 0, screenHeight, javax.microedition.lcdui.Graphics.BOTTOM | javax.microedition.lcdui.Graphics.LEFT);
            g.setColor(74+progress/2,66,49+selectedIndex*progress/2);
            g.fillRect(screenWidth/2-40-19, screenHeight-20, progress, 7);
            if(frameCount%8!=0){
                FontRenderer.drawText(g, "Press '5'/Joystick", screenWidth/2, screenHeight-20, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
                g.setClip(0,0, screenWidth, screenHeight );
            }
        }else if(state=="leveldesc"){
            g.drawImage(menuBackground, screenWidth/2, screenHeight/2, javax.microedition.lcdui.Graphics.VCENTER | javax.microedition.lcdui.Graphics.HCENTER);
            g.drawImage(titleImage, screenWidth/2, 9, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.HCENTER);
            // Blinks the button of the coming race, raceState.layout. layout must be 1 to 3 to
            // index these arrays.
            if(frameCount%10<8){
                g.drawImage(levelButtonSel[midlet.raceState.layout-1], screenWidth/2, 3*screenHeight/8, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.HCENTER);
            }else{
                g.drawImage(levelButtonUnsel[midlet.raceState.layout-1], screenWidth/2, 3*screenHeight/8, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.HCENTER);
            }
            g.setColor(0,255,0);
            g.drawRect(screenWidth/2-levelButtonSel[midlet.raceState.layout-1].getWidth()/2, 3*screenHeight/8, levelButtonSel[midlet.raceState.layout-1].getWidth(), levelButtonSel[midlet.raceState.layout-1].getHeight());
            g.drawImage(headlightImage, 0, screenHeight, javax.microedition.lcdui.Graphics.BOTTOM | javax.microedition.lcdui.Graphics.LEFT);
            if(frameCount%8!=0){
                FontRenderer.drawText(g, "Press '5'/Joystick", screenWidth/2, screenHeight-20, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
                g.setClip(0,0, screenWidth, screenHeight );
            }
        }else if(state=="carselection"){
            g.drawImage(menuBackground, screenWidth/2, screenHeight/2, javax.microedition.lcdui.Graphics.VCENTER | javax.microedition.lcdui.Graphics.HCENTER);
            g.drawImage(carTitleImage, screenWidth/2, 5, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.HCENTER);
            // Three panels 82 pixels apart from y 40, each 157 wide and 78 tall, starting at x 42.
            // Each car is clipped to a strip near its panel's middle, and the clip is reset after
            // each panel.
            for(int i=0;i<3;i++){
                g.setColor(51,51,51);
                g.fillRect(screenWidth/8+12, screenHeight/8+i*82, 3*screenWidth/4-23, 78);
                if(i==selectedIndex){
                    g.setColor(0,255,0);
                    g.drawRect(screenWidth/8+12, screenHeight/8+i*82, 3*screenWidth/4-23, 78);
                    // short animation of the selected car before it settles
                    if(carSelectTimer>0){
                        if(frameCount%2==0){
                            carSelectTimer--;
                        }
                       // The decrement comes before the lookup, so within this branch the frame
                       // index carSelectTimer+i*3 runs through 2, 1 and 0, each frame lasting
                       // about two paints.
                       g.setClip(screenWidth/2-carImages[i+3].getWidth()/2, screenHeight/8+i*82-carBaseHeights[i]/2+41, carImages[i+3].getWidth(), carClipHeights[carSelectTimer+i*3]);
                       g.drawImage(carImages[i+3], screenWidth/2, screenHeight/8+i*82-carFrameOffsets[carSelectTimer+i*3]-carBaseHeights[i]/2+41, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.HCENTER);
                    }else{
                        carSelectTimer=0;
                        // Once settled, the selected car shows the lower of its two stacked
                        // pictures. For car 0 (height 56) the clip starts at y 53 and the image is
                        // drawn from y -3, so rows 56 to 111 show.
                        g.setClip(screenWidth/2-carImages[i].getWidth()/2, screenHeight/8+i*82-carBaseHeights[i]/2+41, carImages[i].getWidth(), carBaseHeights[i]);
                        g.drawImage(carImages[i], screenWidth/2, screenHeight/8+i*82-carBaseHeights[i]-carBaseHeights[i]/2+41, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.HCENTER);
                    }
                }else{
                    g.setColor(51,102,00);
                    g.drawRect(screenWidth/8+12, screenHeight/8+i*82, 3*screenWidth/4-23, 78);
                    // Unselected cars show the upper picture: the image top equals the clip top,
                    // so rows 0 to height-1 appear.
                    g.setClip(screenWidth/2-carImages[i].getWidth()/2, screenHeight/8+i*82-carBaseHeights[i]/2+41, carImages[i].getWidth(), carBaseHeights[i]);
                    g.drawImage(carImages[i], screenWidth/2, screenHeight/8+i*82+41-carBaseHeights[i]/2, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.HCENTER);
                }
                g.setClip(0,0,screenWidth,screenHeight);
            }
        }else if(state=="standing"){
            g.setColor(0,0,0);
            g.fillRect(0,0,screenWidth,screenHeight);
            g.drawImage(titleImage, 0, 9, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT);
            // Race result table. The Rank column shows carScores and the Points column shows
            // carTimers, with the user's row in green.
            int stdIncrement=15;
            int stdStartX=screenWidth/4;
            int stdStartY=3*screenHeight/8;
            FontRenderer.drawText(g, "Race Stats.", screenWidth/2, 9*screenHeight/32, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.greenCaps);
            FontRenderer.drawText(g, "Name", stdStartX,stdStartY,javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.greenCaps);
            FontRenderer.drawText(g, "Rank", 5*screenWidth/8, stdStartY, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.greenCaps);
            FontRenderer.drawText(g, "Points", 7*screenWidth/8, stdStartY, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.greenCaps);
            for(int i=0;i<4;i++){
                // The label is compared by reference with the literal USER.
                if(midlet.raceState.carLabels[i]=="USER"){
                    FontRenderer.drawText(g, ""+midlet.raceState.carLabels[i], stdStartX, stdStartY+stdIncrement*(i+1), javax.microedition.lcdui.Graphics.TOP |
        javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.greenCaps);
                    FontRenderer.drawText(g, ""+midlet.raceState.carScores[i], 5*screenWidth/8, stdStartY+stdIncrement*(i+1), javax.microedition.lcdui.Graphics.TOP |
        javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.greenCaps);
                    FontRenderer.drawText(g, ""+midlet.raceState.carTimers[i], 7*screenWidth/8, stdStartY+stdIncrement*(i+1), javax.microedition.lcdui.Graphics.TOP |
        javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.greenCaps);
                }else{
                    FontRenderer.drawText(g, ""+midlet.raceState.carLabels[i], stdStartX, stdStartY+stdIncrement*(i+1), javax.microedition.lcdui.Graphics.TOP |
        javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
                    FontRenderer.drawText(g, ""+midlet.raceState.carScores[i], 5*screenWidth/8, stdStartY+stdIncrement*(i+1), javax.microedition.lcdui.Graphics.TOP |
        javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
                    FontRenderer.drawText(g, ""+midlet.raceState.carTimers[i], 7*screenWidth/8, stdStartY+stdIncrement*(i+1), javax.microedition.lcdui.Graphics.TOP |
        javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
                }
            }
            g.setClip(0,0,screenWidth,screenHeight);
            // frameCount advances a second time on this screen, so it moves by two on each paint
            // here.
            frameCount++;
            g.setColor(195,178,144);
            for(int i=0;i<midlet.raceState.carSpeeds.length+2;i++){
                g.drawLine(0, stdStartY-5+i*stdIncrement, screenWidth, stdStartY-5+i*stdIncrement);
            }
            g.drawLine(screenWidth/2, stdStartY-5, screenWidth/2, stdStartY-5+(midlet.raceState.carSpeeds.length+1)*stdIncrement);
            g.drawLine(3*screenWidth/4, stdStartY-5, 3*screenWidth/4, stdStartY-5+(midlet.raceState.carSpeeds.length+1)*stdIncrement);
            if(frameCount%8!=0){
                FontRenderer.drawText(g, "Press '5'/Joystick", screenWidth/2, screenHeight-20, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
                g.setClip(0,0, screenWidth, screenHeight );
            }
            // sort the cars by tournament points, the user winning ties
            if(sortPending){
                for(int i=0;i<midlet.raceState.carSpeeds.length-1;i++){
                    for(int j=i+1;j<midlet.raceState.carSpeeds.length;j++){
                        // Swaps when car j has more points, or equal points and is the user, so
                        // the user ranks above any car it ties with. For example, points 3,5,5,1
                        // with labels A,USER,B,C become 5,5,3,1 with USER,B,A,C. carStates,
                        // carScores and carLabels move together; carTimers are not moved, and the
                        // tournament table does not show them.
                        if(midlet.raceState.carStates[j]>midlet.raceState.carStates[i] || (midlet.raceState.carStates[j]>=midlet.raceState.carStates[i] && midlet.raceState.carLabels[j]=="USER")){
                            int tempDistance=midlet.raceState.carStates[j];
                            midlet.raceState.carStates[j]=midlet.raceState.carStates[i];
                            midlet.raceState.carStates[i]=tempDistance;
                            int tempLevel=midlet.raceState.carScores[j];
                            midlet.raceState.carScores[j]=midlet.raceState.carScores[i];
                            midlet.raceState.carScores[i]=tempLevel;
                            String tempName=midlet.raceState.carLabels[j];
                            midlet.raceState.carLabels[j]=midlet.raceState.carLabels[i];
                            midlet.raceState.carLabels[i]=tempName;
                        }
                    }
                }
                // Switches right after sorting, so the tournament table shows the sorted order
                // from its first paint.
                state="tournamentstanding";
                sortPending=false;
            }

        }else if(state=="tournamentstanding"){
            // Same layout as standing, but the Points column shows carStates, the tournament
            // points sorted above.
            g.setColor(0,0,0);
            g.fillRect(0,0,screenWidth,screenHeight);
            g.drawImage(titleImage, 0, 9, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT);
            int stdIncrement=15;
            int stdStartX=screenWidth/4;
            int stdStartY=3*screenHeight/8;
            FontRenderer.drawText(g, "Tournament Stats.", screenWidth/2, 9*screenHeight/32, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.greenCaps);
            FontRenderer.drawText(g, "Name", stdStartX,stdStartY,javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.greenCaps);
            FontRenderer.drawText(g, "Rank", 5*screenWidth/8, stdStartY, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.greenCaps);
            FontRenderer.drawText(g, "Points", 7*screenWidth/8, stdStartY, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.greenCaps);
            for(int i=0;i<4;i++){
                if(midlet.raceState.carLabels[i]=="USER"){
                    FontRenderer.drawText(g, ""+midlet.raceState.carLabels[i], stdStartX, stdStartY+stdIncrement*(i+1), javax.microedition.lcdui.Graphics.TOP |
                    javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.greenCaps);
                    FontRenderer.drawText(g, ""+midlet.raceState.carScores[i], 5*screenWidth/8, stdStartY+stdIncrement*(i+1), javax.microedition.lcdui.Graphics.TOP |
                    javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.greenCaps);
                    FontRenderer.drawText(g, ""+midlet.raceState.carStates[i], 7*screenWidth/8, stdStartY+stdIncrement*(i+1), javax.microedition.lcdui.Graphics.TOP |
                    javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.greenCaps);
                }else{
                    FontRenderer.drawText(g, ""+midlet.raceState.carLabels[i], stdStartX, stdStartY+stdIncrement*(i+1), javax.microedition.lcdui.Graphics.TOP |
                    javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
                    FontRenderer.drawText(g, ""+midlet.raceState.carScores[i], 5*screenWidth/8, stdStartY+stdIncrement*(i+1), javax.microedition.lcdui.Graphics.TOP |
                    javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
                    FontRenderer.drawText(g, ""+midlet.raceState.carStates[i], 7*screenWidth/8, stdStartY+stdIncrement*(i+1), javax.microedition.lcdui.Graphics.TOP |
                    javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
                }
            }
            g.setClip(0,0,screenWidth,screenHeight);
            frameCount++;
            g.setColor(195,178,144);
            for(int i=0;i<midlet.raceState.carSpeeds.length+2;i++){
                g.drawLine(0, stdStartY-5+i*stdIncrement, screenWidth, stdStartY-5+i*stdIncrement);
            }
            g.drawLine(screenWidth/2, stdStartY-5, screenWidth/2, stdStartY-5+(midlet.raceState.carSpeeds.length+1)*stdIncrement);
            g.drawLine(3*screenWidth/4, stdStartY-5, 3*screenWidth/4, stdStartY-5+(midlet.raceState.carSpeeds.length+1)*stdIncrement);
            if(frameCount%8!=0){
                FontRenderer.drawText(g, "Press '5'/Joystick", screenWidth/2, screenHeight-20, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
                g.setClip(0,0, screenWidth, screenHeight );
            }
        }else if(state=="levelchange"){
            startX=41;
            mLineGap=15;
            startY=50;
            g.drawImage(menuBackground, 0, 0, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT);
            g.drawImage(titleImage, 0, 9, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT);
            g.translate(0, 21);
            g.setColor(195,178,144);
            for(int i=0;i<7;i++){
                g.drawLine(startX, startY-5+i*mLineGap, startX+160, startY-5+i*mLineGap);
            }
            g.drawLine(screenWidth/2+20, startY-5, screenWidth/2+20, startY-5+6*mLineGap);
            
            // Adds an extra message after the second and third races (layout 2 and 3); layout 1
            // shows none.
            switch(midlet.raceState.layout-1){
                case 1:
                    FontRenderer.drawText(g, "That was stunning!",screenWidth/2,145, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
                    FontRenderer.drawText(g, "Gear up for",screenWidth/2,160, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
                    FontRenderer.drawText(g, "your next race!",screenWidth/2,175, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
                    break;
                case 2:
                    FontRenderer.drawText(g, "Brilliant!",screenWidth/2,145, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
                    FontRenderer.drawText(g, "The opponents were just",screenWidth/2,160, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
                    FontRenderer.drawText(g, "not able to catch up",screenWidth/2,175, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
                    FontRenderer.drawText(g, "with your speed!",screenWidth/2,190, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
                    break;
            }
            
            // Table rows are 15 apart from y 50, with labels near x 80 and values at x 170.
            FontRenderer.drawText(g,"Nitro Bonus",screenWidth/4+20,startY,javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
            FontRenderer.drawText(g,""+midlet.raceState.baseScore,3*screenWidth/4-10, startY,javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
            
            FontRenderer.drawText(g,"Checkpt. Bonus",screenWidth/4+30,startY+mLineGap,javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
            FontRenderer.drawText(g,""+midlet.raceState.extraScore,3*screenWidth/4-10,startY+mLineGap,javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
            FontRenderer.drawText(g,"Time Bonus",screenWidth/4+20,startY+2*mLineGap,javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
            // The time bonus is shown as bonusPoints times 100, so 7 appears as 700.
            FontRenderer.drawText(g,""+midlet.raceState.bonusPoints*100,3*screenWidth/4-10,startY+2*mLineGap,javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
            FontRenderer.drawText(g,"Level Bonus",screenWidth/4+20,startY+3*mLineGap,javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
            // The level bonus is (3+(layout-1)*3)*100: 300 for layout 1, 600 for layout 2 and 900
            // for layout 3.
            FontRenderer.drawText(g,""+(3+((midlet.raceState.layout-1))*3)*100,3*screenWidth/4-10,startY+3*mLineGap,javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
            FontRenderer.drawText(g,"Level Score",screenWidth/4+20,startY+4*mLineGap,javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
            FontRenderer.drawText(g,""+midlet.raceState.roundScore,3*screenWidth/4-10,startY+4*mLineGap,javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
            FontRenderer.drawText(g,"Total Score",screenWidth/4+20,startY+5*mLineGap,javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
            FontRenderer.drawText(g,""+midlet.raceState.totalScore,3*screenWidth/4-10,startY+5*mLineGap,javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
            
            g.setClip(0,0,screenWidth,screenHeight);
            // The translate is undone before the headlight is drawn. Its bottom sits 40 pixels
            // below the screen edge, so only its upper part shows.
            g.translate(0, -21);
            g.drawImage(headlightImage, 0, screenHeight+40, javax.microedition.lcdui.Graphics.BOTTOM | javax.microedition.lcdui.Graphics.LEFT);
            // Counts paints of this screen; keyPressed accepts key 5 only once this count is above
            // 60.
            midlet.raceState.endFrames++;
            // release the race images while the results are shown
            if(midlet.raceState.bg1Image!=null){
                midlet.raceState.bg1Image=null;
            }
            if(midlet.raceState.cactus1!=null){
                midlet.raceState.cactus1=null;
            }
            if(midlet.raceState.cactus2!=null){
                midlet.raceState.cactus2=null;
            }
            if(midlet.raceState.cactus3!=null){
                midlet.raceState.cactus3=null;
            }
            if(midlet.raceState.cactus4!=null){
                midlet.raceState.cactus4=null;
            }
            if(midlet.raceState.cactus5!=null){
                midlet.raceState.cactus5=null;
            }
            if(midlet.raceState.cactus6!=null){
                midlet.raceState.cactus6=null;
            }
            if(midlet.raceState.rock1!=null){
                midlet.raceState.rock1=null;
            }
            if(midlet.raceState.rock2!=null){
                midlet.raceState.rock2=null;
            }
            if(midlet.raceState.rock3!=null){
                midlet.raceState.rock3=null;
            }
            if(midlet.raceState.rock4!=null){
                midlet.raceState.rock4=null;
            }
            if(midlet.raceState.rock5!=null){
                midlet.raceState.rock5=null;
            }
            if(midlet.raceState.rock6!=null){
                midlet.raceState.rock6=null;
            }
            if(midlet.raceState.route1!=null){
                midlet.raceState.route1=null;
            }
            if(midlet.raceState.route2!=null){
                midlet.raceState.route2=null;
            }
            if(midlet.raceState.route3!=null){
                midlet.raceState.route3=null;
            }
            if(midlet.raceState.route4!=null){
                midlet.raceState.route4=null;
            }
            if(midlet.raceState.route5!=null){
                midlet.raceState.route5=null;
            }
            if(midlet.raceState.route6!=null){
                midlet.raceState.route6=null;
            }
            if(midlet.raceState.firstRock!=null){
                midlet.raceState.firstRock=null;
            }
            if(midlet.raceState.badgeImage!=null){
                midlet.raceState.badgeImage=null;
            }
            // All ten cactus slots are cleared.
            for(int i=0;i<10;i++){
                if(midlet.raceState.cactusSlots[i]!=null){
                    midlet.raceState.cactusSlots[i]=null;
                }
            }
            if(midlet.raceState.leftBuilding1!=null){
                midlet.raceState.leftBuilding1=null;
            }
            if(midlet.raceState.leftBuilding2!=null){
                midlet.raceState.leftBuilding2=null;
            }
            if(midlet.raceState.leftBuilding3!=null){
                midlet.raceState.leftBuilding3=null;
            }
            if(midlet.raceState.leftBuilding4!=null){
                midlet.raceState.leftBuilding4=null;
            }
            if(midlet.raceState.leftBuilding5!=null){
                midlet.raceState.leftBuilding5=null;
            }
            if(midlet.raceState.leftBuilding6!=null){
                midlet.raceState.leftBuilding6=null;
            }
            if(midlet.raceState.racerOneFrame6!=null){
                midlet.raceState.racerOneFrame6=null;
            }
            if(midlet.raceState.racerOneFrame7!=null){
                midlet.raceState.racerOneFrame7=null;
            }
            if(midlet.raceState.racerOneFrame8!=null){
                midlet.raceState.racerOneFrame8=null;
            }
            if(midlet.raceState.racerOneFrame9!=null){
                midlet.raceState.racerOneFrame9=null;
            }
            if(midlet.raceState.racerOneFrame10!=null){
                midlet.raceState.racerOneFrame10=null;
            }
            if(midlet.raceState.racerOneFrame11!=null){
                midlet.raceState.racerOneFrame11=null;
            }
            if(midlet.raceState.leftMotel1!=null){
                midlet.raceState.leftMotel1=null;
            }
            if(midlet.raceState.leftMotel2!=null){
                midlet.raceState.leftMotel2=null;
            }
            if(midlet.raceState.leftMotel3!=null){
                midlet.raceState.leftMotel3=null;
            }
            if(midlet.raceState.leftMotel4!=null){
                midlet.raceState.leftMotel4=null;
            }
            if(midlet.raceState.leftMotel5!=null){
                midlet.raceState.leftMotel5=null;
            }
            if(midlet.raceState.leftMotel6!=null){
                midlet.raceState.leftMotel6=null;
            }
            if(midlet.raceState.racerTwoFrame6!=null){
                midlet.raceState.racerTwoFrame6=null;
            }
            if(midlet.raceState.racerTwoFrame7!=null){
                midlet.raceState.racerTwoFrame7=null;
            }
            if(midlet.raceState.racerTwoFrame8!=null){
                midlet.raceState.racerTwoFrame8=null;
            }
            if(midlet.raceState.racerTwoFrame9!=null){
                midlet.raceState.racerTwoFrame9=null;
            }
            if(midlet.raceState.racerTwoFrame10!=null){
                midlet.raceState.racerTwoFrame10=null;
            }
            if(midlet.raceState.racerTwoFrame11!=null){
                midlet.raceState.racerTwoFrame11=null;
            }
            if(midlet.raceState.animFrame0!=null){
                midlet.raceState.animFrame0=null;
            }
            if(midlet.raceState.animFrame1!=null){
                midlet.raceState.animFrame1=null;
            }
            if(midlet.raceState.animFrame2!=null){
                midlet.raceState.animFrame2=null;
            }
            if(midlet.raceState.animFrame3!=null){
                midlet.raceState.animFrame3=null;
            }
            if(midlet.raceState.animFrame4!=null){
                midlet.raceState.animFrame4=null;
            }
            if(midlet.raceState.animFrame5!=null){
                midlet.raceState.animFrame5=null;
            }
            if(midlet.raceState.firstLevel2Building!=null){
                midlet.raceState.firstLevel2Building=null;
            }
            if(midlet.raceState.firstMotel!=null){
                midlet.raceState.firstMotel=null;
            }
            // This loop runs once. It clears only element 0, and only if the array exists.
            for(int i=0;i<1;i++){
                if(midlet.raceState.animCurrent!=null){
                    midlet.raceState.animCurrent[i]=null;
                }
            }
            if(midlet.raceState.racerFourFrame0!=null){
                midlet.raceState.racerFourFrame0=null;
            }
            if(midlet.raceState.racerFourFrame1!=null){
                midlet.raceState.racerFourFrame1=null;
            }
            if(midlet.raceState.racerFourFrame2!=null){
                midlet.raceState.racerFourFrame2=null;
            }
            if(midlet.raceState.racerFourFrame3!=null){
                midlet.raceState.racerFourFrame3=null;
            }
            if(midlet.raceState.racerFourFrame4!=null){
                midlet.raceState.racerFourFrame4=null;
            }
            if(midlet.raceState.racerFourFrame5!=null){
                midlet.raceState.racerFourFrame5=null;
            }
            if(midlet.raceState.racerFourFrame6!=null){
                midlet.raceState.racerFourFrame6=null;
            }
            if(midlet.raceState.racerFourFrame7!=null){
                midlet.raceState.racerFourFrame7=null;
            }
            if(midlet.raceState.racerFourFrame8!=null){
                midlet.raceState.racerFourFrame8=null;
            }
            if(midlet.raceState.racerFourFrame9!=null){
                midlet.raceState.racerFourFrame9=null;
            }
            if(midlet.raceState.racerFourFrame10!=null){
                midlet.raceState.racerFourFrame10=null;
            }
            if(midlet.raceState.racerFourFrame11!=null){
                midlet.raceState.racerFourFrame11=null;
            }

        }else if(state=="levelload"){

            // Each loading step is tied to one progress value. Because progress rises by exactly 5
            // from 0, each value is reached once: the race thread at 5, the opponents at 10, 20
            // and 30, and the level reset at 75.
            g.drawImage(menuBackground, 0, 0, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT);
            // loading steps are spread over the progress bar
            if(progress>=80 && midlet.raceState.ready){
                midlet.display.setCurrent(midlet.raceState);
                loader.offerCommand(3);
                progress=0;
            }else if(progress>=80){
                progress=80;
            }
            else if(progress==5){
                // Starts the race object's own thread at the first loading step.
                new Thread(midlet.raceState).start();
            }else if(progress==10){
                midlet.opponentA.initCar(1,20,-2);
            }else if(progress==20){
                midlet.opponentB.initCar(2,50,4);
            }else if(progress==30){
                midlet.opponentC.initCar(3,105,6);
            }else if(progress==75){
                // The level reset comes after all three opponents are set up.
                midlet.raceState.restartLevel();
            }
            FontRenderer.drawText(g, "Loading...", screenWidth/2, 5*screenHeight/8, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
            g.setClip(0, 0, screenWidth, screenHeight);
            // The bar colour shifts as progress grows. At 80 with selectedIndex 0 it is
            // (114,66,49).
            g.setColor(74+progress/2,66,49+selectedIndex*progress/2);
            // The bar starts at x 61 and y 220, and on screen it is at most 80 wide.
            g.fillRect(screenWidth/2-40-19, 11*screenHeight/16, progress, 7); 
            g.drawImage(headlightImage, 0, screenHeight, javax.microedition.lcdui.Graphics.BOTTOM | javax.microedition.lcdui.Graphics.LEFT);
            // Advanced after drawing, so the first paint draws an empty bar.
            progress+=5;
        }else if(state=="gameover"){
            startX=41;
            mLineGap=15;
            startY=50;
            g.drawImage(menuBackground, 0, 0, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT);
            g.drawImage(titleImage, 0, 9, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT);
            g.translate(0, 21);
            g.setColor(195,178,144);
            for(int i=0;i<7;i++){
                g.drawLine(startX, startY-5+i*mLineGap, startX+160, startY-5+i*mLineGap);
            }
            g.drawLine(screenWidth/2+20, startY-5, screenWidth/2+20, startY-5+6*mLineGap);

            // With no time left, the screen shows Time's Up and a zero time bonus. Otherwise the
            // position and the time bonus show only when raceState.canBonus is set.
            if(midlet.raceState.bonusPoints<=0){
                FontRenderer.drawText(g, "Time's Up",screenWidth/2,145, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
                FontRenderer.drawText(g,"Time Bonus",screenWidth/4+20,startY+2*mLineGap,javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
                FontRenderer.drawText(g, "0",3*screenWidth/4-10,startY+2*mLineGap, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
            }else{
                if(midlet.raceState.canBonus){
                    FontRenderer.drawText(g, "Your Position : "+midlet.raceState.racePosition,screenWidth/2,145, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
                    FontRenderer.drawText(g,"Time Bonus",screenWidth/4+20,startY+2*mLineGap,javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
                    FontRenderer.drawText(g,""+midlet.raceState.bonusPoints*100,3*screenWidth/4-10,startY+2*mLineGap,javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);

                }               
            }
            // bonusUsed adds four lines of praise under the message.
            if(midlet.raceState.bonusUsed){
                FontRenderer.drawText(g, "That was an",screenWidth/2,160, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
                FontRenderer.drawText(g, "awesome ride!",screenWidth/2,175, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
                FontRenderer.drawText(g, "You surely are a",screenWidth/2,190, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
                FontRenderer.drawText(g, "hell of a driver!",screenWidth/2,205, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
            }
            // Same rows as on levelchange, with values at x 170.
            FontRenderer.drawText(g,"Nitro Bonus",screenWidth/4+20,startY,javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
            FontRenderer.drawText(g,""+midlet.raceState.baseScore,3*screenWidth/4-10, startY,javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);

            FontRenderer.drawText(g,"Checkpt. Bonus",screenWidth/4+30,startY+mLineGap,javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
            FontRenderer.drawText(g,""+midlet.raceState.extraScore,3*screenWidth/4-10,startY+mLineGap,javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);

            FontRenderer.drawText(g,"Level Bonus",screenWidth/4+20,startY+3*mLineGap,javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
            // The level bonus is always 0 on this screen, unlike levelchange.
            FontRenderer.drawText(g,"0",3*screenWidth/4-10,startY+3*mLineGap,javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
            FontRenderer.drawText(g,"Level Score",screenWidth/4+20,startY+4*mLineGap,javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
            FontRenderer.drawText(g,""+midlet.raceState.roundScore,3*screenWidth/4-10,startY+4*mLineGap,javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
            FontRenderer.drawText(g,"Total Score",screenWidth/4+20,startY+5*mLineGap,javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
            FontRenderer.drawText(g,""+midlet.raceState.totalScore,3*screenWidth/4-10,startY+5*mLineGap,javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);

            g.setClip(0, 0, screenWidth, screenHeight);
            // Same key 5 gate as levelchange: keyPressed accepts key 5 only once this count of
            // paints is above 60.
            midlet.raceState.endFrames++;
            g.translate(0, -21);
            g.drawImage(headlightImage, 0, screenHeight+40, javax.microedition.lcdui.Graphics.BOTTOM | javax.microedition.lcdui.Graphics.LEFT);
            // release the race images while the results are shown
            if(midlet.raceState.bg1Image!=null){
                midlet.raceState.bg1Image=null;
            }
            if(midlet.raceState.cactus1!=null){
                midlet.raceState.cactus1=null;
            }
            if(midlet.raceState.cactus2!=null){
                midlet.raceState.cactus2=null;
            }
            if(midlet.raceState.cactus3!=null){
                midlet.raceState.cactus3=null;
            }
            if(midlet.raceState.cactus4!=null){
                midlet.raceState.cactus4=null;
            }
            if(midlet.raceState.cactus5!=null){
                midlet.raceState.cactus5=null;
            }
            if(midlet.raceState.cactus6!=null){
                midlet.raceState.cactus6=null;
            }
            if(midlet.raceState.rock1!=null){
                midlet.raceState.rock1=null;
            }
            if(midlet.raceState.rock2!=null){
                midlet.raceState.rock2=null;
            }
            if(midlet.raceState.rock3!=null){
                midlet.raceState.rock3=null;
            }
            if(midlet.raceState.rock4!=null){
                midlet.raceState.rock4=null;
            }
            if(midlet.raceState.rock5!=null){
                midlet.raceState.rock5=null;
            }
            if(midlet.raceState.rock6!=null){
                midlet.raceState.rock6=null;
            }
            if(midlet.raceState.route1!=null){
                midlet.raceState.route1=null;
            }
            if(midlet.raceState.route2!=null){
                midlet.raceState.route2=null;
            }
            if(midlet.raceState.route3!=null){
                midlet.raceState.route3=null;
            }
            if(midlet.raceState.route4!=null){
                midlet.raceState.route4=null;
            }
            if(midlet.raceState.route5!=null){
                midlet.raceState.route5=null;
            }
            if(midlet.raceState.route6!=null){
                midlet.raceState.route6=null;
            }
            if(midlet.raceState.firstRock!=null){
                midlet.raceState.firstRock=null;
            }
            if(midlet.raceState.badgeImage!=null){
                midlet.raceState.badgeImage=null;
            }
            for(int i=0;i<10;i++){
                if(midlet.raceState.cactusSlots[i]!=null){
                    midlet.raceState.cactusSlots[i]=null;
                }
            }
            if(midlet.raceState.leftBuilding1!=null){
                midlet.raceState.leftBuilding1=null;
            }
            if(midlet.raceState.leftBuilding2!=null){
                midlet.raceState.leftBuilding2=null;
            }
            if(midlet.raceState.leftBuilding3!=null){
                midlet.raceState.leftBuilding3=null;
            }
            if(midlet.raceState.leftBuilding4!=null){
                midlet.raceState.leftBuilding4=null;
            }
            if(midlet.raceState.leftBuilding5!=null){
                midlet.raceState.leftBuilding5=null;
            }
            if(midlet.raceState.leftBuilding6!=null){
                midlet.raceState.leftBuilding6=null;
            }
            if(midlet.raceState.racerOneFrame6!=null){
                midlet.raceState.racerOneFrame6=null;
            }
            if(midlet.raceState.racerOneFrame7!=null){
                midlet.raceState.racerOneFrame7=null;
            }
            if(midlet.raceState.racerOneFrame8!=null){
                midlet.raceState.racerOneFrame8=null;
            }
            if(midlet.raceState.racerOneFrame9!=null){
                midlet.raceState.racerOneFrame9=null;
            }
            if(midlet.raceState.racerOneFrame10!=null){
                midlet.raceState.racerOneFrame10=null;
            }
            if(midlet.raceState.racerOneFrame11!=null){
                midlet.raceState.racerOneFrame11=null;
            }
            if(midlet.raceState.leftMotel1!=null){
                midlet.raceState.leftMotel1=null;
            }
            if(midlet.raceState.leftMotel2!=null){
                midlet.raceState.leftMotel2=null;
            }
            if(midlet.raceState.leftMotel3!=null){
                midlet.raceState.leftMotel3=null;
            }
            if(midlet.raceState.leftMotel4!=null){
                midlet.raceState.leftMotel4=null;
            }
            if(midlet.raceState.leftMotel5!=null){
                midlet.raceState.leftMotel5=null;
            }
            if(midlet.raceState.leftMotel6!=null){
                midlet.raceState.leftMotel6=null;
            }
            if(midlet.raceState.racerTwoFrame6!=null){
                midlet.raceState.racerTwoFrame6=null;
            }
            if(midlet.raceState.racerTwoFrame7!=null){
                midlet.raceState.racerTwoFrame7=null;
            }
            if(midlet.raceState.racerTwoFrame8!=null){
                midlet.raceState.racerTwoFrame8=null;
            }
            if(midlet.raceState.racerTwoFrame9!=null){
                midlet.raceState.racerTwoFrame9=null;
            }
            if(midlet.raceState.racerTwoFrame10!=null){
                midlet.raceState.racerTwoFrame10=null;
            }
            if(midlet.raceState.racerTwoFrame11!=null){
                midlet.raceState.racerTwoFrame11=null;
            }
            if(midlet.raceState.animFrame0!=null){
                midlet.raceState.animFrame0=null;
            }
            if(midlet.raceState.animFrame1!=null){
                midlet.raceState.animFrame1=null;
            }
            if(midlet.raceState.animFrame2!=null){
                midlet.raceState.animFrame2=null;
            }
            if(midlet.raceState.animFrame3!=null){
                midlet.raceState.animFrame3=null;
            }
            if(midlet.raceState.animFrame4!=null){
                midlet.raceState.animFrame4=null;
            }
            if(midlet.raceState.animFrame5!=null){
                midlet.raceState.animFrame5=null;
            }
            if(midlet.raceState.firstLevel2Building!=null){
                midlet.raceState.firstLevel2Building=null;
            }
            if(midlet.raceState.firstMotel!=null){
                midlet.raceState.firstMotel=null;
            }
            for(int i=0;i<1;i++){
                if(midlet.raceState.animCurrent!=null){
                    midlet.raceState.animCurrent[i]=null;
                }
            }
            if(midlet.raceState.racerFourFrame0!=null){
                midlet.raceState.racerFourFrame0=null;
            }
            if(midlet.raceState.racerFourFrame1!=null){
                midlet.raceState.racerFourFrame1=null;
            }
            if(midlet.raceState.racerFourFrame2!=null){
                midlet.raceState.racerFourFrame2=null;
            }
            if(midlet.raceState.racerFourFrame3!=null){
                midlet.raceState.racerFourFrame3=null;
            }
            if(midlet.raceState.racerFourFrame4!=null){
                midlet.raceState.racerFourFrame4=null;
            }
            if(midlet.raceState.racerFourFrame5!=null){
                midlet.raceState.racerFourFrame5=null;
            }
            if(midlet.raceState.racerFourFrame6!=null){
                midlet.raceState.racerFourFrame6=null;
            }
            if(midlet.raceState.racerFourFrame7!=null){
                midlet.raceState.racerFourFrame7=null;
            }
            if(midlet.raceState.racerFourFrame8!=null){
                midlet.raceState.racerFourFrame8=null;
            }
            if(midlet.raceState.racerFourFrame9!=null){
                midlet.raceState.racerFourFrame9=null;
            }
            if(midlet.raceState.racerFourFrame10!=null){
                midlet.raceState.racerFourFrame10=null;
            }
            if(midlet.raceState.racerFourFrame11!=null){
                midlet.raceState.racerFourFrame11=null;
            }
        }else if(state=="gameovertxt"){
            g.drawImage(menuBackground, 0, 0, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT);
            g.drawImage(titleImage, 0, 9, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT);
            // bonusUsed picks the winning text. The tournamentstanding key handler sets it when
            // the user heads the final standings.
            if(midlet.raceState.bonusUsed){                
                FontRenderer.drawText(g, "Congratulations!",screenWidth/2,screenHeight/4, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
                FontRenderer.drawText(g, "You have won",screenWidth/2,screenHeight/4+15, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
                FontRenderer.drawText(g, "the tournament",screenWidth/2,screenHeight/4+30, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
                FontRenderer.drawText(g, "and your flawless",screenWidth/2,screenHeight/4+45, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
                FontRenderer.drawText(g, "driving has earned",screenWidth/2,screenHeight/4+60, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
                FontRenderer.drawText(g, "you the title of",screenWidth/2,screenHeight/4+75, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
                FontRenderer.drawText(g, "the Ultimate",screenWidth/2,screenHeight/4+90, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
                FontRenderer.drawText(g, "Classic Racer!",screenWidth/2,screenHeight/4+105, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
            }else{
                FontRenderer.drawText(g, "That was a very",screenWidth/2,screenHeight/4, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
                FontRenderer.drawText(g, "good attempt but the",screenWidth/2,screenHeight/4+15, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
                FontRenderer.drawText(g, "opponents were better.",screenWidth/2,screenHeight/4+30, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
                FontRenderer.drawText(g, "Try your luck",screenWidth/2,screenHeight/4+45, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
                FontRenderer.drawText(g, "the next time.",screenWidth/2,screenHeight/4+60, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
            }            
            g.setClip(0, 0, screenWidth, screenHeight);
            
            g.drawImage(headlightImage, 0, screenHeight, javax.microedition.lcdui.Graphics.BOTTOM | javax.microedition.lcdui.Graphics.LEFT);            
            if(frameCount%8!=0){
                FontRenderer.drawText(g, "Press '5'/Joystick", screenWidth/2, screenHeight-20, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
            }
            g.setClip(0, 0, screenWidth, screenHeight);
        }else if(state.equals("instruction")){
            startY=15;
            g.drawImage(menuBackground, screenWidth/2, screenHeight/2, javax.microedition.lcdui.Graphics.VCENTER | javax.microedition.lcdui.Graphics.HCENTER);
            g.drawImage(titleImage, screenWidth/2, 9, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.HCENTER);
            g.drawImage(menuButtonSel[1], screenWidth/2, screenHeight/4, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.HCENTER);
            // Lines show only strictly between y 120 and 240. A row sitting exactly at y 120 stays
            // hidden, and at most seven rows are seen at once.
            for(int i=0;i<instructionLines.length;i++){
                if(3*screenHeight/8+scrollOffset+i*startY>3*screenHeight/8 && 3*screenHeight/8+scrollOffset+i*startY<3*screenHeight/4){
                    FontRenderer.drawText(g, instructionLines[i], screenWidth/2, 3*screenHeight/8+i*startY+scrollOffset, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
                }
            }
            // Scrolls up one pixel every paint, whatever scrollDirection holds. Once all 15 lines
            // are above the window (scrollOffset below -225), it restarts at 60 so the text rises
            // in again.
            scrollOffset--;
            if(scrollOffset+instructionLines.length*startY<0){
                scrollOffset=60;
            }
            FontRenderer.drawText(g, "Back", screenWidth-20, screenHeight-15, javax.microedition.lcdui.Graphics.TOP |
    javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);

            g.setClip(0,0,screenWidth,screenHeight);
        }else if(state.equals("topscore")){
            int topStep=18;
            int levelStep=11*screenHeight/32;
            // Score rows are 18 apart from y 112; levelStep is 110 (11*320/32).
            g.drawImage(menuBackground, screenWidth/2, screenHeight/2, javax.microedition.lcdui.Graphics.VCENTER | javax.microedition.lcdui.Graphics.HCENTER);
            g.drawImage(titleImage, screenWidth/2, 9, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.HCENTER);
            g.drawImage(menuButtonSel[3], screenWidth/2, screenHeight/4, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.HCENTER);
            // Scores are reloaded from ScoreStore on every paint.
            ScoreStore.loadScores(ScoreStore.names,ScoreStore.scores);
            // The loop stops one short, so the last entry of ScoreStore.scores is not drawn.
            for(int i=0;i<ScoreStore.scores.length-1;i++){
                if(scoreSubmitted){
                    // the newly entered score blinks
                    if(ScoreStore.highlightRank==i && frameCount%10!=0){
                        FontRenderer.drawText(g, ""+ScoreStore.names[i], 80, i*topStep + levelStep+2, javax.microedition.lcdui.Graphics.TOP |
                        javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.greenCaps);
                        FontRenderer.drawText(g, ""+ScoreStore.scores[i], 160, i*topStep+levelStep+2, javax.microedition.lcdui.Graphics.TOP |
                        javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.greenCaps);
                    }else if(ScoreStore.highlightRank!=i ){
                        FontRenderer.drawText(g, ""+ScoreStore.names[i], 80, i*topStep+levelStep+2, javax.microedition.lcdui.Graphics.TOP |
                        javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
                        FontRenderer.drawText(g, ""+ScoreStore.scores[i], 160, i*topStep+levelStep+2, javax.microedition.lcdui.Graphics.TOP |
                        javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
                    }
                }else if(!scoreSubmitted){
                    FontRenderer.drawText(g, ""+ScoreStore.names[i], 80, i*topStep+levelStep+2, javax.microedition.lcdui.Graphics.TOP |
                    javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
                    FontRenderer.drawText(g, ""+ScoreStore.scores[i], 160, i*topStep+levelStep+2, javax.microedition.lcdui.Graphics.TOP |
                    javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
                }                
            }
            g.setClip(0,0,screenWidth,screenHeight);
            frameCount++;
            g.setColor(195,178,144);
            // Draws one more line than there are drawn rows, closing the table, plus a column line
            // at x 120.
            for(int i=0;i<ScoreStore.scores.length;i++){
                g.drawLine(41, levelStep-5+i*topStep, 201, levelStep-5+i*topStep);
            }
            g.drawLine(screenWidth/2, levelStep-5, screenWidth/2, levelStep-5+(ScoreStore.scores.length-1)*topStep);

            FontRenderer.drawText(g, "Back", screenWidth-20, screenHeight-15, javax.microedition.lcdui.Graphics.TOP |
            javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
            g.setClip(0,0,screenWidth,screenHeight);
        }else if(state.equals("wannacompete")){
            // The Yes and No labels sit over the soft keys, which keyPressed handles as -6 and -7.
            int startYC=screenHeight/4;
            int lineGapC=15;
            g.drawImage(menuBackground, screenWidth/2, screenHeight/2, javax.microedition.lcdui.Graphics.VCENTER | javax.microedition.lcdui.Graphics.HCENTER);
            g.drawImage(titleImage, screenWidth/2, 9, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.HCENTER);
            for(int i=0;i<competeLines.length;i++){
                FontRenderer.drawText(g, competeLines[i], screenWidth/2, startYC+i*lineGapC, javax.microedition.lcdui.Graphics.TOP |
                javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
            }
            g.setClip(0, 0, screenWidth, screenHeight);
            g.drawImage(headlightImage, 0, screenHeight, javax.microedition.lcdui.Graphics.BOTTOM | javax.microedition.lcdui.Graphics.LEFT);
            FontRenderer.drawText(g, "Yes", 15, screenHeight-15, javax.microedition.lcdui.Graphics.TOP |
    javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
            FontRenderer.drawText(g, "No", screenWidth-15, screenHeight-15, javax.microedition.lcdui.Graphics.TOP |
    javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);

            g.setClip(0,0,screenWidth,screenHeight);
        }else if(state.equals("about")){
            int aboutY=15;
            g.drawImage(menuBackground, screenWidth/2, screenHeight/2, javax.microedition.lcdui.Graphics.VCENTER | javax.microedition.lcdui.Graphics.HCENTER);
            g.drawImage(titleImage, screenWidth/2, 9, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.HCENTER);
            g.drawImage(menuButtonSel[5], screenWidth/2, screenHeight/4, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.HCENTER);
            // Same visibility and scroll rules as the instruction screen. With 19 lines, the text
            // restarts at 60 once scrollOffset is below -285.
            for(int i=0;i<aboutLines.length;i++){
                if(3*screenHeight/8+scrollOffset+i*aboutY>3*screenHeight/8 && 3*screenHeight/8+scrollOffset+i*aboutY<3*screenHeight/4){
                    FontRenderer.drawText(g, aboutLines[i], screenWidth/2, 3*screenHeight/8+i*aboutY+scrollOffset, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
                }
            }
            scrollOffset--;
            if(scrollOffset+aboutLines.length*aboutY<0){
                scrollOffset=60;
            }
            FontRenderer.drawText(g, "Back", screenWidth-20, screenHeight-15, javax.microedition.lcdui.Graphics.TOP |
    javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);

            g.setClip(0,0,screenWidth,screenHeight);
        }else if(state.equals("HOF")){

            // The Continue and Back labels match soft keys -6, which opens HighScoreForm, and -7,
            // which returns to the menu.
            int fameY=15;
            g.drawImage(menuBackground, screenWidth/2, screenHeight/2, javax.microedition.lcdui.Graphics.VCENTER | javax.microedition.lcdui.Graphics.HCENTER);
            g.drawImage(titleImage, screenWidth/2, 9, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.HCENTER);
            g.drawImage(menuButtonSel[4], screenWidth/2, screenHeight/4, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.HCENTER);
            for(int i=0;i<hofLines.length;i++){
                FontRenderer.drawText(g, hofLines[i], screenWidth/2, 3*screenHeight/8+i*fameY, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
            }

            g.setClip(0, 0, screenWidth, screenHeight);
            g.drawImage(headlightImage, 0, screenHeight, javax.microedition.lcdui.Graphics.BOTTOM | javax.microedition.lcdui.Graphics.LEFT);
            FontRenderer.drawText(g, "Back", screenWidth-20, screenHeight-15, javax.microedition.lcdui.Graphics.TOP |
            javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
            FontRenderer.drawText(g, "Continue", 30, screenHeight-15, javax.microedition.lcdui.Graphics.TOP |
            javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
            g.setClip(0,0,screenWidth,screenHeight);
        }else if(state.equals("setcountry")){
            g.setColor(0,0,0);
            g.fillRect(0,0,screenWidth,screenHeight);
            // Everything on this screen is drawn 56 pixels lower through translate, which is
            // undone at the end.
            g.translate(0, 56);
            FontRenderer.drawText(g, "select your country", screenWidth/2, 10, javax.microedition.lcdui.Graphics.TOP |
            javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
            FontRenderer.drawText(g, "{", 10, 30, javax.microedition.lcdui.Graphics.TOP |
            javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
            FontRenderer.drawText(g, "}", screenWidth-9, 30, javax.microedition.lcdui.Graphics.TOP |
            javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
            // a window of 15 letters; past the 15th it scrolls with the selection
            for(int i=0;i<15;i++){
                // Up to row 14 the strip shows a to o, with the chosen letter in green. Beyond
                // that it shifts so the chosen letter sits in the last slot; for example, row 20
                // shows g to u with u in green.
                if(countryRow<15){
                    if(i==countryRow){
                        FontRenderer.drawText(g, alphabet[i], i*10+18+32, 30, javax.microedition.lcdui.Graphics.TOP |
                        javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.greenCaps);
                    }else{
                        FontRenderer.drawText(g, alphabet[i], i*10+18+32, 30, javax.microedition.lcdui.Graphics.TOP |
                        javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
                    }
                }else{
                    if(i==14){
                        FontRenderer.drawText(g, alphabet[i+(countryRow-14)], i*10+18+32, 30, javax.microedition.lcdui.Graphics.TOP |
                        javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.greenCaps);
                    }else{
                        FontRenderer.drawText(g, alphabet[i+(countryRow-14)], i*10+18+32, 30, javax.microedition.lcdui.Graphics.TOP |
                        javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
                    }
                }                
            }
            // Countries of the chosen row, 10 pixels apart from y 50, with the one at countryCol
            // in green.
            for(int i=0;i<countries[countryRow].length;i++){
                if(i==countryCol){
                    FontRenderer.drawText(g, countries[countryRow][i], screenWidth/2, 50+i*10, javax.microedition.lcdui.Graphics.TOP |
                    javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.greenCaps);
                }else{
                    FontRenderer.drawText(g, countries[countryRow][i], screenWidth/2, 50+i*10, javax.microedition.lcdui.Graphics.TOP |
                    javax.microedition.lcdui.Graphics.LEFT, 0, FontRenderer.whiteCaps);
                }
            }
            g.translate(0, -56);
        }
        // The headlight is drawn here only for screens not listed: menu, submenu, raceagain,
        // modeselection, instruction, topscore, about and setcountry. Most of the listed screens
        // draw it themselves inside their own branch.
        if(state!="loading" && state!="intro" && state!="profiletext" && state!="levelselection"
        && state!="carselection" && state!="levelload"
        && state!="HOF" && state!="wannacompete" && state!="levelchange"
        && state!="gameover" && state!="gameovertxt" && state!="leveldesc"
        && state!="gameover" && state!="gameovertxt"
        && state!="standing" && state!="tournamentstanding"){
            g.drawImage(headlightImage, 0, screenHeight, javax.microedition.lcdui.Graphics.BOTTOM | javax.microedition.lcdui.Graphics.LEFT);
        }
    }

    /**
     * Starts the music only when raceState.soundEnabled is set. paint calls this on every intro
     * and levelchange frame. Exceptions, including those from a null player, are printed and
     * ignored.
     */
    public void startMusic(int volume) {
        if(midlet.raceState.soundEnabled){
            try {        
                music.start();
            } catch (Exception ex) {
                System.out.println("Exception in Playing Intro Sound "+ex);
            }
        }
    }

    /**
     * Routes each key by state. Select (-5 or 5) confirms and moves between screens, 2 and 8 (with
     * -1 and -2) move the selection or scroll, and 4 and 6 (with -3 and -4) change the country
     * letter. The soft keys -6 and -7 open forms or go back. Changes land in fields that the next
     * paint reads; no repaint is requested here.
     */
    public void keyPressed(int keyCode){
        switch(keyCode){
            case -5:
            case KEY_NUM5:
                // The intro leads to the scrolling text, starting from its top.
                if(state.equals("intro")){
                    state="profiletext";
                    scrollOffset=0;
                }else if(state == "profiletext"){
                    state="menu";
                    selectedIndex=0;
                }else if(state.equals("menu")){
                    // Row 0 either resumes a race (when raceState.running2 is set) by handing the
                    // display to raceState, or starts a new game at mode selection with the
                    // selection, scroll and sort state reset.
                    if(selectedIndex==0){
                        if(midlet.raceState.running2){
                            midlet.display.setCurrent(midlet.raceState);
                            loader.offerCommand(3);
                        }else{
                            System.out.println("Mode Selection");
                            state="modeselection";
                            imagesLoaded=false;
                            progress=0;
                            selectedIndex=0;
                            scrollOffset=0;
                            sortPending=false;
                        }
                    }else if(selectedIndex==1){
                        scrollOffset=0;
                        state="instruction";
                    }else if(selectedIndex==2){
                        // The current sound setting is read from which image the slot holds.
                        // Swapping the images and the flag together keeps the two in step.
                        if(menuButtonUnsel[selectedIndex]==soundOnImages[0]){
                            menuButtonUnsel[selectedIndex]=soundOffImages[0];
                            menuButtonSel[selectedIndex]=soundOffImages[1];
                            midlet.raceState.soundEnabled=false;
                        }else if(menuButtonUnsel[selectedIndex]==soundOffImages[0]){
                            menuButtonUnsel[selectedIndex]=soundOnImages[0];
                            menuButtonSel[selectedIndex]=soundOnImages[1];
                            midlet.raceState.soundEnabled=true;
                        }
                    }else if(selectedIndex==3){
                        state="topscore";
                    }else if(selectedIndex==4){
                        state="HOF";
                    }else if(selectedIndex==5){
                        scrollOffset=0;
                        state="about";
                    }else if(selectedIndex==6){
                        exitGame();
                    }
                }else if(state.equals("submenu")){
                    // Row 0 returns to the race. Row 1 restarts through mode selection after
                    // resetting the level and its finished and endFrames fields. Row 2 goes to the
                    // main menu and row 3 exits.
                    if(selectedIndex==0){
                        midlet.display.setCurrent(midlet.raceState);
                    }else if(selectedIndex==1){
                        midlet.raceState.restartLevel();
                        midlet.raceState.finished=false;
                        midlet.raceState.endFrames=0;
                        state="modeselection";
                        imagesLoaded=false;
                        progress=0;
                        selectedIndex=0;
                        scrollOffset=0;
                        sortPending=false;
                    }else if(selectedIndex==2){
                        state="menu";
                        selectedIndex=0;
                    }else if(selectedIndex==3){
                        exitGame();
                    }
                }else if(state=="raceagain"){
                    // Race again reloads with the same layout and car and with totalScore cleared;
                    // the other row goes to the menu.
                    if(selectedIndex==0){
                        midlet.raceState.endFrames=0;
                        state="levelload";
                        progress=0;
                        midlet.raceState.ready=false;
                        midlet.raceState.totalScore=0;
                        scrollOffset=0;
                        selectedIndex=0;
                    }else if(selectedIndex==1){
                        state="menu";
                        selectedIndex=0;
                    }
                }else if(state=="modeselection"){
                    // The mode index becomes difficulty 0 to 3. Mode 2 also zeroes the four
                    // carPositions and starts a tournament at leveldesc; the other modes pick a
                    // level first. Every mode starts at layout 1 with totalScore 0.
                    if(selectedIndex==0){
                        midlet.raceState.difficulty=0;
                    }else if(selectedIndex==1){
                        midlet.raceState.difficulty=1;
                    }else if(selectedIndex==2){
                        midlet.raceState.difficulty=2;
                        for(int i=0;i<4;i++){
                            midlet.raceState.carPositions[i]=0;
                        }
                    }else if(selectedIndex==3){
                        midlet.raceState.difficulty=3;
                    }
                    if(midlet.raceState.difficulty==2){
                        state="leveldesc";
                    }else{
                        state="levelselection";
                    }
                    imagesLoaded=false;
                    progress=0;
                    selectedIndex=0;
                    scrollOffset=0;
                    sortPending=false;
                    midlet.raceState.totalScore=0;
                    midlet.raceState.layout=1;
                }else if(state == "levelselection"){
                    // Locked levels ignore the key. An unlocked level is stored as layout, and the
                    // car animation is rearmed.
                    if(ScoreStore.levelNumber>=(selectedIndex+1)){
                        midlet.raceState.layout=selectedIndex+1;
                        midlet.raceState.endFrames=0;
                        state="carselection";
                        progress=0;
                        selectedIndex=0;
                        midlet.raceState.ready=false;
                        midlet.raceState.totalScore=0;
                        scrollOffset=0;
                        carSelectTimer=2;
                    }
                }else if(state == "leveldesc"){                    
                    midlet.raceState.endFrames=0;
                    // In a tournament only the first race shows car selection. Later races go
                    // straight to levelload and keep the car already chosen.
                    if(midlet.raceState.layout==1){
                        state="carselection";
                    }else{
                        state="levelload";
                    }
                    progress=0;
                    selectedIndex=0;
                    midlet.raceState.ready=false;
                    scrollOffset=0;
                    carSelectTimer=2;
                }else if(state == "standing"){
                    // Only flags the sort. The standing paint performs it and switches to
                    // tournamentstanding.
                    sortPending=true;                    
                }else if(state == "tournamentstanding"){
                    // Above layout 3 the tournament is over. It counts as won (bonusUsed) when the
                    // user heads the sorted table, and layout and carPositions are reset for the
                    // next tournament. Otherwise the next race's description is shown.
                    if(midlet.raceState.layout>3){
                        state="gameovertxt";
                        if(midlet.raceState.carLabels[0]=="USER"){
                            midlet.raceState.bonusUsed=true;
                        }
                        midlet.raceState.layout=1;
                        for(int i=0;i<4;i++){
                            midlet.raceState.carPositions[i]=0;
                        }
                    }else{
                        state="leveldesc";
                    }
                    imagesLoaded=false;
                    progress=0;
                    selectedIndex=0;
                    scrollOffset=0;
                    sortPending=false;
                }else if(state == "carselection"){
                    midlet.raceState.endFrames=0;
                    state="levelload";
                    progress=0;
                    midlet.raceState.ready=false;
                    midlet.raceState.totalScore=0;
                    scrollOffset=0;
                    // The chosen car is stored as 1 to 3 before levelload begins.
                    midlet.raceState.carType=selectedIndex+1;
                    selectedIndex=0;
                }else if(state == "levelchange"){
                    // Key 5 is ignored until the result screen has been painted more than 60
                    // times, so the results cannot be skipped at once.
                    if(midlet.raceState.endFrames>60){
                        state="levelload";
                        progress=0;
                        midlet.raceState.endFrames=0;
                        midlet.raceState.restartLevel();
                    }
                }else if(state == "gameover"){
                    if(midlet.raceState.endFrames>60){
                        // In mode 2 the game-over text screen follows; other modes call
                        // restartTournament directly.
                        if(midlet.raceState.difficulty==2){
                            state="gameovertxt";
                        }else{
                            selectedIndex=0;
                            midlet.raceState.endFrames=0;
                            midlet.raceState.restartTournament();
                        }                      
                    }                    
                }else if(state == "gameovertxt"){
                    selectedIndex=0;
                    midlet.raceState.endFrames=0;
                    midlet.raceState.restartTournament();
                }else if(state=="topscore"){
                    // After a submitted score the player is offered to compete. Both flags are
                    // cleared so this happens only once.
                    if(TopScoreForm.submitted){
                        state="wannacompete";
                        TopScoreForm.submitted=false;
                        scoreSubmitted=false;
                    }else{
                        state="menu";
                    }
                    
                }else if(state.equals("setcountry")){
                    // Saves the chosen country, then shows a new ScoreSubmitForm with its summary.
                    midlet.country=countries[countryRow][countryCol];
                    midlet.scoreSubmitForm=new ScoreSubmitForm(midlet);
                    midlet.scoreSubmitForm.showSummary();
                    midlet.display.setCurrent(midlet.scoreSubmitForm);
                }else if(state == "instruction" || state == "about"){
                    state="menu";
                }
                break;
            case -4:
            case KEY_NUM6:
                // Cycles the 26 letter rows with wrap-around: from 25 key 6 goes to 0, and from 0
                // key 4 goes back to 25.
                if(state.equals("setcountry")){
                    if(countryRow>=25){
                        countryRow=0;
                    }else{
                        countryRow++;
                    }
                }
                // countryCol is reset on every screen, because this line sits outside the
                // setcountry test.
                countryCol=0;
                break;
            case -3:
            case KEY_NUM4:
                if(state.equals("setcountry")){
                    if(countryRow<=0){
                        countryRow+=25;
                    }else{
                        countryRow--;
                    }
                }
                countryCol=0;
                break;
            case -2:
            case KEY_NUM8:                
                if(state.equals("menu")){
                    selectedIndex++;
                    // Wraps from the last row back to 0. The lists below wrap the same way in both
                    // directions.
                    if(selectedIndex>menuButtonSel.length-1){
                        selectedIndex=0;
                    }
                }else if(state.equals("submenu")){
                    selectedIndex++;
                    if(selectedIndex>smallButtonSel.length-1){
                        selectedIndex=0;
                    }
                }else if(state.equals("raceagain")){
                    selectedIndex++;
                    if(selectedIndex>raceAgainSel.length-1){
                        selectedIndex=0;
                    }
                }else if(state == "profiletext" ){
                    scrollDirection=2;
                }else if(state.equals("modeselection")){
                    selectedIndex++;
                    if(selectedIndex>modeButtonSel.length-1){
                        selectedIndex=0;
                    }
                }else if(state == "levelselection" ){
                    selectedIndex++;
                    if(selectedIndex>2){
                        selectedIndex=0;
                    }
                    // Level and car selection write through to raceState at once, so layout and
                    // carType always match the highlighted row.
                    midlet.raceState.layout=selectedIndex+1;
                }else if(state == "carselection" ){
                    selectedIndex++;
                    if(selectedIndex>2){
                        selectedIndex=0;
                    }
                    midlet.raceState.carType=selectedIndex+1;
                    // Restarts the animation for the newly highlighted car.
                    carSelectTimer=2;
                }else if(state.equals("instruction") || state.equals("about")){
                    // Only the profiletext paint reads scrollDirection; these two screens scroll
                    // on their own.
                    scrollDirection=2;
                }else if(state.equals("setcountry")){
                    // Moves within the current country row, wrapping at both ends.
                    if(countryCol>=countries[countryRow].length-1){
                        countryCol=0;
                    }else{
                        countryCol++;
                    }
                }
                break;
            case -1:
            case KEY_NUM2:
                if(state.equals("menu")){
                    selectedIndex--;
                    if(selectedIndex<0){
                        selectedIndex=menuButtonSel.length-1;
                    }
                }else if(state.equals("submenu")){
                    selectedIndex--;
                    if(selectedIndex<0){
                        selectedIndex=smallButtonSel.length-1;
                    }
                }else if(state.equals("raceagain")){
                    selectedIndex--;
                    if(selectedIndex<0){
                        selectedIndex=raceAgainSel.length-1;
                    }
                }else if(state == "profiletext" ){
                    scrollDirection=1;
                }else if(state.equals("modeselection")){
                    selectedIndex--;
                    if(selectedIndex<0){
                        selectedIndex=modeButtonSel.length-1;
                    }
                }else if(state == "levelselection" ){
                    selectedIndex--;
                    if(selectedIndex<0){
                        selectedIndex=2;
                    }
                    midlet.raceState.layout=selectedIndex+1;
                }else if(state == "carselection" ){
                    selectedIndex--;
                    if(selectedIndex<0){
                        selectedIndex=2;
                    }
                    midlet.raceState.carType=selectedIndex+1;
                    carSelectTimer=2;
                }else if(state.equals("instruction") || state.equals("about")){
                    scrollDirection=1;
                }else if(state.equals("setcountry")){
                    if(countryCol<=0){
                        countryCol=countries[countryRow].length-1;
                    }else{
                        countryCol--;
                    }
                }
                break;
            default:
                // -6 and -7 are the left and right soft keys
                if(keyCode==-6){
                    // Left soft key: Continue on HOF opens a new HighScoreForm, and Yes on
                    // wannacompete opens a new ScorecardForm. Other screens ignore it.
                    if(state.equals("HOF")){
                        midlet.highScoreForm=new HighScoreForm(midlet);
                        midlet.display.setCurrent(midlet.highScoreForm);
                    }else if(state.equals("wannacompete")){
                        midlet.scorecardForm=new ScorecardForm(midlet);
                        midlet.display.setCurrent(midlet.scorecardForm);
                    }
                }else if(keyCode==-7){
                    // Right soft key on topscore goes to the compete offer after a submitted
                    // score, and otherwise to race again.
                    if(state == "topscore"){
                        if(TopScoreForm.submitted){
                            state="wannacompete";
                            TopScoreForm.submitted=false;
                        }else{
                            state="raceagain";
                            selectedIndex=0;
                        }
                    }else if(state == "wannacompete"){
                        state="raceagain";
                        selectedIndex=0;
                    }else if(state!="loading" && state!="intro" && state!="levelload"
                    && state!="levelchange" && state!="submenu" ){
                        // Any other screen returns to the menu, except loading, intro, levelload,
                        // levelchange and submenu, where the key does nothing.
                        state="menu";
                    }
                }
                break;
        }
    }
    /**
     * Releasing 2 or 8 stops scrolling on profiletext and the other listed screens by clearing
     * scrollDirection. Releasing 4 or 6 clears it on setcountry.
     */
    public void keyReleased(int keyCode){
        switch(keyCode){
            case -4:
            case KEY_NUM6:
                if(state.equals("setcountry")){
                    scrollDirection=0;
                }
                break;
            case -3:
            case KEY_NUM4:
                if(state.equals("setcountry")){
                    scrollDirection=0;
                }
                break;
            case -2:
            case KEY_NUM8:
                if( state=="profiletext" || state.equals("instruction") ||
                state.equals("about") || state == "levelselection"){                    
                    scrollDirection=0;
                }
            break;
            case -1:
            case KEY_NUM2:
                if( state=="profiletext" || state.equals("instruction") ||
                state.equals("about") || state == "levelselection"){
                    scrollDirection=0;
                }
            break;
        }
    }
    /**
     * destroyApp runs first so the midlet can clean up. notifyDestroyed then tells the platform
     * that the midlet has ended; it does not call destroyApp itself.
     */
    void exitGame(){
        midlet.destroyApp(false);
        midlet.notifyDestroyed();
    }  
}
