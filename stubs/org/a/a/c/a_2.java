/*
 * Obfuscated name of AndroidAnnotations' view.HasViews: the served
 * org.androidannotations.api.view.HasViews (shadowed in stubs/ with the generic findViewById).
 */
package org.a.a.c;

import org.androidannotations.api.view.HasViews;

public interface a_2 extends HasViews {
}
