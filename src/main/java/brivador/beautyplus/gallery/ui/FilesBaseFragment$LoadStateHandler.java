package brivador.beautyplus.gallery.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Runs on the main thread and turns loader messages into view changes.
 */
class FilesBaseFragment$LoadStateHandler extends Handler {
    final FilesBaseFragment fragment;

    FilesBaseFragment$LoadStateHandler(FilesBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // 2001 shows the spinner and hides the grid; 2002 hides the spinner again.
        switch (msg.what) {
            case 2001:
                this.fragment.progressBar.setVisibility(View.VISIBLE);
                this.fragment.imageList.setVisibility(View.GONE);
                return;
            case 2002:
                this.fragment.progressBar.setVisibility(View.GONE);
                // showBuckets runs when no adapter is set yet or the buckets are shown, handing
                // them the reloaded list; while an album's images are shown, a reload just hides
                // the spinner.
                if (this.fragment.imageList.getAdapter() == null || this.fragment.imageList.getAdapter() == this.fragment.bucketAdapter) {
                    this.fragment.showBuckets();
                    return;
                }
                return;
            default:
                // Other codes go to Handler's default handleMessage, which does nothing.
                super.handleMessage(msg);
                return;
        }
    }
}
