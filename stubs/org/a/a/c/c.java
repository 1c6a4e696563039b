/*
 * Obfuscated name of AndroidAnnotations' view.OnViewChangedNotifier: hands on to the served
 * org.androidannotations.api.view.OnViewChangedNotifier (androidannotations-api 3.2).
 */
package org.a.a.c;

import org.androidannotations.api.view.OnViewChangedNotifier;

public class c {

    private final OnViewChangedNotifier notifier;

    public c() {
        this(new OnViewChangedNotifier());
    }

    private c(OnViewChangedNotifier notifier) {
        this.notifier = notifier;
    }

    /**
     * Returns a new wrapper, not the c passed earlier; AndroidAnnotations returns that same
     * notifier.
     */
    public static c a(c notifier) {
        OnViewChangedNotifier previous =
                OnViewChangedNotifier.replaceNotifier(notifier == null ? null : notifier.notifier);
        return previous == null ? null : new c(previous);
    }

    public static void a(b_2 listener) {
        OnViewChangedNotifier.registerOnViewChangedListener(listener);
    }

    public void b(a_2 hasViews) {
        notifier.notifyViewChanged(hasViews);
    }
}
