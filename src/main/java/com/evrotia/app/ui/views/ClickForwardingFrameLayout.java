/*
 * Frame layout that passes click listeners on to its target view instead of keeping them, so
 * target must be set first.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class ClickForwardingFrameLayout extends FrameLayout
{
	View target;

	public ClickForwardingFrameLayout(Context context)
	{
		super(context);
	}

	@Override
	public void setOnClickListener(OnClickListener l)
	{
		target.setOnClickListener(l);
	}

}
