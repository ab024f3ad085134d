package com.renmeto.videochat.app;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import standin.server.AppServer;

/**
 * Robolectric with the stand-in server: the server starts before the app's classes load, so the
 * base-URL setting points at it from the first call, and its class is shared by the runner and the
 * test (not reloaded in the sandbox), so a test sees the server's state.
 */
public class StandInServerRunner extends RobolectricTestRunner {

    public StandInServerRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        AppServer.shared();
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("standin.server")
                .build();
    }
}
