/*
 * Routes a back-button click through the activity's own onBackPressed, so both take the same path.
 */
package brivador.beautyplus.beautypluscamera.ui;

import android.view.View;

class BSave_Images_ShowActivity$BackClickListener implements View.OnClickListener {
    final BSave_Images_ShowActivity activity;

    BSave_Images_ShowActivity$BackClickListener(BSave_Images_ShowActivity bSave_Images_ShowActivity) {
        this.activity = bSave_Images_ShowActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
