/*
 * Obfuscated name of Gson's internal $Gson$Types: hands on to the served
 * com.google.gson.internal.GsonTypes (Gson 2.13.2).
 */
package com.google.gson.b;

import com.google.gson.internal.GsonTypes;

import java.lang.reflect.Type;

public final class b_2 {

    public static Type e(Type type) {
        return GsonTypes.canonicalize(type);
    }

    public static Class<?> f(Type type) {
        return GsonTypes.getRawType(type);
    }

    public static boolean a(Type a, Type b) {
        return GsonTypes.equals(a, b);
    }

    public static String g(Type type) {
        return GsonTypes.typeToString(type);
    }
}
