/*
 * Robolectric tests for the arithmetic quizzes, the multiplication quiz with its answer dialog,
 * and the volume screen. Addition and subtraction tests read the two shown numbers, compute the
 * expected result, and use onlyButtonWith to find the single answer button holding it; they then
 * tap the right or a wrong button and check the answer image and the sound. The multiplication
 * test drives Jadwal_eldarb_Game through its own ActivityController, so it can pause, stop and
 * restart the game around JadwalEldarbAnswerDialog the way the platform would. Sounds are checked
 * by the resource id and state of AppHost's last player.
 */
package com.brivirel.abc123;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    /**
     * The three answer buttons of the addition and subtraction screen, in index order.
     */
    private static final int[] ANSWERS = {R.id.Answer1, R.id.Answer2, R.id.Answer3};
    /**
     * The three choice buttons of the multiplication quiz.
     */
    private static final int[] FACTORS = {R.id.Num0, R.id.Num1, R.id.Num2};

    @Before
    public void fresh() {
        AppHost.fresh();
    }

    private Activity numbersMenu(boolean english) {
        MainActivity.IsEnglish = english;
        return AppHost.open(new Intent(RuntimeEnvironment.getApplication(), NumbersDialog.class));
    }

    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private int shown(Activity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private void assertSoundStarted(int raw) {
        ShadowMediaPlayer last = shadowOf(AppHost.lastPlayer());
        // These players are matched by source resource id, not by a data source URI.
        assertEquals(raw, last.getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, last.getState());
    }

    private void assertAnswersEnabled(Activity game, boolean enabled) {
        for (int id : ANSWERS) {
            assertEquals(enabled, game.findViewById(id).isEnabled());
        }
    }

    /** Index of the one answer button that holds the expected result; fails unless exactly one does. */
    private int onlyButtonWith(Activity a, int[] buttons, int expected) {
        // -1 means no match yet; a second match fails the assertion below.
        int found = -1;
        for (int i = 0; i < buttons.length; i++) {
            if (text(a, buttons[i]).equals("" + expected)) {
                assertEquals("two buttons hold " + expected, -1, found);
                found = i;
            }
        }
        assertTrue("no button holds " + expected, found >= 0);
        return found;
    }

    /** Addition from the numbers menu; right and wrong answers, reset; Sub's sign and title. */
    @Test
    public void additionQuizJudgesAnswersAndResets() {
        Activity menu = numbersMenu(false);
        Activity game = AppHost.tap(menu, R.id.AdditionScr);
        assertTrue(game instanceof Addittion_Game);
        assertEquals("+", text(game, R.id.Pluse_Sign));
        // The addition screen must not show the Subtraction title; Sub must show it, as checked at
        // the end.
        assertNotEquals(game.getString(R.string.Subtraction), text(game, R.id.add_sub_title));
        View reset = game.findViewById(R.id.reset);
        View answer = game.findViewById(R.id.answer);
        assertEquals(View.INVISIBLE, reset.getVisibility());
        assertEquals(View.INVISIBLE, answer.getVisibility());
        int sum = Integer.parseInt(text(game, R.id.Number1)) + Integer.parseInt(text(game, R.id.Number2));
        int right = onlyButtonWith(game, ANSWERS, sum);
        game.findViewById(ANSWERS[right]).performClick();
        // A right tap shows the correct image, plays its sound, locks all three answers and shows
        // reset.
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertEquals(R.drawable.correct, shown(game, R.id.answer));
        assertSoundStarted(R.raw.correct);
        assertAnswersEnabled(game, false);
        assertEquals(View.VISIBLE, reset.getVisibility());
        AppHost.pass(100);

        // Reset and answer again while the first answer's sound still plays.
        reset.performClick();
        assertAnswersEnabled(game, true);
        assertEquals(View.INVISIBLE, reset.getVisibility());
        assertEquals(View.INVISIBLE, answer.getVisibility());
        sum = Integer.parseInt(text(game, R.id.Number1)) + Integer.parseInt(text(game, R.id.Number2));
        // (right + 1) % 3 always lands on a different button; if right is 2, button 0 is tapped.
        game.findViewById(ANSWERS[(onlyButtonWith(game, ANSWERS, sum) + 1) % 3]).performClick();
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertEquals(R.drawable.incorrect, shown(game, R.id.answer));
        assertSoundStarted(R.raw.incorrect);
        assertAnswersEnabled(game, false);
        AppHost.pass(120);
        // 120 ms later, the wrong-answer clip is still the last player and still playing.
        assertSoundStarted(R.raw.incorrect);
        // Waits out the clip before checking that every player was released.
        AppHost.pass(AppHost.SOUND_MS);
        AppHost.assertAllReleased();

        // The menu is still alive, so its Sub button can open the subtraction screen.
        Activity sub = AppHost.tap(menu, R.id.Sub);
        assertEquals("-", text(sub, R.id.Pluse_Sign));
        assertEquals(sub.getString(R.string.Subtraction), text(sub, R.id.add_sub_title));
    }

    /** Over 50 rounds one answer is right, the wrong ones differ, differences are never negative; Arabic shows the smaller number first. */
    @Test
    public void everyRoundHasExactlyOneRightAnswer() {
        // Addition; Arabic subtraction with the smaller number first; English subtraction with the
        // larger first.
        playRounds(AppHost.tap(numbersMenu(false), R.id.AdditionScr), true, false);
        playRounds(AppHost.tap(numbersMenu(false), R.id.Sub), false, true);
        playRounds(AppHost.tap(numbersMenu(true), R.id.Sub), false, false);
    }

    private void playRounds(Activity game, boolean add, boolean smallerFirst) {
        for (int round = 0; round < 50; round++) {
            int n1 = Integer.parseInt(text(game, R.id.Number1));
            int n2 = Integer.parseInt(text(game, R.id.Number2));
            // With smallerFirst, the result is Number2 minus Number1; for 3 and 7 that is 4, which
            // must not be negative.
            int result = add ? n1 + n2 : smallerFirst ? n2 - n1 : n1 - n2;
            assertTrue(n1 + " " + n2, result >= 0);
            int right = onlyButtonWith(game, ANSWERS, result);
            // Even rounds tap the right button and odd rounds a wrong one, (right + 2) % 3, so
            // both images are seen.
            boolean tapRight = round % 2 == 0;
            game.findViewById(ANSWERS[tapRight ? right : (right + 2) % 3]).performClick();
            assertEquals(tapRight ? R.drawable.correct : R.drawable.incorrect, shown(game, R.id.answer));
            // Reset brings a new question, which the next round reads afresh.
            game.findViewById(R.id.reset).performClick();
        }
    }

    /** The "?" value is on exactly one button; the dialog judges, Yes asks again, No leaves. */
    @Test
    public void multiplicationQuizAnswersThroughDialog() {
        Activity menu = numbersMenu(false);
        menu.findViewById(R.id.jadwal_eldarb_game).performClick();
        Intent started = shadowOf(menu).getNextStartedActivity();
        ActivityController<Jadwal_eldarb_Game> controller =
                Robolectric.buildActivity(Jadwal_eldarb_Game.class, started).setup();
        Activity game = controller.get();
        Set<String> questions = new HashSet<>();
        for (int round = 0; round < 6; round++) {
            String r = text(game, R.id.Rnum_11);
            String l = text(game, R.id.Lnum_11);
            String p = text(game, R.id.answer_11);
            // Records each question so the end can check that Yes brought new ones.
            questions.add(r + "x" + l + "=" + p);
            int hidden;
            if (r.equals("?")) {
                assertFalse(l.equals("?") || p.equals("?"));
                // The hidden left factor is the product over the known factor: "?" x 4 = 12 gives
                // 3.
                hidden = Integer.parseInt(p) / Integer.parseInt(l);
            } else if (l.equals("?")) {
                assertFalse(p.equals("?"));
                hidden = Integer.parseInt(p) / Integer.parseInt(r);
            } else {
                assertEquals("?", p);
                // Neither factor is hidden, so the product is: 3 x 4 gives 12.
                hidden = Integer.parseInt(r) * Integer.parseInt(l);
            }
            int right = onlyButtonWith(game, FACTORS, hidden);
            boolean last = round == 5;
            // Only the last round taps a wrong button, so that its dialog offers No.
            game.findViewById(FACTORS[last ? (right + 1) % 3 : right]).performClick();
            assertSoundStarted(last ? R.raw.incorrect : R.raw.correct);
            // Moves the game to the background, as when the dialog covers it.
            controller.pause().stop();
            Activity dialog = AppHost.next(game);
            assertTrue(dialog instanceof JadwalEldarbAnswerDialog);
            assertEquals(last ? "الإجابة خاطئة" : "الإجابة صحيحة", text(dialog, R.id.textView1));
            assertEquals(last ? R.drawable.incorrect : R.drawable.correct, shown(dialog, R.id.imageView1));
            // Waits past the answer sound before the dialog's buttons are used.
            AppHost.pass(AppHost.SOUND_MS + 50);
            if (last) {
                assertTrue(AppHost.press(dialog, KeyEvent.KEYCODE_BACK));
                // Back is consumed by the dialog and does not close it; only Yes or No do.
                assertFalse(dialog.isFinishing());
            }
            dialog.findViewById(last ? R.id.NoBtn : R.id.YesBtn).performClick();
            assertTrue(dialog.isFinishing());
            controller.restart().resume();
            // After Yes the game stays open for a new question; after No it finishes.
            assertEquals(last, game.isFinishing());
        }
        // More than one distinct question shows Yes asked again rather than repeating the first.
        assertTrue("no new question after Yes", questions.size() > 1);
    }

    /** A volume key opens Volume; the bar spans the music stream and sets it, volume keys step both; back closes. */
    @Test
    public void volumeScreenSetsMusicVolume() {
        Activity menu = numbersMenu(false);
        assertTrue(AppHost.press(menu, KeyEvent.KEYCODE_VOLUME_UP));
        Activity volume = AppHost.next(menu);
        assertTrue(volume instanceof Volume);
        AudioManager am = (AudioManager) volume.getSystemService(Activity.AUDIO_SERVICE);
        SeekBar bar = volume.findViewById(R.id.seekBar1);
        TextView label = volume.findViewById(R.id.volLabel);
        // The bar's range and starting value mirror the music stream's maximum and current volume.
        assertEquals(am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), bar.getMax());
        assertEquals(am.getStreamVolume(AudioManager.STREAM_MUSIC), bar.getProgress());
        assertEquals("" + bar.getProgress(), label.getText().toString());

        bar.setProgress(4);
        // Moving the bar writes the music stream volume and updates the label.
        assertEquals(4, am.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("4", label.getText().toString());
        for (int key : new int[] {KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN}) {
            // Up must raise the volume by one and down lower it by one, with bar and label
            // following.
            int step = key == KeyEvent.KEYCODE_VOLUME_UP ? 1 : -1;
            assertTrue(AppHost.press(volume, key));
            assertEquals(4 + step, am.getStreamVolume(AudioManager.STREAM_MUSIC));
            assertEquals(4 + step, bar.getProgress());
            assertEquals("" + (4 + step), label.getText().toString());
            // Back to 4 so the down key is checked from 4 as well, expecting 3.
            bar.setProgress(4);
        }
        assertFalse(volume.isFinishing());
        AppHost.press(volume, KeyEvent.KEYCODE_BACK);
        assertTrue(volume.isFinishing());
    }
}
