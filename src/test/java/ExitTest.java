import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;

// Exit from the main menu ends the MIDlet (the pause submenu's exit is in PauseTest).
public class ExitTest {

    @Test
    public void exitFromTheMainMenu() {
        ClassicRacer_N240_320 game = Phone.start();
        Phone.toMenu();
        // Key 2 on the first row wraps to the last row, the exit row; nothing has ended yet.
        Phone.press(50);
        assertSame(game, org.microemu.MIDletBridge.getCurrentMIDlet());
        Phone.press(53);
        assertNotSame(game, org.microemu.MIDletBridge.getCurrentMIDlet());
    }
}
