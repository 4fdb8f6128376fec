/*
 * Reuses the one race started in @BeforeClass. end() forces the end of a race of the given mode
 * and level with fixed scores, then lets Phone.raceEnds paint up to endFrames 51 and wait for the
 * menu canvas. Each case then checks the state reached, the layout and totalScore. The game and
 * ScoreStore.levelNumber are static and shared by the three tests, so a test that depends on the
 * unlocked level sets it itself.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

// The end of a race: each row of the end-of-race table reaches its screen with its totals;
// level complete leads to the next level, the tournament to its standings and final table.
public class RaceEndTest {

    static ClassicRacer_N240_320 game;
    static RaceCanvas race;

    @BeforeClass
    public static void aRace() {
        game = Phone.start();
        race = game.raceState;
        Phone.toMenu();
        Phone.toRace(0, 0, 0);
    }

    /** Ends a race of the given mode and level: 100 nitro, 500 checkpoint points, 7 s left. */
    static void end(int difficulty, int layout, boolean first, boolean timeUp) {
        // The menu canvas is put in "levelload", the state it has while a race loads, before the
        // race screen is shown again.
        Phone.run(() -> {
            game.gameCanvas.state = "levelload";
            game.display.setCurrent(race);
        });
        Phone.await(() -> race.isShown());
        Phone.run(() -> {
            race.difficulty = difficulty;
            race.layout = layout;
            // The score fields are set after run() and restartLevel(), so these values are the
            // ones the race ends with.
            race.run();
            race.restartLevel();
            race.raceStarted = true;
            race.running = true;
            // totalScore starts from 0, so each assert below reads only this race's sum.
            race.totalScore = 0;
            race.baseScore = 100;
            race.extraScore = 500;
            race.bonusPoints = timeUp ? 0 : 7;
            // canBonus follows timeUp and bonusUsed follows first: together they choose won, lost
            // or timed out.
            race.canBonus = !timeUp;
            race.bonusUsed = first;
            // Starting at 40, the end-of-race frames need only 11 more paints to reach the
            // handover at 51.
            race.endFrames = 40;
        });
        Phone.raceEnds();
    }

    @Test
    public void eachRowOfTheTable() {
        // Level 1 only, so the win at level 1 further down unlocks exactly level 2.
        ScoreStore.levelNumber = 1;
        end(1, 1, false, true);
        assertEquals("time up", "gameover", game.gameCanvas.state);
        // Timed out with no time left: 100 nitro plus 500 checkpoints gives 600.
        assertEquals(600, race.totalScore);

        end(0, 2, true, false);
        assertEquals("single race won", "gameover", game.gameCanvas.state);
        assertEquals(2, race.layout);
        // The lost race further down gives 600 + 700, so the 7 s left add 700, and first place
        // adds a further 600.
        assertEquals(600 + 700 + 600, race.totalScore);

        end(1, 1, true, false);
        assertEquals("level won", "levelchange", game.gameCanvas.state);
        assertEquals(2, race.layout);
        assertEquals(600 + 700 + 600, race.totalScore);
        assertEquals("the next level is unlocked", 2, ScoreStore.levelNumber);

        end(3, 3, true, false);
        assertEquals("last level won", "gameover", game.gameCanvas.state);
        assertEquals(3, race.layout);
        // The last level's win in mode 3 adds 900 instead of 600, and the unlocked level rises
        // from 2 to 3.
        assertEquals(600 + 700 + 900, race.totalScore);
        assertEquals(3, ScoreStore.levelNumber);

        // Back to level 1, so it shows that the tournament's win leaves the unlock alone.
        ScoreStore.levelNumber = 1;
        end(2, 1, true, false);
        assertEquals("tournament race won", "standing", game.gameCanvas.state);
        assertEquals(2, race.layout);
        assertEquals(600 + 700 + 600, race.totalScore);
        assertEquals("the tournament unlocks nothing", 1, ScoreStore.levelNumber);

        end(2, 1, false, false);
        assertEquals("tournament race lost", "standing", game.gameCanvas.state);
        assertEquals(2, race.layout);
        assertEquals(600 + 700, race.totalScore);

        end(1, 1, false, false);
        assertEquals("race lost", "gameover", game.gameCanvas.state);
        assertEquals(1, race.layout);
        assertEquals(600 + 700, race.totalScore);
    }

    @Test
    public void levelCompleteLeadsToTheNextLevel() {
        // Mode 1, level 1, won: the state is "levelchange" and the next race is on layout 2.
        end(1, 1, true, false);
        Phone.press(53);
        assertEquals("the score rows stay a moment", "levelchange", game.gameCanvas.state);
        Phone.until(() -> race.endFrames > 60, 200);
        Phone.press(53);
        assertEquals("levelload", game.gameCanvas.state);
        Phone.until(() -> race.isShown(), 1000);
        assertEquals(2, race.layout);
        Phone.until(() -> race.raceStarted, 1000);
        // After 50 frames the next level must have moved, read from bestTick or curY.
        Phone.frames(50);
        assertTrue("the next level runs", race.bestTick > 0 || race.curY > 0);
    }

    @Test
    public void tournamentStandingsAndFinalTable() {
        // A tournament win on layout 3, the last race, reaches "standing". The points are then
        // overwritten as USER 10, DRIVER 1 30, DRIVER 2 20 and DRIVER 3 0.
        end(2, 3, true, false);
        assertEquals("standing", game.gameCanvas.state);
        Phone.run(() -> {
            race.carStates[0] = 10;
            race.carStates[1] = 30;
            race.carStates[2] = 20;
            race.carStates[3] = 0;
            race.carLabels[0] = "USER";
            race.carLabels[1] = "DRIVER 1";
            race.carLabels[2] = "DRIVER 2";
            race.carLabels[3] = "DRIVER 3";
        });
        Phone.press(53);
        // One frame is painted on the standings screen before the order is read. Sorted by points
        // it is DRIVER 1 (30), DRIVER 2 (20), USER (10).
        Phone.frames(1);
        assertEquals("tournamentstanding", game.gameCanvas.state);
        assertEquals("sorted by points", "DRIVER 1", race.carLabels[0]);
        assertEquals("DRIVER 2", race.carLabels[1]);
        assertEquals("USER", race.carLabels[2]);
        // After layout 3 the next 5 shows the final table, and layout goes back to 1 for a new
        // tournament.
        Phone.press(53);
        assertEquals("after the third race, the final table", "gameovertxt", game.gameCanvas.state);
        assertEquals(1, race.layout);

        // After a win on layout 1, the same two presses lead on to layout 2's description instead
        // of the final table.
        end(2, 1, true, false);
        Phone.press(53);
        Phone.frames(1);
        Phone.press(53);
        assertEquals("before it, the next race", "leveldesc", game.gameCanvas.state);
        assertEquals(2, race.layout);
    }
}
