// Stand-in for the cross-promotion library com.adsmanager.moreappadsp, which no registry serves:
// a plain skip view, a Skip button that calls the listener, without the promoted apps.
package com.adsmanager.moreappadsp.SkipDesigns;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

public class Skip02DesignActivity {

    SkipListener.OnSkipListener listener;

    public View SkipDesignInit(Activity activity) {
        Button skip = new Button(activity);
        skip.setText("Skip");
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
        return skip;
    }

    public void setOnSkipClickListener(SkipListener.OnSkipListener listener) {
        this.listener = listener;
    }
}
