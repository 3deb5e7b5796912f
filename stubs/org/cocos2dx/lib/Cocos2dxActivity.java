// Stand-in for the cocos2d-x engine's activity: a plain content view stands for the game view.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A plain View replaces the engine's OpenGL surface.
        setContentView(new View(this));
    }
}
