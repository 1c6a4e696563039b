/*
 * Obfuscated name of AndroidAnnotations' StringPrefEditorField: hands on to the served
 * org.androidannotations.api.sharedpreferences.StringPrefEditorField (androidannotations-api 3.2). T is the editor
 * that put returns, so the editor's calls can be chained.
 */
package org.a.a.b;

import org.androidannotations.api.sharedpreferences.StringPrefEditorField;

public final class l<T extends e> {

    private final StringPrefEditorField<e> field;

    l(StringPrefEditorField<e> field) {
        this.field = field;
    }

    @SuppressWarnings("unchecked")
    public T de(String value) {
        return (T) field.put(value);
    }

    @SuppressWarnings("unchecked")
    public T setValue(String value) {
        return (T) field.put(value);
    }
}
