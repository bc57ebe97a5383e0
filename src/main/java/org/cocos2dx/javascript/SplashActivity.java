/*
 * Activity with no code of its own; the permission screen starts it next.
 */
package org.cocos2dx.javascript;

import android.app.Activity;

public class SplashActivity extends Activity {
}
