/*
 * Supplies the URL string to load for a given page index.
 */
package com.evrotia.app.utils;

public interface IndexedStringSource {
    String getUrlForPage(int page);
}
