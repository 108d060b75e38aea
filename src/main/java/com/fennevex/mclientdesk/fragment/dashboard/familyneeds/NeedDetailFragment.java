/*
 * Shows one family-need record passed in through fragment arguments, lets the user replace its
 * logo with a small local image that is uploaded at once, and can render a duplicate layout into a
 * bitmap for sharing. onCreateView binds every view, fills the on-screen set from the parcelable
 * bean and contact strings, wires the clicks, then starts a short timer that renders the duplicate
 * set repeatedly. Picking a logo runs browseImage, then onActivityResult with request code 1, then
 * validation, then uploadIMAGE, with the chosen path held in the static selectedImage list and the
 * decoded bitmap in myBitmap. The upload outcome is reported back to the target fragment as
 * RESULT_OK or RESULT_CANCELED.
 */
package com.fennevex.mclientdesk.fragment.dashboard.familyneeds;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fennevex.mclientdesk.R;
import com.fennevex.mclientdesk.common.AppController;
import com.fennevex.mclientdesk.common.Constants;
import com.fennevex.mclientdesk.common.Utils;
import com.fennevex.mclientdesk.common.imageupload.AppHelper;
import com.fennevex.mclientdesk.common.imageupload.VolleyMultipartRequest;
import com.fennevex.mclientdesk.object.FamilyNeedDataBean;
import com.fennevex.mclientdesk.object.TotalValDataBean;
import com.lorvelin.utilities.dialog.DialogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Each display value exists twice, as a normal view and a "Copy" twin; setValues fills the first
 * set and getScreenShot fills the twins before rendering screenshotLayout, so a change to one
 * formatting rule has to be made in both places.
 */
public class NeedDetailFragment extends Fragment {
    /**
     * Static, so shared by every instance; onActivityResult replaces it with a new empty list on
     * each successful result.
     */
    public static ArrayList bean;
    /**
     * Static list shared by every instance of this fragment; after a pick it holds exactly one
     * path, because each accepted image clears it before adding, and uploadIMAGE reads element 0.
     */
    public static ArrayList selectedImage = new ArrayList();
    /**
     * Matched against the text after the last dot with case-sensitive equals, so "photo.JPG"
     * passes but "photo.PNG" or "photo.Jpeg" does not.
     */
    private String[] supportedFileExtensions = new String[]{"jpg", "jpeg", "png", "bmp", "JPG"};
    /**
     * Last accepted image, decoded from its file; uploadIMAGE turns this bitmap, not the file
     * bytes, into the multipart content.
     */
    Bitmap myBitmap = null;
    private ImageView needDetailImage, statusImage, saveImageView, needDetailImageCopy, statusImageCopy;
    private TextView needTitleTextView, statusTextView, currValTextView, targetLabelText, targetValTextView, gapInProgTextView, contPersonText,
            contNumTextView, contEmailTextView, monInFlowAmtTextView, addSIPReqTextView, monOutFlowAmtTextView, addLumReqTextView, timeRemTextView,
            needTitleTextViewCopy, statusTextViewCopy, currValTextViewCopy, targetLabelTextCopy, targetValTextViewCopy, gapInProgTextViewCopy, contPersonTextCopy,
            contNumTextViewCopy, contEmailTextViewCopy, monInFlowAmtTextViewCopy, addSIPReqTextViewCopy, monOutFlowAmtTextViewCopy, addLumReqTextViewCopy, timeRemTextViewCopy;
    private LinearLayout needDetailLayout, needDetailLayoutCopy;
    private ProgressBar projectionValBar, projectionBarCopy;
    View gapInProgressView, targetView, targetViewCopy, gapInProgressViewCopy;
    FamilyNeedDataBean familyNeedDataBean;
    TotalValDataBean totalValDataBean;
    private ScrollView screenshotLayout;
    private TextView projValTextView, projValTextViewCopy;
    /**
     * Only cleared when the timer in oneTimeCall finishes, so a view recreated in the same
     * instance after that no longer starts the timer.
     */
    private boolean isFirstTime = true;

