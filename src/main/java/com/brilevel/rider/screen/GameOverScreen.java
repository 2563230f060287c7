/*
 * Shows the result of a finished run: the score string, the coins collected and three buttons. It
 * keeps the truck and track types so that restart opens a new GameScreen with the same choices,
 * while menu returns to MainMenu and rate hands off to the platform's action resolver. update
 * handles taps and present draws everything in one batch pass on a fixed 480x800 camera.
 */
package com.brilevel.rider.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.brilevel.rider.Assets;
import com.brilevel.rider.Game;
import com.brilevel.rider.NeonRider;
import com.brilevel.rider.utils.OverlapTester;

public class GameOverScreen extends Screen {

    float color;

    /**
     * Drawn as passed in, with no formatting here.
     */
    String score;
    int truckType, trackType, noOfCoins;
    Vector3 touchPoint = new Vector3();
    SpriteBatch batch;
    /**
     * Uses the same 480x800 virtual view as the other screens, so the button sprite rectangles
     * line up with touches after unprojection.
     */
    OrthographicCamera cam = new OrthographicCamera(480, 800);

    public GameOverScreen(Game game, String score, int distanceCovered,
                          int noOfCoins, int truckType, int trackType) {
        super(game);
        cam.position.set(240, 400, 0);
        cam.update();
        this.score = score;
        this.truckType = truckType;
        this.trackType = trackType;
        this.noOfCoins = noOfCoins;
        batch = game.batch;
    }

    @Override
    public void update(float deltaTime) {
        if (Gdx.input.justTouched()) {
            cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            // The buttons are tested in the order menu, rate, restart, and only the first hit
            // acts.
            if (OverlapTester.pointInRectangle(Assets.menubtn.getBoundingRectangle(), touchPoint.x, touchPoint.y)) {
                game.setScreen(new MainMenu(game));
            } else if (OverlapTester.pointInRectangle(Assets.rateappbtn.getBoundingRectangle(), touchPoint.x, touchPoint.y)) {
                // The screen stays open after the rate request.
                NeonRider.actionResolver.callRateApp();
            } else if (OverlapTester.pointInRectangle(Assets.restartbtn.getBoundingRectangle(), touchPoint.x, touchPoint.y)) {
                // The stored truck and track types rebuild the same run.
                game.setScreen(new GameScreen(game, truckType, trackType));
            }
        }
    }

    @Override
    public void present(float deltaTime) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.setProjectionMatrix(cam.combined);
        batch.begin();
        // One yellow colour is set before drawing and serves both the coin count and the score.
        Assets.fontGameOver.setColor(1, 252f / 255f, 0, 1);
        Assets.commonBG.draw(batch);
        Assets.coinCollText.draw(batch);
        // Centred across the full 480-unit width, with the coin count at y 370 and the score at y
        // 500.
        Assets.fontGameOver.drawWrapped(batch, noOfCoins + "", 0, 370, 480, BitmapFont.HAlignment.CENTER);
        Assets.gameovertext.draw(batch);

        Assets.menubtn.draw(batch);
        Assets.rateappbtn.draw(batch);
        Assets.restartbtn.draw(batch);


        Assets.yourscoretext.draw(batch);
        Assets.fontGameOver.drawWrapped(batch, score, 0, 500, 480, BitmapFont.HAlignment.CENTER);

        batch.end();

        if (game.sh != null) {
            game.sh.setProjectionMatrix(cam.combined);
            game.sh.begin(ShapeRenderer.ShapeType.Line);
            Rectangle rect = new Rectangle();
            game.sh.rect(rect.x, rect.y, rect.width, rect.height);
            game.sh.end();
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

    /**
     * The back key is ignored here, so this screen can be left only through its buttons.
     */
    @Override
    public void backKeyPressed() {

    }
}
