/*
 * Shows a camera preview that it draws itself: each NV21 preview frame is re-encoded as JPEG,
 * decoded, turned upright and passed through BMagicFilterFactory, and then onDraw paints it.
 * setCameraId must run first, because the other camera calls use the opened camera and its preview
 * size. A picture request stores the target file and listener, and onPictureTaken passes them,
 * with the filtered picture, to a BSavePictureTask. Recording unlocks the camera for MediaRecorder
 * and stopRecord locks it again; release stops any recording and frees the camera, which also
 * happens when the view leaves its window.
 */
package brivador.beautyplus.magicfilter.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.View;

import brivador.beautyplus.beautypluscamera.utility.BImageUtility;
import brivador.beautyplus.magicfilter.filter.helper.BMagicFilterFactory;
import brivador.beautyplus.magicfilter.helper.BSavePictureTask;
import brivador.beautyplus.magicfilter.helper.BSavePictureTask$OnPictureSaveListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * Camera preview of the camera screen. Preview frames come through a PreviewCallback and are drawn
 * with the current filter and beauty level; pictures get the same filter code before they are
 * saved, and videos are recorded with MediaRecorder.
 */
public class MagicCameraView extends View implements Camera.PreviewCallback, Camera.PictureCallback {
    private Camera camera;
    private int cameraId;
    private int orientation;
    private Camera.Size previewSize;
    private Bitmap frame;
    private MediaRecorder recorder;
    private File pictureFile;
    private BSavePictureTask$OnPictureSaveListener saveListener;
    public int beautyLevel;

    public MagicCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Opens camera id (0 back, 1 front) in place of the open one and starts its preview. The
     * preview goes to an unseen texture, as the frames are drawn from the callback.
     */
    public void setCameraId(int id) {
        // Frees any camera already open, so switching cameras never holds two at once.
        release();
        cameraId = id;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(id, info);
        // Sensor orientation in degrees, used by rotate and as the orientation hint for
        // recordings.
        orientation = info.orientation;
        camera = Camera.open(id);
        // Preview frames are decoded at this size, and recordings use it as well.
        previewSize = camera.getParameters().getPreviewSize();
        try {
            camera.setPreviewTexture(new SurfaceTexture(0));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // From here on, frames arrive in onPreviewFrame.
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    public void switchCamera() {
        // Toggles between camera ids 0 and 1.
        setCameraId(cameraId == 0 ? 1 : 0);
    }

    // turns a camera image upright
    private Bitmap rotate(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // Rotates by the sensor orientation: 90 turns a 640 x 480 frame into 480 x 640.
        matrix.postRotate(orientation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // NV21 is the camera's default preview format; the frame is encoded as a JPEG at quality
        // 80 so that BitmapFactory can decode it.
        YuvImage image = new YuvImage(data, ImageFormat.NV21, previewSize.width, previewSize.height, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        image.compressToJpeg(new Rect(0, 0, previewSize.width, previewSize.height), 80, out);
        Bitmap bitmap = rotate(BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size()));
        // The filtered frame replaces the previous one, and invalidate schedules onDraw.
        frame = BMagicFilterFactory.apply(bitmap, BMagicFilterFactory.getCurrentFilterType(), beautyLevel);
        invalidate();
    }

    // the last frame, centred and scaled to cover the view
    @Override
    protected void onDraw(Canvas canvas) {
        if (frame != null) {
            // The larger ratio fills the view and crops what overflows: a 480 x 640 frame in a
            // 1080 x 1920 view gives max(2.25, 3.0) = 3.0, so it is drawn at 1440 x 1920 and
            // shifted left by 180.
            float scale = Math.max((float) getWidth() / frame.getWidth(), (float) getHeight() / frame.getHeight());
            canvas.translate((getWidth() - scale * frame.getWidth()) / 2, (getHeight() - scale * frame.getHeight()) / 2);
            canvas.scale(scale, scale);
            canvas.drawBitmap(frame, 0, 0, null);
        }
    }

    public void savePicture(File file, BSavePictureTask$OnPictureSaveListener listener) {
        pictureFile = file;
        saveListener = listener;
        // Only the JPEG callback is given; onPictureTaken then uses the file and listener stored
        // above.
        camera.takePicture(null, null, this);
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // The preview stops after a picture is taken, so it is restarted at once.
        camera.startPreview();
        Bitmap bitmap = rotate(BitmapFactory.decodeByteArray(data, 0, data.length));
        // Filtering runs on this thread; only the JPEG write goes to the background task.
        new BSavePictureTask(pictureFile, saveListener).execute(
                BMagicFilterFactory.apply(bitmap, BMagicFilterFactory.getCurrentFilterType(), beautyLevel));
    }

    public void focus() {
        // A null callback starts autofocus without waiting for its result.
        camera.autoFocus(null);
    }

    public void startRecord() {
        // MediaRecorder can use the camera only once it is unlocked; stopRecord locks it again.
        camera.unlock();
        recorder = new MediaRecorder();
        recorder.setCamera(camera);
        // The source, format, encoder and size are all set before prepare, in the order
        // MediaRecorder requires.
        recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setVideoSize(previewSize.width, previewSize.height);
        recorder.setOrientationHint(orientation);
        // The output path is the image utility's media file for the .mp4 extension.
        recorder.setOutputFile(BImageUtility.getInstance().createMediaFile(null, null, ".mp4").getPath());
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void stopRecord() {
        recorder.stop();
        recorder.release();
        recorder = null;
        camera.lock();
    }

    public void release() {
        // Any recording in progress is stopped first, because it is using the camera.
        if (recorder != null)
            stopRecord();
        if (camera != null) {
            // The preview callback is removed before the camera stops, so no frame arrives for a
            // released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        // Without a frame, onDraw paints nothing.
        frame = null;
    }

    // the camera screen never releases its engine, so the camera is freed when the view goes
    @Override
    protected void onDetachedFromWindow() {
        release();
        super.onDetachedFromWindow();
    }
}
