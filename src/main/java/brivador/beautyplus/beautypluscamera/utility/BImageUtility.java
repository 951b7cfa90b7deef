/*
 * Singleton of bitmap and media-file helpers. loadBitmapWithExif reads the EXIF orientation and
 * hands off to decodeSampledBitmap, which subsamples with calculateInSampleSize and rotates
 * upright. loadExifRotatedBitmap does the same at full resolution through loadRotatedBitmap.
 * loadScaledBitmap and FetchBitmap then upscale small results with scaleToFit and scaleBitmap. On
 * the file side, createMediaFile picks a timestamped path under a BeautPlusCamera folder,
 * saveBitmap writes a JPEG there, and scanMediaFile and removeFromMediaStore keep the media index
 * in step with the files.
 */
package brivador.beautyplus.beautypluscamera.utility;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@SuppressLint("NewApi")
public class BImageUtility {
    private static BImageUtility instance = null;

    /**
     * Suffixes appended to names by createMediaFile; saveBitmap passes imageExtension.
     */
    public final String imageExtension = ".jpg";
    public final String videoExtension = ".mp4";

    private BImageUtility() {
        //Singleton class constructor
    }

    public static BImageUtility getInstance() {
        if (instance == null)
            instance = new BImageUtility();
        return instance;
    }

