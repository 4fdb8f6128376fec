import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;

import org.junit.Test;

// A game over with a top-5 score asks for a name (an empty one is refused), saves it, and the
// Top Scores table shows it with its row blinking; Top Scores is also on the main menu.
public class TopScoreTest {

    @Test
    public void aTopScoreIsNamedSavedAndShown() {
        ClassicRacer_N240_320 game = Phone.start();
        Phone.toMenu();
        Phone.run(() -> {
            ScoreStore.scores[0] = 900;
            ScoreStore.names[0] = "MAX";
            ScoreStore.saveScores(ScoreStore.names, ScoreStore.scores);
        });
        Phone.toRace(1, 0, 0);
        Phone.run(() -> {
            game.raceState.baseScore = 300;
            game.raceState.extraScore = 500;
            game.raceState.bonusPoints = 0;
        });
        Phone.raceEnds();
        assertEquals("gameover", game.gameCanvas.state);
        Phone.until(() -> game.raceState.endFrames > 60, 200);
        Phone.press(53);
        Phone.await(() -> game.topScoreForm != null && game.topScoreForm.isShown());
        assertTrue(game.gameCanvas.scoreSubmitted);

        Phone.command(game.topScoreForm, "OK");
        Phone.await(() -> game.display.getCurrent() instanceof Alert);
        assertEquals("Please enter your name.", ((Alert) game.display.getCurrent()).getString());
        Phone.await(() -> game.topScoreForm.isShown());

        game.topScoreForm.nameField.setString("ACE");
        Phone.command(game.topScoreForm, "OK");
        Phone.await(() -> game.gameCanvas.isShown());
        assertEquals("topscore", game.gameCanvas.state);
        Phone.frames(2);
        assertEquals("MAX", ScoreStore.names[0]);
        assertEquals("ACE", ScoreStore.names[1]);
        assertEquals(800, ScoreStore.scores[1]);
        assertEquals("the new row is the one that blinks", 1, ScoreStore.highlightRank);
        boolean green = false;
        for (int i = 0; i < 3; i++) {
            Phone.frames(1);
            green |= Phone.pixel(80, 132) == 0x00ff00;
            assertEquals("the other rows stay white", 0xffffff, Phone.pixel(80, 114));
        }
        assertTrue("the new row is drawn green", green);

        Phone.press(53);
        assertEquals("wannacompete", game.gameCanvas.state);
        Phone.press(-7);
        Phone.press(56);
        Phone.press(53);
        assertEquals("menu", game.gameCanvas.state);
        for (int i = 0; i < 3; i++) {
            Phone.press(56);
        }
        Phone.run(() -> {
            ScoreStore.names[1] = "";
            ScoreStore.scores[1] = 0;
        });
        Phone.press(53);
        assertEquals("topscore", game.gameCanvas.state);
        Phone.frames(1);
        assertEquals("the table comes from the record store", "ACE", ScoreStore.names[1]);
        assertEquals(800, ScoreStore.scores[1]);
        assertSame(game.gameCanvas, game.display.getCurrent());
    }
}
