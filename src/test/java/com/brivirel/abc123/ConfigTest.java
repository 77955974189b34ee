/*
 * Drives the app's start-time configuration against a local HTTP stub server. Each test edits the
 * stub configuration JSON by plain text replacement, serves it through AppHost.serveStubs,
 * launches the launcher activity and waits until MainActivity.Run turns false. It then checks
 * dialogs, toasts and the banner web view. The server field is shared between start() and the
 * @After hook so the fixed port is released after each test; a test that starts twice must stop
 * the first server itself. The large-ad tests build CharDialog or NumbersDialog directly and feed
 * back a cancelled result to see which screen follows.
 */
package com.brivirel.abc123;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The configuration at start, the ad banner and the large ad. */
@RunWith(RobolectricTestRunner.class)
public class ConfigTest {
    /**
     * The URL the banner is expected to load from the unedited stub configuration; it uses the
     * same host and port that serveStubs binds.
     */
    private static final String BANNER = "http://127.0.0.1:8123/ads/banner.html";
    private HttpServer server;

    /**
     * The runner keeps statics between tests, so each test resets them before the app starts.
     */
    @Before
    public void fresh() {
        AppHost.fresh();
    }

    @After
    public void stop() {
        // server stays null in tests that never call start(), such as noServerLeavesTheAppUsable;
        // stop(0) closes at once so the next test can bind port 8123 again.
        if (server != null) {
            server.stop(0);
        }
    }

    /** Starts the app against the stand-in, its configuration edited, and waits for the answer. */
    private MainActivity start(String... fromTo) throws Exception {
        String json = AppHost.stubJson();
        // fromTo holds (search, replacement) pairs, so i steps by two: start("\"serverWork\":
        // true", "\"serverWork\": false") does one replace. An odd count throws at fromTo[i + 1],
        // and a search text absent from the stub leaves the JSON unchanged without any error.
        for (int i = 0; i < fromTo.length; i += 2) {
            json = json.replace(fromTo[i], fromTo[i + 1]);
        }
        server = AppHost.serveStubs(json);
        MainActivity main = (MainActivity) AppHost.launch().get();
        // Polls for up to ten seconds of real time, idling the main looper between polls so that
        // work posted to it by the configuration fetch runs.
        AppHost.waitFor(() -> !main.Run);
        return main;
    }

    /**
     * Makes the shadow package manager report the package as installed; the tests use the package
     * name that the large ad's store link carries.
     */
    private static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static WebView banner(Activity activity) {
        return activity.findViewById(R.id.webView2);
    }

    @Test
    public void bannerShowsTheConfiguredAdOnEveryScreen() throws Exception {
        MainActivity main = start();
        assertEquals(View.VISIBLE, banner(main).getVisibility());
        assertEquals(BANNER, shadowOf(banner(main)).getLastLoadedUrl());
        main.findViewById(R.id.ArabicButton).performClick();
        AppHost.pass(1000);
        Activity choose = AppHost.next(main);
        assertEquals(BANNER, shadowOf(banner(choose)).getLastLoadedUrl());
        // Simulates the banner page following a store link; the test expects the URL to leave
        // through a started activity's data rather than stay in the web view.
        shadowOf(banner(choose)).getWebViewClient().shouldOverrideUrlLoading(banner(choose), "market://details?id=x");
        assertEquals("market://details?id=x", shadowOf(choose).getNextStartedActivity().getDataString());
    }

    @Test
    public void bannerSkipsInstalledAdsAndHidesWithoutLinks() throws Exception {
        install("com.example.advertised");
        // With the advertised package installed and ad_link2 filled in, the banner is expected to
        // show the second link on the menu and on the next screen.
        MainActivity main = start("\"ad_link2\": \"\"", "\"ad_link2\": \"http://127.0.0.1:8123/ads/two.html\"");
        assertEquals("http://127.0.0.1:8123/ads/two.html", shadowOf(banner(main)).getLastLoadedUrl());
        main.findViewById(R.id.EnglishButton).performClick();
        AppHost.pass(1000);
        assertEquals("http://127.0.0.1:8123/ads/two.html", shadowOf(banner(AppHost.next(main))).getLastLoadedUrl());

        // The second half resets statics and frees the fixed port before serving the unedited
        // stub; with no alternative link the banner hides and loads nothing.
        AppHost.fresh();
        stop();
        install("com.example.advertised");
        main = start();
        assertEquals(View.GONE, banner(main).getVisibility());
        assertNull(shadowOf(banner(main)).getLastLoadedUrl());
    }

