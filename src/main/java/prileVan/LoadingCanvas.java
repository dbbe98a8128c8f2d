package prileVan;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Loading screen shown at start while the pictures that the menu and the game share load, then
 * the menu.
 */
public class LoadingCanvas extends Canvas implements Runnable {

	public static Image back;
	PrileVan AppMidlet;

	LoadingCanvas(PrileVan appMidlet) {
		setFullScreenMode(true);
		AppMidlet = appMidlet;
	}

	public void run() {
		try {
			back = Image.createImage("/res/back.png");
			MenuCanvas.bottomAdImage = scaleImage(Image.createImage("/res/add.png"), Constants.CANVAS_WIDTH, 50);
			MenuCanvas.topAdImage = scaleImage(Image.createImage("/res/add1.png"), Constants.CANVAS_WIDTH, 50);
			MenuCanvas.iFScreen = Image.createImage("/res/iFScreen.png");
		} catch (IOException ex) {
			System.out.println("Exception loading--LoadingCanvas " + ex);
		}
		AppMidlet.StartMenuScreen();
	}

	protected void paint(Graphics g) {
		g.setColor(25, 25, 25);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(255, 255, 255);
		g.drawString("Loading...", getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.TOP);
	}

	/**
	 * Returns the picture scaled to exactly w x h, by picking the nearest source pixel.
	 */
	public static Image scaleImage(Image img, int w, int h) {
		int imgW = img.getWidth();
		int imgH = img.getHeight();
		int[] src = new int[imgW * imgH];
		img.getRGB(src, 0, imgW, 0, 0, imgW, imgH);
		int[] dst = new int[w * h];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				dst[y * w + x] = src[(y * imgH / h) * imgW + x * imgW / w];
			}
		}
		return Image.createRGBImage(dst, w, h, true);
	}
}
