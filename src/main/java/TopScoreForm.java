/*
 * Asks for a name after a top score, writes it with the race total into the last table slot,
 * saves, and returns to the game canvas. OK with an empty name shows an error alert for one second
 * before coming back here; Cancel returns to the canvas without saving, and Privacy asks the
 * platform to open the policy page.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

class TopScoreForm extends Form implements CommandListener {
	ClassicRacer_N240_320 game;
	TextField nameField;
	Command okCommand;
	Command cancelCommand;
	Command privacyCommand;
	Alert alert;
	static boolean submitted = false;

	TopScoreForm(ClassicRacer_N240_320 game) {
		super("Top Score");
		this.game = game;
		alert = new Alert("Top Score");
		alert.setString("Please enter your name.");
		alert.setType(AlertType.ERROR);
		alert.setTimeout(1000);
		nameField = new TextField("Enter your name", "", 8, TextField.ANY);
		okCommand = new Command("OK", Command.OK, 1);
		cancelCommand = new Command("Cancel", Command.CANCEL, 1);
		privacyCommand = new Command("Privacy", Command.OK, 3);
		append(nameField);
		addCommand(okCommand);
		addCommand(cancelCommand);
		addCommand(privacyCommand);
		setCommandListener(this);
	}

	public void commandAction(Command c, Displayable d) {
		if (c == okCommand) {
			if (nameField.getString().equals("")) {
				game.display.setCurrent(alert, this);
			} else {
				// Slot 5 holds the lowest entry after the last sort, so the new score overwrites
				// it and saveScores sorts it into place, setting highlightRank to its rank.
				ScoreStore.scores[5] = game.raceState.totalScore;
				ScoreStore.names[5] = nameField.getString();
				submitted = true;
				ScoreStore.saveScores(ScoreStore.names, ScoreStore.scores);
				nameField = null; //Clean up memory
				okCommand = null;
				game.display.setCurrent(game.gameCanvas);
				game.gameCanvas.state = "topscore";
				game.gameCanvas.selectedIndex = 0;
			}
		} else if (c == cancelCommand) {
			okCommand = null; //Clean up memory
			cancelCommand = null;
			nameField = null;
			game.gameCanvas.state = "wannacompete";
			game.gameCanvas.selectedIndex = 0;
			game.display.setCurrent(game.gameCanvas);
		} else if (c == privacyCommand) {
			try {
				game
						.platformRequest("http://privacy.example/games/Privacy_Policy.txt");
			} catch (Exception ex) {
			}
		}
	}
}
