/*
 * Hosts the change-password screen: it shows a logo in the action bar, adds a
 * ChangePasswordFragment to the container when first created, passes itself to AppController on
 * each resume, and turns auto-login off when the user backs out.
 */
package com.fennevex.mclientdesk;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.fennevex.mclientdesk.common.AppController;
import com.fennevex.mclientdesk.fragment.others.ChangePasswordFragment;
import com.lorvelin.utilities.utils.SharedPrefsUtils;

public class ChangePasswordActivity extends AppCompatActivity {
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setLogo(R.drawable.njmenu);
		getSupportActionBar().setDisplayUseLogoEnabled(true);

		// Only on a fresh start; after recreation the fragment manager restores the existing
		// fragment, so adding it again would stack a duplicate.
		if (savedInstanceState == null) {
			ChangePasswordFragment changePasswordFragment = ChangePasswordFragment.newInstance(true);
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.add(R.id.containerLayout, changePasswordFragment, "ChangePassword");
			transaction.commit();
		}
	}



    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so AppController is handed this activity again
        // after each resume.
        AppController.getInstance().setContext(this);
    }

	@Override
	public void onBackPressed() {
		// Written before the default back handling, so leaving by back always leaves
		// "autoLoginStatus" false.
		SharedPrefsUtils.setBooleanPreference(this, "autoLoginStatus", false);
		super.onBackPressed();
	}
}
