/*
 * A health pickup whose box is the health image's size at 40 pixels per world unit. World reuses
 * it by moving it, and touching it gives back one life, never past maxLife, and plays the life
 * sound.
 */
package com.brilevel.rider.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.brilevel.rider.Assets;
import com.brilevel.rider.logic.World;

/**
 * A pickup that gives the truck one life back, up to its maxLife.
 */
public class HealthCollectable extends GameObject implements Collectible {

    /**
     * Sizes are in world units: the region's pixel size divided by 40, so a 60-pixel-wide image
     * gives a width of 1.5.
     */
    public static final float HEALTH_COLLECTABLE_WIDTH = Assets.healthCollectible.getRegionWidth() / 40f;
    public static final float HEALTH_COLLECTABLE_HEIGHT = Assets.healthCollectible.getRegionHeight() / 40f;

    public HealthCollectable(float x, float y) {
        super(x, y, HEALTH_COLLECTABLE_WIDTH, HEALTH_COLLECTABLE_HEIGHT);
    }

    @Override
    public void changePosition(float x, float y, int assetType) {
        // The size never changes on a move, so only the corner is recomputed, which keeps the box
        // centred on (x, y).
        position.set(x, y);
        bounds.x = x - HEALTH_COLLECTABLE_WIDTH / 2;
        bounds.y = y - HEALTH_COLLECTABLE_HEIGHT / 2;
    }

    @Override
    public void update(float deltaTime) {

    }

    @Override
    public void render(SpriteBatch batch, ShapeRenderer sh) {
        batch.draw(Assets.healthCollectible, bounds.x, bounds.y, bounds.width, bounds.height);
        // sh is null unless debug outlines are on, so in normal play only the image is drawn.
        if (sh != null) {
            sh.rect(bounds.x, bounds.y, bounds.width, bounds.height);
        }
    }

    @Override
    public void updateCollectibleCollision(World world) {
        // At full life nothing is added, but the sound still plays.
        if (world.truck.life < world.truck.maxLife) {
            world.truck.life++;
        }
        Assets.playSound(Assets.lifeCollect);
    }
}
