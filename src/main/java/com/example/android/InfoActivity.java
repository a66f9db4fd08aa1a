/*
 * Shows the info layout and opens the instructor screen when its instructor button is tapped; the
 * activity is its own click listener, so onClick sorts taps by the view's id.
 */
package com.example.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valradex.skischool.lite.R;

public class InfoActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info);
		findViewById(R.id.instructor_button).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.instructor_button:
			startActivity(new Intent(this, YourInstructorActivity.class));
			break;
		}
	}
}
