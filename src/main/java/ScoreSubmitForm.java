/*
 * Lets the player send the race score to a remote high-score service and then return to the game
 * canvas. OK starts a thread that runs run(), Cancel clears references and goes back to the canvas
 * in its "raceagain" state, and Privacy asks the platform to open a policy document. run builds a
 * GET URL from game.scorecardForm values, percent-encoded by encodeParam, opens it with
 * HttpConnection and returns to the canvas on HTTP 200. On any failure it shows "Connection
 * Failed" here. A null cancelCommand marks that Cancel has already run.
 */
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

class ScoreSubmitForm extends Form implements Runnable, CommandListener {
	
    ClassicRacer_N240_320 game;
    TextField nameField;
    TextField emailField;
    TextField phoneField;
    Command okCommand;
    Command cancelCommand;
    Command privacyCommand;
    Thread thread;
    HttpConnection connection;
    Alert alert;
    
    ScoreSubmitForm(ClassicRacer_N240_320 game) {
    	super("Submit Points");
    	this.game = game;
    	this.alert = new Alert("Submit Points");
    	this.alert.setString("Please enter mandatory fields marked with '*'.");
    	this.alert.setType(AlertType.ERROR);
	    this.alert.setTimeout(1000);
	    
	    this.okCommand = new Command("OK", Command.OK, 1);
	    this.cancelCommand = new Command("Cancel", Command.CANCEL, 2);
	    // Privacy shares the OK type, so commandAction tells the two apart by object identity.
	    this.privacyCommand = new Command("Privacy", Command.OK, 3);
	    this.addCommand(this.okCommand);
	    this.addCommand(this.cancelCommand);
	    this.addCommand(this.privacyCommand);
	    
	    this.setCommandListener(this);
    }
    
    public void commandAction(Command cmd, Displayable d) {
		/**
		 * submit score.
		 */
	if (cmd != this.okCommand) {
		    if (cmd == this.cancelCommand) {
		      //Cancel the Submit Score Form
			  this.okCommand = null;
			  this.cancelCommand = null;
			  this.nameField = null;
		      this.emailField = null;
		      this.phoneField = null;
		      this.game.gameCanvas.state = "raceagain";
		      this.game.gameCanvas.selectedIndex = 0;
		      this.game.gameCanvas.imagesLoaded = false;
		      this.game.gameCanvas.progress = 0;
		      this.game.display.setCurrent(this.game.gameCanvas);
		    }
		    else if(cmd == privacyCommand)
		    {
			    try {
					game.platformRequest("http://publisher.example/games/Privacy_Policy.txt");
				} catch (Exception e) {
				
			}
		    }
	} else {
		    // The network request runs on its own thread. OK is removed straight away, so a second
		    // press cannot start another submission.
		    this.thread = new Thread(this);
		    this.thread.start();
		    this.removeCommand(this.okCommand);
		}
    }
  
    /**
     * Percent-encodes the UTF-8 bytes of s and keeps letters, digits and - _ . ~ as they are; "a
     * b" becomes "a%20b" and "é" (bytes C3 A9) becomes "%C3%A9". null gives the empty string, and
     * the platform default encoding is used if UTF-8 is unsupported.
     */
    private static String encodeParam(String s) {
    	if (s == null) {
    		return "";
    	}
    	byte[] bytes;
    	try {
    		bytes = s.getBytes("UTF-8");
    	} catch (java.io.UnsupportedEncodingException e) {
    		bytes = s.getBytes();
    	}
    	String hex = "0123456789ABCDEF";
    	StringBuffer sb = new StringBuffer();
    	for (int i = 0; i < bytes.length; i++) {
    		// Masking turns the signed byte into 0..255, so the two hex digits come from its high
    		// and low nibbles.
    		int c = bytes[i] & 0xff;
    		if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9')
    				|| c == '-' || c == '_' || c == '.' || c == '~') {
    			sb.append((char) c);
    		} else {
    			sb.append('%');
    			sb.append(hex.charAt(c >> 4));
    			sb.append(hex.charAt(c & 0x0f));
    		}
    	}
    	return sb.toString();
    }

    public void showSummary() {
    	this.append("Name: " + game.nickname + "\nEmail: " + game.email +  "\nPhone Number: " + game.phoneNumber + "\nCountry: " + game.country + "\n" + "Score : " + game.raceState.totalScore);
    }
    
    public void run() {
    	   try {
             while (this.size() > 0) {
                this.delete(this.size() - 1);
             }
             
             this.append("\nsubmitting your score...");

             // This text uses game fields, but the URL below reads nick, email and phone from
             // game.scorecardForm, and it adds score and series unencoded.
             this.append("\nNick " + game.nickname + "\nScore " + game.raceState.totalScore + "\ne-mail Address " + game.email + "\nPhone Number" + game.phoneNumber + "\nCountry " + game.country);
             //Blanks in the name are replaced by '_' in the connection url
             String url = "http://www.publisher.example/hof/submitscore.asp?game=ClassicRacer&name=" + encodeParam(game.scorecardForm.nickField.getString().replace(' ', '_')) + "&score=" + game.raceState.totalScore + "&series=240" + "&email=" + encodeParam(game.scorecardForm.emailField.getString()) + "&phonenumber=" +    encodeParam(game.scorecardForm.phoneField.getString()) + "&country=" + encodeParam(game.country);
             System.out.println("url=" + url);
             this.connection = (HttpConnection)Connector.open(url);
             // Asking for the length moves the connection into its connected state, which sends
             // the request.
             this.connection.getLength();
             // Any status other than 200 becomes an IOException, so the catch block shows the
             // failure.
             if (this.connection.getResponseCode() != HttpConnection.HTTP_OK) {
                throw new java.io.IOException("HTTP " + this.connection.getResponseCode());
             }
             //Cancel has already left this form
             if (this.cancelCommand == null) {
                return;
             }

            while (this.size() > 0) {
		       this.delete(this.size()-1);
		      }
             
             this.removeCommand(this.okCommand);
             this.okCommand = null;
             this.cancelCommand = null;
             this.nameField = null;
             this.emailField = null;
             System.gc();
             this.game.gameCanvas.imagesLoaded = false;
             this.game.gameCanvas.progress = 0;
             this.game.gameCanvas.state = "raceagain";
             //displaying the RaceAgain Screen 
             this.game.display.setCurrent(this.game.gameCanvas);
            
          } catch (Exception ex) {
                // Every error ends here: the form is emptied and shows one failure line, and since
                // OK was removed, only Cancel and Privacy remain.
                ex.printStackTrace();
    			 while (this.size() >= 1) {
				       this.delete(this.size()-1);
				      }

                this.append("Connection Failed\n");
          } finally {
             // Runs on every path, including the early return after Cancel.
             if(this.connection != null) {
                try {
                   this.connection.close();
                } catch (Exception closeError) {
                   ;
                }
             }
          }

    }
}
