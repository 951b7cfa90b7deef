/*
 * Drives the photo picker end to end under Robolectric. setUp grants permissions, registers the
 * file-backed media provider and writes three photos in two folders. Each test taps a button on
 * BMainActivity, takes the request it started (code 501), builds GalleryActivity from that intent
 * and acts on its lists and menu. handBack then delivers the picker's result code and intent to
 * the main screen so the test can read the fragment that opens. The request field ties ask, open
 * and handBack together, so handBack must follow an ask.
 */
package brivador.beautyplus.gallery.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.graphics.drawable.TransitionDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import brivador.beautyplus.Device;
import brivador.beautyplus.R;
import brivador.beautyplus.beautypluscamera.ui.BMainActivity;
import brivador.beautyplus.beautypluscamera.ui.BPhotoGridFrag;
import brivador.beautyplus.beautypluscamera.ui.BProEdit;
import brivador.beautyplus.gallery.model.FileImage;
import brivador.beautyplus.host.MediaProvider;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import java.io.File;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {
    BMainActivity main;
    ShadowActivity.IntentForResult request;
    GalleryActivity picker;
    File a, b, c;

    @Before
    public void setUp() throws Exception {
        Device.grantAll();
        MediaProvider.register();
        // a and b share DCIM/Camera and c sits alone in Pictures/Trip, so the picker shows two
        // albums, Camera with 2 photos and Trip with 1.
        a = Device.photo("DCIM/Camera", "a.jpg", 40, 30, 0xffff0000);
        b = Device.photo("DCIM/Camera", "b.jpg", 40, 30, 0xff00ff00);
        c = Device.photo("Pictures/Trip", "c.jpg", 20, 60, 0xff0000ff);
        main = Robolectric.buildActivity(BMainActivity.class).setup().get();
    }

    /** Taps a Home button and takes the picker request it sends. */
    void ask(int button) {
        main.findViewById(button).performClick();
        // Lets the click's queued work run before the started activity is read; otherwise no
        // request may be recorded yet.
        Device.idle();
        request = shadowOf(main).getNextStartedActivityForResult();
        // Both the Edit and the Collage buttons are expected to start the picker with this same
        // request code.
        assertEquals(501, request.requestCode);
    }

    void open(int button) throws Exception {
        ask(button);
        picker = Robolectric.buildActivity(GalleryActivity.class, request.intent).setup().get();
        // The list gets its adapter only once the albums have loaded, so open waits for it before
        // any test reads cells.
        Device.waitFor(() -> list().getAdapter() != null);
    }

    RecyclerView list() {
        return (RecyclerView) picker.findViewById(R.id.image_list);
    }

    View cell(int position) {
        // Scrolling first makes the row at this position bound; findViewHolderForAdapterPosition
        // gives null for a position that is not laid out.
        list().scrollToPosition(position);
        Device.idle();
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    void tap(int position) {
        // The click goes to the frame view inside the cell, which carries the listener, not to the
        // item view itself.
        cell(position).findViewById(R.id.frame).performClick();
        Device.idle();
    }

    /** The cell of this photo in the open album. */
    View photo(File file) {
        // The loop has no upper bound: if no cell holds this file, it runs past the last position
        // and cell throws when no holder is found.
        for (int i = 0; ; i++) {
            // Each photo frame's tag is the FileImage it shows, so cells are matched by path
            // rather than by position, whose order depends on the provider's sort.
            if (((FileImage) cell(i).findViewById(R.id.frame).getTag()).path.equals(file.getPath())) {
                return cell(i);
            }
        }
    }

    void tap(File file) {
        photo(file).findViewById(R.id.frame).performClick();
        Device.idle();
    }

    RecyclerView strip() {
        return (RecyclerView) picker.findViewById(R.id.selected_list);
    }

    /** Opens the album with this name. */
    void album(String name) {
        for (int i = 0; ; i++) {
            // Album cells are matched by the exact text of their name view, then opened by tapping
            // that position.
            if (((TextView) cell(i).findViewById(R.id.txt_name)).getText().toString().equals(name)) {
                tap(i);
                return;
            }
        }
    }

    /** The name and count an album cell shows. */
    String label(int position) {
        // Joins the name and count texts exactly as shown, adding no separator; tests compare the
        // result with strings such as "Camera (2)".
        return ((TextView) cell(position).findViewById(R.id.txt_name)).getText() + "" + ((TextView) cell(position).findViewById(R.id.txt_count)).getText();
    }

    String snack() {
        // The Snackbar's text view is found in the decor view by the design library's id; when no
        // snackbar is showing it is absent and null is returned.
        TextView text = (TextView) picker.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    void done() {
        // Done is reached as a menu item through the shadow, since no toolbar click is simulated.
        shadowOf(picker).clickMenuItem(R.id.action_done);
        Device.idle();
    }

    /** Hands the picker's result back to the main screen. */
    void handBack() {
        // Passes the original request intent with the picker's result code and data, as the system
        // would when the picker finishes.
        shadowOf(main).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Device.idle();
    }

    @Test
    public void albumsPerFolderWithCoverAndCountOpenToTheirPhotos() throws Exception {
        open(R.id.btnCollage);
        // One album per folder that holds images, so two for Camera and Trip.
        assertEquals(2, list().getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            String label = label(i);
            // Album order is not fixed here, so each label may be either album.
            assertTrue(label, label.equals("Camera (2)") || label.equals("Trip (1)"));
            ImageView cover = (ImageView) cell(i).findViewById(R.id.thumbnail);
            // A cover counts as loaded once Glide has set a drawable, either a TransitionDrawable
            // from a crossfade or a GlideDrawable.
            BooleanSupplier loaded = () -> cover.getDrawable() instanceof TransitionDrawable || cover.getDrawable() instanceof GlideDrawable;
            Device.waitFor(loaded);
            assertTrue(loaded.getAsBoolean());
        }
        album("Camera");
        assertEquals(2, list().getAdapter().getItemCount());
        assertNotNull(photo(a));
        assertNotNull(photo(b));
    }

    @Test
    public void backLeavesTheAlbumThenClearsTheSelectionThenCloses() throws Exception {
        open(R.id.btnCollage);
        album("Trip");
        // Selecting c before backing out gives each back press a distinct step: first leave the
        // album (two albums listed again), then clear the selection (title restored, strip gone),
        // then finish with RESULT_CANCELED.
        tap(0);
        picker.onBackPressed();
        Device.idle();
        assertEquals(2, list().getAdapter().getItemCount());
        assertFalse(picker.isFinishing());
        picker.onBackPressed();
        Device.idle();
        assertEquals(picker.getString(R.string.gallery_title), picker.getSupportActionBar().getTitle());
        assertEquals(View.GONE, strip().getVisibility());
        assertFalse(picker.isFinishing());
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());

        // with no photos on the device, back closes the empty picker at once
        a.delete();
        b.delete();
        c.delete();
        // A fresh request is taken because the previous picker is already finishing.
        ask(R.id.btnCollage);
        picker = Robolectric.buildActivity(GalleryActivity.class, request.intent).setup().get();
        Device.waitFor(() -> picker.findViewById(R.id.empty_view).isShown());
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
    }

    @Test
    public void aPhotoAddedWhileTheAlbumsShowAppearsInThem() throws Exception {
        open(R.id.btnCollage);
        // Adds d.jpg to Trip and notifies the images URI; the picker must query again on that
        // change and show Trip (2) while Camera stays at 2.
        Device.photo("Pictures/Trip", "d.jpg", 20, 20, 0xff00ffff);
        picker.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        // Both album labels are read because the test does not fix which position Trip takes.
        Device.waitFor(() -> (label(0) + label(1)).contains("Trip (2)"));
        String shown = label(0) + label(1);
        assertTrue(shown, shown.contains("Camera (2)") && shown.contains("Trip (2)"));
    }

    @Test
    public void editReturnsTheOnePhotoTapped() throws Exception {
        // In Edit mode a single tap ends the pick, so there is no done step before the picker
        // finishes.
        open(R.id.btnEdit);
        album("Trip");
        tap(0);
        assertTrue(picker.isFinishing());
        handBack();
        // The result opens BProEdit under its class-name tag, with the one tapped path under
        // "selected_images".
        assertEquals(Arrays.asList(c.getPath()), main.getSupportFragmentManager().findFragmentByTag(BProEdit.class.getName())
                .getArguments().getStringArrayList("selected_images"));

        // a main screen built again after the process was killed remembers no action, and the
        // pick it is handed opens nothing
        BMainActivity.pendingAction = null;
        main = Robolectric.buildActivity(BMainActivity.class).setup().get();
        handBack();
        assertNull(main.getSupportFragmentManager().findFragmentByTag(BProEdit.class.getName()));
    }

    @Test
    public void collageTogglesPicksAndReturnsThemInPickOrder() throws Exception {
        open(R.id.btnCollage);
        // Done with nothing picked shows the select_none snackbar and keeps the picker open.
        done();
        assertEquals(picker.getString(R.string.select_none), snack());
        assertFalse(picker.isFinishing());
        album("Camera");
        // The check view is held from before the taps, so the same cell's view is read as it
        // toggles.
        View check = photo(a).findViewById(R.id.frame_check);
        tap(a);
        assertEquals(View.VISIBLE, check.getVisibility());
        assertEquals("1 selected", picker.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, strip().getVisibility());
        tap(a);
        assertEquals(View.INVISIBLE, check.getVisibility());
        assertEquals(picker.getString(R.string.gallery_title), picker.getSupportActionBar().getTitle());
        assertEquals(View.GONE, strip().getVisibility());
        // Picks are made across albums in the order b, c, a; going back to the album list between
        // them keeps earlier picks.
        tap(b);
        picker.onBackPressed();
        album("Trip");
        tap(c);
        picker.onBackPressed();
        album("Camera");
        tap(a);
        assertEquals("3 selected", picker.getSupportActionBar().getTitle());
        assertEquals(3, strip().getAdapter().getItemCount());
        Device.idle();
        // Tapping the first strip entry drops b, leaving c then a, and the returned list must keep
        // that pick order.
        strip().findViewHolderForAdapterPosition(0).itemView.performClick();
        Device.idle();
        assertEquals("2 selected", picker.getSupportActionBar().getTitle());
        done();
        assertTrue(picker.isFinishing());
        handBack();
        // A collage pick opens BPhotoGridFrag rather than BProEdit.
        assertEquals(Arrays.asList(c.getPath(), a.getPath()), main.getSupportFragmentManager().findFragmentByTag(BPhotoGridFrag.class.getName())
                .getArguments().getStringArrayList("selected_images"));
    }

    @Test
    public void collageRefusesATapPastNine() throws Exception {
        // Eight more photos plus a and b make ten in Camera, one past the limit of nine being
        // tested.
        for (int i = 0; i < 8; i++) {
            Device.photo("DCIM/Camera", i + ".jpg", 8, 8, 0xff000000);
        }
        open(R.id.btnCollage);
        album("Camera");
        for (int i = 0; i < 10; i++) {
            tap(i);
        }
        // The tenth tap is refused: the snackbar shows select_max_count formatted with 9, position
        // 9 stays unchecked and the count stays at 9.
        assertEquals(String.format(picker.getString(R.string.select_max_count), 9), snack());
        assertEquals(View.INVISIBLE, cell(9).findViewById(R.id.frame_check).getVisibility());
        assertEquals("9 selected", picker.getSupportActionBar().getTitle());
    }

    @Test
    public void refusedStorageCancelsAndClosesWhileGrantedShowsAlbums() throws Exception {
        ask(R.id.btnEdit);
        // Storage is denied after the button tap, so the picker itself must ask, with request code
        // 101.
        shadowOf(main.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        picker = Robolectric.buildActivity(GalleryActivity.class, request.intent).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(picker).getLastRequestedPermission();
        assertEquals(101, asked.requestCode);
        // The denial is delivered by hand; the picker must toast permission_denied, cancel and
        // finish, and the main screen must then open no editor.
        picker.onRequestPermissionsResult(101, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(picker.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());
        handBack();
        assertNull(main.getSupportFragmentManager().findFragmentByTag(BProEdit.class.getName()));

        // A second picker is built while storage is still denied; only after the grant and a
        // granted result does it load the two albums.
        picker = Robolectric.buildActivity(GalleryActivity.class, request.intent).setup().get();
        Device.grantAll();
        picker.onRequestPermissionsResult(101, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Device.idle();
        Device.waitFor(() -> list().getAdapter() != null);
        assertEquals(2, list().getAdapter().getItemCount());
    }
}
