/*
 * Acts as a startup gate. On API 23 and above it collects which of five runtime permissions are
 * not yet granted and requests them all at once; below API 23 it goes straight on. Once
 * phone-state and external-storage access are held, GoNextActivity initializes the vivo union and
 * ad SDKs, opens SplashActivity and finishes. Otherwise it shows a toast, opens this app's system
 * settings page and finishes.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.widget.Toast;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.ArrayList;
import java.util.List;

public class ApplyPermissions extends Activity {
    private static final int REQUEST_PERMISSIONS_CODE = 100;
    /**
     * Filled only by checkAndRequestPermissions and holds the permissions to ask for in one
     * request.
     */
    private List<String> mNeedRequestPMSList = new ArrayList<>();

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Below API 23 permissions are granted at install time, so no runtime request is needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            GoNextActivity();
            Log.i("Apply", "======  API < 23 " + Build.VERSION.SDK_INT);
        } else {
            checkAndRequestPermissions();
            Log.i("Apply", "======  API >= 23 " + Build.VERSION.SDK_INT);
        }
    }

    /**
     * Both SDKs are initialized before SplashActivity starts, and finish removes this gate from
     * the back stack.
     */
    private void GoNextActivity() {
        VivoUnionSDK.initSdk(this, "YOUR_VIVO_APP_ID", false);
        VivoAdManager.getInstance().init(this, "YOUR_VIVO_AD_MEDIA_ID");
        Intent intent = new Intent();
        intent.setClass(this, SplashActivity.class);
        startActivity(intent);
        finish();
    }

    private void checkAndRequestPermissions() {
        // A result other than 0 (PERMISSION_GRANTED) means the permission is missing, so it is
        // queued.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != 0) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != 0) {
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != 0) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_CALENDAR);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != 0) {
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // With everything already granted no dialog appears and no result callback arrives, so
        // navigation must happen here.
        if (mNeedRequestPMSList.size() == 0) {
            GoNextActivity();
            return;
        }
        String[] permissions = new String[mNeedRequestPMSList.size()];
        mNeedRequestPMSList.toArray(permissions);
        ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS_CODE);
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_PERMISSIONS_CODE) {
            return;
        }
        // grantResults is not inspected. Only the two required permissions are rechecked, so the
        // other three may be refused without blocking startup.
        if (hasNecessaryPMSGranted()) {
            GoNextActivity();
            return;
        }
        Toast.makeText(this, "应用缺少SDK运行必须的READ_PHONE_STATE、WRITE_EXTERNAL_STORAGE两个权限！请点击\"应用权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
        // Opens this package's app-details settings page so the user can grant the permissions by
        // hand.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
        finish();
    }

    private boolean hasNecessaryPMSGranted() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == 0 && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == 0;
    }
}
