/*
 * Marker subtype of LoadingViewHolder that declares no members of its own.
 */
package com.evrotia.app.common;

public interface SharedLoadingViews extends LoadingView.LoadingViewHolder {
}
