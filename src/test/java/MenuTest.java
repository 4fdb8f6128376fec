/*
 * Checks that selectedIndex wraps at both ends of the menu, that the instructions' scrollOffset
 * drops as frames are painted, and that each of rows 0 to 5 opens its state and returns to "menu".
 * Row 2 is skipped, and row 6 is exit, which ExitTest covers.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

// The main menu's seven rows, moving and wrapping with 2/8; each row opens its screen.
public class MenuTest {

    @Test
    public void rowsWrapAndOpenTheirScreens() {
        ClassicRacer_N240_320 game = Phone.start();
        RacerCanvas menu = game.gameCanvas;
        Phone.toMenu();
        Phone.press(50);
        assertEquals("2 on the first row wraps to the last", 6, menu.selectedIndex);
        Phone.press(56);
        assertEquals("8 on the last row wraps to the first", 0, menu.selectedIndex);

        // 8 from row 0 selects row 1, the instructions.
        Phone.press(56);
        Phone.press(53);
        assertEquals("instruction", menu.state);
        int start = menu.scrollOffset;
        Phone.frames(10);
        assertTrue("the instructions scroll by themselves", menu.scrollOffset < start);
        Phone.press(-7);
        assertEquals("menu", menu.state);

        String[] screens = {"modeselection", "instruction", null, "topscore", "HOF", "about"};
        for (int row = 0; row < screens.length; row++) {
            if (screens[row] == null) {
                continue;
            }
            // The index is reset on the event thread, so each row is reached by exactly `row`
            // presses of 8 from row 0.
            Phone.run(() -> menu.selectedIndex = 0);
            for (int i = 0; i < row; i++) {
                Phone.press(56);
            }
            Phone.press(53);
            assertEquals(screens[row], menu.state);
            Phone.frames(2);
            // The mode choice (row 0) and HOF (row 4) are left with -7, the other screens with 5.
            Phone.press(row == 0 || row == 4 ? -7 : 53);
            assertEquals("back from " + screens[row], "menu", menu.state);
        }
    }
}
