/*
 * Two item rows; each setter binds an icon and a label, or hides the row when the icon id is 0 or
 * negative.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.widget.LinearLayout;

public class EvaluationStandardLayout extends LinearLayout {

    EvaluationItemView item1, item2;

    public EvaluationStandardLayout(Context context) {
        super(context);
    }
    
    private void bindItem(EvaluationItemView item, int icon, String label) {
        if(icon > 0) {
            item.bind(icon, label);
        } else {
            // INVISIBLE keeps the row's space, and nothing here makes the row visible again.
            item.setVisibility(INVISIBLE);
        }
    }
    
    public void setItem1(int icon, String label) {
        bindItem(item1, icon, label);
    }
    
    public void setItem2(int icon, String label) {
        bindItem(item2, icon, label);
    }
}
