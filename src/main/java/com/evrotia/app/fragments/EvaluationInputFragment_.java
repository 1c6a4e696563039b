/*
 * Wires a ScoreFragment subclass for salary entry. onCreate makes its notifier current and injects
 * the flash animation, the presenter and the EvaluationPrefs store before the superclass runs.
 * onCreateView falls back to the evaluation input layout. onViewCreated triggers onViewChanged,
 * which binds the wheel, the result text and the button and then calls onDataReady.
 */
package com.evrotia.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.core.ContextEvaluationLoader;
import com.evrotia.app.prefs.EvaluationPrefs;
import com.evrotia.app.ui.views.SalaryWheelView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the salary wheel and submit button from R.layout.evaluation_input_fragment; a click on the
 * button submits the salary.
 */
public final class EvaluationInputFragment_ extends ScoreFragment
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    private View contentView;

    private void injectFields() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Uses getActivity(), so this must run after the fragment is attached, as it does from
        // onCreate.
        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.flash);
        presenter = ContextEvaluationLoader.create(getActivity());
        salaryRepository = new EvaluationPrefs(getActivity());
    }

    @Override
    public View findViewById(int id) {
        // Null outside the span from onCreateView to onDestroyView.
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registering inside this swap ties the listener to this fragment's own notifier;
        // restoring afterwards leaves the previous notifier current for others.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        injectFields();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.evaluation_input_fragment, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        // Clears the root so findViewById returns null once the view is gone.
        contentView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        injector.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        ratingInput = (SalaryWheelView) hasViews.findViewById(R.id.salaryInput);
        resultText = (TextView) hasViews.findViewById(R.id.submitButtonText);
        submitButton = hasViews.findViewById(R.id.submitButton);
        // Guards the click listener against a layout that has no R.id.submitButton.
        if (submitButton != null) {
            submitButton.setOnClickListener(new EvaluationInputClickListener(this));
        }
        // Called last, after all three view fields are assigned, so onDataReady can use them.
        onDataReady();
    }
}
