package com.selterix.android.util;

final class ComputationMainTransformer implements a.by {

    public a.bv transform(a.bv observables) {
        return observables.d(a.i.c.c())
            .g(a.a.b.a_2.a())
            .a(a.a.b.a_2.a());
    }

    @Override
    public Object call(Object o) {
        return transform((a.bv) o);
    }
}
