/*
 * Receives taps and selection changes from the gallery adapter. A tap opens the done screen for
 * the tapped image's path. A selection change shows the host activity's actions only while at
 * least one item is selected.
 */
package brivador.beautyplus.beautypluscamera.ui;

import android.os.Bundle;

import brivador.beautyplus.beautypluscamera.baseclass.BBaseActivity;
import brivador.beautyplus.beautypluscamera.model.BGallery;
import brivador.beautyplus.beautypluscamera.utility.BICallBackClick;

class BGalleryFragment$GalleryClickCallback implements BICallBackClick {
    final BGalleryFragment fragment;

    BGalleryFragment$GalleryClickCallback(BGalleryFragment bgalleryfragment) {
        this.fragment = bgalleryfragment;
    }

    public void onItemClick(Object obj) {
        Bundle bundle;
        BGallery gallery = (BGallery) obj;
        bundle = new Bundle();
        // The tapped item is found again by path through indexOf. If no path matches, indexOf
        // returns 0 and the first entry's path is used.
        String s = ((BGallery) fragment.galleries.get(fragment.indexOf(gallery))).getPath();
        bundle.putParcelableArrayList("list", fragment.galleries);
        // Only a non-null path opens the done screen, and createArguments is given that path with
        // false.
        if (s != null) {
            ((BBaseActivity) fragment.getActivity()).showFragment(BDoneFragment.class.getName(), null, BDoneFragment.createArguments(s, false));
        }
    }

    public void onSelectionChanged(Object obj) {
        obj = (BGallery) obj;
        // A null or empty selection hides the actions. The object passed in is not consulted.
        if (fragment.adapter.selectedItems == null || fragment.adapter.selectedItems.size() == 0) {
            ((BBaseActivity) fragment.getActivity()).setActionsVisible(false);
        } else {
            ((BBaseActivity) fragment.getActivity()).setActionsVisible(true);
        }
    }
}
