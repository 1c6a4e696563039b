/*
 * Builds the fragment as a CompanyListFragmentWrapper that carries the builder's collected
 * arguments bundle.
 */
package com.evrotia.app.fragments;

import org.androidannotations.api.builder.FragmentBuilder;

public class CompanyListFragmentBuilder extends FragmentBuilder {
    public CompanyListFragment build() {
        CompanyListFragmentWrapper fragment_ = new CompanyListFragmentWrapper();
        fragment_.setArguments(args);
        return fragment_;
    }
}
