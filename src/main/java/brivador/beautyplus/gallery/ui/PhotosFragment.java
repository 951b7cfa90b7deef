/*
 * Lists device photos grouped into albums and lets the user open an album, pick one or more
 * images, and return their file paths to the hosting GalleryActivity. loadImages runs on the base
 * class's loader thread: it queries the media store, keeps files that exist and are not empty, and
 * groups them with buildBuckets. showBuckets then runs on the main thread to show the album grid.
 * Tapping an album switches the same RecyclerView to a four-column image grid through showImages,
 * and back returns to the albums. Selections live in the image adapter's selectedImages list,
 * which a horizontal strip and the toolbar title mirror.
 */
package brivador.beautyplus.gallery.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import brivador.beautyplus.gallery.adapter.CustomImageSelectAdapter;
import brivador.beautyplus.gallery.adapter.CustomImageSelectBucketAdapter;
import brivador.beautyplus.gallery.adapter.CustomImageSelectSelectedAdapter;
import brivador.beautyplus.gallery.model.FileImage;
import brivador.beautyplus.gallery.model.GalleryBucket;
import brivador.beautyplus.gallery.utility.ICallBack;

import java.io.File;
import java.util.ArrayList;

public class PhotosFragment extends FilesBaseFragment {
    /**
     * Each scan refills this list in place, so the same list object stays across reloads.
     */
    public ArrayList allImages;
    /**
     * Copied from the activity in onCreate; later changes there are not seen here.
     */
    boolean multiSelect;
    int maxSelectCount;

