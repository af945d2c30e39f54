/*
 * Builds TLS pieces for HTTP clients: an SSL socket factory that checks servers against the
 * platform's default trust anchors, and an X509 trust manager that accepts only certificates read
 * from a stream. The certificate path runs in a fixed order. trustedCertificatesInputStream
 * supplies PEM text, and trustManagerForCertificates parses it into certificates and stores each
 * in a key store from newEmptyKeyStore. A TrustManagerFactory built over that store then yields
 * its single X509 manager. The nested hostname verifier hands each check to the HttpsURLConnection
 * default, and the static helpers share no state beyond the password constant.
 */
package com.zebra.location.core.storage.net;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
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

/**
 * Declares no abstract methods, so subclasses such as network clients gain only the static TLS
 * helpers by extending it.
 */
public abstract class BaseEngine {
    /**
     * Accepts a host only when the platform default verifier accepts it, so it adds no trust of
     * its own.
     */
    public static class TrustAllHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String s, SSLSession sslSession) {
            // The default verifier is looked up on every call, so a later
            // HttpsURLConnection.setDefaultHostnameVerifier change applies to this verifier too.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
        }
    }

    /**
     * Returns null when any provider lookup or context setup throws a GeneralSecurityException, so
     * callers must check the result before handing it to a client.
     */
    public static SSLSocketFactory getSslSocketFactory() {
        SSLSocketFactory sslSocketFactory = null;
        try {
            //生成信任管理器
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system's default trust anchors instead of
            // a custom set.
            trustManagerFactory.init((KeyStore) null);
            // The cast assumes the first manager is an X509TrustManager; any other type raises
            // ClassCastException, which the catch below does not handle.
            X509TrustManager trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];

            //生成SSL上下文
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered, and a null SecureRandom
            // lets the provider choose its default source.
            sslContext.init(null, new javax.net.ssl.TrustManager[]{trustManager}, null);
            //生成SSLSocketFactory
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            // After printing the trace, execution falls through and the method returns null.
            e.printStackTrace();
        }
        return sslSocketFactory;
    }


    private static X509TrustManager trustManagerIgnore() {
        return new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                // Ignore
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                // Ignore
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
    }

    /**
     * Used both to load the empty key store and to initialise the key manager factory, so the two
     * must see the same characters.
     */
    private static final String PASSWD = "KEYSTORE_PASSWORD";

    /**
     * Builds a trust manager whose only anchors are the certificates found in the stream, with no
     * system anchors. For example, the two certificates from trustedCertificatesInputStream end up
     * under aliases "0" and "1". The caller keeps ownership of the stream, which is read to its
     * end but not closed here.
     */
    public static X509TrustManager trustManagerForCertificates(InputStream in) throws GeneralSecurityException {
        final CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        // generateCertificates keeps reading until the stream ends, so several concatenated PEM or
        // DER certificates all come back in stream order.
        final Collection<? extends Certificate> certificates = certificateFactory.generateCertificates(in);
        // An empty stream, or one with no certificate blocks, fails fast with
        // IllegalArgumentException rather than producing a manager that trusts nothing.
        if (certificates.isEmpty()) {
            throw new IllegalArgumentException("expected non-empty set of trusted certificates");
        }
        final char[] password = PASSWD.toCharArray();
        final KeyStore keyStore = newEmptyKeyStore(password);
        int index = 0;
        for (Certificate certificate : certificates) {
            // Post-increment gives the first certificate alias "0", and each alias differs, so no
            // entry overwrites another.
            String certificateAlias = Integer.toString(index++);
            keyStore.setCertificateEntry(certificateAlias, certificate);
        }
        KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagerFactory.init(keyStore, password);
        // Use it to build an X509 trust manager.
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // Initialising with this store limits trust to chains that lead to the certificates added
        // above.
        trustManagerFactory.init(keyStore);
        final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
        // The factory must yield exactly one manager of X509 type; anything else is reported with
        // the full array in the IllegalStateException message.
        if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
            throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
        }
        return (X509TrustManager) trustManagers[0];
    }

    /**
     * Returns an empty key store.
     */
    public static KeyStore newEmptyKeyStore(char[] password) throws GeneralSecurityException {
        // Turns the IOException into an AssertionError, so callers only have to handle
        // GeneralSecurityException.
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading from a null stream creates a new empty store of the platform default type
            // without reading any data.
            keyStore.load(null, password);
            return keyStore;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Builds a new stream on each call, so every caller gets its own read position. The order of
     * the two writes sets the order in which trustManagerForCertificates assigns aliases.
     */
    public static InputStream trustedCertificatesInputStream() {
        // Two PEM-encoded certificates, written one after the other into a single stream.
        String firstCertificate =
                "-----BEGIN CERTIFICATE-----\n"
                        + "MIIGtzCCBZ+gAwIBAgIQdcI25F5b4dMBlMj8NQx99TANBgkqhkiG9w0BAQsFADBE\n"
                        + "MQswCQYDVQQGEwJVUzEWMBQGA1UEChMNR2VvVHJ1c3QgSW5jLjEdMBsGA1UEAxMU\n"
                        + "R2VvVHJ1c3QgU1NMIENBIC0gRzMwHhcNMTYwODA1MDAwMDAwWhcNMTgwODA1MjM1\n"
                        + "OTU5WjCBuTELMAkGA1UEBhMCQ04xETAPBgNVBAgMCFpIRUpJQU5HMREwDwYDVQQH\n"
                        + "DAhIQU5HWkhPVTE1MDMGA1UECgwsWmhlamlhbmcgQ29uZ3RhaSBOZXR3b3JrIFRl\n"
                        + "Y2hub2xvZ3kgQ28uLCBMdGQxNTAzBgNVBAsMLFpoZWppYW5nIENvbmd0YWkgTmV0\n"
                        + "d29yayBUZWNobm9sb2d5IENvLiwgTHRkMRYwFAYDVQQDDA0qLjUyYmFubWEuY29t\n"
                        + "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAwy7DtHC8XQCiKj3RAxrx\n"
                        + "UdMpb+48qZn4qG4cwQt7RHw6WzdQsM8qXHr6pTMMeZy6RnxAaH6T+xtEWmjz5nDb\n"
                        + "BqqFhmjMKr47qg+g9r7EAzm7y2IC0yoQDF48L3QkX/8oXsMjL6plRFfqYlQjeBem\n"
                        + "DFQjQzt9DmdhaByMH8Wp2O76bx3VSvtL645jgGJ4BeiUEoluOwPkB9uHVvxk3XI9\n"
                        + "Qb8CILXZ5BxcI/NY6alIhsdI5gFtJbE/07zDSsbK+p/DIFb+If0EtMRr83zLEjIV\n"
                        + "RP17uHeOJ0DNUYM9Kgo0YG24urrQ5l3n5T8zyln/LWyq9SkHBtuUuPfdNq1hmtQD\n"
                        + "CwIDAQABo4IDLTCCAykwJQYDVR0RBB4wHIINKi41MmJhbm1hLmNvbYILNTJiYW5t\n"
                        + "YS5jb20wCQYDVR0TBAIwADAOBgNVHQ8BAf8EBAMCBaAwKwYDVR0fBCQwIjAgoB6g\n"
                        + "HIYaaHR0cDovL2duLnN5bWNiLmNvbS9nbi5jcmwwgZ0GA1UdIASBlTCBkjCBjwYG\n"
                        + "Z4EMAQICMIGEMD8GCCsGAQUFBwIBFjNodHRwczovL3d3dy5nZW90cnVzdC5jb20v\n"
                        + "cmVzb3VyY2VzL3JlcG9zaXRvcnkvbGVnYWwwQQYIKwYBBQUHAgIwNQwzaHR0cHM6\n"
                        + "Ly93d3cuZ2VvdHJ1c3QuY29tL3Jlc291cmNlcy9yZXBvc2l0b3J5L2xlZ2FsMB0G\n"
                        + "A1UdJQQWMBQGCCsGAQUFBwMBBggrBgEFBQcDAjAfBgNVHSMEGDAWgBTSb/eW9IU/\n"
                        + "cjwwfSPahXibo3xafDBXBggrBgEFBQcBAQRLMEkwHwYIKwYBBQUHMAGGE2h0dHA6\n"
                        + "Ly9nbi5zeW1jZC5jb20wJgYIKwYBBQUHMAKGGmh0dHA6Ly9nbi5zeW1jYi5jb20v\n"
                        + "Z24uY3J0MIIBfQYKKwYBBAHWeQIEAgSCAW0EggFpAWcAdgDd6x0reg1PpiCLga2B\n"
                        + "aHB+Lo6dAdVciI09EcTNtuy+zAAAAVZZUpw7AAAEAwBHMEUCIDwikxarmHk/2Wxv\n"
                        + "cOcG5WgjdGar0/AWttIKHoSReKw0AiEA3bk+Uk2dkU7SmkiJbLdJotjtAcE5riNY\n"
                        + "+OaDOSYLSJAAdgCkuQmQtBhYFIe7E6LMZ3AKPDWYBPkb37jjd80OyA3cEAAAAVZZ\n"
                        + "UpxRAAAEAwBHMEUCIQDvdNV+HBXV+kDE2U/Jllp2ZSX2QjfTdn1Iz0JM0xwuYAIg\n"
                        + "SZ2BW8qJRuiWNpY/sSab1kJWjf8VEp+hbtnL6sOiv2EAdQBo9pj4H2SCvjqM7rko\n"
                        + "HUz8cVFdZ5PURNEKZ6y7T0/7xAAAAVZZUpyNAAAEAwBGMEQCIDmoq4agMrd51JSk\n"
                        + "xVgU0P2P7nD2e8Xp1wf+pM+uSffNAiAkZK4ireZzs/EJSe5JRHfiCQl+N6kSFK3t\n"
                        + "2ZFxpVCogjANBgkqhkiG9w0BAQsFAAOCAQEAXp3hMiIYTGqgezTgNbyrK9cEzFEz\n"
                        + "vkF4nZHsR+mpzO9ce4AVSqOFqwn8Dfjm7L8gAn8dndueslY+iwNQblY9u5/4/esz\n"
                        + "k/6ZayWHTDr923tLEf+wxU6yuAghfSIIFIRM4o1DS9buGTNbHuVV2kEmhswinsch\n"
                        + "2zTOtdODl3/+BLwn7NjlgCsj0rDpVPqP4bWpeJEAdVVdFTkUHhxOjmVThtqjvJpl\n"
                        + "CBHX8Yj6hmqGB9R2BtOQgOy2NORIVRk2yja+QjKYgiRAbBPV0HKHOSrthfhBScEf\n"
                        + "JUEUwqWp8GDNxqbTIZC8hD/FvXAIKYqfGOFcQo5nQzAqiHfwcFRDlGmlKw==\n"
                        + "-----END CERTIFICATE-----\n";
        String secondCertificate =
                "-----BEGIN CERTIFICATE-----\n"
                        + "MIIETzCCAzegAwIBAgIDAjpvMA0GCSqGSIb3DQEBCwUAMEIxCzAJBgNVBAYTAlVT\n"
                        + "MRYwFAYDVQQKEw1HZW9UcnVzdCBJbmMuMRswGQYDVQQDExJHZW9UcnVzdCBHbG9i\n"
                        + "YWwgQ0EwHhcNMTMxMTA1MjEzNjUwWhcNMjIwNTIwMjEzNjUwWjBEMQswCQYDVQQG\n"
                        + "EwJVUzEWMBQGA1UEChMNR2VvVHJ1c3QgSW5jLjEdMBsGA1UEAxMUR2VvVHJ1c3Qg\n"
                        + "U1NMIENBIC0gRzMwggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQDjvn4K\n"
                        + "hqPPa209K6GXrUkkTdd3uTR5CKWeop7eRxKSPX7qGYax6E89X/fQp3eaWx8KA7UZ\n"
                        + "U9ulIZRpY51qTJEMEEe+EfpshiW3qwRoQjgJZfAU2hme+msLq2LvjafvY3AjqK+B\n"
                        + "89FuiGdT7BKkKXWKp/JXPaKDmJfyCn3U50NuMHhiIllZuHEnRaoPZsZVP/oyFysx\n"
                        + "j0ag+mkUfJ2fWuLrM04QprPtd2PYw5703d95mnrU7t7dmszDt6ldzBE6B7tvl6QB\n"
                        + "I0eVH6N3+liSxsfQvc+TGEK3fveeZerVO8rtrMVwof7UEJrwEgRErBpbeFBFV0xv\n"
                        + "vYDLgVwts7x2oR5lAgMBAAGjggFKMIIBRjAfBgNVHSMEGDAWgBTAephojYn7qwVk\n"
                        + "DBF9qn1luMrMTjAdBgNVHQ4EFgQU0m/3lvSFP3I8MH0j2oV4m6N8WnwwEgYDVR0T\n"
                        + "AQH/BAgwBgEB/wIBADAOBgNVHQ8BAf8EBAMCAQYwNgYDVR0fBC8wLTAroCmgJ4Yl\n"
                        + "aHR0cDovL2cxLnN5bWNiLmNvbS9jcmxzL2d0Z2xvYmFsLmNybDAvBggrBgEFBQcB\n"
                        + "AQQjMCEwHwYIKwYBBQUHMAGGE2h0dHA6Ly9nMi5zeW1jYi5jb20wTAYDVR0gBEUw\n"
                        + "QzBBBgpghkgBhvhFAQc2MDMwMQYIKwYBBQUHAgEWJWh0dHA6Ly93d3cuZ2VvdHJ1\n"
                        + "c3QuY29tL3Jlc291cmNlcy9jcHMwKQYDVR0RBCIwIKQeMBwxGjAYBgNVBAMTEVN5\n"
                        + "bWFudGVjUEtJLTEtNTM5MA0GCSqGSIb3DQEBCwUAA4IBAQCg1Pcs+3QLf2TxzUNq\n"
                        + "n2JTHAJ8mJCi7k9o1CAacxI+d7NQ63K87oi+fxfqd4+DYZVPhKHLMk9sIb7SaZZ9\n"
                        + "Y73cK6gf0BOEcP72NZWJ+aZ3sEbIu7cT9clgadZM/tKO79NgwYCA4ef7i28heUrg\n"
                        + "3Kkbwbf7w0lZXLV3B0TUl/xJAIlvBk4BcBmsLxHA4uYPL4ZLjXvDuacu9PGsFj45\n"
                        + "SVGeF0tPEDpbpaiSb/361gsDTUdWVxnzy2v189bPsPX1oxHSIFMTNDcFLENaY9+N\n"
                        + "QNaFHlHpURceA1bJ8TCt55sRornQMYGbaLHZ6PPmlH7HrhMvh+3QJbBo+d4IWvMp\n"
                        + "zNSS\n"
                        + "-----END CERTIFICATE-----\n";
        // The okio Buffer joins both PEM blocks into one byte sequence, and its inputStream
        // consumes the bytes as they are read.
        Buffer buffer = new Buffer();
        buffer.writeUtf8(firstCertificate);
        buffer.writeUtf8(secondCertificate);
        return buffer.inputStream();
    }
}
