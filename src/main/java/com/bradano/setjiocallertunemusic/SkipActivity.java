/*
 * Chooses what follows the splash screen. When the ad library's database reports records, it shows
 * that library's skip view, and a skip click moves on to JioStartActivity. Otherwise it goes
 * straight to JioStartActivity and finishes.
 */
package com.bradano.setjiocallertunemusic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.adsmanager.moreappadsp.SkipDesigns.Skip02DesignActivity;
import com.adsmanager.moreappadsp.SkipDesigns.SkipListener;
import com.adsmanager.moreappadsp.adapter.OurAppDatabaseAdapter;

public class SkipActivity extends AppCompatActivity
{

    FastConnectionDetector connectionDetector;

    RelativeLayout rlContainer;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_skip);

        connectionDetector = new FastConnectionDetector(SkipActivity.this);

        rlContainer = findViewById(R.id.rlContainer);


        // A nonzero record count shows the skip screen. Otherwise the app goes straight on to
        // JioStartActivity and this empty screen closes.
        if (new OurAppDatabaseAdapter(this).getRecordFoundOrNot() != 0)
        {
            Skip02DesignActivity skipDesign = new Skip02DesignActivity();
            View skipView = skipDesign.SkipDesignInit(SkipActivity.this);
            rlContainer.addView(skipView);

            skipDesign.setOnSkipClickListener(new SkipListener.OnSkipListener() {
                @Override
                public void onClick() {

                    // Without a connection the click does nothing. This activity is not finished
                    // here, so pressing back in JioStartActivity returns to the skip view.
                    if (connectionDetector.isConnectingToInternet())
                    {
                        startActivity(new Intent(SkipActivity.this,JioStartActivity.class));
                    }
                }
            });
        }
        else
        {
            startActivity(new Intent(SkipActivity.this,JioStartActivity.class));
            finish();
        }
    }
}
