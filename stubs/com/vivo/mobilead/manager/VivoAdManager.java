// Stand-in for vivo's ad SDK, which no registry serves: it only logs.
package com.vivo.mobilead.manager;

import android.content.Context;
import android.util.Log;

public class VivoAdManager {
    public static VivoAdManager getInstance() {
        return new VivoAdManager();
    }

    public void init(Context context, String mediaId) {
        Log.i("VivoAdManager", "init " + mediaId);
    }
}
