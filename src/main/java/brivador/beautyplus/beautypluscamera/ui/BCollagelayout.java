package brivador.beautyplus.beautypluscamera.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import brivador.beautyplus.beautypluscamera.R;
import brivador.beautyplus.beautypluscamera.baseclass.BBaseActivity;
import brivador.beautyplus.beautypluscamera.magic.ui.BCameraActivity;
import brivador.beautyplus.beautypluscamera.utility.BImageUtility;

import java.util.ArrayList;

/**
 * Result of a camera collage mode: the shots ("path") in the cells of the mode's ("clickcheck")
 * arrangement, the same panel the camera shows for that mode.
 */
public class BCollagelayout extends Fragment {
    ViewGroup panel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.camera_cells, container, false);
        // the panels of camera_cells are in mode order, starting with mode 2
        panel = (ViewGroup) ((ViewGroup) view).getChildAt(getArguments().getInt("clickcheck") - 2);
        panel.setVisibility(View.VISIBLE);
        fillCells(panel, getArguments().getStringArray("path"), 0);
        return view;
    }

    // Puts the shots, from index on, into the cells (RelativeLayouts) under group, in order
    private int fillCells(ViewGroup group, String[] paths, int index) {
        // Walks depth-first in child order, so shots fill cells in the order the layout file lists
        // them.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RelativeLayout) {
                ImageView image = new ImageView(getActivity());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Needs one path per cell; fewer paths than cells throws
                // ArrayIndexOutOfBoundsException.
                image.setImageBitmap(BImageUtility.getInstance().loadScaledBitmap(paths[index++], 720, 720));
                ((RelativeLayout) child).addView(image, -1, -1);
            } else {
                // Any child that isn't a RelativeLayout must be a ViewGroup, or this cast throws.
                index = fillCells((ViewGroup) child, paths, index);
            }
        }
        // The next unused index, so the caller carries on from it.
        return index;
    }

    /**
     * Apply: saves the cells as one picture and opens it in the editor.
     */
    public void saveCollage() {
        // The panel must already be laid out; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(panel.getWidth(), panel.getHeight(), Bitmap.Config.ARGB_8888);
        // Captures the panel as drawn on screen, so the saved picture has the panel's pixel size.
        panel.draw(new Canvas(bitmap));
        String path = BImageUtility.getInstance().saveBitmap(bitmap, null);
        BImageUtility.getInstance().scanMediaFile(getActivity(), path);
        ArrayList<String> images = new ArrayList<>();
        images.add(path);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("selected_images", images);
        bundle.putBoolean("Camera", true);
        bundle.putBoolean("Fromlayout", true);
        ((BBaseActivity) getActivity()).startSubActivity(BProEdit.class.getName(), bundle);
        // This screen finishes, so back from the editor does not return to it.
        getActivity().finish();
    }

    /**
     * Back: the camera starts the layout again.
     */
    public void exitWithAnimation() {
        BCameraActivity.actionCalled = 1;
        getActivity().finish();
        getActivity().overridePendingTransition(2130968592, 2130968594);
    }
}
