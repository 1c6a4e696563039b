/*
 * Empty, non-instantiable class whose type WebChromeClientImpl hands to its bridge superclass.
 */
package com.evrotia.app.activities.base;

/**
 * 以"BgzApp"名称注入到页面的JS接口类
 */
class ChromeClientConfig {

    private ChromeClientConfig() {
    }

}
