// Stand-in for the cross-promotion library com.adsmanager.moreappadsp, which no registry serves.
// The real one fetches promoted apps from its server into OurAppDatabaseAdapter's table; that
// server can't be had, so this fetches nothing.
package com.adsmanager.moreappadsp.utils;

import android.app.Activity;

public class SDKInitForServerData {

    public SDKInitForServerData(Activity activity, String packageName, String daid) {
    }
}
