/*
 * Robolectric tests for the scrapbook collage. They reuse the grid tests' static helpers for
 * photos, picker results, touches, bitmap snapshots and colour checks. Each test gets a fresh main
 * screen from the field initialiser. open() then makes three coloured photos, starts the scrapbook
 * action and answers the photo picker with them. The tests drag and pinch pieces, use each tab,
 * edit a piece, save through the back dialog, leave through it, and delete a piece with a long
 * press. Checks read the fragment's fields and sample the rendered canvas at each piece's centre.
 */
package brivador.beautyplus.beautypluscamera.ui;

import static brivador.beautyplus.beautypluscamera.ui.BPhotoGridFragTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import brivador.beautyplus.Device;
import brivador.beautyplus.beautypluscamera.R;
import brivador.beautyplus.beautypluscamera.adapter.BLayoutDefAdapter;
import brivador.beautyplus.beautypluscamera.component.StickerView1;
import brivador.beautyplus.beautypluscamera.model.BFrame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

/** The scrapbook, opened by startAction("ACTION_SCRAP_BOOK") on the main screen and 3 picked photos. */
@RunWith(RobolectricTestRunner.class)
public class BPhotoFreeCollageFragTest {
    /**
     * JUnit creates a new instance for every test, so each test gets a new main screen with
     * permissions granted.
     */
    BMainActivity main = home();
    ArrayList<String> paths;
    BPhotoFreeCollageFrag scrap;

    BPhotoFreeCollageFrag open() throws Exception {
        paths = photos(3);
        main.startAction("ACTION_SCRAP_BOOK");
        // The fragment is found by its class name tag once the picker result has been handled, and
        // is stored in scrap for the test.
        return scrap = picked(main, paths, BPhotoFreeCollageFrag.class);
    }

    static View piece(BFrame frame) {
        // A piece's movable view sits two levels above its image view.
        return (View) frame.imageView.getParent().getParent();
    }

    @Test
    public void piecesShowAndADragMovesOneAndAPinchScalesAndTurnsIt() throws Exception {
        assertShows(open(), paths);
        View piece = piece(scrap.pieces.get(0));
        float x = piece.getX(), y = piece.getY();
        View canvas = scrap.frameContainer;
        // The touches go to the canvas in its own coordinates. Going from (x+10, y+10) to (x+50,
        // y+70) is a move of 40 and 60, which is the offset the piece must end up with.
        touch(canvas, MotionEvent.ACTION_DOWN, x + 10, y + 10);
        touch(canvas, MotionEvent.ACTION_MOVE, x + 30, y + 40);
        touch(canvas, MotionEvent.ACTION_MOVE, x + 50, y + 70);
        touch(canvas, MotionEvent.ACTION_UP, x + 50, y + 70);
        assertEquals(x + 40, piece.getX(), 0.5);
        assertEquals(y + 60, piece.getY(), 0.5);
        // two fingers 20 px apart side by side, then 40 px apart one above the other
        touch(piece, MotionEvent.ACTION_DOWN, 10, 10);
        // The second finger goes down as pointer index 1. The fingers start at (10,10) and
        // (30,10), 20 px apart and level. They end at (10,10) and (10,50), 40 px apart and
        // vertical, which gives scale 40/20 = 2 and a 90 degree turn.
        touch(piece, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 10, 10, 30, 10);
        touch(piece, MotionEvent.ACTION_MOVE, 10, 10, 10, 50);
        assertEquals(2, piece.getScaleX(), 0.01);
        assertEquals(90, piece.getRotation(), 0.01);
    }

