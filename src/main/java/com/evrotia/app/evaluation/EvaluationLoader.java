/*
 * Keeps the evaluation inputs (salary, company, title and experience) in EvaluationPref2_
 * preferences and builds POST requests from them, so each request sends whatever the chained
 * setters or other code last stored. The location request adds latitude, longitude, address and
 * city, taken from the cached fix unless a fresh lookup is forced. The company, title and
 * experience requests each send the salary plus the matching stored fields. toSubmitInfo turns the
 * stored fields back into a SubmitInfo only when they are complete.
 */
package com.evrotia.app.evaluation;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.evrotia.app.common.LoadingView;
import com.evrotia.app.common.generic.Callback1;
import com.evrotia.app.job.SubmitForm;
import com.evrotia.app.network.AjaxLoader;
import com.evrotia.app.network.Urls;
import com.evrotia.app.prefs.EvaluationPref2_;
import com.evrotia.app.utils.LocationHelper;

public class EvaluationLoader {
    EvaluationPref2_ pref;

    Context context;

    /**
     * Each setter writes straight to preferences and returns this for chaining; the loader keeps
     * no values in its own fields.
     */
    public EvaluationLoader setCompany(String company) {
        pref.company().put(company);
        return this;
    }

    public EvaluationLoader setCompanyId(String companyId) {
        pref.companyId().put(companyId);
        return this;
    }

    public EvaluationLoader setExpr(int expr) {
        pref.expr().put(expr);
        return this;
    }

    public EvaluationLoader setTitle(String title) {
        pref.title().put(title);
        return this;
    }

    public EvaluationLoader setTitleId(String titleId) {
        pref.titleId().put(titleId);
        return this;
    }

    public EvaluationLoader setSalary(int salary) {
        pref.salary().put(salary);
        return this;
    }

    public void evaluationLocation(
            final LoadingView.LoadingViewHolder loadingViewHolder,
            boolean forceLoadLocation,
            final AjaxLoader.Callback listener) {
        final AjaxLoader.AjaxBody body = new AjaxLoader.AjaxBody();
        body.put("salary", pref.salary().get());

        // With forceLoadLocation false and a cached fix present, the request is sent at once and
        // the method returns, skipping the asynchronous lookup below.
        if (!forceLoadLocation) {
            BDLocation lastLocation = LocationHelper.getLastLocation();
            // Uses the cached location when one is available
            if (lastLocation != null) {
                body.put("lat", lastLocation.getLatitude());
                body.put("lng", lastLocation.getLongitude());
                body.put("addr", lastLocation.getAddrStr());
                body.put("city", lastLocation.getCity());
                Log.v(EvaluationLoader.class.getSimpleName(), "city: " + lastLocation.getCity() + ", addr:" + lastLocation.getAddrStr());
                AjaxLoader.post(context, loadingViewHolder, Urls.evaluationLocation(), body, listener);
                return;
            }
        }

        // Reached when a lookup is forced or no cached fix exists. The body is final so the
        // callback can add coordinates to it later.
        LocationHelper.getLocation(
            new Callback1<BDLocation>() {
                @Override
                public void callback(BDLocation location) {
                    // A null lookup result still sends the request, but without location fields,
                    // so only the salary goes out.
                    if (location != null) {
                        body.put("lat", location.getLatitude());
                        body.put("lng", location.getLongitude());
                        body.put("addr", location.getAddrStr());
                        body.put("city", location.getCity());
                    }
                    AjaxLoader.post(context, loadingViewHolder, Urls.evaluationLocation(), body, listener);
                }
            }
        );
    }

    public void evaluationCompany(LoadingView.LoadingViewHolder loadingViewHolder, AjaxLoader.Callback listener) {
        AjaxLoader.AjaxBody params = new AjaxLoader.AjaxBody();
        params.put("salary", pref.salary().get());
        params.put("id", pref.companyId().get());
        params.put("name", pref.company().get());

        AjaxLoader.post(context, loadingViewHolder, Urls.evaluationCompany(), params, listener);
    }

    public void evaluationTitle(LoadingView.LoadingViewHolder loadingViewHolder, AjaxLoader.Callback listener) {
        AjaxLoader.AjaxBody params = new AjaxLoader.AjaxBody();
        params.put("salary", pref.salary().get());
        params.put("id", pref.titleId().get());
        params.put("name", pref.title().get());

        AjaxLoader.post(context, loadingViewHolder, Urls.evaluationTitle(), params, listener);
    }

    public void evaluationExpr(LoadingView.LoadingViewHolder loadingViewHolder, AjaxLoader.Callback listener) {
        AjaxLoader.AjaxBody params = new AjaxLoader.AjaxBody();
        params.put("salary", pref.salary().get());
        params.put("expr", pref.expr().get());

        AjaxLoader.post(context, loadingViewHolder, Urls.evaluationExpr(), params, listener);
    }

    public SubmitForm.SubmitInfo toSubmitInfo() {
        SubmitForm.SubmitInfo info = null;
        String company = pref.company().get();
        String title = pref.title().get();
        // getOr(-1) marks a missing value: -1 fails both the expr >= 0 and salary > 0 checks
        // below.
        int expr = pref.expr().getOr(-1);
        int salary = pref.salary().getOr(-1);

        // Returns null unless company and title are non-empty, experience is zero or more and
        // salary is positive. For example, expr 0 with salary 8000 passes, but salary 0 does not.
        // The ids are copied without being checked.
        if (!TextUtils.isEmpty(company) && !TextUtils.isEmpty(title) && expr >= 0 && salary > 0) {
            info = new SubmitForm.SubmitInfo();
            info.company = company;
            info.companyId = pref.companyId().get();

            info.title = title;
            info.titleId = pref.titleId().get();

            info.expr = expr;
            info.salary = salary;
        }

        return info;
    }
}
