package brivador.beautyplus.beautypluscamera.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import brivador.beautyplus.beautypluscamera.R;
import brivador.beautyplus.beautypluscamera.adapter.BLayoutDefAdapter;
import brivador.beautyplus.beautypluscamera.baseclass.BBaseActivity;
import brivador.beautyplus.beautypluscamera.model.BFrame;
import brivador.beautyplus.beautypluscamera.model.BLayoutDefinition;
import brivador.beautyplus.beautypluscamera.utility.BICallBack;
import brivador.beautyplus.beautypluscamera.utility.BImageUtility;

import java.util.ArrayList;

/**
 * Base of the grid collage and the scrapbook: the chosen photos, the canvas sized to the chosen
 * layout, the styles list, and saving the canvas as one picture.
 */
public abstract class BaseCollageFragment extends Fragment {
    ArrayList<String> selectedImages;
    RelativeLayout frameLayout;
    FrameLayout frameContainer;
    BLayoutDefinition currentLayout;
    public BLayoutDefinition selectedLayout;
    RecyclerView rvFramesCategory;
    RecyclerView rvFrames;
    RecyclerView rvFrames1;
    View rvFramesCont;
    View liststicker;
    int currentIndex;
    int selectedIndex;
    BImageUtility bitmapLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedImages = getArguments().getStringArrayList("selected_images");
        bitmapLoader = BImageUtility.getInstance();
    }

    public Context getHostContext() {
        return getActivity();
    }

    public void setLayouts(ArrayList layouts) {
        rvFrames1.setAdapter(new BLayoutDefAdapter(getHostContext(), layouts, this, new BICallBack() {
            @Override
            public void onResult(Object layout) {
                onLayoutSelected((BLayoutDefinition) layout, false);
            }
        }));
    }

    /**
     * Sizes the canvas to the layout's aspect, as large as fits the area around it (before that
     * area is measured, the screen less collage_reserved_height).
     */
    public RelativeLayout.LayoutParams applyLayoutParams(BLayoutDefinition layout) {
        View area = (View) frameLayout.getParent();
        float width = area.getWidth();
        float height = area.getHeight();
        if (width == 0 || height == 0) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            width = metrics.widthPixels;
            height = metrics.heightPixels - getResources().getDimensionPixelSize(R.dimen.collage_reserved_height);
        }
        float scale = Math.min(width / layout.layoutWidth, height / layout.layoutHeight);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (layout.layoutWidth * scale), (int) (layout.layoutHeight * scale));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        frameLayout.setLayoutParams(params);
        return params;
    }

    /** Stops the photo loads still running for the current layout. */
    public void clearLayout() {
        if (currentLayout != null) {
            for (BFrame frame : currentLayout.frames) {
                if (frame.task != null) {
                    frame.task.cancel(true);
                }
            }
        }
    }

    public void saveAndFinish() {
        Bitmap bitmap = Bitmap.createBitmap(frameLayout.getWidth(), frameLayout.getHeight(), Bitmap.Config.ARGB_8888);
        frameLayout.draw(new Canvas(bitmap));
        String path = bitmapLoader.saveBitmap(bitmap, null);
        bitmapLoader.scanMediaFile(getActivity(), path);
        ((BBaseActivity) getActivity()).showFragment(BDoneFragment.class.getName(), null, BDoneFragment.createArguments(path, false));
    }

    protected abstract void onLayoutSelected(BLayoutDefinition layoutDefinition, boolean force);
}
