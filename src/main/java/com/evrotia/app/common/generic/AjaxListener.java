/*
 * Hooks called before an operation and after it ends, with a success flag.
 */
package com.evrotia.app.common.generic;

public interface AjaxListener {

    void beforeAjax();

    void afterAjax(boolean success);
}
