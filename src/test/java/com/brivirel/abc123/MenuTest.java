package com.brivirel.abc123;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Before
    public void fresh() {
        AppHost.fresh();
    }

    @Test
    public void arabicButtonOpensArabicChoose() throws Exception {
        Activity main = AppHost.launch().get();
        main.findViewById(R.id.ArabicButton).performClick();
        AppHost.pass(1000);
        Activity choose = AppHost.next(main);
        assertTrue(choose instanceof Choose);
        assertEquals("الحروف والأرقام العربية", ((TextView) choose.findViewById(R.id.Title)).getText().toString());
    }
}
