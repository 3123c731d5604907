// Replacement for the unserved OkGo library, written from the app's callers.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** No response is cached; every request goes to the network. */
    NO_CACHE
}
