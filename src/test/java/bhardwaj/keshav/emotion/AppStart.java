/*
 * Follows a real launch without naming any activity class. It resolves the launcher intent, builds
 * that activity, then moves the paused main looper's clock so the splash's delayed start fires. It
 * then reads the intent the splash started, builds that activity too, and walks its view tree to
 * print every visible text.
 */
package bhardwaj.keshav.emotion;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app on its host here, Robolectric, as a launcher would: the activity the manifest
 * names MAIN/LAUNCHER, then, after the splash's 1000 ms, the activity it opened; prints that
 * screen. Run it with `mvn -q test -Dtest=AppStart`; its name keeps it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The package manager answers from the manifest's MAIN/LAUNCHER entry, so changing the
        // launcher activity changes what this test starts.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() takes the activity through create, start, postCreate, resume and visible, as a
        // launched screen would be.
        Activity splash = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        // Runs every task posted to the main looper that falls due within 1000 ms. If the splash
        // delays longer, getNextStartedActivity returns null and activityClass then throws
        // NullPointerException.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity shown = Robolectric.buildActivity(activityClass(next), next).setup().get();
        System.out.println("On screen: " + shown.getClass().getSimpleName());
        printTexts(shown.getWindow().getDecorView());
    }

    /**
     * Loads the class named by the intent's component; asSubclass throws ClassCastException if
     * that class is not an Activity.
     */
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not VISIBLE, so text inside hidden
        // sections is not printed.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        }
        // Depth-first over children in index order, so the printed lines follow the layout's
        // order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
