/*
 * Obfuscated name of AndroidAnnotations' IntPrefEditorField: hands on to the served
 * org.androidannotations.api.sharedpreferences.IntPrefEditorField (androidannotations-api 3.2). T is the editor
 * that put returns, so the editor's calls can be chained.
 */
package org.a.a.b;

import org.androidannotations.api.sharedpreferences.IntPrefEditorField;

public final class f<T extends e> {

    private final IntPrefEditorField<e> field;

    f(IntPrefEditorField<e> field) {
        this.field = field;
    }

    @SuppressWarnings("unchecked")
    public T bk(int value) {
        return (T) field.put(value);
    }
}
