/*
 * A text field with a drop-down suggestion list. showResults or showLocalSuggestions installs an
 * adapter whose filter supplies matches, and a data-change observer resizes the list to at most
 * two and a half rows. A click, Enter, D-pad center or Tab copies the chosen item's text back into
 * the field, while refreshFilter decides between filtering the current query and clearing the
 * list. The adapter, filter and child views are shared fields, so setupListeners and one show
 * method must run before completion, clearing or height updates, which use them without null
 * checks.
 */
package com.evrotia.app.ui.dialog;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.Selection;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.evrotia.app.ui.components.SuggestAdapter2;
import com.evrotia.app.utils.DeviceUtils;
import com.evrotia.app.utils.EditorActionCallback;
import com.evrotia.app.utils.LifecycleCallback;
import com.evrotia.app.utils.ViewUtils;

public class SuggestEditor extends RelativeLayout implements LifecycleCallback {

    /**
     * Set true around text changes made by code (completion, setText, item clicks) and back to
     * false right after them.
     */
    boolean blockCompletion;

    int itemHeight;
    int grayColor;
    int badHintColor;

    private Filter filter;
    private SuggestAdapter2 adapter;
    /**
     * refreshFilter and filterText read this value, so it must be non-null when they run.
     */
    String query;

    EditText editor;
    ListView suggestList;
    InputMethodManager inputMethodManager;
    View loadingIcon;
    Animation loadingAnimation;

    public SuggestEditor(Context context) {
        super(context);
    }

    /**
     * A negative position, which the list reports when nothing is selected, or a null item makes
     * this a logged no-op; otherwise the filter's string form of the item replaces the editor
     * text.
     */
    final void completeItem(View view, int position, long id) {
        Object selectedItem;
        if (position < 0) {
            selectedItem = null;
        } else {
            selectedItem = adapter.getItem(position);
        }
        if (selectedItem == null) {
            Log.w("DialogSuggestEditor", "performCompletion: no selected item");
            return;
        }
        blockCompletion = true;
        replaceText(filter.convertResultToString(selectedItem));
        blockCompletion = false;
    }

    /**
     * Needs at least two characters: "ab" filters, while "a" clears the list.
     */
    private boolean enoughToFilter() {
        return query.length() > 1;
    }

    /**
     * KeyEvent.hasNoModifiers exists only from API 11, so older devices treat every key as
     * unmodified.
     */
    private static boolean hasNoModifiers(KeyEvent event) {
        return Build.VERSION.SDK_INT < 11 ? true : event.hasNoModifiers();
    }

    /**
     * Removes the completions shown by the input method and empties the adapter; the adapter must
     * already be set.
     */
    final void clearSuggestions() {
        inputMethodManager.displayCompletions(editor, null);
        adapter.clear();
    }

    /**
     * With itemHeight 40: no results gives 0, two results give 80, and three or more give 40*2 +
     * 40/2 = 100. A single result gives 40 unless it equals the trimmed editor text, in which case
     * it gives 0. The integer halving makes itemHeight 41 yield 102.
     */
    final void updateListHeight() {
        int itemCount = adapter.getCount();
        int height;
        if (itemCount == 1) {
            Object singleResult = adapter.getItem(0);
            height = getText().trim().equals(filter.convertResultToString(singleResult).toString()) ? 0 : 1
                    * itemHeight;
        } else {
            if (itemCount < 3) {
                height = itemHeight * itemCount;
            } else {
                height = itemHeight * 2 + (itemHeight / 2);
            }
        }

        ViewGroup.LayoutParams lp = suggestList.getLayoutParams();
        lp.height = height;
        suggestList.setLayoutParams(lp);
    }

    /**
     * Each call registers a new ResultsChangeObserver on the new adapter and passes this view to
     * the adapter as its LifecycleCallback.
     */
    private void setAdapter(SuggestAdapter2 adapter2) {
        adapter = adapter2;
        filter = adapter2.getFilter();
        adapter2.setStateWatcher(this);
        adapter2.registerDataSetObserver(new ResultsChangeObserver(this));
        suggestList.setAdapter(adapter2);
    }

