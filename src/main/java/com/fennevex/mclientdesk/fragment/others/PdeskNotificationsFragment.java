/*
 * Shows a server-hosted notifications page in a WebView inside a pull-to-refresh container.
 * initViews builds the page URL from the "groupCode" and "invCmb" preferences and loads it. It
 * also wires swipe-to-refresh to reload when online and to warn when offline. MyWebViewClient
 * keeps navigation inside the WebView and shows a blocking progress dialog while a page loads. On
 * a main-frame load error it dismisses the dialog, warns when offline and blanks the view.
 * onCreateView inflates only once, so the WebView and its loaded page outlive view recreation.
 */
package com.fennevex.mclientdesk.fragment.others;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fennevex.mclientdesk.R;
import com.lorvelin.utilities.device.ApplicationInfo;
import com.lorvelin.utilities.dialog.DialogUtils;
import com.lorvelin.utilities.dialog.SweetAlertDialog;
import com.lorvelin.utilities.utils.Log;
import com.lorvelin.utilities.utils.SharedPrefsUtils;

public class PdeskNotificationsFragment extends Fragment {

    private View rootView;
    PdeskNotificationsFragment pdeskNotificationsFragment  = this;

    SwipeRefreshLayout mySwipeRefreshLayout;

    /**
     * Static, so one instance is shared across fragment instances; each initViews call replaces
     * it.
     */
    public static WebView webView;
    private void initViews(View view) {

        mySwipeRefreshLayout = view.findViewById(R.id.swipeContainer);


        webView = view.findViewById(R.id.notification_webView);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Compatibility mode lets an HTTPS page still load some HTTP content.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());

        // The fixed project name contains a space and the preference values may too, so spaces are
        // encoded as %20 before loading; other characters pass through unchanged.
        String finalUrlPath = "https://www.portal.example/mclientdesk/notification.fin?cmdAction=viewMobileApplication&projectId=14&projectName=Client Desk&participantCode="+SharedPrefsUtils
                .getStringPreference(getActivity(),"groupCode")+"&participantName="+SharedPrefsUtils
                .getStringPreference(getActivity(),"invCmb")+"&callFrom=mobile";
        webView.loadUrl(finalUrlPath.replace(" ", "%20"));

        mySwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        if(ApplicationInfo.isConnectingToInternet(getActivity()))
                        {
                            webView.reload();
                        }
                        else
                        {
                            DialogUtils dialogUtils=new DialogUtils();
                            dialogUtils.showalert(getActivity().getString(R.string.checkInternet), getActivity());
                        }

                        // Cleared in both branches so the spinner stops after a reload starts or
                        // after the offline warning.
                        mySwipeRefreshLayout.setRefreshing(false);
                    }
                }
        );
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_notifications, container, false);
            initViews(rootView);
        }
        else
        {
            // A view can have only one parent, so the cached root is detached from its previous
            // container before it is returned; a failure, such as having no parent, is only
            // logged.
            try{
                ((ViewGroup)rootView.getParent()).removeView(rootView);
            }
            catch(Exception ex){
                ex.printStackTrace();
            }
        }
        return rootView;
    }

    private class MyWebViewClient extends WebViewClient {
        /**
         * Shared by the callbacks below; only the latest dialog is tracked, and it is set to null
         * after an error dismissal.
         */
        ProgressDialog prDialog;

        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);

            if (this.prDialog != null) {
                this.prDialog.dismiss();
            }
        }

        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);

            // UI work is skipped when the fragment has no activity, since a dialog needs one.
            if (getActivity() != null && !isDetached()) {
                if (ApplicationInfo.isConnectingToInternet(getActivity())) {
                    // Dismisses any dialog left from an earlier start, such as a redirect, so
                    // dialogs don't stack.
                    if (this.prDialog != null) {
                        this.prDialog.dismiss();
                    }
                    this.prDialog = new ProgressDialog(getActivity());
                    this.prDialog.setMessage("Please wait...");
                    this.prDialog.setCancelable(false);
                    this.prDialog.show();
                } else {
                    new SweetAlertDialog(getActivity(),
                            2).setTitleText(getActivity().getString(R.string.someProblem_Title)).
                            setContentText(getActivity().getString(R.string.someProblem))
                            .setNoInternetImage(R.drawable.some_problem).setConfirmText(getActivity().getString(R.string.ok_button))
                            .show();
                }
            } else {
                Log.e("PdeskNotificationsFragment", "Fragment not attached, skipping UI operations");
            }
        }

        /**
         * Older error callback; unlike the request-based form it gets no frame information, so it
         * reacts to every error it receives.
         */
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            if (this.prDialog != null && this.prDialog.isShowing()) {
                this.prDialog.dismiss();
                this.prDialog = null;
            }
            if (!ApplicationInfo.isConnectingToInternet(getActivity())) {
                new SweetAlertDialog(getActivity(), 2).setTitleText(getActivity().getString(R.string.someProblem_Title)).
                        setContentText(getActivity().getString(R.string.someProblem))
                        .setNoInternetImage(R.drawable.some_problem).setConfirmText(getActivity().getString(R.string.ok_button))
                        .show();
            }
            // Replaces the WebView's error page with a blank one.
            webView.loadUrl("about:blank");
            super.onReceivedError(webView, errorCode, description, failingUrl);
        }

        /**
         * Loading the URL here and returning true keeps links inside this WebView instead of
         * handing them to another app.
         */
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            webView.loadUrl(url);
            return true;
        }

        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            // Failures of images, scripts or other subresources are ignored; only a failed page
            // load changes the UI.
            if (!webResourceRequest.isForMainFrame()) {
                return;
            }
            if (this.prDialog != null && this.prDialog.isShowing()) {
                this.prDialog.dismiss();
                this.prDialog = null;
            }
            if (!ApplicationInfo.isConnectingToInternet(getActivity())) {
                new SweetAlertDialog(getActivity(), 2).setTitleText(getActivity().getString(R.string.someProblem_Title)).
                        setContentText(getActivity().getString(R.string.someProblem))
                        .setNoInternetImage(R.drawable.some_problem).setConfirmText(getActivity().getString(R.string.ok_button))
                        .show();
            }
            webView.loadUrl("about:blank");
        }
    }
}
