// Stand-in for the GroMore SDK's bridge ValueSet (com.bykv.vk.openvk.api.proto).
package com.bykv.vk.openvk.api.proto;

import android.util.SparseArray;

public interface ValueSet {
    SparseArray<Object> sparseArray();
}
