/*
 * Exercises the letter screens by clicking their buttons and advancing the main looper in device
 * time. Each check looks at which MediaPlayer is in STARTED state and which activity was started.
 * Sounds last AppHost.SOUND_MS through the media info provider that fresh() installs; ANIM covers
 * the zoom before a letter's sound starts, and SOUND covers a whole sound with a margin.
 * soundEnds() records the players already in END so that sounding() fails if a released player is
 * reported playing. Where the menu is skipped, MainActivity.IsEnglish and withImage are set
 * directly to choose the language and the picture mode.
 */
package com.brivirel.abc123;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LettersTest {
    /**
     * Device milliseconds allowed for a letter's zoom before its sound is expected to be playing.
     */
    private static final int ANIM = 200;
    /**
     * 200 + 50 = 250 ms, so after pass(SOUND) any sound that was already playing has ended.
     */
    private static final int SOUND = AppHost.SOUND_MS + 50;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit creates a new instance for each test, so this set starts empty in every test.
     */
    private final Set<MediaPlayer> released = new HashSet<>();

    @Before
    public void fresh() {
        AppHost.fresh();
    }

    /** Choose → characters → CharDialog; both modes open the letters of the language. */
    @Test
    public void letterMenuOpensLettersOfTheLanguage() throws Exception {
        // Goes through the real launcher, the language button and Choose to reach the dialog.
        Activity dialog = charDialog(R.id.ArabicButton);
        assertTrue(dialog instanceof CharDialog);
        // TalkButton is expected to clear withImage and PictButton to set it; one dialog serves
        // both taps because tap() reads the next started activity each time.
        assertTrue(AppHost.tap(dialog, R.id.TalkButton) instanceof Characters);
        assertFalse(MainActivity.withImage);
        assertTrue(AppHost.tap(dialog, R.id.PictButton) instanceof Characters);
        assertTrue(MainActivity.withImage);

        dialog = charDialog(R.id.EnglishButton);
        assertTrue(AppHost.tap(dialog, R.id.PictButton) instanceof Characters_en);
        assertTrue(MainActivity.withImage);
        assertTrue(AppHost.tap(dialog, R.id.TalkButton) instanceof Characters_en);
        assertFalse(MainActivity.withImage);
    }

    /** A tap plays char2_ar after the zoom; only in picture mode Char_Image then shows ب. */
    @Test
    public void arabicLetterPlaysItsSoundThenOpensItsPicture() {
        Activity dialog = AppHost.open(new Intent(app, CharDialog.class));
        Activity letters = AppHost.tap(dialog, R.id.TalkButton);
        letters.findViewById(R.id.Char2).performClick();
        AppHost.pass(ANIM);
        assertEquals(sound(R.raw.char2_ar), sounding());
        soundEnds();
        // In talking mode nothing is started, even after the sound has ended.
        assertNull(shadowOf(letters).getNextStartedActivity());

        letters = AppHost.tap(dialog, R.id.PictButton);
        Button letter = letters.findViewById(R.id.Char2);
        assertEquals("ب", letter.getText().toString());
        letter.performClick();
        AppHost.pass(ANIM);
        assertEquals(sound(R.raw.char2_ar), sounding());
        // In picture mode the picture screen is started only after the letter's sound has ended.
        assertNull(shadowOf(letters).getNextStartedActivity());
        soundEnds();
        Activity picture = AppHost.next(letters);
        assertTrue(picture instanceof Char_Image);
        assertEquals("ب", ((TextView) picture.findViewById(R.id.upperBtn)).getText().toString());
        assertEquals(R.drawable.ar_a2, drawableOf(picture));
    }

    /** A-Z, the case toggle goes to a-z and back, a talking-mode tap plays char3_en only. */
    @Test
    public void englishLettersToggleCaseAndSpeak() {
        MainActivity.IsEnglish = true;
        Activity dialog = AppHost.open(new Intent(app, CharDialog.class));
        Activity letters = AppHost.tap(dialog, R.id.TalkButton);
        Button toggle = letters.findViewById(R.id.Small_Capital);
        // assertLetters checks the toggle's label and all 26 buttons in order from the given first
        // letter, so 'A' means A to Z and 'a' means a to z.
        assertLetters(letters, 'A', "Capital Letters");
        toggle.performClick();
        assertLetters(letters, 'a', "Small Letters");
        toggle.performClick();
        assertLetters(letters, 'A', "Capital Letters");

        letters.findViewById(R.id.Char3).performClick();
        AppHost.pass(ANIM);
        assertEquals(sound(R.raw.char3_en), sounding());
        soundEnds();
        assertNull(shadowOf(letters).getNextStartedActivity());
    }

    /** The letter and its picture; letter and picture sounds play on every tap, and end with the screen. */
    @Test
    public void letterPictureShowsAndReplays() {
        // The arguments are the screen, the letter passed as "data", the letter sound passed as
        // "PLayerData", the expected drawable and the word sound.
        pictureScreen(Char_Image.class, "ت", R.raw.char3_ar, R.drawable.ar_a3, R.raw.ar_a3);
        pictureScreen(Char_Image_en.class, "B", R.raw.char2_en, R.drawable.en_e2, R.raw.en_e2);
    }

    /** Char_Image_en opened from Characters_en for "A" and for "a" shows en_e1. */
    @Test
    public void englishPictureOfCapitalAndSmallAIsE1() {
        MainActivity.IsEnglish = true;
        MainActivity.withImage = true;
        Activity letters = AppHost.open(new Intent(app, Characters_en.class));
        // The toggle click at the end of the first pass turns Char1 into "a". Both cases must send
        // char1_en and show en_e1.
        for (String text : new String[] {"A", "a"}) {
            Button a = letters.findViewById(R.id.Char1);
            assertEquals(text, a.getText().toString());
            a.performClick();
            // Allows the zoom and the whole sound to finish, so the picture screen has been
            // started.
            AppHost.pass(ANIM + SOUND);
            Intent sent = shadowOf(letters).getNextStartedActivity();
            assertEquals(text, sent.getStringExtra("data"));
            assertEquals(R.raw.char1_en, sent.getIntExtra("PLayerData", 0));
            Activity picture = AppHost.open(sent);
            assertEquals(text, ((TextView) picture.findViewById(R.id.upperBtn)).getText().toString());
            assertEquals(R.drawable.en_e1, drawableOf(picture));
            letters.findViewById(R.id.Small_Capital).performClick();
        }
    }

    /** Each Arabic button plays its own sound; picture mode opens that letter's picture. */
    @Test
    public void everyArabicLetterPlaysItsOwnSound() {
        // Char1 to Char28 are paired with char1_ar to char28_ar by resource name.
        everyLetter(Characters.class, 28, "_ar", Char_Image.class);
    }

    /** Each English button plays its own sound; picture mode opens that letter's picture. */
    @Test
    public void everyEnglishLetterPlaysItsOwnSound() {
        MainActivity.IsEnglish = true;
        everyLetter(Characters_en.class, 26, "_en", Char_Image_en.class);
    }

    /** Volume keys open Volume; back finishes the letters screen, clears withImage and frees its player. */
    @Test
    public void keysOnLetterScreens() {
        for (Class<?> screen : new Class<?>[] {Characters.class, Characters_en.class}) {
            // Set again on each pass because the back key is expected to clear it.
            MainActivity.withImage = true;
            Activity letters = AppHost.open(new Intent(app, screen));
            for (int key : new int[] {KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN}) {
                // Each volume key must be consumed by onKeyUp and must start Volume.
                assertTrue(AppHost.press(letters, key));
                assertEquals(Volume.class.getName(),
                        shadowOf(letters).getNextStartedActivity().getComponent().getClassName());
            }
            assertFalse(letters.isFinishing());
            assertTrue(AppHost.press(letters, KeyEvent.KEYCODE_BACK));
            assertTrue(letters.isFinishing());
            assertFalse(MainActivity.withImage);
            // Pausing, stopping and destroying the screen must leave every player the app made in
            // END.
            AppHost.leave(letters);
            AppHost.assertAllReleased();
        }
    }

    /**
     * Resource ids are looked up by name, so button n and sound n are paired through their names:
     * n = 3 with "_ar" gives Char3 and char3_ar. Each round clicks, lets the zoom run, checks the
     * sound, lets it end, and then checks that the picture intent carries the button text as
     * "data" and the sound id as "PLayerData". A missing resource fails in id().
     */
    private void everyLetter(Class<?> screen, int count, String suffix, Class<?> pictureScreen) {
        MainActivity.withImage = true;
        Activity letters = AppHost.open(new Intent(app, screen));
        for (int n = 1; n <= count; n++) {
            Button letter = letters.findViewById(id("Char" + n, "id"));
            letter.performClick();
            AppHost.pass(ANIM);
            int raw = id("char" + n + suffix, "raw");
            assertEquals("char" + n + suffix, sound(raw), sounding());
            soundEnds();
            Intent sent = shadowOf(letters).getNextStartedActivity();
            assertEquals(pictureScreen.getName(), sent.getComponent().getClassName());
            assertEquals(letter.getText().toString(), sent.getStringExtra("data"));
            assertEquals(raw, sent.getIntExtra("PLayerData", 0));
        }
    }

    private void pictureScreen(Class<?> screen, String letter, int letterSound, int picture, int wordSound) {
        // The cast selects the CharSequence overload of putExtra for the letter text.
        Activity shown = AppHost.open(new Intent(app, screen).putExtra("data", (CharSequence) letter)
                .putExtra("PLayerData", letterSound));
        Button upper = shown.findViewById(R.id.upperBtn);
        ImageView image = shown.findViewById(R.id.Image_charImageLayout);
        assertEquals(letter, upper.getText().toString());
        assertEquals(picture, drawableOf(shown));
        // Two rounds prove that every tap replays its sound, not only the first tap.
        for (int round = 0; round < 2; round++) {
            upper.performClick();
            assertEquals(sound(letterSound), sounding());
            soundEnds();
            image.performClick();
            assertEquals(sound(wordSound), sounding());
            soundEnds();
        }
        // A second tap before the first sound ends: that end does not cut the second one short.
        upper.performClick();
        // The first tap is at 0 ms and the second at 100 ms. The first sound would end at 200 ms,
        // so at 220 ms the second, which is due to end at 300 ms, must still be STARTED.
        AppHost.pass(AppHost.SOUND_MS / 2);
        upper.performClick();
        MediaPlayer second = AppHost.lastPlayer();
        AppHost.pass(AppHost.SOUND_MS / 2 + 20);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(second).getState());
        AppHost.pass(SOUND);
        AppHost.leave(shown);
        AppHost.assertAllReleased();
    }

    private Activity charDialog(int languageButton) throws Exception {
        // Each call launches the app again. The one-second pass lets the language button's
        // animation finish before Choose is started.
        Activity main = AppHost.launch().get();
        main.findViewById(languageButton).performClick();
        AppHost.pass(1000);
        Activity choose = AppHost.next(main);
        return AppHost.tap(choose, R.id.characters);
    }

    private void assertLetters(Activity letters, char first, String label) {
        assertEquals(label, ((TextView) letters.findViewById(R.id.Small_Capital)).getText().toString());
        for (int n = 1; n <= 26; n++) {
            TextView letter = letters.findViewById(id("Char" + n, "id"));
            // first + n - 1 gives first for n = 1 and 'Z' for n = 26 when first is 'A'.
            assertEquals(String.valueOf((char) (first + n - 1)), letter.getText().toString());
        }
    }

    /** Lets the sound end; a player released then is dead, as on a device. */
    private void soundEnds() {
        // Players found in END are remembered, so a later report of one of them as STARTED fails
        // sounding().
        AppHost.pass(SOUND);
        for (MediaPlayer player : AppHost.players) {
            if (shadowOf(player).getState() == ShadowMediaPlayer.State.END) {
                released.add(player);
            }
        }
    }

    /** The one sound playing now. */
    private DataSource sounding() {
        MediaPlayer playing = null;
        for (MediaPlayer player : AppHost.players) {
            // Exactly one player may be STARTED: a second one fails "two sounds at once", and none
            // fails "no sound playing".
            if (shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED) {
                assertNull("two sounds at once", playing);
                playing = player;
            }
        }
        assertNotNull("no sound playing", playing);
        assertFalse("a released player cannot play", released.contains(playing));
        return shadowOf(playing).getDataSource();
    }

    private DataSource sound(int raw) {
        // Builds the android.resource URI for a raw resource so that it can be compared by
        // equality with the player's data source.
        return DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + raw);
    }

    private int id(String name, String type) {
        int id = app.getResources().getIdentifier(name, type, app.getPackageName());
        // getIdentifier returns 0 when no resource of that name and type exists.
        assertTrue(name, id != 0);
        return id;
    }

    private static int drawableOf(Activity picture) {
        ImageView image = picture.findViewById(R.id.Image_charImageLayout);
        assertNotNull(image.getDrawable());
        // The shadow keeps the resource id that the drawable was created from.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

}
