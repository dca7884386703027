// Stand-in for the PersistentCookieJar library (com.github.franmontiel:PersistentCookieJar),
// which is not available from Maven Central.
// Keeps cookies in SharedPreferences "CookiePersistence", key "<scheme>://<domain><path>|<name>",
// value the cookie in Set-Cookie form (Cookie.toString()).
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class SharedPrefsCookiePersistor {

    private final SharedPreferences prefs;

    public SharedPrefsCookiePersistor(Context context) {
        prefs = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    static String key(Cookie c) {
        return key(c, c.secure());
    }

    private static String key(Cookie c, boolean secure) {
        return (secure ? "https" : "http") + "://" + c.domain() + c.path() + "|" + c.name();
    }

    public List<Cookie> loadAll() {
        List<Cookie> result = new ArrayList<Cookie>();
        List<String> broken = new ArrayList<String>();
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            Cookie c = null;
            String k = e.getKey();
            // Scheme and domain come from the key; the stored value always carries its own path.
            int slash = k.indexOf('/', k.indexOf("://") + 3);
            HttpUrl url = slash > 0 ? HttpUrl.parse(k.substring(0, slash) + "/") : null;
            if (url != null && e.getValue() instanceof String) c = Cookie.parse(url, (String) e.getValue());
            if (c != null) result.add(c); else broken.add(k);
        }
        if (!broken.isEmpty()) {
            SharedPreferences.Editor ed = prefs.edit();
            for (String k : broken) ed.remove(k);
            ed.apply();
        }
        return result;
    }

    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor ed = prefs.edit();
        for (Cookie c : cookies) {
            ed.remove(key(c, !c.secure())); // same name+domain+path stored under the other scheme
            ed.putString(key(c), c.toString());
        }
        ed.apply();
    }

    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor ed = prefs.edit();
        for (Cookie c : cookies) {
            ed.remove(key(c, true));
            ed.remove(key(c, false));
        }
        ed.apply();
    }

    public void clear() {
        prefs.edit().clear().apply();
    }
}
