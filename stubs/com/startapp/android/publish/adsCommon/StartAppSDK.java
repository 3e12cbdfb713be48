// Stand-in for the StartApp ad SDK, which no registry serves: the one member the app calls.
// It contacts no ad service.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {

    public static void init(Context context, String appId) {
    }
}
