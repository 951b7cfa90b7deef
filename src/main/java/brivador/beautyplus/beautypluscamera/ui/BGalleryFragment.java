/*
 * Shows the saved images as a three-column grid, or an empty message when there are none. When the
 * view is created, a background thread fills galleries, and the update on the UI thread then
 * builds or refreshes the adapter. Taps and selection changes come back through selectionCallback.
 * requestDelete asks for confirmation and then deletes the selection. handleBack clears an active
 * selection first and otherwise closes the host activity.
 */
package brivador.beautyplus.beautypluscamera.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import brivador.beautyplus.beautypluscamera.R;
import brivador.beautyplus.beautypluscamera.adapter.BGalleryAdapter;
import brivador.beautyplus.beautypluscamera.baseclass.BBaseActivity;
import brivador.beautyplus.beautypluscamera.model.BGallery;
import brivador.beautyplus.beautypluscamera.utility.BICallBackClick;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class BGalleryFragment extends Fragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.txt_empty)
    TextView txtEmpty;
    /**
     * Holds BGallery entries. The loader thread fills it, and UI code reads it and removes entries
     * on delete.
     */
    ArrayList galleries;
    BGalleryAdapter adapter;
    private Runnable loadRunnable = new BGalleryFragment$LoadRunnable(this);

    /**
     * Must run on the UI thread because it changes views. The adapter is created at most once, on
     * the first non-empty update.
     */
    final void updateView() {

        if (this.galleries != null && this.galleries.size() > 0) {

            this.txtEmpty.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.VISIBLE);
            if (adapter == null) {
                adapter = new BGalleryAdapter(getActivity(), this.galleries, selectionCallback);

            }
            // The first update attaches the adapter. Later updates only notify it, so the grid
            // redraws from the refilled list.
            if (this.recyclerView.getAdapter() == null) {
                this.recyclerView.setAdapter(adapter);

            } else {
                adapter.notifyDataSetChanged();

            }
        } else {
            // A null or empty list hides the grid and shows the empty message instead.
            this.txtEmpty.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);

        }
    }

    private void showDeleteConfirmation() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.delete));

        builder.setMessage(getString(R.string.question_delete));
        // A null listener on the no button just dismisses the dialog. Only yes runs the deletion.
        builder.setNegativeButton(getString(R.string.no), null);
        builder.setPositiveButton(getString(R.string.yes), new BGalleryFragment$DeleteDialogClickListener(this));
                builder.show();
    }

    Runnable updateRunnable = new BGalleryFragment$UpdateRunnable(this);


    BICallBackClick selectionCallback = new BGalleryFragment$GalleryClickCallback(this);

    /**
     * Entries match by equal path strings, not by identity. An empty list or a path with no match
     * returns 0, the same result as a match at the first position.
     */
    int indexOf(BGallery mediaItem) {
        for (int i = 0; i < this.galleries.size(); i++) {
            if (((BGallery) this.galleries.get(i)).getPath().equals(mediaItem.getPath())) {
                return i;
            }
        }
        return 0;
    }

    public void requestDelete() {
        showDeleteConfirmation();
    }


    public BGalleryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_gallery_layout, container, false);
        // Binding fills recyclerView and txtEmpty, which onViewCreated and updateView use
        // afterwards.
        ButterKnife.bind(this, view);
        (((BBaseActivity) getActivity())).getSupportActionBar().show();
        (((BBaseActivity) getActivity())).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        (((BBaseActivity) getActivity())).getSupportActionBar().setTitle(R.string.my_creations);
        (((BBaseActivity) getActivity())).setBannerVisible(false);
        (((BBaseActivity) getActivity())).setActionsVisible(false);


        return view;
    }
    /**
     * With a non-empty selection, back only ends selection mode and the screen stays open. With no
     * adapter or no selection, the host activity finishes with the slide animation.
     */
    public void handleBack(){
        if(adapter != null){

            if (adapter.selectedItems != null &&   adapter.selectedItems.size() != 0) {
                for (BGallery item : (ArrayList<BGallery>) adapter.selectedItems) {
                    // Each item's own selected flag is reset as well as the shared set being
                    // emptied, because both hold selection state.
                    item.selected = false;


                }
                adapter.selectedItems.clear();
                adapter.notifyDataSetChanged();
                // Passing null is enough, because the callback only checks the selection size
                // before hiding the actions.
                selectionCallback.onSelectionChanged(null);
            }else{
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.slide_in, R.anim.push_out);

            }

        }else{
            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.slide_in, R.anim.push_out);

        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The grid uses three columns. The layout manager is set before the loader can attach the
        // adapter.
        this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Listing and sorting the files runs on a new thread so the main thread is not blocked.
        // Results reach the view through updateRunnable.
        new Thread(this.loadRunnable).start();
    }


}
