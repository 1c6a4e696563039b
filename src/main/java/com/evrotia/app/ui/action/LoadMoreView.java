package com.evrotia.app.ui.action;

import android.view.View;

/**
 * The "load more" footer of a paged list, as PagedLoader drives it.
 */
public interface LoadMoreView {
    void setLoading(boolean loading);

    void setOnClickListener(View.OnClickListener listener);

    void setVisibility(int visibility);
}
