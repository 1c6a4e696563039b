/*
 * Lets a pager show or hide an empty state and ask whether it has any items.
 */
package com.evrotia.app.net;

public interface PageStateCallback {
    public void showEmptyView();

    public void hideEmptyView();

    public boolean isEmpty();
}
