/*
 * Obfuscated name of AndroidAnnotations' BackgroundExecutor.Task: the served
 * org.androidannotations.api.BackgroundExecutor.Task (androidannotations-api 3.2).
 */
package org.a.a;

import org.androidannotations.api.BackgroundExecutor;

public abstract class c_2 extends BackgroundExecutor.Task {

    public c_2(String id, int delay, String serial) {
        super(id, delay, serial);
    }
}
