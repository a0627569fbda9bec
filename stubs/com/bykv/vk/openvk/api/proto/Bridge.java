// Stand-in for the GroMore SDK's Bridge (com.bykv.vk.openvk.api.proto): declares what
// unnamed/AdErrorFunction implements.
package com.bykv.vk.openvk.api.proto;

public interface Bridge {
    <T> T call(int id, ValueSet params, Class<T> returnType);

    ValueSet values();
}
