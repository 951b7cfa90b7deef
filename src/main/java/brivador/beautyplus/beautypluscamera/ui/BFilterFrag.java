/*
 * Shows one picture in a MagicImageView, lets the user pick a filter from a horizontal list and,
 * when setCallback is called, returns the filtered picture to the calling activity. onCreate takes
 * a BFrame built from BBaseActivity.sharedFrame, and onViewCreated resets the filter factory,
 * fills the list, builds the engine and loads the bitmap. Filter picks go through the MagicEngine
 * singleton. The rendered bitmap comes back through a callback, is written to sharedFrame on the
 * UI thread and ends the activity with RESULT_OK.
 */
package brivador.beautyplus.beautypluscamera.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import brivador.beautyplus.beautypluscamera.R;
import brivador.beautyplus.beautypluscamera.baseclass.BBaseActivity;
import brivador.beautyplus.beautypluscamera.magic.adapter.BFilterAdapter;
import brivador.beautyplus.beautypluscamera.magic.helper.BFilterTypeHelper;
import brivador.beautyplus.beautypluscamera.model.BFrame;
import brivador.beautyplus.beautypluscamera.utility.BICallBack;
import brivador.beautyplus.beautypluscamera.utility.BImageUtility;
import brivador.beautyplus.magicfilter.MagicEngine;
import brivador.beautyplus.magicfilter.filter.helper.BMagicFilterFactory;
import brivador.beautyplus.magicfilter.filter.helper.BMagicFilterType;
import brivador.beautyplus.magicfilter.widget.MagicImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class BFilterFrag extends Fragment {

    /**
     * Filled by ButterKnife.bind in onCreateView and null before it runs.
     */
    @BindView(R.id.gpuimage)
    MagicImageView magicImageView;
    @BindView(R.id.recycler_view_filters)
    RecyclerView rvFilters;
    /**
     * Built in onCreate from the shared frame; it receives the rendered bitmap before that is
     * copied back to sharedFrame.
     */
    BFrame frame;
    private Bitmap bitmap;
    private BImageUtility imageUtility;

    /**
     * Created with the fragment and attached to the adapter in onViewCreated.
     */
    private BFilterAdapter.onFilterChangeListener filterChangeListener = new FilterChangeListener();

    /**
     * Needs magicImageView bound, so it is called only from onViewCreated.
     */
    private void setupMagicEngine() {
        new MagicEngine.Builder()
                .build(magicImageView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter, null, false);
        // Must run before onViewCreated, which reads rvFilters and magicImageView.
        ButterKnife.bind(this, view);
        return view;
    }

    // Renders the filtered image and hands it back to the calling activity.
    public void setCallback() {
        // Callable only once the view exists; the result arrives in FilteredBitmapCallBack, which
        // moves back to the UI thread before touching the activity.
        magicImageView.requestBitmap(new FilteredBitmapCallBack());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        frame = new BFrame(BBaseActivity.sharedFrame);
        imageUtility = BImageUtility.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resets the factory's current filter before the list exists, so the first pick differs
        // from it and is applied.
        BMagicFilterFactory.resetFilter();
        rvFilters.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        BFilterAdapter adapter = new BFilterAdapter(getActivity(), BFilterTypeHelper.filterTypes);
        rvFilters.setAdapter(adapter);
        adapter.setOnFilterChangeListener(filterChangeListener);
        setupMagicEngine();
        // A selected frame already carries its bitmap; otherwise the picture is loaded from tag,
        // index and category, honouring EXIF.
        if (frame.selected) {
            bitmap = frame.bitmap;
        } else {
            bitmap = imageUtility.loadBitmapWithExif(frame.tag, frame.index, frame.category);
        }
        magicImageView.setImageBitmap(bitmap);
    }

    @Override
    public void onDestroy() {
        // Frees the view's resources before the fragment finishes its own teardown.
        magicImageView.release();
        super.onDestroy();
    }

    private class FilterChangeListener implements BFilterAdapter.onFilterChangeListener {
        @Override
        public void onFilterChanged(BMagicFilterType filterType, int i) {
            // Tapping the filter that is already active does nothing, which avoids rebuilding it.
            if (BMagicFilterFactory.getCurrentFilterType() != filterType) {
                MagicEngine.getInstance().setFilter(filterType);
            }

        }
    }

    private class FilteredBitmapCallBack implements BICallBack {
        @Override
        public void onResult(Object object) {
            // Stores the rendered result on the local frame first; the shared frame is updated
            // only on the UI thread below.
            frame.bitmap = (Bitmap) object;
            getActivity().runOnUiThread(new ReturnResult());
        }

        private class ReturnResult implements Runnable {


            @Override
            public void run() {
                // The caller reads the picture from sharedFrame; the result Intent is empty.
                BBaseActivity.sharedFrame.bitmap = frame.bitmap;
                getActivity().setResult(Activity.RESULT_OK, new Intent());
                getActivity().finish();
            }
        }
    }
}
