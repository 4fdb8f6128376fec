/*
 * Fetches a top-ten score list over HTTP and shows it in a form, then lets the player return to
 * the game canvas. The constructor starts a worker thread that downloads the body, parses its
 * "~~"-separated fields in showScores and swaps the Cancel command for Back when done.
 * commandAction and the worker share the command and alert fields: cancelling sets them to null,
 * and the worker checks them so it does not update a form the user has left. Both exit paths put
 * the game canvas back in its "raceagain" state with selection and loading progress reset.
 */
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

class HighScoreForm extends Form implements Runnable, CommandListener {
    ClassicRacer_N240_320 game;
    Command cancelCommand;
    Command backCommand;
    Thread worker;
    /**
     * Rows of name and score parsed from the response; eleven rows are allocated, but only the
     * first ten are displayed.
     */
    private String[][] scores;
    private String response;
    private Alert errorAlert;
    HttpConnection connection;

    HighScoreForm(ClassicRacer_N240_320 classicRacer_N240_320) {
        super("Global Scorecard");
        game = classicRacer_N240_320;
        cancelCommand = new Command("Cancel", Command.CANCEL, 2);
        backCommand = new Command("Back", Command.BACK, 2);
        append("Retrieving top 10 scores ... ");
        addCommand(cancelCommand);
        setCommandListener(this);
        errorAlert = new Alert("Connection Error");
        errorAlert.setString("Couldn't retrieve data from the server.");
        errorAlert.setType(AlertType.ERROR);
        errorAlert.setTimeout(1000);
        // The download runs off the event thread, so the form and its Cancel command stay
        // responsive meanwhile.
        worker = new Thread(this);
        worker.start();
    }

    public void commandAction(Command command, Displayable displayable) {
        if (command == cancelCommand || command == backCommand) {
            // Nulling these fields tells a still-running worker that the user has left, so it
            // skips both the results and the error alert.
            cancelCommand = null;
            errorAlert = null;
            backCommand = null;
            game.gameCanvas.state = "raceagain";
            game.gameCanvas.selectedIndex = 0;
            game.gameCanvas.imagesLoaded = false;
            game.gameCanvas.progress = 0;
            game.display.setCurrent(game.gameCanvas);
        }
    }

    public void run() {
        DataInputStream in = null;
        try {
            scores = null;
            scores = new String[11][2];
            response = "";
            connection = (HttpConnection) Connector.open("http://www.scores.example/hof/showscore.asp?game=ClassicRacer&series=240&top=10");
            in = connection.openDataInputStream();
            connection.getType();
            // getLength returns -1 when the server sends no length, which selects the
            // read-until-end loop below.
            int length = (int) connection.getLength();
            if (connection.getResponseCode() != HttpConnection.HTTP_OK)
                throw new IOException("HTTP " + connection.getResponseCode());
            if (length > 0) {
                byte[] data = new byte[length];
                in.readFully(data);
                // Each byte becomes one char directly, with no character set decoding.
                for (int i = 0; i < data.length; i++)
                    response += (char) data[i];
            } else {
                int ch;
                while ((ch = in.read()) != -1) {
                    response += (char) ch;
                }
            }
            // Cancel has already left this form
            if (backCommand == null)
                return;
            showScores();
            in.close();
            in = null;
            removeCommand(cancelCommand);
            addCommand(backCommand);
        } catch (Exception ioexception) {
            // A null alert means the user already cancelled, so the failure is dropped without any
            // display.
            if (errorAlert == null)
                return;
            game.gameCanvas.imagesLoaded = false;
            game.gameCanvas.progress = 0;
            game.gameCanvas.selectedIndex = 0;
            game.gameCanvas.state = "raceagain";
            // The alert shows for its one-second timeout, then this form returns holding only the
            // Back instruction.
            game.display.setCurrent(errorAlert, this);
            for (; size() > 0; delete(size() - 1))
                ;
            ioexception.printStackTrace();
            removeCommand(cancelCommand);
            addCommand(backCommand);
            append("Press \"Back\" to go back to the Main Menu.");
        } finally {
            // Runs on every path, including the early return after cancellation, so the stream and
            // connection are closed even then.
            if (in != null)
                try {
                    in.close();
                } catch (Exception e) {
                }
            if (connection != null)
                try {
                    connection.close();
                } catch (Exception e) {
                }
        }
    }

    private void showScores() {
        try {
            // Removes the "Retrieving" placeholder appended by the constructor.
            delete(0);
            int i = 0, j = 0;
            scores[i][j] = "";
            // Fields are separated by "~~", alternating between name and score
            for (int k = 0; k < response.length(); k++) {
                // A lone '~' as the final character makes charAt(k + 1) throw, and a twelfth entry
                // indexes past the array; both end in the catch below.
                if (response.charAt(k) == '~'
                        && response.charAt(k + 1) == '~') {
                    // A separator after a score starts the next row, and one after a name moves to
                    // the score column, so "Ann~~120~~Bob~~95" yields {"Ann","120"} and
                    // {"Bob","95"}.
                    if (j == 1) {
                        i++;
                        j = 0;
                    } else {
                        j++;
                    }
                    scores[i][j] = "";
                    // Skips the second '~' of the pair.
                    k++;
                } else {
                    scores[i][j] = scores[i][j] + response.charAt(k);
                }
            }

            try {
                for (; size() > 0; delete(size() - 1)) {
                }
            } catch (Exception hse) {
            }
            append("Top 10 scores\n");
            for (int l = 0; l < 10; l++) {
                // Rows the body never reached stay null and are skipped, so a short list shows
                // only the entries present.
                if (scores[l][0] == null || scores[l][0].length() == 0)
                    continue;
                append("" + (l + 1) + ". " + scores[l][0] + " - "
                        + scores[l][1] + "\n");
            }
        } catch (Exception generale) {
            // run still swaps Cancel for Back after this returns, so the Back command named in the
            // instruction is there.
            game.display.setCurrent(errorAlert, this);
            append("Press \"Back\" to go back to the Main Menu.");
        }
    }
}
