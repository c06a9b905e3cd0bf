/*
 * Drives Questions in Robolectric. start builds the activity and lets its list bind. Radio buttons
 * are then checked row by row through row, which maps a 1-based question number to a RecyclerView
 * child. Submit1 is pressed, and the test inspects either the AlertDialog naming unanswered
 * questions or the intent to Result. That intent carries the three totals as string extras under
 * Depression, Anxiety and Stress.
 */
package bhardwaj.keshav.emotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class QuestionsTest {

    // The question numbers of each scale; every other question is a Stress one.
    private static final List<Integer> DEPRESSION = Arrays.asList(3, 5, 10, 13, 16, 17, 21, 24, 26, 31, 34, 37, 38, 42);
    /**
     * With DEPRESSION this leaves 42 - 14 - 14 = 14 Stress questions.
     */
    private static final List<Integer> ANXIETY = Arrays.asList(2, 4, 7, 9, 15, 19, 20, 23, 25, 28, 30, 36, 40, 41);
    /**
     * The array index equals the score an option gives, so OPTIONS[2] is the button worth 2.
     */
    private static final int[] OPTIONS = {R.id.option0, R.id.option1, R.id.option2, R.id.option3};

    private static Questions start() {
        Questions questions = Robolectric.buildActivity(Questions.class).setup().get();
        // Runs what the main looper has pending so the RecyclerView lays out its rows before any
        // are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return questions;
    }

    private static View row(Questions questions, int number) {
        // getChildAt only reaches rows that were laid out; the first test asserts all 42 are
        // present as children, which this mapping relies on.
        return ((RecyclerView) questions.findViewById(R.id.RecyclerView)).getChildAt(number - 1);
    }

    /** Answers 1 to each Depression question, 2 to each Anxiety one and 3 to each Stress one. */
    private static void answer(Questions questions, List<Integer> skipped) {
        for (int number = 1; number <= 42; number++) {
            if (!skipped.contains(number)) {
                // Scoring by scale makes each total show which questions fed it: every Depression
                // answer adds 1, every Anxiety answer 2 and every Stress answer 3.
                int score = DEPRESSION.contains(number) ? 1 : ANXIETY.contains(number) ? 2 : 3;
                ((RadioGroup) row(questions, number).findViewById(R.id.rg)).check(OPTIONS[score]);
            }
        }
    }

    private static void assertResultStarted(Questions questions, String depression, String anxiety, String stress) {
        Intent started = shadowOf(questions).getNextStartedActivity();
        assertEquals(Result.class.getName(), started.getComponent().getClassName());
        assertEquals(depression, started.getStringExtra("Depression"));
        assertEquals(anxiety, started.getStringExtra("Anxiety"));
        assertEquals(stress, started.getStringExtra("Stress"));
    }

    @Test
    public void listsTheQuestionsAndScoresEachIntoItsScale() {
        // The first instance is thrown away; building a second one checks that numbering does not
        // carry over from the earlier instance.
        start();
        // A second visit numbers the questions from 1 again.
        Questions questions = start();

        assertEquals(42, ((RecyclerView) questions.findViewById(R.id.RecyclerView)).getChildCount());
        for (int number = 1; number <= 42; number++) {
            assertEquals(String.valueOf(number), ((TextView) row(questions, number).findViewById(R.id.NumberTextId)).getText().toString());
        }
        assertEquals("I found myself getting upset by quite trivial things",
                ((TextView) row(questions, 1).findViewById(R.id.QuestionTextId)).getText().toString());
        assertEquals("I found it difficult to work up the initiative to do things",
                ((TextView) row(questions, 42).findViewById(R.id.QuestionTextId)).getText().toString());

        answer(questions, Arrays.<Integer>asList());
        questions.findViewById(R.id.Submit1).performClick();

        // With all 42 answered, no unanswered-questions dialog may appear.
        assertNull(ShadowDialog.getLatestDialog());
        // 14 Depression questions × 1 = 14, 14 Anxiety × 2 = 28, 14 Stress × 3 = 42.
        assertResultStarted(questions, "14", "28", "42");
    }

    @Test
    public void unansweredQuestionsAreNamedAndCountZeroOnContinue() {
        Questions questions = start();
        answer(questions, Arrays.asList(3, 7));

        questions.findViewById(R.id.Submit1).performClick();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
        // Question numbers are listed in ascending order, each followed by ", ", which leaves two
        // spaces before "are".
        assertTrue(message, message.startsWith("Question number 3, 7,  are left unanswered"));

        // The negative button dismisses the dialog and must not start Result.
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(alert.isShowing());
        assertNull(shadowOf(questions).getNextStartedActivity());

        // Submitting again counts from zero, not on top of the first press.
        questions.findViewById(R.id.Submit1).performClick();
        alert = (AlertDialog) ShadowDialog.getLatestDialog();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Skipping question 3 (Depression, worth 1) and 7 (Anxiety, worth 2) gives 14 - 1 = 13, 28
        // - 2 = 26, and Stress stays 42.
        assertResultStarted(questions, "13", "26", "42");
    }
}
