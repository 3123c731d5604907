package com.selterix.android.util;

final class IoMainTransformer implements a.by {

    public a.bv transform(a.bv observables) {
        return observables.d(a.i.c.e())
            .g(a.a.b.a_2.a())
            .a(a.a.b.a_2.a());
    }

    @Override
    public Object call(Object o) {
        return transform((a.bv) o);
    }
}
