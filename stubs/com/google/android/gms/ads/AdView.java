/*
 * Stand-in for the AdMob banner view (Google's ad service is not rebuilt here): a plain view
 * that keeps its place in the layout and shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Asks for no ad: there is no ad service here. */
    public void loadAd(AdRequest request) {
    }
}
