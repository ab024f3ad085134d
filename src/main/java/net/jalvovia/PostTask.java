/*
 * Issues an HTTP POST, routing HTTPS connections through TlsSocketFactory. configureConnection
 * sets the method and streaming mode, applies the shared setup, then writes config's body. All of
 * this happens before HttpTask.run asks for the response code.
 */
package net.jalvovia;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import app.mivaria.IoUtils;

/**
 * HTTP POST 方法
 */
@NBSInstrumented
public class PostTask extends HttpTask {

	public PostTask(RequestConfig config) {
		super(config);
	}

	@Override
	public HttpURLConnection openConnection() throws IOException {
		URL parseUrl = new URL(config.url);
		if (parseUrl.getProtocol().equalsIgnoreCase("HTTPS")) {
			HttpsURLConnection connection = (HttpsURLConnection) NBSInstrumentation.openConnection(parseUrl.openConnection());
			// Each HTTPS connection gets a new TlsSocketFactory, which checks server chains
			// against the platform trust store.
			connection.setSSLSocketFactory(new TlsSocketFactory());
			return connection;
		} else {
			HttpURLConnection connection = (HttpURLConnection) NBSInstrumentation.openConnection(parseUrl.openConnection());
			return connection;
		}
	}

	@Override
	public HttpURLConnection configureConnection(HttpURLConnection connection) throws IOException {
		connection.setRequestMethod("POST");
		connection.setUseCaches(false);
		connection.setDoOutput(true);
		// A chunk length of 0 selects the default chunk size, so the body length need not be known
		// in advance.
		connection.setChunkedStreamingMode(0);
		// Headers must be set here, because getOutputStream connects and later request properties
		// can no longer be changed.
		super.configureConnection(connection);

		if (config.getBody() != null && config.getBody().length > 0) {
			BufferedOutputStream stream = new BufferedOutputStream(connection.getOutputStream());
			try {
				stream.write(config.getBody());
				stream.flush();
			} finally {
				IoUtils.closeQuietly(stream);
			}
		}

		return connection;
	}

}
