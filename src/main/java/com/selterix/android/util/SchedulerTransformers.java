package com.selterix.android.util;

public class SchedulerTransformers {

    public static <T> a.by<T, T> ioMain() {
        return new IoMainTransformer();
    }

    public static <T> a.by<T, T> computationMain() {
        return new ComputationMainTransformer();
    }

}
