/*
 * Builder whose build returns a JobListScreen carrying the builder's arguments, typed as
 * JobListFragment.
 */
package com.evrotia.app.ui.views;

import org.androidannotations.api.builder.FragmentBuilder;

public class JobListFragmentBuilder extends FragmentBuilder {

    public JobListFragmentBuilder() {
        super();
    }

    public JobListFragment build() {
        JobListScreen screen = new JobListScreen();
        screen.setArguments(args);
        return screen;
    }
}
