/*
 * Runs one gallery scan on a worker thread, wrapping the fragment's loadImages call between a
 * start message and a done message sent to its handler.
 */
package brivador.beautyplus.gallery.ui;

import android.os.Message;
import android.os.Process;

class FilesBaseFragment$ImageLoaderRunnable implements Runnable {
    final FilesBaseFragment fragment;

    FilesBaseFragment$ImageLoaderRunnable(FilesBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Background priority keeps the scan behind the UI thread.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        // The start message, which shows the spinner, goes out only before a bucket adapter
        // exists; later reloads run without it.
        if (this.fragment.bucketAdapter == null) {
            Message msg = this.fragment.handler.obtainMessage();
            msg.what = 2001;
            msg.sendToTarget();
        }
        // This call also clears the interrupt flag, so a loader that is stopped before it scans
        // sends nothing more.
        if (!Thread.interrupted()) {
            this.fragment.loadImages();
            Message msg2 = this.fragment.handler.obtainMessage();
            msg2.what = 2002;
            msg2.sendToTarget();
            // Clears the interrupt flag
            Thread.interrupted();
        }
    }
}
