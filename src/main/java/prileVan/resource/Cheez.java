/*
 * Loads a one-frame image sized to fixed fractions of the screen and wraps it in a Sprite.
 * setPosition puts the sprite's right edge on the screen's horizontal centre. Call loadImage, then
 * createSprite, then setPosition, before draw or getSprite.
 */
package prileVan.resource;

import prileVan.GameCanvas;
import prileVan.LoadingCanvas;
import prileVan.MenuCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Cheez {

	GameCanvas GC;
	Image cheezImage;
	Sprite cheezSprite;
	/**
	 * Extra upward shift subtracted in setPosition; it starts at 0.
	 */
	int AdsHeightDisplacement;

	public Cheez(GameCanvas GC) {
		this.GC = GC;
	}

	public void loadImage() {
		try {
			// The target is 5/48 of the width and 3/32 of the height, so a 480x320 screen gives 50
			// by 30.
			cheezImage = LoadingCanvas.scaleImage(Image
					.createImage("/res/item/actor/chocolate.png"), (int) (GC.ScreenW * 0.10416666666666667), (int) (GC.ScreenH * 0.09375));
		} catch (Exception e) {
			System.out.println("Exception in loading Player " + e);
		}
	}

	public void createSprite() {
		// If loadImage failed, cheezImage is null and the Sprite constructor throws.
		cheezSprite = new Sprite(cheezImage);
	}

	public Sprite getSprite() {

		return cheezSprite;
	}

	public void setPosition() {
		// The sprite's bottom edge sits just above the ad image. MenuCanvas.bottomAdImage must already be
		// loaded, and createSprite must already have run.
		cheezSprite.setPosition(GC.getWidth() / 2 - cheezSprite.getWidth(),GC.getHeight()-MenuCanvas.bottomAdImage.getHeight() 
				- AdsHeightDisplacement-cheezSprite.getHeight());		
	}

	public void draw(Graphics g) {
		cheezSprite.paint(g);
	}

}
