/*
 * Factories for transformers that subscribe on the IO scheduler or a new thread and deliver on the
 * Android main thread; each call returns a new instance.
 */
package com.selterix.android.util;

public class SchedulerTransformers {

    public static <T> rx.Observable.Transformer<T, T> ioMain() {
        return new IoMainTransformer();
    }

    public static <T> rx.Observable.Transformer<T, T> computationMain() {
        return new ComputationMainTransformer();
    }

}
