/*
 * Runs the certificate check off the main thread and returns its outcome to a Flutter method call.
 * doInBackground maps a match to "1", no match to "2", and any IO, algorithm or key-spec exception
 * to "3". onPostExecute runs on the main thread and hands that code to the stored Result. An
 * AsyncTask instance can be executed only once, which fits the single reply a Result accepts.
 */
package com.fennevex.mclientdesk.config;

import android.os.AsyncTask;

import io.flutter.plugin.common.MethodChannel;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

public class checkSslClass extends AsyncTask<Void, Void, String> {
    private MethodChannel.Result result;
    private String baseUrl, modulus1,modulus2, modulusOld;

    public checkSslClass(MethodChannel.Result result, String baseUrl, String modulus1, String modulus2,String modulusOld) {
        this.result = result;
        this.baseUrl = baseUrl;
        this.modulus1 = modulus1;
        this.modulus2 = modulus2;
        this.modulusOld = modulusOld;
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            return NetworkUtils.getCertificateDetails(baseUrl, modulus1 ,modulus2,modulusOld) ? "1" : "2";
        } catch (IOException e) {
            e.printStackTrace();
            return "3";
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "3";
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
            return "3";
        }
    }

    @Override
    protected void onPostExecute(String aBoolean) {
        super.onPostExecute(aBoolean);
        result.success(aBoolean);
    }
}
