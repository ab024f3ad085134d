package com.renmeto.videochat.app.util;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The socket factory and trust manager an OkHttp client is built with for HTTPS.
 */
public class SslConfig {
    public SSLSocketFactory sslSocketFactory;
    public X509TrustManager trustManager;
}
