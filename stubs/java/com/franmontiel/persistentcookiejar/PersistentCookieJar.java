// Stand-in for the PersistentCookieJar library (com.github.franmontiel:PersistentCookieJar),
// which is not available from Maven Central.
// Cookies live in a SetCookieCache; persistent ones are also kept by the SharedPrefsCookiePersistor.
package com.franmontiel.persistentcookiejar;

import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class PersistentCookieJar implements ClearableCookieJar {

    private final SetCookieCache cache;
    private final SharedPrefsCookiePersistor persistor;

    public PersistentCookieJar(SetCookieCache cache, SharedPrefsCookiePersistor persistor) {
        this.cache = cache;
        this.persistor = persistor;
        cache.addAll(persistor.loadAll());
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cache.addAll(cookies);
        long now = System.currentTimeMillis();
        List<Cookie> keep = new ArrayList<Cookie>();
        List<Cookie> drop = new ArrayList<Cookie>();
        for (Cookie c : cookies) {
            // A session or already-expired cookie replaces any persisted one with the same key.
            if (c.persistent() && c.expiresAt() >= now) keep.add(c); else drop.add(c);
        }
        // The library only saves the cookies that are persistent; this stub also deletes stored
        // cookies that a session or expired cookie replaces, and does not save expired ones.
        if (!drop.isEmpty()) persistor.removeAll(drop);
        if (!keep.isEmpty()) persistor.saveAll(keep);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        long now = System.currentTimeMillis();
        List<Cookie> expired = new ArrayList<Cookie>();
        List<Cookie> result = new ArrayList<Cookie>();
        for (Iterator<Cookie> it = cache.iterator(); it.hasNext(); ) {
            Cookie c = it.next();
            if (c.expiresAt() < now) {
                it.remove();
                expired.add(c);
            } else if (c.matches(url)) {
                result.add(c);
            }
        }
        if (!expired.isEmpty()) persistor.removeAll(expired);
        return result;
    }
}
