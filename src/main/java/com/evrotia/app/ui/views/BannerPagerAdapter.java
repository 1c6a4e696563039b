/*
 * Supplies the pages of a banner pager from a list of BannerItem objects, building one of three
 * page kinds per position: an image banner, a salary trend chart, or an inflated recruitment card.
 * Each page view is added to the container and also returned as its own key, which is why
 * isViewFromObject compares by identity and destroyItem removes the key as a view. Recruitment
 * cards alternate their layout and background by an index counted from recruitmentOffset, and show
 * the gap between the posting's top salary and the user's profile salary.
 */
package com.evrotia.app.ui.views;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.bgz.R;
import com.evrotia.app.utils.HtmlFormatUtil;

import java.util.List;

import org.json.JSONObject;

class BannerPagerAdapter extends PagerAdapter {
    private final List items;
    private final LayoutInflater inflater;
    /**
     * Position of the first recruitment card; a card's index is its position minus this value.
     */
    private final int recruitmentOffset;
    final BannerBox bannerBox;

    public BannerPagerAdapter(BannerBox bannerBox, List items, int recruitmentOffset) {
        this.bannerBox = bannerBox;
        inflater = LayoutInflater.from(bannerBox.getContext());
        this.items = items;
        this.recruitmentOffset = recruitmentOffset;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of an exception.
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        BannerItem item = (BannerItem) items.get(position);
        if (item.type == BannerType.Image) {
            BannerView imageBanner = ImageBanner_.create(bannerBox.getContext());
            imageBanner.bind(item.dataObject);
            container.addView(imageBanner, 0);
            view = imageBanner;
        } else if (item.type == BannerType.Chart) {
            SalaryTrendView salaryTrendView =
                    SalaryTrendBannerView.build(bannerBox.getContext());
            salaryTrendView.bindTrend(item.dataArray);
            salaryTrendView.setOnClickListener(new JobCategoryClickListener(this));
            container.addView(salaryTrendView, 0);
            view = salaryTrendView;
        } else {
            LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.recruitment_banner, container, false);
            // The parity of this index picks the layout. Example with recruitmentOffset 2:
            // position 2 gives 0, even and divisible by 3, so background 1 with the right
            // placeholder shown. Position 3 gives 1, odd, so background 2 with the left
            // placeholder. Position 4 gives 2, even but not divisible by 3, so background 3. A
            // negative odd index has a negative remainder in Java, so -1 still takes the odd
            // branch.
            int rectItemId = position - recruitmentOffset;
            if (rectItemId % 2 == 0) {
                linearLayout.findViewById(R.id.leftPlaceHolder).setVisibility(View.GONE);
                linearLayout.findViewById(R.id.rightPlaceHolder).setVisibility(View.VISIBLE);
                if (rectItemId % 3 == 0) {
                    linearLayout.setBackgroundResource(R.drawable.home_recruitment_1);
                } else {
                    linearLayout.setBackgroundResource(R.drawable.home_recruitment_3);
                }
            } else {
                linearLayout.findViewById(R.id.leftPlaceHolder).setVisibility(View.VISIBLE);
                linearLayout.findViewById(R.id.rightPlaceHolder).setVisibility(View.GONE);
                linearLayout.setBackgroundResource(R.drawable.home_recruitment_2);
            }
            // The other two kinds are inserted at child index 0, but this card is appended to the
            // end of the container.
            container.addView(linearLayout);
            view = bindItem(linearLayout, item.dataObject);
        }
        return view;
    }

    private View bindItem(View view, JSONObject data) {
        // optInt gives 0 for a missing salary_max. Example: salary_max 8000 against a profile
        // salary of 6500 shows +1500元. Against 9000 it shows -1500元, with the minus sign coming
        // from String.valueOf, and a difference of zero shows as 0元.
        int salaryDiff = data.optInt("salary_max") - BaoApplication.getComponent().profile.salary;
        ((TextView) view.findViewById(R.id.titleName)).setText(data.optString("title_name"));
        ((TextView) view.findViewById(R.id.companyName)).setText(data.optString("company_name"));
        ((TextView) view.findViewById(R.id.salary))
                .setText(HtmlFormatUtil.fromHtml("工资比您现在" +
                        HtmlFormatUtil.wrapFontColor((salaryDiff > 0 ? "+" + salaryDiff : String.valueOf(salaryDiff)) + "元", "#df1e1e")));
        // The posting id is kept as the view tag, and the click listener holds this adapter.
        view.setTag(data.optString("id"));
        view.setOnClickListener(new RecruitmentBannerClickListener(this));
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
