/*
 * Runs one ride as a four-state machine (READY, RUNNING, PAUSED, OVER) held in `state`, which
 * starts at 0 (READY). Each frame `update` advances the state, and `present` clears the screen,
 * lets `WorldRenderer` draw the world, then draws the HUD for that state on top in a fixed 480x800
 * camera. While running, `gameScreenInput` turns touches into pause, missile, weapon-switch and
 * nitro actions before `World.update` steers the truck. `updateStats` writes the coin total into
 * the static `Game.NoOfCoins` on pause and on death, and game over hands the results to
 * `GameOverScreen`.
 */
package com.brilevel.rider.screen;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.TimeUtils;
import com.brilevel.rider.Assets;
import com.brilevel.rider.Game;
import com.brilevel.rider.NeonRider;
import com.brilevel.rider.logic.World;
import com.brilevel.rider.logic.WorldRenderer;
import com.brilevel.rider.objects.HeroTruck;
import com.brilevel.rider.objects.Missile;
import com.brilevel.rider.objects.PowerUpCollectible;
import com.brilevel.rider.utils.OverlapTester;
import com.brilevel.rider.utils.PreferencesBean;
import com.brilevel.rider.utils.ProgressAnimation;
import com.brilevel.rider.utils.TouchProcessor;

public class GameScreen extends Screen {
	public static final int GAME_READY = 0;
	public static final int GAME_RUNNING = 1;
	public static final int GAME_PAUSED = 2;
	public static final int GAME_OVER = 3;


	Vector3 touchPoint;

	Rectangle pauseBounds;
	public SpriteBatch batch;

	public int truckAssetType;
	private int backGroundAssetType;
	public WorldRenderer renderer;
	
	ProgressAnimation animationLife;
	
	public int sCount;
	
	String speedCount = "";

	Rectangle changeweaponRect;
	
	
	TextureAtlas.AtlasSprite changeWeaponButton;
	
	boolean mute;
	
	OrthographicCamera camGameScreen;


	
	/**
	 * Field initializers run before this body, so `startingCoins` already holds the coin total
	 * from before this ride. Each of the four missile types starts with 5 shots. `mute` mirrors
	 * the stored "soundOn" flag, defaulting to false.
	 */
	public GameScreen(Game game, int truckAssetType, int backGroundAssetType) {
		super(game);
		this.game = game;
		camGameScreen = new OrthographicCamera(480,
				800);
		camGameScreen.position.set(240, 400, 0);
		
		touchPoint = new Vector3();
		pauseBounds = new Rectangle(0, 750,50,50);


		Gdx.input.setInputProcessor(new TouchProcessor(game));


		Gdx.input.setCatchBackKey(true);
		

		batch = game.batch;

		Assets.menu.stop();

		this.truckAssetType = truckAssetType;
		this.backGroundAssetType = backGroundAssetType;
		world = new World(truckAssetType, backGroundAssetType,this);
		renderer = new WorldRenderer(world, batch,this);
		animationLife = new ProgressAnimation(Assets.lifeBlank, Assets.lifeFull, true);
		changeweaponRect = new Rectangle(35, 5, 100, 60);
		changeWeaponButton = Assets.weaponChangeButton1;
		for (int i = 0; i < 4; i++) {
			world.numOfMissiles[i] = 5;
		}
         mute = PreferencesBean.getBooleanPreferences("soundOn",false);


	}

	@Override
	public void update(float deltaTime) {

		switch (state) {
		case GAME_READY:
			updateReady();
			break;
		case GAME_RUNNING:
			updateRunning(deltaTime);
			break;
		case GAME_PAUSED:
			updatePaused(deltaTime);
			break;
		case GAME_OVER:
			updateGameOver(deltaTime);
			break;
		}

	}

