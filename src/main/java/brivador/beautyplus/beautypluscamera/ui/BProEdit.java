/*
 * A fragment that edits one photo. It loads the image, fits the canvas to the screen, and lets the
 * user open filter, adjust, overlay and sticker panels from a toolbar. The filter, adjust and
 * overlay tabs copy frame.bitmap into previousBitmap when opened. onBackAction then commits a
 * panel's result into frame.bitmap, while exitEditor drops it and shows frame.bitmap again. Which
 * panel is open is read from the visibility of intensitySeek, rvFilters, mRecyclerView2 and
 * stickerPanel. frame.bitmap, originalBitmap, previousBitmap and currentBitmap often refer to the
 * same Bitmap.
 */
package brivador.beautyplus.beautypluscamera.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import brivador.beautyplus.beautypluscamera.R;
import brivador.beautyplus.beautypluscamera.adapter.BCategoryAdapter;
import brivador.beautyplus.beautypluscamera.adapter.BRecyclerViewAdapter;
import brivador.beautyplus.beautypluscamera.baseclass.BBaseActivity;
import brivador.beautyplus.beautypluscamera.component.StickerView1;
import brivador.beautyplus.beautypluscamera.magic.adapter.BFilterAdapter;
import brivador.beautyplus.beautypluscamera.magic.helper.BFilterTypeHelper;
import brivador.beautyplus.beautypluscamera.magic.ui.BCameraActivity;
import brivador.beautyplus.beautypluscamera.magic.widget.BBubbleSeekBar;
import brivador.beautyplus.beautypluscamera.model.BFrame;
import brivador.beautyplus.beautypluscamera.utility.BAppUtilityMethods;
import brivador.beautyplus.beautypluscamera.utility.BImageUtility;
import brivador.beautyplus.magicfilter.MagicEngine;
import brivador.beautyplus.magicfilter.filter.helper.BMagicFilterFactory;
import brivador.beautyplus.magicfilter.filter.helper.BMagicFilterType;
import brivador.beautyplus.magicfilter.widget.MagicImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves as the click listener for the toolbar tabs and as the item listener of the overlay icon
 * list wired in onCreateView.
 */
