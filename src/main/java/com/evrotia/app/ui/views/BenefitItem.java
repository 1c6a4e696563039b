/*
 * One suggestion entry with an inclusive income range minSalary..max, its text and a drawable id,
 * read directly by the carousel and the pager adapter.
 */
package com.evrotia.app.ui.views;

public class BenefitItem {
    int icon;
    int max;
    int minSalary;
    String text;

    BenefitItem(int minSalary, int max, String text, int icon) {
        this.minSalary = minSalary;
        this.max = max;
        this.text = text;
        this.icon = icon;
    }

}
