/*
 * Callback a screen implements to react when the login session changes.
 */
package com.evrotia.app.account;

public interface LoginSessionChangedListener {
	void onLoginSessionChanged();
}