	/**
	 * Runs on the first update after the state becomes OVER and leaves the screen at once. The
	 * distance passed on is the truck's y position truncated to an int.
	 */
	private void updateGameOver(float deltaTime) {
		if(Assets.gamePlay.isPlaying()){
			Assets.musicStop(Assets.gamePlay);
		}
		if (NeonRider.actionResolver != null) {
			NeonRider.actionResolver.callGameOverAds();
		}
		game.setScreen(new GameOverScreen(game, world.score,
				(int) world.truck.position.y, world.numOfCoins,
				truckAssetType, backGroundAssetType));

	}
	/**
	 * The sound toggle is tested first, so a tap where its bounds overlap another button only
	 * flips sound. Each tap flips `mute` and `Assets.soundOn` together and stores the new value.
	 * Restart builds a fresh screen with the same truck and background types.
	 */
	private void updatePaused(float deltaTime) {
		if(Assets.gamePlay.isPlaying()){
			Assets.musicStop(Assets.gamePlay);
		}
		 tyreAnimationStateTime += deltaTime;
		
			if (Gdx.input.justTouched()) {

				camGameScreen.unproject(touchPoint.set(Gdx.input.getX(),
						Gdx.input.getY(), 0));

				if( (OverlapTester.pointInRectangle(Assets.SoundOff.getBoundingRectangle(), touchPoint.x,touchPoint.y)) ) {


					if (mute) {
						Assets.soundOn=false;
						mute=false;
						PreferencesBean.setBooleanPreference("soundOn", Assets.soundOn);
					} else {
						Assets.soundOn=true;
						mute=true;
						PreferencesBean.setBooleanPreference("soundOn", Assets.soundOn);
					}

				}

	
				else if ((OverlapTester.pointInRectangle(Assets.resumeBtn[0]
						.getBoundingRectangle(), touchPoint.x, touchPoint.y))) {
					Assets.playSound(Assets.buttonSound);
					state = GAME_RUNNING;
					if (Assets.soundOn) {
						Assets.gamePlay.play();
					}
				}

				else if ((OverlapTester.pointInRectangle(Assets.menuBtn[0]
						.getBoundingRectangle(), touchPoint.x, touchPoint.y))) {
					Assets.playSound(Assets.buttonSound);
					game.setScreen(new MainMenu(game));
				} else if ((OverlapTester.pointInRectangle(Assets.restartBtn[0]
						.getBoundingRectangle(), touchPoint.x, touchPoint.y))) {
					Assets.playSound(Assets.buttonSound);
					game.setScreen(new GameScreen(game, truckAssetType,
							backGroundAssetType));
				}
			}

	}
	long timeStart;
	float volumeLevel;

	/**
	 * Input is read before the life check, and the world still updates on the frame that life
	 * reaches 0. The switch to OVER takes effect on the next `update`.
	 */
	private void updateRunning(float deltaTime) {
		 gameScreenInput(deltaTime);

		if (world.truck.life == 0) {
			if(Assets.gamePlay.isPlaying()){
				Assets.musicStop(Assets.gamePlay);
			}			
			world.truck.accident = true;
			updateStats();
			state = GAME_OVER;
		}

		// Android steers with the accelerometer, other platforms with the arrow keys
		if(Gdx.app.getType() == Application.ApplicationType.Android)
		   world.update(deltaTime, Gdx.input.getAccelerometerX());
		else {
            float accel = 0;
            // Both keys can be held at once; RIGHT is checked last, so it wins with -2.
            if(Gdx.input.isKeyPressed(Input.Keys.LEFT)) accel = +2f;
            if(Gdx.input.isKeyPressed(Input.Keys.RIGHT)) accel = -2f;
            world.update(deltaTime,accel);
		}
		speedCount =sCount+ "";
	}

	private void updateReady() {
		// `timeStart` marks the start of the run; `gameScreenInput` waits 500 ms after it before
		// nitro can engage.
		if (Gdx.input.justTouched()) {
			state = GAME_RUNNING;
			timeStart = TimeUtils.millis();
			if (!Assets.gamePlay.isPlaying()) {
				Assets.musicPlay(Assets.gamePlay);

			}
		}

	}

	@Override
	public void present(float deltaTime) {
		GLCommon gl = Gdx.gl;
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		gl.glEnable(GL10.GL_TEXTURE_2D);

		// The world is rendered before the batch begins, so every HUD sprite below is drawn over
		// it.
		renderer.render(deltaTime);
		camGameScreen.update();
		batch.setProjectionMatrix(camGameScreen.combined);
		batch.enableBlending();
		batch.begin();

		switch (state) {
		case GAME_READY:
			presentReady();
			break;
		case GAME_RUNNING:
			presentRunning();
			break;
		case GAME_PAUSED:
			presentPaused();
			break;
		case GAME_OVER:
			presentGameOver(deltaTime);
			break;
		}

		batch.end();

	}

	/**
	 * Adds this ride's coins to the total captured at construction instead of to the current
	 * static value, so calling this again (pause, then death) does not count coins twice.
	 */
	private void updateStats() {
		Game.NoOfCoins = world.numOfCoins + startingCoins;
	}

	private void presentGameOver(float deltaTime) {
	}

