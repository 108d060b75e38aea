/*
 * Builds a simple alert dialog entirely in code: a vertical, white, round-cornered layout holding
 * an image, a title, a content text and a confirm button, each hidden until a setter gives it
 * content. The fluent setters return the dialog so calls can be chained before show(), and each
 * goes through setText or setImage, which also switch the view's visibility. The session and
 * no-internet setters only forward to the same views. The constructor's alert type decides only
 * whether a touch outside the dialog cancels it.
 */
package com.lorvelin.utilities.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SweetAlertDialog extends Dialog {
    /**
     * Only an alert type equal to this value turns on cancelling by an outside touch; every other
     * value behaves the same.
     */
    private static final int SESSION_TYPE = 3;

    private final ImageView mImageView;
    private final TextView mTitleTextView;
    private final TextView mContentTextView;
    private final Button mConfirmButton;

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        // Android requires window features to be requested before setContentView, which is called
        // further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Sizes are given in dp and turned into pixels by dp(); for example, 20 dp at density 2.0
        // gives 40 px.
        int padding = dp(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(context, 8));
        root.setBackground(background);

        mImageView = new ImageView(context);
        // GONE views take no space, so the dialog shrinks to whatever parts have been set.
        mImageView.setVisibility(View.GONE);
        int imageSize = dp(context, 64);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(imageSize, imageSize);
        imageParams.bottomMargin = dp(context, 12);
        root.addView(mImageView, imageParams);

        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.parseColor("#575757"));
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        mTitleTextView.setGravity(Gravity.CENTER);
        mTitleTextView.setVisibility(View.GONE);
        root.addView(mTitleTextView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        mContentTextView = new TextView(context);
        mContentTextView.setTextColor(Color.parseColor("#797979"));
        mContentTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mContentTextView.setGravity(Gravity.CENTER);
        mContentTextView.setVisibility(View.GONE);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentParams.topMargin = dp(context, 8);
        root.addView(mContentTextView, contentParams);

        mConfirmButton = new Button(context);
        mConfirmButton.setVisibility(View.GONE);
        // The button only dismisses; no listener for the confirm action is exposed.
        mConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = dp(context, 16);
        root.addView(mConfirmButton, buttonParams);

        setContentView(root);
        if (getWindow() != null) {
            // A transparent window background lets the rounded drawable show its corners instead
            // of the default dialog rectangle behind them.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCancelable(true);
        // The back key cancels every type, but an outside touch cancels only the type matching
        // SESSION_TYPE.
        setCanceledOnTouchOutside(alertType == SESSION_TYPE);
    }

    public SweetAlertDialog setTitleText(String text) {
        setText(mTitleTextView, text);
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        setText(mContentTextView, text);
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        // Button extends TextView, so the same helper sets its text and visibility.
        setText(mConfirmButton, text);
        return this;
    }

    public SweetAlertDialog setCustomImage(int resId) {
        setImage(resId);
        return this;
    }

    public SweetAlertDialog setNoInternetImage(int resId) {
        setImage(resId);
        return this;
    }

    public SweetAlertDialog setSessionTitleText(String text) {
        return setTitleText(text);
    }

    public SweetAlertDialog setSessionContentText(String text) {
        return setContentText(text);
    }

    public SweetAlertDialog setSessionCustomImage(int resId) {
        return setCustomImage(resId);
    }

    private void setImage(int resId) {
        // A resource id of 0 means no image; the view is hidden instead of loaded.
        if (resId != 0) {
            mImageView.setImageResource(resId);
            mImageView.setVisibility(View.VISIBLE);
        } else {
            mImageView.setVisibility(View.GONE);
        }
    }

    private static void setText(TextView view, String text) {
        view.setText(text);
        // Null or "" hides the view, while a single space still counts as text and shows it.
        view.setVisibility(text != null && text.length() > 0 ? View.VISIBLE : View.GONE);
    }

    private static int dp(Context context, int value) {
        // applyDimension multiplies by the screen density and the result is rounded, so 8 dp at
        // density 1.5 gives 12 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()));
    }
}
