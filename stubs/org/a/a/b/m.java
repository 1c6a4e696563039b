/*
 * Obfuscated name of AndroidAnnotations' StringPrefField: hands on to the served
 * org.androidannotations.api.sharedpreferences.StringPrefField (androidannotations-api 3.2). Besides the
 * obfuscated names, it has the other names the code calls for the same get, getOr and put.
 */
package org.a.a.b;

import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class m {

    private final StringPrefField field;

    m(StringPrefField field) {
        this.field = field;
    }

    public boolean exists() {
        return field.exists();
    }

    public String get() {
        return field.get();
    }

    public String qH() {
        return field.get();
    }

    public String getValue() {
        return field.get();
    }

    public String getOr(String defaultValue) {
        return field.getOr(defaultValue);
    }

    public String df(String defaultValue) {
        return field.getOr(defaultValue);
    }

    public String get(String defaultValue) {
        return field.getOr(defaultValue);
    }

    public String getValue(String defaultValue) {
        return field.getOr(defaultValue);
    }

    public String orDefault(String defaultValue) {
        return field.getOr(defaultValue);
    }

    public void put(String value) {
        field.put(value);
    }

    public void dg(String value) {
        field.put(value);
    }

    public void set(String value) {
        field.put(value);
    }

    public void setValue(String value) {
        field.put(value);
    }

    public void setAgentName(String value) {
        field.put(value);
    }
}
