/*
 * Stand-in for the Baidu location SDK's BDLocationListener (no registry serves the SDK): what
 * LocationClient calls with each fix.
 */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
