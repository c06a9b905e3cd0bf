/*
 * Shows the activity_h layout, then after one second a Handler on the main thread opens
 * MainActivity and finishes this activity, so Back does not return here.
 */
package bhardwaj.keshav.emotion;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

public class H extends AppCompatActivity {

    private static int SPLASH_TIME_OUT = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_h);
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                Intent intent = new Intent(H.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }, 1000);

    }
}
