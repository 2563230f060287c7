package com.brilevel.rider.objects;

import com.badlogic.gdx.math.Vector2;

/**
 * A shot of the selected weapon. Types 0 to 2 fly ahead from where they were fired; type 3 is a
 * beam that stands on the truck's top edge while it lasts.
 */
public class Missile extends GameObject {

    /**
     * The selected weapon, 0..3.
     */
    public static int assetType;

    public static final float MISSILE_VELOCITY = 30;
    /**
     * The sizes WorldRenderer.renderMissile draws, per type.
     */
    static final float[] MISSILE_WIDTH = {1.87f, 1.87f, 2.06f, 1.075f};
    static final float[] MISSILE_HEIGHT = {2.46f, 2.46f, 2.62f, 6.05f};

    public float stateTime;

    public Missile(float x, float y) {
        super(x, y, MISSILE_WIDTH[assetType], MISSILE_HEIGHT[assetType]);
    }

    public void update(float deltaTime) {
        if (assetType != 3) {
            position.y += MISSILE_VELOCITY * deltaTime;
            bounds.y = position.y - bounds.height / 2;
        }
        stateTime += deltaTime;
    }

    /**
     * Keeps a type-3 beam where WorldRenderer draws it: from the truck's left side, on its top
     * edge.
     */
    public void updatePosition(Vector2 truckPosition) {
        position.set(truckPosition);
        bounds.x = truckPosition.x - HeroTruck.TRUCK_WIDTH[HeroTruck.assetType] / 2;
        bounds.y = truckPosition.y + HeroTruck.TRUCK_HEIGHT[HeroTruck.assetType] / 2;
    }
}
