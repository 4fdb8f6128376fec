import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

// Logo with a loading bar, then the title, the scrolling story, the main menu.
public class StartupTest {

    @Test
    public void loadingIntroStoryMenu() {
        ClassicRacer_N240_320 game = Phone.start();
        assertEquals("loading", game.gameCanvas.state);
        int frames = Phone.until(() -> game.gameCanvas.state.equals("intro"), 400);
        assertTrue("the bar runs over the logo's width first", frames >= 120 / 5 - 2 || game.gameCanvas.frameCount >= 120 / 5);
        Phone.press(53);
        assertEquals("profiletext", game.gameCanvas.state);
        // 8 scrolls the story up while held, 2 scrolls it back
        Phone.run(() -> game.gameCanvas.keyPressed(56));
        Phone.frames(4);
        Phone.run(() -> game.gameCanvas.keyReleased(56));
        int scrolled = game.gameCanvas.scrollOffset;
        assertTrue(scrolled < 0);
        Phone.run(() -> game.gameCanvas.keyPressed(50));
        Phone.frames(2);
        Phone.run(() -> game.gameCanvas.keyReleased(50));
        assertTrue(game.gameCanvas.scrollOffset > scrolled);
        Phone.press(53);
        assertEquals("menu", game.gameCanvas.state);
        assertEquals(0, game.gameCanvas.selectedIndex);
    }
}
