/*
 * Shows a screen telling the user the app is outdated. It hides the close control, shows the
 * message saved in shared preferences under "certificateMsgKey", and fills the outdated-app tip
 * with the current date. Tapping the download area calls Utils.openPlayStore, and the screen is
 * reported to Utils.setScreenTracking.
 */
package com.fennevex.mclientdesk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fennevex.mclientdesk.common.AppController;
import com.fennevex.mclientdesk.common.Utils;
import com.lorvelin.utilities.utils.SharedPrefsUtils;

public class UpdateAppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_applayout);

        // With the close control gone, the download area is the only action this screen wires up.
        findViewById(R.id.closeImageView).setVisibility(View.GONE);

        final AppController appController = (AppController) getApplication();

        ((TextView) findViewById(R.id.serverMsgText)).setText(SharedPrefsUtils.getStringPreference(this, "certificateMsgKey"));

        //Click Listener for downloading latest app
        findViewById(R.id.downloadLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.openPlayStore(UpdateAppActivity.this);
            }
        });

        // The placeholder in the outdated_app_tip string is filled with the text from
        // Utils.getCurrentDate().
        String sysDateMsg = String.format(getString(R.string.outdated_app_tip), Utils.getCurrentDate());

        ((TextView)findViewById(R.id.systemDateMsgText)).setText(sysDateMsg);

        Utils.setScreenTracking(this, getString(R.string.update_application));
    }
}
