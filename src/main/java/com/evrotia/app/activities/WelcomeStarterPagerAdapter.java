/*
 * Three-page welcome pager built from one layout. Pages 0 and 1 show fixed images. The last page
 * shows the third image and a start button.
 */
package com.evrotia.app.activities;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evrotia.app.bgz.R;

class WelcomeStarterPagerAdapter extends PagerAdapter {
    final WelcomeActivity activity;
    private final LayoutInflater inflater;

    WelcomeStarterPagerAdapter(WelcomeActivity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view returned for this page, since instantiateItem returns the view itself.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Fixed at 3, so positions run from 0 to 2.
        return 3;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        // Inflated with the activity's pager for layout parameters but not attached; it is added
        // to the container below.
        View view = inflater.inflate(R.layout.view_welcome_starter, activity.viewPager, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);

        switch (position) {
            case 0:
                imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.welcome_starter_1));
                break;
            case 1:
                imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.welcome_starter_2));
                break;
            // With a count of 3 this branch serves only position 2, the one page that shows the
            // start button.
            default:
                imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.welcome_starter_3));
                final View button = view.findViewById(R.id.button);
                button.setVisibility(View.VISIBLE);
                button.setOnClickListener(new WelcomeStarterButtonClickListener(this, button));
                break;
        }

        // The view is added before being returned so it appears in the pager.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as its key.
        return view == object;
    }
}
