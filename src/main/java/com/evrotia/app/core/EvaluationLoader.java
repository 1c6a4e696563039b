/*
 * Collects salary evaluation inputs in an EvaluationPrefs form and posts them to one of four
 * evaluation endpoints: company, title, experience or location. The setters hand their values to
 * entries of the form and return this for chaining. Each submit method builds fresh request params
 * from the form's entries. form and context are unset in this class and must be filled before any
 * call, as ContextEvaluationLoader does. buildItem turns a complete form into ResumeFormData.
 */
package com.evrotia.app.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.evrotia.app.net.AjaxLoader;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.net.JsonResponseHandler;
import com.evrotia.app.net.SuccessListener;
import com.evrotia.app.prefs.EvaluationPrefs;
import com.evrotia.app.ui.views.DataSourceProvider;
import com.evrotia.app.ui.views.ResumeFormData;
import com.evrotia.app.utils.LocationHelper;

public class EvaluationLoader {

    EvaluationPrefs form;
    Context context;

    public EvaluationLoader setExperience(int experience) {
        form.getExpr().bm(experience);
        return this;
    }

    public EvaluationLoader setSalary(int salary) {
        form.getSalary().bm(salary);
        return this;
    }

    /**
     * Sends the salary with the company id and name. submitAlternate sends the title id and name
     * instead, and submitExpression sends the experience.
     */
    public void submitProfile(DataSourceProvider activity, SuccessListener callback) {
        JsonResponseHandler params = new JsonResponseHandler();
        params.put("salary", form.getSalary().get());
        params.put("id", form.getCompanyId().qH());
        params.put("name", form.getCompany().qH());
        AjaxLoader.post(context, activity, ApiUrls.companyEvaluationUrl(), params,
                callback);
    }

    /**
     * With forcing false and a cached last location, the coordinates, address and city are added
     * and the request is posted at once. With forcing true, or when nothing is cached, a fresh
     * location is requested and LocationCallback posts the same params when it arrives.
     */
    public void submitLocated(final DataSourceProvider activity, final boolean forcing,
            final SuccessListener callback) {
        final JsonResponseHandler params = new JsonResponseHandler();
        params.put("salary", form.getSalary().get());

        BDLocation lastLocation =
                forcing ? null : LocationHelper.getLastLocation();
        if (lastLocation != null) {
            params.put("lat", lastLocation.getLatitude());
            params.put("lng", lastLocation.getLongitude());
            params.put("addr", lastLocation.getAddrStr());
            params.put("city", lastLocation.getCity());

            Log.v("EvaluationLoader", "city: " + lastLocation.getCity() + ", addr:"
                    + lastLocation.getAddrStr());
            AjaxLoader.post(context, activity, ApiUrls.locationEvaluationUrl(),
                    params, callback);
            // Returning here skips the fresh location request below.
            return;
        }

        LocationHelper.locateWithDefaultTimeout(new LocationCallback(this, params, activity,
                callback));
    }

    public EvaluationLoader setPrimaryName(String companyName) {
        form.getCompany().dg(companyName);
        return this;
    }

    public EvaluationLoader setKey(String companyId) {
        form.getCompanyId().dg(companyId);
        return this;
    }

    public EvaluationLoader setTitle(String title) {
        form.getTitle().dg(title);
        return this;
    }

    public EvaluationLoader setSecondaryKey(String titleId) {
        form.getTitleId().dg(titleId);
        return this;
    }

    public void submitAlternate(DataSourceProvider activity, SuccessListener callback) {
        JsonResponseHandler params = new JsonResponseHandler();
        params.put("salary", form.getSalary().get());
        params.put("id", form.getTitleId().qH());
        params.put("name", form.getTitle().qH());
        AjaxLoader.post(context, activity, ApiUrls.titleEvaluationUrl(),
                params, callback);
    }

    public void submitExpression(DataSourceProvider activity, SuccessListener callback) {
        JsonResponseHandler params = new JsonResponseHandler();
        params.put("salary", form.getSalary().get());
        params.put("expr", form.getExpr().get());
        AjaxLoader.post(context, activity, ApiUrls.exprEvaluationUrl(),
                params, callback);
    }

    public ResumeFormData buildItem() {
        String companyName = form.getCompany().qH();
        String title = form.getTitle().qH();
        int expr = form.getExpr().bl(-1);
        int salary = form.getSalary().bl(-1);

        ResumeFormData data = null;
        // All four must hold, or null is returned. Example: an experience of 0 with a salary of
        // 5000 passes, while a salary of 0 or an experience of -1 fails.
        if (!TextUtils.isEmpty(companyName) && !TextUtils.isEmpty(title) && expr >= 0
                && salary > 0) {
            data = new ResumeFormData();
            data.company = companyName;
            data.companyId = form.getCompanyId().qH();
            data.title = title;
            data.jobId = form.getTitleId().qH();
            data.expr = expr;
            data.salary = salary;
        }
        return data;
    }
}