	/**
	 * Unprojects the live pointer so each button can show its pressed frame (index 1) while a
	 * finger is held over it. The running HUD is drawn first and the overlay covers it.
	 */
	private void presentPaused() {
		camGameScreen.unproject(touchPoint.set(Gdx.input.getX(),
				Gdx.input.getY(), 0));
		presentRunning();
		Assets.pauseOverlay.draw(batch);
		Assets.pauseText.draw(batch);



		if (!mute) {
			Assets.SoundOff.draw(batch);
		} else {
			Assets.SoundOn.draw(batch);
		}




		if (Gdx.input.isTouched()
				&& Assets.menuBtn[0].getBoundingRectangle().contains(
						touchPoint.x, touchPoint.y)) {
			Assets.menuBtn[1].draw(batch);
		} else {
			Assets.menuBtn[0].draw(batch);
		}
		if (Gdx.input.isTouched()
				&& Assets.resumeBtn[0].getBoundingRectangle().contains(
						touchPoint.x, touchPoint.y)) {
			Assets.resumeBtn[1].draw(batch);
		} else {
			Assets.resumeBtn[0].draw(batch);
		}
		if (Gdx.input.isTouched()
				&& Assets.restartBtn[0].getBoundingRectangle().contains(
						touchPoint.x, touchPoint.y)) {
			Assets.restartBtn[1].draw(batch);
		} else {
			Assets.restartBtn[0].draw(batch);
		}


	}

	private void presentRunning() {


		Assets.UpperBase.draw(batch);
		Assets.LowerBase.draw(batch);
		Assets.HealthBarIcon.draw(batch);
		Assets.numMissileBase.draw(batch); 
		Assets.numOfCoins.draw(batch);
		Assets.pauseBtn.draw(batch);
		
		// Until the truck has moved above y = 0, score and coins show as "0".
		if (world.truck.position.y > 0) {
			Assets.fontGameScreen.draw(batch, world.score, 60, 785);
			Assets.fontGameScreen.draw(batch, world.numOfCoins + "", 400, 785);
		} else {
			Assets.fontGameScreen.draw(batch, "0", 60, 785);
			Assets.fontGameScreen.draw(batch, "0", 400, 785);
		}

		switch (Missile.assetType) {
		case 0:
			Assets.M1.draw(batch);
			break;
		case 1:
			Assets.M2.draw(batch);
			break;
		case 2:
			Assets.M3.draw(batch);
			break;
		case 3:
			Assets.M4.draw(batch);
			break;
		}
		Assets.fontGameScreen.draw(
				batch,
				world.numOfMissiles[Missile.assetType] + "",
				30,35);
	 
		// The float cast prevents integer division: life 3 of maxLife 4 gives 0.75, where int
		// division would give 0.
		animationLife.drawProgressLoad(batch, 160, 20, 0, (float)world.truck.life / world.truck.maxLife);

			
		
		switch (world.truck.powerUpState) {
		case MAGNET:
			Assets.magnetHUD.draw(batch);
			break;
		case SHIELD:
			Assets.shieldHUD.draw(batch);
			break;
		}
		speedoMeterDraw(Assets.Speedometer, 0.0f);
		speedoMeterDraw(Assets.speedometerWhite, 0.0f);

		speedoMeterDraw(Assets.SpeedometerFull, 180.0f + world.thetaMask, 392.5f, 2.0f);
		speedoMeterDraw(Assets.SpeedometerNeedle, 7+world.thetaNeedle, 400.0f, 6.0f);

		
		Assets.fontGameScreen.draw(batch, speedCount, 400, 22);
		// Counts frames of this method, including READY and PAUSED frames, which also call it. On
		// the 60th frame the speed-up flag is cleared and the counter resets.
		if (world.truck.speedUpText && speedIncreaseCount <= 60) {
			speedIncreaseCount++;
			if (speedIncreaseCount >= 60) {
				world.truck.speedUpText = false;
				speedIncreaseCount = 0;
			}
		}

			}

 
	


	/**
	 * `pos` must be empty or hold an origin x and y. With no `pos`, the sprite keeps whatever
	 * origin it already had, and rotation is set absolutely each call.
	 */
	private void speedoMeterDraw(TextureAtlas.AtlasSprite region, float deg,float... pos) {

		if (pos.length > 0) {
			region.setOrigin(pos[0], pos[1]);
		}
		region.setRotation(deg);
		region.draw(batch);
	}
	private void presentReady() {
		presentRunning();
		Color color = Assets.fontGameScreen.getColor();
		Assets.fontGameScreen.setColor(Color.CYAN);
		Assets.fontGameScreen.drawWrapped(batch,"Tap To Start",0,410, 480, BitmapFont.HAlignment.CENTER);
		Assets.fontGameScreen.setColor(color);
	}

	@Override
	public void pause() {
       // Only a running game pauses, keeping its coins as the pause button does; READY and OVER
       // are left as they are.
       if(state==GAME_RUNNING) { updateStats(); state=GAME_PAUSED; }
	}