@SuppressLint("NewApi")
public class BProEdit extends Fragment implements View.OnClickListener,
		BRecyclerViewAdapter.OnItemClickListener {
	/**
	 * Created in onViewCreated. The swipe listener, onBackAction and the reset dialog all move its
	 * selection.
	 */
	BFilterAdapter filterAdapter;
	private List iconList;
	/**
	 * The sticker in edit mode. It stays null until loadStickerFromAsset adds the first sticker.
	 */
	StickerView1 currentSticker;
	/**
	 * The filter that was active when the filter tab opened. exitEditor restores it, and onResume
	 * applies it again.
	 */
	BMagicFilterType filterType;
	/**
	 * Sticker views added by loadStickerFromAsset. onTop moves a raised sticker to the end of this
	 * list.
	 */
	ArrayList<StickerView1> stickerViews;
	private ImageView previewImage;
	private RelativeLayout canvasContainer;
	private BRecyclerViewAdapter iconAdapter;
	Bitmap mBitmap;
	private String mImagePath;
	private RecyclerView mRecyclerView2;
	private ProgressBar mProgressBar;
	private LinearLayout stickerTab;
	RelativeLayout stickerContainer;
	Bitmap originalBitmap;
	/**
	 * Copy of frame.bitmap taken when a panel opens. onBackAction commits it for the filter and
	 * overlay panels and rebuilds it from the canvas for stickers.
	 */
	Bitmap previousBitmap;
	private View mRootView;
	private int screenWidth;
	protected RecyclerView mRecyclerView;
	protected RelativeLayout stickerPanel;
	private String pendingPath;
	private String sourceDir;
	private LinearLayout lnAdjust;
	private LinearLayout mToolbar;
	private ImageView stickerButton;
	private int editMode;
	/**
	 * The Bitmap last shown in previewImage, updated only through setPreviewBitmap.
	 */
	Bitmap currentBitmap;
	private LinearLayout lnFilter;
	/**
	 * Holds the working bitmap, the selected flag and the values passed to loadBitmapWithExif. It
	 * is built in onCreate, before any view exists.
	 */
	BFrame frame;
	private LinearLayout overlayTab;
	private int screenHeight;
	BImageUtility imageUtility;
	MagicEngine.Builder magicEngineBuilder;
	/**
	 * After onCreateView this is the same array as BFilterTypeHelper.filterTypes, so adapter
	 * positions and filterIndex address it directly.
	 */
	public BMagicFilterType[] filterArray;
	BBubbleSeekBar intensitySeek;
	protected RecyclerView recyclerFilter;

	@BindView(R.id.img_original)
	View imgCompare;
	@BindView(R.id.liststicker)
	RelativeLayout liststicker;
	@BindView(R.id.magic_engine_imageview)
	MagicImageView magicImageView;
	@BindView(R.id.rv_filters)
	RecyclerView rvFilters;
	@BindView(R.id.textnew)
	TextView textnew;

	private boolean fromCamera = false;
	/**
	 * One instance is shared by the filter adapter and the swipe listener, so both routes report
	 * filter changes the same way.
	 */
	BFilterAdapter.onFilterChangeListener onFilterChangeListener = new BProEdit$FilterChangeListener(this);
	boolean ready = true;

	/**
	 * Icons for the overlay list. Position n in that list selects overlayIds[n] in onItemClick, so
	 * both ten-entry arrays must keep the same length and order.
	 */
	private Integer[] filterIds = { R.drawable.image_effect_1_icon,
			R.drawable.image_effect_2_icon, R.drawable.image_effect_3_icon,
			R.drawable.image_effect_4_icon, R.drawable.image_effect_5_icon,
			R.drawable.image_effect_6_icon, R.drawable.image_effect_7_icon,
			R.drawable.image_effect_8_icon, R.drawable.image_effect_9_icon,
			R.drawable.image_effect_none};

	private Integer[] overlayIds = {R.drawable.dccolor04,
			R.drawable.dccolor06, R.drawable.dccolor07, R.drawable.dccolor08,
			R.drawable.dccolor09, R.drawable.dccolor010, R.drawable.dccolor011,
			R.drawable.dccolor012, R.drawable.dccolor013, R.drawable.dccolor05};

	private boolean fromLayout = false;
	private BBubbleSeekBar.OnBubbleSeekBarChangeListener seekBarListener = new BProEdit$BeautyLevelListener(this);
	int lastIndex = 0;
	/**
	 * Position of the selected filter in filterArray. The swipe listener keeps it between 0 and
	 * length minus 1.
	 */
	int filterIndex = 0;
	int tempIndex = 0;

	/**
	 * Called from onResume, so every resume builds a new Builder and binds it to magicImageView.
	 * onDestroyView releases it.
	 */
	private void initMagicEngine()
	{
		magicEngineBuilder = new MagicEngine.Builder();
		magicEngineBuilder.build(magicImageView);
	}

	/**
	 * The null check skips release when the engine has no instance.
	 */
	private void releaseMagicEngine()
	{
		if (MagicEngine.getInstance() != null)
			MagicEngine.getInstance().release();

	}

	/**
	 * Runs BProEdit$RefreshEngine on a new thread, so the adjust tab's engine work does not block
	 * the UI thread.
	 */
	private void runInBackground() {
		new Thread(new BProEdit$RefreshEngine(this)).start();
	}

	/**
	 * Gives the canvas container, the preview image and the sticker container the same fitted
	 * size. This keeps stickers aligned with the photo and makes the flattened snapshot in
	 * onBackAction cover the image area.
	 */
	private void resizeCanvasLayouts() {
		Point point = computeFitSize(getActivity(), frame.bitmap.getWidth(),
				frame.bitmap.getHeight());
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) canvasContainer
				.getLayoutParams();
		params.height = point.y;
		params.width = point.x;

		RelativeLayout.LayoutParams previewParams = (RelativeLayout.LayoutParams) previewImage.getLayoutParams();
		previewParams.height = point.y;
		previewParams.width = point.x;

		RelativeLayout.LayoutParams stickerParams = (RelativeLayout.LayoutParams) stickerContainer.getLayoutParams();
		stickerParams.height = point.y;
		stickerParams.width = point.x;

		// The params were changed in place, and setLayoutParams is what asks for a new layout.
		canvasContainer.setLayoutParams(params);
		previewImage.setLayoutParams(previewParams);
		stickerContainer.setLayoutParams(stickerParams);

	}

	/**
	 * Fills mRecyclerView with the sticker categories from BMainActivity.drawableList and shows it
	 * instead of the sticker list. It runs on every onResume.
	 */
	private void populateCategories() {
		BCategoryAdapter adapter = new BCategoryAdapter(getActivity(),
				BMainActivity.drawableList);
		adapter.setOnItemClickListener(new BProEdit$StickerCategoryClickListener(this));
		mRecyclerView.setVisibility(View.VISIBLE);
		mRecyclerView.setAdapter(adapter);
		liststicker.setVisibility(View.GONE);
	}

	/**
	 * No closes the dialog and does nothing else. Yes runs BProEdit$ResetDialogClickListener.
	 */
	private void showDiscardDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(getString(R.string.dialog_reset_title));
		builder.setMessage(getString(R.string.dialog_reset_msg));
		builder.setNegativeButton(getString(R.string.no), null);
		builder.setPositiveButton(getString(R.string.yes),
				new BProEdit$ResetDialogClickListener(this));
		builder.show();
	}

	/**
	 * Each reference is recycled at most once. The isRecycled checks matter because the references
	 * often share a Bitmap: after applyBitmap all three are one object, so only the first check
	 * recycles it and the other two are skipped.
	 */
	final void recycleBitmaps() {

		if (originalBitmap != null && !originalBitmap.isRecycled()) {
			originalBitmap.recycle();
			originalBitmap = null;
		}
		if (previousBitmap != null && !previousBitmap.isRecycled()) {
			previousBitmap.recycle();
			previousBitmap = null;
		}

		if (frame.bitmap != null && !frame.bitmap.isRecycled()) {
			frame.bitmap.recycle();
			frame.bitmap = null;
		}

	}

	/**
	 * Draws main, then bottom stretched to main's size on top of it, into a new bitmap with main's
	 * size and config. For example, a 1080x1440 photo with a 500x500 overlay gives a 1080x1440
	 * result, with the overlay scaled to 1080x1440.
	 */
	private Bitmap overlayBitmap(Bitmap main, Bitmap bottom) {
		Bitmap bmOverlay = Bitmap.createBitmap(main.getWidth(),
				main.getHeight(), main.getConfig());
		Bitmap scaledBitmap = Bitmap.createScaledBitmap(bottom, main.getWidth(),
				main.getHeight(), true);
		Canvas canvas = new Canvas(bmOverlay);
		canvas.drawBitmap(main, new Matrix(), null);
		canvas.drawBitmap(scaledBitmap, new Matrix(), null);
		return bmOverlay;
	}

	/**
	 * Turns off edit mode on the previous sticker so only one sticker is in edit at a time. The
	 * null check covers the first sticker.
	 */
	private void selectSticker(StickerView1 stv) {
		if (null != currentSticker)
			currentSticker.setInEdit(false);
		currentSticker = stv;
		currentSticker.setInEdit(true);
	}

	/**
	 * Shows the name of filterArray[filter] and fades it in. The listener chain then holds it for
	 * 300 ms, fades it out and hides it.
	 */
	void showFilterName(int filter) {
		textnew.setText(BFilterTypeHelper.getFilterName(filterArray[filter]));
		textnew.setVisibility(View.VISIBLE);
		Animation animFadeIn = AnimationUtils
				.loadAnimation(getActivity(), R.anim.fade_in);
		textnew.startAnimation(animFadeIn);
		animFadeIn.setAnimationListener(new BProEdit$FilterNameShownListener(this));
	}

	void setPreviewBitmap(Bitmap bitmap) {
		previewImage.setImageBitmap(bitmap);
		currentBitmap = bitmap;
	}

	void addStickerFromAsset(String path) {
		loadStickerFromAsset(path);
	}

	public  void confirmDiscard() {
		showDiscardDialog();
	}

	/**
	 * Fits a playWidth by playHeight image to the full screen width. It then shrinks the image if
	 * it is taller than the screen height left after three action-bar heights and
	 * BBaseActivity.reservedHeight.
	 */
	public Point computeFitSize(Context context, float playWidth, float playHeight) {
		BAppUtilityMethods bAppUtilityMethods = BAppUtilityMethods.getInstance();
		DisplayMetrics dm = bAppUtilityMethods.getDisplayMetrics2(context);
		int sizeActionBar = bAppUtilityMethods.getActionBarSize(context);
		// nRatio is width over height, so the screen width divided by it gives the height that
		// matches the full width.
		float nRatio = playWidth / playHeight;
		int maxHeight = dm.heightPixels - (3 * sizeActionBar) - BBaseActivity.reservedHeight;
		float fitWidth, fitHeight, fRatio;
		fRatio = dm.widthPixels / nRatio;
		fitHeight = fRatio;
		fitWidth = dm.widthPixels;
		// Example: on a 1080x1920 screen with a 168 action bar and 0 reserved, maxHeight is 1416.
		// A 3000x4000 photo has a ratio of 0.75 and a full-width height of 1440. That is over
		// 1416, so the result is 1062x1416.
		if (fRatio > maxHeight) {
			fitHeight = maxHeight;
			fitWidth = fitHeight * nRatio;
		}
		// The cast truncates, so each side can be up to one pixel smaller than the float value.
		return new Point((int) fitWidth, (int) fitHeight);
	}

	/**
	 * Inflates the layout, sets up the host activity's action bar and menus, wires the tab clicks,
	 * then loads the image into frame and sizes the canvas. It relies on onCreate having built
	 * frame and read mImagePath.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.fragment_edit, container, false);
		// Fills the @BindView fields. onViewCreated later uses rvFilters and imgCompare from this
		// binding.
		ButterKnife.bind(this,mRootView);
		((BBaseActivity) getActivity()).getSupportActionBar().show();
		((BBaseActivity) getActivity()).showBackButton(true);
		((BBaseActivity) getActivity()).getSupportActionBar().setTitle(R.string.edit);
		((BBaseActivity) getActivity()).showApplyMenu(true);
		((BBaseActivity) getActivity()).showEditMenu(true);
		((BBaseActivity) getActivity()).showSaveMenu(false);
		canvasContainer = (RelativeLayout) mRootView.findViewById(2131427472);
		mToolbar = (LinearLayout) mRootView.findViewById(R.id.tab);
		mProgressBar = (ProgressBar) mRootView.findViewById(R.id.progressbar);
		previewImage = (ImageView) mRootView.findViewById(R.id.canvas);
		stickerContainer = (RelativeLayout) mRootView
				.findViewById(R.id.sticker_container);
		stickerPanel = (RelativeLayout) mRootView
				.findViewById(R.id.listsicon);
		stickerButton = (ImageView)mRootView.findViewById(R.id.btnsicon2);
		recyclerFilter = (RecyclerView) mRootView.findViewById(R.id.sticker_recyclerview);
		mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.recyclerview);
		lnFilter = (LinearLayout) mRootView.findViewById(R.id.filterTab);
		lnAdjust = (LinearLayout) mRootView.findViewById(R.id.adjustTab);
		// stickerTab and overlayTab are found by raw ids, and onClick matches the same two numbers
		// in its cases, so those numbers must stay equal.
		stickerTab = (LinearLayout) mRootView.findViewById(2131427661);
		overlayTab = (LinearLayout) mRootView.findViewById(2131427515);
		mRecyclerView2 = (RecyclerView) mRootView.findViewById(R.id.recyclerview2);
		intensitySeek = (BBubbleSeekBar) mRootView.findViewById(R.id.bubbleSeekBar);

		intensitySeek.setOnBubbleSeekBarChangeListener(seekBarListener);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
				getActivity(),LinearLayoutManager.HORIZONTAL, false);
		filterArray = BFilterTypeHelper.filterTypes;
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
				LinearLayoutManager.HORIZONTAL, false));
		recyclerFilter.setLayoutManager(new LinearLayoutManager(getActivity(),
				LinearLayoutManager.HORIZONTAL, false));
		iconAdapter = new BRecyclerViewAdapter(getActivity(), iconList);
		iconAdapter.setOnItemClickListener(this);
		mRecyclerView2.setAdapter(iconAdapter);
		mRecyclerView2.setLayoutManager(linearLayoutManager);

		lnFilter.setOnClickListener(this);
		lnAdjust.setOnClickListener(this);
		stickerTab.setOnClickListener(this);
		stickerButton.setOnClickListener(this);
		overlayTab.setOnClickListener(this);

		frame.bind(mImagePath, previewImage);

		// frame.bitmap and originalBitmap become the same Bitmap, so recycling one recycles the
		// other.
		originalBitmap = frame.bitmap = BImageUtility.getInstance().loadBitmapWithExif(mImagePath,
				frame.index, frame.category);
		// Sizing reads frame.bitmap's dimensions, so it must come after the load.
		resizeCanvasLayouts();
		setPreviewBitmap(frame.bitmap);
		editMode = 1;
		previewImage.setOnTouchListener(new BProEdit$DeselectStickerTouchListener(this));

		return mRootView;
	}

	/**
	 * Commits the open panel, testing adjust, filters, overlay and stickers in that order. With no
	 * panel open, it saves frame.bitmap and shows BDoneFragment. Every commit sets frame.selected,
	 * so the adjust tab later starts from frame.bitmap instead of reloading the file.
	 */
	public void onBackAction() {
		if (intensitySeek.getVisibility() == View.VISIBLE) {
			// The adjust result is read back from the engine view, not from previousBitmap.
			frame.bitmap = magicImageView.getBitmap();
			frame.selected = true;
			setPreviewBitmap(frame.bitmap);
			intensitySeek.setVisibility(View.GONE);
			stickerPanel.setVisibility(View.GONE);
			mToolbar.setVisibility(View.VISIBLE);
			mRecyclerView2.setVisibility(View.GONE);

		} else if (rvFilters.getVisibility() == View.VISIBLE) {
			// previousBitmap becomes the committed image, and the filter selection goes back to
			// position 0.
			frame.bitmap = previousBitmap;
			frame.selected = true;
			// the filter is now part of frame.bitmap, so Adjust must not apply it again
			BMagicFilterFactory.resetFilter();
			filterIndex = 0;
			filterAdapter.setSelectedPosition(0);
			setPreviewBitmap(frame.bitmap);
			rvFilters.setVisibility(View.GONE);
			stickerPanel.setVisibility(View.GONE);
			mToolbar.setVisibility(View.VISIBLE);
			mRecyclerView2.setVisibility(View.GONE);
			// Removes the swipe listener that the filter tab installed.
			canvasContainer.setOnTouchListener(null);

		} else if (mRecyclerView2.getVisibility() == View.VISIBLE) {
			frame.bitmap = previousBitmap;
			frame.selected = true;
			setPreviewBitmap(frame.bitmap);
			stickerPanel.setVisibility(View.GONE);
			mToolbar.setVisibility(View.VISIBLE);
			mRecyclerView2.setVisibility(View.GONE);
		} else if (stickerPanel.getVisibility() == View.VISIBLE) {
			// Edit mode is turned off on the current sticker before the canvas is drawn into the
			// snapshot below.
			if (stickerViews.size() > 0)
				currentSticker.setInEdit(false);
			// flatten the canvas with its stickers into one bitmap
			previousBitmap = Bitmap.createBitmap(canvasContainer.getWidth(),
					canvasContainer.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(previousBitmap);
			// Draws the canvas container's whole view hierarchy into previousBitmap at the
			// container's on-screen pixel size.
			canvasContainer.draw(canvas);
			// The stickers are now part of the bitmap, so their views are removed.
			stickerContainer.removeAllViews();

			frame.bitmap = previousBitmap;
			frame.selected = true;
			setPreviewBitmap(frame.bitmap);
			stickerPanel.setVisibility(View.GONE);
			mToolbar.setVisibility(View.VISIBLE);
			mRecyclerView2.setVisibility(View.GONE);
		} else {
			if (stickerViews.size() > 0)
				currentSticker.setInEdit(false);

			// The saved path is passed to BDoneFragment, and navigation happens only when
			// saveBitmap returned a path.
			String path = imageUtility.saveBitmap(frame.bitmap, null);
			imageUtility.scanMediaFile(getActivity(), path);

			if (path != null) {
				((BBaseActivity) getActivity()).showFragment(BDoneFragment.class.getName(), null,
						BDoneFragment.createArguments(path, false));
			}
		}
	}

	/**
	 * Replaces the working image with bitmap. It points all three references and the preview at it
	 * and resizes the canvas to its dimensions.
	 */
	public void applyBitmap(Bitmap bitmap) {
		frame.bitmap = previousBitmap = originalBitmap = bitmap;
		frame.selected = true;
		pendingPath = null;
		resizeCanvasLayouts();
		setPreviewBitmap(frame.bitmap);
	}

	/**
	 * Reads the screen size, the image path and the Camera and Fromlayout flags, and builds frame
	 * before any view exists.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		DisplayMetrics dm = BAppUtilityMethods.getInstance().getDisplayMetrics2(
				getActivity());
		screenHeight = dm.heightPixels;
		screenWidth = dm.widthPixels;

		iconList = Arrays.asList(filterIds);

		imageUtility = BImageUtility.getInstance();

		sourceDir = BMainActivity.pendingAction;
		if (getArguments() != null && getArguments().containsKey("selected_images")) {
			// Only the first path in selected_images is edited.
			mImagePath = getArguments().getStringArrayList("selected_images").get(0);

		}

		// If the arguments or the keys are missing, both flags are false.
		if (getArguments() != null && getArguments().containsKey("Camera")) {
			fromCamera = getArguments().getBoolean("Camera", false);
		}else{
			fromCamera = false;
		}
		if (getArguments() != null && getArguments().containsKey("Fromlayout")) {
			fromLayout = getArguments().getBoolean("Fromlayout", false);
		}else{
			fromLayout = false;
		}

		// The screen width and height are stored in frame.index and frame.category, which are
		// later passed to loadBitmapWithExif along with the path.
		frame = new BFrame(0, 0, screenWidth, screenHeight, false, null);
		frame.index = screenWidth;
		frame.category = screenHeight;

		stickerViews = new ArrayList<StickerView1>();

	}

	/**
	 * Runs after the ButterKnife binding in onCreateView, so rvFilters and imgCompare are
	 * available. It resets the filter factory every time the view is created.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		BMagicFilterFactory.resetFilter();
		rvFilters.setLayoutManager(new LinearLayoutManager(getActivity(),
				LinearLayoutManager.HORIZONTAL, false));
		filterAdapter = new BFilterAdapter(getActivity(), BFilterTypeHelper.filterTypes);
		rvFilters.setAdapter(filterAdapter);
		filterAdapter.setOnFilterChangeListener(onFilterChangeListener);
		imgCompare.setOnTouchListener(new BProEdit$CompareTouchListener(this));

	}

	/**
	 * Overlays overlayIds[position] on the committed frame.bitmap, not on the current preview.
	 * Choosing another overlay therefore replaces the earlier one instead of stacking on it. The
	 * result waits in previousBitmap until onBackAction commits it.
	 */
	@Override
	public void onItemClick(BRecyclerViewAdapter.ItemHolder holder, int position) {
		originalBitmap = frame.bitmap;
		previousBitmap = overlayBitmap(originalBitmap,
				BitmapFactory.decodeResource(getResources(), overlayIds[position]));

		setPreviewBitmap(previousBitmap);

	}

	/**
	 * Decodes an asset image into a new StickerView1, attaches its operation listener, adds it
	 * over the canvas and makes it the sticker in edit.
	 */
	public void loadStickerFromAsset(String asset) {
		StickerView1 stv = new StickerView1(getActivity());
		InputStream istr = null;
		try {
			istr = getActivity().getAssets().open(asset);
		} catch (IOException e) {
			e.printStackTrace();
		}
		stv.setBitmap(BitmapFactory.decodeStream(istr));
		stv.setOperationListener(new BProEdit$StickerOperationListener(this, stv));
		// MATCH_PARENT makes the sticker view cover the whole sticker container, which has the
		// same size as the canvas.
		stickerContainer.addView(stv, new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		stickerViews.add(stv);
		selectSticker(stv);
	}

	/**
	 * Cancels the open panel, checking adjust, the sticker list, filters, overlay and the sticker
	 * panel in that order, and shows the committed frame.bitmap again. With nothing open, it
	 * deletes a camera-captured file and sets BCameraActivity.actionCalled to 2 when opened from a
	 * layout, otherwise 0. It returns to BMainActivity only when gotoHome is true.
	 */
	public void exitEditor(boolean gotoHome) {
		if (intensitySeek.getVisibility() == View.VISIBLE) {
			setPreviewBitmap(frame.bitmap);
			intensitySeek.setVisibility(View.GONE);
			mToolbar.setVisibility(View.VISIBLE);
		} else if (liststicker.isShown()) {
			liststicker.setVisibility(View.GONE);
			mRecyclerView.setVisibility(View.VISIBLE);
		}
		else if (rvFilters.getVisibility() == View.VISIBLE) {
			// Restores the filter type saved when the tab opened and looks up its index in
			// filterTypes. If nothing matches, the index stays 0.
			BMagicFilterFactory.setFilterType(filterType);

			int index = 0;
			for (int i = 0; i < BFilterTypeHelper.filterTypes.length; i++) {
				if (filterType == BFilterTypeHelper.filterTypes[i]) {
					index = i;
					break;
				}
			}
			((BFilterAdapter) rvFilters.getAdapter()).setSelectedPosition(index);
			filterIndex = index;
			setPreviewBitmap(frame.bitmap);
			rvFilters.setVisibility(View.GONE);
			mToolbar.setVisibility(View.VISIBLE);
			canvasContainer.setOnTouchListener(null);
		}
		else if (mRecyclerView2.getVisibility() == View.VISIBLE) {
			setPreviewBitmap(frame.bitmap);
			mRecyclerView2.setVisibility(View.GONE);
			mToolbar.setVisibility(View.VISIBLE);
		} else if (stickerPanel.getVisibility() == View.VISIBLE) {
			stickerContainer.removeAllViews();
			setPreviewBitmap(frame.bitmap);
			stickerPanel.setVisibility(View.GONE);
			mToolbar.setVisibility(View.VISIBLE);
		} else {
			if(fromCamera)
			{
				File file = new File(mImagePath);
				if(file.exists())
					file.delete();
				if(fromLayout)
					BCameraActivity.actionCalled=2;
				else
					BCameraActivity.actionCalled=0;

			}
			if(gotoHome)
			{
				Intent intent = new Intent(getActivity(), BMainActivity.class);
				// CLEAR_TOP closes any activities above an existing BMainActivity in the task.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				getActivity().startActivity(intent);
				getActivity().overridePendingTransition(R.anim.anim_placeholder,R.anim.slide_down);

			}
		}
	}

	/**
	 * Each tab hides the toolbar and shows its panel. The filter, adjust and overlay tabs also
	 * store frame.bitmap in previousBitmap, so onBackAction or exitEditor can commit or drop the
	 * panel's work.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			// The overlay tab, matched by the same raw id used to find overlayTab.
			case 2131427515:
				mRecyclerView2.setVisibility(View.VISIBLE);
				mToolbar.setVisibility(View.INVISIBLE);
				stickerPanel.setVisibility(View.GONE);
				previousBitmap = frame.bitmap;
				break;
			case R.id.btnsicon2:
				liststicker.setVisibility(View.GONE);
				mRecyclerView.setVisibility(View.VISIBLE);
				break;
			// The sticker tab, matched by the raw id used for stickerTab. It takes no
			// previousBitmap copy, because onBackAction builds one from the canvas.
			case 2131427661:
				mRecyclerView2.setVisibility(View.GONE);
				mToolbar.setVisibility(View.INVISIBLE);
				stickerPanel.setVisibility(View.VISIBLE);
				break;
			case R.id.filterTab:
				// Saves the current filter type so exitEditor can restore it if the panel is
				// cancelled.
				filterType = BMagicFilterFactory.getCurrentFilterType();
				mToolbar.setVisibility(View.INVISIBLE);
				rvFilters.setVisibility(View.VISIBLE);
				previousBitmap = frame.bitmap;
				canvasContainer.setOnTouchListener(new BProEdit$SwipeFilterListener(this, getActivity()));
				break;
			case R.id.adjustTab:
				magicImageView.reset();
				// Uses the committed bitmap once a panel has been applied. Otherwise it reloads
				// from frame.tag with the stored screen-size values.
				if(frame.selected && frame.bitmap!=null){
					magicImageView.setImageBitmap(frame.bitmap);
				}else{
					magicImageView.setImageBitmap(imageUtility.loadBitmapWithExif(frame.tag, frame.index, frame.category));
				}
				// The engine refresh starts after the image has been set on magicImageView.
				runInBackground();
				mToolbar.setVisibility(View.INVISIBLE);
				intensitySeek.setVisibility(View.VISIBLE);
				previousBitmap = frame.bitmap;
				break;
			default:
				break;

		}

	}

	/**
	 * Rebuilds the category list and the engine on every resume, and applies filterType again once
	 * the filter tab has saved one.
	 */
	@Override
	public void onResume() {
		populateCategories();
		initMagicEngine();

		if(filterType!=null){
			BMagicFilterFactory.setFilterType(filterType);
		}
		if (sourceDir != null) {
			sourceDir = null;

		}
		super.onResume();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		releaseMagicEngine();
		recycleBitmaps();

	}
}
