/*
 * Given to the selected-images strip's adapter. Each call drops the passed FileImage from the
 * current selection, then brings the strip, the toolbar title and the image grid back in line with
 * the smaller list.
 */
package brivador.beautyplus.gallery.ui;

import brivador.beautyplus.gallery.model.FileImage;
import brivador.beautyplus.gallery.utility.ICallBack;

class PhotosFragment$RemoveSelectedCallback implements ICallBack {
    final PhotosFragment fragment;

    PhotosFragment$RemoveSelectedCallback(PhotosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCallBack(Object object) {
        FileImage image = (FileImage) object;
        // Both the flag and the list membership are cleared, in the same way handleBack deselects
        // images.
        image.selected = false;
        this.fragment.imageAdapter.selectedImages.remove(image);
        this.fragment.updateSelectedView();
        // An empty selection restores the default title; otherwise the title shows the remaining
        // count, for example 3 after removing one of 4.
        if (this.fragment.imageAdapter.selectedImages.size() == 0) {
            ((GalleryActivity) this.fragment.getActivity()).getSupportActionBar().setTitle(2131492991);
        } else {
            ((GalleryActivity) this.fragment.getActivity()).getSupportActionBar().setTitle(String.format(this.fragment.getString(2131493015), new Object[]{Integer.valueOf(this.fragment.imageAdapter.selectedImages.size())}));
        }
        this.fragment.imageAdapter.scrolling = true;
        this.fragment.imageAdapter.notifyDataSetChanged();
    }
}
