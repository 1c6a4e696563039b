/*
 * A view that supplies both the adapter holder and the data source used by loaders.
 */
package com.evrotia.app.net;

import com.evrotia.app.ui.views.AdapterHolder;
import com.evrotia.app.ui.views.DataSourceProvider;

public interface LoadableView extends AdapterHolder, DataSourceProvider {
}
