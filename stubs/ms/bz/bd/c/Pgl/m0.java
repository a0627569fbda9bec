// Stand-in for the metasec SDK's reporter ms.bz.bd.c.Pgl.m0 (not served): keeps what it is told, reports nowhere.
package ms.bz.bd.c.Pgl;

import java.util.HashMap;
import java.util.Map;

public class m0 implements ms.bz.bd.c.Pgl.n0.pgla {

    public String key;
    public String value;
    public String tag;
    public int level;

    @Override
    public String 〇Ooo() {
        return key;
    }

    @Override
    public void 〇O8(String key) {
        this.key = key;
    }

    @Override
    public void 〇o0〇o0(String value) {
        this.value = value;
    }

    @Override
    public void 〇oO(String tag) {
        this.tag = tag;
    }

    @Override
    public void report(String error) {
    }

    @Override
    public Map<String, String> O8〇oO8〇88(String key, byte[] data) {
        return new HashMap<>();
    }

    @Override
    public void Oo0(int level) {
        this.level = level;
    }
}
