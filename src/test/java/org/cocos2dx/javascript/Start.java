package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Plays the host: launches the app, allows the permissions named in -Dgrant and denies the rest. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        var app = RuntimeEnvironment.getApplication();
        var launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        var activity = Robolectric.buildActivity((Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup().get();
        var request = shadowOf(activity).getLastRequestedPermission();
        String[] asked = request.requestedPermissions;
        System.out.println("asked: " + Arrays.toString(asked) + " code " + request.requestCode);
        String grant = "," + System.getProperty("grant", "") + ",";
        int[] results = new int[asked.length];
        for (int i = 0; i < asked.length; i++) {
            if (grant.contains(asked[i].replace("android.permission.", ",") + ",")) {
                shadowOf(app).grantPermissions(asked[i]);
            } else {
                results[i] = -1;
            }
        }
        activity.onRequestPermissionsResult(request.requestCode, asked, results);
        var next = shadowOf(activity).getNextStartedActivity();
        System.out.println("next: " + next.toUri(0));
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    }
}
