/*
 * Wraps a configuration object of type pblu that is built through the fluent OptionsBuilder. Each
 * builder method forwards its argument to an inherited pgla method and returns the builder for
 * chaining. build() passes the result of 〇Ooo() to the Options2 constructor. The resulting
 * Options2 is itself a pblu and keeps that built object in config.
 */
package unnamed;

import java.util.Map;

import ms.bz.bd.c.Pgl.pblu;

public final class Options2 extends pblu {

    public final pblu config;

    public Options2(pblu.pgla builder) {
        // The builder itself is stored as config, which the language allows only because pgla is a
        // subtype of pblu.
        this.config = builder;
    }

    public final pblu getConfig() {
        return config;
    }

    // the int argument is ignored
    public Options2(pblu.pgla builder, int ignored) {
        this(builder);
    }

    public static class OptionsBuilder extends pblu.pgla<OptionsBuilder> {

        /**
         * Constructors that take no limit argument pass 99999 as the limit to the superclass.
         */
        public OptionsBuilder(String prefix, String suffix) {
            super(prefix, suffix, 99999);
        }

        public OptionsBuilder(String prefix, String suffix, int limit) {
            super(prefix, suffix, limit);
        }

        public OptionsBuilder(String prefix, String suffix, String name, int limit) {
            super(prefix, suffix, name, limit);
        }

        public OptionsBuilder addPair(String key, String value) {
            〇O8(key, value);
            return this;
        }

        public OptionsBuilder(String prefix, String suffix, String name) {
            super(prefix, suffix, name, 99999);
        }

        public OptionsBuilder setName(String name) {
            Oo0(name);
            return this;
        }

        public OptionsBuilder setLimit(int limit) {
            〇O(limit);
            return this;
        }

        public Options2 build() {
            return new Options2(〇Ooo(), 0);
        }

        public OptionsBuilder setTag(String tag) {
            oo0〇OO〇O8(tag);
            return this;
        }

        public OptionsBuilder putAll(Map<String, String> kvPairs) {
            〇o〇0O〇0O(kvPairs);
            return this;
        }

        public OptionsBuilder setPrefix(String prefix) {
            〇〇(prefix);
            return this;
        }

        public OptionsBuilder setSuffix(String suffix) {
            〇00oOOo(suffix);
            return this;
        }
    }
}
