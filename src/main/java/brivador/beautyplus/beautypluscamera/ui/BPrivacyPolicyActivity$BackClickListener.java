/*
 * Sends the back button's click to the activity's onBackPressed, so it plays the same exit
 * transition as the system back key.
 */
package brivador.beautyplus.beautypluscamera.ui;

import android.view.View;

class BPrivacyPolicyActivity$BackClickListener implements View.OnClickListener {
    final BPrivacyPolicyActivity activity;

    BPrivacyPolicyActivity$BackClickListener(final BPrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.onBackPressed();
    }
}
