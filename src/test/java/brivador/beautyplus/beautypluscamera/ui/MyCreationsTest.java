/*
 * Robolectric tests of the saved-picture screens: the gallery grid with its picture viewer (share,
 * delete, back) and the folder fragment with multi-select delete and opening the done screen.
 * setUp grants permissions, registers MediaProvider and builds the main activity before each test.
 * saveThree writes three small bitmaps through BImageUtility and spreads their modification times
 * so that list order can be asserted.
 */
package brivador.beautyplus.beautypluscamera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;

import brivador.beautyplus.Device;
import brivador.beautyplus.beautypluscamera.R;
import brivador.beautyplus.beautypluscamera.model.BGallery;
import brivador.beautyplus.beautypluscamera.utility.BImageUtility;
import brivador.beautyplus.host.MediaProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MyCreationsTest {
    BMainActivity main;

    @Before
    public void setUp() {
        Device.grantAll();
        MediaProvider.register();
        main = Robolectric.buildActivity(BMainActivity.class).setup().get();
    }

    // three pictures saved by the app, newest first: 0, 2, 1 (over a month apart: no int overflow)
    static File[] saveThree() {
        File[] files = new File[3];
        for (int i = 0; i < 3; i++) {
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            File saved = new File(BImageUtility.getInstance().saveBitmap(bitmap, null));
            // saveBitmap's names could repeat within a second, so each file is renamed to img_0,
            // img_1 and img_2 to keep all three distinct.
            files[i] = new File(saved.getParent(), "img_" + i + ".jpg"); // names are per second
            saved.renameTo(files[i]);
            // i * 2 % 3 maps 0, 1, 2 to 0, 2, 1 steps of 3,000,000,000 ms. File 0 gets 10^12 ms,
            // file 2 is 3*10^9 ms older and file 1 is 6*10^9 ms older.
            files[i].setLastModified(1_000_000_000_000L - (i * 2 % 3) * 3_000_000_000L);
        }
        return files;
    }

    @Test
    public void myCreationsViewShareDelete() throws Exception {
        saveThree();
        main.findViewById(R.id.btnGallery).performClick();
        BSave_Images_ShowActivity grid = Robolectric.buildActivity(BSave_Images_ShowActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The grid's adapter is set only after loading, so the test waits for it before counting
        // items.
        Device.waitFor(() -> grid.adapter != null);
        GridView gridView = grid.findViewById(R.id.gridView1);
        assertEquals(3, gridView.getAdapter().getCount());

        // Clicking position 1, id 1 starts the viewer for a result with request code 512; its
        // imageID extra is the picture's path.
        gridView.performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult open = shadowOf(grid).getNextStartedActivityForResult();
        assertEquals(512, open.requestCode);
        String path = open.intent.getStringExtra("imageID");
        BImage_Activity viewer = Robolectric.buildActivity(BImage_Activity.class, open.intent).setup().get();

        viewer.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(new File(path)), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Delete removes the file and its MediaStore row, leaving two rows, none with that path.
        viewer.findViewById(R.id.btnDelete).performClick();
        assertFalse(new File(path).exists());
        try (Cursor c = main.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_data"}, null, null, null)) {
            assertEquals(2, c.getCount());
            while (c.moveToNext()) assertFalse(c.getString(0).equals(path));
        }
        // The viewer finishes with RESULT_OK so that the grid knows to drop the picture.
        assertTrue(viewer.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
        // Delivering that result to the grid removes the path from its adapter, so the count falls
        // from 3 to 2.
        shadowOf(grid).receiveResult(open.intent, Activity.RESULT_OK, null);
        assertEquals(2, gridView.getAdapter().getCount());
        assertFalse(grid.adapter.paths.contains(path));

        gridView.performItemClick(null, 0, 0);
        Intent again = shadowOf(grid).getNextStartedActivityForResult().intent;
        BImage_Activity second = Robolectric.buildActivity(BImage_Activity.class, again).setup().get();
        second.findViewById(R.id.btnBack).performClick();
        assertTrue(second.isFinishing());
        // A cancelled result from the viewer's back button leaves the grid unchanged at two items.
        shadowOf(grid).receiveResult(again, Activity.RESULT_CANCELED, null);
        assertEquals(2, gridView.getAdapter().getCount());
        grid.findViewById(R.id.backBtnB).performClick();
        assertTrue(grid.isFinishing());
    }

    @Test
    public void folderSelectsDeletesAndOpens() throws Exception {
        File[] files = saveThree();
        main.startAction("FOLDER");
        Device.idle();
        BGalleryFragment frag = (BGalleryFragment) main.getSupportFragmentManager()
                .findFragmentByTag(BGalleryFragment.class.getName());
        RecyclerView rv = frag.recyclerView;
        // The list loads asynchronously, so the test waits until all three children are laid out.
        Device.waitFor(() -> rv.getAdapter() != null && rv.getChildCount() == 3);
        for (int i = 0; i < 3; i++)
            assertEquals(files[i * 2 % 3].getPath(), ((BGallery) rv.getChildAt(i).getTag()).getPath());
        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
        assertFalse(toolbar.getMenu().findItem(R.id.action_delete).isVisible());

        // A long click starts selection mode, after which a plain tap also selects and the Delete
        // action appears.
        rv.getChildAt(0).performLongClick();
        rv.getChildAt(1).performClick(); // with a selection a tap selects too
        assertTrue(toolbar.getMenu().findItem(R.id.action_delete).isVisible());
        // Back with a selection only clears it and hides Delete; the activity keeps running.
        main.onBackPressed();
        assertFalse(toolbar.getMenu().findItem(R.id.action_delete).isVisible());
        assertFalse(main.isFinishing());

        // Children 0 and 1 are files 0 and 2, so confirming delete removes those two, leaves file
        // 1 as the only item and hides Delete again.
        rv.getChildAt(0).performLongClick();
        rv.getChildAt(1).performLongClick();
        shadowOf(main).clickMenuItem(R.id.action_delete);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device.idle();
        assertFalse(files[0].exists() || files[2].exists());
        assertTrue(files[1].exists());
        assertEquals(1, rv.getAdapter().getItemCount());
        assertFalse(toolbar.getMenu().findItem(R.id.action_delete).isVisible());

        // Without a selection a tap opens BDoneFragment, passing the picture's path as the path
        // argument, with the action bar hidden.
        rv.getChildAt(0).performClick();
        Device.idle();
        BDoneFragment done = (BDoneFragment) main.getSupportFragmentManager()
                .findFragmentByTag(BDoneFragment.class.getName());
        assertEquals(files[1].getPath(), done.getArguments().getString("path"));
        assertFalse(main.getSupportActionBar().isShowing());
    }

    @Test
    public void emptyFolderShowsEmptyText() throws Exception {
        main.startAction("FOLDER");
        Device.idle();
        BGalleryFragment frag = (BGalleryFragment) main.getSupportFragmentManager()
                .findFragmentByTag(BGalleryFragment.class.getName());
        // With no saved files the fragment turns on its empty text and hides the list.
        Device.waitFor(() -> frag.txtEmpty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, frag.txtEmpty.getVisibility());
        assertEquals(View.GONE, frag.recyclerView.getVisibility());
    }
}
