/*
 * Robolectric tests for ApplyPermissions. Each test grants a chosen set of permissions and then
 * builds the activity, because building it runs onCreate and the permission check. The tests then
 * check one of three paths: it goes straight to SplashActivity and finishes, it requests the
 * missing permissions under code 100, or, on a result with a required permission still missing, it
 * shows a toast and opens the app's details settings.
 */
package org.cocos2dx.javascript;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Build;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ApplyPermissionsTest {
    /**
     * Grants must come before setup(), because setup() runs onCreate, which reads the current
     * grants.
     */
    private Activity start(String... held) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(held);
        return Robolectric.buildActivity(ApplyPermissions.class).setup().get();
    }

    private void assertSplash(Activity activity) {
        // getNextStartedActivity removes the intent from the started queue, so each call returns
        // the next intent.
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void allHeldGoesOn() {
        assertSplash(start(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE, ACCESS_COARSE_LOCATION, WRITE_CALENDAR, ACCESS_FINE_LOCATION));
    }

    @Test
    public void belowApi23GoesOnUnasked() {
        // No permission is granted here, yet the activity still goes on, so below API 23 nothing
        // is checked.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        assertSplash(start());
    }

    @Test
    public void asksForMissing() {
        Activity activity = start(READ_PHONE_STATE, WRITE_CALENDAR);
        var request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {WRITE_EXTERNAL_STORAGE, ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION}, request.requestedPermissions);
        assertEquals(100, request.requestCode);
        shadowOf(activity.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // The result arrays are null, so the outcome rests on the grants held now; an unknown code
        // such as 101 is ignored.
        activity.onRequestPermissionsResult(101, null, null);
        assertFalse(activity.isFinishing());
        // Both location permissions are still missing here, yet the activity proceeds, so they are
        // not required.
        activity.onRequestPermissionsResult(100, null, null);
        assertSplash(activity);
    }

    @Test
    public void deniedOpensSettings() {
        // Holding only one of these two still leads to settings, so each one is required.
        for (String held : new String[] {READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE}) {
            Activity activity = start(held);
            activity.onRequestPermissionsResult(100, null, null);
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("应用缺少SDK运行必须的"));
            assertEquals("package:com.lorvevio.bbhytshh.vivo#Intent;action=android.settings.APPLICATION_DETAILS_SETTINGS;end", shadowOf(activity).getNextStartedActivity().toUri(0));
            assertTrue(activity.isFinishing());
            ShadowToast.reset();
            // Grants persist across loop passes, so this revokes the one just used before the next
            // is granted.
            shadowOf(activity.getApplication()).denyPermissions(held);
        }
    }
}
