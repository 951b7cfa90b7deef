package brivador.beautyplus.beautypluscamera.magic.ui;

import brivador.beautyplus.beautypluscamera.utility.BImageUtility;
import brivador.beautyplus.magicfilter.helper.BSavePictureTask$OnPictureSaveListener;

  /**
   * Called when a picture is saved. In mode 1 it adds outputFile, not the path parameter, to the
   * gallery, makes the capture view clickable again and reports completion. Other modes pass
   * outputFile to onPictureSaved instead.
   */
  class BCameraActivity$PictureSavedListener
    implements BSavePictureTask$OnPictureSaveListener
  {
    final BCameraActivity activity;

    BCameraActivity$PictureSavedListener(BCameraActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onPictureSaved(String path) {
      if (this.activity.currentMode == 1) {
        // outputFile must still name the file this save started with. A new capture that reassigns
        // it first would scan or pass a different file.
        BImageUtility.getInstance().scanMediaFile(this.activity, this.activity.outputFile.toString());
        // In other modes this listener leaves the capture view's clickable state as it is.
        this.activity.findViewById(2131427517).setClickable(true);
        this.activity.onCaptureDone("Image Saved SuccessFully!");
      } else {
        this.activity.onPictureSaved(this.activity.outputFile.toString());
      }
    }
  }
