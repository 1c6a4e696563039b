/*
 * Builds a SingleWheelDialogView by inflating its layout into itself, binding the child views and
 * the selection height, and then running afterViews. init_ runs from the constructor and registers
 * this instance with its own OnViewChangedNotifier. onFinishInflate inflates the layout once and
 * fires that notifier, which calls onViewChanged to bind the views.
 */
package com.evrotia.app.widgets.wheel;

import android.content.Context;
import android.util.Pair;
import android.widget.TextView;

import java.util.List;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SingleWheelDialogView_
    extends SingleWheelDialogView
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated a second time if onFinishInflate is called more than
     * once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SingleWheelDialogView_(Context context, List<Pair<String, String>> options, CharSequence currentValue, CharSequence addOnText) {
        super(context, options, currentValue, addOnText);
        init_();
    }

    public static SingleWheelDialogView build(Context context, List<Pair<String, String>> options, CharSequence currentValue, CharSequence addOnText) {
        SingleWheelDialogView_ instance = new SingleWheelDialogView_(context, options, currentValue, addOnText);
        // Called here because a view created in code is not inflated from XML, so nothing else
        // triggers inflation and binding.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), 2130968762, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier so that the registration below attaches to it, then
        // restores the previous notifier so other views are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set in the constructor, before afterViews runs, because afterViews reads it for the
        // highlight and row height.
        selectionHeight = getContext().getResources().getDimensionPixelSize(2131361817);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        wheel = ((WheelView) hasViews.findViewById(2131427417));
        addOnTxt = ((TextView) hasViews.findViewById(2131427776));
        text = hasViews.findViewById(2131427353);
        // Runs only after the fields are assigned, since afterViews dereferences wheel and
        // addOnTxt.
        afterViews();
    }

}
