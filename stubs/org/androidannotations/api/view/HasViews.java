/*
 * Shadow of AndroidAnnotations 3.2's org.androidannotations.api.view.HasViews (served jar), with the
 * generic findViewById that Activity, Dialog and View declare since API 26. The erasure is the same,
 * so the served OnViewChangedNotifier and OnViewChangedListener work with it unchanged.
 */
package org.androidannotations.api.view;

import android.view.View;

public interface HasViews {

    <T extends View> T findViewById(int id);
}
