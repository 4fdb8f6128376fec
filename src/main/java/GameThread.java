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
}