    @Test
    public void updatePromptOpensTheStorePage() throws Exception {
        // Two pairs switch the version check on and raise app_version from 5 to 6;
        // noUpdatePromptForVersionFive shows that with 5 no dialog appears.
        MainActivity main = start("\"newVersionCheck\": false", "\"newVersionCheck\": true", "\"app_version\": 5", "\"app_version\": 6");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The message text is compared exactly, so any change to the app's prompt string breaks
        // this check.
        assertEquals("يوجد نسخة جديده للبرنامج هل ترغب في التحديث ؟", ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the click posts before the started intent is read.
        AppHost.pass(100);
        assertEquals("market://details?id=com.brivirel.abc123", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void noUpdatePromptForVersionFive() throws Exception {
        start("\"newVersionCheck\": false", "\"newVersionCheck\": true");
        assertNull(ShadowAlertDialog.getLatestDialog());
    }

    @Test
    public void marketBlockCannotBePassed() throws Exception {
        MainActivity main = start("\"market_block\": false", "\"market_block\": true");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The dialog cannot be cancelled, so it cannot be dismissed without a choice; the positive
        // button both opens the store page and finishes MainActivity.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.pass(100);
        assertEquals("market://details?id=com.brivirel.abc123", shadowOf(main).getNextStartedActivity().getDataString());
        assertTrue(main.isFinishing());
    }

    @Test
    public void missingKeyShowsError1AndNoAd() throws Exception {
        // Removing the whole line with its trailing comma keeps the JSON valid while dropping the
        // ad_pkg3 key.
        MainActivity main = start("\"ad_pkg3\": \"\",", "");
        assertEquals("Error 1", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, banner(main).getVisibility());
        assertNull(shadowOf(banner(main)).getLastLoadedUrl());
    }

    @Test
    public void serverWorkFalseLeavesTheBannerAlone() throws Exception {
        MainActivity main = start("\"serverWork\": true", "\"serverWork\": false");
        assertFalse(MainActivity.serverWork);
        assertEquals(View.GONE, banner(main).getVisibility());
        assertNull(shadowOf(banner(main)).getLastLoadedUrl());
    }

    @Test
    public void noServerLeavesTheAppUsable() throws Exception {
        // serveStubs is not called, so the config URL property stays cleared. This test waits on
        // serverWork turning false, and Run stays true, unlike the wait in start().
        MainActivity main = (MainActivity) AppHost.launch().get();
        AppHost.waitFor(() -> !MainActivity.serverWork);
        assertTrue(main.Run);
        main.findViewById(R.id.ArabicButton).performClick();
        AppHost.pass(1000);
        Activity choose = AppHost.next(main);
        assertTrue(choose instanceof Choose);
        assertEquals(View.GONE, banner(choose).getVisibility());
    }

    @Test
    public void largeAdComesBeforeTheLettersAndOpensItsStorePage() throws Exception {
        MainActivity main = start();
        // Built directly rather than through the menu, after start() has loaded the large ad's
        // fields.
        ActivityController<CharDialog> dialog = Robolectric.buildActivity(CharDialog.class).setup();
        dialog.get().findViewById(R.id.TalkButton).performClick();
        // The dialog starts the ad for a result; that result is later fed back with receiveResult.
        Intent toAd = shadowOf(dialog.get()).getNextStartedActivityForResult().intent;
        assertEquals(MyAdActivity.class.getName(), toAd.getComponent().getClassName());
        MyAdActivity ad = (MyAdActivity) AppHost.open(toAd);
        // The ad image loads asynchronously, and the progress view turning GONE marks that loading
        // has finished.
        AppHost.waitFor(() -> ad.progress.getVisibility() == View.GONE);
        assertTrue(ad.adImage.getDrawable() != null);
        ad.adImage.performClick();
        assertTrue(ad.isFinishing());
        assertEquals("market://details?id=com.example.advertised", shadowOf(ad).getNextStartedActivity().getDataString());
        // A cancelled result from the ad must lead the dialog on to Characters.
        shadowOf(dialog.get()).receiveResult(toAd, Activity.RESULT_CANCELED, null);
        assertEquals(Characters.class.getName(), shadowOf(dialog.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void largeAdClosesToTheNumbersAndIsSkippedOnceInstalled() throws Exception {
        start();
        ActivityController<NumbersDialog> dialog = Robolectric.buildActivity(NumbersDialog.class).setup();
        dialog.get().findViewById(R.id.TalkButton).performClick();
        Intent toAd = shadowOf(dialog.get()).getNextStartedActivityForResult().intent;
        MyAdActivity ad = (MyAdActivity) AppHost.open(toAd);
        ad.close.performClick();
        assertTrue(ad.isFinishing());
        // The same intent opened a second time checks the back key as another way to finish the
        // ad.
        MyAdActivity again = (MyAdActivity) AppHost.open(toAd);
        again.onBackPressed();
        assertTrue(again.isFinishing());
        shadowOf(dialog.get()).receiveResult(toAd, Activity.RESULT_CANCELED, null);
        assertEquals(Numbers.class.getName(), shadowOf(dialog.get()).getNextStartedActivity().getComponent().getClassName());

        // Once the advertised package is installed, TalkButton goes directly to Numbers with no ad
        // and no result to feed back.
        install("com.example.advertised");
        dialog.get().findViewById(R.id.TalkButton).performClick();
        assertEquals(Numbers.class.getName(), shadowOf(dialog.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
