/*
 * Keeps the salary split consistent while the user drags the bonus or allowance bar. A move is
 * capped so that the two bars together stay within jobInfo.salary, and otherwise rounded down to a
 * step. The bar's text is then updated and the base bar is set to the remainder, and a zero base
 * is flagged.
 */
package com.evrotia.app.activities;

import android.widget.SeekBar;
import android.widget.TextView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.utils.HtmlFormatUtil;

class SalarySeekBarListener2 implements SeekBar.OnSeekBarChangeListener {

    final SubmitAdditionalInfoActivity activity;

    SalarySeekBarListener2(SubmitAdditionalInfoActivity activity) {
        this.activity = activity;
    }

    @Override

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // 仅对用户行为做出反应
        if (fromUser) {
            // 另一个滚动条的控件
            SeekBar otherSeekBar;
            // One instance serves both bars, so the other bar is found by identity; any bar that
            // is not bonusBar is treated as the allowance bar.
            if (seekBar == activity.bonusBar) {
                otherSeekBar = activity.allowanceSeekBar;
            } else {
                otherSeekBar = activity.bonusBar;
            }

            // 计算总限制值=总数-另一个的当前值
            int lim = activity.jobInfo.salary - otherSeekBar.getProgress();
            // 超过总数值，将超过部分删去
            if (progress > lim) {
                // Example: with salary 5000 and the other bar at 1000, a drag to 4500 gives lim
                // 4000 and the bar is set back to 4000. setProgress reports fromUser as false, so
                // this method does not run its logic again.
                progress = lim;
                seekBar.setProgress(progress);
            } else {
                // 根据工资范围调整步进值
                int step;
                if (activity.jobInfo.salary > 1000) {
                    step = 100;
                } else {
                    step = 50;
                }

                // 将progress向下取整为step的整数倍
                int offset = (int) (progress / (float) step) * step;
                if (offset != progress) {
                    progress = offset;
                    seekBar.setProgress(progress);
                }
            }

            // 更新TextView
            TextView textView;
            if (seekBar == activity.bonusBar) {
                textView = activity.bonusText;
            } else {
                textView = activity.allowanceText;
            }
            textView.setText(HtmlFormatUtil.formatMoneyHtmlSpanned(progress, false));

            // 基薪=总数-奖金-补贴
            activity.baseSalaryBar.setProgress(activity.jobInfo.salary
                    - progress - otherSeekBar.getProgress());

            // With bonus 2300 and allowance 1000 out of 5000, base becomes 1700; base is 0 only
            // when the two bars use up the whole salary.
            if (activity.baseSalaryBar.getProgress() == 0) {
                // base=0时用secondaryProgress提醒用户
                activity.baseSalaryBar.setSecondaryProgress(activity.baseSalaryBar.getMax());
                activity.baseSalaryText.setText(HtmlFormatUtil.formatMoneyHtmlSpanned(0, false));

                activity.baseSalaryText.setTextColor(activity.getResources().getColor(R.color.salary_zero_base));
            } else {
                // Clearing the secondary progress and restoring the normal color undoes the
                // zero-base warning once base rises again.
                activity.baseSalaryBar.setSecondaryProgress(0);
                activity.baseSalaryText.setText(
                        HtmlFormatUtil.formatMoneyHtmlSpanned(activity.baseSalaryBar.getProgress(), false));

                activity.baseSalaryText.setTextColor(activity.getResources().getColor(R.color.salary_text));
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
