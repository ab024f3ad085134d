/*
 * Builds one shared OkHttp client for downloads and hands each URL to it as an asynchronous GET
 * whose Callback receives the response on OkHttp's threads. The constructor sets the same timeout,
 * in seconds, for connect, write and read. It installs an SSL socket factory backed by the
 * platform's default trust manager, and passes the builder through the NBS instrumentation's
 * builderInit to get the client. getInstance creates the client only once, so the first caller's
 * timeout is the one later callers share.
 */
package com.renmeto.videochat.app.mvp.carddiscover.download;

import com.renmeto.videochat.app.util.SslConfig;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

@NBSInstrumented
public class DownloadClient {
    private OkHttpClient client;
    private static DownloadClient instance;

    public DownloadClient(final int timeOut) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // 设置支持HTTPS
        SslConfig config = createSslConfig();
        // createSslConfig always returns an object, so this branch always runs, even when building
        // the SSL context threw and was only logged.
        if (config != null) {
            builder.sslSocketFactory(config.sslSocketFactory, config.trustManager);
        }
        // 设置超时时间
        OkHttpClient.Builder httpClientBuilder = builder
                .connectTimeout(timeOut, TimeUnit.SECONDS)
                .writeTimeout(timeOut, TimeUnit.SECONDS)
                .readTimeout(timeOut, TimeUnit.SECONDS);
        client = httpClientBuilder == null ?
                httpClientBuilder.build() : NBSOkHttp3Instrumentation.builderInit(httpClientBuilder);
    }

    private void enqueue(Request request, Callback responseCallback) throws IOException {
        client.newCall(request).enqueue(responseCallback);

    }

    /**
     * The timeOut argument matters only on the first call; later calls return the existing client
     * whatever value they pass.
     */
    public static DownloadClient getInstance(int timeOut) {
        if (instance == null) {
            synchronized (DownloadClient.class) {
                if (instance == null) {
                    instance = new DownloadClient(timeOut);
                }
            }
        }
        return instance;
    }

    public void download(String url, Callback callback) throws IOException {
        Request request = new Request.Builder().url(url).build();
        enqueue(request, callback);
    }

    public SslConfig createSslConfig() {
        SslConfig sslConfig = new SslConfig();

        try {
            // Validate server certificates against the platform's trusted CAs
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted CA
            // certificates; the first manager it returns is taken as the X509 one that OkHttp
            // requires alongside the socket factory.
            factory.init((KeyStore) null);
            X509TrustManager trustManager = (X509TrustManager) factory.getTrustManagers()[0];
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            sslConfig.sslSocketFactory = sslContext.getSocketFactory();
            sslConfig.trustManager = trustManager;
        } catch (NoSuchAlgorithmException e) {
            // On any of these failures the stack trace is printed and the SslConfig is returned
            // without this method setting its fields.
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }

        return sslConfig;
    }


}
