/*
 * Models a power-up pickup whose size comes from its texture region and which is drawn centred on
 * its position. A static block converts each region's pixel size into world units by dividing by
 * 40. A pickup can be reused: changePosition moves it and picks its asset from which power-ups are
 * unlocked. On collision, updateCollectibleCollision turns the asset index into the truck's
 * power-up state, and a magnet also switches on coin attraction.
 */
package com.brilevel.rider.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.brilevel.rider.Assets;
import com.brilevel.rider.logic.World;

public class PowerUpCollectible extends GameObject implements Collectible {

    /**
     * Indexes both the texture and size arrays, and serves as the ordinal into
     * PowerUpState.values(), so 0 maps to MAGNET and 1 to SHIELD.
     */
    public int assetType;

    public enum PowerUpState {
        /**
         * The constructor argument is the duration handed to the coin manager; unlocked lives on
         * each constant, so it is shared by every pickup.
         */
        MAGNET(5), SHIELD(5), NORMAL(0);

        private boolean unlocked;
        private float powerUpTime;

        private PowerUpState(float powerUpTime) {
            this.powerUpTime = powerUpTime;
        }

        public float getPowerUpTime() {
            return powerUpTime;
        }

        public boolean isUnlocked() {
            return unlocked;
        }

        public void setUnlocked(boolean unlocked) {
            this.unlocked = unlocked;
        }
    }

    public static float[] POWER_UP_COLLECTABLE_WIDTH = new float[Assets.NO_OF_POWER_UP_COLLECTIBLES];
    public static float[] POWER_UP_COLLECTABLE_HEIGHT = new float[Assets.NO_OF_POWER_UP_COLLECTIBLES];

    private float adjustmentOfBoundsInY = 1f;

    static {
        // Needs Assets.powerUpCollectible loaded before this class initialises; for example, an
        // 80x40 pixel region becomes 2x1 world units.
        for (int i = 0; i < Assets.NO_OF_POWER_UP_COLLECTIBLES; i++) {
            POWER_UP_COLLECTABLE_WIDTH[i] = Assets.powerUpCollectible[i]
                    .getRegionWidth() / 40f;
            POWER_UP_COLLECTABLE_HEIGHT[i] = Assets.powerUpCollectible[i]
                    .getRegionHeight() / 40f;
        }
    }

    public PowerUpCollectible(float x, float y, int assetType) {
        super(x, y, POWER_UP_COLLECTABLE_WIDTH[assetType],
                POWER_UP_COLLECTABLE_HEIGHT[assetType]);
        this.assetType = assetType;
        // Raises the bottom edge of the hit box by 1 and cuts the height by the same amount, so
        // the top edge stays put; a height of 2 leaves a box only 1 tall.
        bounds.y += adjustmentOfBoundsInY;
        bounds.height -= adjustmentOfBoundsInY;
    }

    @Override
    public void changePosition(float x, float y, int assetType) {
        super.position.x = x;
        position.y = y;

        boolean isMagnetUnlocked = PowerUpState.MAGNET.isUnlocked();
        boolean isShieldUnlocked = PowerUpState.SHIELD.isUnlocked();

        // The requested type is kept only when both are unlocked; magnet alone forces 0, and any
        // other case (shield alone or neither) forces 1, SHIELD.
        if (isMagnetUnlocked && isShieldUnlocked) {
            this.assetType = assetType;
        } else if (isMagnetUnlocked) {
            this.assetType = 0;
        } else {
            this.assetType = 1;
        }

        // Recentres the box on (x, y) using the new type's size, but width and height keep their
        // values from construction; the 1-unit bottom offset is then applied again.
        bounds.x = x - POWER_UP_COLLECTABLE_WIDTH[this.assetType] / 2;
        bounds.y = y - POWER_UP_COLLECTABLE_HEIGHT[this.assetType] / 2;
        bounds.y += adjustmentOfBoundsInY;
    }

    @Override
    public void update(float deltaTime) {

    }

    @Override
    public Vector2 getPosition() {
        return position;
    }

    @Override
    public Rectangle getBounds() {
        return bounds;
    }

    @Override
    public void render(SpriteBatch batch, ShapeRenderer sh) {
        batch.draw(Assets.powerUpCollectible[assetType], position.x
                        - POWER_UP_COLLECTABLE_WIDTH[assetType] / 2f, position.y
                        - POWER_UP_COLLECTABLE_HEIGHT[assetType] / 2f,
                POWER_UP_COLLECTABLE_WIDTH[assetType],
                POWER_UP_COLLECTABLE_HEIGHT[assetType]);
        // The debug outline of the hit box is drawn only when a ShapeRenderer is passed in.
        if (sh != null) {
            sh.rect(bounds.x, bounds.y, bounds.width, bounds.height);
        }
    }

    @Override
    public void updateCollectibleCollision(World world) {
        // An assetType of 2 would give NORMAL, and any index past the enum's length would throw.
        world.truck.powerUpState = PowerUpState.values()[assetType];
        // Only the magnet reaches the coin manager; for a shield the stored state is the only
        // effect.
        if (world.truck.powerUpState == PowerUpState.MAGNET) {
            world.coinManger.setMagnetActive(true, world.truck.powerUpState
                    .getPowerUpTime());
        }
    }

}
