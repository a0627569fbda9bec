/*
 * Keeps an ordered map of named URLs or other values, plus a cursor index. The LinkedHashMap's
 * insertion order gives each entry a position, which keyAt and valueAt reach by walking the keys.
 * currentKey and currentValue read the entry at index. The single-value constructors file their
 * value under DEFAULT_KEY.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class UrlSet {
    public LinkedHashMap urls = new LinkedHashMap();
    public String title = "";
    public static final String DEFAULT_KEY = "URL_KEY_DEFAULT";

    /**
     * Starts at 0 in every constructor; nothing here moves it, so callers change the current entry
     * by setting this public field.
     */
    public int index;

    public Object[] args;

    public HashMap<String, String> params = new HashMap<>();

    public boolean loaded = false;

    public UrlSet(String defaultUrl) {
        urls.put(DEFAULT_KEY, defaultUrl);
        index = 0;
    }

    public UrlSet(LinkedHashMap urls) {
        this.urls.clear();
        this.urls.putAll(urls);
        index = 0;
    }

    public UrlSet(LinkedHashMap urls, String title) {
        this.urls.clear();
        this.urls.putAll(urls);
        this.title = title;
        index = 0;
    }

    public UrlSet(String defaultUrl, String title) {
        urls.put(DEFAULT_KEY, defaultUrl);
        this.title = title;
        index = 0;
    }

    public UrlSet(Object o) {
        urls.put(DEFAULT_KEY, o);
        index = 0;
    }

    /**
     * Copies only the map entries and the title; the values themselves are shared, and index,
     * args, params and loaded take fresh defaults.
     */
    public UrlSet copy() {
        LinkedHashMap copyUrls = new LinkedHashMap();
        copyUrls.putAll(urls);
        return new UrlSet(copyUrls, title);
    }

    /**
     * Walks the keys in order: with keys A then B, valueAt(1) returns B's value, while valueAt(2)
     * or a negative index returns null, as does an entry whose value is null.
     */
    public Object valueAt(int index) {
        int count = 0;
        Iterator iter = urls.keySet().iterator();
        while (iter.hasNext()) {
            Object next = iter.next();
            if (count == index) {
                return urls.get(next);
            }
            count++;
        }
        return null;
    }

    public Object currentKey() {
        return keyAt(index);
    }

    public boolean containsUrl(Object url) {
        if(url != null) {
            return urls.containsValue(url);
        } else {
            return false;
        }
    }

    public Object currentValue() {
        return valueAt(index);
    }

    public String keyAt(int index) {
        int count = 0;
        Iterator iter = urls.keySet().iterator();
        while (iter.hasNext()) {
            Object next = iter.next();
            if (count == index) {
                return next.toString();
            }
            count++;
        }
        return null;
    }
}
