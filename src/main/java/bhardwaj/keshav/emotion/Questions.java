/*
 * Builds a 42-statement questionnaire, shows it in a RecyclerView, and on Submit turns the checked
 * radio button in each row into a number added to one of three totals. The statements are created
 * in a fixed order, each ranked from the shared counter in Question, and the list is handed to
 * QuestionAdapter. The click handler maps each row to a head through a parallel array and collects
 * unanswered row numbers. It then either starts Result at once with the three totals, or first
 * asks through a dialog whether to continue with the gaps counted as zero.
 */
package bhardwaj.keshav.emotion;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

public class Questions extends AppCompatActivity {

    /**
     * Backing list for the adapter; its order is the display order and must match the order of
     * heads in Fnl.
     */
    List<Question> QuestionList2;
    public RecyclerView recyclerView2;
    QuestionAdapter questionAdapter2;
    Button Submit;
    /**
     * Scratch reference to the current row's RadioGroup during the submit loop.
     */
    RadioGroup rg;

    /**
     * Running totals per head, rebuilt from zero on every Submit press and read again by the
     * dialog's Continue listener.
     */
    Integer Depression;
    Integer Anxiety;
    Integer Stress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questions);



        QuestionList2 = new ArrayList<>();
        recyclerView2 = findViewById(R.id.RecyclerView);
        recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        // Submit1 is the activity's own button, separate from the Submit view that QuestionAdapter
        // looks up inside rows.
        Submit = findViewById(R.id.Submit1);

        // Count is static, so it keeps its value across activity instances; resetting it here
        // makes ranks restart at 1 each time this screen is created instead of continuing from 43.
        Question.Count = 0;

        Question newQuestion = new Question();

        // Each block runs new, setQ, IncCount, setRank, add in that order: setRank copies the
        // counter, so incrementing first gives this statement rank 1, the next 2, and so on.
        // Swapping the two calls would shift every rank down by one.
        newQuestion = new Question();
        newQuestion.setQ("I found myself getting upset by quite trivial things");
        Question.IncCount();
        newQuestion.setRank();
        QuestionList2.add(newQuestion);

        newQuestion = new Question();
        newQuestion.setQ("I was aware of dryness of my mouth");
        Question.IncCount();
        newQuestion.setRank();
        QuestionList2.add(newQuestion);

        newQuestion = new Question();
        newQuestion.setQ("I couldn't seem to experience any positive feeling at all");
        Question.IncCount();
        newQuestion.setRank();
        QuestionList2.add(newQuestion);

        newQuestion = new Question();
        newQuestion.setQ("I experienced breathing difficulty (eg, excessively rapid breathing or breathlessness)");
        Question.IncCount();
        newQuestion.setRank();
        QuestionList2.add(newQuestion);

        newQuestion = new Question();
        newQuestion.setQ("I just couldn't seem to get going");
        Question.IncCount();
        newQuestion.setRank();
        QuestionList2.add(newQuestion);

        newQuestion = new Question();
        newQuestion.setQ("I tended to over-react to situations");
        Question.IncCount();
        newQuestion.setRank();
        QuestionList2.add(newQuestion);

        newQuestion = new Question();
        newQuestion.setQ("I had a feeling of shakiness (eg, legs going to give way)");
        Question.IncCount();
        newQuestion.setRank();
        QuestionList2.add(newQuestion);

        newQuestion = new Question();
        newQuestion.setQ("I found it difficult to relax");
        Question.IncCount();
        newQuestion.setRank();
        QuestionList2.add(newQuestion);

        newQuestion = new Question();
        newQuestion.setQ("I found myself in situations that made me so anxious I was most relieved when they ended");
        Question.IncCount();
        newQuestion.setRank();
        QuestionList2.add(newQuestion);

        newQuestion = new Question();
        newQuestion.setQ("I felt that I had nothing to look forward to");
        Question.IncCount();
        newQuestion.setRank();
        QuestionList2.add(newQuestion);

        newQuestion = new Question();
        newQuestion.setQ("I found myself getting upset rather easily");
        Question.IncCount();
        newQuestion.setRank();
        QuestionList2.add(newQuestion);

        newQuestion = new Question();
        newQuestion.setQ("I felt that I was using a lot of nervous energy");
        Question.IncCount();
        newQuestion.setRank();
        QuestionList2.add(newQuestion);

        newQuestion = new Question();
        newQuestion.setQ("I felt sad and depressed");
        Question.IncCount();
        newQuestion.setRank();
        QuestionList2.add(newQuestion);

        newQuestion = new Question();
        newQuestion.setQ("I found myself getting impatient when I was delayed in any way(eg, lifts, traffic, being kept waiting)");
        Question.IncCount();
        newQuestion.setRank();
        QuestionList2.add(newQuestion);

        newQuestion = new Question();
        newQuestion.setQ("I had a feeling of faintness");
        Question.IncCount();
        newQuestion.setRank();
        QuestionList2.add(newQuestion);

        newQuestion = new Question();
        newQuestion.setQ("I felt that I had lost interest in just about everything");
        Question.IncCount();
        newQuestion.setRank();
        QuestionList2.add(newQuestion);

        newQuestion = new Question();
        newQuestion.setQ("I felt I wasn't worth much as a person");
        Question.IncCount();
        newQuestion.setRank();
        QuestionList2.add(newQuestion);

        newQuestion = new Question();
        newQuestion.setQ("I felt that I was rather touchy");
        Question.IncCount();
        newQuestion.setRank();
        QuestionList2.add(newQuestion);

        newQuestion = new Question();
        newQuestion.setQ("I perspired noticeably (eg, hands sweaty) in the absence of high temperatures or physical exertion");
        Question.IncCount();
        newQuestion.setRank();
        QuestionList2.add(newQuestion);

        newQuestion = new Question();
        newQuestion.setQ("I felt scared without any good reason");
        Question.IncCount();
        newQuestion.setRank();
        QuestionList2.add(newQuestion);

        newQuestion = new Question();
        newQuestion.setQ("I felt that life wasn't worthwhile");
        Question.IncCount();
        newQuestion.setRank();
        QuestionList2.add(newQuestion);

        newQuestion = new Question();
        newQuestion.setQ("I found it hard to wind down");
        Question.IncCount();
        newQuestion.setRank();
        QuestionList2.add(newQuestion);

        newQuestion = new Question();
        newQuestion.setQ("I had difficulty in swallowing");
        Question.IncCount();
        newQuestion.setRank();
        QuestionList2.add(newQuestion);

        newQuestion = new Question();
        newQuestion.setQ("I couldn't seem to get any enjoyment out of the things I did");
        Question.IncCount();
        newQuestion.setRank();
        QuestionList2.add(newQuestion);

        newQuestion = new Question();
        newQuestion.setQ("I was aware of the action of my heart (eg, sense of heart rate increase, heart missing a beat)");
        Question.IncCount();
        newQuestion.setRank();
        QuestionList2.add(newQuestion);

        newQuestion = new Question();
        newQuestion.setQ("I felt down-hearted and blue");
        Question.IncCount();
        newQuestion.setRank();
        QuestionList2.add(newQuestion);

        newQuestion = new Question();
        newQuestion.setQ("I found that I was very irritable");
        Question.IncCount();
        newQuestion.setRank();
        QuestionList2.add(newQuestion);

        newQuestion = new Question();
        newQuestion.setQ("I felt I was close to panic");
        Question.IncCount();
        newQuestion.setRank();
        QuestionList2.add(newQuestion);

        newQuestion = new Question();
        newQuestion.setQ("I found it hard to calm down after something upset me");
        Question.IncCount();
        newQuestion.setRank();
        QuestionList2.add(newQuestion);

        newQuestion = new Question();
        newQuestion.setQ("I feared that I would be \"thrown\" by some trivial but unfamiliar task");
        Question.IncCount();
        newQuestion.setRank();
        QuestionList2.add(newQuestion);

        newQuestion = new Question();
        newQuestion.setQ("I was unable to become enthusiastic about anything");
        Question.IncCount();
        newQuestion.setRank();
        QuestionList2.add(newQuestion);

        newQuestion = new Question();
        newQuestion.setQ("I found it difficult to tolerate interruptions to what I was doing");
        Question.IncCount();
        newQuestion.setRank();
        QuestionList2.add(newQuestion);

        newQuestion = new Question();
        newQuestion.setQ("I was in a state of nervous tension");
        Question.IncCount();
        newQuestion.setRank();
        QuestionList2.add(newQuestion);

        newQuestion = new Question();
        newQuestion.setQ("I felt I was pretty worthless");
        Question.IncCount();
        newQuestion.setRank();
        QuestionList2.add(newQuestion);

        newQuestion = new Question();
        newQuestion.setQ("I was intolerant of anything that kept me from getting on with what I was doing");
        Question.IncCount();
        newQuestion.setRank();
        QuestionList2.add(newQuestion);

        newQuestion = new Question();
        newQuestion.setQ("I felt terrified");
        Question.IncCount();
        newQuestion.setRank();
        QuestionList2.add(newQuestion);

        newQuestion = new Question();
        newQuestion.setQ("I could see nothing in the future to be hopeful about");
        Question.IncCount();
        newQuestion.setRank();
        QuestionList2.add(newQuestion);

        newQuestion = new Question();
        newQuestion.setQ("I felt that life was meaningless");
        Question.IncCount();
        newQuestion.setRank();
        QuestionList2.add(newQuestion);

        newQuestion = new Question();
        newQuestion.setQ("I found myself getting agitated");
        Question.IncCount();
        newQuestion.setRank();
        QuestionList2.add(newQuestion);

        newQuestion = new Question();
        newQuestion.setQ("I was worried about situations in which I might panic and make a fool of myself");
        Question.IncCount();
        newQuestion.setRank();
        QuestionList2.add(newQuestion);

        newQuestion = new Question();
        newQuestion.setQ("I experienced trembling (eg, in the hands)");
        Question.IncCount();
        newQuestion.setRank();
        QuestionList2.add(newQuestion);

        newQuestion = new Question();
        newQuestion.setQ("I found it difficult to work up the initiative to do things");
        Question.IncCount();
        newQuestion.setRank();
        QuestionList2.add(newQuestion);

        // The adapter stores this list and sizes itself from it, so all 42 statements are added
        // before it is attached.
        questionAdapter2 =  new QuestionAdapter(this, QuestionList2);
        recyclerView2.setAdapter(questionAdapter2);

        Submit.setOnClickListener(new View.OnClickListener() {
            // Fnl has one entry per statement, 42 in all, indexed by zero-based position: index 0
            // is 3 and index 2 is 1. A row index of 42 or more would throw
            // ArrayIndexOutOfBoundsException.
            @Override
            public void onClick(View v) {

// the head against which each question is assigned: 1 = Depression, 2 = Anxiety, 3 = Stress
                Integer[] Fnl = {3,2,1,2,1,3,2,3,2,1,3,3,1,3,2,1,1,3,2,2,1,3,2,1,2,1,3,2,3,2,1,3,3,1,3,2,1,1,3,2,2,1};

                // Reset before the loop so pressing Submit again, for example after choosing
                // Change in the dialog, recomputes rather than adds to the earlier totals.
                Depression = 0;
                Anxiety = 0;
                Stress = 0;

                // Collects one-based numbers of unanswered rows, each followed by a comma and
                // space; rows at indexes 2 and 6 left blank give "3, 7, ". An empty string means
                // every row visited had an answer.
                String LeftOut = "";
                // Walks the row views currently attached to the RecyclerView, not the adapter's
                // list, and uses each child's index i both to pick its head from Fnl and as the
                // number reported as left out.
                for (int i = 0; i < recyclerView2.getChildCount(); i++) {
                    View V1 = recyclerView2.getChildAt(i);
                    // Each attached row must contain a RadioGroup with id rg, otherwise rg is null
                    // and the next call throws.
                    rg = V1.findViewById(R.id.rg);

                    int ID = rg.getCheckedRadioButtonId();

                    // getCheckedRadioButtonId returns -1 when no button in the group is checked,
                    // so such a row adds nothing to any total.
                    if (ID == -1)
                        LeftOut += Integer.toString(i + 1) + ", ";

                    else {
                        // The checked button's label is the score itself, so it must be integer
                        // text or parseInt throws NumberFormatException; the lookup searches the
                        // activity's whole view tree by id. Example: label "2" in the row at index
                        // 0, where Fnl[0] is 3, adds 2 to Stress.
                        String value = ((RadioButton) findViewById(ID)).getText().toString();

                        if (Fnl[i] == 1)
                            Depression += Integer.parseInt(value);

                        else if (Fnl[i] == 2)
                                Anxiety += Integer.parseInt(value);

                        else
                                Stress += Integer.parseInt(value);

                    }
                }

                // Any unanswered row leaves the next step to the dialog; otherwise Result opens at
                // once.
                if (LeftOut.length() != 0) {
                    AlertDialog alertDialog = new AlertDialog.Builder(Questions.this).create();
                    alertDialog.setTitle("Alert");
                    alertDialog.setMessage("Question number " + LeftOut + " are left unanswered,\n Zero will be considered as there answer.");
                    // Continue sends the totals already summed; unanswered rows contributed
                    // nothing, which is what the message calls zero.
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Continue",

                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();

                                        // The three totals travel as decimal strings under the
                                        // keys Depression, Anxiety and Stress, read from the
                                        // fields at the moment Continue is pressed.
                                        Intent I = new Intent(Questions.this, Result.class);
                                        I.putExtra("Depression", Integer.toString(Depression));
                                        I.putExtra("Anxiety", Integer.toString(Anxiety));
                                        I.putExtra("Stress", Integer.toString(Stress));
                                        // This activity is not finished, so going back from Result
                                        // returns to the filled-in questionnaire.
                                        startActivity(I);

                                }
                            });

                    // Change only closes the dialog, leaving the answers in place so the user can
                    // fill gaps and press Submit again, which recomputes everything.
                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE,"Change",

                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                }
                            });

                    alertDialog.show();

                }

                else {
                        // Same hand-off as the Continue path, with identical keys and string
                        // formatting; a change to one path needs the same change in the other.
                        Intent I = new Intent(Questions.this, Result.class);
                        I.putExtra("Depression", Integer.toString(Depression));
                        I.putExtra("Anxiety", Integer.toString(Anxiety));
                        I.putExtra("Stress", Integer.toString(Stress));
                        startActivity(I);
                }


            }
        });

    }
}
