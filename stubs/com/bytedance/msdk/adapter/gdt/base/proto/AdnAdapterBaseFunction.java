// Stand-in for GroMore's GDT adapter base (com.bytedance.msdk.adapter.gdt.base.proto): declares what
// unnamed/AdErrorFunction implements.
package com.bytedance.msdk.adapter.gdt.base.proto;

import android.util.SparseArray;

public abstract class AdnAdapterBaseFunction {
    public abstract <T> T applyFunction(int id, SparseArray<Object> params, Class<T> returnType);

    public abstract SparseArray<Object> get();
}
