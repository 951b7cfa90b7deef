/*
 * Hosts the image picker. It reads the selection limits from the launching Intent, asks for
 * storage permission and, once permission is granted, shows a PhotosFragment. The toolbar's back
 * arrow, the system back key and the done menu item are all passed to that fragment while it is
 * visible. The fragment returns the picked paths as this activity's result; if permission is
 * refused, the activity ends with a cancelled result.
 */
package brivador.beautyplus.gallery.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

@SuppressLint("NewApi")
public class GalleryActivity extends AppCompatActivity {
    public final boolean disabledFlag = false;
    public final boolean enabledFlag = true;
    /**
     * These defaults apply when the Intent lacks the matching extra: at most one image, no
     * minimum, and single select.
     */
    public int maxSelectCount = 1;
    public int exactSelectCount;
    public boolean multiSelect;
    protected MenuItem doneItem;
    private Toolbar toolbar;

    public GalleryActivity() {
    }

    /**
     * Below API 23 permissions are granted at install, so true is returned without a check.
     */
    private boolean hasPermission(Context context, String permission) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
            return true;
        }
        return true;
    }

    public void showFragment(String name, String backstack, Bundle savedInstance) {
        // Removing a fragment already held under the same tag stops a repeated call, such as after
        // the permission prompt, from stacking two copies.
        Fragment garbage = getSupportFragmentManager().findFragmentByTag(name);
        if (garbage != null) {
            getSupportFragmentManager().beginTransaction().remove(garbage).commit();
        }
        // The class name also serves as the tag, which is how onBackPressed and the done item find
        // the fragment later.
        Fragment f = Fragment.instantiate((Context) this, name, savedInstance);
        // With a back-stack name, the back key pops this fragment. commitAllowingStateLoss lets
        // the commit happen even after state has been saved, at the risk of the transaction being
        // lost on restore.
        if (backstack != null) {
            getSupportFragmentManager().beginTransaction().add((int) 2131427567, f, name).addToBackStack(backstack).commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().add((int) 2131427567, f, name).commitAllowingStateLoss();
        }
    }

    public boolean checkStoragePermission(Context context) {
        if (hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            return true;
        }
        // context must be an AppCompatActivity. The answer arrives in onRequestPermissionsResult
        // under request code 101, and false tells the caller not to go on yet.
        ActivityCompat.requestPermissions((AppCompatActivity) context, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 101);
        return false;
    }

    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the Calligraphy library so its font handling applies to
        // views this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    public void setDoneVisible(boolean visible) {
        // doneItem is null until onCreateOptionsMenu has run, so earlier calls do nothing.
        if (this.doneItem != null) {
            this.doneItem.setVisible(visible);
        }
    }

    // The toolbar keeps its title view in a private field
    protected TextView findTitleView() {
        TextView textView = null;
        try {
            Field f = this.toolbar.getClass().getDeclaredField("mTitleTextView");
            f.setAccessible(true);
            textView = (TextView) f.get(this.toolbar);
            // Resets the title font to the platform default. A missing field, a null title view or
            // any other failure is printed, and null is returned.
            textView.setTypeface(Typeface.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return textView;
    }

    public void onBackPressed() {
        PhotosFragment fragment = (PhotosFragment) getSupportFragmentManager().findFragmentByTag(PhotosFragment.class.getName());
        // While the picker fragment is visible it decides what back means; otherwise the normal
        // back handling runs, which finishes this activity when nothing is stacked.
        if (fragment == null || !fragment.isVisible()) {
            super.onBackPressed();
        } else {
            fragment.handleBack();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903065);

        try {
            // Any failure while building or loading the banner is swallowed, so the picker still
            // opens without it.
            AdRequest adRequest = new AdRequest.Builder().build();
            ((AdView) findViewById(2131427566)).loadAd(adRequest);
        } catch (Exception e) {
        }

        this.toolbar = (Toolbar) findViewById(2131427564);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setTitle(2131492991);
        getSupportActionBar().setHomeAsUpIndicator(2130837574);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Called only for its effect on the title typeface; the returned view is not kept.
        findTitleView();
        this.toolbar.setTitleTextColor(ContextCompat.getColor(this, 2131230843));
        // Each extra is read only when present, so a missing key leaves the default declared
        // above.
        if (!(getIntent() == null || !getIntent().hasExtra("is_multi_select"))) {
            this.multiSelect = getIntent().getBooleanExtra("is_multi_select", false);
        }
        if (!(getIntent() == null || !getIntent().hasExtra("max_select_images"))) {
            this.maxSelectCount = getIntent().getIntExtra("max_select_images", 1);
        }
        if (!(getIntent() == null || !getIntent().hasExtra("exact_select_images"))) {
            this.exactSelectCount = getIntent().getIntExtra("exact_select_images", 0);
        }
        // When permission is missing, the fragment is shown later from onRequestPermissionsResult
        // instead.
        if (checkStoragePermission(this)) {
            showFragment(PhotosFragment.class.getName(), null, null);
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(2131689473, menu);
        this.doneItem = menu.findItem(2131427708);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id != 2131427708) {
            return super.onOptionsItemSelected(item);
        } else {
            PhotosFragment fragment = (PhotosFragment) getSupportFragmentManager().findFragmentByTag(PhotosFragment.class.getName());
            // The done tap counts as handled even when no visible fragment can act on it.
            if (fragment == null || !fragment.isVisible()) {
                return true;
            }
            fragment.confirmSelection();
            return true;
        }
    }

    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Done is shown only when several images can be picked; with a maximum of 1, a single tap
        // confirms inside the fragment.
        boolean z = this.multiSelect && this.maxSelectCount > 1;
        setDoneVisible(z);
        return true;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 101:
                // Only the first result is read because one permission was requested; 0 is
                // PERMISSION_GRANTED.
                if (grantResults.length > 0 && grantResults[0] == 0) {
                    showFragment(PhotosFragment.class.getName(), null, null);
                    return;
                } else {
                    Toast.makeText(this, 2131493002, Toast.LENGTH_SHORT).show();
                    // Result code 0 is RESULT_CANCELED, and the empty Intent carries no selection.
                    setResult(0, new Intent());
                    finish();
                    return;
                }
            default:
                return;
        }
    }
}
