/*
 * Draws one frame of the game world through a camera that scrolls upward with the truck:
 * background tiles, coins, collectibles, obstacles, the hero truck with its effects, missiles and
 * points popups. render moves the camera first and gives its matrix to the batch, then opens the
 * optional debug ShapeRenderer, so the object methods can add outline rectangles before it is
 * closed at the end. Rendering also changes game state: it clears the truck's hit flags when the
 * collision animation ends, moves obstacles between states, and recycles exploded obstacles
 * through world.changeObstaclePosition. The truck's blink alpha and the blast-sound latch live in
 * this renderer.
 */
package com.brilevel.rider.logic;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.brilevel.rider.Assets;
import com.brilevel.rider.objects.Background;
import com.brilevel.rider.objects.Collectible;
import com.brilevel.rider.objects.HeroTruck;
import com.brilevel.rider.objects.Missile;
import com.brilevel.rider.objects.Obstacle;
import com.brilevel.rider.screen.GameScreen;
import com.brilevel.rider.utils.GenericAnimation;

public class WorldRenderer {
	/**
	 * View size in world units; the constructor centres the camera at (6, 10), so x from 0 to 12
	 * is always on screen.
	 */
	public static float FRUSTUM_WIDTH = 12;
	public static float FRUSTUM_HEIGHT = 20;
	public World world;
	public OrthographicCamera camWorldRenderer;
	public SpriteBatch batch;
	/**
	 * Blink state for the truck while it cannot collide; invertStateTime true means the alpha is
	 * rising.
	 */
	float currentAlpha=1;
	boolean invertStateTime;
	GameScreen gamescreen;
	/**
	 * One latch shared by all obstacles: the blast plays once when a state-2 explosion starts and
	 * is rearmed when its last frame shows.
	 */
	private boolean playBlastSound = true;
	public WorldRenderer(World world, SpriteBatch batch,GameScreen gamescreen) {
		this.world = world;
		this.camWorldRenderer = new OrthographicCamera(FRUSTUM_WIDTH,
				FRUSTUM_HEIGHT);
		camWorldRenderer.position.set(FRUSTUM_WIDTH / 2, FRUSTUM_HEIGHT / 2, 0);
		this.batch = batch;
		this.gamescreen=gamescreen;
	}

	public void render( float deltaTime) {
		// Camera only follows the truck forward, keeping it in the lower third
		if (world.truck.position.y + FRUSTUM_HEIGHT / 3 > camWorldRenderer.position.y) {
			// Example: a truck at y=30 puts the camera centre at 36.67, so the view spans 26.67 to
			// 46.67 and the truck sits 3.33 units above the bottom edge.
			camWorldRenderer.position.y = (world.truck.position.y + FRUSTUM_HEIGHT / 3);
		}

		// The camera must be updated before combined is read, or this frame would use last frame's
		// matrix.
		camWorldRenderer.update();
		batch.setProjectionMatrix(camWorldRenderer.combined);
		// The shape pass opens before any object is drawn, so every rect call below falls between
		// begin and end.
		if (gamescreen.game.sh!= null)
		{
			gamescreen.game.sh.begin(ShapeRenderer.ShapeType.Line);
			gamescreen.game.sh.setProjectionMatrix(camWorldRenderer.combined);
		}

		renderBackground(deltaTime);
		
		renderObjects(deltaTime);
		renderPlus20();
		
		if (gamescreen.game.sh!= null)
			gamescreen.game.sh.end();

	}

	/**
	 * Each popup gets its own begin and end, because renderObjects has already ended the batch by
	 * the time this runs.
	 */
	private void renderPlus20() {
		int len = world.pointsList.size();
		for (int i = 0; i < len; i++) {
			batch.begin();
			world.pointsList.get(i).draw(batch);
			batch.end();
		}

	}

