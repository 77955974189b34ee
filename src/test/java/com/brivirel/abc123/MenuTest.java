/*
 * Checks MainActivity's menu: its font and volume, the language buttons leading to Choose, the
 * back-key dialog, the volume keys, and the buttons that lead to other apps, rating, sharing and a
 * page link. Each test launches through AppHost.launch. The local tap helper clicks, advances one
 * second of device time for the button animation and returns the next started intent without
 * opening it. Store and share checks read only the intents; one test registers a fake installed
 * package with a launcher activity so the app can start it.
 */
package com.brivirel.abc123;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main menu, the language, the back key and the other apps. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * Every menu button. The font test checks each one, and the rope test taps each one while the
     * rope sound cannot be prepared.
     */
    private static final int[] BUTTONS = {R.id.ArabicButton, R.id.EnglishButton, R.id.shapsandColors,
            R.id.Zoo, R.id.rate, R.id.share, R.id.face};

    @Before
    public void fresh() {
        AppHost.fresh();
    }

    /**
     * Returns null if the click started nothing.
     */
    private static Intent tap(Activity main, int button) {
        main.findViewById(button).performClick();
        AppHost.pass(1000);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void startShowsTheMenuInItsFontAtMusicVolume() throws Exception {
        Activity main = AppHost.launch().get();
        // assertSame requires the title and every button to hold this very static Typeface
        // instance.
        Typeface ksina = MainActivity.tf;
        assertNotNull(ksina);
        TextView title = main.findViewById(R.id.jadwalTitle);
        assertEquals("تعلم الحروف والأرقام", title.getText().toString());
        assertSame(ksina, title.getTypeface());
        for (int id : BUTTONS) {
            Button button = main.findViewById(id);
            assertFalse(button.getText().toString().isEmpty());
            assertSame(ksina, button.getTypeface());
        }
        AudioManager audio = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
        // The expected volume is the maximum divided by 1.3 and truncated: a maximum of 15 gives
        // 11.
        assertEquals((int) (audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 1.3),
                audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void languageButtonsSwingRingAndOpenTheirChoose() throws Exception {
        MainActivity main = (MainActivity) AppHost.launch().get();
        main.findViewById(R.id.EnglishButton).performClick();
        AppHost.pass(1000);
        // The shadow of RopeSound keeps the raw resource it was created from.
        assertEquals(R.raw.rope, shadowOf(main.RopeSound).getSourceResId());
        Activity choose = AppHost.next(main);
        assertTrue(MainActivity.IsEnglish);
        assertEquals("الحروف والأرقام الإنجليزية", ((TextView) choose.findViewById(R.id.Title)).getText().toString());

        // The same menu is reused, and tapping Arabic must set IsEnglish back to false.
        assertEquals(Choose.class.getName(), tap(main, R.id.ArabicButton).getComponent().getClassName());
        assertFalse(MainActivity.IsEnglish);

        // A rope sound that cannot be prepared leaves every button working, silently.
        ShadowMediaPlayer.addException(DataSource.toDataSource("android.resource://" + main.getPackageName()
                + "/" + R.raw.rope), new IOException("unplayable"));
        for (int id : BUTTONS) {
            tap(main, id);
            assertNull(main.RopeSound);
        }
        // EnglishButton comes after ArabicButton in BUTTONS, so IsEnglish ends true.
        assertTrue(MainActivity.IsEnglish);
        assertEquals(Choose.class.getName(), tap(main, R.id.EnglishButton).getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeLeavingTheMenuAndClosesOtherScreens() throws Exception {
        Activity main = AppHost.launch().get();
        AppHost.press(main, KeyEvent.KEYCODE_BACK);
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The negative button keeps the menu open; the positive one finishes it.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppHost.pass(100);
        assertFalse(main.isFinishing());
        AppHost.press(main, KeyEvent.KEYCODE_BACK);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.pass(100);
        assertTrue(main.isFinishing());

        Activity choose = AppHost.open(new Intent(main, Choose.class));
        AppHost.press(choose, KeyEvent.KEYCODE_BACK);
        assertTrue(choose.isFinishing());
        // Choose is expected to set slide_out_left2 as its enter transition when it finishes on
        // the back key.
        assertEquals(R.anim.slide_out_left2, shadowOf(choose).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void volumeKeysOnTheMenuOpenVolume() throws Exception {
        Activity main = AppHost.launch().get();
        AppHost.press(main, KeyEvent.KEYCODE_VOLUME_DOWN);
        assertTrue(AppHost.next(main) instanceof Volume);
    }

    @Test
    public void otherGamesOpenWhenInstalledOrOfferTheirStorePage() throws Exception {
        Activity main = AppHost.launch().get();
        // Without that game installed, the tap shows a dialog whose positive button opens its
        // store page.
        tap(main, R.id.Zoo);
        AlertDialog offer = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.pass(100);
        assertEquals("market://details?id=com.realdream.alphabetzoo", shadowOf(main).getNextStartedActivity().getDataString());

        // The package is registered with a launcher activity named Start so that a launcher query
        // for it resolves, and the button must then start an intent into that package.
        PackageInfo game = new PackageInfo();
        game.packageName = "com.brivirel.colorsAndShapes";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        shadowOf(main.getPackageManager()).installPackage(game);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(game.packageName);
        ActivityInfo start = new ActivityInfo();
        start.packageName = game.packageName;
        start.name = "Start";
        shadowOf(main.getPackageManager()).addOrUpdateActivity(start);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(
                new android.content.ComponentName(game.packageName, "Start"),
                new android.content.IntentFilter(Intent.ACTION_MAIN) {{ addCategory(Intent.CATEGORY_LAUNCHER); }});
        assertEquals(game.packageName, tap(main, R.id.shapsandColors).getComponent().getPackageName());
    }

    @Test
    public void rateShareAndFaceOpenTheirPages() throws Exception {
        Activity main = AppHost.launch().get();
        assertEquals("market://details?id=com.brivirel.abc123", tap(main, R.id.rate).getDataString());
        // Rating is expected to show the Arabic thank-you toast.
        assertEquals("شكرا لك", ShadowToast.getTextOfLatestToast());
        Intent chooser = tap(main, R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the SEND intent under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.brivirel.abc123", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("fb://page/100000000000000", tap(main, R.id.face).getDataString());
    }
}
