import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

// After a game, "compete" opens the scorecard form (a nick is required), the country
// picker and the summary; OK sends the score to the server. Cancel and Privacy.
public class ScoreSubmitTest {

    @Test
    public void aScoreIsSubmitted() throws Exception {
        ScoreServer server = new ScoreServer(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.port());
        List<String> requests = new ArrayList<String>();
        org.microemu.app.ui.Message.addListener((level, title, text, error) -> requests.add(text));
        ClassicRacer_N240_320 game = Phone.start();
        RacerCanvas menu = game.gameCanvas;
        Phone.toMenu();
        Phone.run(() -> {
            game.raceState.totalScore = 1250;
            menu.state = "wannacompete";
        });

        Phone.press(-6);
        Phone.await(() -> game.scorecardForm != null && game.scorecardForm.isShown());
        Phone.command(game.scorecardForm, "Privacy");
        Phone.await(() -> requests.toString().contains("Privacy_Policy.txt"));
        Phone.command(game.scorecardForm, "OK");
        Phone.await(() -> game.display.getCurrent() instanceof Alert);
        assertEquals("Please enter mandatory fields marked with '*'.", ((Alert) game.display.getCurrent()).getString());
        Phone.await(() -> game.scorecardForm.isShown());
        game.scorecardForm.nickField.setString("Road Ace");
        game.scorecardForm.emailField.setString("ace@mail.example");
        game.scorecardForm.phoneField.setString("+44 555");
        Phone.command(game.scorecardForm, "OK");
        Phone.await(() -> menu.isShown());
        assertEquals("setcountry", menu.state);

        Phone.press(52);
        assertEquals("4 on the first letter wraps to the last", 25, menu.countryRow);
        Phone.press(54);
        assertEquals("6 on the last letter wraps to the first", 0, menu.countryRow);
        Phone.press(54);
        Phone.press(54);
        Phone.press(50);
        assertEquals("2 on the first country wraps to the last", "other", menu.countries[2][menu.countryCol]);
        Phone.press(56);
        assertEquals("8 on the last country wraps to the first", 0, menu.countryCol);
        Phone.press(56);
        Phone.press(53);
        Phone.await(() -> game.scoreSubmitForm != null && game.scoreSubmitForm.isShown());
        String summary = ((StringItem) game.scoreSubmitForm.get(0)).getText();
        assertTrue(summary, summary.contains("Name: Road Ace") && summary.contains("Country: Canada") && summary.contains("Score : 1250"));

        Phone.command(game.scoreSubmitForm, "OK");
        Phone.await(() -> menu.isShown());
        assertEquals("raceagain", menu.state);
        assertEquals(1, server.entries.size());
        ScoreServer.Entry entry = server.entries.get(0);
        assertEquals("Road_Ace", entry.params.get("name"));
        assertEquals(1250, entry.score);
        assertEquals("ace@mail.example", entry.params.get("email"));
        assertEquals("+44 555", entry.params.get("phonenumber"));
        assertEquals("Canada", entry.params.get("country"));
        assertEquals("ClassicRacer", entry.params.get("game"));

        Phone.run(() -> menu.state = "wannacompete");
        Phone.press(-6);
        Phone.await(() -> game.scorecardForm.isShown());
        Phone.command(game.scorecardForm, "Cancel");
        Phone.await(() -> menu.isShown());
        assertEquals("raceagain", menu.state);
        assertSame(menu, game.display.getCurrent());
    }
}
