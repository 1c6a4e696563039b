/*
 * Runnable that calls show() on the given loading view when it runs.
 */
package com.evrotia.app.ui.views;

class LoadingTask implements Runnable
{
	final TransitionLoadingView_ view;

	LoadingTask(TransitionLoadingView_ view)
	{
		this.view = view;
	}

	@Override
	public void run()
	{
		view.show();
	}
}
