// Starts the launcher activity under Robolectric and plays the game's part, as the README tells.
package com.cyverix.lbx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void run() throws Exception {
        // Sends every SDK log line to stdout as it is written, so it appears ahead of that call's
        // summary.
        ShadowLog.stream = System.out;
        // Launches whatever activity the manifest marks as the launcher, with the same intent a
        // real launch uses.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<?> app = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] call = line.trim().split("\\s+");
            Method method = null;
            for (Method m : AppActivity.class.getMethods()) {
                // If several static methods share the name, the one getMethods lists last is used.
                if (m.getName().equals(call[0]) && Modifier.isStatic(m.getModifiers())) method = m;
            }
            if (method == null) {
                System.out.println("> unknown call: " + call[0]);
                continue;
            }
            // A snapshot of the counter, so the summary counts only this call's closeVideo calls.
            int received = ShadowAppActivity.closeVideoCalls;
            // A method that takes a parameter with no second word, or a word that is not a number,
            // throws and ends the run.
            Object result = method.getParameterCount() == 0 ? method.invoke(null) : method.invoke(null, Integer.parseInt(call[1]));
            // Lets posted loads and callbacks finish before the summary is printed.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("> " + line + ": " + (result == null ? "done" : "returned " + result)
                    + "; the game received closeVideo " + (ShadowAppActivity.closeVideoCalls - received) + " times");
        }
        // End of input tears the activity down, so the lifecycle logs finish too.
        app.pause().stop().destroy();
    }
}
