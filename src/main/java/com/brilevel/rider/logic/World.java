/*
 * World runs one session of the driving game. The constructor configures the tween engine, places
 * the hero truck, and pre-builds background tiles, obstacle pairs, one coin pattern and one
 * collectible. Each update advances timers and tweens, moves the truck, recomputes the score as
 * distance plus passScore, recycles backgrounds, obstacles and collectibles that have scrolled
 * away, spawns more coins, ages missiles and +20 sprites, then runs collision checks on the new
 * positions. Objects that leave the view are moved to the end of their list with a new position
 * instead of being reallocated, and update reads the camera through gameScreen.renderer, so that
 * renderer must exist before the first frame.
 */
package com.brilevel.rider.logic;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.brilevel.rider.Assets;
import com.brilevel.rider.coin.CoinManger;
import com.brilevel.rider.coin.CoinMatrix;
import com.brilevel.rider.objects.Background;
import com.brilevel.rider.objects.Collectible;
import com.brilevel.rider.objects.HealthCollectable;
import com.brilevel.rider.objects.HeroTruck;
import com.brilevel.rider.objects.Missile;
import com.brilevel.rider.objects.MissileCollectable;
import com.brilevel.rider.objects.Obstacle;
import com.brilevel.rider.objects.PowerUpCollectible;
import com.brilevel.rider.screen.GameScreen;
import com.brilevel.rider.screen.SettingScreen;
import com.brilevel.rider.utils.OverlapTester;
import com.brilevel.rider.utils.SpriteAccessor;

import java.util.ArrayList;
import java.util.Random;

public class World {
	
	/**
	 * Base distance ahead of the truck at which a new collectible appears; generateCollectible
	 * adds a random 0 to 199 for health and 0 to 99 for the other kinds.
	 */
	private int minimumCollectibleDistance=400;
	
	public boolean showPowerUpTakenAnimation = false;
	public int [] numOfMissiles = new int[4];

	public float thetaMask = -0.1F;
	/**
	 * Base gap between coin batches; updatecoins adds a random 0 to 199 on top.
	 */
	int minimumCoinGenerateDistance = 200;
	/**
	 * Handed to CoinManger, which calls it to start each +20 score animation.
	 */
	plus20Show plusShow = new plus20Show() {
		
		@Override
		public void plus20show() {
			createAnimation();
		}
	};
	/**
	 * Y position that the truck must come within 5 of to trigger the next coin batch. It starts at
	 * 0, so the first update already spawns a batch.
	 */
	float coinDist=0;
	/**
	 * Seconds since the last power-up pickup, advanced by the real frame time rather than the
	 * update argument.
	 */
	public float powerUPStateTime = 0;
	Random rand = new Random();
	public final TweenManager tweenManager;

	public final ArrayList<Background> bg = new ArrayList<Background>();
	public final ArrayList<Obstacle> obstacles = new ArrayList<Obstacle>();
	
	/**
	 * The three collectible kinds are single reused instances: generateCollectible repositions one
	 * of them and returns it. The list holds one collectible, because every removal is paired with
	 * an add.
	 */
	private final MissileCollectable missileCollectible = new MissileCollectable(-20, 20, 0);
	private final HealthCollectable healthCollectible = new HealthCollectable(0, -20);
	private final PowerUpCollectible powerUpCollectible = new PowerUpCollectible(-20, -20, 0);
	public final ArrayList<Collectible> collectibles = new ArrayList<Collectible>();
	public final ArrayList<Missile> missile = new ArrayList<Missile>();
	ArrayList<Sprite> pointsList = new ArrayList<Sprite>();
	public int backGroundType;
	public int truckType;
	public HeroTruck truck ;
	public GameScreen gameScreen;
	public int numOfCoins;
	public boolean vibrationOn;
	public float thetaNeedle;
	public String score;
	public int totalScore;
	/**
	 * Bonus added to the distance score: +100 for each obstacle passed or destroyed, +50 more for
	 * a pass in nitro state 4, +50 for each pickup and -10 for each hit.
	 */
	public int passScore;
	public static interface plus20Show{
		public void plus20show();
	}
	public CoinManger coinManger;
	Sprite points;
	public float thetaTruck;

