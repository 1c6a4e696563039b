package com.evrotia.app.utils;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class ViewUtils2 {

    /**
     * An empty path shows the default image only when defaultImageId > 0. Paths starting with "/"
     * are prefixed with AppConstants.HOST.
     */
    public static void loadImage(ImageView imageView, String path, Integer defaultImageId) {
        // 如果是未指定照片，显示默认图片
        if (TextUtils.isEmpty(path)) {
            if (defaultImageId > 0) {
                imageView.setImageResource(defaultImageId);
            }
        } else {
            if (path.startsWith("/")) {
                path = AppConstants.HOST + path;
            }
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnFail(defaultImageId)
                .build();
            ImageLoader.getInstance().displayImage(path, imageView, options);
        }
    }

    /**
     * Sets the IME action shown on the keyboard. The listener also fires on DONE and on Enter.
     */
    public static void bindEditorAction(TextView view, int actionCode, EditorActionCallback callback) {
        view.setImeOptions(actionCode);
        view.setOnEditorActionListener(new EditorActionListener(actionCode, callback));
    }

    public static void bindEditorAction(TextView view, EditorActionCallback callback) {
        bindEditorAction(view, EditorInfo.IME_ACTION_DONE, callback);
    }

    /**
     * Both focus and touch open the dialog, so it appears on the first tap as well as on keyboard
     * focus.
     */
    public static void bindDialogTrigger(TextView view, DialogTrigger trigger) {
        view.setOnFocusChangeListener(new FocusDialogListener(view, trigger));
        view.setOnTouchListener(new TouchDialogListener(trigger));
    }

    public static void requestFocusSafe(View view) {
        if (view != null) {
            // In touch mode, requestFocusFromTouch lets views not focusable in touch mode still
            // take focus.
            if (view.isInTouchMode()) {
                view.requestFocusFromTouch();
            } else {
                view.requestFocus();
            }
        }
    }

    public static void bindKeyboardOnFocus(View view) {
        view.setOnFocusChangeListener(new FocusKeyboardListener(view));
    }

    public static void focusNext(View view) {
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent != null) {
                View child = null;
                try {
                    // If the forward search throws, the downward search is tried. Nothing happens
                    // when no next view is found.
                    child = parent.focusSearch(view, View.FOCUS_FORWARD);
                } catch (Exception e) {
                    child = parent.focusSearch(view, View.FOCUS_DOWN);
                }
                if (child != null) {
                    ViewUtils2.requestFocusSafe(child);
                }
            }
        }
    }

    public static int getWindowY(View view) {
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        return xy[1];
    }

    /**
     * Measures at exactly the screen width with unlimited height, giving the height the view would
     * need at full width.
     */
    public static int measureHeight(View view) {
        int width = view.getResources().getDisplayMetrics().widthPixels;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        return view.getMeasuredHeight();
    }

    @SuppressWarnings("deprecation")
    public static void setAlpha(View view, float alpha) {
        // Before API 11 a zero-length AlphaAnimation with fillAfter holds the alpha. Starting
        // another animation on the view replaces it.
        if (Build.VERSION.SDK_INT >= 11) {
            view.setAlpha(alpha);
        } else {
            AlphaAnimation animation = new AlphaAnimation(0, alpha);
            animation.setDuration(0L);
            animation.setFillAfter(true);
            view.startAnimation(animation);
        }
    }

}
