/*
 * Runs when the delete confirmation's positive button is pressed. Each selected item is deleted
 * from disk, dropped from the fragment's list and removed from the media store. The selection is
 * then emptied and the selection callback is told, so the host activity hides its actions.
 */
package brivador.beautyplus.beautypluscamera.ui;

import android.content.DialogInterface;

import brivador.beautyplus.beautypluscamera.model.BGallery;
import brivador.beautyplus.beautypluscamera.utility.BImageUtility;

import java.io.File;
import java.util.ArrayList;

class BGalleryFragment$DeleteDialogClickListener implements android.content.DialogInterface.OnClickListener {
    final BGalleryFragment fragment;

    BGalleryFragment$DeleteDialogClickListener(BGalleryFragment bgalleryfragment) {
        this.fragment = bgalleryfragment;
    }

    public void onClick(DialogInterface dialoginterface, int i) {

        // The loop walks the adapter's selection, not the gallery list, so removing entries from
        // galleries inside the loop does not disturb it.
        for (BGallery item : (ArrayList<BGallery>) fragment.adapter.selectedItems) {
            BImageUtility.getInstance().deleteFile(item.getPath());
            fragment.galleries.remove(item);
            fragment.adapter.notifyDataSetChanged();
            BImageUtility.getInstance().removeFromMediaStore(fragment.getActivity().getContentResolver(), new File(item.getPath()));

        }
        fragment.adapter.selectedItems.clear();
        // onSelectionChanged reads only the adapter's selection size, so null is enough here.
        fragment.selectionCallback.onSelectionChanged(null);

    }
}
