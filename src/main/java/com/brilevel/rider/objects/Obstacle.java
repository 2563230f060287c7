package com.brilevel.rider.objects;

import com.badlogic.gdx.math.Vector2;
import com.brilevel.rider.Assets;

/**
 * A car in the traffic. stateObstacle: 0 driving, 1 hit by a missile, 2 knocked aside by the
 * truck, 3 rear-ended by the truck. stateTime is the time spent in the current state.
 */
public class Obstacle extends GameObject {

    /**
     * Traffic drives forward, slower than the truck.
     */
    public static final float OBSTACLE_VELOCITY = 8;

    public final Vector2 carDimensions = new Vector2();
    public final Vector2 velocity = new Vector2();
    public float theta;
    public int assetType;
    public int stateObstacle;
    public float stateTime;
    /**
     * True until the truck has passed this car.
     */
    public boolean passCount = true;
    /**
     * The sideways push of a car knocked aside (state 2); World's drift rules do not stop it.
     */
    float pushVelocity;

    public Obstacle(float x, float y, int assetType) {
        super(x, y, 0, 0);
        changePosition(x, y, assetType);
    }

    public void update(float deltaTime) {
        position.add((velocity.x + pushVelocity) * deltaTime, velocity.y * deltaTime);
        bounds.x = position.x - bounds.width / 2;
        bounds.y = position.y - bounds.height / 2;
        stateTime += deltaTime;
    }

    /**
     * Reuses this car as a fresh one of the given type at (x, y).
     */
    public void changePosition(float x, float y, int assetType) {
        this.assetType = assetType;
        carDimensions.set(Assets.obstacles[assetType].getRegionWidth() / 40f,
                Assets.obstacles[assetType].getRegionHeight() / 40f);
        position.set(x, y);
        bounds.set(x - carDimensions.x / 2, y - carDimensions.y / 2, carDimensions.x, carDimensions.y);
        velocity.set(0, OBSTACLE_VELOCITY);
        pushVelocity = 0;
        theta = 0;
        passCount = true;
    }
}
