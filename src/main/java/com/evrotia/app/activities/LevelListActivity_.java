/*
 * Builds the level list screen on JobLevelActivity. Before the superclass onCreate, init reads the
 * item height in pixels and the divider color from resources and copies two int extras; then the
 * level_list layout is installed. Once setContentView has run, a(...) assigns the icon, count text
 * and container and calls showLevel. setIntent re-reads the extras.
 */
package com.evrotia.app.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

public final class LevelListActivity_ extends JobLevelActivity
    implements org.a.a.c.a_2, org.a.a.c.b_2
{

    private final org.a.a.c.c onViewChangedNotifier_ = new org.a.a.c.c();

    private void init(Bundle savedInstanceState)
    {
        org.a.a.c.c.a(this);
        Resources resources = getResources();
        // getDimensionPixelSize converts the dimension resource to whole pixels, so itemHeight is
        // already scaled for the device.
        itemHeight = resources.getDimensionPixelSize(R.dimen.level_list_item_height);
        dividerColor = resources.getColor(R.color.default_border);
        readExtras();
    }

    private void readExtras()
    {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            // The extra keys differ from the field names: "currentLevel" fills levelIndex and
            // "currentLiked" fills levelCount. Absent keys keep the previous values.
            if (bundle.containsKey("currentLevel"))
            {
                levelIndex = bundle.getInt("currentLevel");
            }
            if (bundle.containsKey("currentLiked"))
            {
                levelCount = bundle.getInt("currentLiked");
            }
        }
    }

    @Override
    public void a(org.a.a.c.a_2 hasviews)
    {
        levelIcon = (ImageView)hasviews.findViewById(R.id.levelIcon);
        levelCountText = (TextView)hasviews.findViewById(R.id.likeCount);
        levelContainer = (LinearLayout)hasviews.findViewById(R.id.listView);
        // showLevel runs with whatever the three lookups returned, since these views are assigned
        // without null checks.
        showLevel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        org.a.a.c.c c1 = org.a.a.c.c.a(onViewChangedNotifier_);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.a.a.c.c.a(c1);
        setContentView(R.layout.level_list);
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.b(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.b(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        onViewChangedNotifier_.b(this);
    }

    @Override
    public void setIntent(Intent newIntent)
    {
        super.setIntent(newIntent);
        readExtras();
    }
}
