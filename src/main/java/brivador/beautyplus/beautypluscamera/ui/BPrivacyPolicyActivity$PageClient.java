/*
 * Serves as the WebViewClient for the policy page: it dismisses the activity's progress dialog
 * once a page finishes, and it shows the load error's description as a short toast.
 */
package brivador.beautyplus.beautypluscamera.ui;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class BPrivacyPolicyActivity$PageClient extends WebViewClient {
    final BPrivacyPolicyActivity activity;
    private final Activity context;

    BPrivacyPolicyActivity$PageClient(final BPrivacyPolicyActivity activity, final Activity context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onPageFinished(final WebView webView, final String s) {
        this.activity.progressDialog.dismiss();
        super.onPageFinished(webView, s);
    }

    @Override
    public void onReceivedError(final WebView webView, final int n, final String s, final String s2) {
        // Shows the description s as given. The dialog is left to onPageFinished or to the user's
        // cancel, which setCancelable(true) allows.
        Toast.makeText(this.context, (CharSequence) s, Toast.LENGTH_SHORT).show();
    }
}
