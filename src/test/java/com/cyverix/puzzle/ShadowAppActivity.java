// Test shadow standing in for the game's native library: closeVideo only counts its calls.
package com.cyverix.puzzle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(AppActivity.class)
public class ShadowAppActivity extends ShadowActivity {

    static int closeVideoCalls;

    @Implementation
    protected static void closeVideo() {
        closeVideoCalls++;
    }
}
