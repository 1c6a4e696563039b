/*
 * Fills a read-only resume preview from the resume field, which afterViews uses without a null
 * check. The header joins sex, age, education and experience with a separator, and phone, email
 * and intro are hidden when empty. The work-experience list is inflated item by item with a
 * divider between items, and the education section is hidden unless its entry has an organization.
 */
package com.evrotia.app.my;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.app.common.BaseActivity;
import com.evrotia.app.entities.Resume;

import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResumePreviewActivity extends BaseActivity {
  TextView nameText;
  TextView attrsText;
  TextView phoneText;
  TextView emailText;
  LinearLayout introBox;
  TextView introText;
  LinearLayout exprBox;
  TextView eduHeadText;
  TextView eduSubText;
  LinearLayout eduBox;

  Resume resume;

  void afterViews() {
    Resume.Base data = resume.getBase();
    if (data != null) {
      nameText.setText(data.getName());
      String attrs = data.getSex().toString();
      // A birth year of zero or below is taken as unknown and leaves the age out. Otherwise the
      // age is the current year minus the birth year, so a birth year ten years back shows 10.
      if (data.getBirth() > 0) {
        attrs += "丨" + (Calendar.getInstance().get(Calendar.YEAR) - data.getBirth()) + "岁";
      }
      if (!TextUtils.isEmpty(data.getEdu())) {
        attrs += "丨" + data.getEdu();
      }
      if (!TextUtils.isEmpty(data.getExpr())) {
        // Numeric experience values (e.g. a year count) get a suffix
        Pattern patttern = Pattern.compile("^\\d");
        // With the pattern anchored by ^, find checks only the first character, so "3+" gets the
        // suffix and a value starting with a letter does not.
        Matcher is = patttern.matcher(data.getExpr());
        if (is.find()) {
          attrs += "丨" + data.getExpr() + "工作经验";
        } else {
          attrs += "丨" + data.getExpr();
        }
      }
      attrsText.setText(attrs);

      if (!TextUtils.isEmpty(data.getPhone())) {
        phoneText.setText("电话：" + data.getPhone());
      } else {
        phoneText.setVisibility(View.GONE);
      }

      if (!TextUtils.isEmpty(data.getEmail())) {
        emailText.setText("邮箱：" + data.getEmail());
      } else {
        emailText.setVisibility(View.GONE);
      }

      if (!TextUtils.isEmpty(data.getIntro())) {
        introText.setText(data.getIntro());
      } else {
        introBox.setVisibility(View.GONE);
      }
    }

    // A null or empty list hides the whole experience section instead of leaving an empty box.
    if (resume.getWorkExpr() != null && resume.getWorkExpr().size() > 0) {
      buildExprList(resume.getWorkExpr());
    } else {
      exprBox.setVisibility(View.GONE);
    }

    Resume.Entry entry = resume.getEduExpr();
    // An education entry with an empty organization counts as absent, whatever its dates.
    if (entry != null && !TextUtils.isEmpty(entry.getOrganization())) {
      eduHeadText.setText(entry.getStartDate() + " - " + entry.getEndDate());
      eduSubText.setText(entry.getOrganization() + " 丨 " + entry.getSpecialty());
    } else {
      eduBox.setVisibility(View.GONE);
    }
  }

  private void buildExprList(List<Resume.Entry> data) {
    LayoutInflater inflater = getLayoutInflater();

    for (int i = 0, s = data.size(); i < s; ++i) {
      // A divider goes before each item except the first, so three items produce two dividers.
      if (i > 0) {
        exprBox.addView(inflater.inflate(2130968740, exprBox, false));
      }
      Resume.Entry item = data.get(i);

      // Inflated with attachToRoot false so the row takes exprBox's layout params, then added
      // explicitly after its texts are set.
      ViewGroup exprItem = (ViewGroup) inflater.inflate(2130968739, exprBox, false);

      TextView dateText = (TextView) exprItem.findViewById(R.id.dateText);
      TextView titleNameText = (TextView) exprItem.findViewById(R.id.titleNameText);
      TextView commentText = (TextView) exprItem.findViewById(R.id.commentText);

      dateText.setText(item.getStartDate() + " - " + item.getEndDate());
      titleNameText.setText(item.getOrganization() + " 丨 " + item.getSpecialty());
      commentText.setText(item.getDesc());

      exprBox.addView(exprItem);
    }
  }
}
