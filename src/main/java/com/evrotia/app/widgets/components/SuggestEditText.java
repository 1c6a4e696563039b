/*
 * An AutoCompleteTextView whose drop-down is sized to the space below the field and filled by a
 * SuggestAdapter set up for either company or title suggestions. setSuggestTitle or
 * setSuggestCompany must be called before setStateWatcher or getTextId, because both use the
 * adapter these create; the plain setAdapter throws. While attached to an Activity it listens for
 * the keyboard showing or hiding and re-shows an open drop-down so its size is worked out again.
 */
package com.evrotia.app.widgets.components;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Filterable;
import android.widget.ListAdapter;

import com.evrotia.app.common.KeyboardWatcher;
import com.evrotia.app.network.Urls;
import com.evrotia.app.utils.AppUtils;

public class SuggestEditText extends AutoCompleteTextView implements KeyboardWatcher.Listener {
    private SuggestAdapter adapter;

    public SuggestEditText(Context context) {
        super(context);
        init(context);
    }

    public SuggestEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Skipped in the layout editor preview, where resources and display metrics may not be
        // those of a device.
        if (!isInEditMode()) {
            // A -1 dp offset moves the drop-down up over the field's lower edge. At density 2.0 it
            // rounds to -2 px.
            int offset = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -1.0F,
                    context.getResources().getDisplayMetrics()));
            this.setDropDownVerticalOffset(offset);
            this.setDropDownBackgroundResource(2130837999);
        }
    }

    public void setStateWatcher(AutoCompleteAdapter.StateWatcher watcher) {
        adapter.setStateWatcher(watcher);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getContext() instanceof Activity) {
            // Registered on attach and unregistered on detach, so the listener lives only as long
            // as the view is in a window.
            KeyboardWatcher.tryRegister((Activity) getContext(), this);
        }
        // Sizing needs the view's position in the window, which it has only once attached.
        updateDropDownSize();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (getContext() instanceof Activity) {
            KeyboardWatcher.tryUnregister((Activity) getContext(), this);
        }
    }

    @Override
    public void showDropDown() {
        // The size is worked out again on each show, because the keyboard or scrolling may have
        // moved the field or shrunk the visible area.
        updateDropDownSize();
        super.showDropDown();
    }

    private void updateDropDownSize() {
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        int[] local = new int[2];
        int height = getMeasuredHeight();
        getLocationInWindow(local);
        // The field's left offset is used as the margin on both sides. On a 1080 px wide screen
        // with the field at x = 32, the drop-down is 1080 - 64 = 1016 px wide.
        int margin = local[0];
        setDropDownWidth(metrics.widthPixels - margin * 2);

        Rect display = new Rect();
        getWindowVisibleDisplayFrame(display);
        // The height is the space from the field's bottom to the bottom of the visible frame, less
        // the margin. With a frame top of 0 and a height of 1800, and a field at y = 400 that is
        // 120 px tall with a 32 px margin, this gives 1800 - 120 - 400 - 32 = 1248 px.
        setDropDownHeight(display.top + display.height() - height - local[1] - margin);
    }

    public String getTextId() {
        // Returns null when the current text is not a name from the last suggestions.
        return adapter.findId(getText().toString());
    }

    /**
     * companyText may be null. Otherwise its matched company id, or null when its text matches no
     * suggestion, is sent with the title text.
     */
    public void setSuggestTitle(final SuggestEditText companyText) {
        adapter = new SuggestAdapter(getContext(), "results") {
            @Override
            protected String getUrl(CharSequence source) {
                String companyId = companyText == null ? null : companyText.getTextId();
                // Uses the field's whole current text rather than the filter's constraint.
                return Urls.titleSuggest(SuggestEditText.this.getText().toString(), companyId);
            }

            @Override
            protected boolean shouldLoadNetwork(CharSequence constraint) {
                boolean defaultValue = super.shouldLoadNetwork(constraint);
                // Also skips the request while AppUtils.isTextComposing reports that the text is
                // still being composed.
                return defaultValue && !AppUtils.isTextComposing(SuggestEditText.this.getText());
            }
        };
        // super.setAdapter is needed here because this class's own setAdapter throws.
        super.setAdapter(adapter);
    }

    public void setSuggestCompany() {
        adapter = new SuggestAdapter(getContext(), "results") {
            @Override
            protected String getUrl(CharSequence source) {
                return Urls.companySuggest(SuggestEditText.this.getText().toString());
            }

            @Override
            protected boolean shouldLoadNetwork(CharSequence constraint) {
                boolean defaultValue = super.shouldLoadNetwork(constraint);
                return defaultValue && !AppUtils.isTextComposing(SuggestEditText.this.getText());
            }
        };
        super.setAdapter(adapter);
    }

    @Override
    public <T extends ListAdapter & Filterable> void setAdapter(T adapter) {
        throw new IllegalStateException(
                "don't call setAdapter(), use setSuggestTitle() or setSuggestCompany() instead");
    }

    @Override
    public void onKeyboardShown(View focusedView) {
        // Re-showing an open drop-down sizes it again for the new visible area; a closed drop-down
        // stays closed.
        if (isPopupShowing()) {
            showDropDown();
        }
    }

    @Override
    public void onKeyboardHidden() {
        if (isPopupShowing()) {
            showDropDown();
        }
    }

}
