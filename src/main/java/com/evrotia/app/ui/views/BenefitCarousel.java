/*
 * Shows lifestyle suggestions for an income value as pager pages, two suggestions per page. A
 * static table of BenefitItem entries, each tied to an inclusive income range and a drawable, is
 * filtered by loadForIncome for one value. Matching entries are paired in table order into
 * PairHolder objects, and that list goes to a new BenefitPagerAdapter, which builds one page per
 * pair. The table is shared by every instance and is filled once when the class loads.
 * loadForIncome can be called again to replace the pages for another value.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.evrotia.app.bgz.R;
import com.evrotia.app.ui.components.AutoLoopViewPager;
import com.evrotia.app.utils.PairHolder;

import java.util.ArrayList;

import org.taptwo.android.widget.CircleFlowIndicator;

public class BenefitCarousel extends RelativeLayout {
    /**
     * Holds the entries in category order: clothing, food, housing, transport, leisure, study,
     * investment. loadForIncome pairs matches in exactly this order, so reordering entries changes
     * which two suggestions share a page. Ranges within one category never overlap, so a value
     * picks at most one entry per category. The top brackets end at Integer.MAX_VALUE, so any
     * value above 15000 still matches housing, transport, leisure and investment. Transport has no
     * entry below 4001, so lower values get nothing from it.
     */
    private static final ArrayList BENEFIT_ITEMS = new ArrayList();

    static {
        // 衣装
        /*
         * 第一段：2000以下 ① 趁换季时买衣服，打折多
         */
        BENEFIT_ITEMS.add(new BenefitItem(0, 2000, "趁换季时购买衣服，折扣多",
                R.drawable.standard_clothing));
        /*
         * 第二段：2001~4000 ① 每月给自己换一套衣服，求质量不求牌子
         */
        BENEFIT_ITEMS.add(new BenefitItem(2001, 4000, "每月换一套衣服，求质量不求牌子",
                R.drawable.standard_clothing));
        /*
         * 第三段：4001~7000 ① 追求名牌服饰，体现个人品味
         */
        BENEFIT_ITEMS.add(new BenefitItem(4001, 7000, "追求名牌服饰，体现个人品味",
                R.drawable.standard_clothing));
        /*
         * 第四段：7001~10000 ① 定期购买潮流服饰、最新科技产品
         */
        BENEFIT_ITEMS.add(new BenefitItem(7001, 10000, "定期购买潮流服饰、最新科技产品",
                R.drawable.standard_clothing));

        // 饮食
        /*
         * 第一段：2000以下 ① 自己烹饪，到街市或超市特惠时段购买菜品
         */
        BENEFIT_ITEMS.add(new BenefitItem(0, 2000, "自己烹饪，到街市或超市特惠时段购买菜品",
                R.drawable.standard_food));
        /*
         * 第二段：2001~4000 ① 每月与朋友聚餐，扩大交友圈，团购省钱
         */
        BENEFIT_ITEMS.add(new BenefitItem(2001, 4000, "每月与朋友聚餐，扩大交友圈，团购省钱",
                R.drawable.standard_food));
        /*
         * 第三段：4001~10000 ① 定期到中高档餐厅就餐
         */
        BENEFIT_ITEMS.add(new BenefitItem(4001, 10000, "定期到中高档餐厅就餐",
                R.drawable.standard_food));

        // 房子
        /*
         * 第一段：2000以下 ① 租城中村的房子，便宜
         */
        BENEFIT_ITEMS.add(new BenefitItem(0, 2000, "租城中村的房子，便宜", R.drawable.standard_house));
        /*
         * 第二段：2001~4000 ① 尽量选择合租，经济实惠
         */
        BENEFIT_ITEMS.add(new BenefitItem(2001, 4000, "尽量选择合租，经济实惠",
                R.drawable.standard_house));
        /*
         * 第三段：4001~7000 ① 独立租房，考虑成熟小区的房子
         */
        BENEFIT_ITEMS.add(new BenefitItem(4001, 7000, "独立租房，考虑成熟小区的房子",
                R.drawable.standard_house));
        /*
         * 第四段：7001~10000 ① 供一套经济型房子
         */
        BENEFIT_ITEMS.add(new BenefitItem(7001, 10000, "供一套经济型房子",
                R.drawable.standard_house));
        /*
         * 第五段：10001~15000 ① 供一套舒适型房子
         */
        BENEFIT_ITEMS.add(new BenefitItem(10001, 15000, "供一套舒适型房子",
                R.drawable.standard_house));
        /*
         * 第六段：15000以上 ① 供一套豪华型房子
         */
        BENEFIT_ITEMS.add(new BenefitItem(15001, Integer.MAX_VALUE, "供一套豪华型房子",
                R.drawable.standard_house));

        // 代步
        /*
         * 第一段：4000以下 暂无
         */
        /*
         * 第二段：4001~7000 打车上下班也没太大压力
         */
        BENEFIT_ITEMS.add(new BenefitItem(4001, 7000, "打车上下班也没太大压力",
                R.drawable.standard_car));
        /*
         * 第三段：7001~10000 选择10W以内小车代步，经济实惠
         */
        BENEFIT_ITEMS.add(new BenefitItem(7001, 10000, "选择10W以内小车代步，经济实惠",
                R.drawable.standard_car));
        /*
         * 第四段：10001~15000 选择15W以内小车代步，安全舒适
         */
        BENEFIT_ITEMS.add(new BenefitItem(10001, 15000, "选择15W以内小车代步，安全舒适",
                R.drawable.standard_car));
        /*
         * 第五段：15000以上 选择20W以上小车代步，彰显身份
         */
        BENEFIT_ITEMS.add(new BenefitItem(15001, Integer.MAX_VALUE, "选择20W以上小车代步，彰显身份",
                R.drawable.standard_car));

        // 娱乐
        /*
         * 第一段：2000以下 ① 偶尔看场电影、唱唱KTV
         */
        BENEFIT_ITEMS.add(new BenefitItem(0, 2000, "偶尔看场电影、唱唱KTV",
                R.drawable.standard_amusement));
        /*
         * 第二段：2001~4000 ① 周边游、看电影、KTV等是不错休闲方式
         */
        BENEFIT_ITEMS.add(new BenefitItem(2001, 4000, "周边游、看电影、KTV等是不错休闲方式",
                R.drawable.standard_amusement));
        /*
         * 第三段：4001~7000 ① 定期国内或东南亚游，放松身心
         */
        BENEFIT_ITEMS.add(new BenefitItem(4001, 7000, "定期国内或东南亚游，放松身心",
                R.drawable.standard_amusement));
        /*
         * 第四段：7001~10000 ① 日本、韩国游是不错选择
         */
        BENEFIT_ITEMS.add(new BenefitItem(7001, 10000, "日本、韩国游是不错选择",
                R.drawable.standard_amusement));
        /*
         * 第五段：10001~15000 ① 欧洲游，体验西方风情
         */
        BENEFIT_ITEMS.add(new BenefitItem(10001, 15000, "欧洲游，体验西方风情",
                R.drawable.standard_amusement));
        /*
         * 第六段：15000以上 ① 环游世界，让全球都有您的足迹
         */
        BENEFIT_ITEMS.add(new BenefitItem(15001, Integer.MAX_VALUE, "环游世界，让全球都有您的足迹",
                R.drawable.standard_amusement));

        // 学习
        /*
         * 第一段：2000以下 ① 每月50-100元买书自学进修
         */
        BENEFIT_ITEMS.add(new BenefitItem(0, 2000, "每月50-100元买书自学进修",
                R.drawable.standard_education));
        /*
         * 第二段：2001~7000 ① 多参加职业培训，为自己增值
         */
        BENEFIT_ITEMS.add(new BenefitItem(2001, 7000, "多参加职业培训，为自己增值",
                R.drawable.standard_education));

        // 投资
        /*
         * 第一段：2000以下 ① 将余钱存银行定期，积少成多
         */
        BENEFIT_ITEMS.add(new BenefitItem(0, 2000, "将余钱存银行定期，积少成多",
                R.drawable.standard_investment));
        /*
         * 第二段：2001~4000 ① 除定期外，可增加基金定投
         */
        BENEFIT_ITEMS.add(new BenefitItem(2001, 4000, "除定期外，可增加基金定投",
                R.drawable.standard_investment));
        /*
         * 第三段：4001~7000 ① 加强基金、保险的投资
         */
        BENEFIT_ITEMS.add(new BenefitItem(4001, 7000, "加强基金、保险的投资",
                R.drawable.standard_investment));
        /*
         * 第四段：7001~15000 ① 考虑投资股票、购买国债
         */
        BENEFIT_ITEMS.add(new BenefitItem(7001, 15000, "考虑投资股票、购买国债",
                R.drawable.standard_investment));
        /*
         * 第五段：15000以上 ① 考虑投资房产或其他实业
         */
        BENEFIT_ITEMS.add(new BenefitItem(15001, Integer.MAX_VALUE, "考虑投资房产或其他实业",
                R.drawable.standard_investment));
    }

    /**
     * loadForIncome dereferences this field, and none of the constructors here assign it, so it
     * has to be set before that method runs.
     */
    AutoLoopViewPager viewPager;
    CircleFlowIndicator indicator;

    public BenefitCarousel(Context context) {
        super(context);
    }

    public BenefitCarousel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BenefitCarousel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Builds the page list for one income value. For example, 5000 matches seven entries: clothing
     * 4001–7000, food 4001–10000, housing 4001–7000, transport 4001–7000, leisure 4001–7000, study
     * 2001–7000 and investment 4001–7000. These give the pages (clothing, food), (housing,
     * transport), (leisure, study) and (investment, null). A negative value matches nothing and
     * leaves the pager with an empty adapter.
     */
    public void loadForIncome(int value) {
        ArrayList benefits = new ArrayList();

        // 2条合成1条
        PairHolder holder = null;
        for (int i = 0; i < BENEFIT_ITEMS.size(); i++) {
            BenefitItem item = (BenefitItem) BENEFIT_ITEMS.get(i);
            // Both bounds are inclusive, so 2000 matches the 0–2000 entries and 2001 matches the
            // ones starting at 2001. The lower bound is read from minSalary and the upper from
            // max.
            if (item.minSalary <= value && item.max >= value) {
                // A match with no open pair starts a new PairHolder with an empty second slot and
                // adds it to the list at once. An odd number of matches therefore leaves the last
                // page with a null second item.
                if (holder == null) {
                    holder = new PairHolder(item, null);
                    benefits.add(holder);
                } else {
                    holder.setSecond(item);
                    // Clearing the holder closes the pair, so the next match starts a fresh page.
                    holder = null;
                }
            }
        }

        // Each call builds a fresh list and adapter, so calling again with another value replaces
        // all pages rather than adding to them.
        BenefitPagerAdapter adapter = new BenefitPagerAdapter(this, benefits);
        viewPager.setAdapter(adapter);
        // start runs only after setAdapter, so the pager already holds the new pages when it is
        // started.
        viewPager.start();
    }

    void setupPreview() {
        if (isInEditMode()) {
        }
    }
}
