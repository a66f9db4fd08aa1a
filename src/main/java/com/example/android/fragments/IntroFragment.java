/*
 * A fragment that only inflates the intro layout; false leaves attaching the view to the fragment
 * manager, which adds it to container itself.
 */
package com.example.android.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valradex.skischool.lite.R;

public class IntroFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_intro, container, false);
	}
}
