/*
 * Runs the app's home screen and sends each menu action to the camera, the multi-image gallery
 * picker or a fragment inside this activity, once the permissions that action needs are held.
 * startAction stores the action in the static pendingAction before any check. A permission result
 * with code 101 or 102 can then rerun it, and onActivityResult uses it to choose which fragment
 * gets the gallery's picks. onCreate lists asset folders "1" to "16" and "0" into static name
 * lists, decodes the first sixteen files of folder "0" into drawables, sets up the toolbar and
 * pushes the home fragment. A back press goes to the first visible fragment from a fixed list of
 * five.
 */
package brivador.beautyplus.beautypluscamera.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;

import brivador.beautyplus.beautypluscamera.R;
import brivador.beautyplus.beautypluscamera.baseclass.BBaseActivity;
import brivador.beautyplus.beautypluscamera.magic.ui.BCameraActivity;
import brivador.beautyplus.beautypluscamera.utility.BPermissionsUtility;
import brivador.beautyplus.gallery.ui.GalleryActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Its static lists live as long as the process and are rebuilt in each onCreate, so a new instance
 * replaces whatever an earlier one loaded.
 */
public class BMainActivity extends BBaseActivity {
    /**
     * Hold the file names listed in asset folders "1" to "16", while overlayFileNames holds those
     * of folder "0". Each keeps the order AssetManager.list returned, and if listing fails they
     * keep their earlier values, which are null on the first run.
     */
    public static ArrayList
            folder1Names,
            folder2Names,
            folder3Names,
            folder4Names,
            folder5Names,
            folder6Names,
            folder7Names,
            folder8Names,
            folder9Names,
            folder10Names,
            folder11Names,
            folder12Names,
            folder13Names,
            folder14Names,
            folder15Names,
            folder16Names,
            overlayFileNames;

    /**
     * The sixteen folder lists in folder order, so index 0 is folder "1". It is recreated empty in
     * onCreate and filled only if every listing succeeds.
     */
    static ArrayList folderLists;
    /**
     * The sixteen decoded drawables in slot order, matching the first sixteen names of
     * overlayFileNames.
     */
    static ArrayList drawableList;

    Drawable[] drawables = new Drawable[16];

    /**
     * Set before any permission check, so a denied or still-pending request leaves it holding the
     * action.
     */
    public static String pendingAction;

