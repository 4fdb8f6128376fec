/*
 * Runs one race of mode 0 and tries each submenu row from a fresh -6, reaching a row with 8 from
 * the top: row 0 continues, row 2 goes to the main menu, row 1 restarts, and 2 wraps to the last
 * row, exit. The race's progress is read as bestTick * 1000 + curY, so a change in either field
 * after 30 frames shows that the race moved on.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

// -6 in a race opens the submenu: continue, restart, main menu (whose first row then
// resumes the race) and exit.
public class PauseTest {

    @Test
    public void eachSubmenuRowDoesWhatItSays() {
        ClassicRacer_N240_320 game = Phone.start();
        RacerCanvas menu = game.gameCanvas;
        Phone.toMenu();
        Phone.toRace(0, 0, 0);
        // Twenty frames are painted so the race has run before it is paused.
        Phone.frames(20);

        Phone.press(-6);
        assertEquals("submenu", menu.state);
        assertSame(menu, game.display.getCurrent());
        Phone.press(53);
        assertSame("continue", game.raceState, game.display.getCurrent());

        Phone.press(-6);
        // Two presses of 8 reach row 2, the main menu.
        Phone.press(56);
        Phone.press(56);
        Phone.press(53);
        assertEquals("menu", menu.state);
        assertTrue("the race stays on", game.raceState.running2);
        // With running2 still set, row 0 of the main menu goes back to the race screen instead of
        // opening the mode choice.
        assertEquals(0, menu.selectedIndex);
        Phone.press(53);
        assertSame("the first row resumes the race", game.raceState, game.display.getCurrent());
        int distance = game.raceState.bestTick * 1000 + game.raceState.curY;
        Phone.frames(30);
        assertTrue("and it runs on", game.raceState.bestTick * 1000 + game.raceState.curY != distance);

        Phone.press(-6);
        Phone.press(56);
        Phone.press(53);
        assertEquals("restart goes back to the mode choice", "modeselection", menu.state);
        // A reset race has flag 3 again, the first count of the countdown, as PlayTest shows for a
        // new race.
        assertEquals("with the race reset", 3, game.raceState.flag);
        assertEquals(0, game.raceState.bestTick);
        Phone.toRace(0, 0, 0);
        assertSame(game.raceState, game.display.getCurrent());

        Phone.press(-6);
        // 2 on the submenu's first row wraps to its last row, exit.
        Phone.press(50);
        Phone.press(53);
        assertNotSame("exit ends the MIDlet", game, org.microemu.MIDletBridge.getCurrentMIDlet());
    }
}
