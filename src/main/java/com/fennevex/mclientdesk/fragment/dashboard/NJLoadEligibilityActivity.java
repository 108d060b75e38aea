/*
 * Shows a web page from the WEBURL intent extra in a WebView with JavaScript enabled and caching
 * off. A back press steps through web history first. The client sets shouldCloseWebview when the
 * page asks to close, which makes back leave the activity. The client also shows a progress dialog
 * for each page load, or an error dialog when offline, and hands tel: links to the dialer and
 * openInBrowser links to an external app. Pull-to-refresh reloads only when online.
 */
package com.fennevex.mclientdesk.fragment.dashboard;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fennevex.mclientdesk.R;
import com.lorvelin.utilities.device.ApplicationInfo;
import com.lorvelin.utilities.dialog.DialogUtils;
import com.lorvelin.utilities.dialog.SweetAlertDialog;

public class NJLoadEligibilityActivity extends Activity {
    public WebView webView;
    /**
     * Set only by the close URL. Once true, back finishes the activity even if web history
     * remains.
     */
    boolean shouldCloseWebview = false;
    SwipeRefreshLayout mySwipeRefreshLayout;
    private ImageView backImageView;

    @Override
    public void onBackPressed() {
        // Back leaves the activity when closing was requested or there is no history left;
        // otherwise it goes back one page.
        if (shouldCloseWebview || !webView.canGoBack()) {
            super.onBackPressed();
        } else {
            webView.goBack();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_njloadeligibility);
        mySwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.bannerSwipeContainer);
         webView = (WebView) findViewById(R.id.bannerNotification_webView);
        backImageView = (ImageView) findViewById(R.id.backImageView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Turning the cache off and clearing it makes each open fetch fresh content.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.clearCache(true);
        // Lets a secure page load some insecure content, following the platform's compatibility
        // mode.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        String url = getIntent().getStringExtra("WEBURL");
        webView.loadUrl(url);

        mySwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(ApplicationInfo.isConnectingToInternet(NJLoadEligibilityActivity.this)){
                    webView.reload();
                }else{
                    new DialogUtils().showalert(getString(R.string.checkInternet), NJLoadEligibilityActivity.this);
                }
                // The swipe spinner is stopped at once, because page progress is shown by the
                // client's dialog.
                mySwipeRefreshLayout.setRefreshing(false);
            }
        });

        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onBackPressed();
            }
        });
    }
    /**
     * Keeps at most one progress dialog: a new page start dismisses the previous one, and a page
     * finish dismisses the current one. The offline error dialog is not stored, so it stays until
     * the user closes it.
     */
    private class MyWebViewClient extends WebViewClient {
        ProgressDialog prDialog;
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            if (prDialog != null) {
                prDialog.dismiss();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Dialog alertDialog = null;
            if (ApplicationInfo.isConnectingToInternet(NJLoadEligibilityActivity.this)) {
                super.onPageStarted(view, url, favicon);
                if (prDialog != null) {
                    prDialog.dismiss();
                }
                prDialog = new ProgressDialog(NJLoadEligibilityActivity.this);
                prDialog.setMessage("Please wait...");
                prDialog.setCancelable(false);
                alertDialog = prDialog;
            } else {
                alertDialog = new SweetAlertDialog(NJLoadEligibilityActivity.this, 2)
                        .setTitleText(getString(R.string.someProblem_Title))
                        .setContentText(getString(R.string.someProblem))
                        .setNoInternetImage(R.drawable.some_problem)
                        .setConfirmText(getString(R.string.ok_button));
            }

            alertDialog.show();

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // This check comes first, so a URL containing cmdAction=closeLoanView closes the
            // screen instead of loading.
            if (url.contains("cmdAction=closeLoanView")) {
                shouldCloseWebview = true;
                onBackPressed();
                return true;
            }else if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
                // The tel: URL itself is never loaded; the current page is reloaded instead.
                view.reload();
                return true;
            }else{
                if (url.contains("openInBrowser=true")){
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
            }
            // Every other URL loads in this WebView, and returning true marks it as handled by the
            // app.
            view.loadUrl(url);
            return true;
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home (up) item is handled, as a back press, and every item returns true.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }
}
