/*
 * Bundles the engine's shared collaborators in one holder. The constructor builds the store,
 * tracker, data manager and cache, while loader and parser stay null until their setters run.
 */
package unnamed;

import com.vivo.advv.vaf.expr.engine.DataManager;

public class EngineContext {
    public ComponentLoader loader;

    public KeyValueStore parser;

    public DataStore store;

    public ObjectFinderManager cache;

    public StateTracker tracker;

    public DataManager dataManager;

    public EngineContext() {
        store = new DataStore();
        tracker = new StateTracker();
        dataManager = new DataManager();
        cache = new ObjectFinderManager();
    }

    /**
     * Calls tracker.reset() before dropping every reference, so all getters then return null and a
     * second reset() throws NullPointerException on the null tracker; call it once, when the
     * context is no longer used.
     */
    public void reset() {
        store = null;
        tracker.reset();
        tracker = null;
        dataManager = null;
        loader = null;
        parser = null;
        cache = null;
    }

    public StateTracker getTracker() {
        return tracker;
    }

    public KeyValueStore getParser() {
        return parser;
    }

    public DataManager getDataManager() {
        return dataManager;
    }

    public DataStore getStore() {
        return store;
    }

    public ComponentLoader getLoader() {
        return loader;
    }

    public ObjectFinderManager getCache() {
        return cache;
    }

    public void setLoader(ComponentLoader loader) {
        this.loader = loader;
    }

    public void setParser(KeyValueStore parser) {
        this.parser = parser;
    }
}
