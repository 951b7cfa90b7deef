/*
 * Shows a full-screen image for three seconds, then opens BMainActivity and closes itself. Each
 * onResume schedules the finish task on a new Timer and onPause cancels it. The navigated flag
 * lets navigation happen only once.
 */
package brivador.beautyplus.beautypluscamera.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import java.util.Timer;

public class BSplashScreen extends AppCompatActivity {
    private Timer timer;
    /**
     * true means navigation is still pending; the first finish sets it to false.
     */
    Boolean navigated = Boolean.valueOf(true);

    final void finishSplash() {
        // The flag stops a second call from starting the main activity twice.
        if (this.navigated.booleanValue()) {
            this.navigated = Boolean.valueOf(false);
            startMainActivity();
            finish();
        }
    }

    public void startMainActivity() {
        startActivity(new Intent(this, BMainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView View = new ImageView(this);
        View.setImageResource(2130838038);
        View.setScaleType(ImageView.ScaleType.FIT_XY);
        setContentView(View);
    }

    @Override
    public void onPause() {
        // Cancelling on pause stops navigation if the user leaves within the 3 second delay;
        // onResume starts the delay again.
        this.timer.cancel();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new Timer is needed each time because a cancelled Timer cannot schedule again.
        this.timer = new Timer();
        this.timer.schedule(new BSplashScreen$FinishSplashTask(this), 3000);
    }
}
