package com.fennevex.mclientdesk.common;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.fennevex.mclientdesk.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

/**
 * Holds only static helpers and is not instantiated.
 */
public abstract class ImageStorage {
    public static String DIR_NAME = ".njclientdesk";

    /**
     * Writes a JPEG at quality 90, named by timestamp, into an app-named folder at the external
     * storage root, then registers it in MediaStore. Any exception shows the someProblem toast
     * instead.
     */
    public static void saveMyImage(Bitmap bmpScreenCapture, String title, Context context) {

        String appname = context.getString(R.string.app_name);
        Date now = new Date();
        try {
            String path = Environment.getExternalStorageDirectory().toString();
            String timestamp = Utils.getCurrentTimeStamp();
            File dir = new File(path + "/" + appname);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            File file = new File(dir.getAbsolutePath() + "/" + timestamp + ".jpg");

            FileOutputStream fOutputStream = new FileOutputStream(
                    file);

            bmpScreenCapture.compress(Bitmap.CompressFormat.JPEG, 90,
                    fOutputStream);

            fOutputStream.flush();
            fOutputStream.close();

            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, title);
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, timestamp);
            values.put(MediaStore.Images.Media.DESCRIPTION, title + now.toString());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
            values.put(MediaStore.Images.ImageColumns.SIZE, file.length());
            // The DATA path column is set only before Android Q. From Q on, the row carries no
            // file path.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.ImageColumns.DATA, file.getAbsolutePath());
            }

            // The inserted URI is only logged, and shows as "null" if the insert fails.
            String log = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) + "";

            Log.e("Save Log", log);
            Toast.makeText(context, context.getString(R.string.msg_saveImage), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, context.getString(R.string.someProblem), Toast.LENGTH_SHORT).show();
        }
    }

    //----- Share Image

    public static void shareImage(Bitmap bmpCaptureScreen, Context context) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bmpCaptureScreen.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        File file;

        file = new File(Environment.getExternalStorageDirectory() + "/" + DIR_NAME);
        boolean success = file.mkdir();

        String dir;
        if (success) {
            dir = "Directory created";
            Log.e("Directory", dir);
        } else {
            dir = "Directory is not created";
            Log.e("Directory", dir);
        }

        file = new File(Environment.getExternalStorageDirectory() + "/" + DIR_NAME + "/" + "njclientdesk.jpg");
        file.createNewFile();
        FileOutputStream fo = new FileOutputStream(file);
        fo.write(bytes.toByteArray());

        Intent share = new Intent(Intent.ACTION_SEND);
        // The authority must match a FileProvider declared as packageName + ".provider" whose
        // paths cover this folder.
        Uri uriToImage = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
        share.setDataAndType(uriToImage, "image/jpeg");
        share.putExtra(Intent.EXTRA_STREAM, uriToImage);
        // Lets the chosen app read the content URI without storage permission.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(share, "Share Image"));
        fo.close();

    }

}
