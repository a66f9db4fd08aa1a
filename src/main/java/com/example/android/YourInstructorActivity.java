/*
 * Shows the instructor screen. It titles the action bar, applies a font loaded from assets to the
 * button and text, and opens the instructor web page through ACTION_VIEW when the button is
 * pressed.
 */
package com.example.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valradex.skischool.lite.R;

public class YourInstructorActivity extends Activity implements View.OnClickListener{

	private static final String INSIGHT_PAGE = "http://www.instructor-site.example";
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_your_instructor);
		//init elements
		Button insight_ski = (Button) findViewById(R.id.insight_ski_button);
		TextView text_your_instructor = (TextView) findViewById(R.id.your_text);
		RelativeLayout action_bar = (RelativeLayout) findViewById(R.id.action_bar_instructor);
		// textView1 is looked up inside the instructor action bar, so it resolves to that bar's
		// title view.
		TextView action_bar_text = (TextView)action_bar.findViewById(R.id.textView1) ;
		action_bar_text.setText("Your Instructor");
		//init typeface
		   Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Uni_Sans_Regular.otf");
		   // createFromAsset throws if the font file is missing from assets/fonts.
		   insight_ski.setTypeface(tf);
		   text_your_instructor.setTypeface(tf);
		   //listener
		   insight_ski.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		 switch(v.getId()) {
		    case R.id.insight_ski_button: {
		    	intent = new Intent(Intent.ACTION_VIEW, Uri.parse(INSIGHT_PAGE));
				startActivity(intent);}
		    	break;
		   
		    }
		
	}
	
	

}
