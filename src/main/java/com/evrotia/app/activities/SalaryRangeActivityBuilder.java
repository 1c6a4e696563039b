/*
 * Builds the launch Intent for SelectSalaryRangeActivity_, passing the current bounds as int
 * extras under "lessThan" and "greaterThan". These are the same keys SalaryRangeActivity writes
 * into its result. startForResult routes through the support fragment if one is set, then the
 * native fragment, then the builder's context.
 */
package com.evrotia.app.activities;

import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class SalaryRangeActivityBuilder extends ActivityIntentBuilder {
    private android.support.v4.app.Fragment supportFragment;
    private android.app.Fragment nativeFragment;

    public SalaryRangeActivityBuilder(Context context) {
        super(context, SelectSalaryRangeActivity_.class);
    }

    public SalaryRangeActivityBuilder setLessThan(int lessThan) {
        return (SalaryRangeActivityBuilder) super.extra("lessThan", lessThan);
    }

    public SalaryRangeActivityBuilder setGreaterThan(int greaterThan) {
        return (SalaryRangeActivityBuilder) super.extra("greaterThan", greaterThan);
    }

    @Override
    public void startForResult(int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (nativeFragment != null) {
            nativeFragment.startActivityForResult(intent, requestCode);
        } else {
            super.startForResult(requestCode);
        }
    }
}
