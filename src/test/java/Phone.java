import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * The game started in MicroEmulator's headless phone, as the phone starts it. Keys and painted
 * frames run on the phone's event thread, in turn with the frames the game's own repaint thread asks for.
 */
class Phone {

    static ClassicRacer_N240_320 game;
    static Image shot;
    static Graphics screen;

    static ClassicRacer_N240_320 start(String... options) {
        java.util.List<String> args = new java.util.ArrayList<String>(java.util.Arrays.asList(options));
        // The system class loader makes the game share the test's classes, so statics such as
        // ScoreStore.levelNumber set by a test are the ones the game reads.
        args.add("--usesystemclassloader");
        args.add("ClassicRacer_N240_320");
        Headless.main(args.toArray(new String[0]));
        game = (ClassicRacer_N240_320) MIDletBridge.getCurrentMIDlet();
        // An off-screen image the size of the 240x320 screen; frames are painted into it so
        // pixel() can read them.
        shot = Image.createImage(240, 320);
        screen = shot.getGraphics();
        return game;
    }

    /** Runs r on the event thread and waits for it. */
    static void run(Runnable r) {
        CountDownLatch done = new CountDownLatch(1);
        // A failure on the event thread is kept and rethrown here with its trace, so it fails the
        // test instead of the event thread.
        Throwable[] failure = new Throwable[1];
        game.display.callSerially(() -> {
            try {
                r.run();
            } catch (Throwable t) {
                failure[0] = t;
            } finally {
                done.countDown();
            }
        });
        try {
            if (!done.await(20, TimeUnit.SECONDS)) {
                throw new AssertionError("event thread stuck");
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        if (failure[0] != null) {
            java.io.StringWriter trace = new java.io.StringWriter();
            failure[0].printStackTrace(new java.io.PrintWriter(trace));
            throw new AssertionError("game failed: " + trace, failure[0]);
        }
    }

    /** Presses and releases a key on the screen showing now. */
    static void press(int key) {
        run(() -> {
            // Only the two canvases take keys: every screen but the menu canvas gets sent to the
            // race canvas, and a form or alert fails the cast.
            Canvas canvas = (Canvas) game.display.getCurrent();
            if (canvas == game.gameCanvas) {
                game.gameCanvas.keyPressed(key);
                game.gameCanvas.keyReleased(key);
            } else {
                game.raceState.keyPressed(key);
                game.raceState.keyReleased(key);
            }
        });
        // A second turn lets a screen change queued by the key take effect before the test checks;
        // skipped once the MIDlet has ended.
        if (MIDletBridge.getCurrentMIDlet() == game) {
            run(() -> {
                // after the screen changes the key asked for
            });
        }
    }

    /** Paints n frames of the current screen, as the phone does: once it is shown. */
    static void frames(int n) {
        for (int i = 0; i < n; i++) {
            run(Phone::paintCurrent);
        }
    }

    private static void paintCurrent() {
        Displayable current = game.display.getCurrent();
        if (current == game.gameCanvas && current.isShown()) {
            game.gameCanvas.paint(screen);
        } else if (current == game.raceState && current.isShown()) {
            game.raceState.paint(screen);
        }
    }

    /**
     * Paints frames until the condition holds; fails after max frames. The condition is read in the same turn of the
     * event thread as the frame it decides on, so that no frame is painted past one the game's own thread reached it with.
     */
    static int until(BooleanSupplier condition, int max) {
        boolean[] reached = new boolean[1];
        for (int i = 0; i < max; i++) {
            run(() -> {
                reached[0] = condition.getAsBoolean();
                if (!reached[0]) {
                    paintCurrent();
                }
            });
            if (reached[0]) {
                return i;
            }
            pause(10);
        }
        throw new AssertionError("condition not reached in " + max + " frames");
    }

    /** The colour of a pixel of the last painted frame. */
    static int pixel(int x, int y) {
        int[] rgb = new int[1];
        shot.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xffffff;
    }

    static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits (without painting) until the condition holds, for the game's own threads. */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 20 s");
            }
            pause(20);
        }
    }

    /** Chooses a command of a form, as the phone's soft key does: through its command listener. */
    static void command(Displayable form, String label) {
        run(() -> {
            // The command list and listener are reached by reflection on Displayable's own methods
            // and used on the event thread, as a soft key would.
            for (Object c : (java.util.Vector<?>) call(form, "getCommands")) {
                if (((Command) c).getLabel().equals(label)) {
                    ((CommandListener) call(form, "getCommandListener")).commandAction((Command) c, form);
                    return;
                }
            }
            throw new AssertionError("no command " + label + " on " + form);
        });
    }

    private static Object call(Displayable d, String method) {
        try {
            java.lang.reflect.Method m = Displayable.class.getDeclaredMethod(method);
            m.setAccessible(true);
            return m.invoke(d);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * From the main menu (or the mode screen) through the mode, level and car screens (rows counted from 0) to the race
     * screen, and through its countdown.
     */
    static void toRace(int mode, int level, int car) {
        // From the menu, 5 opens the mode choice; on the mode screen no key is needed.
        if (game.gameCanvas.state.equals("menu")) {
            press(53);
        }
        for (int i = 0; i < mode; i++) {
            press(56);
        }
        press(53);
        // The tournament goes through a level description instead of the level choice, so level is
        // unused there.
        if (game.gameCanvas.state.equals("leveldesc")) {
            press(53);
        } else {
            for (int i = 0; i < level; i++) {
                press(56);
            }
            press(53);
        }
        if (game.gameCanvas.state.equals("carselection")) {
            for (int i = 0; i < car; i++) {
                press(56);
            }
            press(53);
        }
        until(() -> game.display.getCurrent() == game.raceState, 1000);
        until(() -> game.raceState.raceStarted, 1000);
    }

    /** Paints the race up to the frame that hands over to the result screen, then waits for that screen. */
    static void raceEnds() {
        // Painting stops at frame 51; the screen change is then awaited without painting more.
        until(() -> game.raceState.endFrames >= 51, 200);
        await(() -> game.gameCanvas.isShown());
    }

    /** Boots to the main menu through the start-up screens. */
    static void toMenu() {
        until(() -> game.gameCanvas.state.equals("intro"), 400);
        // Two presses of 5 pass the intro and the screen after it.
        press(53);
        press(53);
    }
}
