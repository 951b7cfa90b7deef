/*
 * Shows the privacy policy in a full-screen WebView that keeps the screen on. It loads the online
 * page when BAppStatus reports a connection and the bundled asset copy otherwise. A cancelable
 * progress dialog is shown before each load and closed by PageClient when the page finishes, or
 * here if loadUrl throws.
 */
package brivador.beautyplus.beautypluscamera.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

public class BPrivacyPolicyActivity extends Activity {
    ImageButton backButton;
    WebView webView;
    ProgressDialog progressDialog;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the custom exit animation pair after finishing; the back button listener also
        // routes through here.
        overridePendingTransition(2130968592, 2130968594);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(2130903067);
        ((TextView) findViewById(2131427570)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ComicSansMS3.ttf"));
        // Created before the WebView client is set, because PageClient dismisses this dialog from
        // onPageFinished.
        this.progressDialog = new ProgressDialog(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        this.progressDialog.setMessage("Please wait...");
        this.progressDialog.setCancelable(true);
        this.progressDialog.setCanceledOnTouchOutside(true);
        this.backButton = (ImageButton) findViewById(2131427569);
        this.webView = (WebView) findViewById(2131427571);
        this.backButton.setOnClickListener(new BPrivacyPolicyActivity$BackClickListener(this));
        // JavaScript is on for whichever page loads, online or local.
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setWebViewClient(new BPrivacyPolicyActivity$PageClient(this, this));
        if (BAppStatus.getInstance(getApplicationContext()).isOnline(getApplicationContext())) {
            this.progressDialog.show();
            try {
                this.webView.loadUrl("http://privacy.example/2018/01/privacy-policy.html");
                // Returns early on the online path, so the offline toast below is shown only when
                // no connection was reported.
                return;
            } catch (Exception e) {
                this.progressDialog.dismiss();
                return;
            }
        }
        this.progressDialog.show();
        try {
            this.webView.loadUrl("file:///android_asset/Privacypolicy.html");
        } catch (Exception e2) {
            this.progressDialog.dismiss();
        }
        // Shown once the asset load has been started, whether or not that load threw.
        Toast.makeText(getApplicationContext(), "Please connect to internet! ", Toast.LENGTH_LONG).show();
    }
}
