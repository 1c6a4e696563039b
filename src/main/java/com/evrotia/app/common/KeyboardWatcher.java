/*
 * Layout that detects the soft keyboard from changes in its own height and tells registered
 * listeners. The first size change whose width equals the screen width fixes its first child to
 * that width and height. Later changes compare the new and old heights with
 * AppUtils.isKeyboradShow and call onKeyboardShown with the focused view, or onKeyboardHidden.
 * Only activities implementing Host expose a watcher, so tryRegister and tryUnregister do nothing
 * for other activities.
 */
package com.evrotia.app.common;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import com.evrotia.app.utils.AppUtils;

import java.util.ArrayList;

public class KeyboardWatcher extends FrameLayout {
    private ArrayList<Listener> listeners = new ArrayList<Listener>();
    private boolean sizeUnknown = true;

    public KeyboardWatcher(Context context) {
        super(context);
    }

    public KeyboardWatcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardWatcher(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static void tryRegister(Activity activity, Listener listener) {
        if (activity == null || listener == null) {
            return;
        }

        if (activity instanceof Host) {
            KeyboardWatcher watcher = ((Host)activity).getKeyboardWatcher();
            if (watcher != null) {
                watcher.register(listener);
            }
        }
    }

    public static void tryUnregister(Activity activity, Listener listener) {
        if (activity == null || listener == null) {
            return;
        }

        if (activity instanceof Host) {
            KeyboardWatcher watcher = ((Host)activity).getKeyboardWatcher();
            if (watcher != null) {
                watcher.unregister(listener);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        System.out.println("onSizeChanged: " + w + "," + h + "," + oldw + "," + oldh);
        super.onSizeChanged(w, h, oldw, oldh);

        // Until a full-width size is seen, changes count as initial layout and not as keyboard
        // events. Fixing the child to that size keeps it from shrinking when the keyboard later
        // resizes the watcher.
        if (sizeUnknown) {
            DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
            if (metrics.widthPixels == w) {
                if (getChildCount() > 0) {
                    View child = getChildAt(0);
                    child.getLayoutParams().width = w;
                    child.getLayoutParams().height = h;
                    child.setLayoutParams(child.getLayoutParams());
                }
                sizeUnknown = false;
            }
        } else {
            // The count is taken before notifying, so listeners added during dispatch are not
            // called this time.
            int listenerCount = listeners.size();
            if (listeners.size() == 0) {
                return;
            }

            Context context = getContext();
            // An Activity context is needed to read the focused view; other contexts get no
            // events.
            if (context == null || !(context instanceof Activity)) {
                return;
            }

            Activity activity = (Activity)context;
            boolean isShown = AppUtils.isKeyboradShow(getContext(), h, oldh);
            if (isShown) {
                View view = activity.getCurrentFocus();
                for (int i = 0; i < listenerCount; ++i) {
                    listeners.get(i).onKeyboardShown(view);
                }
            } else {
                for (int i = 0; i < listenerCount; ++i) {
                    listeners.get(i).onKeyboardHidden();
                }
            }
        }
    }

    /**
     * Null is ignored; a listener registered twice is notified twice and needs two unregister
     * calls, since unregister removes only the first match.
     */
    public void register(Listener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void unregister(Listener listener) {
        int index = listeners.indexOf(listener);
        if (index >= 0) {
            listeners.remove(index);
        }
    }

    public interface Host {
        KeyboardWatcher getKeyboardWatcher();
    }

    public static interface Listener {
        void onKeyboardHidden();

        void onKeyboardShown(View childOfHostView);
    }
}
