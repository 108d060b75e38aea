package com.fennevex.mclientdesk.gcm;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.stream.HttpUrlGlideUrlLoader;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

public class GlideConfiguration implements GlideModule {

    public GlideConfiguration() {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    /**
     * Loads URLs through HttpURLConnection, which sends the cookies of the process-wide
     * CookieHandler (set in AppController), so image requests ride on the login session.
     */
    @Override
    public void registerComponents(Context context, Glide glide) {
        glide.register(GlideUrl.class, InputStream.class, new HttpUrlGlideUrlLoader.Factory());
    }
}
