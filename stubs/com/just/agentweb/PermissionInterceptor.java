// Stand-in for AgentWeb's PermissionInterceptor (com.just.agentweb, not served).
package com.just.agentweb;

public interface PermissionInterceptor {
    /**
     * True when the page's request for these permissions is handled here and must go no further.
     */
    boolean intercept(String url, String[] permissions, String action);
}