    /**
     * Every action needs storage permission, and the three camera actions check camera permission
     * first, so storage is only checked once camera passes. When a check fails nothing starts
     * here. action must not be null, and an unknown string is stored but does nothing.
     */
    public void startAction(String action) {
        pendingAction = action;
        if (action.equals("CAMERA")) {
            if (BPermissionsUtility.getInstance().checkCameraPermission(this))
                if (BPermissionsUtility.getInstance().checkStoragePermission(this)) {
                    Intent intent = new Intent(this, BCameraActivity.class);
                    // The three camera actions differ only in the "cameraback" extra: false here,
                    // true for CAMERA3 and absent for CAMERA2.
                    intent.putExtra("cameraback", false);
                    startActivity(intent);
                    // Called right after startActivity so this slide replaces the default
                    // transition for the launch.
                    overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
                }
        } else if(action.equals("CAMERA2"))
        {
            if (BPermissionsUtility.getInstance().checkCameraPermission(this))
                if (BPermissionsUtility.getInstance().checkStoragePermission(this)) {
                    startActivity(new Intent(this, BCameraActivity.class));
                    overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);}
        } else if(action.equals("CAMERA3")) {
            if (BPermissionsUtility.getInstance().checkCameraPermission(this))
                if (BPermissionsUtility.getInstance().checkStoragePermission(this)) {
                    Intent intent = new Intent(this, BCameraActivity.class);
                    intent.putExtra("cameraback", true);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
                }
        } else if (action.equals("COLLAGE")) {
            if (BPermissionsUtility.getInstance().checkStoragePermission(this)) {
                Intent intent = new Intent(this, GalleryActivity.class);
                intent.putExtra("is_multi_select", true);
                // Collage picks up to nine images, and result code 501 is what onActivityResult
                // matches.
                intent.putExtra("max_select_images", 9);
                startActivityForResult(intent, 501);
                overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
            }
        } else if (action.equals("ACTION_SCRAP_BOOK")) {
            if (BPermissionsUtility.getInstance().checkStoragePermission(this)) {
                // Same request as COLLAGE; the two are told apart later only through
                // pendingAction.
                Intent intent = new Intent(this, GalleryActivity.class);
                intent.putExtra("is_multi_select", true);
                intent.putExtra("max_select_images", 9);
                startActivityForResult(intent, 501);
                overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
            }
        } else if (action.equals("EDIT")) {
            if (BPermissionsUtility.getInstance().checkStoragePermission(this)) {
                Intent intent = new Intent(this, GalleryActivity.class);
                intent.putExtra("is_multi_select", true);
                // Both counts are 1 here, unlike the collage maximum of 9, and onActivityResult
                // sends this pick to BProEdit.
                intent.putExtra("exact_select_images", 1);
                intent.putExtra("max_select_images", 1);
                startActivityForResult(intent, 501);
                overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
            }
        }  else if (action.equals("FOLDER")) {
            if (BPermissionsUtility.getInstance().checkStoragePermission(this)) {
                // FOLDER opens the gallery fragment in this activity instead of starting a picker,
                // so it produces no activity result.
                showFragment(BGalleryFragment.class.getName(), null, null);
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with Calligraphy lets its fonts apply to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);
        // Only a successful return from the gallery with a non-empty selected_images list leads
        // anywhere; a cancel, an empty pick, or a pick with no action remembered (the process was
        // restarted meanwhile) does nothing.
        if (responseCode == RESULT_OK && requestCode == 501) {
            if (intent != null && intent.getExtras() != null) {
                if (intent.getExtras().containsKey("selected_images")) {
                    ArrayList<String> arrayList = intent.getExtras().getStringArrayList("selected_images");
                    if (arrayList != null && arrayList.size() > 0) {
                        Bundle data = intent.getExtras();
                        // An open grid or free collage fragment takes precedence over
                        // pendingAction, with grid checked first. For example, with pendingAction
                        // "EDIT" and a grid fragment present, the picks replace the grid's frame
                        // images and no editor opens.
                        BPhotoGridFrag frag = (BPhotoGridFrag) getSupportFragmentManager().findFragmentByTag(BPhotoGridFrag.class.getName());
                        BPhotoFreeCollageFrag freeHandFrag = (BPhotoFreeCollageFrag) getSupportFragmentManager().findFragmentByTag(BPhotoFreeCollageFrag.class.getName());
                        if (frag != null) {
                            frag.replaceFrameImage(arrayList);
                        } else if (freeHandFrag != null) {
                            freeHandFrag.replaceFrameImage(arrayList);
                        } else if ("COLLAGE".equals(pendingAction)) {
                            pushFragment(BPhotoGridFrag.class.getName(), BHomeFrag.class.getName(), data);
                        } else if ("ACTION_SCRAP_BOOK".equals(pendingAction)) {
                            pushFragment(BPhotoFreeCollageFrag.class.getName(), BHomeFrag.class.getName(), data);
                        } else if ("EDIT".equals(pendingAction)) {
                            showFragment(BProEdit.class.getName(), null, data);
                        }
                    }
                }
            }
        } else if (responseCode == RESULT_OK && (requestCode == 101)) {
            BPhotoGridFrag frag = (BPhotoGridFrag) getSupportFragmentManager().findFragmentByTag(BPhotoGridFrag.class.getName());
            BPhotoFreeCollageFrag freeHandFrag = (BPhotoFreeCollageFrag) getSupportFragmentManager().findFragmentByTag(BPhotoFreeCollageFrag.class.getName());
            if (frag != null) {
                frag.setFrameBitmap(sharedFrame.bitmap);
                // Cleared after handing the bitmap on, so a later result cannot deliver the same
                // frame again.
                sharedFrame = null;
            } else if (freeHandFrag != null) {
                freeHandFrag.setFrameBitmap(sharedFrame.bitmap);
                sharedFrame = null;
            }
        }
    }

