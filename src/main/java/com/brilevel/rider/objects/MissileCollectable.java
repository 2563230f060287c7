/*
 * A missile pickup that takes its box size from the image of the missile type it shows, so each
 * move can also change its type and size. Touching it adds five shots of that type to the world's
 * count.
 */
package com.brilevel.rider.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.brilevel.rider.Assets;
import com.brilevel.rider.logic.World;

/**
 * A pickup that adds shots to the missile type it shows, assetType 0..3.
 */
public class MissileCollectable extends GameObject implements Collectible {

    /**
     * As many shots as each type has at the start of a run.
     */
    public static final int SHOTS_PER_PICKUP = 5;

    public int assetType;

    public MissileCollectable(float x, float y, int assetType) {
        // The box starts at zero size; changePosition then sets the real type, size and corner, so
        // building a pickup and reusing one go through the same path.
        super(x, y, 0, 0);
        changePosition(x, y, assetType);
    }

    @Override
    public void changePosition(float x, float y, int assetType) {
        this.assetType = assetType;
        position.set(x, y);
        // Width and height are set before the corner, because the corner is the centre minus half
        // of each.
        bounds.width = Assets.missileCollectible[assetType].getRegionWidth() / 40f;
        bounds.height = Assets.missileCollectible[assetType].getRegionHeight() / 40f;
        bounds.x = x - bounds.width / 2;
        bounds.y = y - bounds.height / 2;
    }

    @Override
    public void update(float deltaTime) {

    }

    @Override
    public void render(SpriteBatch batch, ShapeRenderer sh) {
        batch.draw(Assets.missileCollectible[assetType], bounds.x, bounds.y, bounds.width, bounds.height);
        if (sh != null) {
            sh.rect(bounds.x, bounds.y, bounds.width, bounds.height);
        }
    }

    @Override
    public void updateCollectibleCollision(World world) {
        // There is no cap: with 5 shots left, one pickup makes 10.
        world.numOfMissiles[assetType] += SHOTS_PER_PICKUP;
    }
}
