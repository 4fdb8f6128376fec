/*
 * Walks the Play screens by hand and then through Phone.toRace. On a fresh start, mode row 1 sets
 * difficulty 1 and only level 1 is open. 2 on the first car row wraps to the last car, which loads
 * carType 3 with its own sprite strip and carSize 66. The race then starts from a countdown at 3.
 * In the tournament, mode 2, a level description replaces the level choice, so toRace's level
 * argument is never used there and the race is on layout 1.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

// Play picks the mode, the level (a locked one refuses 5) and the car, loads, and starts the race.
public class PlayTest {

    @Test
    public void choicesReachTheRace() {
        ClassicRacer_N240_320 game = Phone.start();
        RacerCanvas menu = game.gameCanvas;
        Phone.toMenu();
        Phone.press(53);
        assertEquals("modeselection", menu.state);
        // 8 and 5 choose mode row 1, whose level screen sets difficulty 1.
        Phone.press(56);
        Phone.press(53);
        assertEquals("levelselection", menu.state);
        assertEquals(1, game.raceState.difficulty);
        Phone.press(56);
        Phone.press(53);
        assertEquals("level 2 is locked", "levelselection", menu.state);
        // 2 moves back to row 0, level 1, the one open on a fresh start.
        Phone.press(50);
        Phone.press(53);
        assertEquals("carselection", menu.state);
        // 2 from the first car row wraps to the last, carType 3, one above the row number, as
        // toRace's car 1 giving carType 2 shows.
        Phone.press(50);
        Phone.press(53);
        assertEquals("levelload", menu.state);
        Phone.until(() -> game.display.getCurrent() == game.raceState, 1000);
        assertEquals(1, game.raceState.layout);
        assertEquals(3, game.raceState.carType);
        assertSame("the car's own sprite strip is loaded", game.raceState.bikeSprite0, game.raceState.bikeSprite);
        assertEquals(66, game.raceState.carSize);
        assertEquals("the countdown starts at 3", 3, game.raceState.flag);
        Phone.until(() -> game.raceState.raceStarted, 1000);
        assertEquals(true, game.raceState.running);
    }

    @Test
    public void tournamentGoesFromTheLevelDescriptionToTheCars() {
        ClassicRacer_N240_320 game = Phone.start();
        Phone.toMenu();
        // Mode row 2 goes to "leveldesc", where toRace only presses 5, so level 0 here has no
        // effect, and car row 1 gives carType 2.
        Phone.toRace(2, 0, 1);
        assertEquals(2, game.raceState.difficulty);
        assertEquals(1, game.raceState.layout);
        assertEquals(2, game.raceState.carType);
    }
}