    @Test
    public void eachTabDoesItsPart() throws Exception {
        open();
        tap(scrap.rvFrames1, 1);
        // Tapping the second style makes that definition the current layout, and all three photos
        // must still be shown afterwards.
        assertSame(((BLayoutDefAdapter) scrap.rvFrames1.getAdapter()).definitions.get(1), scrap.currentLayout);
        assertShows(scrap, paths);
        click(scrap.txtEffects);
        scrap.sbBorderMargin.setProgress(10);
        scrap.sbBorderRadius.setProgress(40);
        assertBorders(scrap, 10, 40);
        click(scrap.txtBackgrond);
        click(main.findViewById(R.id.b_pick_bg));
        tap(scrap.rvBgs, 2);
        assertTrue(scrap.frameLayout.getBackground() instanceof BitmapDrawable);
        click(main.findViewById(R.id.b_bg_color));
        frame();
        // Touching the colour bar a third of the way along picks a colour, and the canvas
        // background becomes exactly that colour.
        touch(scrap.sbBgColor, MotionEvent.ACTION_DOWN, scrap.sbBgColor.getWidth() / 3f, 10);
        assertEquals(scrap.sbBgColor.getColor(), ((ColorDrawable) scrap.frameLayout.getBackground()).getColor());
        click(scrap.bSticker);
        tap(scrap.rvFramesCategory, 0);
        tap(scrap.rvFrames, 0);
        assertTrue(scrap.frameLayout.getChildAt(scrap.frameLayout.getChildCount() - 1) instanceof StickerView1);
    }

    @Test
    public void editBarReplacesFiltersAndSwaps() throws Exception {
        assertShows(open(), paths);
        tap(piece(scrap.pieces.get(0)));
        assertEquals(View.VISIBLE, scrap.bottomBarEditImage.getVisibility());
        // Replace puts a white photo into piece 0, so the sepia filter is then expected to produce
        // the sepia of white at that piece's centre.
        paths.set(0, replace(main));
        assertShows(scrap, paths);
        filter(main);
        assertTrue(near(sepia(Color.WHITE), at(shot(scrap.frameLayout), scrap.pieces.get(0))));
        // Swap with piece 0 selected, then a tap on piece 1, exchanges the two photos, so their
        // colours trade places.
        click(scrap.bSwap);
        tap(piece(scrap.pieces.get(1)));
        Bitmap picture = shot(scrap.frameLayout);
        assertTrue(near(COLORS[1], at(picture, scrap.pieces.get(0))));
        assertTrue(near(sepia(Color.WHITE), at(picture, scrap.pieces.get(1))));
    }

    @Test
    public void backThenYesSavesOneJpegAndOpensTheDoneScreen() throws Exception {
        assertShows(open(), paths);
        main.onBackPressed();
        // Back with pieces shown opens the save dialog instead of leaving.
        assertEquals(View.VISIBLE, scrap.saveDialog.getVisibility());
        click(main.findViewById(R.id.btn_yes));
        assertSavedAndDone(main, scrap);
    }

    @Test
    public void backThenNoReturnsHome() throws Exception {
        open();
        main.onBackPressed();
        click(main.findViewById(R.id.btn_no));
        assertNull(main.getSupportFragmentManager().findFragmentByTag(BPhotoFreeCollageFrag.class.getName()));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(BHomeFrag.class.getName()).isVisible());
        assertFalse(main.getSupportActionBar().isShowing());
        BProEditTest.assertEditorMenu(BProEditTest.edit(main));
    }

    @Test
    public void longPressAsksAndYesRemovesThePiece() throws Exception {
        open();
        View piece = piece(scrap.pieces.get(2));
        // The first pass answers no and the piece stays on the canvas; the second answers yes and
        // removes it.
        for (int id : new int[]{R.id.btn_no_delete, R.id.btn_yes_delete}) {
            touch(piece, MotionEvent.ACTION_DOWN, 10, 10);
            // Holding the finger down for a second of looper time is what turns the touch into a
            // long press.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            touch(piece, MotionEvent.ACTION_UP, 10, 10);
            assertEquals(View.VISIBLE, scrap.deleteDialog.getVisibility());
            assertEquals(scrap.frameContainer, piece.getParent());
            click(main.findViewById(id));
        }
        assertNull(piece.getParent());
        assertEquals(2, scrap.pieces.size());
    }
}
