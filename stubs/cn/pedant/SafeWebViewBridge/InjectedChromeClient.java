/*
 * Stand-in for SafeWebViewBridge's InjectedChromeClient (no registry serves it): a WebChromeClient
 * made with the name under which a page would reach the class's static methods, and that class.
 * It keeps both but injects nothing into the page (the program's injected class, ChromeClientConfig,
 * has no methods to reach); everything else is the plain WebChromeClient.
 */
package cn.pedant.SafeWebViewBridge;

import android.webkit.WebChromeClient;

public class InjectedChromeClient extends WebChromeClient {

    protected final String injectedName;
    protected final Class injectedClass;

    public InjectedChromeClient(String injectedName, Class injectedCls) {
        this.injectedName = injectedName;
        this.injectedClass = injectedCls;
    }
}
