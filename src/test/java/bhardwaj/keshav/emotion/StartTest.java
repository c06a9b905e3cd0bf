/*
 * Checks the launch chain. H starts MainActivity after one second of main-looper time and finishes
 * itself. MainActivity's start button opens Questions.
 */
package bhardwaj.keshav.emotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensMainActivityAfterOneSecondAndFinishes() {
        H splash = Robolectric.buildActivity(H.class).setup().get();

        // Looper time is advanced in two 500 ms halves, so a start that fires early, or not by
        // 1000 ms, fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The splash finishes itself, so Back from MainActivity does not return to it.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainButtonOpensQuestions() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.findViewById(R.id.start).performClick();

        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(Questions.class.getName(), started.getComponent().getClassName());
    }
}
