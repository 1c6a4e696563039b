/*
 * Obfuscated name of AndroidAnnotations' ActivityIntentBuilder: the served
 * org.androidannotations.api.builder.ActivityIntentBuilder (androidannotations-api 3.2), with the
 * obfuscated names its subclasses call.
 */
package org.a.a.a;

import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

import java.io.Serializable;

public class a_2 extends ActivityIntentBuilder<a_2> {

    public a_2(Context context, Class<?> clazz) {
        super(context, clazz);
    }

    public a_2 B(String name, String value) {
        return extra(name, value);
    }

    public a_2 a(String name, Serializable value) {
        return extra(name, value);
    }

    public a_2 c(String name, boolean value) {
        return extra(name, value);
    }

    public a_2 j(String name, int value) {
        return extra(name, value);
    }

    public void l(int requestCode) {
        startForResult(requestCode);
    }
}
