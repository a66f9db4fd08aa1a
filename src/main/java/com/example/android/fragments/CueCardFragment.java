/*
 * Lists the cue-card string array, building a CueCardAdapter once the activity exists. On an
 * orientation change it builds a new adapter for the new orientation, so rows switch between the
 * vertical and horizontal layouts, and it keeps the first visible row. newInstance marks the
 * fragment as retained and copies only the "url" argument.
 */
package com.example.android.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valradex.skischool.lite.R;
import com.example.android.adapters.CueCardAdapter;

public class CueCardFragment extends ListFragment {

	CueCardAdapter _cueCardAdapter;
	/**
	 * args must be non-null; if it has no "url" key, the new bundle stores null under "url".
	 */
	public static CueCardFragment newInstance(Bundle args) {
		CueCardFragment cueCardFragment = new CueCardFragment();
		cueCardFragment.setRetainInstance(true);
		Bundle bundle = new Bundle();
		bundle.putString("url", args.getString("url"));
		cueCardFragment.setArguments(bundle);
		
		return cueCardFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		return inflater.inflate(R.layout.fragment_cue_card, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		int orientation = getResources().getConfiguration().orientation;
		// The adapter is built here because getListView() needs the view inflated in onCreateView.
		// The configuration's orientation is passed, as in onConfigurationChanged, and the adapter
		// treats portrait as vertical.
		_cueCardAdapter = new CueCardAdapter(getActivity(), getListView().getId(),getResources().getStringArray(R.array.cue_cards),orientation);
		getListView().setAdapter(_cueCardAdapter);
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// The position is read before a new adapter is set, and setSelection then scrolls back to
		// it. A list showing card 7 at the top stays on card 7 after rotating.
		int oldposition = getListView().getFirstVisiblePosition();
		_cueCardAdapter = new CueCardAdapter(getActivity(), getListView().getId(),getResources().getStringArray(R.array.cue_cards),newConfig.orientation);
		if(newConfig.orientation ==  Configuration.ORIENTATION_PORTRAIT)
			getListView().setAdapter(_cueCardAdapter);
		else
			getListView().setAdapter(_cueCardAdapter);
		
		// This runs before super, so the list is already repositioned when the base class handles
		// the change.
		getListView().setSelection(oldposition);
		
		super.onConfigurationChanged(newConfig);
	}

}
