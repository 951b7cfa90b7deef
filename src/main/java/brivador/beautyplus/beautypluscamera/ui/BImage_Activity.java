/*
 * Full-screen viewer for one image whose path arrives as the "imageID" extra. onCreate decodes and
 * shows the image, loads a banner and an interstitial ad, and connects the back, share and delete
 * buttons to onClick. Share sends the file through a chooser. Delete removes the file and its
 * media store row, sets RESULT_OK and leaves through onBackPressed, which also shows the
 * interstitial once it has loaded.
 */
package brivador.beautyplus.beautypluscamera.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import brivador.beautyplus.beautypluscamera.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;

public class BImage_Activity extends Activity implements View.OnClickListener {

    Context context;
    String imagePath;
    ImageButton backButton;
    ImageButton shareButton;
    ImageButton deleteButton;
    private InterstitialAd interstitialAd;



    @SuppressLint("NewApi")
    public static void deleteFromMediaStore(ContentResolver contentResolver, File file) {
        try {
            String canonicalPath;
            try {
                canonicalPath = file.getCanonicalPath();
            } catch (IOException e) {
                canonicalPath = file.getAbsolutePath();
            }
            Uri contentUri = MediaStore.Files.getContentUri("external");
            if (contentResolver.delete(contentUri, "_data=?", new String[]{canonicalPath}) == 0) {
                String absolutePath = file.getAbsolutePath();
                if (!absolutePath.equals(canonicalPath)) {
                    contentResolver.delete(contentUri, "_data=?", new String[]{absolutePath});
                }
            }
        } catch (Exception e) {
        }
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first. The interstitial is shown afterwards only if it has
        // finished loading, and errors are ignored.
        super.onBackPressed();


        try {
            if(interstitialAd.isLoaded()){
                interstitialAd.show();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btnShare:
                // The app name becomes the share subject. The file itself travels as a file Uri in
                // EXTRA_STREAM with type image/jpg.
                String applink = getResources().getString(R.string.app_name);
                Intent shareIntent = new Intent(
                        android.content.Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, applink);

                Uri imageUri = Uri.fromFile(new File(this.imagePath));
                shareIntent.setType("image/jpg");
                shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, imageUri);
                startActivity(Intent.createChooser(shareIntent, "Share Image"));
                break;

            case R.id.btnDelete:

                Bundle b = getIntent().getExtras();
                // The path is read again from the same "imageID" extra that onCreate stored in
                // imagePath.
                String str = b.getString("imageID");

                String file_path = (Environment.getExternalStorageDirectory()).toString();
                File fdelete = new File(str);
                // On a successful delete, the activity logs, applies the transition, drops the
                // media store row, sets RESULT_OK and goes back. The break there skips the shared
                // ending below.
                if (fdelete.exists()) {
                    if (fdelete.delete()) {

                        Log.e("-->", "file Deleted :" + str);
                        overridePendingTransition(R.anim.slide_in, R.anim.push_out);
                        deleteFromMediaStore(getContentResolver(), fdelete);
                        setResult(RESULT_OK);
                        onBackPressed();
                        break;
                    } else {
                        Log.e("-->", "file not Deleted :" + str);
                    }
                }
                // These lines run when the file was missing or could not be deleted.
                setResult(RESULT_OK);
                onBackPressed();
                break;

            case R.id.btnBack:
                // Back goes through onBackPressed, so the interstitial check also runs for the
                // on-screen back button.
                onBackPressed();
                overridePendingTransition(R.anim.slide_in, R.anim.push_out);
                break;

            default:
                break;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // The window flags keep the screen on and go full screen, and they are set before
        // setContentView.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.fragment_show_images_fullscreen);

        try {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();

            AdView adView = (AdView) findViewById(R.id.adView);
            adView.loadAd(adRequest);

        } catch (Exception e) {}

        // Loading the interstitial here gives it time to finish before the user goes back. Any
        // error during creation or loading is ignored.
        try {
            // Create the interstitial.
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));


            // Create ad request.
            AdRequest adRequest = new AdRequest.Builder().build();

            // Begin loading the interstitial.
            interstitialAd.loadAd(adRequest);

        } catch (Exception e) {
        }

        this.context = this;

        // The intent must carry extras with an imageID string. That path is used for display,
        // sharing and deletion.
        Bundle b = getIntent().getExtras();
        this.imagePath = b.getString("imageID");

        BitmapFactory.Options options = new BitmapFactory.Options();

        // decodeFile returns null when the file cannot be decoded, and the ImageView then shows no
        // image.
        Bitmap mutBitmap = BitmapFactory.decodeFile(this.imagePath, options);
        ImageView photo_Image = (ImageView) findViewById(R.id.img);
        photo_Image.setImageBitmap(mutBitmap);


        TextView txtTilte = (TextView) findViewById(R.id.txt_title);
        // The title font is loaded from assets every time the activity is created.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/ComicSansMS3.ttf");
        txtTilte.setTypeface(tf);

        backButton = (ImageButton) findViewById(R.id.btnBack);
        backButton.setOnClickListener(this);

        shareButton = (ImageButton) findViewById(R.id.btnShare);
        shareButton.setOnClickListener(this);

        deleteButton = (ImageButton) findViewById(R.id.btnDelete);
        deleteButton.setOnClickListener(this);

    }
}
