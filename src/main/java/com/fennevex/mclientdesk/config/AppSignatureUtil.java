/*
 * Reads the app's signing certificates from the PackageManager and hashes the package name with
 * the first usable one into an 11-character string. getAppSignature drives the flow: getSignatures
 * picks the API 28 signing-info path or the older signatures field, and hash digests "packageName
 * signature" with SHA-256, keeps 9 bytes, Base64-encodes them and trims to 11 characters. A
 * missing package or certificate yields an empty string rather than an exception.
 */
package com.fennevex.mclientdesk.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * Computes the 11-character app hash that the SMS Retriever API expects at the end of an OTP message.
 */
public class AppSignatureUtil {
    private static final String HASH_TYPE = "SHA-256";
    /**
     * 9 bytes are 72 bits, which Base64 writes as exactly 12 characters with no padding; the
     * substring then keeps the first 11.
     */
    private static final int NUM_HASHED_BYTES = 9;
    private static final int NUM_BASE64_CHAR = 11;

    private final Context context;

    public AppSignatureUtil(Context context) {
        this.context = context;
    }

    /**
     * @return the app hash of the first signing certificate, or "" when none is available
     */
    public String getAppSignature() {
        try {
            String packageName = context.getPackageName();
            Signature[] signatures = getSignatures(packageName);
            // The older signatures field can be null, which means there is no certificate to hash.
            if (signatures == null) {
                return "";
            }
            for (Signature signature : signatures) {
                if (signature == null) {
                    continue;
                }
                // toCharsString gives the certificate as hex text, so the digest input is plain
                // ASCII.
                String hash = hash(packageName, signature.toCharsString());
                // The first non-null signature whose hash succeeds decides the result; the rest
                // are ignored.
                if (hash != null) {
                    return hash;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    @SuppressWarnings("deprecation")
    private Signature[] getSignatures(String packageName) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        // On API 28 and later the content signers are tried first; a null or empty result falls
        // through to the older call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            PackageInfo info = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
            if (info.signingInfo != null) {
                Signature[] signers = info.signingInfo.getApkContentsSigners();
                if (signers != null && signers.length > 0) {
                    return signers;
                }
            }
        }
        PackageInfo info = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        return info.signatures;
    }

    private static String hash(String packageName, String signature) {
        // A single space separates the package name from the certificate text.
        String appInfo = packageName + " " + signature;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(HASH_TYPE);
            messageDigest.update(appInfo.getBytes(StandardCharsets.UTF_8));
            // Only the first 9 of the 32 digest bytes are kept.
            byte[] hashSignature = Arrays.copyOfRange(messageDigest.digest(), 0, NUM_HASHED_BYTES);
            // NO_WRAP keeps out a newline and NO_PADDING drops the '=' signs, so the string is
            // exactly 12 characters before trimming.
            String base64Hash = Base64.encodeToString(hashSignature, Base64.NO_PADDING | Base64.NO_WRAP);
            return base64Hash.substring(0, NUM_BASE64_CHAR);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }
}
