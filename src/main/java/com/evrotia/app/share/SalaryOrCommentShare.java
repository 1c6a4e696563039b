/*
 * Supplies screenshot shares through the TemplateShareBase getters, with text only for Sina. That
 * text describes either a salary figure or a quoted user comment, depending on the salary value.
 */
package com.evrotia.app.share;

import com.evrotia.app.prefs.SharePrefs;
import com.evrotia.app.utils.HtmlFormatUtil;
import com.evrotia.app.utils.TextLengthUtil;

public final class SalaryOrCommentShare extends TemplateShareBase {
    private String company;
    private int salary;
    private String title;
    private String comment;

    public SalaryOrCommentShare(int salary, String company, String title, String comment) {
        this.salary = salary;
        this.company = company;
        this.title = title;
        this.comment = comment;
    }

    @Override
    public void prepareShare(SharePrefs shareSettings) {
    }

    @Override
    protected String buildChannelText(String channel) {
        if ("share_sina_android".equals(channel)) {

            // Zero counts as a salary: salary 8000 gives " 薪酬圈：甲的工程师月薪8000元"; any negative value
            // switches to the comment text.
            if (salary >= 0) {
                return " 薪酬圈：" + company + "的" + title + "月薪" + salary + "元";
            }

            String text = "【" + company + "】" + title + "被网友点评“" +
                    HtmlFormatUtil.fromHtml(comment).toString();

            // The length test uses TextLengthUtil.getByteLength, while the cut keeps the first 100
            // characters and closes the quote with "...”"; shorter text just gets the closing
            // quote.
            if (TextLengthUtil.getByteLength(text) > 100) {
                text = text.substring(0, 100) + "...”";
            } else {
                text += "”";
            }
            return text;
        }

        // All channels other than Sina get an empty string.
        return "";
    }

}
