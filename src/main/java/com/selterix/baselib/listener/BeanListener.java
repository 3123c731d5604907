package com.selterix.baselib.listener;

import java.util.ArrayList;
import java.util.List;

/**
 * Registry of the components that take beans from the script engine; a screen leaves it when it
 * closes.
 */
public class BeanListener {
    private static BeanListener instance;

    private final List<Object> listeners = new ArrayList<Object>();

    public static synchronized BeanListener getInstance() {
        if (instance == null) {
            instance = new BeanListener();
        }
        return instance;
    }

    private BeanListener() {
    }

    public synchronized void unregister(Object listener) {
        listeners.remove(listener);
    }
}
