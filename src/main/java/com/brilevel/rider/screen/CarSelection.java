/*
 * Runs the car showroom, where four cars sit in a horizontal strip, one per 480-unit page, and the
 * strip slides to the selected car inside a scissor clip. update handles taps: next and previous
 * change the target page, buy spends coins and saves the unlock flag, and the continue button
 * opens track selection for an unlocked car. present draws the UI in one batch pass and then the
 * clipped strip in the same pass. Unlock flags are read from preferences under "unlockedCar" plus
 * the index, and car 0 is always unlocked.
 */
package com.brilevel.rider.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.brilevel.rider.Assets;
import com.brilevel.rider.Game;
import com.brilevel.rider.utils.OverlapTester;
import com.brilevel.rider.utils.PreferencesBean;

public class CarSelection extends Screen {

    /**
     * Indexed by currentShowingCar, which update keeps between 0 and 3, so the array needs at
     * least four entries.
     */
    private int[] carPrices = {0, 5000, 10000, 20000};
    private int currentShowingCar;
    boolean[] unlocked;
    Rectangle scissors = new Rectangle();
    /**
     * initLargeTrucks is the current scroll offset of the strip and lerpLargeTrucks is its target,
     * with x equal to the car index times 480.
     */
    Vector2 initLargeTrucks = new Vector2();
    Vector2 lerpLargeTrucks = new Vector2();
    Vector3 touchPoint = new Vector3();

    /**
     * Interpolation factor used by lerp, rebuilt every frame from the frame time.
     */
    float delta = 0;
    OrthographicCamera cam;
    Rectangle clipBoundsLargeCars;
    SpriteBatch batch;

    public CarSelection(Game game) {
        super(game);
        // A fixed 480x800 view centred at (240, 400) makes world coordinates run 0..480 by 0..800
        // on any screen.
        cam = new OrthographicCamera(480, 800);
        cam.position.set(240, 400, 0.0f);
        cam.update();
        batch = game.batch;
        initializeUnlockedCars();
        // The clip area for the car strip, in world units; it is turned into screen pixels each
        // frame in createScissorSmallCars.
        clipBoundsLargeCars = new Rectangle(100, 150, 300, 450);
        for (int i = 0; i < Assets.carLocked.length; i++) {
            Assets.carLocked[i].setPosition(0 + i * 480, 0);
            Assets.carUnlocked[i].setPosition(0 + i * 480, 0);
            Assets.carText[i].setPosition(0 + i * 480, 0);
        }
    }

    private void initializeUnlockedCars() {
        unlocked = new boolean[Assets.NO_OF_MAIN_CAR];
        // Car 0 is never read from preferences, so the starting car is always usable.
        unlocked[0] = true;
        for (int i = 1; i < Assets.NO_OF_MAIN_CAR; i++) {
            unlocked[i] = PreferencesBean.getBooleanPreferences(
                    "unlockedCar" + i, false);
        }
    }

    @Override
    public void update(float deltaTime) {
        lerp(deltaTime);
        if (Gdx.input.justTouched()) {
            // Converts the touch from screen pixels into camera coordinates so it can be compared
            // with sprite bounding rectangles.
            cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            if (OverlapTester.pointInRectangle(Assets.nextBtn
                    .getBoundingRectangle(), touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.buttonSound);
                // The upper limit of 3 is hard-coded to match the four prices.
                if (currentShowingCar < 3) {
                    currentShowingCar++;
                    // For example, selecting car 2 sets the target to 960, which slides car 2 to x
                    // = 0.
                    lerpLargeTrucks.set(currentShowingCar
                            * 480, 0);
                }
            } else if (OverlapTester.pointInRectangle(Assets.prevBtn
                    .getBoundingRectangle(), touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.buttonSound);
                if (currentShowingCar > 0) {
                    currentShowingCar--;
                    lerpLargeTrucks.set(currentShowingCar
                            * 480, 0);
                }
            } else if (OverlapTester.pointInRectangle(Assets.buyBtnClick
                    .getBoundingRectangle(), touchPoint.x, touchPoint.y)) {
                // A purchase needs the car to be locked and the balance to cover the price; the
                // flag is saved before the coins are deducted from the in-memory total.
                if (!unlocked[currentShowingCar]) {
                    if (Game.NoOfCoins >= carPrices[currentShowingCar]) {
                        PreferencesBean.setBooleanPreference(
                                "unlockedCar"
                                        + currentShowingCar, true);
                        unlocked[currentShowingCar] = true;
                        Game.NoOfCoins -= carPrices[currentShowingCar];
                    }
                }
            } else if (OverlapTester.pointInRectangle(Assets.nextSettingBtn
                    .getBoundingRectangle(), touchPoint.x, touchPoint.y)) {
                Assets.nextSettingBtn.setPosition(0, 0);

                // A locked car cannot go on to track selection.
                if (unlocked[currentShowingCar]) {
                    game.setScreen(new TrackSelectionScreen(game,
                            currentShowingCar));
                }
            }
        }
    }

