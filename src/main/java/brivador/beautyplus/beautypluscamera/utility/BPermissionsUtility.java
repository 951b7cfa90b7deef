/*
 * Singleton that checks runtime permissions and, when one is missing, asks the user for it. Each
 * check returns at once, and a false result only means a request was started. The outcome arrives
 * later in the activity's permission callback, with request code 101 for storage or 102 for
 * camera.
 */
package brivador.beautyplus.beautypluscamera.utility;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import brivador.beautyplus.beautypluscamera.baseclass.BBaseActivity;

public class BPermissionsUtility {
    private static BPermissionsUtility instance;

    public static BPermissionsUtility getInstance() {
        if (instance == null) instance = new BPermissionsUtility();
        return instance;
    }

    private BPermissionsUtility() {}

    /**
     * Below API level M permissions are granted at install time, so this reports true.
     */
    private boolean hasPermission(Context context, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int result = ContextCompat.checkSelfPermission(context, permission);
            return (result == PackageManager.PERMISSION_GRANTED);
        }
        return true;
    }

    public boolean checkStoragePermission(Context context) {
        if (!hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // The context must be a BBaseActivity, otherwise this cast throws ClassCastException.
            ActivityCompat.requestPermissions(
                    (BBaseActivity) context,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    101);
            return false;
        }
        return true;
    }

    public boolean checkCameraPermission(Context context) {
        if (!hasPermission(context, Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(
                    (BBaseActivity) context,
                    new String[]{Manifest.permission.CAMERA},
                    102);
            return false;
        }
        return true;
    }
}
