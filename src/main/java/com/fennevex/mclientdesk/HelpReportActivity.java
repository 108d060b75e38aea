/*
 * Shows a help overlay for the report screen with one arrow sliding upward, and any touch on the
 * screen closes it.
 */
package com.fennevex.mclientdesk;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.lorvelin.utilities.utils.SharedPrefsUtils;

public class HelpReportActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_report);
		startArrowAnimation();
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch finishes the activity; the "ReportHelp" check only repeats finish() when the
		// preference is non-empty.
		finish();
		if(!SharedPrefsUtils.getStringPreference(getApplicationContext(), "ReportHelp").equals("")){
			finish();
		}
		return super.onTouchEvent(event);
	}
	
	/**
	 * Called from onCreate after setContentView, since findViewById needs the layout to be in
	 * place.
	 */
	void startArrowAnimation() {
		ImageView img = (ImageView) findViewById(R.id.imageView1);
		Animation slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_arrow_up);
		img.startAnimation(slideUpAnimation);		
		
	}
}
