/*
 * Shows job transition targets, each held as a map of its JSON fields, with name, median salary
 * and ratio. After each page is appended, it updates the owning fragment's header and footer from
 * the profile's job function. With no function, the header is hidden and the footer is shown. With
 * one, the header gives an analysis line or a not-enough-samples line, and the first non-empty
 * page may reveal the guide overlay. Rows are identified by name.
 */
package com.evrotia.app.fragments;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrotia.app.adapters.PagedListAdapter;
import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.bgz.R;
import com.evrotia.app.job.JobFunction;
import com.evrotia.app.utils.HtmlFormatUtil;

import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONObject;

class SalaryListAdapter extends PagedListAdapter
{
  final JobTransitionListFragment owner;

  SalaryListAdapter(JobTransitionListFragment fragment, Context context, String listKey)
  {
    super(context, listKey);
    this.owner = fragment;
  }

  @Override
  public void appendPage(JSONObject page)
  {
    // The base page is appended first, so getCount below already includes the new items.
    super.appendPage(page);
    // Read on every page, so a function change in the profile shows up at the next page load.
    JobFunction jobFunction = BaoApplication.getComponent().profile.function;
    if (jobFunction != null)
    {
      this.owner.footerView.hide();
      this.owner.header.setVisibility(View.VISIBLE);
      if (getCount() > 0)
      {
        // The function name is wrapped by HtmlFormatUtil.toBlueText and parsed as HTML together
        // with the surrounding text.
        this.owner.header.getTextView().setText(Html.fromHtml("经小曝分析，" + HtmlFormatUtil.toBlueText(jobFunction.getName()) + "可转职至以下职位"));
        // The guide overlay is shown only once
        if (this.owner.showTransitionGuide)
        {
          this.owner.showTransitionGuide = false;
          this.owner.guideMask.setVisibility(View.VISIBLE);
          // The overlay's click hides it again through HideHintClickListener.
          this.owner.guideMask.setOnClickListener(new HideHintClickListener(this));
        }
      }
      else
      {
        this.owner.header.getTextView().setText(Html.fromHtml("样本不足，暂无法分析" + HtmlFormatUtil.toBlueText(jobFunction.getName()) + "可转职职位"));
      }
    }
    else
    {
      this.owner.header.setVisibility(View.GONE);
      this.owner.footerView.show();
    }
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    View view = convertView;
    if (view == null)
      view = LayoutInflater.from(this.owner.getActivity()).inflate(R.layout.job_name_with_salary_view, parent, false);
    // Items are the maps built by parseSalaryMap.
    LinkedHashMap item = (LinkedHashMap)getItem(position);
    ((TextView)view.findViewById(R.id.title)).setText((CharSequence)item.get("name"));
    ((TextView)view.findViewById(R.id.salary)).setText((CharSequence)item.get("mid_salary"));
    // A missing ratio is shown as 0. The Integer cast holds because parseSalaryMap stores ratio
    // with Integer.valueOf.
    Integer ratio = (Integer)item.get("ratio");
    if (ratio == null)
      ratio = Integer.valueOf(0);
    ((TextView)view.findViewById(R.id.ratioText)).setText(HtmlFormatUtil.fromHtml(String.valueOf(ratio)));
    return view;
  }

  @Override
  public Object parseItem(JSONObject json)
  {
    return parseSalaryMap(json);
  }

  public LinkedHashMap parseSalaryMap(JSONObject json)
  {
    LinkedHashMap map = new LinkedHashMap(json.length());
    Iterator<String> keys = json.keys();
    while (keys.hasNext())
    {
      String key = keys.next();
      // Ratio is stored as an Integer via optInt, so a numeric string like "35" becomes 35 and a
      // non-numeric value becomes 0.
      if ("ratio".equals(key))
      {
        map.put(key, Integer.valueOf(json.optInt("ratio")));
        continue;
      }
      // Every other key is stored as its string form.
      Object value = json.optString(key);
      // mid_salary becomes Spanned text with a small yen sign, for example "8000" becomes "￥8000".
      // The getView cast to CharSequence works for both this and plain strings.
      if ("mid_salary".equals(key))
        value = Html.fromHtml("<small>￥</small>" + value);
      map.put(key, value);
    }
    return map;
  }

  @Override
  protected boolean sameItem(Object first, Object second)
  {
    return sameName((LinkedHashMap)first, (LinkedHashMap)second);
  }

  protected boolean sameName(LinkedHashMap first, LinkedHashMap second)
  {
    // A map without "name" as the first argument throws NullPointerException.
    return first.get("name").equals(second.get("name"));
  }
}
