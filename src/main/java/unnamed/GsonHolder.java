/*
 * Hands out one shared pair of Gson instances: a compact one that writes null fields, and a
 * pretty-printing one that omits them.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonHolder {

    public static volatile GsonHolder instance;

    /**
     * Synchronized, so concurrent first calls create a single holder.
     */
    public static synchronized GsonHolder getInstance() {
        if (instance == null) {
            instance = new GsonHolder();
        }
        return instance;
    }

    public Gson compactGson;

    public Gson prettyGson;

    public GsonHolder() {
        this.compactGson = new GsonBuilder()
                .serializeNulls().create();
        this.prettyGson = new GsonBuilder()
                .setPrettyPrinting().create();
    }

    public Gson getCompactGson() {
        return compactGson;
    }

    public Gson getPrettyGson() {
        return prettyGson;
    }

}
