/*
 * Robolectric tests for the numbers section: the menu's buttons, the spoken number buttons, the
 * multiplication table, the apple counting games, the how-many-apples spinner quiz and key
 * handling. Each test starts from AppHost.fresh, opens a screen through NumbersDialog (fromDialog)
 * or AppHost.open, clicks views and lets time go by with AppHost.pass so delayed sounds and button
 * re-enabling can run. It then compares views, and the last media player's data source, with
 * resources looked up by name through id, raw and sound. Tests that loop over both values of the
 * static MainActivity.IsEnglish check the Arabic and English sound sets, and most end with
 * AppHost.assertAllReleased.
 */
package com.brivirel.abc123;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.util.DataSource;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NumbersTest {


    /**
     * Runs before each test so no screen, player or flag state carries over from the previous one.
     */
    @Before
    public void fresh() {
        AppHost.fresh();
    }

    @Test
    public void numbersMenuOpensNineScreens() throws Exception {
        // Goes the full way from the launcher: the Arabic button, a 1000 ms wait, then the next
        // screen, on which the numbers entry opens NumbersDialog.
        Activity main = AppHost.launch().get();
        main.findViewById(R.id.ArabicButton).performClick();
        AppHost.pass(1000);
        Activity choose = AppHost.next(main);
        Activity dialog = AppHost.tap(choose, R.id.numbers);
        assertTrue(dialog instanceof NumbersDialog);
        // buttons and screens are parallel arrays: the button at index i must start the screen
        // class at the same index.
        int[] buttons = {R.id.TalkButton, R.id.CountButton, R.id.upCount, R.id.downCount, R.id.random,
                R.id.AdditionScr, R.id.Sub, R.id.jadwal_eldarb, R.id.jadwal_eldarb_game};
        Class<?>[] screens = {Numbers.class, NumbersCountGame.class, UpCountGame.class, DownCountGame.class,
                NumbersRandomGame.class, Addittion_Game.class, Addittion_Game.class, Numbers.class,
                Jadwal_eldarb_Game.class};
        for (int i = 0; i < buttons.length; i++) {
            dialog.findViewById(buttons[i]).performClick();
            Intent started = shadowOf(dialog).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Both TalkButton and jadwal_eldarb start Numbers; only index 7 (jadwal_eldarb) must
            // carry isJadwalEldarb true.
            assertEquals(i == 7, started.getBooleanExtra("isJadwalEldarb", false));
            if (screens[i] == Addittion_Game.class) {
                // The default passed is the opposite of the expected value, so the extra must be
                // present: for AdditionScr (i = 5) it must be true, and for Sub (i = 6) it must be
                // present and false.
                assertEquals(i == 5, started.getBooleanExtra("Addittion", i != 5));
            }
        }
    }

    @Test
    public void talkingNumbersPlayTheirSoundAfterTheZoom() {
        // Checks the Arabic set (false) first, then the English one (true), in the same test.
        for (boolean en : new boolean[] {false, true}) {
            MainActivity.IsEnglish = en;
            Activity numbers = fromDialog(R.id.TalkButton);
            assertTrue(numbers instanceof Numbers);
            assertEquals(en ? "الأرقام الإنجليزية" : "الأرقام العربية", text(numbers, R.id.NumbersTitle));
            for (int n = 0; n <= 10; n++) {
                assertEquals("" + n, text(numbers, id(numbers, "id", "Num" + n)));
                numbers.findViewById(id(numbers, "id", "Num" + n)).performClick();
                DataSource expected = sound(numbers, n, en);
                // Right after the tap, the expected clip is not yet the player's source; it only
                // becomes so after the 250 ms wait.
                assertNotEquals(expected, shadowOf(AppHost.lastPlayer()).getDataSource());
                AppHost.pass(250);
                assertEquals(expected, shadowOf(AppHost.lastPlayer()).getDataSource());
                assertTrue(AppHost.lastPlayer().isPlaying());
            }
            // Each pass leaves its screen so that its player can be released before the final
            // check.
            AppHost.leave(numbers);
        }
        AppHost.assertAllReleased();
    }

    @Test
    public void tableModeOpensTheTableOfTheTappedNumber() {
        Activity numbers = fromDialog(R.id.jadwal_eldarb);
        for (int n = 0; n <= 10; n++) {
            numbers.findViewById(id(numbers, "id", "Num" + n)).performClick();
            AppHost.pass(250);
            // In table mode a tap must not leave a player playing; it opens the table screen
            // instead.
            assertFalse(AppHost.lastPlayer().isPlaying());
            Activity table = AppHost.next(numbers);
            assertTrue(table instanceof Jadwal_eldarb);
            assertEquals("جدول الرقم " + n, text(table, R.id.jadwalTitle));
            for (int k = 0; k <= 10; k++) {
                // Row ids run _1 to _10 for 1 to 10, and zero uses _11, so k = 0 reads row _11 and
                // k = 4 reads row _4.
                String row = "_" + (k == 0 ? 11 : k);
                assertEquals("" + k, text(table, id(table, "id", "Lnum" + row)));
                assertEquals("" + n, text(table, id(table, "id", "Rnum" + row)));
                // Each row reads k times n; for n = 3 and k = 4 the answer view must show 12.
                assertEquals("" + n * k, text(table, id(table, "id", "answer" + row)));
            }
        }
    }

    @Test
    public void plusAndMinusCountTheApplesAndSpeak() {
        for (boolean en : new boolean[] {false, true}) {
            MainActivity.IsEnglish = en;
            Activity game = fromDialog(R.id.CountButton);
            View plus = game.findViewById(R.id.plusBtn);
            View minus = game.findViewById(R.id.MinusBtn);
            // At the start no apple shows, plus is on and minus is off, because there is nothing
            // to take away.
            assertApples(game, 0);
            assertTrue(plus.isEnabled());
            assertFalse(minus.isEnabled());
            for (int n = 1; n <= 10; n++) {
                plus.performClick();
                assertApples(game, n);
                // A tap disables its own button until its clip's 250 ms pass, so rapid taps cannot
                // skip a count.
                assertFalse(plus.isEnabled());
                assertEquals(sound(game, n, en), shadowOf(AppHost.lastPlayer()).getDataSource());
                assertTrue(AppHost.lastPlayer().isPlaying());
                AppHost.pass(250);
                // After the wait, plus comes back only below ten; at n = 10 it stays off.
                assertEquals(n < 10, plus.isEnabled());
                assertTrue(minus.isEnabled());
            }
            // Counts back from 9 to 0; minus stays off once zero is reached.
            for (int n = 9; n >= 0; n--) {
                minus.performClick();
                assertApples(game, n);
                assertFalse(minus.isEnabled());
                assertEquals(sound(game, n, en), shadowOf(AppHost.lastPlayer()).getDataSource());
                assertTrue(AppHost.lastPlayer().isPlaying());
                AppHost.pass(250);
                assertEquals(n > 0, minus.isEnabled());
                assertTrue(plus.isEnabled());
            }
            // With both buttons on, each tapped while the other's clip plays: the first clip's
            // end leaves the second playing, and every clip's player is freed.
            plus.performClick();
            // Turns both buttons back on (one apple shown) before the overlap checks.
            AppHost.pass(250);
            for (View[] pair : new View[][] {{plus, minus}, {minus, plus}}) {
                assertTrue(pair[0].isEnabled() && pair[1].isEnabled());
                pair[0].performClick();
                // The second tap comes 100 ms after the first, and the playing check comes 220 ms
                // after the first tap.
                AppHost.pass(100);
                pair[1].performClick();
                AppHost.pass(120);
                assertTrue(AppHost.lastPlayer().isPlaying());
                AppHost.pass(250);
            }
            // Checked after each language's pass, so leaked players are caught per language.
            AppHost.assertAllReleased();
        }
    }

    @Test
    public void countUpToTenThenResetToZero() {
        countRounds(true);
    }

    @Test
    public void countDownToZeroThenResetToTen() {
        countRounds(false);
    }

    @Test
    public void howManyApplesRightAnswerIsTheAppleCount() {
        // Robolectric's stand-in Spinner calls the listener at once without selecting; use the framework's.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        try {
            howManyApplesRounds();
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
    }

    /**
     * Six rounds; each round reads the apple count, picks a wrong spinner entry, then the right
     * one, then resets.
     */
    private void howManyApplesRounds() {
        Activity game = fromDialog(R.id.random);
        // Lets the screen's first delayed work run before the spinner is used.
        AppHost.pass(100);
        Spinner spinner = game.findViewById(R.id.spinner1);
        ImageView answer = game.findViewById(R.id.answer);
        View reset = game.findViewById(R.id.reset);
        for (int round = 0; round < 6; round++) {
            int n = 0;
            // Counts visible apples from Apple1 upward and stops at the first hidden one or at
            // ten; assertApples then checks that none past it is visible.
            while (n < 10 && game.findViewById(id(game, "id", "Apple" + (n + 1))).getVisibility() == View.VISIBLE) {
                n++;
            }
            assertTrue(n >= 1);
            assertApples(game, n);
            assertEquals(View.INVISIBLE, answer.getVisibility());
            assertEquals(View.INVISIBLE, reset.getVisibility());
            // Position 0 is the starting entry, and the test treats position n as the answer n.
            assertEquals(0, spinner.getSelectedItemPosition());
            assertTrue(spinner.isEnabled());
            // Picks a wrong answer: n + 1, except at ten where 9 is used; with 3 apples, 4 is
            // selected first, then 3.
            spinner.setSelection(n == 10 ? 9 : n + 1);
            AppHost.pass(100);
            assertEquals(View.VISIBLE, answer.getVisibility());
            assertEquals(R.drawable.incorrect, shadowOf(answer.getDrawable()).getCreatedFromResId());
            assertEquals(raw(game, "incorrect"), shadowOf(AppHost.lastPlayer()).getDataSource());
            // A wrong answer keeps the spinner enabled and the reset hidden, so the player can try
            // again.
            assertTrue(spinner.isEnabled());
            assertEquals(View.INVISIBLE, reset.getVisibility());
            spinner.setSelection(n);
            AppHost.pass(150);
            assertTrue(AppHost.lastPlayer().isPlaying());
            assertEquals(R.drawable.correct, shadowOf(answer.getDrawable()).getCreatedFromResId());
            assertEquals(raw(game, "correct"), shadowOf(AppHost.lastPlayer()).getDataSource());
            // A right answer locks the spinner and shows reset, which starts the next round with a
            // new count.
            assertFalse(spinner.isEnabled());
            assertEquals(View.VISIBLE, reset.getVisibility());
            reset.performClick();
            AppHost.pass(300);
        }
        AppHost.assertAllReleased();
    }

    @Test
    public void backFinishesAndVolumeKeysOpenVolume() {
        Class<?>[] screens = {NumbersDialog.class, Numbers.class, Jadwal_eldarb.class, NumbersCountGame.class,
                UpCountGame.class, DownCountGame.class, NumbersRandomGame.class};
        for (Class<?> screen : screens) {
            // Every screen gets theNum 3, so one that reads that extra has a value to open with.
            Activity a = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("theNum", 3));
            for (int key : new int[] {KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN}) {
                // press returns true when the screen consumes the key; each volume key must start
                // Volume.
                assertTrue(AppHost.press(a, key));
                assertEquals(Volume.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
            }
            // The volume keys must not finish the screen; only back does.
            assertFalse(a.isFinishing());
            AppHost.press(a, KeyEvent.KEYCODE_BACK);
            assertTrue(screen.getName(), a.isFinishing());
        }
    }

    /** Up (0 to 10) or down (10 to 0) on the one count button, two rounds joined by reset, both languages. */
    private void countRounds(boolean up) {
        for (boolean en : new boolean[] {false, true}) {
            MainActivity.IsEnglish = en;
            // Both games use plusBtn as their single count button.
            Activity game = fromDialog(up ? R.id.upCount : R.id.downCount);
            Button count = game.findViewById(R.id.plusBtn);
            View reset = game.findViewById(R.id.reset);
            for (int round = 0; round < 2; round++) {
                assertEquals(up ? "0" : "10", count.getText().toString());
                assertApples(game, up ? 0 : 10);
                assertTrue(count.isEnabled());
                for (int step = 1; step <= 10; step++) {
                    // The count expected after each tap: up gives step, down gives 10 - step, so
                    // down step 1 shows 9 and step 10 shows 0.
                    int n = up ? step : 10 - step;
                    count.performClick();
                    assertEquals("" + n, count.getText().toString());
                    assertApples(game, n);
                    assertFalse(count.isEnabled());
                    assertEquals(View.INVISIBLE, reset.getVisibility());
                    assertEquals(sound(game, n, en), shadowOf(AppHost.lastPlayer()).getDataSource());
                    assertTrue(AppHost.lastPlayer().isPlaying());
                    AppHost.pass(250);
                    assertEquals(step < 10, count.isEnabled());
                    // Reset shows only after the tenth step's clip has had its 250 ms.
                    assertEquals(step == 10 ? View.VISIBLE : View.INVISIBLE, reset.getVisibility());
                }
                reset.performClick();
                // The second round then starts again from 0 (up) or 10 (down).
                assertEquals(View.INVISIBLE, reset.getVisibility());
            }
        }
    }

    private Activity fromDialog(int button) {
        // Opens the menu directly with an Intent and then taps a button on it, which skips the
        // launcher flow.
        Activity dialog = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), NumbersDialog.class));
        return AppHost.tap(dialog, button);
    }

    private void assertApples(Activity a, int shown) {
        for (int k = 1; k <= 10; k++) {
            assertEquals("apple " + k, k <= shown ? View.VISIBLE : View.INVISIBLE,
                    a.findViewById(id(a, "id", "Apple" + k)).getVisibility());
        }
    }

    private static DataSource sound(Activity a, int n, boolean en) {
        // Clip names follow num<n>_en or num<n>_ar; for example, 5 in Arabic is num5_ar.
        return raw(a, "num" + n + (en ? "_en" : "_ar"));
    }

    private static DataSource raw(Activity a, String name) {
        // Builds the same resource URI form that the player's data source is compared against,
        // from the package and the raw id.
        return DataSource.toDataSource("android.resource://com.brivirel.abc123/" + id(a, "raw", name));
    }

    private static int id(Activity a, String type, String name) {
        int id = a.getResources().getIdentifier(name, type, a.getPackageName());
        // getIdentifier gives 0 for an unknown name; failing here with the name as the message
        // points at the missing view or clip.
        assertNotEquals(name, 0, id);
        return id;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
