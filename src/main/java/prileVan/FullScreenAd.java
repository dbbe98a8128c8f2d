package prileVan;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The full-screen ad between stages, drawn by GameCanvas. A key press or a tap release closes
 * it and play goes on.
 */
public class FullScreenAd {

	// Left unset when the picture fails to load; the game then goes straight on.
	public static Image adImage;

	public FullScreenAd(PrileVan appMidlet) {
	}

	public void LoadImages(int w, int h) {
		try {
			adImage = LoadingCanvas.scaleImage(Image.createImage("/res/fulladd.png"), w, h);
		} catch (IOException e) {
			System.out.println("Exception in loading FullScreenAd " + e);
		}
	}

	public void DrawFullScreenAd(Graphics g) {
		g.drawImage(adImage, 0, 0, Graphics.TOP | Graphics.LEFT);
	}

	public void keyPressed(int keyCode) {
		close();
	}

	public void pointerReleased(int x, int y) {
		close();
	}

	void close() {
		GameCanvas.CurrentScreen = GameCanvas.GScreen;
		GameCanvas.boolgamebegin = true;
	}
}
