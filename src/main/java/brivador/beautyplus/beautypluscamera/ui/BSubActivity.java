/*
 * Hosts the editing and gallery fragments chosen by the launching intent's action. onCreate binds
 * the toolbar and passes the action and extras to showFragment. onPrepareOptionsMenu picks the
 * toolbar menus and title for that action, and onActivityResult sends picked images or an edited
 * bitmap to whichever fragment is present. onBackPressed lets the visible fragment handle back
 * first.
 */
package brivador.beautyplus.beautypluscamera.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import brivador.beautyplus.beautypluscamera.R;
import brivador.beautyplus.beautypluscamera.baseclass.BBaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BSubActivity extends BBaseActivity {
    /**
     * The launching intent's action. It is compared against fragment class names when the menu is
     * built.
     */
    private String action;
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the Calligraphy library apply custom fonts to the views
        // it inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 501 returns the selected images for the grid fragment, and 101 returns an editor result.
        if (resultCode == RESULT_OK && requestCode == 501) {
            // A null intent, missing extras, a missing key or an empty list are all skipped
            // without any error.
            if (!(data == null || data.getExtras() == null || !data.getExtras().containsKey("selected_images"))) {
                ArrayList<String> List = data.getExtras().getStringArrayList("selected_images");
                if (!(List == null || List.size() <= 0)) {
                    // Fragments are found by a tag equal to their class name; if none is present,
                    // the picked images are dropped.
                    BPhotoGridFrag photoGridFragment = (BPhotoGridFrag) getSupportFragmentManager().findFragmentByTag(BPhotoGridFrag.class.getName());
                    if (photoGridFragment != null) {
                        photoGridFragment.replaceFrameImage(List);
                    }
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 101) {
            // The edited bitmap goes to the grid fragment if it exists, otherwise to the editor.
            // If neither is present, the shared frame is left as it is.
            BPhotoGridFrag photoGridFragment = (BPhotoGridFrag) getSupportFragmentManager().findFragmentByTag(BPhotoGridFrag.class.getName());
            BProEdit edit = (BProEdit) getSupportFragmentManager().findFragmentByTag(BProEdit.class.getName());
            if (photoGridFragment != null) {
                photoGridFragment.setFrameBitmap(BBaseActivity.sharedFrame.bitmap);
                // The shared frame is cleared once it has been used. It is dereferenced without a
                // null check, so it must be set before request 101 returns.
                BBaseActivity.sharedFrame = null;
            } else if (edit != null) {
                edit.applyBitmap(BBaseActivity.sharedFrame.bitmap);
                BBaseActivity.sharedFrame = null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        BProEdit edit = (BProEdit) getSupportFragmentManager().findFragmentByTag(BProEdit.class.getName());
        BCollagelayout collagelayout = (BCollagelayout) getSupportFragmentManager().findFragmentByTag(BCollagelayout.class.getName());
        BGalleryFragment galleryfragment = (BGalleryFragment) getSupportFragmentManager().findFragmentByTag(BGalleryFragment.class.getName());
        BDoneFragment donefragment = (BDoneFragment) getSupportFragmentManager().findFragmentByTag(BDoneFragment.class.getName());
        BTextFrag textfragment = (BTextFrag) getSupportFragmentManager().findFragmentByTag(BTextFrag.class.getName());


        // The order decides which screen handles back: the editor first, then gallery, done, text
        // and collage. The activity goes back itself only when none of them is visible.
        if (edit != null && edit.isVisible()) {
            edit.exitEditor(true);

        } else if (galleryfragment != null && galleryfragment.isVisible()) {
            galleryfragment.handleBack();

        } else if (donefragment != null && donefragment.isVisible()) {
            donefragment.handleBack();

        } else if (textfragment != null && textfragment.isVisible()) {
            textfragment.handleBack();

        } else if (collagelayout != null && collagelayout.isVisible()) {
            collagelayout.exitWithAnimation();

        } else {

            super.onBackPressed();
            overridePendingTransition(2130968592, 2130968594);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2130903066);

        // Binding must come before setSupportActionBar, because ButterKnife is what fills toolbar.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, 2131230843));
        this.action = getIntent().getAction();
        showFragment(this.action, null, getIntent().getExtras());
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // These if statements are independent, but the action can equal at most one of the class
        // names, so only one block applies. Any other action leaves the menu flags untouched.
        if (BFilterFrag.class.getName().equals(this.action) || BTextFrag.class.getName().equals(this.action) || BCollagelayout.class.getName().equals(this.action)) {
            showApplyMenu(true);
            showSaveMenu(false);
            showEditMenu(false);
            showShareMenu(false);
            getSupportActionBar().show();
        }
        if (BProEdit.class.getName().equals(this.action)) {
            showEditMenu(true);
            showApplyMenu(true);
            showSaveMenu(false);
            getSupportActionBar().setTitle(2131492942);
            showShareMenu(false);
            getSupportActionBar().show();
        }
        if (BGalleryFragment.class.getName().equals(this.action)) {
            showEditMenu(false);
            showApplyMenu(false);
            showSaveMenu(false);
            showShareMenu(false);
            getSupportActionBar().show();
            getSupportActionBar().setTitle(2131492998);
        }
        if (BDoneFragment.class.getName().equals(this.action)) {
            showEditMenu(false);
            showApplyMenu(false);
            showSaveMenu(false);
            showShareMenu(false);
            // The done screen hides the action bar but still sets its title.
            getSupportActionBar().hide();
            getSupportActionBar().setTitle(2131493017);
        }


        // Returning true lets the menu be displayed.
        return true;
    }
}
