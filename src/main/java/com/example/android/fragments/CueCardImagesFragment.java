/*
 * Hosts the cue-card images layout and, once its activity is created, asks the host to load all
 * bitmaps into the view with id cueContainer. The cast means the host activity must be a
 * LessonActivity, or a ClassCastException is thrown. newInstance retains the instance and copies
 * only the "url" argument.
 */
package com.example.android.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valradex.skischool.lite.R;
import com.example.android.LessonActivity;
import com.example.android.adapters.CueCardAdapter;

public class CueCardImagesFragment extends Fragment {

	
	CueCardAdapter _cueCardAdapter;
	
	public static CueCardImagesFragment newInstance(Bundle args) {
		CueCardImagesFragment cueCardImagesFragment = new CueCardImagesFragment();
		cueCardImagesFragment.setRetainInstance(true);
		Bundle bundle = new Bundle();
		bundle.putString("url", args.getString("url"));
		cueCardImagesFragment.setArguments(bundle);
		
		return cueCardImagesFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		return inflater.inflate(R.layout.fragment_cue_card_images, container, false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The lookup goes through the activity, so cueContainer must already be in the activity's
		// view hierarchy; if it is absent, the getId call throws.
		super.onActivityCreated(savedInstanceState);
		
		((LessonActivity)getActivity()).loadAllBitmaps(getActivity().findViewById(R.id.cueContainer).getId());
		
	}
	
}
