/*
 * A header above the recruitment list, with a text view and a button that switches between two
 * list modes. A tap switches modes only when the session salary is above 100. It then flips the
 * mode, saves it, relabels the button, logs an event and notifies the listener. Otherwise a dialog
 * asks the user to set a job function and salary. salaryObserver picks the mode from the saved
 * setting when a salary exists, and the constructor runs it once with the session values.
 * recruitmentListModeObserver only relabels the button.
 */
package com.evrotia.app.recruitment;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.bgz.R;
import com.evrotia.app.common.RecruitmentListMode;
import com.evrotia.app.common.generic.Observer;
import com.evrotia.app.dialogs.SimpleDialog2;
import com.evrotia.app.entities.JobFunction;
import com.evrotia.app.entities.JobFunctionAndSalary;
import com.evrotia.app.my.JobFunctionCategoryActivity;
import com.evrotia.app.utils.StatHelper;

public class RecruitmentListHeaderView extends FrameLayout{

    /**
     * Assigned during construction by the first salaryObserver call, and changed by the toggle and
     * by setListMode.
     */
    private RecruitmentListMode mode;

    private TextView textView, button;

    public static interface OnListModeChangedListener {
        void onChangedTo(RecruitmentListMode listMode);
    }

    private OnListModeChangedListener onListModeChangedListener;

    public void setOnListModeChangedListener(OnListModeChangedListener onListModeChangedListener) {
        this.onListModeChangedListener = onListModeChangedListener;
    }

    public TextView getTextView() {
        return textView;
    }

    public RecruitmentListMode getMode() {
        return mode;
    }

    protected final Observer<JobFunctionAndSalary> salaryObserver;
    protected final Observer<RecruitmentListMode> recruitmentListModeObserver;

    public RecruitmentListHeaderView(Context context) {
        this(context, null);
    }

    public RecruitmentListHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.recruitment_list_header, this);
        textView = (TextView) findViewById(R.id.textView);
        button = (TextView) findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // This threshold is 100, while salaryObserver checks only for more than 0. So a
                // salary of 50 gets the saved mode, but tapping still shows the dialog.
                if (BaoApplication.getSession().homeData.salary > 100) {
                    // (index + 1) % 2 flips between indices 0 and 1. For example, index 1 gives 0.
                    int index = (mode.getIndex() + 1) % 2;
                    mode = RecruitmentListMode.getMode(index);
                    // Saved, so later calls to getMode(Context), including salaryObserver's,
                    // return the new mode.
                    RecruitmentListMode.update(getContext(), mode);
                    button.setText(mode.toString());

                    // Any mode other than MAX_SALARY is logged as "DIFF".
                    if (mode == RecruitmentListMode.MAX_SALARY){
                        StatHelper.onEvent(getContext(), "recruitment.list.mode.switch", "MAX_SALARY");
                    }else{
                        StatHelper.onEvent(getContext(), "recruitment.list.mode.switch", "DIFF");
                    }

                    if (onListModeChangedListener != null) {
                        onListModeChangedListener.onChangedTo(mode);
                    }
                } else {
                    // Accept opens JobFunctionCategoryActivity from this view's context. Cancel
                    // only dismisses the dialog.
                    final SimpleDialog2 dialog = SimpleDialog2.question(getContext(),
                            "提示", "设置职位及月薪后才可显示招聘信息薪酬与您工资的差值");
                    dialog.setAcceptText("马上设定");
                    dialog.setCancelText("取消");
                    dialog.setAcceptListener(new SimpleDialog2.AcceptListener() {
                        @Override
                        protected void onAccept() {
                            Intent intent = new Intent(getContext(), JobFunctionCategoryActivity.class);
                            getContext().startActivity(intent);
                        }
                    });
                    dialog.setCancelListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();

                        }
                    });
                    dialog.show();
                }

            }
        });

        salaryObserver = new Observer<JobFunctionAndSalary>() {

            @Override
            public void onNotify(JobFunctionAndSalary data) {
                // With a positive salary, the saved mode is read and shown. Otherwise the mode is
                // forced to MAX_SALARY and the button text is left as it was.
                if (data.salary > 0) {

                    mode = RecruitmentListMode.getMode(getContext());

                    button.setText(mode.toString());

                } else {
                    mode = RecruitmentListMode.MAX_SALARY;
                }
            }
        };

        recruitmentListModeObserver = new Observer<RecruitmentListMode>() {

            @Override
            public void onNotify(RecruitmentListMode newMode) {
                // Only the label changes. The mode field is not updated, so getMode and the next
                // toggle still use the old mode.
                button.setText(newMode.toString());
            }
        };

        JobFunction jobFunction = BaoApplication.getSession().homeData.jobFunction;
        int salary = BaoApplication.getSession().homeData.salary;

        // The first call with the current session job function and salary, so the mode is set
        // before any tap.
        salaryObserver.onNotify(new JobFunctionAndSalary(jobFunction, salary));
    }

    public void hideSwitcherView() {
        button.setVisibility(View.GONE);
    }

    public void showSwitcherView() {
        button.setVisibility(View.VISIBLE);
    }

    /**
     * Sets both the field and the label, unlike recruitmentListModeObserver.
     */
    public void setListMode(RecruitmentListMode listMode) {
        mode = listMode;
        button.setText(mode.toString());
    }

}
