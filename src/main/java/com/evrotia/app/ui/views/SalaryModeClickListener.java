/*
 * Click handler for the header's mode button. Users whose profile salary exceeds 100 flip between
 * two list modes. The new mode is saved, shown on the button, logged as a stats event and passed
 * to the header's mode listener. Everyone else gets a two-button prompt, whose accept opens the
 * job category picker and whose cancel dismisses it.
 */
package com.evrotia.app.ui.views;

import android.view.View;

import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.ui.action.LayoutMode;
import com.evrotia.app.ui.dialog.SimpleDialog2;
import com.evrotia.app.utils.StatUtils;

class SalaryModeClickListener implements View.OnClickListener {

    final RecruitmentListHeaderView header;

    SalaryModeClickListener(final RecruitmentListHeaderView header) {
        this.header = header;
    }

    @Override
    public void onClick(final View view) {
        if (BaoApplication.getComponent().profile.salary > 100) {
            // 正常切换模式
            int index = (header.listMode.getIndex() + 1) % 2;
            header.listMode = LayoutMode.fromIndex(index);

            // 保存模式并更新按钮
            LayoutMode.saveMode(header.getContext(), header.listMode);
            header.button.setText(header.listMode.toString());

            if (header.listMode == LayoutMode.MAX_SALARY) {
                StatUtils.onEvent(header.getContext(), "recruitment.list.mode.switch",
                        "MAX_SALARY");
            } else {
                StatUtils.onEvent(header.getContext(), "recruitment.list.mode.switch", "DIFF");
            }

            // The mode listener is optional; without one, the change is still saved and shown.
            if (header.listModeListener != null) {
                header.listModeListener.onModeChanged(header.listMode);
            }
        } else {
            SimpleDialog2 dialog = SimpleDialog2.newTwoButtonDialog(header.getContext(), "提示",
                    "设置职位及月薪后才可显示招聘信息薪酬与您工资的差值");
            dialog.setAcceptText("马上设定");
            dialog.setCancelText("取消");
            dialog.setAcceptCallback(new GoToCategoryAction(SalaryModeClickListener.this));
            dialog.setCancelListener(new DismissDialogClickListener(
                    SalaryModeClickListener.this, dialog));
            dialog.show();
        }
    }
}
