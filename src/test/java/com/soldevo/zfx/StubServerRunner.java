/*
 * Robolectric runner that starts the backend replacement (stubs/server, package stub.server) once
 * per JVM, outside Robolectric's sandbox. The sandbox does not load stub.server itself, so a test
 * sees the running server's classes and reaches its state through StubServer's static methods
 * (reset, state, config, putConfig, mails).
 */
package com.soldevo.zfx;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import stub.server.StubServer;

public class StubServerRunner extends RobolectricTestRunner {

    public StubServerRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        try {
            StubServer.start();
        } catch (Exception e) {
            throw new InitializationError(e);
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stub.server.")
                .build();
    }
}
