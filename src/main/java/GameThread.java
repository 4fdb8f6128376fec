class GameThread extends Thread {
	boolean running;
	int pending; 
	ClassicRacer_N240_320 game;
	private final RacerCanvas canvas;

	public GameThread(RacerCanvas c, ClassicRacer_N240_320 game) {
		canvas = c;
		running = false;
		this.game = game;
	}

	public synchronized boolean offerCommand(int commandCode) {
		if (pending != 0) {
			return false;
		}
		pending = commandCode;
		notify();
		return true;
	}

	// Waits for an offered command and carries it out: 3 plays the game's music
	// when sound is on. Then the next command can be offered.
	public void run() {
		while (true) {
			synchronized (this) {
				while (pending == 0) {
					try {
						wait();
					} catch (InterruptedException ex) {
					}
				}
			}
			if (pending == 3) {
				canvas.startMusic(100);
			}
			synchronized (this) {
				pending = 0;
			}
		}
	}
}
