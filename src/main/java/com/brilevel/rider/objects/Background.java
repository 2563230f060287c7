package com.brilevel.rider.objects;

import com.badlogic.gdx.math.Vector2;

/**
 * One 12x20 tile of the track; position is its lower-left corner. World moves the lowest tile
 * above the others as the truck drives on.
 */
public class Background {
    public final Vector2 position;

    public Background(float x, float y, int type) {
        position = new Vector2(x, y);
    }

    public void changePosition(float x, float y) {
        position.set(x, y);
    }
}
