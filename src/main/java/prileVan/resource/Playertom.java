/*
 * Loads a twelve-frame sprite sheet for a player and cuts it into equal frames. setPosition
 * centres the sprite horizontally on the bottom edge, just above the ad image. Call loadImage,
 * then createSprite, before the other methods.
 */
package prileVan.resource;

import prileVan.GameCanvas;
import prileVan.LoadingCanvas;
import prileVan.MenuCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Playertom {
	GameCanvas GC;
	Image tomImage;
	Sprite tomSprite;
	int AdsHeightDisplacement;
	
	public Playertom(GameCanvas GC) {
		this.GC = GC;
	}

	public void loadImage() {
		try {
			// One frame is 17/48 of the width and 17/64 of the height, so a 480x320 screen gives
			// 170x85 frames on a 2040x85 sheet.
			int TempPlayerX = (int) (GC.ScreenW * 0.3541666666666667);
			int TempPlayerY = (int) (GC.ScreenH * 0.265625);
			tomImage = LoadingCanvas.scaleImage(Image
					.createImage("/res/item/actor/baby.png"),12*TempPlayerX,TempPlayerY);
		} catch (Exception e) {
			System.out.println("Exception in loading Player " + e);
		}
	}

	public void createSprite() {
		// Dividing the sheet's width by 12 recovers the frame width, giving twelve frames in one
		// row.
		tomSprite = new Sprite(Image.createImage(tomImage),
				tomImage.getWidth() / 12,
				tomImage.getHeight());
	}

	public Sprite getSprite() {

		return tomSprite;
	}

	public void setPosition() {
		// The sprite's bottom edge sits just above the ad image. MenuCanvas.bottomAdImage must already be
		// loaded.
		tomSprite.setPosition(GC.getWidth() / 2
				- tomSprite.getWidth() / 2,GC.getHeight()-MenuCanvas.bottomAdImage.getHeight()
				- tomSprite.getHeight());		
	}

	public void draw(Graphics g) {
		tomSprite.paint(g);
	}

}
