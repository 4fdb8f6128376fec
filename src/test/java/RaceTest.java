/*
 * Unlocks all three levels and races each in mode 0, on the car of the same row. For each race it
 * checks steering through shiftX. It then paints up to 3000 frames, stopping at two checkpoints,
 * and notes scenery spawns, the road item, placed opponents and bends. On level 0 it also passes
 * opponents with nitro. Each race is left through the submenu's restart, back on the mode screen
 * where toRace goes on, and a last race in mode 1 checks the clock.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

// A race of each level: countdown, steering, opponents placed and passed, the level's
// scenery spawning and respawning, the road item, the road bending on curves, checkpoints
// adding time and bonus; and the time counting down in the timed mode.
public class RaceTest {

    @Test
    public void aRaceOfEachLevel() {
        ClassicRacer_N240_320 game = Phone.start();
        RaceCanvas race = game.raceState;
        Phone.toMenu();
        // This is set after the menu is reached and before the level screen, so 5 accepts level
        // rows 1 and 2.
        ScoreStore.levelNumber = 3;
        for (int level = 0; level < 3; level++) {
            Phone.toRace(0, level, level);
            assertEquals(level + 1, race.layout);
            // The countdown that began at 3 ends at -1.
            assertEquals("3-2-1-go counted down", -1, race.flag);

            int shift = race.shiftX;
            Phone.run(() -> race.keyPressed(52));
            Phone.frames(10);
            Phone.run(() -> race.keyReleased(52));
            assertTrue("4 steers left", race.shiftX > shift);
            shift = race.shiftX;
            Phone.run(() -> race.keyPressed(54));
            Phone.frames(10);
            Phone.run(() -> race.keyReleased(54));
            assertTrue("6 steers right", race.shiftX < shift);

            int spawns = 0;
            boolean shown = false, item = false, placed = false, bent = false;
            // Two checkpoints of 500 each bring extraScore to 1000, which ends the loop early;
            // 3000 frames is only the cap.
            for (int i = 0; i < 3000 && race.extraScore < 1000; i++) {
                Phone.frames(1);
                // Each layout shows its scenery through its own flag: carAActive on layout 1,
                // chaseA or chaseB on layout 2, itemActive[0] on layout 3.
                boolean scenery = race.layout == 1 ? race.carAActive : race.layout == 2 ? race.chaseA || race.chaseB : race.itemActive[0];
                // Only an off-to-on change is counted, so a run of frames off, on, on, off, on
                // counts 2 spawns.
                if (scenery && !shown) {
                    spawns++;
                }
                shown = scenery;
                item |= race.roadItemShown;
                placed |= game.opponentA.clipWidth > 0 || game.opponentB.clipWidth > 0 || game.opponentC.clipWidth > 0;
                // A bend needs cameraMode non-zero, cameraX positive and extraOffsetX non-zero in
                // the same frame.
                bent |= race.cameraMode != 0 && race.cameraX > 0 && race.extraOffsetX != 0;
            }
            assertTrue("scenery spawns and respawns: " + spawns, spawns >= 2);
            assertTrue("the road item appears", item);
            assertTrue("opponents are placed on the road", placed);
            assertTrue("the road bends on curves", bent);
            assertEquals("two checkpoints passed", 1000, race.extraScore);
            assertTrue("checkpoints add time", race.bonusPoints > 30);

            if (level == 0) {
                Phone.run(() -> {
                    // three opponents just ahead at the left edge of the road, out of the car's lane,
                    // and no item on the road, nor one to come (an obstacle hit would slow the boost)
                    for (CarSprite car : new CarSprite[] {game.opponentA, game.opponentB, game.opponentC}) {
                        car.startPos = -200;
                        car.steerShift = 0;
                    }
                    // As RulesTest's place count shows, an opponent with steer above 0 is ahead,
                    // so 4, 6 and 8 put all three ahead and the place is 1 + 3 = 4.
                    game.opponentA.steer = 4;
                    game.opponentB.steer = 6;
                    game.opponentC.steer = 8;
                    race.roadItemType = 0;
                    race.roadItemShown = false;
                    race.bannerTimer = 0;
                    race.lastCount = 1;
                });
                Phone.frames(1);
                assertEquals("three opponents ahead", 4, race.racePosition);
                Phone.run(() -> {
                    // With boostDrain at 0, holding 5 keeps the nitro on for the whole 100 frames.
                    race.dashVisible = true;
                    race.boostDrain = 0;
                    race.keyPressed(53);
                });
                // best keeps the lowest place seen, so any frame below 4 means an opponent was
                // passed.
                int best = 4;
                for (int i = 0; i < 100; i++) {
                    Phone.frames(1);
                    best = Math.min(best, race.racePosition);
                }
                Phone.run(() -> race.keyReleased(53));
                assertTrue("the nitro boost passes opponents", best < 4);
            }
            // -6, 8, 5 chooses the submenu's restart, leaving the mode screen, where the next
            // toRace goes on without pressing 5 first.
            Phone.press(-6);
            Phone.press(56);
            Phone.press(53);
            assertEquals("modeselection", game.gameCanvas.state);
        }

        // Mode 1, level 1, car 0: the timed mode, whose bonusPoints must fall over 40 frames.
        Phone.toRace(1, 0, 0);
        int time = race.bonusPoints;
        Phone.frames(40);
        assertTrue("the timed mode counts the time down", race.bonusPoints < time);
    }
}
