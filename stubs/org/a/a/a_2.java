/*
 * Obfuscated name of AndroidAnnotations' BackgroundExecutor: hands on to the served
 * org.androidannotations.api.BackgroundExecutor (androidannotations-api 3.2).
 */
package org.a.a;

import org.androidannotations.api.BackgroundExecutor;

public class a_2 {

    public static void a(c_2 task) {
        BackgroundExecutor.execute(task);
    }

    public static void c(Runnable runnable, int delay) {
        BackgroundExecutor.execute(runnable, delay);
    }
}
