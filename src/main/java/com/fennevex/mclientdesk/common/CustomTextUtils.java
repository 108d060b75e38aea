/*
 * Sets a TextView's text to the underlined form built by Utils.getUnderLinedText.
 */
package com.fennevex.mclientdesk.common;

import android.widget.TextView;

public class CustomTextUtils {
    public static void setUnderLinedText(TextView textView, String text) {
        textView.setText(Utils.getUnderLinedText(text));
    }
}
