/*
 * City picker that parses the cities array resource into CityItems, sorts them and lists them with
 * a current-city header, a letter side bar and a filter box. While a filter key is entered, the
 * header is hidden and the adapter gets the matching subset. Every pick, whether from a row or
 * from the header, ends in finishWithCity, which returns the city as the "city" result extra.
 */
package com.evrotia.app.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evrotia.app.activities.base.BaseActivity;
import com.evrotia.app.bgz.R;
import com.evrotia.app.ui.animation.ActivityTransitions;
import com.evrotia.app.ui.views.CitySelectorView;
import com.evrotia.app.ui.views.TitleBarView;
import com.evrotia.app.ui.views.sortlistview.CityAdapter;
import com.evrotia.app.ui.views.sortlistview.CityComparator;
import com.evrotia.app.ui.views.sortlistview.CityItem;
import com.evrotia.app.ui.views.sortlistview.ClearEditText;
import com.evrotia.app.ui.views.sortlistview.PinyinConverter;
import com.evrotia.app.ui.views.sortlistview.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class SelectCityActivity2 extends BaseActivity
{

  TitleBarView titleBar;

  ListView listView;

  TextView letterHint;

  SideBar sideBar;

  /**
   * A value of 1 selects the base class transition in applyTransition. Any other value, including
   * the default 0, slides out to the bottom.
   */
  int fr = 0;

  CharSequence currentCity;

  private CitySelectorView currentCityHeader;

  CityAdapter adapter;

  private List cities;

  private CityComparator cityComparator;

  private PinyinConverter pinyinHelper;

  private ClearEditText filterEdit;

  final void finishWithCity(String city) {
    Intent data = new Intent();
    // A null or empty city is replaced by a fixed default name.
    if (TextUtils.isEmpty(city)) {
      city = "全国";
    }

    data.putExtra("city", city);
    setResult(RESULT_OK, data);
    finish();
  }

  final void filterCities(String key) {
    List filteredCities = new ArrayList();

    if (TextUtils.isEmpty(key)) {
      // With no key the master list itself is passed on. The sort below then reorders it in place,
      // although initViews has already sorted it.
      filteredCities = cities;
      showCurrentCityHeader();
    } else {
      filteredCities.clear();
      Iterator<CityItem> iterator = cities.iterator();
      while (iterator.hasNext()) {
        CityItem city = iterator.next();
        // A city matches if its name contains the key or its pinyin starts with it. For example,
        // key "ab" keeps a city whose pinyin begins with "ab"; both tests are case-sensitive.
        if (city.name.contains(key) || city.pinyin.startsWith(key))
          filteredCities.add(city);
      }

      hideCurrentCityHeader();
    }

    Collections.sort(filteredCities, cityComparator);
    adapter.updateList(filteredCities);
  }

  // Each entry has the form "<sort letter>,<city name>".
  private List parseCities(String[] citiesWithLetter) {
    List cityItems = new ArrayList();
    for (int i = 0; i < citiesWithLetter.length; i++) {
      CityItem cityItem = new CityItem();
      // For example, "b,Name" gives sortLetter "B" and name "Name". Text after a second comma is
      // dropped, and an entry with no comma throws ArrayIndexOutOfBoundsException.
      String[] letterAndCity = citiesWithLetter[i].split(",");
      cityItem.sortLetter = letterAndCity[0].toUpperCase();
      cityItem.name = letterAndCity[1];
      cityItem.pinyin = pinyinHelper.toPinyin(cityItem.name);

      cityItems.add(cityItem);
    }
    return cityItems;
  }

  private void showCurrentCityHeader() {
    if (currentCityHeader == null) {
      currentCityHeader = CitySelectorView.create(this);
      currentCityHeader.setCurrentCity(currentCity);
      currentCityHeader.setClickListener(new CurrentCityClickListener(this));
      // The header is added once, before initViews calls setAdapter, which ListView on older
      // Android versions requires for header views.
      listView.addHeaderView(currentCityHeader);
    } else {
      currentCityHeader.setVisibility(View.VISIBLE);
      // Undoes the negative padding that hideCurrentCityHeader applies.
      currentCityHeader.setPadding(0, 0, 0, 0);
    }
  }

  private void hideCurrentCityHeader() {
    // The header must already exist; initViews ensures this by calling showCurrentCityHeader
    // before anything else can filter.
    currentCityHeader.setVisibility(View.GONE);
    currentCityHeader.setPadding(0, -9999, 0, 0);
  }

  void initViews() {
    titleBar.setTitle("选择地区");
    titleBar.setScrollTopListener(new ScrollTopCallback(this));
    sideBar.setTextView(letterHint);
    pinyinHelper = PinyinConverter.getInstance();
    cityComparator = new CityComparator();
    sideBar.setOnTouchingLetterChangedListener(new SectionChangeListener(this));

    cities = parseCities(getResources().getStringArray(R.array.cities));
    Collections.sort(cities, cityComparator);
    showCurrentCityHeader();

    adapter = new CityAdapter(this, cities, new CityClickListener2(this));
    listView.setAdapter(adapter);

    // The filter watcher is attached only after the adapter that filterCities updates exists.
    filterEdit = (ClearEditText) findViewById(R.id.filter_edit);
    filterEdit.addTextChangedListener(new FilterTextWatcher(this));
  }

  @Override
  protected void applyTransition() {
    if (fr == 1) {
      super.applyTransition();
    } else {
      ActivityTransitions.bottomSlideOut(this);
    }
  }

}
