/*
 * Detects the soft keyboard from this layout's own size changes and notifies registered
 * KeyboardListener objects. The first size change whose width matches the display width pins the
 * first child to that size and arms detection. Later changes, when listeners exist and the context
 * is an Activity, call onKeyboardShown with the activity's focused view when
 * DeviceUtils.isBelowDpThreshold holds for the new and old heights, and onKeyboardHidden
 * otherwise. The static helpers reach the watcher only through an Activity that implements
 * KeyboardWatcherHolder.
 */
package com.evrotia.app.ui.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.evrotia.app.utils.DeviceUtils;

import java.util.ArrayList;

public class KeyboardWatcher extends FrameLayout {

    /**
     * Listeners are kept in registration order; addListener does not check for duplicates, so a
     * listener added twice is called twice per change.
     */
    private ArrayList listeners = new ArrayList();
    /**
     * Stays true until a size change arrives with the full display width; no listener fires while
     * it is true.
     */
    private boolean layoutPending = true;

    public KeyboardWatcher(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public KeyboardWatcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardWatcher(Context context) {
        super(context);
    }

    /**
     * Does nothing when activity or listener is null, when the activity is not a
     * KeyboardWatcherHolder, or when the holder returns no watcher.
     */
    public static void addKeyboardListener(Activity activity,
            KeyboardListener listener) {
        if (activity != null && listener != null
                && activity instanceof KeyboardWatcherHolder) {
            KeyboardWatcher keyboardWatcher = ((KeyboardWatcherHolder) activity)
                    .getKeyboardWatcher();

            if (keyboardWatcher != null) {
                keyboardWatcher.addListener(listener);
            }
        }
    }

    /**
     * Uses the same guards as addKeyboardListener; a listener that was never added is ignored.
     */
    public static void removeKeyboardListener(Activity activity,
            KeyboardListener listener) {

        if (activity != null && listener != null
                && activity instanceof KeyboardWatcherHolder) {
            KeyboardWatcher keyboardWatcher = ((KeyboardWatcherHolder) activity)
                    .getKeyboardWatcher();

            if (keyboardWatcher != null) {
                keyboardWatcher.removeListener(listener);
            }
        }
    }

    public void addListener(KeyboardListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * indexOf matches by equals and only the first match is removed, so a listener added twice
     * needs two removals.
     */
    public void removeListener(KeyboardListener listener) {
        int pos = listeners.indexOf(listener);

        if (pos >= 0) {
            listeners.remove(pos);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        System.out.println("onSizeChanged: " + w + "," + h + "," + oldw + ","
                + oldh);
        super.onSizeChanged(w, h, oldw, oldh);
        if (layoutPending) {
            int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
            // On a 1080-pixel-wide display, a change to 1080x1800 pins the child to 1080x1800 and
            // arms detection; a narrower width leaves layoutPending set, so the next change tries
            // again.
            if (screenWidth == w) {
                if (this.getChildCount() > 0) {
                    View v = this.getChildAt(0);
                    v.getLayoutParams().width = w;
                    v.getLayoutParams().height = h;
                    // Writing into the existing params and passing them back to setLayoutParams
                    // requests a new layout at the pinned size.
                    v.setLayoutParams(v.getLayoutParams());
                }
                layoutPending = false;
            }
        } else {
            // store for future reference
            int size = listeners.size();

            // do nothing if we have no listeners
            if (listeners.size() != 0) {
                // get reference activity
                Context context = getContext();
                // Only an Activity context can supply the focused view, so any other context skips
                // notification.
                if (context != null && context instanceof Activity) {
                    Activity a = (Activity) context;

                    // check if the keyboard is showing
                    if (DeviceUtils.isBelowDpThreshold(getContext(), h, oldh)) {
                        // get the currently focused widget
                        final View focusedView = a.getCurrentFocus();

                        // fire callback
                        for (int i = 0; i < size; i++) {
                            final KeyboardListener listener = (KeyboardListener) listeners
                                    .get(i);

                            // focusedView is null when nothing in the activity holds focus.
                            listener.onKeyboardShown(focusedView);
                        }
                    }
                    // keyboard is not showing now
                    else {
                        // fire the callback
                        for (int i = 0; i < size; i++) {
                            final KeyboardListener listener = (KeyboardListener) listeners
                                    .get(i);

                            listener.onKeyboardHidden();
                        }
                    }
                }
            }
        }
    }
}
