package com.evrotia.app.ui.action;

import com.evrotia.app.common.Reloadable;

/**
 * Implemented by screens, fragments and loaders whose content can be loaded again; ReloadFrameLayout
 * calls reload() when the user retries.
 */
public interface CommentCallback extends Reloadable {
}
