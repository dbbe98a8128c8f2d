/*
 * The tests drive PrileVan inside a headless emulator that startPhone boots once for the whole
 * class. Every job then works on that same MIDlet and the GameCanvas static fields, so the jobs
 * run in name order and each starts from the screen the last one left. Because the game runs on
 * its own timer thread, waitFor polls until a condition holds instead of checking it once. play
 * and playing give a fresh game through the menu, and screen reads one pixel of the phone's
 * display. After each job, noExceptionPrinted fails it if anything printed an exception.
 */
package prileVan;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.device.DeviceFactory;

/**
 * Each job as a player meets it: the phone (MicroEmulator's large device, headless) starts
 * PrileVan, and the tests send its key codes and taps and read the game's state and screen.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PrileVanTest {
	/**
	 * Colours the screen checks compare against, as 24-bit RGB with alpha already dropped by
	 * screen.
	 */
	static final int BG1 = 0x285a28, BG2 = 0x28286e, TOP_AD = 0x3c3cc8, BOTTOM_AD = 0xc83c3c, AD = 0xf08c1e, BACK = 0xdcdcdc;
	static PrileVan midlet;
	static DisplayAccess phone;
	/**
	 * Texts raised through the emulator's message listener; a Vector is used because the listener
	 * can add while a test reads.
	 */
	static List<String> requests = new Vector<String>();
	// what the phone prints, such as an exception thrown from paint
	static ByteArrayOutputStream printed = new ByteArrayOutputStream();

	interface Cond {
		boolean ok();
	}

	/**
	 * Polls up to 400 times, 50 ms apart (about 20 seconds), then asserts once more, so a late
	 * success still passes and a failure reports what.
	 */
	static void waitFor(String what, Cond c) throws InterruptedException {
		for (int i = 0; i < 400 && !c.ok(); i++)
			Thread.sleep(50);
		assertTrue(what, c.ok());
	}

	@BeforeClass
	public static void startPhone() throws Exception {
		// Keeps every emulator message so that job10 can look for the ad links the game asks to
		// open.
		Message.addListener((level, title, text, e) -> requests.add(text));
		PrintStream err = System.err;
		// Tees standard error: each byte still reaches the console and is also copied into printed
		// for noExceptionPrinted.
		System.setErr(new PrintStream(new OutputStream() {
			public void write(int b) {
				err.write(b);
				printed.write(b);
			}
		}, true));
		// The system class loader makes the MIDlet share these classes with the test, so the
		// static fields it reads are the game's own.
		Headless.main(new String[] { "--appclassloader", "system", "--device",
				"org/microemu/device/large/device.xml", "prileVan.PrileVan" });
		// Both the MIDlet and its display access must exist before any job touches them.
		waitFor("the phone starts the MIDlet", () -> MIDletBridge.getCurrentMIDlet() != null
				&& MIDletBridge.getMIDletAccess().getDisplayAccess() != null);
		midlet = (PrileVan) MIDletBridge.getCurrentMIDlet();
		phone = MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	@After
	public void noExceptionPrinted() {
		// Reading then resetting means each job answers only for what was printed during its own
		// run.
		String out = printed.toString();
		printed.reset();
		assertFalse(out, out.contains("Exception"));
	}

	/**
	 * Sends a full stroke; job03 and job04 call keyPressed alone where a held key must keep Tom
	 * walking.
	 */
	static void press(int key) {
		phone.keyPressed(key);
		phone.keyReleased(key);
	}

	static void tap(int x, int y) {
		phone.pointerPressed(x, y);
		phone.pointerReleased(x, y);
	}

	/** The colour the phone's screen shows at x, y. */
	static int screen(int x, int y) {
		// Reads one pixel of the emulator's display image; the mask drops alpha so values match
		// the six-digit constants.
		int[] rgb = new int[1];
		DeviceFactory.getDevice().getDeviceDisplay().getDisplayImage().getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xffffff;
	}

	static void waitForScreen(String what, int x, int y, int rgb) throws InterruptedException {
		waitFor(what + ": " + Integer.toHexString(screen(x, y)), () -> screen(x, y) == rgb);
	}

	/** Back to the menu, and Play by the select key. */
	static GameCanvas play() throws InterruptedException {
		// The old canvas is remembered because StartGameScreen always builds a new GameCanvas, and
		// the wait below must see the new one.
		GameCanvas old = midlet.gameCanvas;
		// -7 leaves a game screen for the menu, as job11 shows for the right soft key; it is not
		// pressed when the menu is already shown.
		if (!(phone.getCurrent() instanceof MenuCanvas))
			press(-7);
		waitFor("the menu", () -> phone.getCurrent() instanceof MenuCanvas);
		// -5 is the select key that MenuCanvas checks for Play.
		press(-5);
		waitFor("a fresh game", () -> phone.getCurrent() instanceof GameCanvas && phone.getCurrent() != old);
		return midlet.gameCanvas;
	}

	/** A fresh game past the Ready picture, the cheese out of the way. */
	static GameCanvas playing() throws InterruptedException {
		GameCanvas gc = play();
		// Ready is cleared directly rather than waited out; the cheese is hidden so that eating it
		// cannot change tomLife during a check.
		gc.gameReadyB = false;
		waitFor("play runs", () -> gc.timer > 2);
		gc.cheez.getSprite().setVisible(false);
		waitForFrames(gc, 2);
		return gc;
	}

	static void waitForFrames(GameCanvas gc, int n) throws InterruptedException {
		// end is fixed before polling. For example, timer 10 and n 2 wait until timer reaches 12.
		int end = gc.timer + n;
		waitFor("play runs", () -> gc.timer >= end);
	}

	static void catchJerry(GameCanvas gc) {
		Sprite tom = gc.tomPlayer.getSprite();
		// Jerry's life is set to a single decrement and Jerry is moved onto Tom's centre, so the
		// next catch ends the stage. For example, Tom at 100,150 and 40 by 60 puts Jerry at
		// 120,180.
		gc.jerryLife = gc.decreasLifeRect;
		gc.jerryPlayer.setPosition(tom.getX() + tom.getWidth() / 2, tom.getY() + tom.getHeight() / 2);
	}

	@Test
	public void job01StartLoadsSharedPicturesThenMenu() throws Exception {
		waitFor("the menu after loading", () -> phone.getCurrent() instanceof MenuCanvas);
		// Both banners come through scaleImage at 240 by 50.
		assertEquals(240, MenuCanvas.bottomAdImage.getWidth());
		assertEquals(50, MenuCanvas.topAdImage.getHeight());
		assertNotNull(LoadingCanvas.back);
		assertNotNull(MenuCanvas.iFScreen);
	}

	@Test
	public void job02PlayShowsStageOneWithReadyThenRuns() throws Exception {
		GameCanvas gc = play();
		assertTrue(gc.gameReadyB);
		assertEquals(1, gc.stageNo);
		assertEquals(80, gc.jerryLife);
		// Each entry is x, y and the colour expected there on stage 1 while Ready shows.
		int[][] shown = { { 120, 40, BG1 }, { 120, 130, 0x149614 }, { 150, 260, 0x78788c }, { 140, 210, 0xa06e3c },
				{ 100, 250, 0xe6c828 }, { 5, 60, 0xfab4b4 }, { 235, 60, 0xb4fab4 }, { 12, 238, 0xffff00 },
				{ 227, 238, 0xffff00 }, { 5, 5, TOP_AD }, { 5, 300, BOTTOM_AD }, { 235, 315, BACK } };
		for (int[] p : shown)
			waitForScreen("stage 1 at " + p[0] + "," + p[1], p[0], p[1], p[2]);
		waitFor("the Ready picture goes", () -> !gc.gameReadyB);
		waitFor("play runs", () -> gc.timer > 1);
	}

	@Test
	public void job03KeysMoveTomInsideBounds() throws Exception {
		GameCanvas gc = playing();
		Sprite tom = gc.tomPlayer.getSprite();
		int x = tom.getX();
		// The key is held rather than stroked, so Tom keeps walking until keyReleased.
		phone.keyPressed(Canvas.KEY_NUM6);
		waitFor("6 walks tom right", () -> tom.getX() > x + 8 && tom.getFrame() >= 9 && tom.getFrame() <= 11);
		phone.keyReleased(Canvas.KEY_NUM6);
		waitFor("the release", () -> !gc.moveRightB);
		int stop = tom.getX();
		waitForFrames(gc, 3);
		assertEquals("release stops tom", stop, tom.getX());
		phone.keyPressed(Canvas.KEY_NUM2);
		waitFor("2 walks tom up to the top banner", () -> tom.getY() <= gc.mBoundUpY);
		waitForFrames(gc, 3);
		phone.keyReleased(Canvas.KEY_NUM2);
		// At the top, Tom may overshoot mBoundUpY by less than one ScreenH/40 step.
		assertTrue(tom.getY() > gc.mBoundUpY - gc.ScreenH / 40);
		assertTrue(tom.getFrame() >= 6 && tom.getFrame() <= 8);
	}

	@Test
	public void job04TouchMovesTom() throws Exception {
		GameCanvas gc = playing();
		Sprite tom = gc.tomPlayer.getSprite();
		int x = tom.getX();
		phone.pointerPressed(10, tom.getY() + 10);
		waitFor("a press left of tom walks him left", () -> tom.getX() < x - 8 && tom.getFrame() <= 2);
		phone.pointerReleased(10, tom.getY() + 10);
		waitFor("the release", () -> !gc.moveLeftB);
		int stop = tom.getX();
		waitForFrames(gc, 3);
		assertEquals("release stops tom", stop, tom.getX());
	}

	@Test
	public void job05JerryJumpsAndCheeseHeals() throws Exception {
		GameCanvas gc = playing();
		Sprite jerry = gc.jerryPlayer.getSprite(), cheese = gc.cheez.getSprite(), tom = gc.tomPlayer.getSprite();
		int life = gc.tomLife, y = jerry.getY();
		// Setting timer to 99 makes the next frame 100, where Jerry jumps and Tom loses 2 life.
		gc.timer = 99;
		waitFor("jerry jumps on frame 100", () -> gc.timer > 100);
		assertEquals(life - 2, gc.tomLife);
		assertNotEquals(y, jerry.getY());
		// cheezTimer at 199 brings the cheese back on the next frame.
		gc.cheezTimer = 199;
		waitFor("the cheese comes back on frame 200", () -> cheese.isVisible());
		cheese.setPosition(tom.getX(), tom.getY());
		waitFor("tom eats the cheese and heals a step", () -> !cheese.isVisible() && gc.tomLife == life);
		// With life already at the full 80, eating the cheese must leave it at 80.
		gc.tomLife = 80;
		cheese.setPosition(tom.getX(), tom.getY());
		cheese.setVisible(true);
		waitFor("tom eats the cheese", () -> !cheese.isVisible());
		assertEquals("no healing past full life", 80, gc.tomLife);
	}

	@Test
	public void job06CatchJerryClearsThreeStagesToWin() throws Exception {
		GameCanvas gc = playing();
		catchJerry(gc);
		// A catch passes through the tom-win picture and level clear, then stops on the ad screen,
		// with both lives back at 80.
		waitFor("the tom-win picture, then level clear, then the ad", () -> GameCanvas.CurrentScreen == GameCanvas.FSAScreen);
		assertEquals(2, gc.stageNo);
		assertEquals(80, gc.tomLife);
		assertEquals(80, gc.jerryLife);
		gc.cheez.getSprite().setVisible(false);
		gc.cheezTimer = 1;
		// timer at 24 lets the check see Jerry's stage-2 jump on frame 25, taking Tom from 80 to
		// 78.
		gc.timer = 24;
		press(Canvas.KEY_NUM5);
		waitForScreen("stage 2 on background 2", 120, 40, BG2);
		waitFor("jerry jumps on frame 25", () -> gc.timer > 25);
		assertEquals(78, gc.tomLife);
		Image ad = FullScreenAd.adImage;
		// Without an ad picture, the game is expected to go straight from stage 2 to stage 3.
		FullScreenAd.adImage = null;
		try {
			catchJerry(gc);
			waitFor("no ad picture: straight on to stage 3", () -> gc.stageNo == 3 && !gc.nextLevelB);
			assertEquals(GameCanvas.GScreen, GameCanvas.CurrentScreen);
			waitForScreen("stage 3 on background 1", 120, 40, BG1);
		} finally {
			// The picture is put back so that job07 still finds the ad.
			FullScreenAd.adImage = ad;
		}
		catchJerry(gc);
		waitFor("the win", () -> gc.gameWinB);
		waitForScreen("the win picture", 120, 160, 0xc8c83c);
	}

	@Test
	public void job07FullScreenAdClosesOnTap() throws Exception {
		GameCanvas gc = playing();
		catchJerry(gc);
		waitForScreen("the full-screen ad", 120, 160, AD);
		tap(120, 160);
		waitFor("play goes on", () -> GameCanvas.CurrentScreen == GameCanvas.GScreen && GameCanvas.boolgamebegin);
		waitForFrames(gc, 2);
	}

	@Test
	public void job08GameOverThenPlayAgain() throws Exception {
		GameCanvas gc = playing();
		// Tom is left one decrement from zero, and the jump on frame 100 takes it.
		gc.tomLife = gc.decreasLifeRect;
		gc.timer = 99;
		waitFor("tom's life at zero", () -> gc.gameoverB);
		waitForScreen("the jerry-win picture", 120, 160, 0x96501e);
		waitForScreen("the game-over picture", 120, 160, 0x961414);
		waitForScreen("the end screen", 120, 160, 0x5a1e78);
		waitForScreen("the top banner on it", 5, 5, TOP_AD);
		waitForScreen("the back button on it", 235, 315, BACK);
		press(-7);
		waitFor("the menu", () -> phone.getCurrent() instanceof MenuCanvas);
		tap(120, 160);
		waitFor("a fresh game", () -> midlet.gameCanvas != gc && phone.getCurrent() == midlet.gameCanvas);
		GameCanvas again = midlet.gameCanvas;
		assertTrue(again.gameReadyB && GameCanvas.boolgamebegin && !again.gameoverB);
		assertEquals(1, again.stageNo);
		assertEquals(80, again.tomLife);
		try {
			// Timer.schedule throws IllegalStateException on a cancelled Timer, so the throw shows
			// that StartGameScreen stopped the old game's timer.
			gc.timer1.schedule(new GameAnimation(gc), 0);
			fail("the old game's timer still runs");
		} catch (IllegalStateException e) {
		}
	}

	@Test
	public void job09PauseAndResume() throws Exception {
		GameCanvas gc = playing();
		press(-1);
		// Up from the game slot moves to slot 0, the top ad, and stops play; further ups go 0, 2,
		// 1.
		waitFor("up: the top ad slot stops play", () -> gc.selectedMenu == 0 && !GameCanvas.boolgamebegin);
		press(-1);
		waitFor("up wraps to the bottom ad slot", () -> gc.selectedMenu == 2);
		press(-1);
		waitFor("up to the game slot pauses", () -> gc.selectedMenu == 1 && gc.gamePauseB);
		waitForScreen("the pause picture", 120, 160, 0x646464);
		int t = gc.timer;
		// timer staying the same across 300 ms shows that no frame ran.
		Thread.sleep(300);
		assertEquals("paused", t, gc.timer);
		press(-5);
		waitFor("select resumes", () -> !gc.gamePauseB && gc.timer > t);
		press(Canvas.KEY_STAR);
		waitFor("* stops play", () -> !GameCanvas.boolgamebegin);
		int stopped = gc.timer;
		Thread.sleep(300);
		assertEquals(stopped, gc.timer);
		press(Canvas.KEY_POUND);
		waitFor("# resumes", () -> gc.timer > stopped);
		// Down three times from the game slot goes round all three slots and comes back to it.
		press(-2);
		press(-2);
		press(-2);
		waitFor("down round to the game slot pauses", () -> gc.selectedMenu == 1 && gc.gamePauseB);
		tap(120, 160);
		waitFor("a tap in the middle resumes", () -> !gc.gamePauseB);
	}

	@Test
	public void job10AdSlotsOpenTheirLinks() throws Exception {
		GameCanvas gc = playing();
		press(-1);
		waitForScreen("the green bar under the top ad", 120, 35, 0x00ff00);
		press(-5);
		// Selecting an ad slot pauses play and asks for that slot's link.
		waitFor("the top link", () -> gc.gamePauseB && requests.toString().contains(MenuCanvas.topAdURL));
		press(-1);
		waitForScreen("the green bar over the bottom ad", 120, 283, 0x00ff00);
		press(-5);
		waitFor("the bottom link", () -> requests.toString().contains(MenuCanvas.bottomAdURL));
		requests.clear();
		tap(120, 10);
		waitFor("a tap on the top banner", () -> requests.toString().contains(MenuCanvas.topAdURL));
		tap(120, 300);
		waitFor("a tap on the bottom banner", () -> requests.toString().contains(MenuCanvas.bottomAdURL));
	}

	@Test
	public void job11BackToMenu() throws Exception {
		playing();
		press(-7);
		waitFor("the right soft key", () -> phone.getCurrent() instanceof MenuCanvas);
		playing();
		tap(235, 315);
		waitFor("the back button", () -> phone.getCurrent() instanceof MenuCanvas);
	}

	@Test
	public void job12OtherScreenSizeShowsNotice() throws Exception {
		GameCanvas gc = playing();
		// sizeChanged is called directly with a landscape size in place of the canvas's 240 by
		// 320.
		gc.sizeChanged(320, 240);
		waitForScreen("the notice in place of the game", 5, 5, 0x191919);
		assertFalse(GameCanvas.boolgamebegin);
		press(-1);
		// This release lands on the back button, yet the notice screen must ignore it.
		phone.pointerReleased(235, 315);
		Thread.sleep(300);
		assertEquals("keys ignored", 1, gc.selectedMenu);
		assertSame("tap releases ignored", gc, phone.getCurrent());
		gc.sizeChanged(240, 320);
		waitForScreen("the game again", 5, 5, TOP_AD);
	}
}
