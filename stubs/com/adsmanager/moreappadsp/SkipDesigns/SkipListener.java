// Stand-in for the cross-promotion library com.adsmanager.moreappadsp, which no registry serves:
// the listener a skip design calls when its Skip control is tapped.
package com.adsmanager.moreappadsp.SkipDesigns;

public class SkipListener {

    public interface OnSkipListener {
        void onClick();
    }
}
