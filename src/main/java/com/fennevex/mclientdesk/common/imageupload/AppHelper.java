/*
 * Static helper, never instantiated because of its private constructor, that turns a bitmap into
 * JPEG bytes.
 */
package com.fennevex.mclientdesk.common.imageupload;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class AppHelper {

    private AppHelper() {
    }

    /**
     * @return the bitmap compressed as JPEG bytes
     */
    public static byte[] getFileDataFromBitmap(Context context, Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Quality 80 on the 0 to 100 scale; the whole encoded image is held in memory as one byte
        // array.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }
}
