/*
 * Starts the MIDlet with MicroEmulator's file record store under a temporary user.home, wins level
 * 1 of mode 1, leaves through the race submenu's exit row, then starts the MIDlet again on the
 * same store. The second start must read level 2 back as unlocked: mode 1 accepts level row 1,
 * which opens the car choice, but still refuses row 2.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// Winning a level in modes 1 and 3 unlocks the next one, and the record store keeps it
// for the next start of the MIDlet.
public class LevelProgressTest {

    @Rule
    public TemporaryFolder home = new TemporaryFolder();

    @Test
    public void aWonLevelStaysUnlockedAfterARestart() {
        // Setting user.home before the first start places the file store in the rule's folder, so
        // both starts read and write the same store and no earlier run's level leaks in.
        System.setProperty("user.home", home.getRoot().getPath());
        ClassicRacer_N240_320 game = Phone.start("--rms", "file");
        Phone.toMenu();
        Phone.toRace(1, 0, 0);
        // These two flags are what RaceEndTest's end() sets for a race won in first place with
        // time left, so the race ends on "levelchange" rather than "gameover".
        Phone.run(() -> {
            game.raceState.canBonus = true;
            game.raceState.bonusUsed = true;
        });
        Phone.raceEnds();
        assertEquals("levelchange", game.gameCanvas.state);
        assertEquals(2, ScoreStore.levelNumber);
        // A 5 pressed before endFrames passes 60 leaves the score rows on screen, as RaceEndTest
        // checks, so the test paints frames until then.
        Phone.until(() -> game.raceState.endFrames > 60, 200);
        Phone.press(53);
        Phone.until(() -> game.raceState.isShown(), 1000);
        // -6 opens the submenu, 2 wraps from its first row to the last, exit, and 5 ends the
        // MIDlet.
        Phone.press(-6);
        Phone.press(50);
        Phone.press(53);
        assertNotSame(game, org.microemu.MIDletBridge.getCurrentMIDlet());

        // The static would otherwise still hold 2 from the first start, so the 2 asserted below
        // can only come from the store.
        ScoreStore.levelNumber = 1;
        ClassicRacer_N240_320 again = Phone.start("--rms", "file");
        assertNotSame(game, again);
        assertEquals("loaded from the record store", 2, ScoreStore.levelNumber);
        Phone.toMenu();
        // 5 opens the mode choice, 8 and 5 pick mode 1, 8 and 5 try level row 1, which opens the
        // car choice only if level 2 is unlocked.
        Phone.press(53);
        Phone.press(56);
        Phone.press(53);
        Phone.press(56);
        Phone.press(53);
        assertEquals("level 2 can be chosen", "carselection", again.gameCanvas.state);
        assertEquals(2, again.raceState.layout);
        // -7 backs out, and the same path, with 8 pressed twice on the level screen, tries row 2,
        // level 3, which 5 refuses.
        Phone.press(-7);
        Phone.press(53);
        Phone.press(56);
        Phone.press(53);
        Phone.press(56);
        Phone.press(56);
        Phone.press(53);
        assertEquals("level 3 is still locked", "levelselection", again.gameCanvas.state);
    }
}
