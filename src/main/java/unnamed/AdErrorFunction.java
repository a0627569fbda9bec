/*
 * Wraps an AdError so that bridge callers can read its code and message by numeric id. call turns
 * the incoming ValueSet into a SparseArray and hands it to applyFunction, which picks the answer
 * from the id alone. values() returns null here, so get() also yields null.
 */
package unnamed;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterValueSetBuilder;
import com.qq.e.comm.util.AdError;

public class AdErrorFunction extends AdnAdapterBaseFunction implements Bridge {

    public AdError error;

    public AdErrorFunction(AdError error){
        this.error = error;
    }

    @Override
    public <T> T call(int id, ValueSet paramsSet, Class<T> returnType) {
        return applyFunction(id, AdnAdapterValueSetBuilder.converToSparseArray(paramsSet), returnType);
    }

    @Override
    public <T> T applyFunction(int id, SparseArray<Object> param, Class<T> returnType) {
        // Id 40005 returns the error code boxed as an Integer, or 0 when no error was given.
        if (id == 40005) {
            if (error != null){
                return (T) Integer.valueOf(error.getErrorCode());
            }
            return (T) Integer.valueOf(0);
        } else if (id == 40006) {
            if (error != null){
                return (T) error.getErrorMsg();
            }
            return (T) "";
        }
        return null;
    }

    @Override
    public SparseArray<Object> get() {
        ValueSet values = values();
        // Guards against values() returning null, which it does in this class.
        return values == null ? null : values.sparseArray();
    }

    @Override
    public ValueSet values() {
        return null;
    }
}
