package com.my.app.sdk.api.request;

import java.io.Serializable;

/**
 * A serializable request that carries a timestamp and a raw body string for gateway calls.
 */
public class ApiRequestPostReq implements Serializable {
    /**
     * The request shared by the gateway calls that take no own type: ts starts at 0, _requestBody starts null.
     */
    public Long ts = Long.valueOf("0");
    public String _requestBody;

}
