package com.brilevel.rider.objects;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.brilevel.rider.Assets;
import com.brilevel.rider.logic.World;

/**
 * The player's car. World sets velocity.x from the steering and calls the hit methods when the
 * truck touches an obstacle's left, right or back strip.
 */
public class HeroTruck extends GameObject {

    public static float[] TRUCK_WIDTH = new float[Assets.NO_OF_MAIN_CAR];
    public static float[] TRUCK_HEIGHT = new float[Assets.NO_OF_MAIN_CAR];

    static {
        for (int i = 0; i < Assets.NO_OF_MAIN_CAR; i++) {
            TRUCK_WIDTH[i] = Assets.truckSelection[i].getRegionWidth() / 40f;
            TRUCK_HEIGHT[i] = Assets.truckSelection[i].getRegionHeight() / 40f;
        }
    }

    public static final float MAX_VELOCITY = 18;
    /**
     * Top speed while boosting (nitroState 4).
     */
    public static final float NITRO_VELOCITY = 22;
    public static final float ACCELERATION = 5;
    /**
     * How fast a side hit throws the truck away from the obstacle, and pushes the obstacle off
     * the road.
     */
    public static final float THROW_VELOCITY = 1.5f;
    public static final float PUSH_VELOCITY = 8;

    /**
     * The car in play; one truck runs at a time, as one weapon is selected at a time.
     */
    public static int assetType;
    public final Vector2 velocity = new Vector2();
    public float stateTime;
    public int maxLife = 4;
    public int life = maxLife;
    public int nitroState = 5;
    public PowerUpCollectible.PowerUpState powerUpState = PowerUpCollectible.PowerUpState.NORMAL;
    public boolean canCollide = true;
    public long collisionTime;
    public boolean changeAccelDir;
    public boolean hitLeft;
    public boolean hitRight;
    public boolean increaseVelocityAfterBackHit;
    public boolean speedUpText;
    public boolean accident;
    private float throwVelocity;

    public HeroTruck(float x, float y, int truckType) {
        super(x, y, TRUCK_WIDTH[truckType], TRUCK_HEIGHT[truckType]);
        assetType = truckType;
    }

    public void update(float deltaTime, World world) {
        float topVelocity = nitroState == 4 ? NITRO_VELOCITY : MAX_VELOCITY;
        if (velocity.y < topVelocity) {
            velocity.y = Math.min(topVelocity, velocity.y + ACCELERATION * deltaTime);
            if (nitroState == 4) {
                speedUpText = true;
            }
        } else {
            velocity.y = Math.max(topVelocity, velocity.y - ACCELERATION * deltaTime);
            increaseVelocityAfterBackHit = false;
        }
        position.add(velocity.x * deltaTime, velocity.y * deltaTime);
        if (changeAccelDir) {
            position.x += throwVelocity * deltaTime;
        }
        position.x = MathUtils.clamp(position.x, 2 + bounds.width / 2, 10 - bounds.width / 2);
        bounds.x = position.x - bounds.width / 2;
        bounds.y = position.y - bounds.height / 2;
        stateTime += deltaTime;

        if (powerUpState == PowerUpCollectible.PowerUpState.SHIELD
                && world.powerUPStateTime > powerUpState.getPowerUpTime()) {
            powerUpState = PowerUpCollectible.PowerUpState.NORMAL;
        }
        if (powerUpState == PowerUpCollectible.PowerUpState.NORMAL) {
            world.showPowerUpTakenAnimation = false;
        }
    }

    /**
     * The truck touched the obstacle's left side: the obstacle is knocked right, the truck thrown
     * left.
     */
    public void hitCarFromLeft(float deltaTime, Obstacle obstacle) {
        hitSide(obstacle, 1);
        hitLeft = true;
    }

    public void hitCarFromRight(float deltaTime, Obstacle obstacle) {
        hitSide(obstacle, -1);
        hitRight = true;
    }

    /**
     * The truck ran into the obstacle's back: the truck slows and shoves the obstacle ahead.
     */
    public void hitCarFromBack(float deltaTime, Obstacle obstacle) {
        collide();
        throwVelocity = 0;
        velocity.y /= 2;
        increaseVelocityAfterBackHit = true;
        obstacle.stateObstacle = 3;
        obstacle.stateTime = 0;
        obstacle.velocity.y += 5;
    }

    private void hitSide(Obstacle obstacle, int direction) {
        collide();
        throwVelocity = -direction * THROW_VELOCITY;
        obstacle.stateObstacle = 2;
        obstacle.stateTime = 0;
        obstacle.pushVelocity = direction * PUSH_VELOCITY;
    }

    /**
     * Costs a life unless a shield is up, and turns collisions off; World turns them on again
     * after 1000 ms.
     */
    private void collide() {
        if (powerUpState != PowerUpCollectible.PowerUpState.SHIELD && life > 0) {
            life--;
            if (life == 0) {
                Assets.playSound(Assets.accident);
            }
        }
        canCollide = false;
        collisionTime = System.currentTimeMillis();
        changeAccelDir = true;
    }
}
