/*
 * Runs a chase game on a MIDP Canvas: the player steers Tom with keys or touch, Jerry jumps to
 * random spots and drains Tom's life bar, touching Jerry drains Jerry's bar, and eating the cheese
 * refills Tom's. paint picks what to draw from the static CurrentScreen, and gameDrawSection both
 * draws and advances play: frameAnimation, checkBounds, checkCollision, AIOfGame, changeLevel and
 * gameover run once per frame in that order, unless an overlay state (ready, pause, level clear,
 * game over, win) is active. Key and pointer handlers only set the moveXB flags, the menu
 * selection and the pause state; movement itself happens in checkBounds. The counter mTimer is
 * shared by the ready countdown, the level-clear and game-over delays and the play loop, so each
 * phase starts from whatever value the previous one left. A java.util.Timer started in
 * resetObjects schedules a GameAnimation task for this canvas.
 */
package prileVan;

import prileVan.resource.Background;
import prileVan.resource.Cheez;
import prileVan.resource.Playerjerry;
import prileVan.resource.Playertom;

import java.io.IOException;
import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class GameCanvas extends Canvas {
int lastX=0;
int lastY=0;
public int man_x;
public int  man_y;
public int water_x;
public int water_y;
 Timer timer1;
 int MaxMenuItem=1;
 public   int p;
 public int framenum=0;
 public int s=0;
 public int st=0;
 public int ScreenH=Constants.CANVAS_HEIGHT;
 public int ScreenW=Constants.CANVAS_WIDTH;
 /**
  * Set by the constructor to 15 on screens at most 320 pixels tall, else 0; drawAds and
  * calculateSelectionitem shift both banner edges toward the screen edges by this amount.
  */
 public static int AdsHeightDisplacement = 0;
 public static int k=0;

 public static Image imgbg;
 public static Image imgpowerballon;
 public static Image imgballoon;
 public static Image imgman;
 public static Image imgcoin;
 public static Image imgwater;
 public static Image imggate;
 
 public Sprite  balloonsprite;
  public Sprite  mansprite;
  public  Sprite imgcoinsprite;
 
  public Image imgmanlevel2;
  public Image imgmanLevel3;
 public Image imggift;
 public Image exitBackground;
 public Sprite manlevel2;
 public Sprite manlevel3;
 
/**
 * Current menu slot, from selectedMenuMinValue to selectedMenuMaxValue; 1 is the game and the
 * values just outside MaxMenuItem are the two ad banners.
 */
int selectedMenu=1;
int tempScreenW=0,tempScreenH=0;
int count5 = 0;
int maxbg=2;
int maxcoin=3;
int maxballoon=4;
int selectedMenuMinValue ;
 int selectedMenuMaxValue ;
 public boolean boolbackslow=true;
 public boolean boolbackfast=false;
 public boolean bool1=false;
 public boolean boolmanleftmove=true;
 public boolean boolcollide=false;
 public boolean collision=true;
 /**
  * Index 0 enables the top banner slot and index 1 the bottom one; static, so the setting outlives
  * any one canvas.
  */
 public static boolean []isAdOn={true,true};
 
 boolean screen_size = true;
 int random_x=0;

  int y;
  
  int tempX=0,tempY=0;
  int x=0;
  int n=0;
int MaxCol_man1=2;
int Tempx;
int Tempy;
 int MaxRow_man1=1;
 public int f ,d;
  public int c;
  public int power=0;
 public  int counter;
 public   int count3;
 public boolean booldrawballon=true;
public boolean boolforCounter=true;
public boolean boolmanmovement=false;
public boolean boolballoonrandom=false;
public boolean boolforframe = false;
public boolean boolleftmove=false;
public boolean boolrightmove=false;
public boolean booldownmove=false;
public boolean boolupmove=false;
public boolean boolmandied=false;
public boolean boolmanmovedown=true;
public boolean bool=false;
public boolean boolmanmoveup=true;
public static boolean boolmanmoveright=true;
public static boolean boolexit=false;
public static boolean boolPause=false;
public static boolean boolReady=true;
public static  boolean boolgamebegin=true;
public  Font ResultFont = Font.getFont(Font.FACE_MONOSPACE,
Font.STYLE_BOLD, Font.SIZE_SMALL);

public Image imgovr;
private boolean boolwater=false;
public boolean boolwin=false;

 Image[] imageEx = new Image[2];
 public boolean boolman1=true;
 public boolean boolman2=false;
 public boolean level=false;
 public int t=0;
  public int count6=0;
 private boolean boolrandom=false;
 public boolean level1=true;
 public boolean level2=false;
 public boolean level3=false;
 public boolean boollevelimg3=true;
 public boolean boollevelimg2=true;
 public boolean boolcollide1=false;
 private int jerryWinFrames=0;
 private int count_2=0;
 private int tomWinFrames=0;
 private Image imglevel2;
 private Image imglevel3;
 public boolean boolframe=false;
 public boolean boolmanup=false;
 public static int GScreen = 1;
  public static int RScreen = 2;
  public static int FSAScreen = 3;
  /**
   * Static, so the screen choice survives a new GameCanvas; paint draws the game for GScreen, the
   * full-screen ad for FSAScreen and only the cleared background for RScreen.
   */
  public static int CurrentScreen = GScreen;
  private  Image imglevelup;
  private int count7=0;
  private boolean boollevelup=false;
  private int count8=0;
  private boolean movement;
  PrileVan AppMidlet;
  Background gameBackground;
  Playerjerry jerryPlayer;
  Playertom tomPlayer;
  Cheez cheez;
  FullScreenAd fsa;
  
  int scoreS,scoreM  ;
  int x2 ,y2 ;
  
  /**
   * Life values run from ScreenH / 4 down to 0; the bars are drawn at twice this height.
   */
  int tomLife;
  int jerryLife;
  int mMaxBullets=7;
  int mMaxBalloons=7;
  /**
   * Frame counter shared by several phases: counts the ready countdown, the level-clear and
   * game-over delays, and during play is raised once in AIOfGame and once in changeLevel per
   * frame.
   */
  int mTimer;
  int mBalloonRandomNo;
  int mBulletTimer;
  int mNoOfBullet;
  Random mRandomVar;
  int mBlastCounter;
  /**
   * timer counts play frames for Jerry's jumps and cheezTimer for cheese appearances; both start
   * at 0, so each fires on the first play frame.
   */
  int timer,cheezTimer;
  /**
   * Direction flags set by key presses and touches and cleared on release; checkBounds moves Tom
   * by the first true one in the order up, down, left, right.
   */
  boolean moveLeftB,moveRightB,moveUpB,moveDownB;
  /**
   * Play area: full width, and vertically between the two banners, with both edges taken from the
   * bottom banner's height.
   */
  int mBoundLeftX,mBoundRightX,mBoundUpY,mBoundDownY;
  
 String str_score="";
  public static double score,MAXscore=0;
  Sprite balloonLeftSprite;
  int balloonLeft;
  boolean nextLevelB;
  Image levelClearImage,gameOverImage;
  int stageNo;

  int mTimerRange;
  boolean gameoverB,gamePauseB,gameReadyB;
  Image imgReady,imgLeft,imgRight,imgPause;
  
  Sprite tomScoreSprite , jerryScoreSprite, totalScoreSprite,catchMeSprite;
  Image tempImg;
  Image tomScoreImage,jerryScoreImage,catchMeImage;
  
  Image jerryWinImage,tomWinImage;
  boolean gameReady;
  

  int IncreasLifeRect;
  int decreasLifeRect;
  int n1,n2;
  
  /**
   * Frames between Jerry's jumps: 100 for stage 1; changeLevel sets it to -25 for later stages.
   */
  int jumpInterval=100;
  
  /**
   * Random spot for Jerry picked in AIOfGame every play frame; checkCollision runs earlier in the
   * frame, so a caught Jerry jumps to the spot picked in the previous frame.
   */
  public int x1,y1;
  
  /**
   * jerryTempFrameNo is the first of Jerry's two facing frames (0 or 2) and jerryframeNo is the
   * frame shown next, so frameAnimation alternates between the pair.
   */
  private int jerryframeNo;
  private int jerryTempFrameNo;
  /**
   * First frame of Tom's current walk cycle: 0 left, 3 down, 6 up, 9 right; checkBounds cycles
   * three frames from it.
   */
  private int tomframeNo;
  
  boolean gameBool;
  boolean tomBool,jerryBool;
  boolean gameWinB;

// Game Canvas Constructor:---- 

	GameCanvas(PrileVan appMidlet) { // constructor of game canvas.
		setFullScreenMode(true);
		AppMidlet = appMidlet;

		// For a 320-pixel-tall screen the top banner's bottom edge moves from y = 50 to y = 35.
		if (ScreenH <= 320)
			AdsHeightDisplacement = 15;
		else
			AdsHeightDisplacement = 0;

		// Keeps the short and long sides whatever the orientation; a 320 x 240 canvas gives
		// tempScreenW 240 and tempScreenH 320.
		if (ScreenW < ScreenH) {
			tempScreenW = ScreenW;
			tempScreenH = ScreenH;
		} else {
			tempScreenW = ScreenH;
			tempScreenH = ScreenW;
		}
		// The ad must exist before resetObjects, because loadImage calls fsa.LoadImages.
		fsa = new FullScreenAd(AppMidlet);
		resetObjects();
	}
	
	void resetObjects(){
		gameBackground = new Background(this);
		tomPlayer = new Playertom(this);
		jerryPlayer = new Playerjerry(this); 
		cheez = new Cheez(this);
		
		// Order matters: images must be loaded before createSprite builds the score sprites from
		// them, and setInitials positions those sprites. startTimer schedules only while timer1 is
		// null, so a second reset keeps the first timer rather than adding one.
		selectedMenuMinMaxValue();
		loadImage();
		createSprite(); //Creating Sprites of the players, cheese and scores
		setInitials();
		startTimer();
	}
 
  
  /**
   * Menu slots: 0 is the top ad, MaxMenuItem is the game and MaxMenuItem + 1 is the bottom ad. A
   * slot whose isAdOn entry is false is left out of the range.
   */
  void selectedMenuMinMaxValue(){
	  if(isAdOn[0]){
			selectedMenuMinValue = 0;
		}else{
			selectedMenuMinValue = 1;
		}
		
		if(isAdOn[1]){
			selectedMenuMaxValue = MaxMenuItem+1;
		}else{
			selectedMenuMaxValue = MaxMenuItem;
		}
  }
  
  public void setInitials() { //resets the game state for the first stage
		
	  // Restores the stage 1 background, which changeLevel swaps out for stage 2.
	  gameBackground.deleteBackground();
	  gameBackground.loadImage(1);

		gameReadyB = true;
		gamePauseB = false;
		gameoverB=false;
		gameWinB=false;
	  nextLevelB = false;
	  
	  tomBool = false;
	  jerryBool = false;
	  
		// On a 320-pixel-tall screen both lives start at 80, drawn as 160-pixel bars that fill
		// their ScreenH / 2 outlines.
		tomLife = ScreenH / 4;
		jerryLife = ScreenH / 4;
		
		// One catch or jump moves a bar by ScreenH / 160: 2 on a 320-pixel screen, so 40 hits
		// empty a full life. A screen under 160 pixels tall gives a step of 0.
		IncreasLifeRect = ScreenH / 160;
		decreasLifeRect = ScreenH / 160; 
		
		mBoundLeftX = 0;  // for boundary 
		mBoundRightX = getWidth();
		// Sprites stay between the ad banners. MenuCanvas.bottomAdImage must be loaded before this runs.
		mBoundUpY =  MenuCanvas.bottomAdImage.getHeight();  
		mBoundDownY = getHeight() - (MenuCanvas.bottomAdImage.getHeight());
	 
		 mRandomVar = new Random();
		mTimer = 0;
		stageNo = 1;
	  jumpInterval = 100;
	  mTimerRange = 4;
	  tomWinFrames = 0;
	  jerryWinFrames = 0;
	  count_2 = 0;
		
	  // Jerry starts at the screen centre; Tom and the cheese place themselves.
	  tomPlayer.setPosition();
		jerryPlayer.setPosition(ScreenW/2,ScreenH/2);
		cheez.setPosition();	
		 
		// Each score icon sits just above its life bar, whose top is at ScreenH / 4: Jerry's at
		// the left edge, Tom's at the right.
		jerryScoreSprite.setPosition(0,ScreenH/4 - jerryScoreImage.getHeight());
		tomScoreSprite.setPosition(ScreenW - tomScoreImage.getWidth(),ScreenH/4 - tomScoreImage.getHeight());
		
		}
//  for device change in screen orientation		
  protected void sizeChanged(int w, int h) {   
		// Any size other than the one the images were scaled for sets screen_size false, which
		// makes paint show a notice and the key and pointer-release handlers do nothing.
		if(w == Constants.CANVAS_WIDTH && h == Constants.CANVAS_HEIGHT){
			screen_size= true;
		}else{
			screen_size= false;
		}		
	}
  
  private void showisOrientationChange(Graphics g) {
		int W = getWidth();
		int H = getHeight();

		g.setColor(25, 25, 25);
		g.fillRect(0, 0, W, H);
		g.setColor(255, 255, 255);
		g.drawString("screen orientation change", W / 2, 55, Graphics.HCENTER
				| Graphics.TOP);
		g.drawString("is not supported", W / 2, 75, Graphics.HCENTER
				| Graphics.TOP);
		g.drawString("Please switch back to", W / 2, 95, Graphics.HCENTER
				| Graphics.TOP);
		
		g.drawString("previous screen orientation", W / 2, 115, Graphics.HCENTER
				| Graphics.TOP);

	}

 protected void paint(Graphics g) {          
	  if(!screen_size){
			// Clearing boolgamebegin here means play stays stopped after the size is restored,
			// until OK, #, or a touch or drag on the play area starts it again.
			boolgamebegin=false;
			showisOrientationChange(g);
			return;
		}	

		g.setColor(25, 25, 25);
		g.fillRect(0, 0, ScreenW, ScreenH);
		g.setClip(0, 0, ScreenW, ScreenH);

		g.setColor(255, 255, 255);
		

		// RScreen, or any other value, gets only the cleared background.
		if (CurrentScreen == GScreen) {
			gameDrawSection(g);
		} else if (CurrentScreen == FSAScreen) {
			fsa.DrawFullScreenAd(g);
		} 

	}
  public void gameDrawSection(Graphics g){  //for game background and game objects condition interactions and all controls
	  
	  // Draw order gives layering: background, characters, cheese, score icons and bars, then
	  // overlays, with the ads and back icon drawn last so they stay on top.
	  gameBackground.draw(g);
	  
	  tomPlayer.draw(g);
	  jerryPlayer.draw(g);
		cheez.draw(g);
//  Display Scores
		
		tomScoreSprite.paint(g);
		jerryScoreSprite.paint(g);
		
		  
		// Bars grow downward from ScreenH / 4. On a 240-pixel-wide screen Jerry's bar is at x = 15
		// - 5 = 10 and Tom's at x = 225, both 5 pixels wide.
		g.setColor(255, 255, 0);      //(r,g,b)
		// jerry
		g.fillRect(ScreenW / 16 - ScreenW / 48, ScreenH / 4, ScreenW / 48, jerryLife * 2);
		g.setColor(255, 0, 0);
		g.drawRect(ScreenW / 16 - ScreenW / 48, ScreenH / 4, ScreenW / 48,ScreenH / 2);

		
		g.setColor(255, 255, 0);
		// tom
		g.fillRect(15*ScreenW / 16, ScreenH / 4, ScreenW / 48,tomLife*2);
		g.setColor(255, 0, 0);
		g.drawRect(15*ScreenW / 16, ScreenH / 4,  ScreenW / 48,ScreenH / 2);
		
		
		if (gamePauseB) {
			drawPause(g);
		}
	  
	  if(gameReadyB){
		  drawReady(g);
		  // Starting from 0, mTimer values 0 to 41 are drawn, so the ready image shows for 42
		  // frames before play begins.
		  if(mTimer > 40){
			  gameReadyB = false;
			  mTimer = 0;
		  }
		  mTimer++;
	  }

	  
	  
		if (boolgamebegin && !nextLevelB && !gameoverB && !gamePauseB && !gameReadyB  
				&& !jerryBool && !gameWinB) {

		// checkBounds moves Tom before checkCollision tests him, and gameover draws into the same
		// frame when Tom's life reaches 0.
		frameAnimation();           
			checkBounds();               
		checkCollision();
		    

	  AIOfGame();
	changeLevel();

	    gameover(g);

	   
	  }
	  if(nextLevelB){
		  
		  // Tom's win picture shows for 50 frames without touching mTimer; then the level-clear
		  // picture waits for mTimer to reach a multiple of 50. changeLevel leaves mTimer at 2, so
		  // that picture shows while it counts 2 to 50.
		  if(tomWinFrames < 50){
			  ++tomWinFrames;
			  g.drawImage(tomWinImage,0, 0, Graphics.TOP | Graphics.LEFT);
		  }else{
		  
		  g.drawImage(levelClearImage,0, 0, Graphics.TOP | Graphics.LEFT);
		  
		  
		  // Clearing nextLevelB drops straight back to play; the ready countdown is not shown
		  // again.
		  if(mTimer % 50 == 0){
			  mTimer = 0;
			  tomWinFrames = 0;
			  nextLevelB = false;
			  
			  if(FullScreenAd.adImage != null) { //show the full screen ad before the next stage
					boolgamebegin = false;
					CurrentScreen = FSAScreen;									
				}
				else{
					boolgamebegin = true;
				}
		  }else{
			  mTimer++;
		  }
		  }
	  }
	  if(gameoverB){
		  if(jerryWinFrames < 50){
			  ++jerryWinFrames;
			  g.drawImage(jerryWinImage,0, 0, Graphics.TOP | Graphics.LEFT);
		  }else{
		  
		  // After Jerry's win picture, the game-over image counts mTimer up to the next multiple
		  // of 60. exit then draws and mTimer becomes 0, which is again a multiple of 60, so the
		  // exit screen is drawn every frame from then on. Example: mTimer at 130 shows game over
		  // for 50 frames, then exit from 180.
		  if(mTimer % 60 == 0){
			  exit(g);
			  mTimer = 0;
		  }else{
			  
			  g.drawImage(gameOverImage, getWidth()/2 - (gameOverImage.getWidth()/2) , getHeight()/2 - (gameOverImage.getHeight()/2) ,0);
			  mTimer++;
			 
			 
		  }
		  }
		  
	  }
	  
	  // Set only when stage 4 is reached; the win picture is drawn every frame until setInitials
	  // clears gameWinB.
	  if(gameWinB){
			  g.drawImage(tomWinImage,0, 0, Graphics.TOP | Graphics.LEFT);
			  
			  mTimer++;
		  
	  }

	  // Drawn after every overlay, including the exit screen, so ads and the back icon stay
	  // visible throughout.
	  drawAds(g);
	  drawBack(g);
		

	  
	  
	}

  public void drawReady(Graphics g){
	  g.drawImage(imgReady,ScreenW/2,ScreenH/2 ,Graphics.HCENTER | Graphics.VCENTER);
  }
  
  public void drawPause(Graphics g){
	  g.drawImage(imgPause,ScreenW/2 - imgPause.getWidth()/2, ScreenH/2-imgPause.getHeight()/2,0);
  }
  
  public void drawLeftButton(Graphics g){
  }
  
  public void drawRightButton(Graphics g){
  }
  public void drawTotalScore(Graphics g){
	 
  }
  
//Update  

public void frameAnimation(){
	 // Frames alternate between jerryTempFrameNo and the next one: with a base of 0, frame 0 is
	 // set and the counter moves to 1; frame 1 then fails the test, so the counter returns to 0.
	 jerryPlayer.getSprite().setFrame(jerryframeNo);
		if(jerryPlayer.getSprite().getFrame() < jerryTempFrameNo + 1){
			jerryframeNo++;
		}else{
			jerryframeNo=jerryTempFrameNo;
		}
}

// moves jerry and the cheese to random places

public void AIOfGame(){
	
	
	Random r=new Random();
	// A new spot is drawn every frame even though it is used only when a jump fires or Tom catches
	// Jerry.
	x1 = r.nextInt(getWidth() - jerryPlayer.getSprite().getWidth());
	 n1 = Math.abs(r.nextInt());
	 // Keeps Jerry's top inside the play area. With banners 50 tall on a 320-pixel screen, bounds
	 // are 50 and 270; a 40-pixel sprite gives a modulus of 180, so y1 falls in 50 to 229.
	 y1 = mBoundUpY + (n1 % ((mBoundDownY - jerryPlayer.getSprite().getHeight()) - mBoundUpY));
	
	
	
	// Jerry jumps and tom's life drains once every jumpInterval frames, starting on the first frame
	// since timer begins at 0. From stage 2 jumpInterval is -25, and a Java remainder takes the sign
	// of the dividend, so timer % -25 == 0 fires every 25 frames.
	if(timer%jumpInterval==0){
		
		jerryPlayer.getSprite().setPosition(x1, y1);
       // Right half faces frame 2 and left half frame 0; x1 exactly 0 or ScreenW / 2 keeps the
       // previous facing.
       if(x1>ScreenW/2 && x1<ScreenW ){
			 jerryframeNo=2;
			 jerryTempFrameNo=2;
				jerryPlayer.getSprite().setFrame(jerryframeNo);
			}
			
			if(x1>0 && x1<ScreenW/2){
				jerryframeNo=0;
				jerryTempFrameNo=0;
				jerryPlayer.getSprite().setFrame(jerryframeNo);
			}
	if(tomLife > 0)
		      tomLife-= decreasLifeRect;
			
		}
	timer++;
	 x2 = r.nextInt(getWidth() - cheez.getSprite().getWidth());
	 n2 = Math.abs(r.nextInt());
	 y2 = mBoundUpY + (n2 % ((mBoundDownY - cheez.getSprite().getHeight()) - mBoundUpY));
	 
	// Every 200 frames the cheese reappears at a new spot, even if Tom has not eaten the last one.
	if(cheezTimer%200==0){
		cheez.getSprite().setVisible(true);
cheez.getSprite().setPosition(x2, y2);
	 }
	cheezTimer++;


	// Wraps at 10000 so the shared counter stays small; the phases that read it only test it
	// modulo 50 or 60, or after resetting it.
	if(mTimer >= 10000)
		mTimer = 0;
	else
		mTimer++;
}

////  collision section
public void checkCollision(){
	// Frame-box test: MicroEmulator's pixel-level test throws for any frame but the first, and the
	// pictures are opaque. collidesWith ignores invisible sprites, so hiding the cheese lets each
	// appearance heal at most once, and only while life is below ScreenH / 4.
	if(tomPlayer.getSprite().collidesWith(cheez.getSprite(), false)){
		  cheez.getSprite().setVisible(false);
		  
		  if(tomLife < ScreenH / 4)
		       tomLife += IncreasLifeRect;
	}
	
	if(tomPlayer.getSprite().collidesWith(jerryPlayer.getSprite(), false)){
		// Jumps on every frame the sprites overlap; the new spot can overlap Tom again, draining
		// Jerry twice in a row.
		jerryPlayer.getSprite().setPosition(x1, y1);
		
				if(x1>ScreenW/2 && x1<ScreenW){
					jerryframeNo=2;
					jerryTempFrameNo=2;
					jerryPlayer.getSprite().setFrame(jerryframeNo);
				}
				
				if(x1<ScreenW/2 && x1>0){
					jerryframeNo=0;
					jerryTempFrameNo=0;
					jerryPlayer.getSprite().setFrame(jerryframeNo);
				}
				 
		  // Each catch takes the same step that Jerry's jumps take from Tom.
		  if(jerryLife > 0)
		       jerryLife -= decreasLifeRect;
	}
}
// moves on to the next stage once jerry has no life left

public void changeLevel(){
	// The equality test runs each play frame, right after checkCollision. On a 320-pixel screen,
	// life 80 and step 2 land on 0 after 40 catches.
	if(jerryLife == 0){
		// initiate and set for next stage
		nextLevelB = true;
		// stageNo 2 uses background 2, stage 3 returns to background 1, and stage 4 ends the game
		// as a win without showing level clear.
		stageNo++;
		
		decreasLifeRect = ScreenH / 160;
		jumpInterval = -25;
		jerryLife = ScreenH / 4;
		tomLife = ScreenH / 4;
		mTimer = 1;
		
		if(stageNo == 2){
			gameBackground.deleteBackground();
			gameBackground.loadImage(2);			
		}else if(stageNo == 3){
			gameBackground.deleteBackground();
			gameBackground.loadImage(1);			
		}
		else if(stageNo == 4){
			nextLevelB = false;
			gameWinB = true;	
		
		}
	}
	// Raised on every play frame whether or not the stage changed; a stage change leaves mTimer at
	// 2 after its reset to 1.
	mTimer++;
}
 public void gameover(Graphics g){
		// Tom's life drops only while above 0, so it stops at 0 when the step divides ScreenH / 4,
		// as with 80 and 2.
		if(tomLife == 0){
			gameoverB = true;
			
			g.drawImage(jerryWinImage, 0,0, Graphics.TOP | Graphics.LEFT);
		}	 
}
  
 
 public void checkBounds(){
		// Only one direction acts per frame. A move is allowed while the edge is still inside the
		// bound, so the last step may pass it by up to one step: ScreenH / 40 vertically and
		// ScreenW / 30 horizontally, 8 pixels each on a 240 x 320 screen.
		if (moveUpB) {  
			if(tomPlayer.getSprite().getY()> mBoundUpY){
				tomPlayer.getSprite().move(0, -ScreenH / 40);
				
				 // Each direction cycles three frames from tomframeNo and snaps back at the last:
				 // up 6 to 8, down 3 to 5, left 0 to 2, right 9 to 11.
				 if (tomPlayer.getSprite().getFrame() >= 8) {
					 tomPlayer.getSprite().setFrame(tomframeNo);
					} else {
						tomPlayer.getSprite().nextFrame();
					}
			}
		} else if (moveDownB) {
			// Only three quarters of Tom's height must clear the bottom bound, so his lower
			// quarter may overlap the bottom banner.
			if (tomPlayer.getSprite().getY() + (3 * tomPlayer.getSprite().getHeight() / 4) < mBoundDownY) {
				tomPlayer.getSprite().move(0, ScreenH / 40);

				if (tomPlayer.getSprite().getFrame() >= 5) {
					tomPlayer.getSprite().setFrame(tomframeNo);
				} else {
					tomPlayer.getSprite().nextFrame();
				}
			}
		} else if (moveLeftB) {
			if (tomPlayer.getSprite().getX()> mBoundLeftX) {
				tomPlayer.getSprite().move(-ScreenW / 30, 0);
				
				 if (tomPlayer.getSprite().getFrame() >= 2) {
					 tomPlayer.getSprite().setFrame(tomframeNo);
				} else {
					 tomPlayer.getSprite().nextFrame();
				}
			}
		} else if (moveRightB) {
			if (tomPlayer.getSprite().getX() + tomPlayer.getSprite().getWidth() < mBoundRightX) {
				tomPlayer.getSprite().move(ScreenW / 30, 0);

				if (tomPlayer.getSprite().getFrame() >= 11) {
					tomPlayer.getSprite().setFrame(tomframeNo);
				} else {
					tomPlayer.getSprite().nextFrame();
				}
			}
		}
	}

 public void loadImage(){
	 try{
	   tempImg = LoadingCanvas.scaleImage(Image.createImage("/res/add.png"),
				ScreenW, 50);
     // Score icons are 12.5% by 8.4375% of the screen, 30 x 27 on 240 x 320; win and level-clear
     // pictures fill the screen.
     jerryScoreImage=LoadingCanvas.scaleImage(Image.createImage("/res/items/score/child.png"),(int) (ScreenW * 0.125),(int)(ScreenH * 0.084375));
     tomScoreImage=LoadingCanvas.scaleImage(Image.createImage("/res/items/score/granny.png"),(int) (ScreenW * 0.125),(int)(ScreenH * 0.084375));
     tomWinImage=LoadingCanvas.scaleImage(Image.createImage("/res/item/decorator/Twin.png"),ScreenW,ScreenH);
     jerryWinImage=LoadingCanvas.scaleImage(Image.createImage("/res/item/decorator/Jwin.png"),ScreenW, ScreenH);
     levelClearImage=LoadingCanvas.scaleImage(Image.createImage("/res/items/score/levelclear.png"),ScreenW, ScreenH);
     
	 // Game over, pause and ready share one size, about half the width and a quarter of the
	 // height: 121 x 77 on 240 x 320.
	 gameOverImage = LoadingCanvas.scaleImage(Image.createImage("/res/items/score/gameover.png"),
				(int) (ScreenW * 0.5041666666666667), (int) (ScreenH * 0.240625));
		imgPause = LoadingCanvas.scaleImage(Image.createImage("/res/items/score/pause.png"),
				(int) (ScreenW * 0.5041666666666667), (int) (ScreenH * 0.240625));		
		imgReady = LoadingCanvas.scaleImage(Image.createImage("/res/items/score/ready.png"),
				(int) (ScreenW * 0.5041666666666667), (int) (ScreenH * 0.240625));			 
	 }catch(IOException ex){
		 System.out.println("Exception loadImage--MyGameCanvas "+ex);
	 }
	 // Outside the try, so these loads run even when a picture above failed and the rest of the
	 // try was skipped.
	 fsa.LoadImages(ScreenW, ScreenH);
	 gameBackground.loadImage(1);
	 tomPlayer.loadImage();
	 jerryPlayer.loadImage();
	 cheez.loadImage();
 }  


public void createSprite(){
	
	tomPlayer.createSprite();
	jerryPlayer.createSprite();
	cheez.createSprite();
	
	// Must follow loadImage, since the MIDP Sprite constructor throws NullPointerException for a
	// null image.
	tomScoreSprite = new Sprite(tomScoreImage);
	jerryScoreSprite = new Sprite(jerryScoreImage);
}

public void keyPressedMenu(int keyCode) {
	switch (keyCode) {
	// The negative codes are device-specific: -7 leaves for the menu, -2 and -1 move the menu
	// selection, -5 acts as OK.
	case -7:
		AppMidlet.StartMenuScreen();
		break;
    case -2:  //down-2
    	HandleDown();
   	break;
    
    case -1:  //up-1
    	HandleUp();     	
    	break;
    case -5: //fire
    	HandleOkKey();
    	break;
    // Each number key sets Tom's base frame at once and raises a flag that stays set until the key
    // is released; holding two keys leaves both set.
    case KEY_NUM2:
    	tomframeNo = 6;
    	tomPlayer.getSprite().setFrame(tomframeNo);
    	moveUpB = true;
    	break;
    case KEY_NUM8:
    	tomframeNo = 3;
    	tomPlayer.getSprite().setFrame(tomframeNo);
    	moveDownB = true;
    	break;
    case KEY_NUM6:
    	tomframeNo = 9;
    	tomPlayer.getSprite().setFrame(tomframeNo);
    	moveRightB = true;
    	break;
    case KEY_NUM4:
    	tomframeNo = 0;
    	tomPlayer.getSprite().setFrame(tomframeNo);
    	moveLeftB = true;
    	break;
    // Pausing clears the game-running flag; the static boolPause is set here and in the # case
    // only.
    case KEY_STAR: // *
    	boolPause = true;
    	boolgamebegin = false;
    break;
    case KEY_POUND: // #
    	boolPause = false;
    	boolgamebegin = true;
    break;
	}
}
// key press options

protected void keyPressed(int keyCode) {
	// With the size wrong, presses are ignored entirely, including the menu key.
	if (screen_size) {// locking of playscreen
		if (CurrentScreen == GScreen) {
			keyPressedMenu(keyCode);
		} else {
			fsa.keyPressed(keyCode);
		}

		repaint();
	}
}

public void keyReleasedMenu(int key){
	
	switch (key) {
	// Releasing -7 calls StartMenuScreen again after its press already did, and also stops the
	// game.
	case -7:
		boolgamebegin = false;
		AppMidlet.StartMenuScreen();
		break;
		
	// Clearing only the released key's flag lets another held direction continue.
	case KEY_NUM2:
		moveUpB = false;
    	break;
    case KEY_NUM8:
    	moveDownB = false;
    	break;
    case KEY_NUM6:
    	moveRightB = false;
    	break;
    case KEY_NUM4:
    	moveLeftB = false;
    	break;

	default:
	}
	
}

protected void keyReleased(int keyCode) {
	if (screen_size) {// locking for resized screen
		// Releases are not routed by CurrentScreen, so a release on the ad screen still reaches
		// the game's handler.
		keyReleasedMenu(keyCode);
	}
}
 
/* 
 * Handle Up Key For menu
 */

public void HandleUp() {
	 
	      		// Whether the game runs is decided before the wrap below. With both ads on, up
	      		// from 1 goes to 0 and stops the game; up from 0 gives -1, which wraps to 2.
	      		selectedMenu--;
		if (selectedMenu != MaxMenuItem) {
			boolgamebegin = false;
		}
		if (selectedMenu == MaxMenuItem) {
			boolgamebegin = true;      //up key action two cases if score screen then start game and start game then pausegame
		}

		// When selection lands on the game slot and the game is not already paused, it pauses, so
		// moving onto the game needs OK to resume.
		if (selectedMenu < selectedMenuMinValue) {
			selectedMenu = selectedMenuMaxValue;
		}
		if (selectedMenu == 1 && !gamePauseB) {
			gamePauseB = true;
		}
	}
 
public void HandleDown() {
	
	 selectedMenu=selectedMenu+1;
	 			if(selectedMenu!=MaxMenuItem){
	                boolgamebegin=false;
	            	}
	            	if(selectedMenu==MaxMenuItem){
	            		 boolgamebegin=true;
	}
	 // Down from 2 with both ads on wraps to 0. Unlike HandleUp, landing on slot 1 does not pause
	 // during the ready countdown.
	 if (selectedMenu > selectedMenuMaxValue) {
		 selectedMenu = selectedMenuMinValue;
}  if (selectedMenu == 1 && !gamePauseB && !gameReadyB) {
			gamePauseB = true;
		}
}

 
/**
 * An ad slot opens that banner's link, which also pauses. Any other slot resumes and returns
 * selection to the game slot.
 */
public  void HandleOkKey(){
	if (selectedMenu == 0) {
		openTopURL();
	}
else if(selectedMenu == (MaxMenuItem + 1)){
	     openBottomURL();
}else {
		
		if(gamePauseB){
			gamePauseB = false;
		}
		selectedMenu = 1;
		 boolgamebegin=true;
	
		 
	}
}
 
 public void drawBack(Graphics g){
	 // The back icon sits in the bottom-right corner, and the same rectangle is the hit area in
	 // pointerPressed and pointerReleased.
	 g.drawImage(LoadingCanvas.back, ScreenW 	-  LoadingCanvas.back.getWidth(), ScreenH
				- LoadingCanvas.back.getHeight(), Graphics.TOP | Graphics.LEFT);
 }
 public void  drawGameover(Graphics g){
	 g.drawImage(imgovr,ScreenW/2 ,ScreenH/3  ,Graphics.HCENTER | Graphics.VCENTER);
		
 }
 public void exit(Graphics g){
	 // Clears the whole canvas to black; drawAds and drawBack still paint over it afterward.
	 g.setFont(ResultFont);
		g.setColor(0,0,0);
		g.fillRect(0, 0,getWidth(),getHeight() );
		g.setColor(255, 255, 255);
		g.drawImage(MenuCanvas.iFScreen, ScreenW / 2, ScreenH / 2, Graphics.HCENTER | Graphics.VCENTER);
		g.drawString("Press Back to Play Again", ScreenW / 2, ScreenH / 2
				+ ResultFont.getHeight(), Graphics.TOP | Graphics.HCENTER);
 }

 private void drawAds(Graphics g) {
	try {
	
	// A 2-pixel green bar along the inner edge of the selected banner.
	if (selectedMenu == 0) {
		g.setColor(0, 255, 0);
		g.fillRect(0, 50-AdsHeightDisplacement, ScreenW, 2);
	}
	if (selectedMenu == (MaxMenuItem + 1)) {
		
		g.setColor(0, 255, 0);
		
		g.fillRect(0, ScreenH - 50 - 2+AdsHeightDisplacement, ScreenW, 2);
	}
	
	// The top banner ends at y = 50 - AdsHeightDisplacement and the bottom one starts at ScreenH -
	// 50 + AdsHeightDisplacement. The green bars mark the selected ad slot.
	g.drawImage(MenuCanvas.topAdImage, (getWidth() / 2)- (MenuCanvas.topAdImage.getWidth() / 2), 50-AdsHeightDisplacement, Graphics.BOTTOM | Graphics.LEFT);
	
	 g.drawImage(MenuCanvas.bottomAdImage, (getWidth() / 2) - (MenuCanvas.bottomAdImage.getWidth() / 2), ScreenH - 50+AdsHeightDisplacement, Graphics.TOP | Graphics.LEFT);
	} catch(Exception e) {
		System.out.println("Exception drawAds with GameCanvas : " + e);
	}
	}

// game loop timer

public void startTimer() {
	// First run after 100 ms, then every 70 ms.
	if (timer1 == null) {

		timer1 = new Timer();
		timer1.schedule(new GameAnimation(this), 100, 70);

	}
}
  
// PointerPressed and PointerReleased
  protected void pointerPressed(int x,int y){
      
	  	// Tested in order: the back icon wins over the banner strips, and both strips use the
	  	// bottom banner's height. Only touches between them reach movement, and only while the
	  	// game runs.
	  	if (x > ScreenW  - (LoadingCanvas.back.getWidth() ) && y > ScreenH - (LoadingCanvas.back.getHeight() ))  {
	  		AppMidlet.StartMenuScreen();
		} else if (y < MenuCanvas.bottomAdImage.getHeight()){
			openTopURL();
		}else if(y >= (ScreenH - MenuCanvas.bottomAdImage.getHeight())){
			openBottomURL();
		
		} else{
			if(boolgamebegin){
			calculateSelectionitem(x,y);
			}
		}
  }
  
  void calculateSelectionitem(int x,int y){
	  
	// These bands can only be reached from pointerDragged, since pointerPressed already handles
	// the banner strips by height.
	if (y >= (ScreenH - 50 + AdsHeightDisplacement)) {
		selectedMenu = MaxMenuItem + 1;
		HandleOkKey();
	} else if (y < 50 - AdsHeightDisplacement) {
		selectedMenu = 0;
		HandleOkKey();
	}
		
		// Direction comes from where the touch lies relative to Tom's sprite, tested left, up,
		// right, down. Example: Tom at x 100 and y 150: a touch at x 50, y 50 moves him left, not
		// up.
		if (x > 0 && x < tomPlayer.getSprite().getX()) {
			 tomframeNo = 0;
			 tomPlayer.getSprite().setFrame(tomframeNo);
			moveLeftB = true;
		}else if (y > 0 && y < tomPlayer.getSprite().getY()) {
			tomframeNo = 6;
			 tomPlayer.getSprite().setFrame(tomframeNo);
			 moveUpB = true;
		}else if (x > (tomPlayer.getSprite().getX() + tomPlayer.getSprite().getWidth()) && x < getWidth()) { 
			tomframeNo = 9;
			 tomPlayer.getSprite().setFrame(tomframeNo);
			 moveRightB = true;
		}else if (y > (tomPlayer.getSprite().getY() + tomPlayer.getSprite().getHeight()) && y < getHeight()) {
			tomframeNo = 3;
			 tomPlayer.getSprite().setFrame(tomframeNo);
			  moveDownB = true;
		}
		// While paused, a touch within one pause-image height of the vertical centre resumes play;
		// with a 77-pixel image on 320, that is y from 84 to 236.
		if(x > 0 && x < ScreenW && y > (getHeight() / 2 - imgPause.getHeight()) && y < (getHeight() / 2 + imgPause.getHeight()) && gamePauseB){
			gamePauseB = false;
			selectedMenu = 1;									
			boolgamebegin = true;
		}		
  }
	  protected void pointerReleased(int x,int y){
			if (screen_size) {
				if ((CurrentScreen == GScreen)
						|| (CurrentScreen == RScreen)) {
					// Lifting the finger clears every direction, including ones set by dragging.
					moveLeftB = false;
					moveRightB = false;
					moveUpB = false;
					moveDownB = false;
					if (x > ScreenW - (LoadingCanvas.back.getWidth() )
							&& y > ScreenH - (LoadingCanvas.back.getHeight() )) {
						boolgamebegin = false;
						AppMidlet.StartMenuScreen();

					}
				} else {
					fsa.pointerReleased(x, y);
				}
			}
		}
		  

  
  protected void pointerDragged(int x,int y){
	  
	 
	 // Unlike pointerPressed this skips the running check, and each drag event can raise another
	 // flag; all stay set until release.
	 calculateSelectionitem(x,y);
}
	private void HandelOKKey() {
		if (selectedMenu == 0) {
			boolgamebegin = false;
			openTopURL();
			
		} else if(selectedMenu == (MaxMenuItem + 1)){
			boolgamebegin = false;
			openBottomURL();
		}else {
			boolgamebegin = true;
			
			if(gamePauseB){
				gamePauseB = false;
			}
						
			selectedMenu = 1;
			boolgamebegin=true;
		}
	}

	 void openBottomURL() {
		// Pausing first keeps the game stopped while the platform handles the link; a failed
		// request is ignored and leaves the game paused.
		gamePauseB = true;
		try {
			AppMidlet.platformRequest(MenuCanvas.bottomAdURL);
		} catch (Exception ee) {
			
		}
	}
	 void openTopURL() {
		// Same as openBottomURL but for the top banner's link.
		gamePauseB = true;
		try {
			AppMidlet.platformRequest(MenuCanvas.topAdURL);
		} catch (Exception e) {
			
		}
		  
	}


}
