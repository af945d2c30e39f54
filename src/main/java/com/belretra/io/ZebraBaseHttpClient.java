package com.belretra.io;

import com.belretra.net.NetClient;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.Collection;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okio.Buffer;

abstract class ZebraBaseHttpClient extends NetClient {

    private static final String PASSWD = "<keystore-password>";

    public static SSLSocketFactory getSslSocketFactory(){
        SSLContext sslContext = null;
        SSLSocketFactory sslSocketFactory = null;
        try {
            sslContext = SSLContext.getInstance("SSL");
            // null trust managers: the platform default validates the server chain
            sslContext.init(null, null, null);

            sslSocketFactory = sslContext.getSocketFactory();

        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        return sslSocketFactory;
    }

    public static X509TrustManager trustManagerForCertificates(InputStream bis)
            throws GeneralSecurityException {
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        final Collection<? extends Certificate> certificates =
                certificateFactory.generateCertificates(bis);

        if (certificates.isEmpty()) {
            throw new IllegalArgumentException("expected non-empty set of trusted certificates");
        }
        char[] password = PASSWD.toCharArray();
        KeyStore keystore = newEmptyKeyStore(password);
        int index = 0;
        for (java.security.cert.Certificate certificate : certificates) {

            String certificateAlias = Integer.toString(index++);
            keystore.setCertificateEntry(certificateAlias, certificate);
        }

        KeyManagerFactory keyManagerFactory =
                KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagerFactory.init(keystore, password);
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());

        trustManagerFactory.init(keystore);
        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
        if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
            throw new IllegalStateException("Unexpected default trust managers:"
                    + Arrays.toString(trustManagers));
        }
        return (X509TrustManager) trustManagers[0];
    }

    public static KeyStore newEmptyKeyStore(char[] password) throws GeneralSecurityException {
        try {
            KeyStore keystore = KeyStore.getInstance(KeyStore.getDefaultType());
            InputStream in = null; // By convention, 'null' creates an empty
            // key store.
            keystore.load(in, password);
            return keystore;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    public static InputStream trustedCertificatesInputStream1() {
        return new Buffer()
                .writeUtf8("")
                .writeUtf8("")
                .inputStream();
    }

    public static InputStream trustedCertificatesInputStream() {
        return new Buffer().writeUtf8(""
                + "" + ""
                + "" + ""
                + "" + ""
                + "" + ""
                + "" + ""
                + "" + ""
                + "" + ""
                + "" + ""
                + "" + ""
                + "" + ""
                + "" + ""
                + "" + ""
                + "" + ""
                + "" + ""
                + "" + ""
                + "" + ""
                + "" + ""
                + "" + ""
                + "")
                .writeUtf8("" + ""
                        + "" + ""
                        + "" + ""
                        + "" + ""
                        + "" + ""
                        + "" + ""
                        + "" + ""
                        + "" + ""
                        + "" + ""
                        + "" + ""
                        + "" + ""
                        + "" + ""
                        + "" + "")
                .inputStream();
    }

    public static class TrustAllHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            // delegate to the platform's standard hostname check
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }
}
