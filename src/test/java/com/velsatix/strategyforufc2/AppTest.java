/*
 * Drives the app in Robolectric and checks what each action-bar tab shows, using the parallel
 * WEB_VIEWS and PAGES arrays indexed by tab position. Every test launches MainActivity from the
 * manifest, then selects tabs through select(), which also runs the fragment transaction that the
 * selection queues. The tests cover the tab titles and the start-up selection, the page each tab
 * loads and its WebView settings, the progress bar swap while a page loads, and the banner request
 * that is repeated after a failure.
 */
package com.velsatix.strategyforufc2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    //Each tab's WebView and page, in the order of the tabs
    private static final int[] WEB_VIEWS = {R.id.HomeWebView, R.id.OneWebView, R.id.FourWebView,
            R.id.FiveWebView, R.id.EightWebView, R.id.NineWebView};
    /**
     * Entry i must name the page that the WebView at WEB_VIEWS[i] loads, so both arrays keep the
     * same order as the tab titles.
     */
    private static final int[] PAGES = {R.string.home, R.string.one, R.string.four,
            R.string.five, R.string.eight, R.string.nine};

    //Starts the app the way the launcher does: from the manifest's MAIN / LAUNCHER activity
    private static MainActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        // Resolving through the package manager fails the test if the manifest no longer marks
        // MainActivity as the launcher activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume, so onCreate has already added the tabs when this
        // returns.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static void select(MainActivity activity, int tab) {
        ActionBar actionBar = activity.getActionBar();
        actionBar.selectTab(actionBar.getTabAt(tab));
        // The tab's fragment replacement is committed asynchronously, so the main looper must run
        // before the new WebView can be found.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsSixTabsWithHomeSelected() {
        MainActivity activity = launch();
        ActionBar actionBar = activity.getActionBar();

        assertEquals(ActionBar.NAVIGATION_MODE_TABS, actionBar.getNavigationMode());
        String[] titles = {"Home", "One", "Four", "Five", "Eight", "Nine"};
        assertEquals(titles.length, actionBar.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], actionBar.getTabAt(i).getText());
        }
        assertEquals(0, actionBar.getSelectedNavigationIndex());
        // The Home page counts as loaded only after launch() has put the first tab's fragment on
        // screen.
        WebView home = activity.findViewById(R.id.HomeWebView);
        assertEquals(activity.getString(R.string.home), shadowOf(home).getLastLoadedUrl());
    }

    @Test
    public void eachTabLoadsItsOwnShippedPage() throws Exception {
        MainActivity activity = launch();
        for (int i = 0; i < WEB_VIEWS.length; i++) {
            select(activity, i);
            WebView webView = activity.findViewById(WEB_VIEWS[i]);
            String url = activity.getString(PAGES[i]);

            assertEquals(url, shadowOf(webView).getLastLoadedUrl());
            assertTrue(webView.getSettings().getJavaScriptEnabled());
            assertTrue(webView.getSettings().getDomStorageEnabled());
            try (InputStream page = activity.getAssets().open(url.replace("file:///android_asset/", ""))) {
                // A first read that returns a byte rather than -1 proves the shipped page is not
                // empty.
                assertTrue(page.read() != -1);
            }
            if (i > 0) {
                // replace() removes the previous fragment, so its WebView id must no longer
                // resolve in the activity.
                assertNull("the previous tab's page is still on screen", activity.findViewById(WEB_VIEWS[i - 1]));
            }
        }
    }

    @Test
    public void progressBarShowsWhileAPageLoads() {
        MainActivity activity = launch();
        for (int i = 0; i < WEB_VIEWS.length; i++) {
            select(activity, i);
            WebView webView = activity.findViewById(WEB_VIEWS[i]);
            ProgressBar progressBar = activity.findViewById(R.id.progressBar);
            WebViewClient client = shadowOf(webView).getWebViewClient();
            String url = activity.getString(PAGES[i]);

            // The client's callbacks are called by hand because nothing loads a real page here.
            client.onPageStarted(webView, url, null);
            assertEquals(View.VISIBLE, progressBar.getVisibility());
            assertEquals(View.GONE, webView.getVisibility());

            client.onPageFinished(webView, url);
            assertEquals(View.GONE, progressBar.getVisibility());
            assertEquals(View.VISIBLE, webView.getVisibility());
        }
    }

    @Test
    public void eachTabRequestsABannerAndAsksAgainWhenItFails() {
        MainActivity activity = launch();
        for (int i = 0; i < WEB_VIEWS.length; i++) {
            select(activity, i);
            AdView adView = activity.findViewById(R.id.BannerAds);
            // AdView only records each loadAd call, so exactly one entry means the fragment asked
            // for a banner once.
            assertEquals(1, adView.getRequests().size());
            assertNotNull(adView.getAdListener());

            // The listener is fired directly with an arbitrary failure code, and one more recorded
            // request is expected.
            adView.getAdListener().onAdFailedToLoad(3);
            assertEquals(2, adView.getRequests().size());
            // The retry must build a new AdRequest instead of sending the first one again.
            assertNotSame(adView.getRequests().get(0), adView.getRequests().get(1));
        }
    }
}
