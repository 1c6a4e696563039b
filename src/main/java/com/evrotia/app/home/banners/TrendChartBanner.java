/*
 * Holds the salary trend chart with its tip, empty and prompt views. With a job function and a
 * positive salary in the session's home data, it hands the data to the chart; otherwise it shows
 * only the prompt view.
 */
package com.evrotia.app.home.banners;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.entities.HomeData;

import org.json.JSONArray;

public class TrendChartBanner extends RelativeLayout {

    TrendChartView chartView;

    View emptyView;

    TextView mySalaryTips;

    View functionView;

    public TrendChartBanner(Context context) {
        super(context);
    }

    /**
     * 绑定数据源,重绘界面
     */
    public void bind(JSONArray data) {

        // 绘制表格
        HomeData home = BaoApplication.getSession().homeData;
        if (home.jobFunction != null && home.salary > 0) {
            functionView.setVisibility(GONE);
            chartView.bind(data, mySalaryTips, emptyView);
        }
        // 请先选择职能
        else {
            // Every other view is hidden so nothing from an earlier bind stays visible.
            functionView.setVisibility(VISIBLE);
            chartView.setVisibility(GONE);
            mySalaryTips.setVisibility(GONE);
            emptyView.setVisibility(GONE);
        }
    }
}
