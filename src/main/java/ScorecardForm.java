/*
 * Collects a nickname, e-mail and phone number for a global scorecard, then hands control back to
 * the game canvas. OK validates the entries and stores them in the game object before moving the
 * canvas to country selection. Cancel sends the canvas back to the race-again screen, and Privacy
 * asks the platform to open a policy page.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

class ScorecardForm extends Form implements CommandListener {
	ClassicRacer_N240_320 game;
	TextField nickField;
	TextField emailField;
	TextField phoneField;
	Command okCommand;
	Command cancelCommand;
	Command privacyCommand;
	Alert alert;
	boolean sent = false;

	ScorecardForm(ClassicRacer_N240_320 game) {
		super("Global Scorecard");

		this.game = game;
		alert = new Alert("Global Scorecard");
		alert.setString("Please enter mandatory fields marked with '*'.");
		alert.setType(AlertType.ERROR);
		alert.setTimeout(1000);

		// The nick is the only required field and is capped at 10 characters.
		nickField = new TextField("* Enter your nick:", "", 10, TextField.ANY);
		emailField = new TextField("Enter your e-mail address:", "", 50,
				TextField.EMAILADDR);
		phoneField = new TextField("Enter your phone number:", "", 50,
				TextField.PHONENUMBER);
		okCommand = new Command("OK", Command.OK, 1);
		cancelCommand = new Command("Cancel", Command.CANCEL, 2);
		privacyCommand = new Command("Privacy", Command.OK, 3);
		append(nickField);
		append(emailField);
		append(phoneField);
		addCommand(okCommand);
		addCommand(cancelCommand);
		addCommand(privacyCommand);
		setCommandListener(this);
	}

	public void commandAction(Command c, Displayable d) {
		if (c == okCommand) {
			if (nickField.getString().equals("")) {
				// An empty nick shows the error alert for 1000 ms, after which the display returns
				// to this form. Nothing is stored in that case.
				game.display.setCurrent(alert, this);
			} else {
				game.nickname = nickField.getString();
				game.email = emailField.getString();
				game.phoneNumber = phoneField.getString();
				// The canvas takes its state as a string, and selection restarts at the first
				// entry.
				game.gameCanvas.state = "setcountry";
				game.gameCanvas.selectedIndex = 0;
				game.display.setCurrent(game.gameCanvas);
			}
		} else if (c == cancelCommand) {
			
			okCommand = null; //Clean up memory
			cancelCommand = null;
			nickField = null;
			emailField = null;
			game.gameCanvas.state = "raceagain";
			game.gameCanvas.selectedIndex = 0;
			// Clearing imagesLoaded and progress puts the canvas back to an unloaded state with
			// progress at zero.
			game.gameCanvas.imagesLoaded = false;
			game.gameCanvas.progress = 0; 
			game.display.setCurrent(game.gameCanvas);
		} else if (c == privacyCommand) {
			// Any failure to open the page is ignored, and the form stays on screen.
			try {
				game
						.platformRequest("http://privacy.example/games/Privacy_Policy.txt");
			} catch (Exception ex) {
			}
		}
	}
}
