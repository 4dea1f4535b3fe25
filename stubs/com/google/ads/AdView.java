// Stand-in for the AdMob SDK (com.google.ads), which no registry here serves: only what addAds uses.
// It shows a plain labelled strip where the banner would be and loads nothing.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

public class AdView extends TextView {
    /**
     * Size and unit id are ignored, unlike AdMob.
     */
    public AdView(Activity activity, AdSize adSize, String adUnitId) {
        super(activity);
        setText("Ad banner");
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
    }

    public void loadAd(AdRequest request) {
    }
}