    /**
     * Opens a system chooser for image content; the result comes back to onActivityResult with
     * request code 1, which is the only code it handles.
     */
    private void browseImage() {
        Uri selectedUri = Uri.parse(Environment.getExternalStorageDirectory().getPath() + "/");
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setDataAndType(selectedUri, "image/*");
        intent.putExtra(Intent.EXTRA_STREAM, true);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, "Open folder"), 1);
    }

    /**
     * Must run before setValues, setListeners and oneTimeCall, since all of them dereference these
     * fields without null checks. Ids with a _copy suffix, plus target_view_copy and
     * gap_in_progressview_copy, bind the twin set.
     */
    private void findViews(View v) {
        screenshotLayout = (ScrollView) v.findViewById(R.id.screenshotLayout);
        saveImageView = (ImageView) v.findViewById(R.id.saveImageView);
        contPersonText = (TextView) v.findViewById(R.id.contPersonText);
        contNumTextView = (TextView) v.findViewById(R.id.contNumTextView);
        contEmailTextView = (TextView) v.findViewById(R.id.contEmailTextView);
        needDetailLayout = (LinearLayout) v.findViewById(R.id.needDetailLayout);
        needDetailImage = (ImageView) v.findViewById(R.id.needDetailImage);
        needTitleTextView = (TextView) v.findViewById(R.id.needTitleTextView);
        companyNameTextView = (TextView) v.findViewById(R.id.companyNameTextView);
        statusTextView = (TextView) v.findViewById(R.id.statusTextView);
        timeRemTextView = (TextView) v.findViewById(R.id.timeRemTextView);
        statusImage = (ImageView) v.findViewById(R.id.statusImage);
        currValTextView = (TextView) v.findViewById(R.id.currValTextView);
        targetLabelText = (TextView) v.findViewById(R.id.targetLabelText);
        targetValTextView = (TextView) v.findViewById(R.id.targetValTextView);
        projectionValBar = (ProgressBar) v.findViewById(R.id.progressBar4);
        gapInProgressView = v.findViewById(R.id.gapInProgressView);
        targetView = v.findViewById(R.id.targetView);
        // The twin target marker is looked up here among the primary views; only getScreenShot
        // repositions it.
        targetViewCopy = v.findViewById(R.id.target_view_copy);
        gapInProgTextView = (TextView) v.findViewById(R.id.gapInProgTextView);
        projValTextView = (TextView) v.findViewById(R.id.projValTextView);
        monInFlowAmtTextView = (TextView) v.findViewById(R.id.monInFlowAmtTextView);
        addSIPReqTextView = (TextView) v.findViewById(R.id.addSIPReqTextView);
        monOutFlowAmtTextView = (TextView) v.findViewById(R.id.monOutFlowAmtTextView);
        addLumReqTextView = (TextView) v.findViewById(R.id.addLumReqTextView);

        needDetailLayoutCopy = (LinearLayout) v.findViewById(R.id.needDetailLayout_copy);
        needDetailImageCopy = (ImageView) v.findViewById(R.id.needDetailImage_copy);
        needTitleTextViewCopy = (TextView) v.findViewById(R.id.needTitleTextView_copy);
        companyNameTextViewCopy = (TextView) v.findViewById(R.id.companyNameTextView_copy);
        statusTextViewCopy = (TextView) v.findViewById(R.id.statusTextView_copy);
        timeRemTextViewCopy = (TextView) v.findViewById(R.id.timeRemTextView_copy);
        statusImageCopy = (ImageView) v.findViewById(R.id.statusImage_copy);
        currValTextViewCopy = (TextView) v.findViewById(R.id.currValTextView_copy);
        targetLabelTextCopy = (TextView) v.findViewById(R.id.targetLabelText_copy);
        targetValTextViewCopy = (TextView) v.findViewById(R.id.targetValTextView_copy);
        projectionBarCopy = (ProgressBar) v.findViewById(R.id.progressBar4_copy);
        gapInProgressViewCopy = v.findViewById(R.id.gap_in_progressview_copy);
        gapInProgTextViewCopy = (TextView) v.findViewById(R.id.gapInProgTextView_copy);
        projValTextViewCopy = (TextView) v.findViewById(R.id.projValTextView_copy);
        monInFlowAmtTextViewCopy = (TextView) v.findViewById(R.id.monInFlowAmtTextView_copy);
        addSIPReqTextViewCopy = (TextView) v.findViewById(R.id.addSIPReqTextView_copy);
        monOutFlowAmtTextViewCopy = (TextView) v.findViewById(R.id.monOutFlowAmtTextView_copy);
        addLumReqTextViewCopy = (TextView) v.findViewById(R.id.addLumReqTextView_copy);
        contPersonTextCopy = (TextView) v.findViewById(R.id.contPersonText_copy);
        contNumTextViewCopy = (TextView) v.findViewById(R.id.contNumTextView_copy);
        contEmailTextViewCopy = (TextView) v.findViewById(R.id.contEmailTextView_copy);
    }

    /**
     * Fills the twin views from the same bean and arguments as setValues, then renders the content
     * of screenshotLayout into a bitmap; returns null when the ScrollView's width and height are
     * both zero, as they are before its first layout pass.
     */
    private Bitmap getScreenShot() {
        ScrollView v1 = screenshotLayout;
        // The twins are only refreshed when both beans were read and the fragment is attached;
        // otherwise the rendering below uses whatever the twins already show.
        if (familyNeedDataBean != null && totalValDataBean != null && getActivity() != null) {
            // Alternates the card colour by list position, matching setValues: positions 0 and 2
            // get naval_blue, positions 1 and 3 get semi_grey.
            if (getArguments().getInt("POSITION") % 2 == 0) {
                needDetailLayoutCopy.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.naval_blue));
            } else {
                needDetailLayoutCopy.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.semi_grey));
            }
            needTitleTextViewCopy.setText(familyNeedDataBean.getNeedTitle());
            companyNameTextViewCopy.setText(familyNeedDataBean.getCompanyName());
            statusTextViewCopy.setText(Html.fromHtml(Utils.getStatus(familyNeedDataBean.getStatus())));
            timeRemTextViewCopy.setText(Html.fromHtml("Time Remaining: " + "<b>" + familyNeedDataBean.getTimeRemaining() + "</b>"));
            // Money values are shown as "₹ " followed by the bean's text unchanged, so "50,000"
            // becomes "₹ 50,000"; no number formatting is done here.
            currValTextViewCopy.setText("\u20b9" + " " + familyNeedDataBean.getInvCurValue());
            targetLabelTextCopy.setText("Target" + " " + "(" + familyNeedDataBean.getTargetMonthYear() + ")");
            targetValTextViewCopy.setText("\u20b9" + " " + familyNeedDataBean.getTarget());

            // An empty value or "NIL" in any case hides the gap line and clears its text; any
            // other value, such as "5,000", reads "Gap In Progress ₹ 5,000".
            if (!TextUtils.isEmpty(familyNeedDataBean.getGapInProgress()) && !"NIL".equalsIgnoreCase(familyNeedDataBean.getGapInProgress())) {
                gapInProgTextViewCopy.setVisibility(View.VISIBLE);
                gapInProgTextViewCopy.setText("Gap In Progress" + " " + "\u20b9" + " " + familyNeedDataBean.getGapInProgress());
            } else {
                gapInProgTextViewCopy.setText("");
                gapInProgTextViewCopy.setVisibility(View.GONE);
            }

            // For example, projected value "1,20,000" with return "12" produces "Projected Value (
            // ₹ 1,20,000 ) @ 12% returns".
            projValTextViewCopy.setText("Projected Value" + " " + "(" + " " + "\u20b9" + " " + familyNeedDataBean.getProjectedValue() + " ) @ " + familyNeedDataBean.getReturnPer() + "% " + "returns");
            monInFlowAmtTextViewCopy.setText("\u20b9" + " " + familyNeedDataBean.getInFlowAmount());
            monOutFlowAmtTextViewCopy.setText("\u20b9" + " " + familyNeedDataBean.getOutFlowAmount());
            // A real amount gets the rupee prefix, so "2,500" becomes "₹ 2,500"; "NIL" or an empty
            // value is shown as it is, without the symbol.
            if (!TextUtils.isEmpty(familyNeedDataBean.getAddSipReq()) && !"NIL".equalsIgnoreCase(familyNeedDataBean.getAddSipReq())) {
                addSIPReqTextViewCopy.setText("\u20b9" + " " + familyNeedDataBean.getAddSipReq());
            } else {
                addSIPReqTextViewCopy.setText(familyNeedDataBean.getAddSipReq());
            }
            if (!TextUtils.isEmpty(familyNeedDataBean.getAddLumpsumReq()) && !"NIL".equalsIgnoreCase(familyNeedDataBean.getAddLumpsumReq())) {
                addLumReqTextViewCopy.setText("\u20b9" + " " + familyNeedDataBean.getAddLumpsumReq());
            } else {
                addLumReqTextViewCopy.setText(familyNeedDataBean.getAddLumpsumReq());
            }
            // Contact details come from the NAME, MOBILE and EMAIL arguments, not from the bean.
            contPersonTextCopy.setText(getArguments().getString("NAME"));
            contNumTextViewCopy.setText(getArguments().getString("MOBILE"));
            contEmailTextViewCopy.setText(getArguments().getString("EMAIL"));

            projectionBarCopy.setProgress(Utils.getProjValue(familyNeedDataBean.getProjectedBar(), familyNeedDataBean.getTarBar()));   // Calculating project value
            // When the projection bar exceeds the target bar, say 120 against 100, the gap view is
            // shown and the target marker lines up with the gap view's left and start edges.
            // Otherwise, say 80 against 100, the marker is anchored to the parent's right and end
            // edges and the gap view is hidden.
            if (familyNeedDataBean.getProjectedBar() > familyNeedDataBean.getTarBar()) {
                gapInProgressViewCopy.setVisibility(View.VISIBLE);
                // Copying through the ViewGroup.LayoutParams constructor keeps only width and
                // height, so the RelativeLayout rules from the layout file are dropped and the new
                // params carry only the rules added below.
                ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(targetViewCopy.getLayoutParams());
                marginLayoutParams.setMargins(0, 0, 0, 0);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(marginLayoutParams);
                // A rule value of 0 removes the parent-edge anchoring, so the marker follows the
                // gap view instead.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, 0);
                layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.gap_in_progressview_copy);
                layoutParams.addRule(RelativeLayout.ALIGN_START, R.id.gap_in_progressview_copy);
                targetViewCopy.setLayoutParams(layoutParams);
            } else {
                ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(targetViewCopy.getLayoutParams());
                marginLayoutParams.setMargins(-1, 0, 0, 0);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(marginLayoutParams);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                targetViewCopy.setLayoutParams(layoutParams);
                gapInProgressViewCopy.setVisibility(View.GONE);
            }

            statusImageCopy.setImageResource(Utils.getStatusImg(familyNeedDataBean.getStatus()));
            // With no uploaded logo the placeholder for the need type is shown. Otherwise Glide
            // loads the logo from UPLOADED_IMAGE_URL plus the stored name, showing the placeholder
            // in the meantime and caching on disk. The load is asynchronous, so a render taken
            // right after it may still show the placeholder.
            if (TextUtils.isEmpty(familyNeedDataBean.getUploadedLogo())) {
                needDetailImageCopy.setImageResource(Utils.getPlaceHolderImage(familyNeedDataBean.getNeedTypeId()));
            } else {
                Glide
                        .with(getActivity())
                        .load(Constants.UPLOADED_IMAGE_URL + familyNeedDataBean.getUploadedLogo())
                        .asBitmap()
                        .placeholder(Utils.getPlaceHolderImage(familyNeedDataBean.getNeedTypeId()))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(needDetailImageCopy);
            }
        }

        // The ScrollView's own size only decides whether layout has happened; the bitmap size
        // comes from its first child, which holds the whole scrollable content, not just the
        // visible part.
        int width = v1.getWidth();
        int height = v1.getHeight();

        if (width > 0 || height > 0) {
            int totalHeight = v1.getChildAt(0).getHeight();
            int totalWidth = v1.getChildAt(0).getWidth();
            // The size is passed as height first, then width.
            return Utils.getBitmapFromView(getActivity(), v1, totalHeight, totalWidth);
        }
        return null;
    }

    /**
     * Contact actions use the text currently shown, which setValues filled from the MOBILE and
     * EMAIL arguments.
     */
    private void setListeners() {
        contNumTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.callPhone(getActivity(), contNumTextView.getText().toString());
            }
        });
        contEmailTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.sendMail(getActivity(), contEmailTextView.getText().toString());
            }
        });
        // Tapping the logo starts the pick-and-upload path.
        needDetailImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                browseImage();
            }
        });

        saveImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the screenshot at tap time so it reflects the current data; if the layout
                // has zero size the bitmap is null, and that null goes to the dialog as is.
                Utils.showAlertDialog(getActivity(), "Family Needs", getScreenShot());
            }
        });
    }

    /**
     * Does nothing when there are no arguments. Otherwise it expects FAMILY_DATA_OBJ to be
     * present, because every later line dereferences the bean.
     */
    private void setValues() {
        if (getArguments() != null) {
            familyNeedDataBean = getArguments().getParcelable("FAMILY_DATA_OBJ");
            // Read here so that getScreenShot can require both beans before it refreshes the
            // twins.
            totalValDataBean = getArguments().getParcelable("TOTAL_DATA_OBJ");
            if (getArguments().getInt("POSITION") % 2 == 0) {
                needDetailLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.naval_blue));
            } else {
                needDetailLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.semi_grey));
            }
            needTitleTextView.setText(familyNeedDataBean.getNeedTitle());
            Utils.setScreenTracking(getActivity(), getActivity().getResources().getString(R.string.ga_family_needs));
            companyNameTextView.setText(familyNeedDataBean.getCompanyName());
            statusTextView.setText(Html.fromHtml(Utils.getStatus(familyNeedDataBean.getStatus())));
            // Html.fromHtml turns the b tags into bold, so only the remaining time value appears
            // bold after the plain label.
            timeRemTextView.setText(Html.fromHtml("Time Remaining: " + "<b>" + familyNeedDataBean.getTimeRemaining() + "</b>"));
            currValTextView.setText("\u20b9" + " " + familyNeedDataBean.getInvCurValue());
            targetLabelText.setText("Target" + " " + "(" + familyNeedDataBean.getTargetMonthYear() + ")");
            targetValTextView.setText("\u20b9" + " " + familyNeedDataBean.getTarget());

            if (!TextUtils.isEmpty(familyNeedDataBean.getGapInProgress()) && !"NIL".equalsIgnoreCase(familyNeedDataBean.getGapInProgress())) {
                gapInProgTextView.setVisibility(View.VISIBLE);
                gapInProgTextView.setText("Gap In Progress" + " " + "\u20b9" + " " + familyNeedDataBean.getGapInProgress());
            } else {
                gapInProgTextView.setText("");
                gapInProgTextView.setVisibility(View.GONE);
            }

            projValTextView.setText("Projected Value" + " " + "(" + " " + "\u20b9" + " " + familyNeedDataBean.getProjectedValue() + " ) @ " + familyNeedDataBean.getReturnPer() + "% " + "returns");
            monInFlowAmtTextView.setText("\u20b9" + " " + familyNeedDataBean.getInFlowAmount());
            monOutFlowAmtTextView.setText("\u20b9" + " " + familyNeedDataBean.getOutFlowAmount());
            if (!TextUtils.isEmpty(familyNeedDataBean.getAddSipReq()) && !"NIL".equalsIgnoreCase(familyNeedDataBean.getAddSipReq())) {
                addSIPReqTextView.setText("\u20b9" + " " + familyNeedDataBean.getAddSipReq());
            } else {
                addSIPReqTextView.setText(familyNeedDataBean.getAddSipReq());
            }
            if (!TextUtils.isEmpty(familyNeedDataBean.getAddLumpsumReq()) && !"NIL".equalsIgnoreCase(familyNeedDataBean.getAddLumpsumReq())) {
                addLumReqTextView.setText("\u20b9" + " " + familyNeedDataBean.getAddLumpsumReq());
            } else {
                addLumReqTextView.setText(familyNeedDataBean.getAddLumpsumReq());
            }
            contPersonText.setText(getArguments().getString("NAME"));
            contNumTextView.setText(getArguments().getString("MOBILE"));
            contEmailTextView.setText(getArguments().getString("EMAIL"));

            statusImage.setImageResource(Utils.getStatusImg(familyNeedDataBean.getStatus()));
            projectionValBar.setProgress(Utils.getProjValue(familyNeedDataBean.getProjectedBar(), familyNeedDataBean.getTarBar()));   // Calculating project value
            // Same positioning rule as in getScreenShot, applied to the on-screen marker and gap
            // view: 120 against 100 shows the gap view and aligns the marker to it, 80 against 100
            // pins the marker to the parent's end.
            if (familyNeedDataBean.getProjectedBar() > familyNeedDataBean.getTarBar()) {
                gapInProgressView.setVisibility(View.VISIBLE);
                ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(targetView.getLayoutParams());
                marginLayoutParams.setMargins(0, 0, 0, 0);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(marginLayoutParams);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, 0);
                layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.gapInProgressView);
                layoutParams.addRule(RelativeLayout.ALIGN_START, R.id.gapInProgressView);
                targetView.setLayoutParams(layoutParams);

            } else {
                ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(targetView.getLayoutParams());
                marginLayoutParams.setMargins(-1, 0, 0, 0);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(marginLayoutParams);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                targetView.setLayoutParams(layoutParams);
                gapInProgressView.setVisibility(View.GONE);
            }
            saveImageView.setColorFilter(ContextCompat.getColor(getActivity(), R.color.newBlueColor));
            if (TextUtils.isEmpty(familyNeedDataBean.getUploadedLogo())) {
                needDetailImage.setImageResource(Utils.getPlaceHolderImage(familyNeedDataBean.getNeedTypeId()));
            } else {
                // Unlike the twin load, this one has a listener: on failure it sets the need-type
                // placeholder and on success it sets the bitmap directly. Both callbacks return
                // false, so Glide still goes on with its own handling of the target.
                Glide
                        .with(getActivity())
                        .load(Constants.UPLOADED_IMAGE_URL + familyNeedDataBean.getUploadedLogo())
                        .asBitmap()
                        .listener(new RequestListener<String, Bitmap>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                                needDetailImage.setImageResource(Utils.getPlaceHolderImage(familyNeedDataBean.getNeedTypeId()));
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                needDetailImage.setImageBitmap(resource);
                                return false;
                            }
                        })
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(needDetailImage);
            }
        }
    }

    /**
     * Sends the chosen logo as a multipart POST to BASE_URL. It needs selectedImage to hold a path
     * and myBitmap to be set, and onActivityResult does both just before calling it.
     */
    private void uploadIMAGE() {
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, Constants.BASE_URL, new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                // The body is decoded with the platform default charset, and any reply other than
                // "ERROR" in any case counts as success.
                String resultResponse = new String(response.data);
                if (!"ERROR".equalsIgnoreCase(resultResponse)) {
                    // Success and failure are both reported to the target fragment, when one is
                    // set, with the request code it was registered under and no Intent.
                    if (getTargetFragment() != null)
                        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String errorMessage;
                NetworkResponse networkResponse = error.networkResponse;
                // Without an HTTP response the message is picked by exact class: TimeoutError,
                // then NoConnectionError, otherwise "Unknown error". With a response, the server's
                // body text becomes the message.
                if (networkResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                        errorMessage = "Request timeout";
                    } else if (error.getClass().equals(NoConnectionError.class)) {
                        errorMessage = "Failed to connect server";
                    } else {
                        errorMessage = "Unknown error";
                    }
                } else {
                    errorMessage = new String(networkResponse.data);
                }

                new DialogUtils().showalert(errorMessage, getActivity());
                if (getTargetFragment() != null)
                    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, null);
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("cmdAction", "uploadFamilyNeedLogo");
                params.put("needId", String.valueOf(familyNeedDataBean.getId()));
                String imagePath = (String) selectedImage.get(0);
                // Keeps the text after the last slash, so "/storage/emulated/0/Pictures/logo.png"
                // gives "logo.png". For a path with no slash, lastIndexOf gives -1 and adding 1
                // keeps the whole path.
                String filename = imagePath.substring(imagePath.lastIndexOf("/") + 1);
                params.put("fileName", filename);
                params.put("name", filename);
                return params;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<String, DataPart>();

                String imagePath = (String) selectedImage.get(0);
                String filename = imagePath.substring(imagePath.lastIndexOf("/") + 1);
                // The part is keyed by the file name and typed image/jpeg whatever the source
                // extension; its bytes come from AppHelper encoding myBitmap.
                VolleyMultipartRequest.DataPart part = new VolleyMultipartRequest.DataPart();
                part.setFileName(filename);
                part.setType("image/jpeg");
                part.setContent(AppHelper.getFileDataFromBitmap(getActivity(), myBitmap));
                params.put(filename, part);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(multipartRequest);
    }

    /**
     * Returns the text after the last dot. "a.b.png" gives "png", a name with no dot gives the
     * whole name, and "a." gives "a" because split drops trailing empty strings. The name must not
     * be null.
     */
    public String getFileExtension(String fileName) {
        String[] strArray = fileName.split("\\.");
        return strArray[strArray.length - 1];
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            // bean is replaced on every successful result, whatever the request code.
            bean = new ArrayList();

            switch (requestCode) {
                case 1:
                    // With multiple selection the picker returns a ClipData and no single Uri.
                    // Each item is checked, and every accepted one triggers its own upload,
                    // replacing selectedImage and myBitmap in turn.
                    if (data.getData() == null) {
                        ClipData mClipdata = data.getClipData();
                        int count = mClipdata.getItemCount();
                        for (int i = 0; i < count; i++) {
                            ClipData.Item item = mClipdata.getItemAt(i);
                            Uri uri = item.getUri();
                            String path = Utils.getPath(getActivity(), uri);
                            final String extension = getFileExtension(path);
                            if (Arrays.asList(supportedFileExtensions).contains(extension)) {
                                Bitmap bitmap = BitmapFactory.decodeFile(path);
                                // The size in KB uses integer division: 102,399 bytes gives 99 and
                                // passes, while 102,400 bytes gives 100 and is rejected.
                                long fileSize = new File(path).length();
                                long fileSizeInKB = fileSize / 1024;
                                if (fileSizeInKB >= 100) {
                                    Toast.makeText(getActivity(), getString(R.string.imageMaxSizeValidation), Toast.LENGTH_SHORT).show();
                                } else if (bitmap == null) {
                                    new DialogUtils().showalert(getString(R.string.validation_unsupportExt), getActivity());
                                } else if (bitmap.getWidth() < 256 && bitmap.getHeight() < 256) {
                                    selectedImage.clear();
                                    selectedImage.add(path);
                                    File imgFile = new File(path);
                                    if (imgFile.exists()) {
                                        // The file is decoded a second time here, and this bitmap,
                                        // not the first one, is shown and kept for the upload.
                                        Bitmap selectedBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                                        needDetailImage.setImageBitmap(selectedBitmap);
                                        myBitmap = selectedBitmap;
                                        uploadIMAGE();
                                    }
                                } else {
                                    Toast.makeText(getActivity(), getString(R.string.imageMaxResolution), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                DialogUtils dialogUtils = new DialogUtils();
                                dialogUtils.showalert(getString(R.string.validation_unsupportExt), getActivity());
                            }

                        }
                    } else {
                        // Single selection; the same checks as in the ClipData branch, but every
                        // rejection is shown as a Toast.
                        Uri uri = data.getData();
                        String path = Utils.getPath(getActivity(), uri);
                        final String extension = getFileExtension(path);
                        if (Arrays.asList(supportedFileExtensions).contains(extension)) {
                            Bitmap bitmap = BitmapFactory.decodeFile(path);
                            long fileSize = new File(path).length();
                            long fileSizeInKB = fileSize / 1024;
                            if (fileSizeInKB >= 100) {
                                Toast.makeText(getActivity(), getString(R.string.imageMaxSizeValidation), Toast.LENGTH_SHORT).show();
                            } else if (bitmap == null) {
                                Toast.makeText(getActivity(), getString(R.string.validation_unsupportExt), Toast.LENGTH_SHORT).show();
                            } else if (bitmap.getWidth() < 256 && bitmap.getHeight() < 256) {
                                selectedImage.clear();
                                selectedImage.add(path);
                                File imgFile = new File(path);
                                if (imgFile.exists()) {
                                    Bitmap selectedBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                                    needDetailImage.setImageBitmap(selectedBitmap);
                                    myBitmap = selectedBitmap;
                                    uploadIMAGE();
                                }
                            } else {
                                Toast.makeText(getActivity(), getString(R.string.imageMaxResolution), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.validation_unsupportExt), Toast.LENGTH_SHORT).show();
                        }

                    }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.familyneed_detail_layout, container, false);
        findViews(v);
        setValues();
        setListeners();
        oneTimeCall();
        return v;
    }

    /**
     * Declared here but bound in findViews like the other view fields.
     */
    private TextView companyNameTextView, companyNameTextViewCopy;

    /**
     * On the first call for this instance, starts a 3-second CountDownTimer with 1-second ticks.
     * Each tick refreshes the twin views and renders them through getScreenShot, keeping the
     * latest bitmap in the timer's own field.
     */
    public void oneTimeCall() {
        if (isFirstTime == true) {
            new CountDownTimer(3000, 1000) {

                Bitmap bitmap;

                public void onTick(long millisUntilFinished) {
                    bitmap = getScreenShot();
                }

                public void onFinish() {
                    // Marks the warm-up as done, so later calls on this instance start no timer.
                    isFirstTime = false;
                }
            }.start();
        }
    }
}
