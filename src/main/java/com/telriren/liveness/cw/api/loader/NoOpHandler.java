/*
 * Invocation handler that answers every proxied call with null, whatever method or arguments
 * arrive.
 */
package com.telriren.liveness.cw.api.loader;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

class NoOpHandler implements InvocationHandler {
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        return null;
    }
}
