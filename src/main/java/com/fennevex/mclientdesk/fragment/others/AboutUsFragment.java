package com.fennevex.mclientdesk.fragment.others;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fennevex.mclientdesk.BottomSheetDialog;
import com.fennevex.mclientdesk.R;
import com.fennevex.mclientdesk.common.Utils;
import com.lorvelin.utilities.device.ApplicationInfo;

public class AboutUsFragment extends Fragment implements View.OnClickListener {
    // Variables.
    private ImageView logoImageView,logocallhelp;
    private TextView versionTextView,textViewCopyright;
    String appVersion;
    String osVersion;

    // method to find views
    private void findViews(View view) {

        logoImageView = (ImageView) view.findViewById(R.id.logoImageView);
        versionTextView = (TextView) view.findViewById(R.id.versionTextView);
        textViewCopyright=(TextView) view.findViewById(R.id.textViewCopyright);
        logocallhelp = view.findViewById(R.id.logocallhelp);
        logocallhelp.setOnClickListener(this);


        // One ApplicationInfo helper supplies both versions. If the app-version lookup throws, the
        // OS-version line is skipped and osVersion stays unset.
        ApplicationInfo appInfo = new ApplicationInfo();
        try {
            appVersion = appInfo.getAppVersion(getActivity());
            osVersion= appInfo.getOsVersion(getActivity());

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Fallback so the label still shows a version when the package lookup fails, giving
            // "Version  1.0" (two spaces, as in the concatenation below).
            appVersion = "1.0";
        }

        versionTextView.setText("Version  " +  appVersion);

        setCopyrightText();
        Utils.setScreenTracking(getActivity(), getActivity().getString(R.string.aboutUsMainHeader));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_us, container, false);
        findViews(view);
        return view;
    }
    void setCopyrightText()
    {
        textViewCopyright.setText(Utils.getCurrentYear());
    }
    @Override
    public void onClick(View v) {
        // Views are compared by identity, so only a click on the help logo opens the sheet; other
        // views registered here do nothing.
        if(v==logocallhelp)
        {
            // show the contact options sheet
            BottomSheetDialog dialog = new BottomSheetDialog();
            dialog.show(getFragmentManager(),"Model");
        }
    }


}
