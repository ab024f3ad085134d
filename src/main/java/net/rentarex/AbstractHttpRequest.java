/*
 * Base for request definitions that turns a subclass's URL, body bytes and timeouts into a
 * RequestConfig, leaving method, URL and response conversion to subclasses.
 */
package net.rentarex;

import com.miravel.ak.log.AkLogger;

import java.util.List;

import net.jalvovia.RequestConfig;

import response.Result;

public abstract class AbstractHttpRequest implements RequestDefinition {


    /**
     * Overwrites status, message and data on the given result and returns that same object, not a
     * copy.
     */
    public Result<List<Object>> getMethodResult(Result<List<Object>> result, int status,
            String msg, List<Object> datas) {
        result.status = status;
        result.message = msg;
        result.data = datas;
        return result;
    }

    public abstract int getReadTimeout();

    public abstract int getConnectTimeout();

    public abstract byte[] getParams();

	@Override
    public RequestConfig getRequestProperty() {
        RequestConfig requestConfig = new RequestConfig(getUrl(), getParams());
        // Logs the body decoded with the platform default charset.
        AkLogger.debug(new String(requestConfig.getBody()));
        requestConfig.readTimeout = getReadTimeout();
        requestConfig.connectTimeout = getConnectTimeout();
        return requestConfig;
    }
}
