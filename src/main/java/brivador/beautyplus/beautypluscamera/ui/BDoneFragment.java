/*
 * Shows a saved picture and lets the user share it or go home. createArguments builds the bundle
 * that onCreateView reads: the picture path and whether the share panel starts open. onCreateView
 * hides the host's action bar and menu items, then loads the picture for the screen's size.
 * onClick toggles the share panel, sends the path to the share helper picked by the tapped button,
 * and treats any other button as back.
 */
package brivador.beautyplus.beautypluscamera.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import brivador.beautyplus.beautypluscamera.R;
import brivador.beautyplus.beautypluscamera.baseclass.BBaseActivity;
import brivador.beautyplus.beautypluscamera.utility.BAppUtilityMethods;
import brivador.beautyplus.beautypluscamera.utility.BImageUtility;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Done screen: shows a saved picture and shares it; fl_sticker holds the share buttons.
 */
public class BDoneFragment extends Fragment {
	@BindView(R.id.show_result_iv)
	ImageView imageView;
	@BindView(R.id.fl_sticker)
	RelativeLayout parent;
	@BindView(R.id.btn_sticker)
	ImageView sticker;
	@BindView(R.id.btn_back_done)
	ImageView back;
	private String path;

	/**
	 * The fragment needs this bundle as its arguments, since onCreateView reads both keys back
	 * from it.
	 */
	public static Bundle createArguments(String path, boolean shareVisible) {
		Bundle bundle = new Bundle();
		bundle.putString("path", path);
		bundle.putBoolean("share", shareVisible);
		return bundle;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_done, container, false);
		ButterKnife.bind(this, view);
		// its own top row has back, home and share, so no action bar shows above it
		((BBaseActivity) getActivity()).getSupportActionBar().hide();
		((BBaseActivity) getActivity()).showApplyMenu(false);
		((BBaseActivity) getActivity()).showEditMenu(false);
		((BBaseActivity) getActivity()).showSaveMenu(false);
		path = getArguments().getString("path");
		parent.setVisibility(getArguments().getBoolean("share") ? View.VISIBLE : View.GONE);
		DisplayMetrics dm = BAppUtilityMethods.getInstance().getDisplayMetrics2(getActivity());
		// The display's width and height are passed as the target size for loading the picture, so
		// the size depends on the device screen.
		imageView.setImageBitmap(BImageUtility.getInstance().loadBitmapWithExif(path, dm.widthPixels, dm.heightPixels));
		return view;
	}

	public void onClick(View v) {
		BAppUtilityMethods utility = BAppUtilityMethods.getInstance();
		switch (v.getId()) {
			case R.id.btn_sticker:
				// The share button only opens or closes the panel; the panel's own buttons do the
				// sharing.
				parent.setVisibility(parent.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
				break;
			case R.id.sticker_1:
				// Buttons one to seven each go to one share helper with the same path and the
				// panel; button eight is the general share and gets no panel.
				utility.shareToFacebook(getActivity(), path, parent);
				break;
			case R.id.sticker_2:
				utility.shareToTwitter(getActivity(), path, parent);
				break;
			case R.id.sticker_3:
				utility.shareToHangouts(getActivity(), path, parent);
				break;
			case R.id.sticker_4:
				utility.shareToMessenger(getActivity(), path, parent);
				break;
			case R.id.sticker_5:
				utility.shareToInstagram(getActivity(), path, parent);
				break;
			case R.id.sticker_6:
				utility.shareToGmail(getActivity(), path, parent);
				break;
			case R.id.sticker_7:
				utility.shareToWhatsapp(getActivity(), path, parent);
				break;
			case R.id.sticker_8:
				utility.shareImage(getActivity(), path, null);
				break;
			default:
				// btn_back_done and sticker_2_1
				handleBack();
		}
	}

	public void handleBack() {
		// With FLAG_ACTIVITY_CLEAR_TOP, a main activity already in the task is brought forward and
		// the screens above it, this one included, are closed; otherwise a new one starts.
		Intent intent = new Intent(getActivity(), BMainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
}
