/*
 * Covers setting a job function and a monthly salary. openSalary walks from the user centre into
 * the category list, opens the first category, clicks the named function in its grid and returns
 * the salary screen that follows. Each test then sets the salary picker and presses the title
 * bar's text button. One test checks the server's user record, the app profile and the result code
 * after a valid value; the other checks that a value under 100 leaves the server record unchanged.
 * The ApiServer kept in the field is what lets the tests read that record.
 */
package com.evrotia.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.evrotia.app.TestHost;
import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.bgz.R;
import com.evrotia.app.job.JobFunction;
import com.evrotia.app.ui.views.SalaryWheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import apiserver.User;

/** Set my job function and salary: category → function → salary, from the user centre. */
@RunWith(RobolectricTestRunner.class)
public class JobFunctionTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = TestHost.startServer();
        TestHost.bootDevice();
        LoginTest.guest();
    }

    /** User centre → job function → the first industry's first category → the function named. */
    private static MySalaryActivity_ openSalary(String function) {
        MyActivity_ me = UserCenterTest.openMe();
        me.findViewById(R.id.jobFunctionBox).performClick();
        JobFunctionCategoryActivity categories = (JobFunctionCategoryActivity) TestHost.follow(me);
        ListView list = categories.categoryList;
        // The category adapter is filled later, so the click waits until the adapter holds at
        // least one row.
        TestHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 10000);
        list.performItemClick(list.getChildAt(0), 0, 0);
        JobFunctionActivity functions = (JobFunctionActivity) TestHost.follow(categories);
        GridView grid = functions.findViewById(R.id.gridView);
        // Every grid item whose JobFunction name matches is clicked, with a null view and the
        // position also passed as the id.
        for (int i = 0; i < grid.getCount(); i++) {
            if (function.equals(((JobFunction) grid.getItemAtPosition(i)).getName())) {
                grid.performItemClick(null, i, i);
            }
        }
        return (MySalaryActivity_) TestHost.follow(functions);
    }

    @Test
    public void chosenFunctionAndSalaryAreStoredAndShown() {
        MySalaryActivity_ salary = openSalary("软件开发");
        salary.salaryPicker.setValue(12000);
        salary.titleBar.getTextButton().performClick();
        TestHost.waitFor(salary::isFinishing, 10000);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        User guest = server.store().userFor(BaoApplication.getPushToken());
        // f1 is the id expected on the server user looked up by this device's push token after
        // choosing 软件开发.
        assertEquals("f1", guest.functionId);
        assertEquals(12000, guest.salary);
        assertEquals("软件开发", BaoApplication.getComponent().profile.function.getName());
        assertEquals(Activity.RESULT_OK, shadowOf(salary).getResultCode());
    }

    @Test
    public void aSalaryBelowAHundredIsNotSent() {
        MySalaryActivity_ salary = openSalary("软件开发");
        salary.salaryPicker.setValue(50);
        salary.titleBar.getTextButton().performClick();
        assertEquals("请选择正确月薪", ShadowToast.getTextOfLatestToast());
        // With 50 refused, functionId on the server user is still null, so no setting was stored.
        assertEquals(null, server.store().userFor(BaoApplication.getPushToken()).functionId);
    }
}
