/*
 * Home screen. It hides the action bar, loads a banner ad and routes button presses. The gallery
 * and privacy policy buttons start their own activities. The start, blur focus, edit and collage
 * buttons reach onClick through the binding and ask the host main activity to startAction with a
 * mode string.
 */
package brivador.beautyplus.beautypluscamera.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import brivador.beautyplus.beautypluscamera.R;
import brivador.beautyplus.beautypluscamera.baseclass.BBaseActivity;
import brivador.beautyplus.beautypluscamera.utility.BAppUtilityMethods;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

@SuppressLint("NewApi")
public class BHomeFrag extends Fragment {

	@BindView(R.id.parent)
	RelativeLayout parent;

	@BindView(R.id.regularFont)
	Typeface typeface;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		(((BBaseActivity) getActivity())).getSupportActionBar().hide();
		(((BBaseActivity) getActivity())).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		View view = inflater.inflate(R.layout.fragment_home_layout, container, false);
		// Binding stores the parent layout and attaches the four onClick listeners before the
		// views are used below.
		ButterKnife.bind(this, view);

		// Any error while finding or loading the ad view is ignored, so the home screen still
		// appears without an ad.
		try {
			AdRequest adRequest = new AdRequest.Builder()
					.build();

			AdView adView = (AdView) view.findViewById(R.id.adView);
			adView.loadAd(adRequest);

		} catch (Exception e) {

		}



		// Opens the saved images screen

		view.findViewById(R.id.btnGallery).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Calling overridePendingTransition right after startActivity applies the slide
				// animations to this switch of screens.
				Intent intGallery = new Intent(getActivity(),  BSave_Images_ShowActivity.class);
				startActivity(intGallery);
				getActivity().overridePendingTransition(R.anim.slide_up, R.anim.slide_down);

			}
		});


		view.findViewById(R.id.btnPrivacyPolicy).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Opens the privacy policy screen with the same slide animations as the gallery
				// button.
				Intent intPrivacyPolicy= new Intent(getActivity(),  BPrivacyPolicyActivity.class);
				startActivity(intPrivacyPolicy);
				getActivity().overridePendingTransition(R.anim.slide_up, R.anim.slide_down);

			}
		});

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		DisplayMetrics displayMetrics = BAppUtilityMethods.getInstance().getDisplayMetrics2(getActivity());
		Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);

		String path= "fonts/Courgette-Regular.TTF";
		Typeface.createFromAsset(getActivity().getAssets(), path);

	}

	/**
	 * Every case casts the host to BMainActivity, so this fragment must be shown inside one.
	 * btnGallery has no case and falls to default; its taps are handled by the listener set in
	 * onCreateView.
	 */
	@OnClick({R.id.btnEdit ,R.id.btnStart,R.id.btnGallery,R.id.btnBlur_focus,R.id.btnCollage})
	void onClick(View view){
		switch (view.getId()) {
			// The start button asks for mode "CAMERA", and blur focus asks for "CAMERA3".
			case R.id.btnStart:
				((BMainActivity)getActivity()).startAction("CAMERA");

				break;

			case R.id.btnBlur_focus:
				((BMainActivity)getActivity()).startAction("CAMERA3");

				break;

			case R.id.btnEdit:
				((BMainActivity)getActivity()).startAction("EDIT");
				break;

			case R.id.btnCollage:
				((BMainActivity)getActivity()).startAction("COLLAGE");
				break;

			default:
				break;
		}
	}


}
