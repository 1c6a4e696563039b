/*
 * Popup menu that uses this layout as the content of a lazily created PopupWindow. bindShareButton
 * sets the title bar's icon and click listener. Each tap calls showMenu, which closes the window
 * if it is showing and otherwise drops it below the anchor, so repeated taps toggle the menu.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.evrotia.app.bgz.R;

public class SharePopupMenu extends FrameLayout
{
	private PopupWindow popupWindow;

	public SharePopupMenu(Context context)
	{
		super(context);
	}

	private PopupWindow createPopupWindow()
	{
		PopupWindow result = new PopupWindow(this, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		result.setFocusable(true);
		result.setOutsideTouchable(true);
		// Fully transparent background, so only this layout's own drawing is visible.
		result.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
		result.setAnimationStyle(R.style.PopupMenuAnimation);
		result.update();
		return result;
	}

	public void bindShareButton(TitleBarView titleBar)
	{
		titleBar.setShareButtonIcon(R.drawable.ic_more_menu);

		titleBar.setShareListener(new ShareButtonClickListener(this, titleBar));
	}

	public boolean showMenu(View anchorView)
	{
		// Returns false when the call closed an open window and true when it opened one.
		if (dismissMenu())
		{
			return false;
		}

		PopupWindow window = getPopupWindow();

		window.showAsDropDown(anchorView, getMenuOffsetX(), getMenuOffsetY());

		return true;
	}

	protected int getMenuOffsetX()
	{
		return 0;
	}

	protected int getMenuOffsetY()
	{
		return -1;
	}

	protected PopupWindow getPopupWindow()
	{
		if (popupWindow == null)
		{
			popupWindow = createPopupWindow();
		}

		return popupWindow;
	}

	public boolean dismissMenu()
	{
		if (getPopupWindow().isShowing())
		{
			getPopupWindow().dismiss();

			return true;
		}

		return false;
	}

}