    @Override
    public void present(float deltaTime) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.setProjectionMatrix(cam.combined);
        batch.begin();
        Assets.commonBG.draw(batch);
        Assets.carNameBase.draw(batch);
        Assets.selectCarText.draw(batch);
        Assets.totalCoins.draw(batch);
        // The cyan-like colour applies only to the coin total and is reset to white so the price
        // text below uses white.
        Assets.fontOtherScreen.setColor(0, 1, 234f / 255f, 1);
        // The text is inset 15 units on each side of the coin box, with its top 7 units below the
        // box's top edge.
        Assets.fontOtherScreen.drawWrapped(batch,
                Game.NoOfCoins + "", Assets.totalCoins
                        .getBoundingRectangle().x + 15,
                Assets.totalCoins.getBoundingRectangle().y
                        + Assets.totalCoins.getBoundingRectangle().height
                        - 7,
                Assets.totalCoins.getBoundingRectangle().width
                        - 2 * 15, BitmapFont.HAlignment.CENTER);
        Assets.fontOtherScreen.setColor(Color.WHITE);

        if (!unlocked[currentShowingCar]) {
            Assets.coinBase.draw(batch);
            // Shifted a further 30 units right, with the width cut by the same 30, on top of the
            // 15-unit insets.
            Assets.fontOtherScreen.drawWrapped(batch,
                    carPrices[currentShowingCar] + "",
                    Assets.coinBase.getBoundingRectangle().x
                            + 15 + 30,
                    Assets.coinBase.getBoundingRectangle().y
                            + Assets.coinBase.getBoundingRectangle().height
                            - 7,
                    Assets.coinBase.getBoundingRectangle().width
                            - 2 * 15 - 30,
                    BitmapFont.HAlignment.CENTER);
            Assets.buyBtn.draw(batch);
        }

        Assets.nextBtn.draw(batch);
        Assets.prevBtn.draw(batch);

        // The button is put back at (0, 100) every frame before it is drawn and hit-tested.
        Assets.nextSettingBtn
                .setPosition(0, 100);
        Assets.nextSettingBtn.draw(batch);

        // Must run between batch.begin and batch.end because it draws and flushes with the open
        // batch.
        createScissorSmallCars();

        batch.end();

        // Outlines the clip area only when a debug ShapeRenderer exists.
        if (game.sh != null) {
            game.sh.setProjectionMatrix(cam.combined);
            game.sh.begin(ShapeRenderer.ShapeType.Line);
            Rectangle rect = clipBoundsLargeCars;
            game.sh.rect(rect.x, rect.y, rect.width, rect.height);
            game.sh.end();
        }

    }

    private void createScissorSmallCars() {
        batch.setProjectionMatrix(cam.combined);
        // Maps the world-space clip rectangle to window pixels for the full-window viewport, and
        // pushScissors then turns on scissor testing for that area.
        ScissorStack.calculateScissors(cam, 0, 0,
                Gdx.graphics.getWidth(), Gdx.graphics.getHeight(),
                batch.getTransformMatrix(), clipBoundsLargeCars, scissors);
        ScissorStack.pushScissors(scissors);

        for (int i = 0; i < Assets.carLocked.length; i++) {
            // Each car is placed at its page minus the scroll offset; with an offset of 480, car 1
            // is at 0 and car 0 at -480, outside the clip.
            Assets.carLocked[i].setPosition(0 + i
                    * 480 - initLargeTrucks.x, 0);
            Assets.carUnlocked[i].setPosition(0 + i
                    * 480 - initLargeTrucks.x, 0);
            Assets.carText[i].setPosition(0 + i
                    * 480 - initLargeTrucks.x, 0);
            if (!unlocked[i]) {
                Assets.carLocked[i].draw(batch);
                if (i == currentShowingCar) {
                    // The locked label is drawn only over the car currently selected.
                    Assets.lockedText.draw(batch);
                }
            } else {
                Assets.carUnlocked[i].draw(batch);
            }
            Assets.carText[i].draw(batch);
        }
        // Flushing while the scissor is pushed makes the queued car sprites draw clipped; popping
        // first would draw them without the clip.
        batch.flush();
        ScissorStack.popScissors();
    }

    // Slides the car strip towards the currently selected car
    private void lerp(float deltaTime) {
        // Each frame moves the offset toward the target by the fraction delta, then sets delta to
        // (delta + deltaTime) * 0.9. At 60 fps (deltaTime about 0.0167), delta settles near 9 *
        // deltaTime, about 0.15, so each frame covers roughly 15% of the distance left. The reset
        // branch runs only once delta goes above 1, which needs frame times over about 0.11 s.
        if (delta <= 1) {
            initLargeTrucks.lerp(lerpLargeTrucks, delta);
            cam.update();
            delta = delta + deltaTime;
            delta *= 0.9f;
        } else {
            delta = 0;
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {

    }

    @Override
    public void backKeyPressed() {
        // The back key always returns to the main menu.
        game.setScreen(new MainMenu(game));
    }
}
