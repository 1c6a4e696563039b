/*
 * Obfuscated name of AndroidAnnotations' LongPrefField: hands on to the served
 * org.androidannotations.api.sharedpreferences.LongPrefField (androidannotations-api 3.2). Besides the
 * obfuscated names, it has the other names the code calls for the same get, getOr and put.
 */
package org.a.a.b;

import org.androidannotations.api.sharedpreferences.LongPrefField;

public final class i {

    private final LongPrefField field;

    i(LongPrefField field) {
        this.field = field;
    }

    public long getOr(long defaultValue) {
        return field.getOr(defaultValue);
    }

    public void put(long value) {
        field.put(value);
    }
}
