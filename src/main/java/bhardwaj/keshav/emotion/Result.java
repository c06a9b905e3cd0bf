/*
 * Reads three integer scores passed as string extras and shows a personal-details form first, with
 * the score display hidden. Submit checks every form field, and on success writes one record to
 * the Firebase node "Data" under a freshly pushed key. It then swaps the form for the score panel.
 * The fields D, A and S are set in onCreate and read later by both the submit handler and
 * onPostCreate. onPostCreate maps each score to a band through nested thresholds, showing one
 * strip per band reached and colouring the label.
 */
package bhardwaj.keshav.emotion;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class Result extends AppCompatActivity {
    TextView Depression, Anxiety, Stress;
    /**
     * The five strips per scale (D1–D5, A1–A5, S1–S5) are revealed cumulatively by onPostCreate,
     * one per band reached. Personal holds the form and Scale holds the score display; only one of
     * the two is shown at a time.
     */
    LinearLayout D1, D2, D3, D4, D5, A1, A2, A3, A4, A5, S1, S2, S3, S4, S5,Personal,Scale;
    EditText Age,Name,Country,Occupation,City,State, SYear;
    RadioGroup Gender,Relation,WorkType;
    RadioButton Studying,Working;
    Button Submit;
    Spinner Qualification,Designation,Industry,StudentBranch;
    /**
     * Scores come from the launching intent. onCreate sets them, onPostCreate reads them to pick
     * bands, and the submit handler reads them to store them.
     */
    Integer D, A, S;
    LinearLayout LDesignation,LDesignation1, P_SpinnerBranch;
    FirebaseDatabase database = FirebaseDatabase.getInstance();
    /**
     * Every successful submit adds one new child under this node, keyed by push().
     */
    DatabaseReference SubmitRef = database.getReference("Data");

    /**
     * Uses the decor view's window token rather than a focused field, so the keyboard is hidden
     * whichever EditText currently has focus.
     */
    public static void hidekeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }

    @Override
    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        Bundle extras = getIntent().getExtras();

        Depression = findViewById(R.id.DEtxt);
        Anxiety = findViewById(R.id.ANtxt);
        Stress = findViewById(R.id.STtxt);
        D1 = findViewById(R.id.DElc1);
        D2 = findViewById(R.id.DElc2);
        D3 = findViewById(R.id.DElc3);
        D4 = findViewById(R.id.DElc4);
        D5 = findViewById(R.id.DElc5);
        A1 = findViewById(R.id.ANlc1);
        A2= findViewById(R.id.ANlc2);
        A3 = findViewById(R.id.ANlc3);
        A4 = findViewById(R.id.ANlc4);
        A5 = findViewById(R.id.ANlc5);
        S1 = findViewById(R.id.STlc1);
        S2 = findViewById(R.id.STlc2);
        S3 = findViewById(R.id.STlc3);
        S4 = findViewById(R.id.STlc4);
        S5 = findViewById(R.id.STlc5);
        Personal = findViewById(R.id.getPersonal);
        Scale = findViewById(R.id.emotionScale);
        Submit = findViewById(R.id.submitSurvey);
        Gender=findViewById(R.id.P_gender);
        Relation=findViewById(R.id.P_relation);
        Age=findViewById(R.id.P_age);
        Name=findViewById(R.id.P_name);
        Country=findViewById(R.id.P_country);
        Occupation=findViewById(R.id.P_occupation);
        City=findViewById(R.id.P_city);
        State=findViewById(R.id.P_state);
        SYear=findViewById(R.id.P_year);
        Qualification=findViewById(R.id.P_qualificationSpinner);
        Designation=findViewById(R.id.P_occupationSpinner);
        Industry=findViewById(R.id.P_occupationIndustrySpinner);
        StudentBranch = findViewById(R.id.SpinnerBranch);
        Studying=findViewById(R.id.rdbStudent);
        Working=findViewById(R.id.rdbWork);
        LDesignation=findViewById(R.id.LP_occupationSpinner);
        LDesignation1=findViewById(R.id.LP_occupationSpinner1);
        P_SpinnerBranch=findViewById(R.id.P_SpinnerBranch);
        WorkType=findViewById(R.id.P_workType);

        // The extras are strings that must hold decimal integers for parseInt to succeed.
        if (extras != null) {
            D = Integer.parseInt(extras.getString("Depression").toString());
            A = Integer.parseInt(extras.getString("Anxiety").toString());
            S = Integer.parseInt(extras.getString("Stress").toString());
        }
        // Picking Studying shows the course spinner and year field and hides both designation
        // rows. Working does the reverse, so only the chosen branch's inputs are visible.
        Studying.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                LDesignation.setVisibility(View.GONE);
                LDesignation1.setVisibility(View.GONE);
                P_SpinnerBranch.setVisibility(View.VISIBLE);
                SYear.setVisibility(View.VISIBLE);

            }
        });
        Working.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                P_SpinnerBranch.setVisibility(View.GONE);
                SYear.setVisibility(View.GONE);
                LDesignation.setVisibility(View.VISIBLE);
                LDesignation1.setVisibility(View.VISIBLE);

            }
        });

        // The form is visible first; the score panel appears only after a submit passes every
        // check.
        Personal.setVisibility(View.VISIBLE);
        Scale.setVisibility(View.GONE);
        Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every check below runs with no early return, and any failure sets flag to 1. The
                // user then gets one generic alert rather than a per-field message.
                int flag = 0;
                // The fields of the branch that is not chosen keep "NA", so they pass the empty
                // and placeholder checks below. For a student, occupation stays "NA", which is not
                // "Current Role".
                String Year = "NA";
                String StudentCourse = "NA";
                String occupation = "NA";
                String industry= "NA";
                String age =Age.getText().toString();
                String name = Name.getText().toString();
                String SQualification = Qualification.getSelectedItem().toString();

                // Location fields are lowercased here, and these lowercased values are what get
                // stored.
                String country = Country.getText().toString().toLowerCase();
                String state = State.getText().toString().toLowerCase();
                String city = City.getText().toString().toLowerCase();

                // The chosen radio button in WorkType decides which pair of inputs is read. If
                // neither is checked, the else branch fails validation.
                if (WorkType.getCheckedRadioButtonId()==R.id.rdbStudent)
                {
                    Year = SYear.getText().toString();
                    StudentCourse= StudentBranch.getSelectedItem().toString();
                }
                else if(WorkType.getCheckedRadioButtonId()==R.id.rdbWork) {
                    occupation = Designation.getSelectedItem().toString();
                    industry = Industry.getSelectedItem().toString();
                }
                else
                {
                    flag = 1;
                }
                // Year can only be empty on the student path, because the other paths leave it as
                // "NA".
                if (Year.length() == 0) {
                    flag = 1;
                }
                // Each spinner counts as unset while it still shows its prompt text, so the
                // comparison must match that exact string.
                if (occupation.equals("Current Role") || SQualification.equals("Select highest qualification"))
                    flag= 1;

                if ( industry.equals("Select working institute") || StudentCourse.equals("Select current Course")) {
                        flag = 1;
                }
                // Text fields count as filled when they hold any characters at all, including
                // spaces.
                if (age.length() == 0 || country.length() == 0 || name.length() == 0) {
                     flag = 1;
                }
                    if (city.length() == 0 || state.length() == 0) {
                       flag= 1;
                   }

                    // getCheckedRadioButtonId returns -1 when nothing in the group is checked.
                    if (Gender.getCheckedRadioButtonId() == -1) {
                      flag=  1;
                    }
                    if (Relation.getCheckedRadioButtonId() == -1) {
                      flag= 1;
                    }

                // On failure the dialog's OK button only dismisses it, so the form stays open with
                // its entries kept.
                if(flag ==1)
                {
                    AlertDialog alertDia = new AlertDialog.Builder( Result.this).create();
                    alertDia.setTitle("Alert");
                    alertDia.setMessage("All fields must be filled.");
                    alertDia.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDia.show();
                }
                else
                {
                    // Only a passing check with a student or worker choice reaches here. The
                    // fields of the branch that was not chosen are written as "NA" in the record.
                    if (WorkType.getCheckedRadioButtonId()==R.id.rdbStudent)
                    {

                        occupation = "NA";
                        industry= "NA";
                    }
                    else
                    {
                        Year = "NA";
                        StudentCourse= "NA";
                    }

                    // push() creates a unique, time-ordered child key, so repeated submissions add
                    // records rather than overwrite one.
                    String key = SubmitRef.push().getKey();
                    DatabaseReference record = SubmitRef.child(key);
                    // Each attribute is a separate setValue call on its own child path, and every
                    // value is stored as a string.
                    record.child("Age").setValue(Age.getText().toString());
                    record.child("Name").setValue(Name.getText().toString());
                    // Stores the visible label of the checked button; the -1 check above ensures a
                    // button is checked.
                    record.child("Gender").setValue(((RadioButton) findViewById(Gender.getCheckedRadioButtonId())).getText().toString());
                    record.child("Country").setValue(country);
                    record.child("State").setValue(state);
                    record.child("City").setValue(city);
                    record.child("Relationship").setValue(((RadioButton) findViewById(Relation.getCheckedRadioButtonId())).getText().toString());
                    record.child("Qualification").setValue(SQualification);
                    // The course and year nest under "Studying", which gives the paths
                    // Studying/Course and Studying/CurrentYear.
                    DatabaseReference studying = record.child("Studying");
                    studying.child("Course").setValue(StudentCourse);
                    DatabaseReference currentYear = studying.child("CurrentYear");

                    // "NA" is stored unchanged. A student's entry is parsed and stored plus one,
                    // so an input of "2" is saved as "3".
                    if(Year.equals("NA"))
                    {
                        currentYear.setValue(Year);
                    }
                    else {
                        currentYear.setValue(Integer.toString(Integer.parseInt(Year) + 1));
                    }
                    record.child("Industry").setValue(industry);
                    record.child("Occupation").setValue(occupation);
                    // The scores are converted back to strings to match the other stored values.
                    record.child("Depression").setValue(Integer.toString(D));
                    record.child("Anxiety").setValue(Integer.toString(A));
                    record.child("Stress").setValue(Integer.toString(S));
                    // The keyboard is hidden before the panels swap, so it does not cover the
                    // score display.
                    hidekeyboard(Result.this);

                    Personal.setVisibility(View.GONE);
                    Scale.setVisibility(View.VISIBLE);

                }
            }
        });
    }

    /**
     * getColor(int, Theme) needs API 23, which this annotation declares. onPostCreate runs after
     * onCreate, so D, A and S are set by the time this reads them.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {

        super.onPostCreate(savedInstanceState);
        // The score suffix is built before the band is chosen and appended once the label text is
        // final.
        String tempDepressionScore=" (Score:"+Integer.toString(D)+")";
        // Bands nest, so each threshold reached reveals its strip and overwrites the text and
        // colour. The label ends on the highest band reached, while the strips accumulate.
        // Depression cuts are 0, 10, 14, 21 and 28: D=15 shows D1–D3 and reads moderate.
        if (D >= 0) {
            D1.setVisibility(View.VISIBLE);
            Depression.setText(R.string.normal);
            Depression.setTextColor(getResources().getColor(R.color.normal,null));
            if (D >= 10) {
                D2.setVisibility(View.VISIBLE);
                Depression.setText(R.string.mild);
                Depression.setTextColor(getResources().getColor(R.color.mild,null));
                if (D >= 14) {
                    D3.setVisibility(View.VISIBLE);
                    Depression.setText(R.string.moderate);
                    Depression.setTextColor(getResources().getColor(R.color.moderate,null));
                    if (D >= 21) {
                        D4.setVisibility(View.VISIBLE);

                        Depression.setText(R.string.severe);
                        Depression.setTextColor(getResources().getColor(R.color.severe,null));
                        if (D >= 28) {
                            D5.setVisibility(View.VISIBLE);
                            Depression.setText(R.string.extreme);
                            Depression.setTextColor(getResources().getColor(R.color.extreme,null));
                        }
                    }
                }
            }
        }
        // For D=15 the label reads the moderate string followed by " (Score:15)". A negative score
        // skips every branch, so the layout's own text gets the suffix.
        Depression.setText(Depression.getText().toString()+tempDepressionScore);
        String tempAnxietyScore=" (Score:"+Integer.toString(A)+")";
        // Anxiety cuts are 0, 8, 10, 15 and 20. A=9 shows A1 and A2 and ends on mild.
        if (A >= 0) {
            A1.setVisibility(View.VISIBLE);
            Anxiety.setText(R.string.normal);
            Anxiety.setTextColor(getResources().getColor(R.color.normal,null));
            if (A >= 8) {
                A2.setVisibility(View.VISIBLE);
                Anxiety.setText(R.string.mild);
                Anxiety.setTextColor(getResources().getColor(R.color.mild,null));
                if (A >= 10) {
                    A3.setVisibility(View.VISIBLE);
                    Anxiety.setText(R.string.moderate);
                    Anxiety.setTextColor(getResources().getColor(R.color.moderate,null));
                    if (A >= 15) {
                        A4.setVisibility(View.VISIBLE);
                        Anxiety.setText(R.string.severe);
                        Anxiety.setTextColor(getResources().getColor(R.color.severe,null));
                        if (A >= 20) {
                            A5.setVisibility(View.VISIBLE);
                            Anxiety.setText(R.string.extreme);
                            Anxiety.setTextColor(getResources().getColor(R.color.extreme,null));
                        }
                    }
                }
            }
        }
        // The suffix is appended after the nested checks so that it follows the final band name.
        Anxiety.setText(Anxiety.getText().toString()+tempAnxietyScore);
        String tempStressScore=" (Score:"+Integer.toString(S)+")";
        // Stress cuts are 0, 15, 19, 26 and 34. S=34 reaches every threshold, showing S1–S5 and
        // reading extreme.
        if (S >= 0) {
            S1.setVisibility(View.VISIBLE);
            Stress.setText(R.string.normal);
            Stress.setTextColor(getResources().getColor(R.color.normal,null));
            if (S >= 15) {
                S2.setVisibility(View.VISIBLE);
                Stress.setText(R.string.mild);
                Stress.setTextColor(getResources().getColor(R.color.mild,null));
                if (S >= 19) {
                    S3.setVisibility(View.VISIBLE);
                    Stress.setText(R.string.moderate);
                    Stress.setTextColor(getResources().getColor(R.color.moderate,null));
                    if (S >= 26) {
                        S4.setVisibility(View.VISIBLE);
                        Stress.setText(R.string.severe);
                        Stress.setTextColor(getResources().getColor(R.color.severe,null));
                        if (S >= 34) {
                            S5.setVisibility(View.VISIBLE);
                            Stress.setText(R.string.extreme);
                            Stress.setTextColor(getResources().getColor(R.color.extreme,null));
                        }
                    }
                }
            }
        }
        // The label ends as the stress band name followed by the score, in the band's colour.
        Stress.setText(Stress.getText().toString()+tempStressScore);
    }
}
