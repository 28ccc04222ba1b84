/*
 * Builds a TLS SSLContext whose single trust manager first runs the platform's default
 * server-certificate check. It then requires the leaf certificate to be currently valid and its
 * subject DN to contain a fixed wildcard name. A companion hostname verifier logs the host and
 * session, then defers to HttpsURLConnection's default verifier. getSSLContext returns null when
 * TLS is unavailable or init fails, so callers must check for null. The trust manager and the
 * verifier are public static non-final fields shared by every caller.
 */
package com.bridevio.iboss.utils;

import android.util.Log;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SSLSocketUtils {
    public static SSLContext getSSLContext(){
        SSLContext sslcontext = null;
        try {
            sslcontext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered, and a null SecureRandom
            // lets the provider choose its default source.
            sslcontext.init(null,
                    new TrustManager[] { SSLSocketUtils.UnSafeTrustManager},
                    null);
        } catch (KeyManagementException e) {
            e.printStackTrace();
            return null;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
        return sslcontext;
    }
    private static void checkDefaultTrust(X509Certificate[] chain, String authType)
            throws CertificateException {
        try {
            // Initialising with a null KeyStore loads the system CA store. The first
            // X509TrustManager found makes the decision, and its CertificateException propagates
            // to the handshake.
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    ((X509TrustManager) tm).checkServerTrusted(chain, authType);
                    return;
                }
            }
        } catch (NoSuchAlgorithmException e) {
            // Factory and keystore failures are wrapped as CertificateException, so they also
            // abort the handshake rather than skipping the check.
            throw new CertificateException(e);
        } catch (KeyStoreException e) {
            throw new CertificateException(e);
        }
        // Reached only when the factory yields no X509TrustManager; the chain is then rejected.
        throw new CertificateException("Certificate Error");
    }
    public static X509TrustManager UnSafeTrustManager = new X509TrustManager() {

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            // The default chain check runs first, so an untrusted chain fails before the subject
            // is looked at. chain[0] is the server's own leaf certificate.
            checkDefaultTrust(chain, authType);
            X509Certificate x509Certificate = chain[0];
            //通过证书的有效期判断
            x509Certificate .checkValidity();
            Log.e("--------getName=",x509Certificate.getSubjectDN().getName());
            //通过证书subject的信息来判断是不是预期域名的证书
           if (x509Certificate.getSubjectDN().getName().contains("*.app-host.example")){

            }else{
                throw new CertificateException("Certificate Error");
            }

        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {

            // An empty issuer list is returned here.
            return new X509Certificate[0];
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
        }
    };

    public static HostnameVerifier UnSafeHostnameVerifier = new HostnameVerifier(){

        @Override
        public boolean verify(String hostname, SSLSession session) {
            Log.e("--------hostname=",hostname);
            Log.e("--------session=",session.toString());
            // The result is exactly what the default verifier decides; the logging above is the
            // only added effect.
            HostnameVerifier hv = HttpsURLConnection.getDefaultHostnameVerifier();
            boolean result = hv.verify(hostname, session);
            return result;
        }
    };
}
