package net.jalvovia;

import java.util.HashMap;

/**
 * HTTP请求参数
 */
public class RequestConfig {

	/**
	 * Http connect timeout, measured in milliseconds
	 */
	public int connectTimeout = 15000;


	/**
	 * Http read timeout, measured in milliseconds
	 */
	public int readTimeout = 15000;


	/**
	 * server Request url
	 */
	public String url;


	/**
	 * Http body
	 */
	public byte[] body;

	/**
	 * The value of the Content-Type field in the request headers. Empty means not set.
	 */
	public String contentType = "";

	/**
	 * Custom header fields
	 */
	public HashMap<String, String> headers = new HashMap<String, String>();

	/**
	 * Name of the worker thread running the request.
	 * Empty value uses the default name.
	 */
	public String userAgent = "";

	/*+
	 * Set whether the protocol will automatically follow redirects. The default
	 * value is true.
	 */
	public boolean followRedirects = true;

	/**
	 * Create new RequestConfig
	 */
	public RequestConfig(String url, byte[] body) {
		// Both url and body are rewritten when a request follows a redirect.
		this.url = url;
		this.body = body;
	}

	/**
	 * Never returns null: a null body comes back as an empty array.
	 */
	public byte[] getBody() {
		return body == null ? new byte[0] : body;
	}

}
