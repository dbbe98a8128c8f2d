/*
 * Loads a four-frame sprite sheet for a player and cuts it into equal frames. The caller positions
 * and paints the sprite; loadImage must succeed before createSprite.
 */
package prileVan.resource;

import prileVan.GameCanvas;
import prileVan.LoadingCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Playerjerry {
	GameCanvas GC;
	Image jerryImage;
	private Sprite jerrySprite;

	public Playerjerry(GameCanvas GC) {
		this.GC = GC;
	}

	public void loadImage() {
		try {
			// Just under a sixth of ScreenW, truncated; this is one frame's width, and the sheet
			// is four of them wide.
			int TempPlayerX = (int) (GC.ScreenW * 0.16666666666666663);
			int TempPlayerY = (int) (GC.ScreenH * 0.1875);
			jerryImage = LoadingCanvas.scaleImage(Image
					.createImage("/res/item/actor/doll.png"), 4*TempPlayerX,TempPlayerY );
		} catch (Exception e) {
			System.out.println("Exception in loading Player " + e);
		}
	}

	public void createSprite() {
		// Frames are a quarter of the sheet's width and its full height, so they sit in a single
		// row of four.
		jerrySprite = new Sprite(Image.createImage(jerryImage),
				jerryImage.getWidth() / 4,
				jerryImage.getHeight());
	}

	public Sprite getSprite() {

		return jerrySprite;
	}

	/**
	 * Sets the upper-left corner of the current frame.
	 */
	public void setPosition(int x, int y) {
		jerrySprite.setPosition(x, y);
	}

	public void draw(Graphics g) {
		jerrySprite.paint(g);
	}
}
