/*
 * Tests Result in Robolectric. Each test launches Result with three score extras and fills or
 * changes the personal-details form through its views. It then presses submitSurvey and checks
 * either the refusal dialog or the record written under Data in the in-memory FirebaseDatabase,
 * along with which sections and scale bands are visible. The store is one process-wide instance,
 * so checks compare Data before and after a press rather than its whole contents. Every case
 * builds a fresh Result, because filled returns a form that the test then changes.
 */
package bhardwaj.keshav.emotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {

    private static Result start(int depression, int anxiety, int stress) {
        // Scores travel as decimal strings under the same keys Questions puts on its intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Result.class)
                .putExtra("Depression", Integer.toString(depression))
                .putExtra("Anxiety", Integer.toString(anxiety))
                .putExtra("Stress", Integer.toString(stress));
        return Robolectric.buildActivity(Result.class, intent).setup().get();
    }

    private static void type(Result result, int id, String text) {
        ((EditText) result.findViewById(id)).setText(text);
    }

    private static void choose(Result result, int groupId, int index) {
        ((RadioGroup) result.findViewById(groupId)).getChildAt(index).performClick();
    }

    private static void select(Result result, int spinnerId, int position) {
        ((Spinner) result.findViewById(spinnerId)).setSelection(position);
    }

    /** Fills the whole form validly, as a student in year 2 or as a worker. */
    private static Result filled(boolean student) {
        // The scores 14, 28 and 42 reappear verbatim as the strings in record.
        Result result = start(14, 28, 42);
        type(result, R.id.P_name, "Asha");
        type(result, R.id.P_age, "21");
        // Index 1 of P_gender is expected to store as "Female", and index 0 of P_relation as
        // "Single".
        choose(result, R.id.P_gender, 1);
        type(result, R.id.P_country, "India");
        type(result, R.id.P_state, "Tamil Nadu");
        type(result, R.id.P_city, "Chennai");
        choose(result, R.id.P_relation, 0);
        // Position 2 of the qualification spinner stores as "Graduate"; SpinnerBranch position 3
        // stores as "Engineering".
        select(result, R.id.P_qualificationSpinner, 2);
        if (student) {
            result.findViewById(R.id.rdbStudent).performClick();
            select(result, R.id.SpinnerBranch, 3);
            type(result, R.id.P_year, "2");
        } else {
            result.findViewById(R.id.rdbWork).performClick();
            // Occupation position 1 stores as "Employee" and industry position 2 as "Healthcare".
            select(result, R.id.P_occupationSpinner, 1);
            select(result, R.id.P_occupationIndustrySpinner, 2);
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> records() {
        Object data = FirebaseDatabase.getInstance().getTree().get("Data");
        // Copies the Data map so later writes to the shared tree do not change this snapshot; a
        // missing node counts as empty.
        return data == null ? new HashMap<String, Object>() : new HashMap<>((Map<String, Object>) data);
    }

    /** Submits the form and returns the one record it added. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> submit(Result result) {
        // Taking the key difference isolates the one new entry, whatever earlier submissions left
        // in the store.
        Map<String, Object> before = records();
        result.findViewById(R.id.submitSurvey).performClick();
        Map<String, Object> added = records();
        added.keySet().removeAll(before.keySet());
        // Exactly one record per press; zero or two fails here.
        assertEquals(1, added.size());
        return (Map<String, Object>) added.values().iterator().next();
    }

    private static Map<String, Object> record(String course, String year, String industry, String occupation) {
        // A LinkedHashMap is used only for readable failure output; map equality ignores order.
        Map<String, Object> studying = new LinkedHashMap<>();
        studying.put("Course", course);
        studying.put("CurrentYear", year);
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("Age", "21");
        record.put("Name", "Asha");
        record.put("Gender", "Female");
        // Country, state and city are expected lower-cased, while the name is expected exactly as
        // typed.
        record.put("Country", "india");
        record.put("State", "tamil nadu");
        record.put("City", "chennai");
        record.put("Relationship", "Single");
        record.put("Qualification", "Graduate");
        record.put("Studying", studying);
        // The branch that does not apply is stored as "NA": a student gets NA industry and
        // occupation, a worker NA course and year.
        record.put("Industry", industry);
        record.put("Occupation", occupation);
        record.put("Depression", "14");
        record.put("Anxiety", "28");
        record.put("Stress", "42");
        return record;
    }

    private static int visibility(Result result, int id) {
        return result.findViewById(id).getVisibility();
    }

    @Test
    public void studyingAndWorkingShowTheirOwnFields() {
        // Zero scores are enough here; only the form's visibility is checked.
        Result result = start(0, 0, 0);
        assertEquals(View.VISIBLE, visibility(result, R.id.getPersonal));
        assertEquals(View.GONE, visibility(result, R.id.emotionScale));

        result.findViewById(R.id.rdbStudent).performClick();
        assertEquals(View.VISIBLE, visibility(result, R.id.P_SpinnerBranch));
        assertEquals(View.VISIBLE, visibility(result, R.id.P_year));
        assertEquals(View.GONE, visibility(result, R.id.LP_occupationSpinner));
        assertEquals(View.GONE, visibility(result, R.id.LP_occupationSpinner1));

        result.findViewById(R.id.rdbWork).performClick();
        assertEquals(View.GONE, visibility(result, R.id.P_SpinnerBranch));
        assertEquals(View.GONE, visibility(result, R.id.P_year));
        assertEquals(View.VISIBLE, visibility(result, R.id.LP_occupationSpinner));
        assertEquals(View.VISIBLE, visibility(result, R.id.LP_occupationSpinner1));
    }

    private static void assertRefused(Result result) {
        Map<String, Object> before = records();
        result.findViewById(R.id.submitSurvey).performClick();
        // The refusal is the latest dialog; its message must be exactly this text.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("All fields must be filled.", message.getText().toString());
        // An unchanged Data node shows that a refused press writes nothing.
        assertEquals(before, records());
        // The form stays on screen after a refusal instead of giving way to emotionScale.
        assertEquals(View.VISIBLE, visibility(result, R.id.getPersonal));
    }

    @Test
    public void missingFieldsAreRefusedAndNothingIsStored() {
        Result noCity = filled(true);
        type(noCity, R.id.P_city, "");
        assertRefused(noCity);

        Result noYear = filled(true);
        type(noYear, R.id.P_year, "");
        assertRefused(noYear);

        Result noRole = filled(false);
        // Position 0 of a spinner counts as nothing chosen, as with SpinnerBranch below.
        select(noRole, R.id.P_occupationSpinner, 0);
        assertRefused(noRole);

        Result noName = filled(true);
        type(noName, R.id.P_name, "");
        assertRefused(noName);

        Result noCourse = filled(true);
        select(noCourse, R.id.SpinnerBranch, 0);
        assertRefused(noCourse);

        Result noWorkType = filled(false);
        ((RadioGroup) noWorkType.findViewById(R.id.P_workType)).clearCheck();
        assertRefused(noWorkType);
    }

    @Test
    public void validSubmissionsAreStoredAndTheScaleShown() {
        Result student = filled(true);
        assertEquals(record("Engineering", "3", "NA", "NA"), submit(student));
        // A stored submission swaps the form for the emotion scale.
        assertEquals(View.GONE, visibility(student, R.id.getPersonal));
        assertEquals(View.VISIBLE, visibility(student, R.id.emotionScale));

        Result worker = filled(false);
        assertEquals(record("NA", "NA", "Healthcare", "Employee"), submit(worker));
        assertEquals(View.GONE, visibility(worker, R.id.getPersonal));
        assertEquals(View.VISIBLE, visibility(worker, R.id.emotionScale));
    }

    private static void assertBands(Result result, String prefix, int shown, int labelId, String label, int color) {
        for (int band = 1; band <= 5; band++) {
            // Band views are looked up by name, e.g. DElc1 to DElc5, so the layout must keep those
            // ids.
            int id = result.getResources().getIdentifier(prefix + band, "id", result.getPackageName());
            // Bands 1 up to shown are VISIBLE and the rest GONE; for shown = 2, DElc1 and DElc2
            // show while DElc3 to DElc5 are hidden.
            assertEquals(prefix + band, band <= shown ? View.VISIBLE : View.GONE, visibility(result, id));
        }
        TextView text = result.findViewById(labelId);
        assertEquals(label, text.getText().toString());
        assertEquals(result.getColor(color), text.getCurrentTextColor());
    }

    @Test
    public void scaleShowsTheBandsUpToEachScore() {
        // Each pair straddles a band edge. Depression 13 is Mild and 14 Moderate; Anxiety 7 is
        // Normal and 8 Mild; Stress 33 is Severe and 34 Extremely Severe. The shown band count and
        // label colour follow that band.
        Result below = start(13, 7, 33);
        assertBands(below, "DElc", 2, R.id.DEtxt, "Mild (Score:13)", R.color.mild);
        assertBands(below, "ANlc", 1, R.id.ANtxt, "Normal (Score:7)", R.color.normal);
        assertBands(below, "STlc", 4, R.id.STtxt, "Severe (Score:33)", R.color.severe);

        Result above = start(14, 8, 34);
        assertBands(above, "DElc", 3, R.id.DEtxt, "Moderate (Score:14)", R.color.moderate);
        assertBands(above, "ANlc", 2, R.id.ANtxt, "Mild (Score:8)", R.color.mild);
        assertBands(above, "STlc", 5, R.id.STtxt, "Extremely Severe (Score:34)", R.color.extreme);
    }

    @Test
    public void hidekeyboardHidesTheShownKeyboard() {
        Result result = start(0, 0, 0);
        InputMethodManager keyboard = result.getSystemService(InputMethodManager.class);
        // The keyboard is shown for P_name first so that hiding it is a visible change.
        keyboard.showSoftInput(result.findViewById(R.id.P_name), 0);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());

        // hidekeyboard is static and takes the activity whose keyboard it hides.
        Result.hidekeyboard(result);

        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }
}
