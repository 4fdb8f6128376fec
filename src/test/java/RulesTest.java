/*
 * Starts one race of mode 0 for the class and opens the submenu with -6, so the race screen and
 * opponents exist while the tests set their fields. Tests that change game state do so inside
 * Phone.run on the event thread. Pure calls, such as sortScores, encodeParam and the box tests,
 * run on the test thread, and private members are reached by reflection.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.BeforeClass;
import org.junit.Test;

// The rules the game rests on: the score table's order and highlight, the record store round trips,
// the submitted parameters' encoding, the Hall of Fame's "~~" parsing, the race's collision tests
// and the player's place.
public class RulesTest {

    static ClassicRacer_N240_320 game;
    static RaceCanvas race;

    @BeforeClass
    public static void aRace() {
        game = Phone.start();
        race = game.raceState;
        Phone.toMenu();
        Phone.toRace(0, 0, 0);
        Phone.press(-6);
    }

    @Test
    public void theNewScoreIsSortedInAndHighlighted() {
        String[] names = {"A", "B", "C", "D", "E", "NEW"};
        int[] scores = {100, 80, 60, 40, 20, 70};
        // The sixth entry is the new score. 70 sorts in between 80 and 60 at index 2, 60 moves
        // down to 3 and 20 stays last at 5, all in place.
        ScoreStore.sortScores(names, scores);
        assertEquals("NEW", names[2]);
        assertEquals(2, ScoreStore.highlightRank);
        assertEquals(60, scores[3]);
        assertEquals(20, scores[5]);

        String[] tie = {"A", "B", "C", "D", "E", "NEW"};
        // The tie array keeps the order the previous call left, but only highlightRank is checked.
        // The new 80 lands at index 2, below the 80 at index 1.
        ScoreStore.sortScores(tie, new int[] {100, 80, 60, 40, 20, 80});
        assertEquals("an equal score ranks below the one already there", 2, ScoreStore.highlightRank);
        ScoreStore.sortScores(tie, new int[] {100, 80, 60, 40, 20, 300});
        assertEquals(0, ScoreStore.highlightRank);
        ScoreStore.sortScores(tie, new int[] {100, 80, 60, 40, 20, 10});
        // A score of 10 sorts to index 5, past the rows the table shows, so highlightRank 5 marks
        // no row.
        assertEquals("too low for the table: no row is highlighted", 5, ScoreStore.highlightRank);
    }

    @Test
    public void theRecordStoreKeepsScoresAndLevel() {
        Phone.run(() -> {
            String[] names = {"A", "B", "C", "D", "E", "F"};
            // Saved as 5, 50, 500, the scores load sorted: C with 500 first and A with 5 third.
            ScoreStore.saveScores(names, new int[] {5, 50, 500, 0, 0, 0});
            String[] loadedNames = new String[6];
            int[] loaded = new int[6];
            ScoreStore.loadScores(loadedNames, loaded);
            assertEquals("saved sorted", "C", loadedNames[0]);
            assertEquals(500, loaded[0]);
            assertEquals("A", loadedNames[2]);
            ScoreStore.levelNumber = 3;
            ScoreStore.saveLevel();
            // The static is overwritten before loadLevel, so the 3 read back can only come from
            // the store.
            ScoreStore.levelNumber = 1;
            ScoreStore.loadLevel();
            assertEquals(3, ScoreStore.levelNumber);
        });
    }

    @Test
    public void submittedParametersAreUrlEncoded() throws Exception {
        // encodeParam is private and static, so it is called through reflection with no target.
        Method encode = ScoreSubmitForm.class.getDeclaredMethod("encodeParam", String.class);
        encode.setAccessible(true);
        assertEquals("Road_Ace-1.x~", encode.invoke(null, "Road_Ace-1.x~"));
        assertEquals("ace%40mail.example", encode.invoke(null, "ace@mail.example"));
        // A space becomes %20, not +, and +, & and = are escaped.
        assertEquals("%2B44%20555%26x%3D1", encode.invoke(null, "+44 555&x=1"));
        // Non-ASCII is encoded as its UTF-8 bytes: ë gives %C3%AB.
        assertEquals("Zo%C3%AB", encode.invoke(null, "Zo\u00eb"));
        assertEquals("", encode.invoke(null, (Object) null));
    }

    @Test
    public void hallOfFameSplitsNamesAndScoresOnDoubleTildes() throws Exception {
        // Eleven name and score pairs: "a~b" keeps its single tilde, and p3 to p11 score 97 down
        // to 89.
        StringBuilder response = new StringBuilder("a~b~~900~~zed~~800");
        for (int i = 3; i <= 11; i++) {
            response.append("~~p").append(i).append("~~").append(100 - i);
        }
        ScoreServer server = new ScoreServer(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.port());
        HighScoreForm form = new HighScoreForm(game);
        // The form's worker fetches from a real ScoreServer and must have terminated before the
        // private fields are replaced, so nothing it does comes after the replacement.
        Phone.await(() -> form.worker.getState() == Thread.State.TERMINATED);
        server.stop();
        Field field = HighScoreForm.class.getDeclaredField("response");
        field.setAccessible(true);
        field.set(form, response.toString());
        Field table = HighScoreForm.class.getDeclaredField("scores");
        table.setAccessible(true);
        // The table gets eleven rows, one for each pair, so dropping the eleventh is done by
        // showScores itself.
        table.set(form, new String[11][2]);
        // The item appended here is not in the text checked, which starts with the heading.
        form.append("Retrieving");
        Method show = HighScoreForm.class.getDeclaredMethod("showScores");
        show.setAccessible(true);
        show.invoke(form);
        String text = HallOfFameTest.text(form);
        assertTrue(text, text.startsWith("Top 10 scores\n1. a~b - 900\n2. zed - 800\n3. p3 - 97\n"));
        // The list ends at row 10, p10 with 90, so the p11 pair with 89 is not shown.
        assertTrue("ten rows at most", text.endsWith("10. p10 - 90\n"));
    }

    @Test
    public void collisionBoxes() {
        // Phone.screen is passed only as the Graphics these methods take. The cases test the
        // edges: equal edges count as within, and a box reaching past the far end does not.
        assertTrue("inside", race.isWithin(Phone.screen, 0, 10, 100, 20));
        assertTrue("edges count", race.isWithin(Phone.screen, 10, 10, 20, 20));
        assertFalse("partly out", race.isWithin(Phone.screen, 0, 90, 100, 20));
        assertTrue("right edge reaches in", race.overlaps(Phone.screen, 0, 0, 15, 0, 20, 20, 20, 20));
        assertTrue("centre reaches in", race.overlaps(Phone.screen, 0, 0, 5, 0, 40, 20, 10, 20));
        assertFalse("side by side", race.overlaps(Phone.screen, 0, 0, 30, 0, 20, 20, 20, 20));
        assertFalse("one above the other", race.overlaps(Phone.screen, 0, 0, 10, 40, 20, 20, 20, 20));
    }

    @Test
    public void anOpponentBesideTheCarHitsItOnThatSide() {
        CarSprite car = game.opponentA;
        Phone.run(() -> {
            // The opponent is set on the event thread beside the car, about 10 px to the right of
            // the screen centre after shiftX, and checkSideHits must flag a left hit.
            race.currentIndex = 1;
            car.steer = 1;
            car.lateralPos = 0;
            car.steerShift = 0;
            car.handleKey(Phone.screen, 42);
            car.startPos = race.screenWidth / 2 + 10 - 30 - race.shiftX;
            car.checkSideHits(Phone.screen);
        });
        assertTrue(car.hitLeft);
        assertEquals(race.screenWidth / 2 + race.carSize / 2 - 5, race.centerX);
        // The left hit moves centerX to half the screen plus half the car less 5, raises
        // currentIndex from 1 to 2 and sets steerShift to 15.
        assertEquals(2, race.currentIndex);
        assertEquals(15, car.steerShift);
        Phone.run(() -> {
            // The mirrored spot, 10 px to the left of the centre, also subtracts the 15 of
            // steerShift left by the first hit, along with the opponent's clipWidth.
            car.startPos = race.screenWidth / 2 - 10 - car.clipWidth - 30 - race.shiftX - car.steerShift;
            car.checkSideHits(Phone.screen);
        });
        assertTrue(car.hitRight);
        assertEquals(race.screenWidth / 2 - race.carSize / 2 + 5, race.centerX);
        Phone.run(() -> {
            // At startPos 200 the opponent is far from the car, and both hit flags clear.
            car.startPos = 200;
            car.checkSideHits(Phone.screen);
        });
        assertFalse("far to the side, no hit", car.hitLeft || car.hitRight);
    }

    @Test
    public void thePlaceCountsTheOpponentsAhead() {
        Phone.run(() -> {
            // Only opponent C, with steer 5, is above 0, so countRacers gives 1 + 1 = 2. A steer
            // of 0, level with the car, does not count, nor does -2.
            game.opponentA.steer = 0;
            game.opponentB.steer = -2;
            game.opponentC.steer = 5;
        });
        assertEquals("level with the car is not ahead", 2, race.countRacers());
        // With A at steer 1, two are ahead and the place is 3.
        Phone.run(() -> game.opponentA.steer = 1);
        assertEquals(3, race.countRacers());
    }
}
