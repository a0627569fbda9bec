/*
 * A DiskCleaner that stores nothing: put drops its arguments, get always returns null and release
 * does nothing.
 */
package unnamed;

public class NoOpStore implements DiskCleaner {

    @Override
    public void put(String key, StoredValue storedValue) {

    }

    @Override
    public StoredValue get(String key) {
        return null;
    }

    @Override
    public void release() {

    }
}
