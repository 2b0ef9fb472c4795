/*
 * Launches the activity the manifest marks as launcher, the way the home screen would, and checks
 * the screen it builds: an AppActivity whose content holds the game view and a full-width banner
 * at the bottom. AppActivityTest shares launch, and print dumps the view tree to standard output
 * for inspection.
 */
package com.cyverix.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The start: launches the manifest's launcher activity as Android would and prints what is on screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static ActivityController<? extends Activity> launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Returns the manifest's main launcher intent; a manifest without one gives null, and the
        // next line then fails.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, post-create and resume and makes the activity visible, so
        // layout has run before any view is measured.
        return Robolectric.buildActivity(launcher, intent).setup();
    }

    @Test
    public void startsAppActivityWithGameViewAndBottomBanner() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppMainActivity);
        Activity activity = launch().get();
        assertTrue(activity instanceof AppActivity);

        ViewGroup content = activity.findViewById(android.R.id.content);
        print(content, "");
        // Child 0 is the game view set by the engine activity, so the banner is the second child.
        View banner = content.getChildAt(1);
        assertTrue(banner instanceof AdView);
        assertEquals("Ad", ((TextView) banner).getText().toString());
        assertEquals(content.getHeight(), banner.getBottom());
        assertEquals(content.getWidth(), banner.getWidth());
        // This is 50 dp at the display density, rounded; at density 1.5 that is 75 pixels.
        assertEquals(Math.round(50 * activity.getResources().getDisplayMetrics().density), banner.getHeight());
    }

    private static void print(View view, String indent) {
        System.out.printf("%s%s [%d,%d-%d,%d]%s%n", indent, view.getClass().getSimpleName(), view.getLeft(),
                view.getTop(), view.getRight(), view.getBottom(),
                view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
