/*
 * Obfuscated name of AndroidAnnotations' BooleanPrefField: hands on to the served
 * org.androidannotations.api.sharedpreferences.BooleanPrefField (androidannotations-api 3.2). Besides the
 * obfuscated names, it has the other names the code calls for the same get, getOr and put.
 */
package org.a.a.b;

import org.androidannotations.api.sharedpreferences.BooleanPrefField;

public final class d {

    private final BooleanPrefField field;

    d(BooleanPrefField field) {
        this.field = field;
    }

    public boolean get() {
        return field.get();
    }

    public boolean getOr(boolean defaultValue) {
        return field.getOr(defaultValue);
    }

    public boolean aa(boolean defaultValue) {
        return field.getOr(defaultValue);
    }

    public void put(boolean value) {
        field.put(value);
    }

    public void ab(boolean value) {
        field.put(value);
    }
}
