/*
 * Orders gallery entries by timestamp, larger values first. The typed compare turns the sign of
 * the timestamp difference around, and the raw compare casts both arguments and passes them on to
 * it.
 */
package brivador.beautyplus.beautypluscamera.ui;

import brivador.beautyplus.beautypluscamera.model.BGallery;

import java.util.Comparator;

// Orders gallery items newest first
class BGalleryFragment$DateComparator implements Comparator {
    final BGalleryFragment fragment;

    BGalleryFragment$DateComparator(BGalleryFragment bgalleryfragment) {
        this.fragment = bgalleryfragment;
    }

    public int compare(BGallery first, BGallery second) {

        // Only the sign of the long difference is used, and it is never cast to int. For example,
        // timestamps 500 and 300 give 200, so the method returns -1 and the 500 entry sorts first.
        long diff = first.getTimestamp() - second.getTimestamp();
        if (diff > 0) {
            return -1;
        }

        if (diff < 0) {
            return 1;
        }

        return 0;

    }

    @Override
    public int compare(Object obj, Object obj1) {
        return compare((BGallery) obj, (BGallery) obj1);
    }
}
