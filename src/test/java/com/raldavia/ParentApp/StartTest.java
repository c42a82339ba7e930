/*
 * Launches the main activity under Robolectric and checks that it finishes itself and opens the
 * number-verification screen, whose phone-number field and verify button must both be visible. The
 * rendered screen text is printed and used as the failure message.
 */
package com.raldavia.ParentApp;

import static org.junit.Assert.assertTrue;

import com.raldavia.ParentApp.Activity.MainActivity;
import com.raldavia.ParentApp.Activity.NumberVarification;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        AppRun.setUp();
    }

    @Test
    public void freshInstallShowsTheNumberScreen() {
        MainActivity main = AppRun.launch(MainActivity.class);
        NumberVarification screen = AppRun.next(main, NumberVarification.class);
        String shown = AppRun.screen(screen);
        System.out.println("--- the screen shows ---\n" + shown);
        // isFinishing is true only once finish has been called, so this proves the launch activity
        // closed after handing over to the next screen.
        assertTrue(main.isFinishing());
        assertTrue(shown, screen.findViewById(R.id.edPhoneNum).isShown());
        assertTrue(shown, screen.findViewById(R.id.btnVerify).isShown());
    }
}
