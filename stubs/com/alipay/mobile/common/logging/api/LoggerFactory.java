// Stand-in for mPaaS's com.alipay.mobile.common.logging.api.LoggerFactory (not served): hands out the trace logger.
package com.alipay.mobile.common.logging.api;

public class LoggerFactory {

    public static final TraceLogger TRACE_LOGGER = new TraceLogger();

    public static TraceLogger getTraceLogger() {
        return TRACE_LOGGER;
    }
}