	private void renderBackground(float deltaTime) {
		int len = world.bg.size();
		// Blending is off for the background pass; renderObjects turns it back on for everything
		// drawn after.
		batch.disableBlending();
		batch.begin();
		for (int i = 0; i < len; i++) {
			Background bg = world.bg.get(i);
			// Every tile is drawn at full view size with the one texture picked by
			// world.backGroundType.
			batch.draw(Assets.tracks[world.backGroundType], bg.position.x,
					bg.position.y, FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
		}
		batch.end();
	}

	/**
	 * Draw order sets layering: coins at the bottom, then collectibles, obstacles, the truck, and
	 * missiles on top.
	 */
	private void renderObjects(float deltaTime) {
		batch.begin();
		batch.enableBlending();
		renderCoins();
		renderCollectable();
		renderObstacle();
		renderHeroTruck(deltaTime);

		renderMissile();
		batch.end();
	}

	
	private void renderHeroTruck(float deltaTime) {
		
		TextureAtlas.AtlasSprite frame;

		if (world.truck.increaseVelocityAfterBackHit && world.truck.changeAccelDir) // condition to check before rendering our leftRight animation
		{
			if(world.truck.hitLeft) // if our hit is coming from left
			{
				frame = Assets.leftRightCollisionAnimation.getKeyFrame(world.truck.stateTime, GenericAnimation.ANIMATION_NONLOOPING);
				// Once the non-looping collision animation reaches its last key frame, both hit
				// flags are cleared, which ends the sideways-hit case.
				if(Assets.leftRightCollisionAnimation.frameNumber == Assets.leftRightCollisionAnimation.keyFrames.length - 1)
				{
					world.truck.hitRight = false;
					world.truck.hitLeft = false;
					
				}
				
			}
			else // our hit is coming from right
				if(world.truck.hitRight)
				{
					frame = Assets.leftRightCollisionAnimation.getKeyFrame(world.truck.stateTime, GenericAnimation.ANIMATION_NONLOOPING);
					if(Assets.leftRightCollisionAnimation.frameNumber == Assets.leftRightCollisionAnimation.keyFrames.length - 1)
					{
						world.truck.hitLeft = false;
						world.truck.hitRight = false;
					}
				}
		}
		if(world.showPowerUpTakenAnimation)
		{
			frame = Assets.powerUpAnimation.getKeyFrame(world.powerUPStateTime, GenericAnimation.ANIMATION_LOOPING);
			if(frame !=null)
			{
				// Pixel sizes are turned into world units by dividing by 40; for an 80-pixel frame
				// the glow is 2 units wide and starts at bounds.x - 1 + 1, which is bounds.x.
				batch.draw(frame,world.truck.bounds.x -  frame.getWidth()/80 +1f, world.truck.position.y - frame.getWidth()/80 - 0.5f, frame.getWidth()/40, frame.getHeight()/40);
			}
		}
		
		
		// With nitroState 4 the flame is drawn right-aligned to the truck bounds and 1.5 units
		// below their lower half; asset 0 is nudged a further 0.15 left.
		if(world.truck.nitroState == 4)
		{
			int assetType = world.truck.assetType;
			
			frame = Assets.nosEffectAnimation[assetType].getKeyFrame(world.truck.stateTime, GenericAnimation.ANIMATION_LOOPING);
			if (assetType == 0) {
				batch.draw(frame, world.truck.bounds.x+ (world.truck.bounds.width- frame.getWidth()/40)- 0.15f, world.truck.position.y - (world.truck.bounds.height/2) - 1.5f, frame.getWidth()/40, frame.getHeight()/40);
			} else
				batch.draw(frame, world.truck.bounds.x+ (world.truck.bounds.width - frame.getWidth()/40), world.truck.position.y - (world.truck.bounds.height/2) - 1.5f, frame.getWidth()/40, frame.getHeight()/40);
		}
		
		
		renderTruck(world.truckType, deltaTime);
		
	}

	private void renderTruck(int truckType, float deltaTime) {
		// Alpha moves by 0.1 per rendered frame, not per second, so a fade out and back in takes
		// about 20 frames whatever deltaTime is.
		if (!(world.truck.canCollide)) {
			if (invertStateTime)
				currentAlpha += 0.1f;
			else
				currentAlpha -= 0.1f;

			if (currentAlpha <= 0) {
				currentAlpha = 0;
				invertStateTime = true;
			} else if (currentAlpha >= 1) {
				currentAlpha = 1;
				invertStateTime = false;
			}
				System.out.println("WorldRenderer->renderTruck  "+currentAlpha);
			
			batch.setColor(1, 1, 1, currentAlpha);
		}
			// The origin at half width and height rotates the truck about its centre by thetaTruck.
			batch.draw(Assets.truckSelection[truckType],
					world.truck.position.x - HeroTruck.TRUCK_WIDTH[truckType] / 2,
					world.truck.position.y - HeroTruck.TRUCK_HEIGHT[truckType] / 2,
					HeroTruck.TRUCK_WIDTH[truckType] / 2,
					HeroTruck.TRUCK_HEIGHT[truckType] / 2,
					HeroTruck.TRUCK_WIDTH[truckType], HeroTruck.TRUCK_HEIGHT[truckType],
					1, 1, world.thetaTruck);
		// The colour is reset so later draws in the same batch are not faded.
		if (!(world.truck.canCollide)) {
			batch.setColor(1, 1, 1, 1);
		}
		if (gamescreen.game.sh != null) {
			gamescreen.game.sh.rect(world.truck.bounds.x,
					world.truck.bounds.y, world.truck.bounds.width,
					world.truck.bounds.height);
		}

	}	


	/**
	 * Handles only obstacles from half a screen below the truck to a full screen above it. State 0
	 * draws normally, 3 draws and after 0.3 s lowers y velocity by 5 and returns to 0, 2 explodes
	 * only outside the middle lanes, and any other state plays a missile explosion.
	 */
	private void renderObstacle() {
		int len = world.obstacles.size();

		for (int i = 0; i < len; i++) {
			final Obstacle obs = world.obstacles.get(i);

			// Example: with the truck at y=30, obstacles with y between 20 and 50 are handled.
			if(obs.position.y > (world.truck.position.y - FRUSTUM_HEIGHT/2 ) && obs.position.y < world.truck.position.y + FRUSTUM_HEIGHT)
			{


				if (obs.stateObstacle == 0) {
					//Draw Objects
					renderAllObstacle(obs);
				}
				else if (obs.stateObstacle == 3) {
					renderAllObstacle(obs);
					if(obs.stateTime >  0.3f)
					{

						obs.velocity.y-=5;
						obs.stateObstacle = 0;
					}
				}
				else if(obs.stateObstacle == 2)
				{ 
					// Only positions with x below 2.4 or above 9.6 explode; inside that band the
					// timer stays at zero, so a later explosion starts at its first frame.
					if ((obs.position.x > 9.6) || (obs.position.x < 2.4f))
					{
						//Dont Draw Objects
						if(playBlastSound)

						{
							Assets.playSound(Assets.blast);
							playBlastSound = false;
						}
						TextureAtlas.AtlasSprite frame = Assets.explosionAnimation[0].getKeyFrame(obs.stateTime, GenericAnimation.ANIMATION_NONLOOPING);
						// The 8.21 by 7.31 explosion is centred on the obstacle, since 4.105 and
						// 3.655 are the half sizes.
						batch.draw(frame, obs.position.x - 4.105f, obs.position.y - 3.655f, 8.21f, 7.31f);
						if (Assets.explosionAnimation[0].frameNumber == (Assets.explosion[0].length-1))
						{
							// The same object is repositioned and moved to the end of the list
							// instead of a new one being made.
							world.obstacles.remove(obs);
							world.changeObstaclePosition(obs);
							world.obstacles.add(obs);
							playBlastSound = true;
						}


					}
					else
					{
						obs.stateTime = 0;
						renderAllObstacle(obs);
					}
				}
				else
				{
					// The obstacle sprite shows only for the first 0.05 s, under the start of the
					// explosion.
					if(obs.stateTime < 0.05f)
					{
						renderAllObstacle(obs);
					}

					// The static Missile.assetType picks the explosion for every obstacle, not a
					// value held by the missile that hit it.
					switch (Missile.assetType) {
					case 0: {

						TextureAtlas.AtlasSprite frame = Assets.explosionAnimation[0]
								.getKeyFrame(obs.stateTime, GenericAnimation.ANIMATION_NONLOOPING);
						batch.draw(frame, obs.position.x - 4.105f,
								obs.position.y - 3.655f,
								8.21f,
								7.31f);

						if (Assets.explosionAnimation[0].frameNumber == (Assets.explosion[0].length - 1)) {
							world.obstacles.remove(obs);
							world.changeObstaclePosition(obs);
							world.obstacles.add(obs);

						}

						break;
					}

					case 1: {
						TextureAtlas.AtlasSprite frame = Assets.explosionAnimation[1]
								.getKeyFrame(obs.stateTime, GenericAnimation.ANIMATION_NONLOOPING);
						batch.draw(frame, obs.position.x - 4.105f,
								obs.position.y - 3.655f,
								8.21f,
								7.31f);

						if (Assets.explosionAnimation[1].frameNumber == (Assets.explosion[1].length - 1)) {
							world.obstacles.remove(obs);
							world.changeObstaclePosition(obs);
							world.obstacles.add(obs);

						}
						break;
					}

					case 2: {
						TextureAtlas.AtlasSprite frame = Assets.explosionAnimation[2]
								.getKeyFrame(obs.stateTime, GenericAnimation.ANIMATION_NONLOOPING);
						batch.draw(frame, obs.position.x - 4.03f, obs.position.y - 3.98f, 8.06f, 7.96f);
						if (Assets.explosionAnimation[2].frameNumber == (Assets.explosion[2].length - 1)) {
							world.obstacles.remove(obs);
							world.changeObstaclePosition(obs);

							world.obstacles.add(obs);
						}
						break;
					}

					// Type 3 plays no explosion; the obstacle is recycled at once.
					case 3: {
						world.obstacles.remove(obs);
						world.changeObstaclePosition(obs);
						world.obstacles.add(obs);
						break;
					}

					}
				}

			}
		}
	}
	
	/**
	 * Draws the obstacle at carDimensions size, rotated about its centre by obs.theta, plus an
	 * outline of its bounds when debug shapes are on.
	 */
	private void renderAllObstacle(Obstacle obs) {
		batch.draw(Assets.obstacles[obs.assetType], obs.position.x
				- obs.carDimensions.x / 2,
				obs.position.y - obs.carDimensions.y / 2,
				obs.carDimensions.x / 2, obs.carDimensions.y / 2,
				obs.carDimensions.x, obs.carDimensions.y, 1, 1, obs.theta);
		if (gamescreen.game.sh != null) {
			gamescreen.game.sh.rect(obs.bounds.x, obs.bounds.y,
					obs.bounds.width, obs.bounds.height);
		}
	}

	private void renderCollectable() {
		// At most the first 10 collectibles in the list are considered.
		int len = 10;
		if (world.collectibles.size() < 10)
			len = world.collectibles.size();
		for (int i = 0; i < len; i++) {
			Collectible collectible = world.collectibles.get(i);
			if(collectible.getPosition().y > (world.truck.position.y - FRUSTUM_HEIGHT/2 ) && collectible.getPosition().y < world.truck.position.y + FRUSTUM_HEIGHT)
			collectible.render(batch, gamescreen.game.sh);
		}
	}


	private void renderCoins() {
		// Coin drawing and its debug outlines are left to the coin manager.
		world.coinManger.render(batch);
		if (gamescreen.game.sh != null)
			world.coinManger.showShapeRenderer(gamescreen.game.sh);
	}

	private void renderMissile() {
		int len = world.missile.size();
		for (int i = 0; i < len; i++) {
			Missile m = world.missile.get(i);
			if(m.position.y > (world.truck.position.y - FRUSTUM_HEIGHT/2 ) && m.position.y < world.truck.position.y + FRUSTUM_HEIGHT)
			{	switch(Missile.assetType)
			{

			case 0:
				batch.draw(Assets.missile[0], m.position.x-0.935f, m.position.y-1.23f,1.87f, 2.46f);



				break;
			case 1:
				batch.draw(Assets.missile[1], m.position.x-0.935f, m.position.y-1.23f,1.87f, 2.46f);

				break;
			case 2:
				batch.draw(Assets.missile[2], m.position.x-1.03f, m.position.y-1.31f,2.06f, 2.62f);

				break;
			case 3:
				// This animation is anchored to the truck's left edge and top, not to the missile
				// position, and is 1.075 by 6.05 units.
				TextureAtlas.AtlasSprite frame = Assets.missile4Animation.getKeyFrame(m.stateTime, GenericAnimation.ANIMATION_NONLOOPING);
				batch.draw(frame, world.truck.position.x
						- HeroTruck.TRUCK_WIDTH[world.truck.assetType] / 2,
						world.truck.position.y
						+ HeroTruck.TRUCK_HEIGHT[world.truck.assetType] / 2,
						1.075f, 6.05f);

				break;



			}
			}
			// The outline is drawn for every missile, including those outside the visible window.
			if (gamescreen.game.sh != null) {
				gamescreen.game.sh.rect(m.bounds.x, m.bounds.y,
						m.bounds.width, m.bounds.height);
			}
		}
	}

	
}
