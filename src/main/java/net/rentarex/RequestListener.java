/*
 * Receives a request's outcome: a BidResponse on success, or status and message.
 */
package net.rentarex;

import admodel.BidResponse;

public interface RequestListener {

	public void onRequestSucceed(RequestDefinition request, BidResponse response);

	public void onRequestFailed(RequestDefinition request, int status, String msg);
}
