/*
 * Singleton holding UI helpers (dp conversion, display metrics, keyboard hiding, snackbars,
 * action-bar height) and image sharing. Every shareTo method follows one path. First,
 * isPackageInstalled checks a fixed package name. If the package is present, shareImage sends an
 * ACTION_SEND intent aimed at that package and the method returns true. Otherwise showSnackbar
 * shows an install message on rootView and the method returns false. shareImage exposes the file
 * through a FileProvider URI, so the path must lie inside a root that the provider serves.
 */
package brivador.beautyplus.beautypluscamera.utility;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.Uri;
import android.support.design.widget.Snackbar;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.File;

import brivador.beautyplus.beautypluscamera.R;

@SuppressLint("NewApi")
public class BAppUtilityMethods {
    /**
     * Created lazily by getInstance on its first call and never reset afterwards.
     */
    private static BAppUtilityMethods instance = null;

    //region Variables
    public final String appsFolder = "Apps";
    public final String filesFolder = "Files";
    public final String musicFolder = "Music";
    public final String photosFolder = "Photos";
    public final String videosFolder = "Videos";
    //endregion

    //region Private Methods

    private BAppUtilityMethods() {
        //Singleton class constructor
    }

    //endregion

    //region Public Methods

    public static BAppUtilityMethods getInstance() {
        if (instance == null)
            instance = new BAppUtilityMethods();
        return instance;
    }

    /**
     * Converts density-independent pixels to pixels using the display density and rounds to the
     * nearest whole pixel; for example 10 dp at density 2.625 gives 26.25, returned as 26.
     */
    public int dpToPx(Context context, float dp) {
        Resources r = context.getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * Casts the context to AppCompatActivity, so any other Context type throws ClassCastException;
     * the metrics describe the window manager's default display.
     */
    public DisplayMetrics getDisplayMetrics2(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = ((AppCompatActivity) context).getWindowManager().getDefaultDisplay();
        display.getMetrics(displayMetrics);
        return displayMetrics;
    }

    /**
     * Uses the window token of the EditText, so the field must be attached to a window;
     * HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
     */
    public void hideKeyboard(Context context, EditText txtBar) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(txtBar.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Shares one JPEG at path; a non-null packageName sends the intent straight to that app, while
     * null lets the user pick a target from a system chooser.
     */
    public void shareImage(Context context, String path, String packageName) {
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("image/jpeg");

            // The authority is this app's package name plus ".fileProvider" and has to equal the
            // authority of the FileProvider declared in the manifest, otherwise getUriForFile
            // throws.
            Uri imageUri = FileProvider.getUriForFile(context,context.getApplicationContext().getPackageName()+ ".fileProvider",new File(path));
            // Gives the receiving app temporary read access to the content URI; without it the
            // target cannot open the image.
            i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.putExtra(Intent.EXTRA_STREAM, imageUri);
            i.putExtra(Intent.EXTRA_TEXT,context.getString(R.string.share_frame));
            if (packageName != null) {
                i.setPackage(packageName);
                context.startActivity(i);
            } else {
                context.startActivity(Intent.createChooser(i, context.getString(2131493018)));
            }

        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null rootView skips the message, since Snackbar needs a view to anchor to.
     */
    public void showSnackbar(View rootView, String errorMsg) {
        if (rootView != null) {
            Snackbar snackbar = Snackbar.make(rootView, errorMsg, Snackbar.LENGTH_SHORT);
            snackbar.show();
        }
    }

    /**
     * Resolves the theme's actionBarSize attribute to pixels, truncated to int; if the theme does
     * not define it, the default 0 is returned. The TypedArray is recycled before returning
     * because it is a pooled resource.
     */
    public int getActionBarSize(Context context) {
        int actionBarHeight = 0;
        TypedArray tv = context.getTheme().obtainStyledAttributes(new int[] {android.R.attr.actionBarSize});
        actionBarHeight = (int) tv.getDimension(0, 0);
        tv.recycle();
        return actionBarHeight;
    }

    //endregion

    //share methods
    public boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    /**
     * The return value of every shareTo method tells the caller whether a share intent was sent
     * (true) or an install hint was shown instead (false).
     */
    public boolean shareToFacebook(Context context, String path, View rootView) {
        boolean packageInstalled = isPackageInstalled(context,"com.facebook.katana");
        if(packageInstalled){
            shareImage(context,path,"com.facebook.katana");
            return true;
        }else{
            showSnackbar(rootView,context.getString(R.string.install_facebook));
            return false;
        }
    }
    public boolean shareToTwitter(Context context, String path,View rootView) {
        boolean packageInstalled = isPackageInstalled(context,"com.twitter.android");
        if(packageInstalled){
            shareImage(context,path,"com.twitter.android");
            return true;
        }else{
            showSnackbar(rootView,context.getString(R.string.install_twitter));
            return false;
        }
    }
    public boolean shareToHangouts(Context context, String path,View rootView) {
        boolean packageInstalled = isPackageInstalled(context,"com.google.android.apps.fireball");
        if(packageInstalled){
            shareImage(context,path,"com.google.android.apps.fireball");
            return true;
        }else{
            showSnackbar(rootView,context.getString(R.string.install_hangouts));
            return false;
        }
    }
    public boolean shareToMessenger(Context context, String path,View rootView) {
        boolean packageInstalled = isPackageInstalled(context,"com.facebook.orca");
        if(packageInstalled){
            shareImage(context,path,"com.facebook.orca");
            return true;
        }else{
            showSnackbar(rootView,context.getString(R.string.install_messenger));
            return false;
        }
    }
    public boolean shareToInstagram(Context context, String path,View rootView) {
        boolean packageInstalled = isPackageInstalled(context,"com.instagram.android");
        if(packageInstalled){
            shareImage(context,path,"com.instagram.android");
            return true;
        }else{
            showSnackbar(rootView,context.getString(R.string.install_instagram));
            return false;
        }
    }

    public boolean shareToGmail(Context context, String path,View rootView) {
        boolean packageInstalled = isPackageInstalled(context,"com.google.android.gm");
        if(packageInstalled){
            shareImage(context,path,"com.google.android.gm");
            return true;
        }else{
            showSnackbar(rootView,context.getString(R.string.install_gmail));
            return false;
        }
    }

    public boolean shareToWhatsapp(Context context, String path,View rootView) {
        boolean packageInstalled = isPackageInstalled(context,"com.whatsapp");
        if(packageInstalled){
            shareImage(context,path,"com.whatsapp");
            return true;
        }else{
            showSnackbar(rootView,context.getString(R.string.install_whatsapp));
            return false;
        }
    }
    //end share methods
}
