// Stand-in for the PersistentCookieJar library (com.github.franmontiel:PersistentCookieJar),
// which is not available from Maven Central.
// In-memory cookie set: a cookie with the same name, domain and path replaces the older one.
package com.franmontiel.persistentcookiejar.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Cookie;

public class SetCookieCache implements Iterable<Cookie> {

    private final Map<String, Cookie> cookies = new LinkedHashMap<String, Cookie>();

    public SetCookieCache() {
    }

    static String key(Cookie c) {
        return c.name() + "|" + c.domain() + "|" + c.path();
    }

    public void addAll(Collection<Cookie> newCookies) {
        for (Cookie c : newCookies) {
            String k = key(c);
            cookies.remove(k); // re-insert so the newest is last
            cookies.put(k, c);
        }
    }

    public void clear() {
        cookies.clear();
    }

    /** Iterates over a snapshot; Iterator.remove() removes the cookie from the cache. */
    @Override
    public Iterator<Cookie> iterator() {
        final Iterator<Cookie> it = new ArrayList<Cookie>(cookies.values()).iterator();
        return new Iterator<Cookie>() {
            private Cookie current;

            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public Cookie next() {
                current = it.next();
                return current;
            }

            @Override
            public void remove() {
                if (current == null) throw new IllegalStateException();
                String k = key(current);
                if (cookies.get(k) == current) cookies.remove(k);
                current = null;
            }
        };
    }
}
