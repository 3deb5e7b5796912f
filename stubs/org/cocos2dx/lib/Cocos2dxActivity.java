// Stand-in for the cocos2d-x engine's activity: the engine and the game's native library are not
// rebuilt. It only gives the game view's place, a plain content view that the banner can lie over.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new View(this));
    }
}
