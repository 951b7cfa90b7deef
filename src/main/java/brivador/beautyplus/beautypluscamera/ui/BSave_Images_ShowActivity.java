/*
 * Shows a full-screen grid of images from a BeautPlusCamera folder on external storage. onCreate
 * sets up the window, image loader, display options, layout, ad banner and back button, then
 * starts the loaddata task. That task fills imagePaths through loadImagePaths and attaches the
 * grid adapter. Tapping an image opens it under request 512, and when that returns OK the item is
 * removed if its file no longer exists.
 */
package brivador.beautyplus.beautypluscamera.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import brivador.beautyplus.beautypluscamera.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.util.ArrayList;

public class BSave_Images_ShowActivity extends Activity {
    BMyImageAdpter adapter;
    ImageButton backButton;
    @SuppressWarnings("rawtypes")
    ArrayList imagePaths = new ArrayList();
    /**
     * The last directory listing, kept by loadImagePaths.
     */
    File[] files;
    GridView gridView;
    DisplayImageOptions displayOptions;
    /**
     * -1 means no image has been opened yet; a tap sets it and the activity result checks it.
     */
    int selectedIndex = -1;

    public static void initImageLoader(Context context) {
        // The loader runs at thread priority 3, keeps only one size of each image in memory, names
        // disk-cache files by MD5 hash, and handles the newest requests first (LIFO).
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPriority(3).denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).build();
        ImageLoader.getInstance().init(config);
    }

    @SuppressWarnings("rawtypes")
    public ArrayList loadImagePaths() {
        // Never returns null: a folder that cannot be read gives an empty list.
        ArrayList imagePaths = new ArrayList();
        try {
            File imageStorageDir = new File(Environment.getExternalStorageDirectory(), "BeautPlusCamera");
            // The folder is created if it is missing, so a first run gives an empty list.
            if (!imageStorageDir.exists()) {
                imageStorageDir.mkdirs();
            }
            if (imageStorageDir.isDirectory()) {
                // Every entry in the folder is added, not only images.
                this.files = imageStorageDir.listFiles();
                for (int i = 0; i < this.files.length; i++) {
                    imagePaths.add(this.files[i].getAbsolutePath());
                }
            }
        } catch (Exception e) {
            // Any exception during the scan returns an empty list instead of a partial one.
            imagePaths.clear();
        }
        return imagePaths;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only an OK result for request 512 after a tap is handled. For example, with
        // selectedIndex 3, item 3 is removed from the adapter if its path no longer exists on
        // disk.
        if (resultCode == RESULT_OK && requestCode == 512 && this.selectedIndex != -1) {
            if (!new File((String) this.imagePaths.get(this.selectedIndex)).exists()) {
                this.adapter.removeItem(this.selectedIndex);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(2130968592, 2130968594);
    }

    @Override
    @SuppressLint({"NewApi"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initImageLoader(getApplicationContext());
        // Images are cached in memory and on disk and decoded as RGB_565.
        this.displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(0).showImageForEmptyUri((int) -16711936).showImageOnFail(-16777216).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        setContentView(2130903068);
        ((TextView) findViewById(R.id.Title_textView)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ComicSansMS3.ttf"));
        // A failure while loading the ad is ignored, so the screen still opens.
        try {
            ((AdView) findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
        }
        // Resetting selectedIndex means a result that arrives before any tap is ignored.
        this.selectedIndex = -1;
        this.backButton = (ImageButton) findViewById(R.id.backBtnB);
        this.backButton.setOnClickListener(new BSave_Images_ShowActivity$BackClickListener(this));
        // From API 11 the task runs on the thread-pool executor, so it does not queue behind other
        // AsyncTasks on the default serial executor; older versions use plain execute.
        if (Build.VERSION.SDK_INT >= 11) {
            new BSave_Images_ShowActivity$loaddata(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            return;
        }
        new BSave_Images_ShowActivity$loaddata(this).execute(new Void[0]);
    }

}
