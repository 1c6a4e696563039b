/*
 * A reload view that inflates the bad_network layout, wires its reload button to a
 * BadNetworkRetryListener, and makes show and hide callable from any thread. On the main thread
 * they run the parent code at once. From any other thread they post a task to a main-looper
 * Handler, so the change happens later.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.evrotia.app.bgz.R;

public final class BadNetworkView_ extends ReloadFrameLayout implements org.a.a.c.a_2, org.a.a.c.b_2 {

  private boolean initialized = false;

  private final org.a.a.c.c viewHelper = new org.a.a.c.c();

  private Handler mainHandler = new Handler(Looper.getMainLooper());

  public BadNetworkView_(Context context) {
    super(context);
    initHelper();
  }

  public BadNetworkView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    initHelper();
  }

  public BadNetworkView_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initHelper();
  }

  private void initHelper() {
    org.a.a.c.c previousHelper = org.a.a.c.c.a(viewHelper);
    org.a.a.c.c.a(this);
    org.a.a.c.c.a(previousHelper);
  }

  @Override
  public void a(org.a.a.c.a_2 finder) {
    // The reload button is stored as contentView. A layout without the button simply gets no
    // listener.
    contentView = finder.findViewById(R.id.reloadButton);

    if (contentView != null) {
      contentView.setOnClickListener(new BadNetworkRetryListener(this));
    }
  }

  @Override
  public void hide() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.hide();
    } else {
      // Work from a background thread is deferred, so the view is not yet hidden when hide
      // returns.
      mainHandler.post(new HideBadNetworkTask(this));
    }
  }

  @Override
  public void onFinishInflate() {
    if (!initialized) {
      initialized = true;
      inflate(getContext(), R.layout.bad_network, this);
      viewHelper.b(this);
    }
    super.onFinishInflate();
  }

  @Override
  public void show() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.show();
    } else {
      // The task posted for show is a HideBadNetworkTask2 built with this view.
      mainHandler.post(new HideBadNetworkTask2(this));
    }
  }

  // Runs the parent implementation; called by the task posted to the main thread.
  void hide2() {
    super.hide();
  }

  // Runs the parent implementation; called by the task posted to the main thread.
  void show2() {
    super.show();
  }
}
