package com.evrotia.app.push;

import android.content.Context;

import com.evrotia.app.activities.MainActivity;
import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.ui.dialog.AcceptCallback;

/**
 * Reload after showing a dialog actively
 */
class ReloadDialogListener extends AcceptCallback {

	private final Context context;

	public ReloadDialogListener(Context context) {
		this.context = context;
	}

	@Override
	protected void onAccept() {
		// A main activity reloads itself directly. Any other context refreshes the shared user
		// state.
		if (context instanceof MainActivity) {
			((MainActivity) context).reload();
		} else {
			BaoApplication.getComponent().profile.refresh();
		}
	}
}
