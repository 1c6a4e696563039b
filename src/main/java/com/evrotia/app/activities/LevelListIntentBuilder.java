/*
 * Builds the launch of LevelListActivity_ with the int extras currentLevel and currentLiked.
 * Launching for a result goes through the support fragment, then the platform fragment, then the
 * superclass.
 */
package com.evrotia.app.activities;

import android.app.Fragment;
import android.content.Context;

import org.a.a.a.a_2;

public class LevelListIntentBuilder extends a_2 {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public LevelListIntentBuilder(Context context) {
        super(context, LevelListActivity_.class);
    }

    @Override
    public void l(int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            super.l(requestCode);
        }
    }

    /**
     * Setters return this builder, so they can be chained before l or start.
     */
    public LevelListIntentBuilder setCurrentLevel(int _currentLevel) {
        return (LevelListIntentBuilder) super.j("currentLevel", _currentLevel);
    }

    public LevelListIntentBuilder setCurrentLiked(int _currentLiked) {
        return (LevelListIntentBuilder) super
                .j("currentLiked", _currentLiked);
    }
}
