package brivador.beautyplus.magicfilter.helper;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a picture to its file as JPEG off the UI thread, then reports the path (null when the
 * write failed) on the UI thread.
 */
public class BSavePictureTask extends AsyncTask<Bitmap, Void, String> {
    private File file;
    private BSavePictureTask$OnPictureSaveListener listener;

    public BSavePictureTask(File file, BSavePictureTask$OnPictureSaveListener listener) {
        this.file = file;
        this.listener = listener;
    }

    @Override
    protected String doInBackground(Bitmap... bitmaps) {
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Writes a quality-100 JPEG of only the first bitmap passed to execute.
            bitmaps[0].compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            // A null path tells the listener the save failed.
            return null;
        }
    }

    @Override
    protected void onPostExecute(String path) {
        // Runs on the UI thread; listener must be non-null.
        listener.onPictureSaved(path);
    }
}
