/*
 * Obfuscated name of AndroidAnnotations' IntPrefField: hands on to the served
 * org.androidannotations.api.sharedpreferences.IntPrefField (androidannotations-api 3.2). Besides the
 * obfuscated names, it has the other names the code calls for the same get, getOr and put.
 */
package org.a.a.b;

import org.androidannotations.api.sharedpreferences.IntPrefField;

public final class g {

    private final IntPrefField field;

    g(IntPrefField field) {
        this.field = field;
    }

    public boolean exists() {
        return field.exists();
    }

    public int get() {
        return field.get();
    }

    public int getOr(int defaultValue) {
        return field.getOr(defaultValue);
    }

    public int bl(int defaultValue) {
        return field.getOr(defaultValue);
    }

    public int getIntValue(int defaultValue) {
        return field.getOr(defaultValue);
    }

    public int getValueOr(int defaultValue) {
        return field.getOr(defaultValue);
    }

    public void put(int value) {
        field.put(value);
    }

    public void bm(int value) {
        field.put(value);
    }

    public void setIntValue(int value) {
        field.put(value);
    }
}
