// Stand-in for the metasec SDK's options type ms.bz.bd.c.Pgl.pblu (not served): the options and their builder pgla.
package ms.bz.bd.c.Pgl;

import java.util.HashMap;
import java.util.Map;

public class pblu {

    public String prefix;
    public String suffix;
    public String name;
    public String tag;
    public int limit;
    public final Map<String, String> pairs = new HashMap<>();

    public static class pgla<T extends pgla<T>> extends pblu {

        public pgla(String prefix, String suffix, int limit) {
            this.prefix = prefix;
            this.suffix = suffix;
            this.limit = limit;
        }

        public pgla(String prefix, String suffix, String name, int limit) {
            this(prefix, suffix, limit);
            this.name = name;
        }

        public void 〇O8(String key, String value) {
            pairs.put(key, value);
        }

        public void Oo0(String name) {
            this.name = name;
        }

        public void 〇O(int limit) {
            this.limit = limit;
        }

        public void oo0〇OO〇O8(String tag) {
            this.tag = tag;
        }

        public void 〇o〇0O〇0O(Map<String, String> pairs) {
            this.pairs.putAll(pairs);
        }

        public void 〇〇(String prefix) {
            this.prefix = prefix;
        }

        public void 〇00oOOo(String suffix) {
            this.suffix = suffix;
        }

        public pgla 〇Ooo() {
            return this;
        }
    }
}
