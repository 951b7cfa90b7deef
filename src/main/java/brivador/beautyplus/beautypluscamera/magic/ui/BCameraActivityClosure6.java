package brivador.beautyplus.beautypluscamera.magic.ui;

import brivador.beautyplus.beautypluscamera.utility.BImageUtility;
import brivador.beautyplus.magicfilter.helper.BSavePictureTask$OnPictureSaveListener;

  /**
   * Called when a picture is saved. In mode 1 it adds outputFile, not the path parameter, to the
   * gallery, makes the capture view clickable again and reports completion. Other modes pass
   * outputFile to access$2000 instead.
   */
  class BCameraActivityClosure6
    implements BSavePictureTask$OnPictureSaveListener
  {
    final BCameraActivity activity;

    BCameraActivityClosure6(BCameraActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onPictureSaved(String path) {
      if (this.activity.currentMode == 1) {
        BImageUtility.getInstance().scanMediaFile(this.activity, this.activity.outputFile.toString());
        this.activity.findViewById(2131427517).setClickable(true);
        this.activity.onCaptureDone("Image Saved SuccessFully!");
      } else {
        BCameraActivity.access$2000(this.activity, this.activity.outputFile.toString());
      }
    }
  }
