import com.nokia.mid.ui.FullCanvas;

public class RaceCanvas extends FullCanvas implements Runnable {

	ClassicRacer_N240_320 game;

	int frame=0;
	boolean pause=false;

	int layout; int cameraMode; int distance;
	int bestTick; int curY; int heightStep; int offsetM; int offsetN; int offsetZ; int difficulty; int lapCount;
	int sceneTypes[]; int sceneOffsets[]; 
	
	String carNames[] = { "USER", "CAR 1", "CAR 2", "CAR 3" };
	int carSpeeds[] = new int[4]; int carPositions[] = new int[4]; int carLanes[] = new int[4]; String carLabels[] = new String[4]; int carScores[] = new int[4]; int carStates[] = new int[4]; int carTimers[] = new int[4];
	boolean accelerating; boolean flagJ; boolean flagL; boolean boost; boolean bonusAwarded; boolean canBonus; boolean bonusUsed;
	
	public void advanceRace() {
		if (this.distance >= 10) {
			this.distance = 0;

			if (this.accelerating) {
				if (this.boost)
					this.curY -= 20;
				else
					this.curY -= 10;
			} else {
				if (this.boost)
					this.curY += 20;
				else
					this.curY += 10;
			}
			if (this.curY >= this.sceneOffsets[this.bestTick]) {
				this.accelerating = true;
				this.offsetM++;
				game.opponentA.counter++; game.opponentB.counter++; game.opponentC.counter++;
				if (game.turnArrowSmall.frame >= 24) {
					game.turnArrowSmall.frame = 0; game.turnArrowSmall.offsetX = 0; game.turnArrowSmall.offsetY = 0; game.turnArrowSmall.currentFrame = ArrowTurnRenderer.arrowFrame1; game.turnArrowSmall.turnActive = false; this.flagL = true;
				}
				if (this.flagL) {
					if (game.turnArrowMedium.frame >= 24) { game.turnArrowMedium.frame = 0; game.turnArrowMedium.offsetX = 0; game.turnArrowMedium.offsetY = 0; game.turnArrowMedium.currentFrame = ArrowTurnRenderer.arrowFrame1; game.turnArrowMedium.turnActive = false; }
					if (game.turnArrowLarge.frame >= 24) { game.turnArrowLarge.frame = 0; game.turnArrowLarge.offsetX = 0; game.turnArrowLarge.offsetY = 0; game.turnArrowLarge.currentFrame = ArrowTurnRenderer.arrowFrame1; game.turnArrowLarge.turnActive = false; }
					if (game.turnArrowFull.frame >= 24) { game.turnArrowFull.frame = 0; game.turnArrowFull.offsetX = 0; game.turnArrowFull.offsetY = 0; game.turnArrowFull.currentFrame = ArrowTurnRenderer.arrowFrame1; game.turnArrowFull.turnActive = false; }
				}
			} else if (this.curY <= 0) {
				this.accelerating = false;
				this.offsetM++;
				game.opponentA.counter++; game.opponentB.counter++; game.opponentC.counter++;
				if (game.turnArrowSmall.frame >= 24 && game.turnArrowMedium.frame >= 24 && game.turnArrowLarge.frame >= 24 && game.turnArrowFull.frame >= 24) this.flagL = false;
				this.curY = 0;
				this.bestTick++;
				if ((this.bestTick >= 22 && this.difficulty == 3) || (this.bestTick >= 30 && (this.difficulty == 1 || this.difficulty == 0 || this.difficulty == 2))) {
					this.bestTick = 0;
					if (this.difficulty == 1 || this.difficulty == 0 || this.difficulty == 2) this.offsetM = 60;
					this.heightStep = 0;
					this.flagJ = false;
					this.bonusAwarded = true; 
					if (this.difficulty == 3) {
						this.lapCount++;
						if (this.lapCount >= 3) {
							this.canBonus = true; 
							if (this.offsetN == 1) this.bonusUsed = true;
						} else {
							System.out.println("Lap Completed");
							if (this.offsetN == 5 - this.lapCount) {
								this.canBonus = true; System.out.println("User Out");
							} else if (game.opponentA.inRace && game.opponentA.position == 4 - this.lapCount) {
								game.opponentA.inRace = false; System.out.println("Op1 Out");
							} else if (game.opponentB.inRace && game.opponentB.position == 4 - this.lapCount) {
								game.opponentB.inRace = false; System.out.println("Op2 Out");
							} else if (game.opponentC.inRace && game.opponentC.position == 4 - this.lapCount) {
								game.opponentC.inRace = false; System.out.println("Op3 Out");
							}
						}
					} else {
						this.canBonus = true; 
						if (this.offsetN == 1) this.bonusUsed = true;
						if (this.difficulty == 2) {
							this.carNames[0] = "USER"; this.carSpeeds[0] = this.offsetN;
							switch (this.offsetN) {
							case 1:this.carPositions[0] = this.carPositions[0] + 10; carLanes[0] = 10;break;
							case 2:this.carPositions[0] = this.carPositions[0] + 8;carLanes[0] = 8;break; 
							case 3:this.carPositions[0] = this.carPositions[0] + 6;carLanes[0] = 6;break; 
							case 4:this.carPositions[0] = this.carPositions[0] + 4;carLanes[0] = 4;break; 
						}
							for (int i = 1; i < 4; i++) {
								carNames[i] = "DRIVER " + i; 
								switch (i) {
								case 1: this.carSpeeds[i] = game.opponentA.position;break;
								case 2: this.carSpeeds[i] = game.opponentB.position;break;
								case 3: this.carSpeeds[i] = game.opponentC.position;break;
								}
							}
							// opponents placed at or behind the user drop one place
							for (int i = 1; i < 4; i++) {
							if (this.offsetN <= this.carSpeeds[i]) {
								switch (this.carSpeeds[i]) {
								case 1: this.carPositions[i] = this.carPositions[i] + 8; carLanes[i] = 8;this.carSpeeds[i]++;break;
								case 2: this.carPositions[i] = this.carPositions[i] + 6; carLanes[i] = 6;this.carSpeeds[i]++;break;
								case 3: this.carPositions[i] = this.carPositions[i] + 4; carLanes[i] = 4;this.carSpeeds[i]++;break;
								}
							} else {
								switch (this.carSpeeds[i]) {
								case 1: this.carPositions[i] = this.carPositions[i] + 10; carLanes[i] = 10;break;
								case 2: this.carPositions[i] = this.carPositions[i] + 8; carLanes[i] = 8;break;
								case 3: this.carPositions[i] = this.carPositions[i] + 6; carLanes[i] = 6;break;
								}
							}
							}
							// sort the results table by finishing place
							for (int i = 0; i < 4; i++) {
								this.carScores[this.carSpeeds[i] - 1] = this.carSpeeds[i];
								this.carLabels[this.carSpeeds[i] - 1] = this.carNames[i];
								this.carStates[this.carSpeeds[i] - 1] = this.carPositions[i];
								this.carTimers[this.carSpeeds[i] - 1] = this.carLanes[i];
							}

						} 
					}
				}
				if (((this.layout == 1 || this.layout == 2) && (this.bestTick == 3 || this.bestTick == 8 || this.bestTick == 15 || this.bestTick == 21 || this.bestTick == 25))
				|| (this.layout == 3 && (this.bestTick == 4 || this.bestTick == 10 || this.bestTick == 14 || this.bestTick == 19 || this.bestTick == 26))) {
					if (this.difficulty != 3 && this.difficulty != 2){
					this.heightStep = 0;
					this.flagJ = false;
					this.bonusAwarded = false;
					this.offsetZ += 500; 
				}
				}
				this.cameraMode = this.sceneTypes[this.bestTick];
			}
		}   
	}
	
}