    /**
     * Returns a power of two for BitmapFactory to subsample by. It doubles the sample while either
     * halved raw side, divided by the sample, still exceeds the request. Example: raw 4000x3000
     * with request 1000x1000 gives halves 2000 and 1500. Sample 1 fails; sample 2 gives 1000 and
     * 750, neither above 1000, so 2 is returned and the decode is 2000x1500. Images already within
     * the request get 1. It relies on outWidth and outHeight filled by a bounds-only decode.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (width > reqWidth || height > reqHeight) {
            // Half of the raw height and width
            final int heightRatio = height / 2;
            final int widthRatio = width / 2;
            // Double the sample size until both halved dimensions fit
            // within the requested height and width.
            while ((heightRatio / inSampleSize > reqHeight)
                    || (widthRatio / inSampleSize > reqWidth)) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Draws bm into a new ARGB_8888 bitmap of exactly dstWidth x dstHeight, stretching each axis
     * independently. The source is drawn centred on the target centre and the matrix scales about
     * that centre, so it spans the whole target. Example: 100x50 into 200x100 gives scale 2,
     * centre (100,50) and draw origin (50,25). Scaling about the centre moves the left edge 50 to
     * 0 and the right edge 150 to 200.
     */
    private Bitmap scaleBitmap(Bitmap bm, int dstWidth, int dstHeight) {
        Bitmap result = Bitmap.createBitmap(dstWidth, dstHeight,
                Bitmap.Config.ARGB_8888);

        float scaleX = (float) dstWidth / bm.getWidth();
        float scaleY = (float) dstHeight / bm.getHeight();
        float px = dstWidth / (float) 2;
        float py = dstHeight / (float) 2;

        Matrix matrix = new Matrix();

        matrix.setScale(scaleX, scaleY, px, py);

        Canvas canvas = new Canvas(result);

        canvas.setMatrix(matrix);

        canvas.drawBitmap(bm, (px - bm.getWidth() / 2),
                (py - bm.getHeight() / 2), new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;

    }

    /**
     * Keeps the aspect ratio but sizes from a single bound. Taller-than-wide images take
     * maxHeight, and all others, square included, take maxWidth; the other side follows from the
     * ratio. Example: 300x600 with bounds 720x1280 has ratio 0.5, so the result is 640x1280. The
     * result is always a new bitmap from scaleBitmap.
     */
    public Bitmap scaleToFit(Bitmap bitmap, int maxWidth, int maxHeight) {
        float aspectRatio = (float) bitmap.getWidth() / bitmap.getHeight();
        int width = 0;
        int height = 0;

        if (bitmap.getHeight() > bitmap.getWidth()) {
            width = (int) (aspectRatio * maxHeight);
            height = maxHeight;
        } else {
            width = maxWidth;
            height = (int) ((float) width / aspectRatio);
        }
        return scaleBitmap(bitmap, width, height);
    }

    /**
     * The view must already have a non-zero size or createBitmap throws; it is laid out again at
     * that size.
     */
    public Bitmap captureView(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.layout(0, 0, v.getWidth(), v.getHeight());
        v.draw(c);
        return b;
    }

    /**
     * Reads the EXIF orientation tag and decodes a subsampled, upright bitmap through
     * decodeSampledBitmap; width and height are the target size used to pick the sample.
     */
    public Bitmap loadBitmapWithExif(String filePath, int width, int height) {
        Bitmap photo = null;
        long length = new File(filePath).length();
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(filePath);
            int rotation = -1;
            // A file without the tag is read as ORIENTATION_NORMAL, so it decodes with no
            // rotation.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_NORMAL:
                    rotation = 0;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
                case ExifInterface.ORIENTATION_UNDEFINED:
                    rotation = 0;
                    break;
            }
            // Mirrored and transposed orientations match no case and leave rotation at -1, so no
            // decode happens and null is returned; an IOException while reading EXIF also gives
            // null.
            if (rotation != -1) {
                photo = decodeSampledBitmap(filePath, width,
                        height, rotation);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return photo;
    }

    /**
     * Two passes: the first decodes bounds only to pick inSampleSize, the second decodes the
     * pixels. Each stream is closed after its pass.
     */
    public Bitmap decodeSampledBitmap(String filePath,
                                      int width, int height, int rotation) {
        Bitmap photo;
        try {
            File file = new File(filePath);
            BitmapFactory.Options optionsCs = new BitmapFactory.Options();
            optionsCs.inDither = false;
            optionsCs.inPurgeable = true;
            optionsCs.inInputShareable = true;
            optionsCs.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // Bounds-only pass: decodeStream returns no pixels and only fills outWidth and
            // outHeight, which calculateInSampleSize needs.
            optionsCs.inJustDecodeBounds = true;
            FileInputStream in = new FileInputStream(file);
            BitmapFactory.decodeStream(in, null, optionsCs);
            in.close();

            int sample = calculateInSampleSize(optionsCs, width, height);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            options.inPurgeable = true;
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // The second pass decodes a mutable bitmap; with rotation 0 this is the object
            // returned.
            options.inMutable = true;
            in = new FileInputStream(file);
            if (rotation == 0)
                photo = BitmapFactory.decodeStream(in, null, options);
            else {
                Bitmap b = BitmapFactory.decodeStream(in, null, options);
                Matrix m = new Matrix();
                // preRotate turns about the origin, and createBitmap shifts the rotated bounds
                // back to the origin, so 90 or 270 degrees swap width and height. Filtering is on
                // for smoother edges.
                m.preRotate(rotation);
                // createBitmap may return the same instance, so the source is recycled only when a
                // new bitmap was produced. A file that does not decode gives null.
                photo = b == null ? null : Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
                if (photo != b) {
                    b.recycle();
                }
            }
            in.close();
        } catch (IOException e) {
            photo = null;
            e.printStackTrace();
        }
        return photo;
    }

    /**
     * Full-resolution decode (inSampleSize 1), rotated with postRotate and no filtering; null when
     * the stream does not decode.
     */
    private Bitmap loadRotatedBitmap(String filePath, int rotation) throws IOException {
        File file = new File(filePath);
        BitmapFactory.Options optionsPs = new BitmapFactory.Options();
        optionsPs.inSampleSize = 1;
        optionsPs.inPurgeable = true;
        FileInputStream in = new FileInputStream(file);
        Bitmap result = BitmapFactory.decodeStream(in, null, optionsPs);
        in.close();
        if (result != null) {
            int width1 = result.getWidth();
            int height1 = result.getHeight();
            Matrix mp = new Matrix();
            mp.postRotate(rotation);
            Bitmap tmp = Bitmap.createBitmap(result, 0, 0, width1, height1, mp, false);
            if (tmp != result) {
                result.recycle();
            }
            // The result is copied into a mutable ARGB_8888 bitmap and the intermediate is
            // recycled. When createBitmap hands back the decoded bitmap itself, as it may for
            // rotation 0, that bitmap is freed only after the copy.
            result = tmp.copy(Bitmap.Config.ARGB_8888, true);
            tmp.recycle();
        }
        return result;
    }
    /**
     * Starts a FetchBitmap task that loads on a background thread and reports to callback on the
     * UI thread; the task reads the path given to its constructor. The task is returned so a
     * caller can cancel it.
     */
    public AsyncTask loadBitmapAsync(BICallBack callback, String path, int width, int height){
        FetchBitmap fetchBitmap =  new FetchBitmap(this,callback,path,width,height);
        return fetchBitmap.execute(path);
    }

    public File createImageFile(Context context) {
        // Builds only a path in the BeautPlusCamera folder at the root of external storage: IMG_
        // plus a second-resolution timestamp plus .jpg. The file itself is not created. Returns
        // null when the folder cannot be made, and two calls in the same second give the same
        // path.
        File folder = new File(Environment.getExternalStorageDirectory(), "BeautPlusCamera");
        if (!folder.exists())
            if (!folder.mkdirs()) {
                return null;
            }
        File makeFile = new File(folder.getPath() + File.separator + "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date()) + ".jpg");
        return makeFile;
    }


    /**
     * A non-null dir puts the file in BeautPlusCamera/dir under the public Pictures directory;
     * null uses the BeautPlusCamera folder at the storage root. The name is fileName plus
     * extension, or img_ plus a timestamp plus extension when fileName is null. For example,
     * fileName "frame" with ".jpg" gives frame.jpg. Only the path is returned, and null means the
     * folder could not be made.
     */
    public File createMediaFile(String fileName, String dir, String extension) {
        File folder = null;
        if(dir !=null){
            folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BeautPlusCamera" + File.separator + dir);
        }else{
            folder = new File(Environment.getExternalStorageDirectory(), "BeautPlusCamera");
        }

        if (!folder.exists()) {
            if (!folder.mkdirs()) {
                Log.d("MyCameraApp", "failed to create directory");
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String fileLink = null;
        if(fileName == null){
            fileLink = "img_" + timeStamp +extension;
        }else{
            fileLink = fileName+extension;
        }
        File mediaFile = new File(folder.getPath()+ File.separator + fileLink);
        return mediaFile;
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into the storage-root folder and returns the file
     * path, or null on any exception. An existing file of the same name is overwritten. A null
     * file from createMediaFile also ends in the catch.
     */
    public String saveBitmap(Bitmap bitmap_image ,String filename) {

        String imagePath = null;

        try {

            File file = createMediaFile(filename, null, imageExtension);

            FileOutputStream fos = new FileOutputStream(file);

            bitmap_image.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            fos.flush();

            fos.close();

            imagePath = file.toString();

        } catch (Exception e) {

            e.printStackTrace();
        }
        return imagePath;
    }

    /**
     * Any failure is swallowed, so callers never see an error from this method.
     */
    public void removeFromMediaStore(ContentResolver resolver, File file) {
        try {
        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            canonicalPath = file.getAbsolutePath();
        }
        // Deletes MediaStore rows whose DATA column equals the canonical path, falling back to the
        // absolute path when getCanonicalPath fails.
        Uri uri = MediaStore.Files.getContentUri("external");
        int result = resolver.delete(uri,
                MediaStore.Files.FileColumns.DATA + "=?", new String[] {
                        canonicalPath
                });
        // When nothing matched and the absolute path differs from the canonical one, for example
        // through a symbolic link, the row may be stored under the absolute form, so a second
        // delete is tried.
        if (result == 0) {
            final String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                resolver.delete(uri,
                        MediaStore.Files.FileColumns.DATA + "=?", new String[] { absolutePath });
            }
        }
        } catch (Exception e) {
        }
    }

    /**
     * Asks the media scanner to index the file at path; sendBroadcast returns at once and the scan
     * happens asynchronously.
     */
    public void scanMediaFile(Context context, String path) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(new File(path));
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    /**
     * Returns false for a null path or a missing file; otherwise returns the outcome of
     * File.delete.
     */
    public boolean deleteFile(String path) {
        if (path != null) {
            File file = new File(path);
            if (file.exists())
                return file.delete();
        }
        return false;
    }

    /**
     * Full-resolution counterpart of loadBitmapWithExif: maps the EXIF orientation to degrees and
     * returns loadRotatedBitmap's mutable, upright bitmap. Returns null for a null path, an
     * unreadable EXIF block, or a mirrored or transposed orientation.
     */
    public Bitmap loadExifRotatedBitmap(String path) {
        Bitmap photo;
        if (path != null) {
            File file = new File(path);
            long length = file.length();
            int rotation = -1;
            try {
                ExifInterface exif = new ExifInterface(path);
                switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                    case ExifInterface.ORIENTATION_UNDEFINED:
                        rotation = 0;
                        break;
                    case ExifInterface.ORIENTATION_NORMAL:
                        rotation = 0;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotation = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotation = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotation = 270;
                        break;
                }
                Log.i("Exif", "Exif:rotation " + rotation);
                photo = rotation != -1 ? loadRotatedBitmap(path, rotation) : null;
                return photo;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Upscales only when both sides are below the request; a null decode result is returned as
     * null.
     */
    public Bitmap loadScaledBitmap(String path, int width, int height) {
        Bitmap photo = loadBitmapWithExif(path, width, height);
        if (photo != null && (photo.getHeight() < height) && (photo.getWidth() < width)) {
            Bitmap tph = scaleToFit(photo, width,height);
            // scaleToFit draws into a new bitmap, so the smaller source is recycled here and only
            // the scaled copy is returned.
            if (tph != photo )
                photo.recycle();
            photo = tph;
        }
        return photo;
    }

    /**
     * Same folder that createImageFile and createMediaFile with a null dir write into; the File is
     * not created on disk.
     */
    public File getImageDirectory() {
        return new File(Environment.getExternalStorageDirectory(), "BeautPlusCamera");
    }

    //% Setup Directories
    public File getPhotoDirectory(){
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "B812_Selfie");
    }

}