    void setupListeners() {
        loadingAnimation.setInterpolator(new LinearInterpolator());
        editor.addTextChangedListener(new SuggestTextWatcher(this));
        suggestList.setOnItemClickListener(new SuggestItemClickListener(this));
    }

    public String getText() {
        return editor.getText().toString();
    }

    public String getTextId() {
        return adapter.getSidForName(editor.getText().toString());
    }

    /**
     * Runs the filter at once here; AnimatedSuggestEditor overrides this method to wait 500 ms
     * first.
     */
    void filterText(CharSequence text) {
        if (query.equals(text)) {
            filter.filter(text);
        }
    }

    /**
     * Shows the loading icon and restarts its spin; clearAnimation first drops any spin that is
     * already running. onResume stops the spin and hides the icon.
     */
    @Override
    public void onPause() {
        loadingIcon.setVisibility(View.VISIBLE);
        loadingIcon.clearAnimation();
        loadingIcon.startAnimation(loadingAnimation);
    }

    @Override
    public void onResume() {
        loadingIcon.clearAnimation();
        loadingIcon.setVisibility(View.GONE);
    }

    public void showResults() {
        setAdapter(new ServerSuggestAdapter(this, getContext(), "results"));
        updateListHeight();
    }

    /**
     * With two or more characters, the query goes through filterText if a filter exists; shorter
     * input clears the list and passes null to the filter.
     */
    void refreshFilter() {
        if (enoughToFilter()) {
            if (filter != null) {
                filterText(query);
            }
        } else {
            clearSuggestions();
            if (filter != null) {
                filter.filter(null);
            }
        }
    }

    /**
     * Same as showResults but with the title-based adapter; both use the sid "results".
     */
    public void showLocalSuggestions() {
        setAdapter(new LocalSuggestAdapter(this, getContext(), "results"));
        updateListHeight();
    }

    public void clearText() {
        editor.setText("");
        editor.setHintTextColor(badHintColor);
    }

    /**
     * Focuses the field, moves the caret past the last character, then asks for the soft keyboard.
     */
    public void focusEditor() {
        ViewUtils.requestFocusSafe(editor);
        editor.setSelection(editor.getText().toString().length());
        DeviceUtils.showKeyboard(getContext(), editor);
    }

    /**
     * If the list consumes Enter, D-pad center or Tab, the key counts as handled even when
     * modifiers block completion; Tab with no modifiers completes even when the list ignores it.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (suggestList.onKeyUp(keyCode, event)) {
            switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_TAB:
                if (hasNoModifiers(event)) {
                    performCompletion();
                }
                return true;
            }
        }
        if (keyCode == KeyEvent.KEYCODE_TAB && hasNoModifiers(event)) {
            performCompletion();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Completes from the list's current selection, whose position is negative when nothing is
     * selected.
     */
    public void performCompletion() {
        completeItem(suggestList.getSelectedView(), suggestList.getSelectedItemPosition(),
                suggestList.getSelectedItemId());
    }

    protected void replaceText(CharSequence text) {
        editor.clearComposingText();
        editor.setText(text);
        // make sure we keep the caret at the end of the text
        // view
        Editable spannable = editor.getText();
        Selection.setSelection(spannable, spannable.length());
    }

    public void setBlockCompletion(boolean blockCompletion) {
        this.blockCompletion = blockCompletion;
    }

    public void setHint(CharSequence hint) {
        editor.setHint(hint);
    }

    /**
     * Does nothing before editor is bound, so call it after the layout is set up.
     */
    public void setOnActionListener(EditorActionCallback listener) {
        if (editor != null) {
            ViewUtils.bindEditorAction(editor, listener);
        }
    }

    /**
     * blockCompletion is true only while the text is replaced, and it is still reset when a null
     * query leaves the text unchanged.
     */
    public void setText(String query) {
        setBlockCompletion(true);
        // Prevent user from trying set null text
        if (query != null) {
            editor.setText(query);
        }
        setBlockCompletion(false);
    }

}
