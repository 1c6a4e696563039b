/*
 * Extends TopicPictureActivity by taking two image strings from the launch extras, setting the
 * image_viewer layout and binding the loading, error and image views before initViews runs. The
 * onCreate call order, the b call after each setContentView overload and the extras reload in
 * setIntent follow the same pattern as the other activities in this package.
 */
package com.evrotia.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.ui.views.AnimatedVisibilityLayout;
import com.evrotia.app.ui.views.ReloadFrameLayout;

public final class ImageViewerActivity_ extends TopicPictureActivity
    implements org.a.a.c.a_2, org.a.a.c.b_2
{

    private final org.a.a.c.c injectionHelper = new org.a.a.c.c();

    public ImageViewerActivity_()
    {
    }

    private void initFromBundle(Bundle bundle)
    {
        org.a.a.c.c.a(this);
        loadExtras();
    }

    private void loadExtras()
    {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            // The thumbUrl extra is stored in imageUrl and picUrl in picId; each field keeps its
            // old value when its key is absent.
            if (bundle.containsKey("thumbUrl"))
                imageUrl = bundle.getString("thumbUrl");
            if (bundle.containsKey("picUrl"))
                picId = bundle.getString("picUrl");
        }
    }

    @Override
    public void a(org.a.a.c.a_2 views)
    {
        // Each cast throws ClassCastException if the view under that ID has another type;
        // initViews runs only after all three fields are set.
        loadingView = (AnimatedVisibilityLayout)views.findViewById(R.id.loadingProgressbar);
        errorView = (ReloadFrameLayout)views.findViewById(R.id.badNetwork);
        imageView = (ImageView)views.findViewById(R.id.image);
        initViews();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        org.a.a.c.c previousNotifier = org.a.a.c.c.a(injectionHelper);
        initFromBundle(bundle);
        super.onCreate(bundle);
        org.a.a.c.c.a(previousNotifier);
        setContentView(R.layout.image_viewer);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        injectionHelper.b(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        injectionHelper.b(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        injectionHelper.b(this);
    }

    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        loadExtras();
    }
}
