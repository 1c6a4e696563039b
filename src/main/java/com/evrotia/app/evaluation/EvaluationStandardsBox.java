/*
 * Shows salary-based spending advice as a self-looping pager. A fixed, shared table of rules is
 * kept, each rule holding an inclusive salary range, a text and an icon resource. bind(salary)
 * keeps the rules whose range holds the salary, in table order, and pairs them two per page. The
 * Adapter turns each pair into an EvaluationStandardPage. loopViewPager must already be assigned
 * before bind runs, which happens in the subclass's onViewChanged.
 */
package com.evrotia.app.evaluation;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evrotia.app.common.generic.Pack2;
import com.evrotia.app.ui.components.AutoLoopViewPager;

import java.util.ArrayList;

import org.taptwo.android.widget.CircleFlowIndicator;

public class EvaluationStandardsBox extends RelativeLayout {

    /**
     * Static, so the table is filled once when the class loads and shared by every instance.
     * Consecutive entries share an icon, and bind keeps that order.
     */
    private static final ArrayList<Rule> rules = new ArrayList<Rule>();

    static {
        rules.add(new Rule(0, 2000, "趁换季时购买衣服，折扣多", 2130837984));
        rules.add(new Rule(2001, 4000, "每月换一套衣服，求质量不求牌子", 2130837984));
        rules.add(new Rule(4001, 7000, "追求名牌服饰，体现个人品味", 2130837984));
        rules.add(new Rule(7001, 10000, "定期购买潮流服饰、最新科技产品", 2130837984));
        rules.add(new Rule(0, 2000, "自己烹饪，到街市或超市特惠时段购买菜品", 2130837986));
        rules.add(new Rule(2001, 4000, "每月与朋友聚餐，扩大交友圈，团购省钱", 2130837986));
        rules.add(new Rule(4001, 10000, "定期到中高档餐厅就餐", 2130837986));
        rules.add(new Rule(0, 2000, "租城中村的房子，便宜", 2130837987));
        rules.add(new Rule(2001, 4000, "尽量选择合租，经济实惠", 2130837987));
        rules.add(new Rule(4001, 7000, "独立租房，考虑成熟小区的房子", 2130837987));
        rules.add(new Rule(7001, 10000, "供一套经济型房子", 2130837987));
        rules.add(new Rule(10001, 15000, "供一套舒适型房子", 2130837987));
        rules.add(new Rule(15001, Integer.MAX_VALUE, "供一套豪华型房子", 2130837987));
        rules.add(new Rule(4001, 7000, "打车上下班也没太大压力", 2130837983));
        rules.add(new Rule(7001, 10000, "选择10W以内小车代步，经济实惠", 2130837983));
        rules.add(new Rule(10001, 15000, "选择15W以内小车代步，安全舒适", 2130837983));
        rules.add(new Rule(15001, Integer.MAX_VALUE, "选择20W以上小车代步，彰显身份", 2130837983));
        rules.add(new Rule(0, 2000, "偶尔看场电影、唱唱KTV", 2130837982));
        rules.add(new Rule(2001, 4000, "周边游、看电影、KTV等是不错休闲方式", 2130837982));
        rules.add(new Rule(4001, 7000, "定期国内或东南亚游，放松身心", 2130837982));
        rules.add(new Rule(7001, 10000, "日本、韩国游是不错选择", 2130837982));
        rules.add(new Rule(10001, 15000, "欧洲游，体验西方风情", 2130837982));
        rules.add(new Rule(15001, Integer.MAX_VALUE, "环游世界，让全球都有您的足迹", 2130837982));
        rules.add(new Rule(0, 2000, "每月50-100元买书自学进修", 2130837985));
        rules.add(new Rule(2001, 7000, "多参加职业培训，为自己增值", 2130837985));
        rules.add(new Rule(0, 2000, "将余钱存银行定期，积少成多", 2130837988));
        rules.add(new Rule(2001, 4000, "除定期外，可增加基金定投", 2130837988));
        rules.add(new Rule(4001, 7000, "加强基金、保险的投资", 2130837988));
        rules.add(new Rule(7001, 15000, "考虑投资股票、购买国债", 2130837988));
        rules.add(new Rule(15001, Integer.MAX_VALUE, "考虑投资房产或其他实业", 2130837988));
    }

    public EvaluationStandardsBox(Context context) {
        super(context);
    }

    public EvaluationStandardsBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EvaluationStandardsBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Assigned from the inflated layout by EvaluationStandardsBox_.onViewChanged. It is not read
     * in this class.
     */
    CircleFlowIndicator indicator;

    /**
     * Assigned the same way. bind calls it without a null check, so bind must follow view binding.
     */
    AutoLoopViewPager loopViewPager;

    /**
     * Runs after views are bound. It returns at once in the layout editor and otherwise does
     * nothing.
     */
    void afterViews() {
        if (isInEditMode())
            return;

    }

    /**
     * For example, salary 5000 matches seven rules: the 4001–7000, 4001–10000 and 2001–7000
     * ranges, one per group that has such a range. That gives four pages, the last with only a top
     * rule. A salary matching nothing yields zero pages.
     */
    public void bind(int salary) {
        ArrayList<Pack2<Rule, Rule>> pages = new ArrayList<Pack2<Rule, Rule>>();
        Pack2<Rule, Rule> page = null;
        for (int i = 0; i < rules.size(); i++) {
            Rule rule = rules.get(i);
            // Both bounds are inclusive. So 2000 matches only the 0–2000 rules and 2001 only the
            // 2001-based ones.
            if (rule.min <= salary && rule.max >= salary) {
                // An open page takes the next match as its bottom rule and is then closed by
                // setting page to null. The following match starts a new page.
                if (page == null) {
                    page = new Pack2<Rule, Rule>(rule, null);
                    pages.add(page);
                } else {
                    page.setParam2(rule);
                    page = null;
                }
            }
        }

        // A new adapter is built on every call and the pager is restarted with it.
        Adapter adapter = new Adapter(pages);
        loopViewPager.setAdapter(adapter);
        loopViewPager.start();
    }

    /**
     * Each position maps to one pair of rules. Each view is its own key object, so
     * isViewFromObject compares identity.
     */
    private class Adapter extends PagerAdapter {

        private ArrayList<Pack2<Rule, Rule>> pages;

        Adapter(ArrayList<Pack2<Rule, Rule>> pages) {
            this.pages = pages;
        }

        public int getCount() {
            return pages.size();
        }

        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        public void destroyItem(ViewGroup view, int position, Object object) {
            view.removeView((View) object);
        }

        public Object instantiateItem(ViewGroup container, int position) {
            EvaluationStandardPage page = EvaluationStandardPage_.build(getContext());
            Pack2<Rule, Rule> pack = pages.get(position);

            page.bindTop(pack.getParam1().icon, pack.getParam1().text);
            // A page whose second slot was never filled gets an empty bottom, with icon 0 and null
            // text.
            if (pack.getParam2() != null)
                page.bindBottom(pack.getParam2().icon, pack.getParam2().text);
            else
                page.bindBottom(0, null);

            // The page is attached to the container before it is returned, as PagerAdapter
            // requires; destroyItem removes that same view.
            container.addView(page, 0);
            return page;
        }
    }

    /**
     * One advice entry, matched when min <= salary <= max. Integer.MAX_VALUE serves as an open
     * upper bound.
     */
    protected static class Rule {
        int min;
        int max;
        String text;
        int icon;

        Rule(int min, int max, String text, int icon) {
            this.min = min;
            this.max = max;
            this.text = text;
            this.icon = icon;
        }
    }

}
