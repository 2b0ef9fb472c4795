// Stand-in for Google Mobile Ads' banner view: a loaded banner is a plain solid placeholder saying "Ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {}

    public void loadAd(AdRequest request) {
        setText("Ad");
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.rgb(255, 204, 0));
        setGravity(Gravity.CENTER);
        setHeight(Math.round(adSize.heightDp * getResources().getDisplayMetrics().density));
    }
}
