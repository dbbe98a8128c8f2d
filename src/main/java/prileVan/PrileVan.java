package prileVan;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet that the phone starts: the loading screen, then the menu, whose Play starts the game.
 */
public class PrileVan extends MIDlet {

	Display display;
	MenuCanvas menuCanvas;
	GameCanvas gameCanvas;

	protected void startApp() {
		// startApp runs again after a pause; the screens are made only once.
		if (display == null) {
			display = Display.getDisplay(this);
			LoadingCanvas loadingCanvas = new LoadingCanvas(this);
			display.setCurrent(loadingCanvas);
			new Thread(loadingCanvas).start();
		}
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
		if (gameCanvas != null)
			gameCanvas.timer1.cancel();
	}

	public void StartMenuScreen() {
		if (menuCanvas == null)
			menuCanvas = new MenuCanvas(this);
		display.setCurrent(menuCanvas);
	}

	/**
	 * Play always starts a fresh game. The old canvas's timer stops with it, so only one runs.
	 */
	public void StartGameScreen() {
		if (gameCanvas != null)
			gameCanvas.timer1.cancel();
		gameCanvas = new GameCanvas(this);
		GameCanvas.boolPause = false;
		GameCanvas.boolgamebegin = true;
		GameCanvas.CurrentScreen = GameCanvas.GScreen;
		display.setCurrent(gameCanvas);
	}
}
