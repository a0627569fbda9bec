// Stand-in for the metasec SDK's encrypted-string entry com.volcengine.mobsecBiz.matrix.pgla (native, not served).
// It decodes nothing: every call answers null.
package com.volcengine.mobsecBiz.matrix;

public class pgla {

    public static Object a(int op, int arg, long handle, String str, Object obj) {
        return null;
    }
}
