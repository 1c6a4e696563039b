/*
 * Builds the suggestion editor in code and adds timing on top of SuggestEditor. The constructor
 * loads the spinner animation, item height, colors and the input method service. create() then
 * inflates the dialog_suggest_editor layout, and a(view) finds the list, text field and loading
 * icon before wiring listeners. Filtering waits 500 ms, and the pause and resume callbacks are
 * posted to a main-thread Handler, so each of them runs later on the UI thread rather than inside
 * the caller.
 */
package com.evrotia.app.ui.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import com.evrotia.app.bgz.R;

public final class AnimatedSuggestEditor extends SuggestEditor implements org.a.a.c.a_2, org.a.a.c.b_2 {

    /**
     * Guards onFinishInflate so the layout is inflated into this view once, even if the method is
     * called again.
     */
    private boolean inflated = false;
    private final org.a.a.c.c injector = new org.a.a.c.c();

    private Handler handler = new Handler(Looper.getMainLooper());

    public AnimatedSuggestEditor(Context context) {
        super(context);
        initResources();
    }

    /**
     * Use this factory rather than the bare constructor: the constructor adds no child views, and
     * the onFinishInflate call here is what inflates the layout.
     */
    public static SuggestEditor create(Context context) {
        AnimatedSuggestEditor view = new AnimatedSuggestEditor(context);
        view.onFinishInflate();
        return view;
    }

    /**
     * Must run before setupListeners, which sets an interpolator on loadingAnimation; running it
     * from the constructor keeps that order.
     */
    private void initResources() {
        org.a.a.c.c state = org.a.a.c.c.a(injector);
        org.a.a.c.c.a(this);

        loadingAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);

        final Resources resources = getContext().getResources();
        itemHeight = resources.getDimensionPixelSize(R.dimen.suggest_list_item_height);
        grayColor = resources.getColor(R.color.gray);
        badHintColor = resources.getColor(R.color.editor_bad_hint);

        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        org.a.a.c.c.a(state);
    }

    @Override
    public void a(org.a.a.c.a_2 view) {
        // These lookups by id assume the dialog_suggest_editor layout is already inflated into the
        // given view.
        suggestList = (ListView) view.findViewById(R.id.suggestList);
        editor = (EditText) view.findViewById(R.id.editor);
        loadingIcon = view.findViewById(R.id.loadingIcon);
        setupListeners();
    }

    /**
     * The base refreshFilter calls filterText, so in this subclass every refresh goes through this
     * delay.
     */
    @Override
    public void filterText(final CharSequence text) {
        // Filter after a delay; only text that is still the current query by then gets filtered.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                AnimatedSuggestEditor.super.filterText(text);
            }
        }, 500);
    }

    /**
     * Posting instead of calling directly also means the icon change runs after the current
     * message, even when the caller is already on the main thread.
     */
    @Override
    public void onPause() {
        // Make sure in UI thread
        handler.post(new Runnable() {

            @Override
            public void run() {
                AnimatedSuggestEditor.super.onPause();
            }
        });
    }

    @Override
    public void onResume() {
        // Make sure in UI thread
        handler.post(new Runnable() {

            @Override
            public void run() {
                AnimatedSuggestEditor.super.onResume();
            }
        });
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.dialog_suggest_editor, this);
            injector.b(this);
        }
        super.onFinishInflate();
    }
}
