// Stand-in for a Pangle SDK network settings class (com.bytedance.sdk.component, an ad service not rebuilt), under
// the obfuscated names the app's files call: EV.IlO is its builder; IlO/MY/EO set the connect/read/write timeouts
// and IlO() builds.
package com.bytedance.sdk.component.MY.IlO;

import java.util.concurrent.TimeUnit;

public class EV {
    final String name;
    final long connectTimeoutMs;
    final long readTimeoutMs;
    final long writeTimeoutMs;

    EV(IlO builder) {
        name = builder.name;
        connectTimeoutMs = builder.connectTimeoutMs;
        readTimeoutMs = builder.readTimeoutMs;
        writeTimeoutMs = builder.writeTimeoutMs;
    }

    public static class IlO {
        private final String name;
        private long connectTimeoutMs;
        private long readTimeoutMs;
        private long writeTimeoutMs;

        public IlO(String name) {
            this.name = name;
        }

        public IlO IlO(long timeout, TimeUnit unit) {
            connectTimeoutMs = unit.toMillis(timeout);
            return this;
        }

        public IlO MY(long timeout, TimeUnit unit) {
            readTimeoutMs = unit.toMillis(timeout);
            return this;
        }

        public IlO EO(long timeout, TimeUnit unit) {
            writeTimeoutMs = unit.toMillis(timeout);
            return this;
        }

        public EV IlO() {
            return new EV(this);
        }
    }
}
