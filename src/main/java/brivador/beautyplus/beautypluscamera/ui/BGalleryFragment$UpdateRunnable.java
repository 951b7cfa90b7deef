/*
 * Posted to the UI thread after loading, it refreshes the fragment's view only while the fragment
 * is still attached to an activity.
 */
package brivador.beautyplus.beautypluscamera.ui;

class BGalleryFragment$UpdateRunnable implements Runnable {
    final BGalleryFragment fragment;

    BGalleryFragment$UpdateRunnable(BGalleryFragment bgalleryfragment) {
        this.fragment = bgalleryfragment;
    }

    public void run() {
        if (fragment.getActivity() != null) {
            fragment.updateView();
        }
    }
}
