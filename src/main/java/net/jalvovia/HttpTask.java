/*
 * Runs one HTTP request on a worker thread. Subclasses open the connection and set the method,
 * while run applies shared settings, reads a 2xx body and reports the outcome. The listener must
 * be a RequestWrapper: its request converts the bytes into a Result, and its listener receives
 * either success with a BidResponse or failure with a code and message. Statuses 301, 302 and 303
 * replace config.url and loop again. Any other non-2xx status or thrown error ends in one failure
 * callback.
 */
package net.jalvovia;

import android.text.TextUtils;

import com.miravel.ak.log.AkLogger;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.zip.GZIPInputStream;

import admodel.BidResponse;
import app.mivaria.IoUtils;
import response.Result;
import net.rentarex.RequestWrapper;

/**
 * HTTP请求方法
 */
@NBSInstrumented
public abstract class HttpTask implements Runnable {
	/**
	 * 请求参数
	 */
	public RequestConfig config;
	/**
	 * 异步请求回调
	 */
	public RequestTask listener;
	public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

	/**
	 * Builds the URL from config and returns a connection that is not yet connected; run calls
	 * this and then configureConnection.
	 */
	public abstract HttpURLConnection openConnection() throws IOException;

	public HttpTask(RequestConfig config) {
		super();
		this.config = config;
	}

	/**
	 * Sets timeouts, redirect policy, fixed Connection and Accept-Encoding headers and a non-empty
	 * content type, then every config.headers entry, so a custom header with the same name
	 * replaces the earlier value.
	 */
	public HttpURLConnection configureConnection(HttpURLConnection connection) throws IOException {
		connection.setDoInput(true);
		connection.setReadTimeout(config.readTimeout);
		connection.setConnectTimeout(config.connectTimeout);
		connection.setInstanceFollowRedirects(config.followRedirects);

		String userAgent = null;
		if (!TextUtils.isEmpty(userAgent)) {
			connection.setRequestProperty("User-Agent", userAgent);
		}

		String cookie = "";
		if (!TextUtils.isEmpty(cookie)) {
			connection.setRequestProperty("Cookie", cookie);
		}

		if (!TextUtils.isEmpty("Keep-Alive")) {
			connection.setRequestProperty("Connection", "Keep-Alive");
		}

		if (!TextUtils.isEmpty("gzip")) {
			connection.setRequestProperty("Accept-Encoding", "gzip");
		}

		if (!TextUtils.isEmpty(config.contentType)) {
			connection.setRequestProperty("Content-Type", config.contentType);
		}

		for (String key : config.headers.keySet()) {
			connection.setRequestProperty(key, config.headers.get(key));
		}

		return connection;
	}

	/**
	 * Reads the whole body into memory, unwrapping gzip when Content-Encoding says so, and closes
	 * the stream and disconnects before the listener sees the bytes.
	 */
	public byte[] readResponse(HttpURLConnection connection, int statusCode) throws IOException {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		byte[] data = new byte[1024];
		int count;

		InputStream inputStream = connection.getInputStream();
		try {
			String encoding = connection.getHeaderField("Content-Encoding");
			if (!TextUtils.isEmpty(encoding) && encoding.equalsIgnoreCase("gzip")) {
				inputStream = new GZIPInputStream(inputStream);
			}
			if (null != inputStream) {
				while ((count = inputStream.read(data)) != -1) {
					outputStream.write(data, 0, count);
				}
				IoUtils.copy(inputStream, outputStream);
			}
		} finally {
			if (inputStream != null) {
				inputStream.close();
			}
			connection.disconnect();
		}
		byte[] reData = outputStream.toByteArray();
		// A Result other than RESULT_OK is reported with its own code and message; the bytes are
		// returned either way.
		if (listener != null) {
			RequestWrapper wrapper = (RequestWrapper) listener;
			Result result = wrapper.request.convert(reData).result;
			if (result.status == Result.ResultStatus.RESULT_OK) {
				wrapper.listener.onRequestSucceed(wrapper.request, (BidResponse) result.data);
				return reData;
			}
			wrapper.listener.onRequestFailed(wrapper.request, result.code, result.message);
		}

		return reData;

	}

	public void run() {
		NBSRunnableInstrumentation.preRunMethod(this);
		// An empty userAgent names the thread "ak_http".
		if (TextUtils.isEmpty(config.userAgent)) {
			Thread.currentThread().setName("ak_http");
		} else {
			Thread.currentThread().setName(config.userAgent);
		}

		int statusCode = -1;
		boolean success = false;
		Throwable throwable = null;
		int tryCount = 0;
		int redirectCount = 0;
		// 失败后不再重试，仅在重定向时重新请求
		do {
			if (tryCount > 0) {
				try {
					Thread.sleep(5000L);
				} catch (InterruptedException ex) {
					AkLogger.dev(ex);
				}
			}
			//尝试下载
			try {
				connection = (HttpURLConnection) openConnection();
				configureConnection(connection);
				statusCode = connection.getResponseCode();
				// success is set only after readResponse returns, so an exception while reading or
				// converting is reported as a failure.
				if (statusCode >= HttpURLConnection.HTTP_OK &&
						statusCode < HttpURLConnection.HTTP_MULT_CHOICE) {
					readResponse(connection, statusCode);
					success = true;
				}
				throwable = null;
				if ((statusCode == HttpURLConnection.HTTP_MOVED_TEMP || statusCode == HttpURLConnection.HTTP_MOVED_PERM
						|| statusCode == HttpURLConnection.HTTP_SEE_OTHER) && redirectCount++ < 20) {
					// 重定向
					// At most 20 are followed, as HttpURLConnection itself allows; one more is reported
					// as a failed status.
					config.url = connection.getHeaderField("Location");
					// config is changed in place, and dropping the body means a redirected GET has
					// no query and a redirected POST writes nothing. A missing Location header
					// leaves url null, so the next openConnection throws and the failure code is
					// 40000.
					config.body = null;
					continue;
				}
			} catch (Throwable e) {
				AkLogger.dev(e);
				throwable = e;
			}
			if (success) {
				NBSRunnableInstrumentation.sufRunMethod(this);
				return;
			}
			tryCount++;
		} while (tryCount <= 0);
		// A thrown error is reported as 40000 with its text; otherwise the last status is added,
		// so a 404 gives 40404 and a 21st 302 gives 40302.
		if (throwable != null) {
			if (listener != null) {
				RequestWrapper wrapper = (RequestWrapper) listener;
				wrapper.listener.onRequestFailed(wrapper.request, 40000, throwable.toString());
			}
		} else {
			if (listener != null) {
				RequestWrapper wrapper = (RequestWrapper) listener;
				wrapper.listener.onRequestFailed(wrapper.request, 40000 + statusCode,
						"http request stateCode:" + statusCode);
			}
		}
		NBSRunnableInstrumentation.sufRunMethod(this);
	}

	/**
	 * Holds the connection of the latest attempt, assigned in run.
	 */
	public HttpURLConnection connection = null;
}
