/*
 * Stand-in for the Cocos engine's org.cocos2dx.javascript.AppActivity (the engine is not served
 * here). It sits on the shell's game activity, makes a plain game view in place of the engine's
 * GL surface and hands it to attachGameToWindows; runOnGLThread runs on the UI thread.
 */
package org.cocos2dx.javascript;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import app.agreement.ui.GameActivity;

public class AppActivity extends GameActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate sets the content layout; no setContentView here, it would drop the logo
        // stub and game_content.
        super.onCreate(savedInstanceState);
        TextView gameView = new TextView(this);
        gameView.setText("Cocos game");
        gameView.setTextColor(Color.WHITE);
        gameView.setGravity(Gravity.CENTER);
        gameView.setBackgroundColor(Color.rgb(32, 96, 64));
        attachGameToWindows(gameView);
    }

    /** The engine's GL thread; here the UI thread. */
    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
