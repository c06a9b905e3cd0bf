/*
 * Inflates activity_main and wires the start button to open Questions; nothing else happens on
 * this screen.
 */
package bhardwaj.keshav.emotion;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The screen H opens after the splash; its one button starts the questionnaire.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is not finished here, so Back from Questions returns to this
                // screen.
                startActivity(new Intent(MainActivity.this, Questions.class));
            }
        });
    }
}
