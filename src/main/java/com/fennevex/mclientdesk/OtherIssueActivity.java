/*
 * Shows a support screen with the installed app version, device model, Android release and a
 * bold-labelled note from resources. onCreate binds the views, makes the back image finish the
 * activity, then fills the text fields.
 */
package com.fennevex.mclientdesk;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennevex.mclientdesk.common.AppController;

public class OtherIssueActivity extends Activity {

    private ImageView backImageView;
    private TextView versionTextView, deviceNameTextView, platformTextView, osVersionTextView, noteTextView;

    private void findViews() {
        backImageView = findViewById(R.id.backImageView);
        versionTextView = findViewById(R.id.versionTextView);
        deviceNameTextView = findViewById(R.id.deviceNameTextView);
        platformTextView = findViewById(R.id.platformTextView);
        osVersionTextView = findViewById(R.id.osVersionTextView);
        noteTextView = findViewById(R.id.noteTextView);

        backImageView.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        finish();

                    }
                });
    }

    private void setInformationText() {
        PackageInfo pInfo = null;
        String version = null;
        try {
            // If the lookup throws NameNotFoundException, the stack trace is printed and version
            // stays null, so the version field is given null.
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        osVersionTextView.setText(Build.VERSION.RELEASE.toString());
        deviceNameTextView.setText(Build.MODEL.toString());
        versionTextView.setText(version);

        // The bold "Note : " prefix and the resource text are parsed together as HTML, so markup
        // inside the resource is rendered too.
        noteTextView.setText(Html.fromHtml(" <b>Note : </b>" + getResources().getString(R.string.otherIssueNote)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // This must run before setContentView, because Android rejects feature requests once
        // content has been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_issue);

        findViews();

        setInformationText();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so AppController is handed this activity again each time it
        // returns to the foreground.
        AppController.getInstance().setContext(this);
    }
}
