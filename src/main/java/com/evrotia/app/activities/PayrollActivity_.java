/*
 * Specialises PayrollActivity with the payroll layout. It loads a rotate animation, binds a
 * two-page form, an image preview, a submit button and a keyboard watcher, and moves keyboard
 * callbacks onto the main-thread handler. Creation follows the injector swap, inject,
 * super.onCreate, restore, setContentView order, so fadeAnimation is loaded before super.onCreate
 * runs. onKeyboardHidden and onKeyboardShown post runnables instead of calling the superclass
 * directly, and the static helpers forward to private super-call wrappers. Request code 10019 is
 * turned into an int salary before it reaches onSalaryResult.
 */
package com.evrotia.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.ui.views.JobApplyFormView;
import com.evrotia.app.ui.views.KeyboardWatcher;

public final class PayrollActivity_
    extends com.evrotia.app.activities.PayrollActivity
    implements org.a.a.c.a_2, org.a.a.c.b_2
{

    private final org.a.a.c.c injector = new org.a.a.c.c();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread on a later loop turn,
     * even when posted from that thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public static com.evrotia.app.activities.PayrollIntentBuilder newIntentBuilder(Context context) {
        return new com.evrotia.app.activities.PayrollIntentBuilder(context);
    }

    // Let the posted runnables run the superclass implementations.
    static void callSuperKeyboardHidden(PayrollActivity_ activity) {
        activity.superKeyboardHidden();
    }

    /**
     * Static and package-private, so callers need only the instance; both helpers forward to
     * private methods that no other class can call.
     */
    static void callSuperKeyboardShown(PayrollActivity_ activity, View view) {
        activity.superKeyboardShown(view);
    }

    private void inject(Bundle savedInstanceState) {
        org.a.a.c.c .a(this);
        // The animation is loaded from R.anim.rotate into fadeAnimation before super.onCreate.
        fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.b(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.b(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.b(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        org.a.a.c.c previousContextInjector = org.a.a.c.c.a(injector);
        inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.a.a.c.c .a(previousContextInjector);
        setContentView(R.layout.payroll);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10019:
                Bundle bundle_;
                // With no returned Intent or no extras an empty Bundle is used, so getInt yields
                // 0; for example a result with null data calls onSalaryResult(resultCode, 0).
                if ((data!= null)&&(data.getExtras()!= null)) {
                    bundle_ = data.getExtras();
                } else {
                    bundle_ = new Bundle();
                }
                onSalaryResult(resultCode, bundle_.getInt("newSalary"));
                break;
        }
    }

    @Override
    public void onKeyboardHidden() {
        // Posting defers the handling until after this callback returns instead of running it
        // inline.
        handler.post(new com.evrotia.app.activities.PayrollDelayRunnable(this));
    }

    @Override
    public void onKeyboardShown(View arg0) {
        handler.post(new com.evrotia.app.activities.PayrollViewRunnable(this, arg0));
    }

    @Override
    public void a(org.a.a.c.a_2 onInternal) {
        imageView = ((ImageView) onInternal.findViewById(R.id.previewImage));
        payrollForm = ((JobApplyFormView) onInternal.findViewById(R.id.submitForm));
        panelB = ((ViewGroup) onInternal.findViewById(R.id.secondPage));
        submitButton = onInternal.findViewById(R.id.submitButton);
        panelA = ((ViewGroup) onInternal.findViewById(R.id.firstPage));
        keyboardWatcher = ((KeyboardWatcher) onInternal.findViewById(R.id.keyboardWatcher));
        // Listeners are attached only when the views exist in the payroll layout.
        if (imageView!= null) {
            imageView.setOnClickListener(new com.evrotia.app.activities.PayrollPickClickListener(this));
        }
        if (submitButton!= null) {
            submitButton.setOnClickListener(new com.evrotia.app.activities.PayrollSubmitClickListener(this));
        }
        // setupViews runs after all six fields and both listeners are set.
        setupViews();
    }

    /**
     * A super call cannot be made from another class, so these private wrappers are what the
     * static helpers forward to.
     */
    private void superKeyboardHidden() {
        super.onKeyboardHidden();
    }

    private void superKeyboardShown(View view) {
        super.onKeyboardShown(view);
    }

}
