/*
 * Captures a Type together with a value derived from it by b_2.f and a cached hash. The protected
 * constructor reads the first type argument of the subclass's generic superclass, and the
 * factories i and l wrap a given Class or Type. equals compares the stored types through b_2.a,
 * hashCode returns the cached hash, and toString formats the type through b_2.g.
 */
package com.google.gson.c;

import com.google.gson.b.b_2;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class a_2 {
    final int pR;
    final Class pQ;
    final Type oM;

    protected a_2() {
        // For example, an anonymous subclass declared with type argument List<String> stores that
        // argument after passing it through b_2.e.
        this.oM = h(getClass());
        this.pQ = b_2.f(this.oM);
        this.pR = this.oM.hashCode();
    }

    a_2(Type type) {
        this.oM = b_2.e((Type) com.google.gson.b.a_2.e(type));
        this.pQ = b_2.f(this.oM);
        this.pR = this.oM.hashCode();
    }

    static Type h(Class cls) {
        Type genericSuperclass = cls.getGenericSuperclass();
        // A superclass that is a plain Class has no type argument, as when a_2 is subclassed
        // without one, and that case throws.
        if (!(genericSuperclass instanceof Class)) {
            return b_2.e(((ParameterizedType) genericSuperclass).getActualTypeArguments()[0]);
        }
        throw new RuntimeException("Missing type parameter.");
    }

    public static a_2 i(Class cls) {
        return new a_2(cls);
    }

    public static a_2 l(Type type) {
        return new a_2(type);
    }

    public final Class dY() {
        return this.pQ;
    }

    public final Type dZ() {
        return this.oM;
    }

    public final boolean equals(Object o) {
        return (o instanceof a_2) && b_2.a(this.oM, ((a_2) o).oM);
    }

    public final int hashCode() {
        // The hash is computed once in the constructor from the stored type.
        return this.pR;
    }

    public final String toString() {
        return b_2.g(this.oM);
    }
}
