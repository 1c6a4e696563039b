/*
 * Interface through which BaseFragmentActivity forwards each activity result to registered
 * listeners.
 */
package com.evrotia.app.activities.base;

import android.content.Intent;

/**
 * Activity Result数据捕获。
 */
public interface ActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
