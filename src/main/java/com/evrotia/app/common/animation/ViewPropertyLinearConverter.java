package com.evrotia.app.common.animation;

import android.view.View;
import android.view.ViewGroup;

import com.evrotia.app.utils.UIHelper;

/**
 * Maps an input x in pixels through a LinearMapper and writes the result onto one property of a
 * view.
 */
public abstract class ViewPropertyLinearConverter {
    public abstract void apply(int x);

    /**
     * Constructs a {@link ViewPropertyLinearConverter} to adjust the height of
     * specified view.
     *
     * @param view   Receiving animation converted value. Make sure not null.
     * @param height Height in pixels.
     */
    public static ViewPropertyLinearConverter height(
            final View view, final LinearMapper<Integer> height) {
        assert view != null;
        assert height != null;

        return new ViewPropertyLinearConverter() {
            @Override
            public void apply(int x) {
                if (view == null) {
                    return;
                }

                int v = height.getValue(x);
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                // Nothing happens if the view has no layout params yet. setLayoutParams is called
                // only when the height changes, avoiding a relayout for frames that map to the
                // same pixel value.
                if (lp != null && lp.height != v) {
                    lp.height = v;
                    view.setLayoutParams(lp);
                }
            }
        };
    }

    /**
     * Constructs a {@link ViewPropertyLinearConverter} to set left margin of
     * specified view.
     *
     * @param view       Receiving animation converted value. Make sure not null.
     * @param leftMargin Left Margin in pixels.
     */
    public static ViewPropertyLinearConverter marginLeft(
            final View view, final LinearMapper<Integer> leftMargin) {
        assert view != null;
        assert leftMargin != null;

        return new ViewPropertyLinearConverter() {
            @Override
            public void apply(int x) {
                int v = leftMargin.getValue(x);
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                // Margins apply only when the layout params are MarginLayoutParams. Other param
                // types are left untouched.
                if (lp != null && lp instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams l = (ViewGroup.MarginLayoutParams) lp;
                    // Relayout only when the mapped margin differs from the current one.
                    if (l.leftMargin != v) {
                        l.leftMargin = v;
                        view.setLayoutParams(l);
                    }
                }
            }
        };
    }

    /**
     * Constructs a {@link ViewPropertyLinearConverter} to set top margin of
     * specified view.
     *
     * @param view      Receiving animation converted value. Make sure not null.
     * @param topMargin Top Margin in pixels.
     */
    public static ViewPropertyLinearConverter marginTop(
            final View view, final LinearMapper<Integer> topMargin) {
        assert view != null;
        assert topMargin != null;

        return new ViewPropertyLinearConverter() {
            @Override
            public void apply(int x) {
                int v = topMargin.getValue(x);
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                // Same rules as marginLeft: MarginLayoutParams only, and changes only.
                if (lp != null && lp instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams l = (ViewGroup.MarginLayoutParams) lp;
                    if (l.topMargin != v) {
                        l.topMargin = v;
                        view.setLayoutParams(l);
                    }
                }
            }
        };
    }

    /**
     * Constructs a {@link ViewPropertyLinearConverter} to set right margin of
     * specified view.
     *
     * @param view        Receiving animation converted value. Make sure not null.
     * @param rightMargin Right Margin in pixels.
     */
    public static ViewPropertyLinearConverter marginRight(
            final View view, final LinearMapper<Integer> rightMargin) {
        assert view != null;
        assert rightMargin != null;

        return new ViewPropertyLinearConverter() {
            @Override
            public void apply(int x) {
                int v = rightMargin.getValue(x);
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                // Same rules as marginLeft: MarginLayoutParams only, and changes only.
                if (lp != null && lp instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams l = (ViewGroup.MarginLayoutParams) lp;
                    if (l.rightMargin != v) {
                        l.rightMargin = v;
                        view.setLayoutParams(l);
                    }
                }
            }
        };
    }

    /**
     * Constructs a {@link ViewPropertyLinearConverter} to set alpha of
     * specified view.
     *
     * @param view  Receiving animation converted value. Make sure not null.
     * @param alpha Alpha value.
     */
    public static ViewPropertyLinearConverter alpha(
            final View view, final LinearMapper<Float> alpha) {
        assert view != null;
        assert alpha != null;

        return new ViewPropertyLinearConverter() {
            @Override
            public void apply(int x) {
                // Alpha is written on every call, with no change check.
                float v = alpha.getValue(x);
                UIHelper.setAlpha(view, v);
            }
        };
    }
}
