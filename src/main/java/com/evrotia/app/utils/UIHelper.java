/*
 * Static view helpers. Some adjust a view (alpha, focus, measured height); others wire listeners
 * onto text fields so that gaining focus or an editor action calls back into the caller's code.
 * Remote images load through AQuery with memory and file caching, and a callback drops bitmaps
 * delivered for a different URL. focusTo is the shared step that the next-view search and the
 * dialog binding use to move focus.
 */
package com.evrotia.app.utils;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.androidquery.AQuery;

public final class UIHelper {
    public static void setAlpha(View view, float from) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            view.setAlpha(from);
        } else {
            // Without View.setAlpha, a zero-length animation kept by fillAfter leaves the view
            // drawn at its end value, so the argument is passed as the end, not the start.
            AlphaAnimation an = new AlphaAnimation(0, from);
            an.setDuration(0);
            an.setFillAfter(true);
            view.startAnimation(an);
        }
    }

    public static void focusTo(View view) {
        if (view != null) {
            // In touch mode a plain requestFocus is refused by views that are not focusable in
            // touch mode, so requestFocusFromTouch is used instead.
            if (view.isInTouchMode())
                view.requestFocusFromTouch();
            else
                view.requestFocus();
        }
    }

    public static void loadImage(final ImageView view, final String url, final Integer fallback) {
        // A null or empty URL starts no request. The fallback is shown only when it is a positive
        // resource id.
        if (TextUtils.isEmpty(url)) {
            if (fallback != null && fallback > 0) {
                view.setImageResource(fallback);
            }
            return;
        }

        String m = url;
        // Relative paths are joined to Constants.HOST, so "/a.png" becomes HOST + "/a.png".
        if (url.startsWith("/")) {
            m = Constants.HOST + url;
        }

        final String actualUrl = m;
        BitmapAjaxCallback callback = new BitmapAjaxCallback() {
            @Override
            protected void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
                // The bitmap is applied only when the delivered URL equals the one requested here;
                // deliveries for any other URL are dropped.
                if (actualUrl.equals(url)) {
                    super.callback(url, iv, bm, status);
                }
            }
        };
        callback.memCache(true);
        callback.fileCache(true);
        // Unlike the empty-URL branch, any non-null fallback is handed to the callback, including
        // 0.
        if (fallback != null) {
            callback.fallback(fallback);
        }
        callback.url(actualUrl);
        new AQuery(view).image(callback);
    }

    public static void bindDialog(final TextView textView, final DialogBuilder builder) {
        textView.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (textView == view && hasFocus) {
                    builder.showDialog();
                }
            }
        });
        textView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                boolean consume = false;
                switch (event.getAction()) {
                // A press on an unfocused field only moves focus, and the focus listener above
                // then opens the dialog. A press on a field that is already focused opens it
                // directly. Returning true keeps the down event from the view's own touch
                // handling.
                case MotionEvent.ACTION_DOWN:
                    if (view.isFocused()) {
                        builder.showDialog();
                    } else {
                        focusTo(view);
                    }
                    consume = true;
                    break;
                }
                return consume;
            }
        });
    }

    public static void showKeyboardIfFocus(final View view) {
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Uses the captured view, which is the view the listener was set on.
                    AppUtils.showKeyboard(view.getContext(), view);
                }
            }
        });
    }

    public static void focusOnNextView(View view) {
        if (view != null) {
            ViewParent p = view.getParent();
            if (p != null) {
                View nextView = null;
                try {
                    // If the forward search throws, a downward search from the same view is tried.
                    // An exception from that second search reaches the caller.
                    nextView = p.focusSearch(view, View.FOCUS_FORWARD);
                } catch (Exception e) {
                    nextView = p.focusSearch(view, View.FOCUS_DOWN);
                }
                // When no next view is found, focus stays where it is.
                if (nextView != null) {
                    focusTo(nextView);
                }
            }
        }
    }

    public static int getYInWindow(View view) {
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        // Index 1 holds the y coordinate in window coordinates.
        return xy[1];
    }

    public static void setOnActionListener(TextView textView, ActionListener actionListener) {
        setOnActionListener(textView, EditorInfo.IME_ACTION_DONE, actionListener);
    }

    public static void setOnActionListener(final TextView textView, final int action,
            final ActionListener actionListener) {
        // The action is also set on the field so the keyboard offers the same action the listener
        // checks for.
        textView.setImeOptions(action);
        textView.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(final TextView t, final int actionId, KeyEvent event) {
                // Fires for the chosen action, for Done whatever action was chosen, and for a
                // hardware Enter key on its down event only, so one key press triggers once.
                if (actionId == action
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event
                                .getAction() == KeyEvent.ACTION_DOWN)) {
                    if (actionListener != null) {
                        actionListener.onAction(t, actionId);
                    }
                }
                // Returning false leaves the event unhandled, so the editor's default handling of
                // the action still runs.
                return false;
            }
        });
    }

    public static interface DialogBuilder {
        void showDialog();
    }

    public static interface ActionListener {
        void onAction(TextView view, int actionId);
    }

    public static int getMeasureHeight(View view) {
        int w = view.getResources().getDisplayMetrics().widthPixels;
        // Measures at exactly the screen width with unbounded height, which yields the height the
        // view needs when laid out full width. This also overwrites the view's current measured
        // size.
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }
}
