/*
 * Base fragment that scans media on a background thread and switches its list views between
 * loading, empty and content states. startLoading interrupts and joins any running loader before
 * it starts a new one, so a new scan does not overlap the previous one. onStart starts a scan and
 * registers a media-store observer that starts another on each change; onStop removes both.
 * Subclasses supply loadImages, which runs on the loader thread, and showBuckets, which runs on
 * the main thread after loading ends.
 */
package brivador.beautyplus.gallery.ui;

import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import brivador.beautyplus.gallery.adapter.CustomImageSelectBucketAdapter;
import brivador.beautyplus.gallery.utility.Utils;

public abstract class FilesBaseFragment extends Fragment {
    /**
     * These match the literals that the loader sends and the handler switches on. Those places do
     * not read these fields, so a change must be made in all three.
     */
    private final int loadingDoneWhat = 2002;
    private final int loadingStartWhat = 2001;

    protected RecyclerView imageList;
    protected RecyclerView selectedList;
    protected Thread loaderThread;
    protected TextView emptyView;
    protected Utils utils;
    protected Handler handler;

    protected CustomImageSelectBucketAdapter bucketAdapter;
    protected ProgressBar progressBar;
    protected ContentObserver observer;

    public FilesBaseFragment() {
    }

    protected abstract void showBuckets();

    protected abstract void loadImages();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The lookups below fill the view fields that subclasses use in onViewCreated and in the
        // loading callbacks.
        View v = inflater.inflate(2130903079, container, false);
        imageList = (RecyclerView) v.findViewById(2131427634);
        selectedList = (RecyclerView) v.findViewById(2131427635);
        progressBar = (ProgressBar) v.findViewById(2131427633);
        emptyView = (TextView) v.findViewById(2131427636);
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils = Utils.getInstance();
    }

    private void stopLoading() {
        // join blocks the calling thread, the main thread here, until the loader returns, which
        // happens at its next interrupt check.
        if (loaderThread != null && loaderThread.isAlive()) {
            loaderThread.interrupt();
            try {
                loaderThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Created here rather than in the constructor because the loader and observer post to it;
        // onStop clears it, so messages never reach a stopped fragment.
        handler = new FilesBaseFragment$LoadStateHandler(this);
        // Reload whenever the media store reports a change
        observer = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange) {
                startLoading();
            }
        };
        // false means only changes reported for this exact URI, not for its descendants, start a
        // reload.
        getActivity().getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, observer);
        startLoading();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Because of the join, the loader has posted its last message before the handler's queue
        // is emptied below.
        stopLoading();
        getActivity().getContentResolver().unregisterContentObserver(observer);
        observer = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    private void startLoading() {
        // Called on the main thread from onStart and from the observer, whose callbacks run
        // through the handler. A reload request during a scan throws away the partial scan and
        // starts over.
        stopLoading();
        loaderThread = new Thread(new FilesBaseFragment$ImageLoaderRunnable(this));
        loaderThread.start();
    }
}
