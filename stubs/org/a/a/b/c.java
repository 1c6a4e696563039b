/*
 * Obfuscated name of AndroidAnnotations' BooleanPrefEditorField: hands on to the served
 * org.androidannotations.api.sharedpreferences.BooleanPrefEditorField (androidannotations-api 3.2). T is the editor
 * that put returns, so the editor's calls can be chained.
 */
package org.a.a.b;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;

public final class c<T extends e> {

    private final BooleanPrefEditorField<e> field;

    c(BooleanPrefEditorField<e> field) {
        this.field = field;
    }

    @SuppressWarnings("unchecked")
    public T Z(boolean value) {
        return (T) field.put(value);
    }
}
