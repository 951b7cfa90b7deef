/*
 * Runs on a background thread and rebuilds the fragment's gallery list from the files in the image
 * directory. It then posts the fragment's update runnable to the UI thread, so the grid or the
 * empty message is refreshed there.
 */
package brivador.beautyplus.beautypluscamera.ui;

import android.app.Activity;

import brivador.beautyplus.beautypluscamera.model.BGallery;
import brivador.beautyplus.beautypluscamera.utility.BImageUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

class BGalleryFragment$LoadRunnable implements Runnable {
    final BGalleryFragment fragment;

    BGalleryFragment$LoadRunnable(BGalleryFragment bgalleryfragment) {
        this.fragment = bgalleryfragment;
    }

    public void run() {
        File file = BImageUtility.getInstance().getImageDirectory();
        // listFiles returns null when the directory is missing or cannot be read. In that case the
        // list stays empty, but an update is still posted, so the empty message shows.
        File afile[] = file.listFiles();
        if (fragment.galleries == null) {
            fragment.galleries = new ArrayList();
        } else {

            fragment.galleries.clear();

        }

        if (afile != null) {
            for (int i = 0; i < afile.length; i++) {
                String s = afile[i].toString();
                // Each entry gets its array index as id, the file's modification time as timestamp
                // and its full path.
                fragment.galleries.add(new BGallery(i, afile[i].lastModified(), s));
                // The list is sorted newest first after each add, so it is fully ordered once the
                // loop ends.
                Collections.sort(fragment.galleries, new BGalleryFragment$DateComparator(fragment));


            }

        }
        {

            Activity activity = fragment.getActivity();
            // A detached fragment has no activity, so nothing is posted and the view is left as it
            // was.
            if (activity != null) {
                activity.runOnUiThread(fragment.updateRunnable);
            }

        }
    }
}
