/*
 * Checks that a fresh launch lands on IntroductionActivity with Start and Register shown; if Start
 * is not shown, the failure message lists the screen's texts.
 */
package com.velrirel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherShowsTheIntroductionWithStartAndRegister() throws Exception {
        assertEquals(IntroductionActivity.class, StartApp.launch().getClass());
        assertTrue(StartApp.texts().toString(), StartApp.find("Start").isShown());
        assertTrue(StartApp.find("Register").isShown());
    }
}
