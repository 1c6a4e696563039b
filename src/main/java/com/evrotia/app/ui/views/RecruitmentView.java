/*
 * A recruitment panel. showRecruitment hides the view and starts a location lookup with a
 * LocationCallback that carries this view, the resource id, the property name and the data source.
 * initController gives it a RecruitmentListAdapter as controller, and openRecruitment jumps to
 * MainActivity's recruitment tab.
 */
package com.evrotia.app.ui.views;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.evrotia.app.activities.MainActivity;
import com.evrotia.app.ui.action.JsonItemAdapter;
import com.evrotia.app.utils.LocationHelper;

public class RecruitmentView extends LinearLayout {
    JsonItemAdapter controller;
    LinearLayout container;

    public RecruitmentView(Context context) {
        super(context);
    }

    public RecruitmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public RecruitmentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void showRecruitment(DataSourceProvider dataSource, int resourceId,
            String newsResourceProperty) {
        // 先隐藏本控件。
        setVisibility(GONE);

        LocationHelper.locateWithDefaultTimeout(new LocationCallback(this, resourceId,
                newsResourceProperty, dataSource));
    }

    void initController() {
        controller = new RecruitmentListAdapter(this);
    }

    /**
     * The context must be an Activity, or the finish cast throws.
     */
    void openRecruitment() {
        Intent intent = new Intent(this.getContext(), MainActivity.class);
        // The extra's key and value are the same string.
        intent.putExtra("startRecruitmentTab", "startRecruitmentTab");
        this.getContext().startActivity(intent);
        ((Activity) this.getContext()).finish();
    }
}