    /**
     * Created when the first album opens and reused for later albums, so its selectedImages list
     * carries over between albums until it is cleared.
     */
    CustomImageSelectAdapter imageAdapter;
    private CustomImageSelectSelectedAdapter selectedAdapter;
    private GridLayoutManager imageLayoutManager;
    private GridLayoutManager bucketLayoutManager;
    private ArrayList buckets;
    /**
     * Columns are read back by position, so this order must match the indices used in loadImages;
     * index 8, bucket_id, also sets the sort order.
     */
    private final String[] projection = new String[]{"_id", "_display_name", "datetaken", "_data", "bucket_display_name", "_size", "width", "height", "bucket_id"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a GalleryActivity. It has already parsed its Intent extras, because it
        // shows this fragment only after doing so in its own onCreate.
        this.multiSelect = ((GalleryActivity) getActivity()).multiSelect;
        this.maxSelectCount = ((GalleryActivity) getActivity()).maxSelectCount;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Albums use two columns and images use four.
        bucketLayoutManager = new GridLayoutManager(getActivity(), 2);
        imageLayoutManager = new GridLayoutManager(getActivity(), 4);
        // The strip's height is a fixed share of screen width: on a screen 1080 px wide, 1080 /
        // 4.5 = 240 px.
        this.selectedList.getLayoutParams().height = (int) (((float) this.utils.getDisplayMetrics(getActivity()).widthPixels) / 4.5f);
        // 0 is horizontal orientation. The strip stays hidden until something is selected.
        selectedList.setLayoutManager(new LinearLayoutManager(getActivity(), 0, false));
        selectedList.setVisibility(View.GONE);
        // A rebuilt view gets back the adapters this fragment already holds, so the albums and the
        // strip appear before the next scan ends.
        if (bucketAdapter != null) {
            imageList.setLayoutManager(bucketLayoutManager);
            imageList.setAdapter(bucketAdapter);
        }
        if (selectedAdapter != null) {
            selectedList.setAdapter(selectedAdapter);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((AppCompatActivity)getActivity()).getSupportActionBar().show();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void loadImages() {
        ContentResolver contentResolver = getActivity().getContentResolver();
        String[] strArr = this.projection;
        // Rows are sorted by ascending bucket_id and then read backwards, so higher ids come first
        // and each bucket's rows sit next to each other for buildBuckets.
        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, strArr, null, null, strArr[8]);
        if (cursor != null) {
            // Sized to the row count up front; rows that fail the checks below simply leave that
            // space unused.
            ArrayList newImages = new ArrayList(cursor.getCount());
            // Walks from the last row, skipping missing or empty files
            if (cursor.moveToLast()) {
                do {
                    // An interrupted scan leaves allImages and buckets as they were, so the done
                    // message that follows redraws the previous list.
                    if (Thread.interrupted()) {
                        cursor.close();
                        return;
                    }
                    long id = cursor.getLong(cursor.getColumnIndex(this.projection[0]));
                    String name = cursor.getString(cursor.getColumnIndex(this.projection[1]));
                    long dateTaken = cursor.getLong(cursor.getColumnIndex(this.projection[2]));
                    String path = cursor.getString(cursor.getColumnIndex(this.projection[3]));
                    String bucket = cursor.getString(cursor.getColumnIndex(this.projection[4]));
                    long size = cursor.getLong(cursor.getColumnIndex(this.projection[5]));
                    int width = cursor.getInt(cursor.getColumnIndex(this.projection[6]));
                    int height = cursor.getInt(cursor.getColumnIndex(this.projection[7]));
                    int bucketId = cursor.getInt(cursor.getColumnIndex(this.projection[8]));
                    // Rows whose file no longer exists, or whose recorded size is 0, are skipped.
                    // Duration is 0 for photos.
                    if (new File(path).exists() && size != 0) {
                        newImages.add(new FileImage("TYPE_PHOTO", id, name, dateTaken, path, bucket, 0, size, width, height, bucketId));
                    }
                } while (cursor.moveToPrevious());
            }
            cursor.close();
            // allImages changes only after the scan completes, so it never holds a partial result.
            if (this.allImages == null) {
                this.allImages = new ArrayList();
            }
            this.allImages.clear();
            this.allImages.addAll(newImages);
            buildBuckets(this.allImages);
        }
    }

    /**
     * Groups consecutive images that share a bucket name. Runs on the loader thread, so it fills
     * a new list and only then replaces buckets; the bucket adapter keeps the list it shows until
     * showBuckets hands it the new one on the main thread.
     */
    public void buildBuckets(ArrayList newImages) {
        ArrayList buckets = new ArrayList();
        // The first image always opens the first group, even with an empty bucket name.
        String pBucket = "";
        ArrayList images = null;
        GalleryBucket bucket = null;
        int count = 0;
        for (int i = 0; i < newImages.size(); i++) {
            String cBucket = ((FileImage) newImages.get(i)).bucketName;
            // A group ends when the name changes, so the grouping depends on the sort. Names A, A,
            // B, A give three groups, A(2), B(1) and A(1), and two albums that share a name and
            // have neighbouring ids merge into one.
            if (bucket == null || !TextUtils.equals(pBucket, cBucket)) {
                if (bucket != null) {
                    // The previous group's list and count are attached when the next group opens;
                    // the last group gets them after the loop.
                    bucket.images = images;
                    bucket.imageCount = count;
                }
                // The album keeps the path of the first image met for it in scan order.
                bucket = new GalleryBucket(cBucket, ((FileImage) newImages.get(i)).path);
                buckets.add(bucket);
                images = new ArrayList();
                count = 0;
                pBucket = cBucket;
            }
            count++;
            images.add((FileImage) newImages.get(i));
        }
        if (bucket != null) {
            bucket.images = images;
            bucket.imageCount = count;
        }
        this.buckets = buckets;
    }

    @Override
    protected void showBuckets() {
        // With no images, the empty view replaces the grid and no adapter is created.
        if (this.allImages == null || this.allImages.size() <= 0) {
            this.emptyView.setVisibility(View.VISIBLE);
            this.imageList.setVisibility(View.GONE);
            return;
        }
        this.emptyView.setVisibility(View.GONE);
        this.imageList.setVisibility(View.VISIBLE);
        // The layout manager is set again each time because showImages switches the same
        // RecyclerView to the image grid's manager.
        this.imageList.setLayoutManager(this.bucketLayoutManager);
        // The first call creates the adapter with the album callback; later calls give the
        // existing adapter the new list.
        if (this.bucketAdapter == null) {
            this.bucketAdapter = new CustomImageSelectBucketAdapter(getActivity(), this.buckets, new PhotosFragment$OpenBucketCallback(this));
        } else {
            this.bucketAdapter.buckets = this.buckets;
        }
        this.imageList.setAdapter(this.bucketAdapter);
    }

    /**
     * The tap callback reads the adapter's images list, so positions refer to the album shown.
     */
    void showImages(final ArrayList images) {
        // A null or empty album shows the empty view instead.
        if (images != null && images.size() > 0) {
            this.emptyView.setVisibility(View.GONE);
            this.imageList.setVisibility(View.VISIBLE);
            this.imageList.setLayoutManager(this.imageLayoutManager);
            // One adapter serves every album; opening another album only replaces its images list.
            if (this.imageAdapter == null) {
                this.imageAdapter = new CustomImageSelectAdapter(getActivity(), images, new ICallBack() {
                    @Override
                    public void onCallBack(Object object) {
                        FileImage image = (FileImage) object;
                        // Each selection change refreshes the strip and the title. The title shows
                        // the count, for example 2 when two images are selected, and the default
                        // text at 0.
                        updateSelectedView();
                        if (imageAdapter.selectedImages.size() == 0) {
                            ((GalleryActivity) getActivity()).getSupportActionBar().setTitle(2131492991);
                        } else {
                            ((GalleryActivity) getActivity()).getSupportActionBar().setTitle(String.format(getString(2131493015), new Object[]{Integer.valueOf(imageAdapter.selectedImages.size())}));
                        }
                        // In multi-select with a maximum of 1, a single tap finishes at once; when
                        // more are allowed, the done item confirms instead.
                        if (PhotosFragment.this.multiSelect) {
                            if (maxSelectCount == 1) {
                                confirmSelection();
                                return;
                            }
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putInt("pos", indexOfImage(imageAdapter.images, image));
                        bundle.putParcelableArrayList("list", imageAdapter.images);
                    }
                }, this.multiSelect);
            } else {
                this.imageAdapter.images = images;
            }
            // scrolling is cleared each time an album opens, while the strip's remove callback
            // sets it.
            this.imageAdapter.scrolling = false;
            this.imageList.setAdapter(this.imageAdapter);
            return;
        }
        this.emptyView.setVisibility(View.VISIBLE);
        this.imageList.setVisibility(View.GONE);
    }

    private int indexOfImage(ArrayList images, FileImage image) {
        // Matches by path, not by object identity. When no path matches, 0 is returned, the same
        // value as a match at the first position.
        for (int i = 0; i < images.size(); i++) {
            if (((FileImage) images.get(i)).path.equals(image.path)) {
                return i;
            }
        }
        return 0;
    }

    public void confirmSelection() {
        // Outside multi-select, nothing happens here.
        if (this.multiSelect) {
            if (imageAdapter != null && imageAdapter.selectedImages != null && imageAdapter.selectedImages.size() != 0) {
                // exactSelectCount works as a minimum. With it at 3, two selections show the
                // message naming 3, while four are accepted; its default of 0 accepts any
                // non-empty selection.
                if (imageAdapter != null && imageAdapter.selectedImages != null && imageAdapter.selectedImages.size() >= ((GalleryActivity) getActivity()).exactSelectCount) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    ArrayList arrayList = new ArrayList();
                    for (int i = 0; i < imageAdapter.selectedImages.size(); i++) {
                        // Only file paths are returned, in selection-list order, under the key
                        // selected_images.
                        arrayList.add(((FileImage) imageAdapter.selectedImages.get(i)).path);
                    }
                    bundle.putStringArrayList("selected_images", arrayList);
                    intent.putExtras(bundle);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                    return;
                }
                utils.showMessage(imageList, String.format(getString(2131493013), new Object[]{Integer.valueOf(((GalleryActivity) getActivity()).exactSelectCount)}));
            } else {
                // An empty or missing selection shows a message instead of returning.
                utils.showMessage(imageList, getString(2131493014));
            }
        }
    }

    public void handleBack() {
        // Back first leaves an open album for the album grid. On the album grid it clears a
        // non-empty selection, and only when nothing is selected does it finish the activity.
        if (imageAdapter != null && imageList.getAdapter() == imageAdapter) {
            showBuckets();
        } else if (imageList.getAdapter() != bucketAdapter || imageAdapter == null || imageAdapter.selectedImages == null || imageAdapter.selectedImages.size() <= 0) {
            getActivity().finish();
        } else {
            // The flags are reset on each image before the list is emptied, because they live on
            // the FileImage objects that the album lists share.
            for (int i = 0; i < imageAdapter.selectedImages.size(); i++) {
                ((FileImage) imageAdapter.selectedImages.get(i)).selected = false;
            }
            imageAdapter.selectedImages.clear();
            updateSelectedView();
            ((GalleryActivity) getActivity()).getSupportActionBar().setTitle(2131492991);
        }
    }

    final void updateSelectedView() {
        // The strip is used only when several images can be picked.
        if (multiSelect && maxSelectCount != 1) {
            ArrayList images = imageAdapter.selectedImages;
            if (images == null || images.size() == 0) {
                selectedList.setVisibility(View.GONE);
            } else {
                selectedList.setVisibility(View.VISIBLE);
            }
            if (images != null) {
                if (selectedAdapter == null) {
                    // The strip adapter receives the selection list itself, so later calls only
                    // reassign it and notify.
                    selectedAdapter = new CustomImageSelectSelectedAdapter(getActivity(), images, new PhotosFragment$RemoveSelectedCallback(this));
                    selectedList.setAdapter(selectedAdapter);
                    return;
                }
                selectedAdapter.images = images;
                selectedAdapter.notifyDataSetChanged();
            }
        }
    }
}
