/*
 * Launches the app's launcher activity and takes its last permission request. It then grants the
 * -Dgrant names, given comma-separated and without the android.permission. prefix, and replays the
 * result. It prints what was asked, the next started intent and the latest toast.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

/** The host: starts the app and allows the permissions named in -Dgrant. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        var app = RuntimeEnvironment.getApplication();
        var launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        var activity = Robolectric.buildActivity((Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup().get();
        // The launcher must have requested permissions during setup, because the next line reads
        // this request.
        var request = shadowOf(activity).getLastRequestedPermission();
        String[] asked = request.requestedPermissions;
        System.out.println("asked: " + Arrays.toString(asked) + " code " + request.requestCode);
        for (String name : System.getProperty("grant", "").split(",")) {
            shadowOf(app).grantPermissions("android.permission." + name);
        }
        // Results come from the live grants, one per asked name. For example,
        // -Dgrant=READ_PHONE_STATE gives 0 for that permission and -1 for each denied one.
        activity.onRequestPermissionsResult(request.requestCode, asked, Arrays.stream(asked).mapToInt(app::checkSelfPermission).toArray());
        System.out.println("next: " + shadowOf(activity).getNextStartedActivity().toUri(0));
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    }
}
