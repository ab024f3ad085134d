/*
 * Issues an HTTP GET by supplying the two steps HttpTask.run calls in order: opening the
 * connection, then setting the method before the shared setup. A non-empty request body becomes
 * the query string, and the connection is opened through NBSInstrumentation.
 */
package net.jalvovia;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * HTTP GET方法
 */
@NBSInstrumented
public class GetTask extends HttpTask {

	public GetTask(RequestConfig config) {
		super(config);
	}

	@Override
	public HttpURLConnection openConnection() throws IOException {
		URL parseUrl = null;
		if (config.getBody() != null && config.getBody().length > 0) {
			parseUrl = new URL(config.url + '?' + (new String(config.getBody())));
		} else {
			parseUrl = new URL(config.url);
		}
		// Unlike PostTask, HTTPS connections here keep their default socket factory.
		if (parseUrl.getProtocol().equalsIgnoreCase("HTTPS")) {
			HttpsURLConnection connection = (HttpsURLConnection) NBSInstrumentation.openConnection(parseUrl.openConnection());
			return connection;
		} else {
			HttpURLConnection connection = (HttpURLConnection) NBSInstrumentation.openConnection(parseUrl.openConnection());
			return connection;
		}
	}

	@Override
	public HttpURLConnection configureConnection(HttpURLConnection connection) throws IOException {
		connection.setRequestMethod("GET");
		return super.configureConnection(connection);
	}
}
