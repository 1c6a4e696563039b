/*
 * Inflates the row layout once, finds the child views, attaches click handlers that call delete,
 * enterEditMode and save, and then runs afterViews. init_ registers this instance with its own
 * notifier, so notifyViewChanged in onFinishInflate calls back into onViewChanged. build calls
 * onFinishInflate itself because an instance made in code is not inflated from XML.
 */
package com.evrotia.app.my;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyWorkExprItemView_
    extends MyWorkExprItemView
    implements HasViews, OnViewChangedListener {

  /**
   * Ensures the layout is inflated and the views bound only once, even if onFinishInflate runs
   * more than once.
   */
  private boolean alreadyInflated_ = false;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public MyWorkExprItemView_(Context context) {
    super(context);
    init_();
  }

  public static MyWorkExprItemView build(Context context) {
    MyWorkExprItemView_ instance = new MyWorkExprItemView_(context);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), 2130968829, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void init_() {
    // The notifier is swapped in only for the registration and the previous one is then restored,
    // so this listener attaches to this instance's notifier alone.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // A lookup returns null when the layout lacks that id; listeners are attached only to views
    // that were found.
    companyNameText = (TextView) hasViews.findViewById(R.id.companyNameText);
    editForm = (MyWorkExprEditForm) hasViews.findViewById(R.id.editForm);
    infoBox = hasViews.findViewById(R.id.infoBox);
    timeSpanText = (TextView) hasViews.findViewById(R.id.timeSpanText);
    editBox = hasViews.findViewById(R.id.editBox);
    {
      View view = hasViews.findViewById(R.id.btnDelete);
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            MyWorkExprItemView_.this.delete();
          }
        });
      }
    }
    if (infoBox != null) {
      infoBox.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MyWorkExprItemView_.this.enterEditMode();
        }
      });
    }
    {
      View view = hasViews.findViewById(R.id.btnSave);
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            MyWorkExprItemView_.this.save();
          }
        });
      }
    }
    // Runs last, after every field has been set, because afterViews and refresh read them.
    afterViews();
  }

}
