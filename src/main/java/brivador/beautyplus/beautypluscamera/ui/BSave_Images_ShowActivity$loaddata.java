/*
 * Loads saved image paths in the background and shows them in the activity's grid. onPreExecute
 * shows a progress dialog and empties the list, doInBackground replaces the list with a fresh
 * scan, and onPostExecute builds the adapter and click listener and then closes the dialog. All
 * list and grid state lives on the activity.
 */
package brivador.beautyplus.beautypluscamera.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.GridView;

import brivador.beautyplus.beautypluscamera.R;

public class BSave_Images_ShowActivity$loaddata extends AsyncTask<Void, Void, Void> {
    ProgressDialog progressDialog;
    final BSave_Images_ShowActivity activity;

    public BSave_Images_ShowActivity$loaddata(BSave_Images_ShowActivity activity1) {
        this.activity = activity1;
    }

    @SuppressWarnings("unchecked")
    protected Void collectImagePaths(Void... params) {
        // This runs off the UI thread, and the new list replaces the field rather than filling the
        // one cleared in onPreExecute.
        this.activity.imagePaths = this.activity.loadImagePaths();
        return null;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return collectImagePaths(params);
    }

    @Override
    @SuppressLint({"InlinedApi"})
    protected void onPreExecute() {
        this.progressDialog = new ProgressDialog(this.activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        this.progressDialog.setTitle("Please Wait...");
        // The dialog can be closed with back or with a touch outside it; no cancel listener is set
        // here.
        this.progressDialog.setCancelable(true);
        this.progressDialog.setCanceledOnTouchOutside(true);
        this.progressDialog.show();
        this.activity.imagePaths.clear();
        super.onPreExecute();
    }

    protected void showImages(Void result) {
        super.onPostExecute(result);
        // An empty result leaves the grid without an adapter, so nothing is shown.
        if (this.activity.imagePaths != null && this.activity.imagePaths.size() >= 1) {
            this.activity.gridView = (GridView) this.activity.findViewById(R.id.gridView1);
            this.activity.adapter = new BMyImageAdpter(this.activity, this.activity.imagePaths);
            this.activity.gridView.setAdapter(this.activity.adapter);
            this.activity.gridView.setOnItemClickListener(new BSave_Images_ShowActivity$loaddata$ImageClickListener(this));
        }
        // Any error from dismiss is ignored, so the grid set up above stays in place.
        try {
            this.progressDialog.dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPostExecute(Void result) {
        showImages(result);
    }
}
