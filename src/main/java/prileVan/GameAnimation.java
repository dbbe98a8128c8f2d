package prileVan;

import java.util.TimerTask;

/**
 * The game loop: each run repaints the canvas, and the game logic runs from its paint.
 */
public class GameAnimation extends TimerTask {
	GameCanvas GC;

	public GameAnimation(GameCanvas GC) {
		this.GC = GC;
	}

	public void run() {
		GC.repaint();
	}
}
