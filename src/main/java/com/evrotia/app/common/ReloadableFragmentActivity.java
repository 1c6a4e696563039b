/*
 * Reloads by forwarding reload() to each fragment from getFragments() that implements Reloadable;
 * all other fragments are skipped.
 */
package com.evrotia.app.common;

import java.util.List;

public abstract class ReloadableFragmentActivity extends FragmentBaseActivity implements Reloadable {

    @Override
    public void reload() {
        List<BaseFragment> fragmentList = getFragments();
        for (BaseFragment fragment : fragmentList) {
            if (fragment instanceof Reloadable) {
                ((Reloadable) fragment).reload();
            }
        }
    }
}