	public World(int truckType, int backGroundType, GameScreen gameScreen) 
	{ 
		// These tween limits and the accessor registration are global to the tween engine; the
		// accessor lets tweens drive a Sprite through SpriteAccessor's POS_XY and OPACITY.
		Tween.setWaypointsLimit(10); 
		Tween.setCombinedAttributesLimit(3); 
		Tween.registerAccessor(Sprite.class, new SpriteAccessor()); 
		tweenManager=new TweenManager();
		this.backGroundType = backGroundType;
		this.truckType = truckType;
		truck = new HeroTruck(7.5f, 0, truckType);
		this.gameScreen = gameScreen;
		vibrationOn = SettingScreen.vibrationOn;
		// Must follow the truck's creation, because generateCollectible reads truck.position.y.
		generateLevel();
		thetaNeedle = 90;
	}
	
	private void generateLevel()
	{
 		// Three tiles spaced 20 apart, from -20 to 20; updateBackground moves the lowest one to 20
 		// above the highest.
 		bg.add(new Background(0, -20, backGroundType));
		bg.add(new Background(0, 0, backGroundType));
		bg.add(new Background(0, 20, backGroundType));
		int count = 0;
		float y=WorldRenderer.FRUSTUM_HEIGHT;
		// Ten calls 20 apart; each call adds two obstacles 10 apart, so the list starts in
		// ascending y order, one obstacle every 10 units.
		while(count<10)
		{
			count++;
			generateObstacle(y);
			y += 20;
		}
		coinManger = new CoinManger(plusShow);
		int pattern = rand.nextInt(CoinMatrix.CoinPattern.values().length);
		byte[][] x = CoinMatrix.getPattern(CoinMatrix.CoinPattern.values()[pattern]);
		// Centres the pattern on x 6 by subtracting half its width, taken as columns times the
		// coin texture width divided by 50. For example, 4 columns of a 50-pixel coin give 6 -
		// 4*50/50/2 = 4.
		coinManger.generateCoins(6-x[0].length*Assets.coins.getWidth()/50f/2, 400, CoinMatrix.CoinPattern.values()[pattern]);
		collectibles.add(generateCollectible());
		
	}

	private Collectible generateCollectible() {
		float totalColl=7;
		float valuePerCollectible = 100/totalColl;
		int valueToSet = 100;
	    // Each locked state except the last removes 15 from the roll range. With none locked, x
	    // runs 0 to 99: health up to 14.29, missile up to 71.43, power-up above that. With two
	    // locked, the range is 70 and x never exceeds 69, so no power-up is chosen. valueToSet
	    // must stay above zero for nextInt.
	    for(int i=0;i<PowerUpCollectible.PowerUpState.values().length-1;i++)
	    {
	    	if(!PowerUpCollectible.PowerUpState.values()[i].isUnlocked())
	    		valueToSet-=(int)(valuePerCollectible+1);
	    }
		int x = rand.nextInt(valueToSet);
		float probabilityHealth = valuePerCollectible*1;
		float probabilityMissile = probabilityHealth + valuePerCollectible*4;
		if (  x<=probabilityHealth)
		{	
			// Lanes sit at x 3.2 + k*2.16 for k from 0 to 3, giving 3.2, 5.36, 7.52 and 9.68.
			healthCollectible.changePosition(3.2f + rand.nextInt(4)*2.16f, truck.position.y + minimumCollectibleDistance+rand.nextInt(200), 0);
			return healthCollectible;
		}
		else if(x>probabilityHealth && x<=probabilityMissile)
		{
			missileCollectible.changePosition(3.2f + rand.nextInt(4)*2.16f, truck.position.y + minimumCollectibleDistance + rand.nextInt(100), rand.nextInt(Assets.NO_OF_MISSILE_COLLECTIBLES));
			return missileCollectible;
		}
		else
		{			
			powerUpCollectible.changePosition(3.2f + rand.nextInt(4)*2.16f, truck.position.y + minimumCollectibleDistance + rand.nextInt(100), rand.nextInt(Assets.NO_OF_POWER_UP_COLLECTIBLES));
			return powerUpCollectible;
		}
	}

