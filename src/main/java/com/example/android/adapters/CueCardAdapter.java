/*
 * Turns an array of cue-card strings into list rows, one row per array entry. Portrait orientation
 * inflates a vertical row layout and any other orientation a horizontal one. Each row shows the
 * item's position and its text.
 */
package com.example.android.adapters;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valradex.skischool.lite.R;

public class CueCardAdapter extends ArrayAdapter<String> {
	Context _context;
	String[] _cueCards;
	/**
	 * Fixed when the adapter is built, so switching layouts needs a new adapter.
	 */
	int _orientation;
	public CueCardAdapter(Context context, int textViewResourceId, String[] objects, int orientation) {
		super(context, textViewResourceId, objects);
		_cueCards = objects;
		_context = context;
		_orientation = orientation;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		LayoutInflater inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		View view;
		// Only portrait picks the vertical row layout; every other orientation gets the horizontal
		// one.
		if(_orientation == Configuration.ORIENTATION_PORTRAIT)
			view = inflater.inflate(R.layout.row_cue_card_vertical, null);
		else
			view = inflater.inflate(R.layout.row_cue_card_horizontal, null);
		TextView idx = (TextView)view.findViewById(R.id.row_cue_card_index);
		TextView txt = (TextView)view.findViewById(R.id.row_cue_card_text);
		// The index is the zero-based position, so the first card shows 0 and the fifth shows 4.
		idx.setText(String.valueOf(position));
		txt.setText(_cueCards[position]);
		return view;
	}
}
