// Stand-in for the Google Mobile Ads SDK's AdView, which Maven Central does not serve.
// It serves no ad and never calls its listener by itself; it keeps what it was asked.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AdView extends View {

    private final List<AdRequest> requests = new ArrayList<>();
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only records; the real AdView fetches an ad.
     */
    public void loadAd(AdRequest adRequest) {
        requests.add(adRequest);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public List<AdRequest> getRequests() {
        return requests;
    }
}
