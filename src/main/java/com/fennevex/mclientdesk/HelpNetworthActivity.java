/*
 * Shows a help overlay for the net worth screen with three animated arrows, and any touch closes
 * it.
 */
package com.fennevex.mclientdesk;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.lorvelin.utilities.utils.SharedPrefsUtils;

public class HelpNetworthActivity extends Activity {
	private ImageView imgView1, imgView2, imgView3;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_networth);
		imgView1 = (ImageView)findViewById(R.id.imageView1);
		imgView2 = (ImageView)findViewById(R.id.ImageView01);
		imgView3 = (ImageView)findViewById(R.id.imageView2);
		// One Animation object drives both imgView1 and imgView3, so they move in step; imgView2
		// uses the upward slide.
		Animation animationSet = AnimationUtils.loadAnimation(this, R.anim.slide_arrow);
		Animation animationSetfor2 = AnimationUtils.loadAnimation(this, R.anim.slide_arrow_up);
		imgView2.startAnimation(animationSetfor2);
		imgView1.startAnimation(animationSet);
		imgView3.startAnimation(animationSet);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch finishes the activity; the "ReportHelp" check below only repeats finish() when
		// that preference is non-empty.
		finish();
		if(!SharedPrefsUtils.getStringPreference(getApplicationContext(), "ReportHelp").equals("")){
			finish();
		}
		return super.onTouchEvent(event);
	}
}
