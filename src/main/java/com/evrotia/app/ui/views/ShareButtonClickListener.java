/*
 * Click listener that opens the share popup anchored on the title bar's share button, or closes it
 * if it is already open.
 */
package com.evrotia.app.ui.views;

import android.view.View;

class ShareButtonClickListener implements View.OnClickListener
{
	final SharePopupMenu menu;
	final TitleBarView shareButton;

	ShareButtonClickListener(SharePopupMenu menu, TitleBarView shareButton)
	{
		this.menu = menu;
		this.shareButton = shareButton;
	}

	@Override
	public void onClick(View v)
	{
		menu.showMenu(shareButton.getShareButton());
	}
}