	private void generateObstacle(float y) {
		// Obstacles are only generated below y 1000.
		if(y<1000)
		{
			// Lanes are 2.4, 4.56, 6.72 and 8.88, with the first shifted to 3.0. The exact float
			// comparison works because k = 0 leaves 2.4f unchanged.
			float x = 2.4f + rand.nextInt(4)*2.16f;
			if(x == 2.4f)
				x = 3.0f;
			obstacles.add(new Obstacle(x, y, rand.nextInt(Assets.NO_OF_OBSTACLES)));
			x = 2.4f + rand.nextInt(4)*2.16f;
			if(x == 2.4f)
				x = 3.0f;
			obstacles.add(new Obstacle(x, 10+y, rand.nextInt(Assets.NO_OF_OBSTACLES)));
		}

	}


	
	public void update(float deltaTime, float accelX) 
	{ 
		// Both the timer and the tweens use the graphics frame time, not deltaTime.
		powerUPStateTime +=  Gdx.graphics.getDeltaTime();
		tweenManager.update(Gdx.graphics.getDeltaTime());
		updateHeroTruck(deltaTime, accelX);
		// Score is three times the distance plus the bonus. For example, y 100.5 with passScore
		// 200 gives 301 + 200 = 501.
		score = ((int)(truck.position.y*3)+passScore) +"";
		totalScore = (int)(truck.position.y*3) +passScore;
		// A hit clears canCollide; it is restored 1000 ms after collisionTime, together with
		// clearing changeAccelDir.
		if(!truck.canCollide&&(truck.collisionTime+1000)<System.currentTimeMillis())
		{
			truck.changeAccelDir = false;
			truck.canCollide = true ;
		}
		updateBackground(deltaTime);
		updateObstacle(deltaTime);
		updatecoins(deltaTime);
		updateCollectable(deltaTime);
		calculateTheta(deltaTime);
		updateMissile(deltaTime);
		updatePlus20(deltaTime);
		checkCollisions(deltaTime);

	}

	private void updatePlus20(float deltaTime) {
		int size= pointsList.size();
		for(int i=0;i<size;i++)
		{
			Sprite plus20 = pointsList.get(i);
			if(plus20.getY()<truck.position.y){
				pointsList.remove(i);
				size --;
			}
		}
	}

	/**
	 * Runs from the coin manager's plus20 callback; the sprite starts 10 above the truck, moves to
	 * 2.5 above it over 2 and fades its opacity to 0 over 1.
	 */
	public void createAnimation() {
		points=new Sprite(Assets.plus20);
		pointsList.add(points);
		Timeline.createSequence()
		.push(Tween.set(points, SpriteAccessor.POS_XY).targetRelative(truck.position.x , truck.position.y + 10)) 
		.push(Tween.set(points, SpriteAccessor.OPACITY).targetRelative(1f)) 
		.beginParallel() 
		.push(Tween.to(points, SpriteAccessor.POS_XY, 2)
				.target(truck.position.x,truck.position.y+2.5f)) 
				.beginParallel() 
		.push(Tween.to(points, SpriteAccessor.OPACITY, 1).target(0)) 
		.end() 
		.start(tweenManager);
	}

	/**
	 * thetaMask always becomes -4 times the speed, so this branch keeps running while the speed
	 * stays above -45. At speed 10, the needle reads 50, the mask -40 and sCount 40.
	 */
	private void calculateTheta(float deltaTime) {
		if(thetaMask<180)
		{
			thetaMask = -truck.velocity.y*4;
			thetaNeedle = 90 - truck.velocity.y*4;
			gameScreen.sCount = (int)(truck.velocity.y*4);
		}
		
	}

