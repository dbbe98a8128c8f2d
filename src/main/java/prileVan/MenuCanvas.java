package prileVan;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The menu: Play, by the select key or a tap on it, starts a fresh game. Its banners, end-screen
 * picture and ad links are shared with the game, and LoadingCanvas loads the pictures.
 */
public class MenuCanvas extends Canvas {

	public static Image bottomAdImage;
	public static Image topAdImage;
	public static Image iFScreen;
	// No real ad host: the links point at this machine.
	public static String topAdURL = "http://localhost/top";
	public static String bottomAdURL = "http://localhost/bottom";

	PrileVan AppMidlet;
	int playW = 80, playH = 30;

	MenuCanvas(PrileVan appMidlet) {
		setFullScreenMode(true);
		AppMidlet = appMidlet;
	}

	protected void paint(Graphics g) {
		int W = getWidth();
		int H = getHeight();

		g.setColor(25, 25, 25);
		g.fillRect(0, 0, W, H);
		g.setColor(255, 255, 0);
		g.fillRect(W / 2 - playW / 2, H / 2 - playH / 2, playW, playH);
		g.setColor(0, 0, 0);
		g.drawString("Play", W / 2, H / 2, Graphics.HCENTER | Graphics.BASELINE);
	}

	protected void keyPressed(int keyCode) {
		if (keyCode == -5) { //fire
			AppMidlet.StartGameScreen();
		}
	}

	protected void pointerReleased(int x, int y) {
		if (Math.abs(x - getWidth() / 2) < playW / 2 && Math.abs(y - getHeight() / 2) < playH / 2) {
			AppMidlet.StartGameScreen();
		}
	}
}
