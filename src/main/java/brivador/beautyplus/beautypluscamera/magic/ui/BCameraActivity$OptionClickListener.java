/*
 * Routes clicks on the camera screen by view id. Panel buttons post one of the small Runnables via
 * runOnUiThread, which hands a panel to slideSwap, slideUp, slideDown or hidePanel. Other ids call
 * activity methods directly: toggleFacing, setupPreview, magicEngine.toggleOption, or the
 * multipleClickMode flip. The capture id first checks the storage permission, then branches on the
 * activity's facing. All state read or written lives on the shared activity, and an id with no
 * case does nothing.
 */
package brivador.beautyplus.beautypluscamera.magic.ui;

import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.view.View;
import android.widget.Toast;

class BCameraActivity$OptionClickListener
  implements View.OnClickListener
{
  final BCameraActivity activity;

  BCameraActivity$OptionClickListener(BCameraActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case 2131427522:
        // onClick already runs on the UI thread, so runOnUiThread runs the Runnable at once rather
        // than queueing it.
        this.activity.runOnUiThread(new BCameraActivity$OptionClickListener$OpenStickerPanel(this));
        return;
      case 2131427524:
        this.activity.runOnUiThread(new BCameraActivity$OptionClickListener$OpenSettingsPanel(this));
        return;
      case 2131427516:
        this.activity.runOnUiThread(new BCameraActivity$OptionClickListener$ShowAdjustPanel(this));
        return;
      case 2131427518:
        this.activity.runOnUiThread(new BCameraActivity$OptionClickListener$ShowRatioPanel(this));
        return;
      case 2131427513:
        this.activity.toggleFacing();
        return;
      case 2131427555:
        this.activity.runOnUiThread(new BCameraActivity$OptionClickListener$CloseEffectsPanel(this));
        return;
      case 2131427521:
        this.activity.runOnUiThread(new BCameraActivity$OptionClickListener$OpenEffectsPanel(this));
        return;
      case 2131427560:
        this.activity.runOnUiThread(new BCameraActivity$OptionClickListener$CloseSettingsPanel(this));
        return;
      case 2131427576:
        this.activity.runOnUiThread(new BCameraActivity$OptionClickListener$CloseStickerPanel(this));
        return;
      case 2131427542:
        this.activity.runOnUiThread(new BCameraActivity$OptionClickListener$HideAdjustPanel(this));
        return;
      case 2131427529:
        // The three preview ids differ only in the number passed to setupPreview.
        this.activity.setupPreview(1);
        return;
      case 2131427530:
        this.activity.setupPreview(2);
        return;
      case 2131427531:
        this.activity.setupPreview(3);
        return;
      case 2131427523:
        // Flips the activity's multipleClickMode flag and shows a toast naming the mode just
        // switched to. True shows "Multiple Click Mode", false "Single Click Mode".
        if (this.activity.multipleClickMode) {
          this.activity.multipleClickMode = false;
          Toast.makeText(this.activity, "Single Click Mode: ON", Toast.LENGTH_SHORT).show(); return;
        }  this.activity.multipleClickMode = true;
        Toast.makeText(this.activity, "Multiple Click Mode: ON", Toast.LENGTH_SHORT).show(); return;
      // Flips an option inside magicEngine with no further UI update here.
      case 2131427525: this.activity.magicEngine.toggleOption(); return;
      case 2131427526:
        this.activity.runOnUiThread(new BCameraActivity$OptionClickListener$HideRatioPanel(this)); return;
      case 2131427517:
        // saving needs storage access; ask for it first, with the storage request code 101 (a view
        // id does not fit the 16 bits a request code may use)
        if (PermissionChecker.checkSelfPermission(this.activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PermissionChecker.PERMISSION_DENIED) {
          ActivityCompat.requestPermissions(this.activity, new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, 101);
        }
        else if (this.activity.facing == 1) {
          this.activity.takePhoto();
        } else {
          this.activity.toggleRecording();
        }  return;
    }
  }
}
