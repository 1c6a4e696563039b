/*
 * Obfuscated name of AndroidAnnotations' view.OnViewChangedListener: the served
 * org.androidannotations.api.view.OnViewChangedListener, whose callback is a(a_2) under this name.
 */
package org.a.a.c;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public interface b_2 extends OnViewChangedListener {

    void a(a_2 hasViews);

    @Override
    default void onViewChanged(HasViews hasViews) {
        a((a_2) hasViews);
    }
}
