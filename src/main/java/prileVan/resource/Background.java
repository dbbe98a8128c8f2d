/*
 * Holds one background image for a GameCanvas: loadImage reads and sizes it to ScreenW by ScreenH,
 * draw paints it at the top-left corner, and deleteBackground drops it.
 */
package prileVan.resource;

import prileVan.GameCanvas;
import prileVan.LoadingCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Background {

	GameCanvas GC;
	Image BG;
	private int AdsHeightDisplacement = 0;

	public Background(GameCanvas GC) {
		this.GC = GC;
	}

	public void loadImage(int no) {
		try {
				// For no = 3 this reads gamebackground3.png; if loading fails, BG keeps its old
				// value.
				BG =  LoadingCanvas.scaleImage(Image.createImage("/res/items/backgrounds/gamebackground"+no+".png"),GC.ScreenW,GC.ScreenH);
		} catch (Exception e) {
			System.out.println("Exce background");
		}
	}

	public void deleteBackground(){
		BG = null;
	}
	public void draw(Graphics g) {
		g.drawImage(BG, 0, 0, 0);
	}

}
