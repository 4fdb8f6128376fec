import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.media.Player;

import org.junit.Test;

// The sound row toggles the sound and its icons; the music plays on the title and
// level-complete screens, and through the sound thread, only while the sound is on.
public class SoundTest {

    @Test
    public void musicPlaysOnlyWhileSoundIsOn() {
        ClassicRacer_N240_320 game = Phone.start();
        RacerCanvas menu = game.gameCanvas;
        AtomicInteger starts = new AtomicInteger();
        menu.music = (Player) Proxy.newProxyInstance(Player.class.getClassLoader(), new Class<?>[] {Player.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("start")) {
                        starts.incrementAndGet();
                    }
                    return method.getReturnType() == int.class || method.getReturnType() == long.class ? 0 : null;
                });
        Phone.until(() -> menu.state.equals("intro"), 400);
        Phone.frames(3);
        assertTrue("the title screen plays the music", starts.get() >= 3);

        Phone.press(53);
        Phone.press(53);
        Phone.press(56);
        Phone.press(56);
        Phone.press(53);
        assertFalse(game.raceState.soundEnabled);
        assertSame(menu.soundOffImages[1], menu.menuButtonSel[2]);
        assertSame(menu.soundOffImages[0], menu.menuButtonUnsel[2]);
        starts.set(0);
        Phone.await(() -> menu.loader.pending == 0);
        assertTrue(menu.loader.offerCommand(3));
        Phone.await(() -> menu.loader.pending == 0);
        Phone.run(() -> menu.state = "levelchange");
        Phone.frames(3);
        assertEquals("the sound is off: no music anywhere", 0, starts.get());

        Phone.run(() -> menu.state = "menu");
        Phone.press(53);
        assertTrue(game.raceState.soundEnabled);
        assertSame(menu.soundOnImages[1], menu.menuButtonSel[2]);
        assertSame(menu.soundOnImages[0], menu.menuButtonUnsel[2]);
        Phone.run(() -> menu.state = "levelchange");
        Phone.frames(3);
        assertTrue("the level-complete screen plays the music", starts.get() >= 3);
        Phone.run(() -> {
            menu.state = "menu";
            starts.set(0);
        });
        assertTrue(menu.loader.offerCommand(3));
        Phone.await(() -> starts.get() == 1);
        Phone.await(() -> menu.loader.pending == 0);
        assertTrue("the sound thread takes the next command", menu.loader.offerCommand(3));
        Phone.await(() -> starts.get() == 2);
    }
}
