/*
 * Shows a frameless bottom sheet with a note and two customer-care phone numbers. Each value is
 * read from shared preferences and falls back to a string resource only when the stored value
 * reads back as the empty string. The Context used for those reads lives in a static field that is
 * set in onAttach and cleared in onDetach, so onCreateView depends on the fragment being attached.
 * Tapping a number opens the dialer with that number filled in, and the close button dismisses the
 * sheet.
 */
package com.fennevex.mclientdesk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lorvelin.utilities.utils.SharedPrefsUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BottomSheetDialog extends BottomSheetDialogFragment {

    /**
     * Static, so it is shared by every instance of this class; it holds a usable value only
     * between onAttach and onDetach.
     */
    public static Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME drops the default dialog frame, so the sheet's appearance comes from the
        // layout and AppBottomSheetDialogTheme.
        int style = BottomSheetDialogFragment.STYLE_NO_FRAME;
        int theme = R.style.AppBottomSheetDialogTheme;
        setStyle(style, theme);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.bottom_sheet_layout, container, false);
        Button closeButton = (Button) v.findViewById(R.id.closesheetButton);
        TextView customercarenumberTextView = (TextView) v.findViewById(R.id.customercarenumberTextView);
        TextView customercarenumberlenTextView = (TextView) v.findViewById(R.id.customercarenumberlenTextView);
        TextView customercarenoteTextView = (TextView) v.findViewById(R.id.customercarenoteTextView);

        String customercarenum1;
        String customercarenum2;

        // The preference is read once for the test and again for the text; the resource message is
        // used only when the first read equals the empty string.
        customercarenoteTextView.setText("".equals(SharedPrefsUtils.getStringPreference(context,
                "customercaremsg")) ?
                getString(R.string.customerCareMessage) :
                SharedPrefsUtils.getStringPreference(context, "customercaremsg"));

        if (!("".equals(SharedPrefsUtils.getStringPreference(context,
                "customercarenumone")))) {
            customercarenumberTextView.setText(SharedPrefsUtils.getStringPreference(context,
                    "customercarenumone"));
            // The dial listener below uses this value, so the number a tap dials is the preference
            // text that was shown rather than anything re-read on click.
            customercarenum1 = SharedPrefsUtils.getStringPreference(context,
                    "customercarenumone");
        } else {
            customercarenumberTextView.setText(getString(R.string.customercarenumeone));
            customercarenum1 = getString(R.string.customercarenumeone);
        }

        if (!("".equals(SharedPrefsUtils.getStringPreference(context,
                "customercarenumtwo")))) {
            customercarenumberlenTextView.setText(SharedPrefsUtils.getStringPreference(context,
                    "customercarenumtwo"));
            customercarenum2 = SharedPrefsUtils.getStringPreference(context,
                    "customercarenumtwo");
        } else {
            customercarenumberlenTextView.setText(getString(R.string.customercarenumtwo));
            customercarenum2 = getString(R.string.customercarenumtwo);
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Copied into locals that are assigned once, because an anonymous listener can only
        // capture effectively final variables and customercarenum1 is assigned in two branches.
        String finalCustomercarenum = customercarenum1;
        customercarenumberTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent dial = new Intent(Intent.ACTION_DIAL);
                // For example, a stored number 18001234 becomes the URI tel:18001234; ACTION_DIAL
                // only opens the dialer with it and does not place the call.
                dial.setData(Uri.parse("tel:" + finalCustomercarenum));
                startActivity(dial);
            }
        });

        String finalCustomercarenum2 = customercarenum2;
        customercarenumberlenTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent dial = new Intent(Intent.ACTION_DIAL);
                dial.setData(Uri.parse("tel:" + finalCustomercarenum2));
                startActivity(dial);
            }
        });

        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the static reference lets the host Activity be released once the sheet is gone,
        // because the class would otherwise keep pointing at it.
        context = null;
    }
}
