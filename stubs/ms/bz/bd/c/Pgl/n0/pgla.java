// Stand-in for the metasec SDK's reporter interface ms.bz.bd.c.Pgl.n0.pgla (not served).
package ms.bz.bd.c.Pgl.n0;

import java.util.Map;

public interface pgla {

    String 〇Ooo();

    void 〇O8(String key);

    void 〇o0〇o0(String value);

    void 〇oO(String tag);

    void report(String error);

    Map<String, String> O8〇oO8〇88(String key, byte[] data);

    void Oo0(int level);
}
