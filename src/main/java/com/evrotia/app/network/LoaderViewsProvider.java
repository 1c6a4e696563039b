/*
 * Joins both view-holder roles in one type, so a single object can serve AjaxLoader.from as both
 * its loading holder and its bad-network holder.
 */
package com.evrotia.app.network;

import com.evrotia.app.common.BadNetworkView;
import com.evrotia.app.common.LoadingView;

public interface LoaderViewsProvider extends BadNetworkView.BadNetworkViewHolder, LoadingView.LoadingViewHolder {
}
