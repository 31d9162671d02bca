package com.velsatix.strategyforufc2;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * One tab that shows a banner ad and a WebView loading the address from the one string resource.
 */
public class OneFragment extends Fragment {

    //Declares the WebView for the current tab
    private WebView OneWebView;

    //Declares the url for the current tab
    private String OneUrl;

    //Declares the progressBar for the current tab
    ProgressBar progressBar;

    //Creates a new instance of the current tab
    public OneFragment() {

    }

    //Inflates the view, sets all the webview settings, and loads the webpage into the webview for the current tab
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        //Inflates the layout for the current tab
        View rootView = inflater.inflate(R.layout.fragment_one, container, false);

        //Loads a banner ad through the Google Admob SDK
        AdView mAdView = rootView.findViewById(R.id.BannerAds);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The first ad request starts as soon as the view exists; later failures are retried by
        // the listener set below.
        mAdView.loadAd(adRequest);

        //Loads the url for the current tab from the resource file
        OneUrl = getString(R.string.one);

        //Finds the Webview for the current tab
        OneWebView = rootView.findViewById(R.id.OneWebView);

        //Finds the progressbar for the current tab
        progressBar = rootView.findViewById(R.id.progressBar);

        //Sets the Webview to focusable for touch
        OneWebView.setFocusable(true);
        OneWebView.setFocusableInTouchMode(true);
        // Taking focus right away lets the page receive key input without being tapped first.
        OneWebView.requestFocus(View.FOCUS_DOWN | View.FOCUS_UP);

        //Enables light touch for the Webview
        OneWebView.getSettings().setLightTouchEnabled(true);

        //Enables Javascript
        OneWebView.getSettings().setJavaScriptEnabled(true);

        //Loads plugins on demand in the Webview
        OneWebView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);

        //Enables DOM storage for the Webview
        OneWebView.getSettings().setDomStorageEnabled(true);

        //Gives the Webview a custom WebViewClient instance
        OneWebView.setWebViewClient(new MyCustomWebViewClient());

        //Enables the cache for the Webview
        OneWebView.getSettings().setAppCacheEnabled(true);

        //Sets a high render priority for the Webview
        OneWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        //Loads the contents of the website into the Webview
        OneWebView.loadUrl(OneUrl);

        //Checks if an AdView has failed to load and fetches a new Ad through the Google Admob SDK if an Ad has failed to load
        mAdView.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int errorCode) {

                // The error code is not checked, so every failure leads to a retry.
                super.onAdFailedToLoad(errorCode);
                // A fresh request is built for each retry, with no limit or delay between
                // attempts.
                AdRequest adRequest = new AdRequest.Builder().build();

                //Retries to load Ad
                mAdView.loadAd(adRequest);
            }
        });

        //Returns the view for the current tab
        return rootView;
    }

    //Shows the progressbar while the current tab's Webview loads a page
    private class MyCustomWebViewClient extends WebViewClient {

        //Fires when the Webpage is loading
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // This reads the fragment's progressBar field, which is assigned before loadUrl runs,
            // so the order above matters.
            progressBar.setVisibility(View.VISIBLE);
            // GONE also frees the WebView's layout space; this runs for every page start,
            // including links followed inside the WebView.
            view.setVisibility(View.GONE);
        }

        //Fires when the Webpage is done loading
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Until this runs for the page, the WebView stays hidden and only the progress bar
            // shows.
            progressBar.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
        }

    }

}
