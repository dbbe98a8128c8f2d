package prileVan;

/**
 * The screen the game is drawn for: the 240x320 full-screen canvas.
 */
public class Constants {
	public static final int CANVAS_WIDTH = 240;
	public static final int CANVAS_HEIGHT = 320;
}