	private void updateBackground(float deltaTime) {
		int len = bg.size();
		// Tiles are kept in ascending y order, so the loop stops at the first tile that is still
		// in range. A tile below truck y - (FRUSTUM_HEIGHT+8) is moved 20 above the current last
		// tile and appended.
		for( int i =0; i<len; i++)
		{
			Background b = bg.get(i);
			if(b.position.y<truck.position.y-( WorldRenderer.FRUSTUM_HEIGHT+8))
			{
				b.changePosition(0, bg.get(bg.size()-1).position.y+20);
				bg.remove(i);
				bg.add(b);
				len --;
			}
			else{
				break;
			}
		}
	}

	private void updateHeroTruck(float deltaTime, float accelX) {
		// The truck tilts by 3*accelX only while its centre is between half its width plus 2 and
		// 10 minus half its width; otherwise the tilt is 0.
		if(truck.position.x>(HeroTruck.TRUCK_WIDTH[truckType]/2)+2 && truck.position.x<10-(HeroTruck.TRUCK_WIDTH[truckType]/2))
		{
			thetaTruck = 3*accelX;
		}
		else
			thetaTruck = 0;
		truck.velocity.x = -accelX*3;
		truck.update(deltaTime, this);
	}

	private void updatecoins(float deltaTime) {
		coinManger.update(deltaTime, truck, this, true);
		// The batch is placed 200 to 399 beyond coinDist, and coinDist advances to that point. For
		// example, with coinDist 0, a batch at 237 leaves coinDist at 237.
		if(truck.position.y+5>coinDist)
		{
			
			int pattern = rand.nextInt(CoinMatrix.CoinPattern.values().length);
			byte[][] x = CoinMatrix.getPattern(CoinMatrix.CoinPattern.values()[pattern]);
			int y = rand.nextInt(200);
			coinManger.generateCoins(6-x[0].length*Assets.coins.getWidth()/50f/2, coinDist+minimumCoinGenerateDistance + y, CoinMatrix.CoinPattern.values()[pattern]);
			coinDist += minimumCoinGenerateDistance + y;
		}
		
	}

	private void updateCollectable(float deltaTime) {
		int len = collectibles.size();
		for (int i = 0; i < len; i++)
		{
			Collectible collectible = collectibles.get(i);
			collectible.update(deltaTime);
			// A collectible below the camera's bottom edge (camera y minus half the frustum) is
			// replaced; len is refreshed so the new one at the end is updated this frame.
			if(collectible.getPosition().y<gameScreen.renderer.camWorldRenderer.position.y-WorldRenderer.FRUSTUM_HEIGHT/2)
			{
				collectibles.remove(i);
				collectibles.add(generateCollectible());
				len = collectibles.size();
			}
		}
	}

	private void updateMissile(float deltaTime) {
		int len = missile.size();
		for(int i =0;i<len;i++)
		{
			Missile m = missile.get(i); 
			// Missile.assetType is static, so every missile in the list takes the same branch.
			// Type 3 follows the truck and is removed after 0.4 s; other types are removed 50
			// ahead of the truck.
			if(Missile.assetType!=3)
			{
				m.update(deltaTime);
				if(m.position.y>truck.position.y+50)
				{
					missile.remove(i);
					len --;
				}
			}
			else{
				m.updatePosition(truck.position);
				if(m.stateTime<=.4f)
					m.update(deltaTime);
				else
				{
					missile.remove(i);
					len --;
				}
					
			
			}
		}
	}

