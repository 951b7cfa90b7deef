/*
 * Checks BImageUtility under Robolectric on three paths. A file of plain text bytes must load as
 * null, both directly and through the async callback. Loading a real photo with and without the
 * EXIF path must leave no descriptor open on it. Capturing a laid-out view must give a bitmap of
 * the view's width and leave the view at its laid-out size.
 */
package brivador.beautyplus.beautypluscamera.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import brivador.beautyplus.Device;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BImageUtilityTest {
    final BImageUtility utility = BImageUtility.getInstance();

    @Test
    public void aFileThatHoldsNoPictureLoadsAsNothing() throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/broken.jpg");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("not a picture".getBytes());
        }
        assertNull(utility.loadScaledBitmap(file.getPath(), 100, 100));
        // The slot starts as the file itself, not null, so the wait below can tell "no callback
        // yet" apart from a callback that delivered null.
        Object[] delivered = {file};
        utility.loadBitmapAsync(result -> delivered[0] = result, file.getPath(), 100, 100);
        Device.waitFor(() -> delivered[0] != file);
        assertNull(delivered[0]);
    }

    /** How many of this process's open files are this file. */
    static int openFilesOn(File file) throws Exception {
        int count = 0;
        // Each entry under /proc/self/fd is a link to what that descriptor has open, so this
        // relies on a Linux-style /proc; an entry whose descriptor closes between listing and
        // reading throws and is skipped by the empty catch.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            try {
                // The link target is compared with the canonical path, so a file reached through a
                // symlinked or relative directory still matches.
                count += Files.readSymbolicLink(fd.toPath()).toString().equals(file.getCanonicalPath()) ? 1 : 0;
            } catch (IOException closedMeanwhile) {
            }
        }
        return count;
    }

    @Test
    public void loadingAPhotoLeavesItClosed() throws Exception {
        File photo = Device.photo("DCIM", "a.jpg", 40, 30, Color.RED);
        utility.loadBitmapWithExif(photo.getPath(), 40, 30);
        utility.loadExifRotatedBitmap(photo.getPath());
        // Zero means both loaders closed every stream they opened on the photo, not merely the
        // last one.
        assertEquals(0, openFilesOn(photo));
    }

    @Test
    public void capturingAViewKeepsItsSize() {
        View view = new View(RuntimeEnvironment.getApplication());
        // Layout params of MATCH_PARENT by WRAP_CONTENT are set, then the view is laid out to 80
        // by 60; the asserts check that capture keeps the width at 80 and does not re-measure the
        // view to some other size.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.layout(0, 0, 80, 60);
        Bitmap shot = utility.captureView(view);
        assertEquals(80, shot.getWidth());
        assertEquals(80, view.getWidth());
        assertEquals(60, view.getHeight());
    }
}
