/*
 * Load-more tap for PagedLoader: increments page, then loads it via showPageError, so page 1
 * requests page 2.
 */
package com.evrotia.app.net;

import android.view.View;

class PageClickListener implements View.OnClickListener {
    final PagedLoader loader;

    PageClickListener(PagedLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onClick(View v) {
        ++loader.page;
        loader.showPageError(loader.loader, loader.page);
    }
}
