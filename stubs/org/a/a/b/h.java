/*
 * Obfuscated name of AndroidAnnotations' LongPrefEditorField: hands on to the served
 * org.androidannotations.api.sharedpreferences.LongPrefEditorField (androidannotations-api 3.2). T is the editor
 * that put returns, so the editor's calls can be chained.
 */
package org.a.a.b;

import org.androidannotations.api.sharedpreferences.LongPrefEditorField;

public final class h<T extends e> {

    private final LongPrefEditorField<e> field;

    h(LongPrefEditorField<e> field) {
        this.field = field;
    }

    @SuppressWarnings("unchecked")
    public T h(long value) {
        return (T) field.put(value);
    }
}
