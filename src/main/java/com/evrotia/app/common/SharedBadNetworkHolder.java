/*
 * Marker subtype of BadNetworkViewHolder that declares no members of its own.
 */
package com.evrotia.app.common;

public interface SharedBadNetworkHolder extends BadNetworkView.BadNetworkViewHolder {
}
