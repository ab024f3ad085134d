/*
 * Mutable holder for the result that RequestDefinition.convert returns.
 */
package net.rentarex;

import admodel.BidResponse;

import response.Result;

public class ResultHolder {

	public Result<BidResponse> result;
}
