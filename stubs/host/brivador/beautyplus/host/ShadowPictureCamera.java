package brivador.beautyplus.host;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Stands in for the device camera, which Robolectric lacks: takePicture hands the JPEG callback the
 * bytes of the image file set with setPictureFile (Robolectric's own shadow hands over zero bytes).
 * Use with @Config(shadows = ShadowPictureCamera.class) and call install() first.
 */
@Implements(Camera.class)
public class ShadowPictureCamera extends ShadowCamera {
    private static File pictureFile;
    @RealObject
    private Camera realCamera;

    public static void setPictureFile(File file) {
        pictureFile = file;
    }

    // registers a back camera (id 0) and a front camera (id 1)
    public static void install() {
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id;
            ShadowCamera.addCameraInfo(id, info);
        }
    }

    @Implementation
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        try {
            jpeg.onPictureTaken(Files.readAllBytes(pictureFile.toPath()), realCamera);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
