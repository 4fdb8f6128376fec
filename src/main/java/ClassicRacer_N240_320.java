/*
 * MIDlet entry point that creates the shared game objects and starts the game when it is first
 * activated. The canvas, repaint thread, race state and three opponent cars are built as field
 * initialisers and the four turn-arrow renderers in the constructor, each given this MIDlet so it
 * can reach the display and the other objects.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class ClassicRacer_N240_320 extends MIDlet {

	boolean started;
	Display display = Display.getDisplay(this);
	RacerCanvas gameCanvas = new RacerCanvas(this);
	RepaintThread repaintThread = new RepaintThread(this);
	RaceCanvas raceState = new RaceCanvas(this);

	ScorecardForm scorecardForm;
	HighScoreForm highScoreForm;
	ScoreSubmitForm scoreSubmitForm;
	TopScoreForm topScoreForm;
	ArrowTurnRenderer turnArrowSmall;
	ArrowTurnRenderer turnArrowMedium;
	ArrowTurnRenderer turnArrowLarge;
	ArrowTurnRenderer turnArrowFull;
	CarSprite opponentA = new CarSprite(this, 1, 10, -2);
	CarSprite opponentB = new CarSprite(this, 2, -20, 2);
	CarSprite opponentC = new CarSprite(this, 3, 30, 4);
	Image logoImage;
	String nickname;
	String email;
	String country;
	String phoneNumber;

	public ClassicRacer_N240_320() {
		turnArrowSmall = new ArrowTurnRenderer(this);
		turnArrowMedium = new ArrowTurnRenderer(this);
		turnArrowLarge = new ArrowTurnRenderer(this);
		turnArrowFull = new ArrowTurnRenderer(this);
	}

	public void startApp() {
		// startApp runs again after each pause, so this flag limits the logo load, thread start
		// and level load to the first call.
		if (!started) {
			try {
				logoImage = Image.createImage("/logo.png");
			} catch (Exception ex) {
			}
			repaintThread.start();
			display.setCurrent(gameCanvas);
			ScoreStore.loadLevel();
			started = true;
		}
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
	}
}
