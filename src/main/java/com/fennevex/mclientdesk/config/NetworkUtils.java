/*
 * Checks whether a server's leaf TLS certificate carries an expected RSA key.
 * getCertificateDetails connects over HTTPS, turns the RSA modulus of the first presented
 * certificate into uppercase hex and compares it with three expected strings. getDomainIp resolves
 * the URL's host and is used here only for logging.
 */
package com.fennevex.mclientdesk.config;

import android.util.Log;

import java.io.IOException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;

import javax.net.ssl.HttpsURLConnection;

public abstract class NetworkUtils {

    public static boolean getCertificateDetails(String baseUrl,String modulus1,String modulus2,String modulusOld)
            throws IOException, NoSuchAlgorithmException, InvalidKeySpecException {
        boolean isValidSsl =false;
        System.out.println("here");
        URL url = new URL(baseUrl);
        String modulus="";
        Log.e("DOMAINIP","Domain IP is-->"+getDomainIp(baseUrl));
        HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
        // The TLS handshake runs here under the platform's default trust checks, so a chain the
        // device does not trust throws an IOException before any comparison.
        connection.connect();
        Certificate[] certs = connection.getServerCertificates();
        // The server's own certificate comes first in the returned chain.
        Certificate cert =certs[0];

        if (cert instanceof X509Certificate){
            X509Certificate signedCertificate = (X509Certificate) cert;

            PublicKey publicKey =signedCertificate.getPublicKey();
            int version = signedCertificate.getVersion();

            Log.e("getVersion","getVersion ---> "+version);
            // Throws InvalidKeySpecException when the key is not RSA.
            RSAPublicKeySpec ks = KeyFactory.getInstance("RSA").getKeySpec(publicKey, RSAPublicKeySpec.class);
             // Base-16 without leading zeros, so a modulus of 255 gives "FF"; the expected strings
             // must match this exact form.
             modulus = ks.getModulus().toString(16).toUpperCase();
            Log.e("modulus","modulus is--->"+modulus);


        }

        // The server is trusted when its leaf key modulus matches one of the pinned values
              if (modulus1.equals(modulus) ||  modulus2.equals(modulus) || modulusOld.equals(modulus)){
            isValidSsl =true;

        }
        return isValidSsl;
    }

    /**
     * Returns the first resolved address as text, and throws if the URL is malformed or the host
     * cannot be resolved.
     */
    public static String getDomainIp(String url) throws MalformedURLException, UnknownHostException {
        String domainIP = "",domainName;
        domainName = new URL(url).getHost();
        InetAddress ipInet = InetAddress.getByName(domainName);
        domainIP = ipInet.getHostAddress();

        return domainIP;
    }


}
