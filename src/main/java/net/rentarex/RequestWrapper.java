/*
 * Pairs a request definition with its outcome listener in public mutable fields, typed as a
 * RequestTask.
 */
package net.rentarex;

import net.jalvovia.RequestTask;

public class RequestWrapper implements RequestTask {

	public RequestDefinition request;

	public RequestListener listener;

	public RequestWrapper(RequestDefinition request, RequestListener listener) {
		this.request = request;
		this.listener = listener;
	}
}
