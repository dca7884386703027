// Stand-in for the PersistentCookieJar library (com.github.franmontiel:PersistentCookieJar),
// which is not available from Maven Central.
package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

public interface ClearableCookieJar extends CookieJar {
}