	private void updateObstacle(float deltaTime)
	{
		int len = obstacles.size();
		for (int i = 0; i < len; i++)
		{
			Obstacle obs = obstacles.get(i);
			obs.update(deltaTime);
			// A destroyed obstacle is recycled once its state time reaches 0.65. Decrementing i
			// lets the obstacle that shifts into slot i be processed, and decrementing len keeps
			// the recycled one at the end from being revisited this frame.
			if(obs.stateObstacle==1&&obs.stateTime>=.65f)
			{
				obstacles.remove(i);
				changeObstaclePosition(obs);
				obstacles.add(obs);
				i--; len--;
			}
			else if(obs.position.y<gameScreen.renderer.camWorldRenderer.position.y-WorldRenderer.FRUSTUM_HEIGHT/2)
			{
				obstacles.remove(i);
				changeObstaclePosition(obs);
				obstacles.add(obs);
				i--; len--;
			}
			else {
				// Past y 1000, obstacles of types 2 and 10 drift right and types 3 and 11 drift
				// left once they are within 12.8 ahead of the truck; the drift stops outside x 3
				// to 9.
				if(obs.position.y<(truck.position.y+12.8)&&obs.stateObstacle==0&&truck.position.y>1000)
				{
					if(obs.assetType==2){
						obs.velocity.x=2;
						obs.theta =-3;
						}
					else if(obs.assetType==3)
					{
						obs.velocity.x=-2;
						obs.theta =3;
					}
					else if(obs.assetType==10)
					{
						obs.velocity.x=2;
						obs.theta =-3;
					}
					else if(obs.assetType==11)
					{
						obs.velocity.x=-2;
						obs.theta =3;
					}
				}
				if(obs.position.x>9||obs.position.x<3)
				{
					obs.velocity.x=0;
					obs.theta=0;
				}
			}
			
		}
	}

	public void changeObstaclePosition(Obstacle obs) {
		// All three branches add 10, so a recycled obstacle goes 10 above the last one and the
		// list stays in ascending y order. Its type comes from 1 to NO_OF_OBSTACLES-1, so type 0,
		// which the first generation can pick, never returns on recycling.
		float y = obstacles.get(obstacles.size()-1).position.y;
		if(y<1000)
			y+=10;
		else if(y>1000&&y<2000)
			y+= 10;
		else y+= 10;
		obs.stateTime = 0;
		obs.stateObstacle = 0;
		float x = 2.4f + 2.16f*rand.nextInt(4);
		if(x == 2.4f)
			x = 3.0f;
		obs.changePosition(x , y, getRandomNumberInBetween(Assets.NO_OF_OBSTACLES, 0));
		
	}
	
	private void checkCollisions(float deltaTime) {
		// Weapon hits run first, so an obstacle destroyed this frame already has state 1 and is
		// skipped by the truck collision check.
		checkWeaponObstacleCollision();
		checkObstacleCollisions(deltaTime);
		checkCollectableCollision();
	}

