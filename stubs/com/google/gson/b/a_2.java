/*
 * Obfuscated name of Gson's internal $Gson$Preconditions: the null check, handed on to
 * java.util.Objects (Gson 2.13.2, served, has no such class any more).
 */
package com.google.gson.b;

import java.util.Objects;

public final class a_2 {

    public static <T> T e(T obj) {
        return Objects.requireNonNull(obj);
    }
}