	@Override
	public void resume() {
		// Nothing to do here
	}

	@Override
	public void dispose() {}

	public void gameScreenInput(float deltaTime) {
		camGameScreen.unproject(touchPoint.set(Gdx.input.getX(),
				Gdx.input.getY(), 0));
		  // Scales raw pointer pixels to the 480-wide virtual width. On a 1080-pixel-wide screen,
		  // pixel 540 maps to 240, the dividing line between the fire half and the boost half.
		  float x = Gdx.input.getX(0)/(float)Gdx.graphics.getWidth()*480;
		  float x2 = Gdx.input.getX(1)/(float)Gdx.graphics.getWidth()*480;
		  
		  // Flips pointer 0's y into the bottom-up 0..800 virtual range. A touch 10% down the
		  // screen gives 800 - 80 = 720.
		  float touchTrigger =800- (float)Gdx.input.getY(0)/Gdx.graphics.getHeight()*800;
		
  if (Gdx.input.justTouched() && (OverlapTester.pointInRectangle(
						pauseBounds, touchPoint.x, touchPoint.y))) {
			updateStats();
			Assets.musicStop(Assets.gamePlay);
			state = GAME_PAUSED;
			System.out.println("GameScreen->gameScreenInput  pause"+Assets.Pause.getBoundingRectangle());
		} else {
			// a tap on the left half fires a missile
			if ( (  Gdx.input.isTouched(0) && x<240 )  || ( Gdx.input.isTouched(1) && x2<240 )) {
                // Only pointer 0's height is tested. The 80..700 band excludes the bottom bar, so
                // a tap on the weapon button (y 5 to 65) does not also fire.
                if(touchTrigger>80 && touchTrigger<700){

						if(Gdx.input.justTouched() && world.numOfMissiles[Missile.assetType] > 0 ){
							switch (Missile.assetType) {
				               case 0:
				            	   Assets.playSound(Assets.weaponSound);
					                break;
				               case 1:
				            	   Assets.playSound(Assets.weaponSound);
					                break;
				               case 2:
				            	   Assets.playSound(Assets.lightWeapon);
					                break;
				               case 3:
				            	   Assets.playSound(Assets.laserWeapon);
				                   break;
				      }
									// The missile starts at the truck's x, halfway up its height
									// for the current truck type.
									world.missile.add(new Missile(world.truck.position.x,
											(world.truck.position.y + HeroTruck.TRUCK_HEIGHT[truckAssetType] / 2.0f)));
									world.numOfMissiles[Missile.assetType]--;
								}
					
                 }
			}
			if ( OverlapTester.pointInRectangle(changeweaponRect,
							touchPoint.x, touchPoint.y) &&  Gdx.input.justTouched()) {
				stateTime = 0;
				// Cycles the weapon type 0 → 1 → 2 → 3 → 0, and `stateTime` restarts at 0.
				if (Missile.assetType < 3) {
					Missile.assetType++;
				} else
					Missile.assetType = 0;
			}
			// holding the right half boosts, once 500 ms have passed since the start
			if ( ( (  Gdx.input.isTouched(0) && x>240 )  || ( Gdx.input.isTouched(1) && x2>240 ))
					&& timeStart+500 < TimeUtils.millis() ) {
					// Nitro stays at 4 only while the right half is held; any frame without that
					// touch drops it to 5 and stops the boost sound. A touch at exactly x = 240
					// counts as neither half.
					world.truck.nitroState = 4;
			} else {
				world.truck.nitroState = 5;
				Assets.boost.stop();
			}    
			stateTime +=deltaTime;
			
			// The boost sound starts only on a fresh touch, so holding the right half does not
			// restart it each frame.
			if (Gdx.input.justTouched() && world.truck.nitroState == 4 && world.truck.life>0 && Assets.soundOn) {
					
					Assets.boost.play();
			}
		}
	}

	@Override
	public void backKeyPressed() {

		// Back pauses a running game through `pause`, resumes a paused one and restarts music if
		// sound is on, and does nothing in READY or OVER.
		if (state==GAME_RUNNING) pause();
		else if(state==GAME_PAUSED) { state=GAME_RUNNING; if (Assets.soundOn) Assets.gamePlay.play(); }

	}

	int planePosition;
	boolean planeArrival;

    public int speedIncreaseCount = 0;
	public int state;
	public World world;
	public Game game;
	/**
	 * Advanced each running frame by `gameScreenInput` and set to 0 on a weapon switch.
	 */
	float stateTime = 1;
	float tyreAnimationStateTime = 0;

    int startingCoins = Game.NoOfCoins;

}
