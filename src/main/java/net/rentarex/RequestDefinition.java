/*
 * Describes one HTTP request: method, URL, built configuration, and response-bytes conversion.
 */
package net.rentarex;

import net.jalvovia.RequestConfig;

public interface RequestDefinition {

	public int getReqMethod();

	public String getUrl();

	public RequestConfig getRequestProperty();

    public ResultHolder convert(byte[] data);
}