	private void checkObstacleCollisions(float deltaTime)
	{
		// Only the first ten entries are checked; with the list in y order, these are the lowest
		// obstacles.
		int max =10;
		if(obstacles.size()<10)
			max = obstacles.size();
		for (int i = 0; i < max; i++)
		{
			Obstacle obs = obstacles.get(i);
			// passCount is cleared here, so each obstacle scores its pass only once; both type
			// branches add 100.
			if(truck.position.y>obs.position.y&&obs.passCount){
				obs.passCount = false;
				if(obs.assetType == 5||obs.assetType == 6||obs.assetType == 7||obs.assetType == 8)
					passScore += 100;
				else
					passScore += 100;
				if(truck.nitroState==4)
					passScore += 50;
			}
			
			// Only intact obstacles from half a frustum below to one frustum above the truck are
			// tested, using 0.3-wide strips along the left, right and back edges. Left is tested
			// first, then right, then back, so an overlap at a corner counts as a side hit. Sound
			// and vibration need life above 0, but the -10 always applies.
			if(truck.canCollide&&obs.position.y<truck.position.y+WorldRenderer.FRUSTUM_HEIGHT&&obs.position.y>truck.position.y-WorldRenderer.FRUSTUM_HEIGHT/2&&obs.stateObstacle==0) {
				Rectangle leftHit = new Rectangle(obs.bounds.x, obs.bounds.y+.3f, .3f, obs.bounds.height-.3f);
				Rectangle backHit = new Rectangle(obs.bounds.x, obs.bounds.y, obs.bounds.width, .3f);
				Rectangle rightHit = new Rectangle(obs.bounds.x+obs.bounds.width-.3f, obs.bounds.y+.3f, .3f, obs.bounds.height-.3f);
				if(OverlapTester.overlapRectangles(truck.bounds, leftHit))
				{
					if(truck.life>0){
						Assets.playSound(Assets.carHit);
						if(vibrationOn)
							Gdx.input.vibrate(100);
					}
					truck.hitCarFromLeft(deltaTime, obs);
					passScore -= 10;
				}
				else if(OverlapTester.overlapRectangles(truck.bounds, rightHit))
				{
					if(truck.life>0){
						Assets.playSound(Assets.carHit);
						if(vibrationOn)
							Gdx.input.vibrate(100);
					}
					truck.hitCarFromRight(deltaTime, obs);
					passScore -= 10;
				}
				else if(OverlapTester.overlapRectangles(truck.bounds, backHit))
				{
					if(truck.life>0){
						Assets.playSound(Assets.carHit);
						if(vibrationOn)
							Gdx.input.vibrate(100);
					}
					truck.hitCarFromBack(deltaTime, obs);
					
					passScore -= 10;
					
				}
			}
		}
	}

	private void checkWeaponObstacleCollision()
	{
		int len1 = missile.size();
		int len2 = obstacles.size();
		
			for(int i=0;i<len1;i++)
			{
				Missile m = missile.get(i);
				// A missile of a type other than 3 is consumed by the first obstacle it overlaps.
				// A type 3 missile destroys every overlapping obstacle and stays in the list.
				if(Missile.assetType!=3){
					for(int j=0;j<len2;j++)
					{
						Obstacle obs = obstacles.get(j);
						if(obs.stateObstacle!=1&&OverlapTester.overlapRectangles(m.bounds, obs.bounds)){
							missile.remove(i);
							obs.stateTime = 0;
							len1 --;
							obs.stateObstacle = 1;
							passScore += 100;
							break;
						}
					}
				}
				else{
					for(int j=0;j<len2;j++)
					{
						Obstacle obs = obstacles.get(j);
						if(obs.stateObstacle!=1&&OverlapTester.overlapRectangles(m.bounds, obs.bounds)){
							obs.stateObstacle = 1;
							obs.stateTime = 0;
							passScore += 100;
						}
					}
				}
			}
	}

	private void checkCollectableCollision()
	{
		int len = collectibles.size();
		for(int i=0;i<len;i++) 
		{
			Collectible m = collectibles.get(i);
			// Only collectibles near the truck are tested. The world is passed to
			// updateCollectibleCollision before the collectible is removed, and the break limits
			// pickups to one per frame.
			if(m.getPosition().y<truck.position.y+WorldRenderer.FRUSTUM_HEIGHT&&m.getPosition().y>truck.position.y-WorldRenderer.FRUSTUM_HEIGHT/2){
			if(OverlapTester.overlapRectangles(truck.bounds, m.getBounds())){
				Assets.playSound(Assets.weaponCollect);
				m.updateCollectibleCollision(this);
				collectibles.remove(m);
				if(m instanceof PowerUpCollectible){
					showPowerUpTakenAnimation = true;
					powerUPStateTime = 0;
				}
				collectibles.add(generateCollectible());
				len = collectibles.size();
				passScore += 50;
				break;
			}}
			
		}
	}
	
	public int getRandomNumberInBetween(int max, int min){

	    // Returns a value from min+1 to max-1 and needs max-min above 1. For example, max 5 and
	    // min 0 give nextInt(4)+1, which is 1 to 4.
	    return rand.nextInt(max-min-1)+min+1;
	}
}
