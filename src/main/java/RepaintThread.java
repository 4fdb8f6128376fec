/**
 * Loops forever, about every 50 ms repainting whichever of the game's two screens the display
 * currently shows, and ignoring any exception so the loop never stops.
 */
class RepaintThread extends Thread {
    ClassicRacer_N240_320 game;

    RepaintThread(ClassicRacer_N240_320 classicRacer_N240_320) {
        game = classicRacer_N240_320;
    }

    public void run() {
        while (true) {
            try {
                if (game.display.getCurrent() == game.gameCanvas)
                    game.gameCanvas.repaint();
                else if (game.display.getCurrent() == game.raceState)
                    game.raceState.repaint();
                // The sleep is inside the try, so an interrupt is swallowed too.
                sleep(50L);
            } catch (Exception ioexception) {
            }
        }
    }
}