    @Override
    public void onBackPressed(){
        // Only the first visible fragment in this order gets the back press, so if several were
        // visible the later ones would not be asked.
        BPhotoGridFrag frag=(BPhotoGridFrag) getSupportFragmentManager().findFragmentByTag(BPhotoGridFrag.class.getName());
        BPhotoFreeCollageFrag freeCollageFrag=(BPhotoFreeCollageFrag) getSupportFragmentManager().findFragmentByTag(BPhotoFreeCollageFrag.class.getName());
        BProEdit frag2=(BProEdit) getSupportFragmentManager().findFragmentByTag(BProEdit.class.getName());
        BGalleryFragment galleryFrag=(BGalleryFragment) getSupportFragmentManager().findFragmentByTag(BGalleryFragment.class.getName());
        BDoneFragment doneFrag=(BDoneFragment) getSupportFragmentManager().findFragmentByTag(BDoneFragment.class.getName());

        // A fragment handles back itself only while it is visible; otherwise the activity closes
        // normally with the slide-out animation.
        if(frag!=null && frag.isVisible())
        {
            frag.onBackPressed();
        }else if(freeCollageFrag!=null && freeCollageFrag.isVisible())
        {
            freeCollageFrag.handleBack();
        }else if(frag2 != null && frag2.isVisible()) {
            frag2.exitEditor(true);
        }else if(galleryFrag != null && galleryFrag.isVisible()) {
            galleryFrag.handleBack();
        }else if(doneFrag != null && doneFrag.isVisible()) {
            doneFrag.handleBack();
        }else{
            super.onBackPressed();
            // Applied after super.onBackPressed, replacing the default animation for whatever that
            // call does.
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main);
        BUtls.state = 0;
        // Recreated here so a new instance starts its static lists empty rather than appending to
        // the previous instance's.
        folderLists = new ArrayList();
        drawableList = new ArrayList();
        String[] _12, _13, _14, _15, _16, overlayNames;
        try {
            // An IOException from any listing skips every assignment below, so folderLists stays
            // empty and the public lists keep their earlier values.
            String[] _1 = getAssets().list("1"),
                    _2 = getAssets().list("2"),
                    _3 = getAssets().list("3"),
                    _4 = getAssets().list("4"),
                    _5 = getAssets().list("5"),
                    _6 = getAssets().list("6"),
                    _7 = getAssets().list("7"),
                    _8 = getAssets().list("8"),
                    _9 = getAssets().list("9"),
                    _10 = getAssets().list("10"),
                    _11 = getAssets().list("11");
                   _12 = getAssets().list("12");
                   _13 = getAssets().list("13");
                   _14 = getAssets().list("14");
                   _15 = getAssets().list("15");
                   _16 = getAssets().list("16");
            overlayNames = getAssets().list("0");

            // Copied into a new ArrayList because the list from Arrays.asList cannot grow or
            // shrink.
            folder1Names = new ArrayList(Arrays.asList(_1));
            folder2Names = new ArrayList(Arrays.asList(_2));
            folder3Names = new ArrayList(Arrays.asList(_3));
            folder4Names = new ArrayList(Arrays.asList(_4));
            folder5Names = new ArrayList(Arrays.asList(_5));
            folder6Names = new ArrayList(Arrays.asList(_6));
            folder7Names = new ArrayList(Arrays.asList(_7));
            folder8Names = new ArrayList(Arrays.asList(_8));
            folder9Names = new ArrayList(Arrays.asList(_9));
            folder10Names = new ArrayList(Arrays.asList(_10));
            folder11Names = new ArrayList(Arrays.asList(_11));
            folder12Names = new ArrayList(Arrays.asList(_12));
            folder13Names = new ArrayList(Arrays.asList(_13));
            folder14Names = new ArrayList(Arrays.asList(_14));
            folder15Names = new ArrayList(Arrays.asList(_15));
            folder16Names = new ArrayList(Arrays.asList(_16));
            overlayFileNames = new ArrayList(Arrays.asList(overlayNames));

            // Added in folder order so folderLists.get(i) is folder i + 1. overlayFileNames is
            // kept apart and not added.
            folderLists.add(folder1Names);
            folderLists.add(folder2Names);
            folderLists.add(folder3Names);
            folderLists.add(folder4Names);
            folderLists.add(folder5Names);
            folderLists.add(folder6Names);
            folderLists.add(folder7Names);
            folderLists.add(folder8Names);
            folderLists.add(folder9Names);
            folderLists.add(folder10Names);
            folderLists.add(folder11Names);
            folderLists.add(folder12Names);
            folderLists.add(folder13Names);
            folderLists.add(folder14Names);
            folderLists.add(folder15Names);
            folderLists.add(folder16Names);
        } catch (IOException ioException)
        {
            ioException.printStackTrace();
        }
        // Load the first 16 images of asset folder "0" as drawables
        InputStream  ois1,ois2,ois3,ois4,ois5,ois6,ois7,ois8,ois9,ois10,ois11,ois12,ois13,ois14,ois15,ois16;
        // Folder "0" must hold at least sixteen entries, since the fixed indexes 0 to 15 are read
        // from overlayFileNames.
        try {
            String path = "0/";
             // Each name is prefixed with "0/" because list() returns bare entry names, not paths.
             ois1 = getAssets().open(path + overlayFileNames.get(0));
             ois2 = getAssets().open(path + overlayFileNames.get(1));
             ois3 = getAssets().open(path + overlayFileNames.get(2));
             ois4 = getAssets().open(path + overlayFileNames.get(3));
             ois5 = getAssets().open(path + overlayFileNames.get(4));
             ois6 = getAssets().open(path + overlayFileNames.get(5));
             ois7 = getAssets().open(path + overlayFileNames.get(6));
             ois8 = getAssets().open(path + overlayFileNames.get(7));
             ois9 = getAssets().open(path + overlayFileNames.get(8));
             ois10 = getAssets().open(path + overlayFileNames.get(9));
             ois11 = getAssets().open(path + overlayFileNames.get(10));
             ois12 = getAssets().open(path + overlayFileNames.get(11));
             ois13 = getAssets().open(path + overlayFileNames.get(12));
             ois14 = getAssets().open(path + overlayFileNames.get(13));
             ois15 = getAssets().open(path + overlayFileNames.get(14));
             ois16 = getAssets().open(path + overlayFileNames.get(15));

             // All sixteen streams are opened before any decode, so a failed open skips every
             // decode and leaves drawables all null and drawableList empty.
             drawables[0] = Drawable.createFromStream(ois1, null);
             drawables[1] = Drawable.createFromStream(ois2, null);
             drawables[2] = Drawable.createFromStream(ois3, null);
             drawables[3] = Drawable.createFromStream(ois4, null);
             drawables[4] = Drawable.createFromStream(ois5, null);
             drawables[5] = Drawable.createFromStream(ois6, null);
             drawables[6] = Drawable.createFromStream(ois7, null);
             drawables[7] = Drawable.createFromStream(ois8, null);
             drawables[8] = Drawable.createFromStream(ois9, null);
             drawables[9] = Drawable.createFromStream(ois10, null);
             drawables[10] = Drawable.createFromStream(ois11, null);
             drawables[11] = Drawable.createFromStream(ois12, null);
             drawables[12] = Drawable.createFromStream(ois13, null);
             drawables[13] = Drawable.createFromStream(ois14, null);
             drawables[14] = Drawable.createFromStream(ois15, null);
             drawables[15] = Drawable.createFromStream(ois16, null);
            // Slot order is kept, so drawableList index i matches overlayFileNames index i for i
            // below 16.
            for(int i=0; i<16; i++)
                drawableList.add(drawables[i]);
            // Closed only after decoding, since createFromStream reads from these streams.
            for (InputStream ois : new InputStream[]{ois1, ois2, ois3, ois4, ois5, ois6, ois7, ois8, ois9, ois10, ois11, ois12, ois13, ois14, ois15, ois16})
                ois.close();

        }  catch (IOException e) {
            e.printStackTrace();
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up-indicator slot shows main_header_background instead of an arrow, and the next
        // call makes it visible.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.main_header_background);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white));
       // Pushed on every onCreate, including recreation, because savedInstanceState is not
       // checked.
       pushFragment(BHomeFrag.class.getName(),null,null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 101:
            case 102:
                    // An empty result array, which Android delivers when the request is
                    // interrupted, is treated as denied. After a restart of the process no action
                    // is remembered, so there is nothing to try again.
                    if (pendingAction != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                                // startAction repeats every check for the action. For example,
                                // after CAMERA is granted camera permission, it checks camera
                                // again, then storage, before launching.
                                startAction(pendingAction);
                    }
                    break;
        }
    }
}
