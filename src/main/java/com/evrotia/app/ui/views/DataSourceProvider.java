/*
 * Interface with a single getter that supplies an AnimatedVisibilityLayout.
 */
package com.evrotia.app.ui.views;

public interface DataSourceProvider {
    public AnimatedVisibilityLayout getDataSource();
}
