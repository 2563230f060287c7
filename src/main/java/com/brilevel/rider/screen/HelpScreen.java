/*
 * Shows two help pages in turn through `currentState`. Touches are hit-tested against two 150x140
 * areas at the top corners: `next` on the right and `back` on the left. `next` moves from page one
 * to page two, then to `CarSelection`; `back` goes to `CarSelection` from either page. The
 * hardware back key steps from page two to page one and leaves for `MainMenu` from page one. When
 * `game.sh` is set, both touch areas are outlined after the page is drawn.
 */
package com.brilevel.rider.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.brilevel.rider.Assets;
import com.brilevel.rider.Game;
import com.brilevel.rider.utils.PreferencesBean;

public class HelpScreen extends Screen{

    private static enum States {HELP1, HELP2};

    private States currentState = States.HELP1;

    

    SpriteBatch batch;
    OrthographicCamera cam;

    Vector3 touchPoint;

    Rectangle next, back;

    /**
     * When firstRun is true, viewing help clears the first-run flag.
     */
    public HelpScreen(Game game, boolean firstRun) {
        super(game);

        batch = game.batch;
        cam = new OrthographicCamera(480, 800);
        cam.position.set(240, 400, 0);
        cam.update();

        touchPoint = new Vector3();

        float w = 150;
        float h = 140;

        float y = 600;

        // Both areas span y 600 to 740; `next` covers x 330 to 480 and `back` x 0 to 150, so they
        // never overlap.
        next = new Rectangle(480 - w, y, w, h);
        back = new Rectangle(0, y, w, h);
        
        if(firstRun)
           PreferencesBean.setBooleanPreference(PreferencesBean.firstRun, false);
    }

    @Override
    public void update(float deltaTime) {
        // Only a fresh touch is handled, so holding a finger down advances at most one page.
        if (Gdx.input.justTouched()) {
            cam.unproject(touchPoint.set(Gdx.input.getX(),
                    Gdx.input.getY(), 0));
            if (next.contains(touchPoint.x, touchPoint.y)) {
                nextBtnHandle();
            } else if (back.contains(touchPoint.x, touchPoint.y)) {
                backBtnHandle();
            }
        }
    }

    private void backBtnHandle() {
        game.setScreen(new CarSelection(game));
    }

    private void nextBtnHandle() {
        switch (currentState) {
            case HELP1:
                currentState = States.HELP2;
                break;
            case HELP2:
                game.setScreen(new CarSelection(game));
                break;
        }
    }

    @Override
    public void present(float deltaTime) {
        batch.setProjectionMatrix(cam.combined);
        batch.begin();

        switch (currentState) {
            case HELP1:
                Assets.help1.draw(batch);
                break;
            case HELP2:
                Assets.help2.draw(batch);
                break;
        }

        batch.end();

        // The outlines are drawn after `batch.end()` because a ShapeRenderer pass cannot run
        // inside an open SpriteBatch.
        if (game.sh != null) {
            game.sh.setProjectionMatrix(cam.combined);
            game.sh.begin(ShapeRenderer.ShapeType.Line);

            game.sh.rect(next.x, next.y, next.width, next.height);
            game.sh.rect(back.x, back.y, back.width, back.height);

            game.sh.end();
        }

    }

    @Override
    public void pause() {}

    @Override
    public void resume() {}

    @Override
    public void dispose() {}

    @Override
    public void backKeyPressed() {
        switch(currentState) {
            case HELP1:
                game.setScreen(new MainMenu(game));
                break;
            case HELP2:
                currentState = States.HELP1;
                break;
        }
    }

}
