/*
 * Stand-in for the bridge.web.js JsBridgeChromeClient (no registry serves it): a WebChromeClient
 * made with the name under which a page would reach the class's static methods, and that class.
 * It keeps both but injects nothing into the page (the program's injected class, ChromeClientConfig,
 * has no methods to reach); everything else is the plain WebChromeClient.
 */
package bridge.web.js;

import android.webkit.WebChromeClient;

public class JsBridgeChromeClient extends WebChromeClient {

    protected final String injectedName;
    protected final Class injectedClass;

    public JsBridgeChromeClient(String injectedName, Class injectedCls) {
        this.injectedName = injectedName;
        this.injectedClass = injectedCls;
    }
}
