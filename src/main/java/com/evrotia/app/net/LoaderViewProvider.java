/*
 * Forwards to dataSourceProvider for page 0 or 1 but returns null for page 2 on, or when no
 * provider is set. notifyStart and notifyEnd treat null as nothing to update.
 */
package com.evrotia.app.net;

import com.evrotia.app.ui.views.AnimatedVisibilityLayout;
import com.evrotia.app.ui.views.DataSourceProvider;

class LoaderViewProvider implements DataSourceProvider {
    final PagedLoader loader;

    LoaderViewProvider(PagedLoader loader) {
        this.loader = loader;
    }

    @Override
    public AnimatedVisibilityLayout getDataSource() {
        return loader.page <= 1 && loader.dataSourceProvider != null ? loader.dataSourceProvider.getDataSource() : null;
    }
}
