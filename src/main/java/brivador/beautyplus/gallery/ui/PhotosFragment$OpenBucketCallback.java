/*
 * Lets a bucket tap open that album. The object passed in must be a GalleryBucket, and its image
 * list goes to the fragment's showImages.
 */
package brivador.beautyplus.gallery.ui;

import brivador.beautyplus.gallery.model.GalleryBucket;
import brivador.beautyplus.gallery.utility.ICallBack;

class PhotosFragment$OpenBucketCallback implements ICallBack {
    final PhotosFragment fragment;

    PhotosFragment$OpenBucketCallback(PhotosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCallBack(Object object) {
        this.fragment.showImages(((GalleryBucket) object).images);
    }
}
