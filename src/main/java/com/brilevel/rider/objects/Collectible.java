package com.brilevel.rider.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.brilevel.rider.logic.World;

/**
 * A pickup on the road; World reuses one instance of each kind by moving it with changePosition.
 */
public interface Collectible {
    void changePosition(float x, float y, int assetType);

    void update(float deltaTime);

    Vector2 getPosition();

    Rectangle getBounds();

    void render(SpriteBatch batch, ShapeRenderer sh);

    /**
     * Applies the pickup to the world when the truck touches it.
     */
    void updateCollectibleCollision(World world);
}
