/*
 * Shows a salary evaluation as a header and four result boxes (location, company, title, expr),
 * plus standards and recruitment panels, and lets the user rerun each box. The last salary, server
 * response and inputs live in the pref store. loadLastResult binds them on first layout, while
 * setEvaluationResult and reload fetch fresh data through the shared loader. Each rerun sets the
 * loader's fields and passes an EvaluationResultListener that moves the box between states, while
 * a bind method writes the greaterThan percentile into the box and a result field. After a
 * user-started change, the first bind to arrive may offer to submit the result, but only while the
 * stored starter flag is unset.
 */
package com.evrotia.app.evaluation;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.common.BaseFragment;
import com.evrotia.app.common.FragmentBaseActivity;
import com.evrotia.app.common.NetworkAccessor;
import com.evrotia.app.dialogs.DialogExprInput;
import com.evrotia.app.dialogs.DialogExprInput_;
import com.evrotia.app.dialogs.DialogSuggestEditor;
import com.evrotia.app.dialogs.DialogSuggestEditor_;
import com.evrotia.app.dialogs.ShareDialog;
import com.evrotia.app.dialogs.SimpleDialog;
import com.evrotia.app.job.SubmitAdditionalInfoActivity_;
import com.evrotia.app.job.SubmitForm;
import com.evrotia.app.network.AjaxLoader;
import com.evrotia.app.prefs.EvaluationPref2_;
import com.evrotia.app.prefs.StarterPref_;
import com.evrotia.app.share.ShareManager;
import com.evrotia.app.utils.BitmapHelper;
import com.evrotia.app.utils.ErrorHandler;
import com.evrotia.app.utils.UIHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * AndroidAnnotations generates a subclass that injects the views, bean and prefs before afterViews
 * runs.
 */
@EFragment
public class EvaluationResult extends BaseFragment {

    @ViewById
    View page;

    @ViewById
    ScrollView scrollView;

    @ViewById
    EvaluationResultHeader header;

    @ViewById
    EvaluationResultBox locationBox;

    @ViewById
    EvaluationResultBox companyBox;

    @ViewById
    EvaluationResultBox titleBox;

    @ViewById
    EvaluationResultBox exprBox;

    @ViewById
    EvaluationStandardsBox standardsBox;

    @ViewById
    EvaluationRecruitmentBox recruitmentBox;

    @Bean
    EvaluationLoader loader;

    @Pref
    EvaluationPref2_ pref;

    /**
     * Salary of the current evaluation; it is copied into the loader before every request and
     * shown by the header and both panels.
     */
    private int salary;

    // results
    int locationResult = -1;
    /**
     * Like locationResult, -1 means no percentile and any other value is what updateBox returned;
     * share reads these three to tell whether any of them has a result.
     */
    int companyResult = -1;
    int titleResult = -1;
    int exprResult = -1;

    /**
     * 标识是否应该检查提交入门方案。
     * <p>
     * 因为只有用户主动修改评测内容之后才需要提交入门方案。其他情况下不需要提交。
     */
    private boolean shouldCheckSubmitStarter = false;

    @AfterViews
    void afterViews() {
        // The layout editor has no prefs or loader, so nothing is wired or loaded there.
        if (getView().isInEditMode()) {
            return;
        }

        // Each listener ignores taps while the box is STATE_LOADING, so a second request cannot
        // start over a pending one for the same box.
        locationBox.setButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (locationBox.getState() != EvaluationResultBox.STATE_LOADING) {
                    runLocationEvaluation();
                }
            }
        });

        companyBox.setButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (companyBox.getState() != EvaluationResultBox.STATE_LOADING) {
                    runCompanyEvaluation();
                }
            }
        });
        titleBox.setButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleBox.getState() != EvaluationResultBox.STATE_LOADING) {
                    runTitleEvaluation();
                }
            }
        });
        exprBox.setButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (exprBox.getState() != EvaluationResultBox.STATE_LOADING) {
                    runExprEvaluation();
                }
            }
        });

        loadLastResult();
    }

    /**
     * Asks for confirmation before a forced location refresh; accepting marks the change as
     * user-started, shows failures to the user, and leaves the box never-loaded if the request
     * fails.
     */
    private void runLocationEvaluation() {
        SimpleDialog dialog = new SimpleDialog(getActivity());
        dialog.setContentTextCenter("确定更新您的地理位置？");
        dialog.setAcceptListener(new SimpleDialog.AcceptListener() {

            @Override
            public boolean isAcceptable() {
                return true;
            }

            @Override
            public void onAccept() {
                shouldCheckSubmitStarter = true;
                reloadLocationResult(false, EvaluationResultBox.STATE_NEVER_LOADED, true);
            }
        });
        dialog.show();
    }

    /**
     * quite suppresses the failure message, fallbackState is the box state after a failed request,
     * and forceLocation is handed to the loader. On success the header is refreshed and the data
     * is then rebound with animation through bindLocationData, which refreshes the header as well.
     */
    private void reloadLocationResult(boolean quite, int fallbackState, boolean forceLocation) {
        // The loader is shared by all four boxes, so its salary is set again before each request.
        loader.setSalary(salary);
        loader.evaluationLocation(this, forceLocation, new EvaluationResultListener(
                locationBox, quite, fallbackState) {

            @Override
            public void onAjaxSuccess(JSONObject json) {
                updateHeader(json);
                bindLocationData(true, json);
            }
        });
    }

    /**
     * Prefills the editor with the saved company. The request starts from a dismiss listener that
     * is set only on accept, so it runs after the dialog has closed and never on cancel.
     */
    private void runCompanyEvaluation() {
        final DialogSuggestEditor view = DialogSuggestEditor_.build(getActivity());
        view.setHint("填写公司名称");
        view.setSuggestCompany();
        view.setText(pref.company().get());

        final SimpleDialog dialog = new SimpleDialog(getActivity());
        dialog.setTitleText("与同公司的人比较");
        dialog.setContentView(view, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The keyboard action key submits through the same validation as the accept button.
        view.setOnActionListener(new UIHelper.ActionListener() {
            @Override
            public void onAction(TextView tv, int actionId) {
                dialog.performAccept();
            }
        });
        dialog.setAcceptListener(new SimpleDialog.AcceptListener() {

            @Override
            protected boolean isAcceptable() {
                // Rejects empty or one-character input such as "A" and keeps the dialog open with
                // a hint.
                if (view.getText().length() <= 1) {
                    view.showBadHint();
                    return false;
                }
                return true;
            }

            @Override
            protected void onAccept() {
                final String company = view.getText();
                // The id comes from the editor's suggestion list and is sent alongside the free
                // text.
                final String companyId = view.getTextId();
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        shouldCheckSubmitStarter = true;
                        reloadCompanyResult(false, EvaluationResultBox.STATE_NEVER_LOADED,
                                company, companyId);
                    }
                });
            }
        });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                view.focusAndShowKeyboard();
            }
        });
        dialog.show();
    }

    private void reloadCompanyResult(boolean quite, int fallbackState, String company, String companyId) {
        loader.setSalary(salary);
        loader.setCompany(company);
        loader.setCompanyId(companyId);
        loader.evaluationCompany(this, new EvaluationResultListener(
                companyBox, quite, fallbackState) {

            @Override
            public void onAjaxSuccess(JSONObject json) {
                bindCompanyResult(true, json);
            }
        });
    }

    /**
     * Applies the state at once; EvaluationResultListener calls it for requests that finish within
     * 2000 ms.
     */
    void delaySetState(EvaluationResultBox box, final int state) {
        box.setState(state);
    }

    /**
     * Same flow as runCompanyEvaluation, except that after starting the request it also rebinds
     * the panels, which read the title from prefs.
     */
    private void runTitleEvaluation() {
        final DialogSuggestEditor view = DialogSuggestEditor_.build(getActivity());
        view.setHint("填写职位名称");
        view.setSuggestTitle();
        view.setText(pref.title().get());

        final SimpleDialog dialog = new SimpleDialog(getActivity());
        dialog.setTitleText("与同职位的人比较");
        dialog.setContentView(view, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setOnActionListener(new UIHelper.ActionListener() {
            @Override
            public void onAction(TextView tv, int actionId) {
                dialog.performAccept();
            }
        });
        dialog.setAcceptListener(new SimpleDialog.AcceptListener() {

            @Override
            protected boolean isAcceptable() {
                if (view.getText().length() <= 1) {
                    view.showBadHint();
                    return false;
                }
                return true;
            }

            @Override
            protected void onAccept() {
                final String title = view.getText();
                final String titleId = view.getTextId();
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        shouldCheckSubmitStarter = true;
                        reloadTitleResult(false, EvaluationResultBox.STATE_NEVER_LOADED,
                                title, titleId);
                        updateOthers();
                    }
                });
            }
        });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                view.focusAndShowKeyboard();
            }
        });
        dialog.show();
    }

    private void reloadTitleResult(boolean quite, int fallbackState, String title, String titleId) {
        loader.setSalary(salary);
        loader.setTitle(title);
        loader.setTitleId(titleId);
        loader.evaluationTitle(this, new EvaluationResultListener(
                titleBox, quite, fallbackState) {

            @Override
            public void onAjaxSuccess(JSONObject json) {
                bindTitleResult(true, json);
            }
        });
    }

    /**
     * Prefills the picker with the saved value, or -1 when none is stored; the picked value is
     * used without any check.
     */
    private void runExprEvaluation() {
        final DialogExprInput view = DialogExprInput_.build(getActivity());
        final SimpleDialog dialog = new SimpleDialog(getActivity());
        dialog.setTitleText("请选择您的工龄");
        dialog.setContentView(view,
                getResources().getDimensionPixelSize(R.dimen.evaluation_dialog_expr_size));
        view.setValue(pref.expr().getOr(-1));
        dialog.setAcceptListener(new SimpleDialog.AcceptListener() {
            @Override
            protected void onAccept() {
                final int expr = view.getValue();
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        shouldCheckSubmitStarter = true;
                        reloadExprResult(false, EvaluationResultBox.STATE_NEVER_LOADED, expr);
                    }
                });
            }
        });
        dialog.show();
    }

    private void reloadExprResult(boolean quite, int fallbackState, int expr) {
        loader.setSalary(salary);
        loader.setExpr(expr);
        loader.evaluationExpr(this, new EvaluationResultListener(
                exprBox, quite, fallbackState) {

            @Override
            public void onAjaxSuccess(JSONObject json) {
                bindExprResult(true, json);
            }
        });
    }

    /**
     * Binds cached data without animation and starts no requests. If the stored response is
     * missing or does not parse, json stays null and the location box shows its empty result. The
     * other three boxes keep the never-loaded state they set up for themselves.
     */
    private void loadLastResult() {
        JSONObject json = null;
        try {
            salary = pref.salary().getOr(0);
            json = new JSONObject(pref.response().getOr(""));
        } catch (JSONException e) {
            // ignore
        }
        bindLocationData(false, json);
        updateOthers();
    }

    /**
     * Stores the salary and response so that loadLastResult can restore them. It binds location
     * with animation, or resets that box when json is null, then quietly reruns every other box
     * that has a saved input.
     */
    public void setEvaluationResult(int salary, JSONObject json) {
        this.salary = salary;
        pref.salary().put(salary);
        updateOthers();

        if (json != null) {
            pref.response().put(json.toString());
            bindLocationData(true, json);
        } else {
            locationResult = -1;
            locationBox.setState(EvaluationResultBox.STATE_NEVER_LOADED);
        }
        reloadOtherBoxesQuite(EvaluationResultBox.STATE_NEVER_LOADED);
    }

    /**
     * Each of the three boxes is cleared to never-loaded with its result set to -1. It is reloaded
     * only when an input was saved earlier: a non-empty company or title, or an expr >= 0.
     * Otherwise it stays never-loaded.
     */
    private void reloadOtherBoxesQuite(int fallbackState) {
        companyResult = -1;
        companyBox.setState(EvaluationResultBox.STATE_NEVER_LOADED);
        String company = pref.company().get();
        if (!TextUtils.isEmpty(company)) {
            reloadCompanyResult(true, fallbackState, company, pref.companyId().get());
        }
        titleResult = -1;
        titleBox.setState(EvaluationResultBox.STATE_NEVER_LOADED);
        String title = pref.title().get();
        if (!TextUtils.isEmpty(title)) {
            reloadTitleResult(true, fallbackState, title, pref.titleId().get());
        }
        exprResult = -1;
        exprBox.setState(EvaluationResultBox.STATE_NEVER_LOADED);
        int expr = pref.expr().getOr(-1);
        if (expr >= 0) {
            reloadExprResult(true, fallbackState, expr);
        }
    }

    /**
     * Null json shows the salary with an empty city and an average of 0. A response without a
     * "city" object goes to ErrorHandler and leaves the header unchanged.
     */
    private void updateHeader(JSONObject json) {
        if (json == null) {
            header.bind(salary, "", 0);
        } else {
            try {
                json = json.getJSONObject("city");
                header.bind(salary, json.optString("name", ""), json.optInt("avg_salary", 0));
            } catch (JSONException e) {
                ErrorHandler.handle(e);
            }
        }
    }

    /**
     * fromServer plays the header and box animations; cached binds are shown static.
     */
    void bindLocationData(boolean fromServer, JSONObject evaluation) {
        updateHeader(evaluation);

        if (fromServer) {
            header.playAnimation();
        }
        locationResult = updateBox(locationBox, fromServer, evaluation);

        checkSubmitStarter();
    }

    void bindCompanyResult(boolean fromServer, JSONObject result) {
        companyResult = updateBox(companyBox, fromServer, result);

        checkSubmitStarter();
    }

    void bindTitleResult(boolean fromServer, JSONObject result) {
        titleResult = updateBox(titleBox, fromServer, result);

        checkSubmitStarter();
    }

    void bindExprResult(boolean fromServer, JSONObject result) {
        exprResult = updateBox(exprBox, fromServer, result);

        checkSubmitStarter();
    }

    /**
     * 检查提交入门方案（如有需要），并修改shouldCheckSubmitStarter值为false。
     */
    void checkSubmitStarter() {
        // The flag is cleared first, so only the first bind after a user-started change runs the
        // check, even if several requests return.
        if (shouldCheckSubmitStarter) {
            shouldCheckSubmitStarter = false;

            final SubmitForm.SubmitInfo submitInfo = loader.toSubmitInfo();
            if (submitInfo != null) {
                StarterPref_ pref = new StarterPref_(getActivity());
                // The flag is set before the dialog shows, so later evaluations skip the offer
                // even if the user cancels.
                if (!pref.submitEvaluationResult().getOr(false)) {
                    pref.submitEvaluationResult().put(true);

                    SimpleDialog dialog = new SimpleDialog(getActivity());
                    dialog.setTitleText("恭喜完成评测");
                    dialog.setContentTextLeft("匿名提交评测工资，审核通过后即可获得100次查询机会");
                    dialog.setCancelText("取      消");
                    dialog.setAcceptText("立即提交");
                    dialog.setAcceptListener(new SimpleDialog.AcceptListener() {
                        @Override
                        protected void onAccept() {
                            // Started for result with request code 10019; onActivityResult passes
                            // every code on to agentHolder.
                            SubmitAdditionalInfoActivity_.intent(getActivity())
                                    .submitInfo(submitInfo).submitSource(2)
                                    .startForResult(10019);
                        }
                    });
                    dialog.show();
                }
            }
        }
    }

    /**
     * Always moves the box to loaded. It returns -1 for null json or a missing greaterThan and
     * shows the empty result in that case. A present value is returned as is: {"greaterThan": 73}
     * shows and returns 73, while {"greaterThan": -5} shows the empty result and returns -5.
     */
    private int updateBox(EvaluationResultBox box, boolean animate, JSONObject json) {
        int result = -1;
        box.setState(EvaluationResultBox.STATE_LOADED);
        if (json == null) {
            box.setEmptyResult();
        } else {
            result = json.optInt("greaterThan", -1);
            if (result >= 0) {
                box.setResult(result);
                if (animate) {
                    box.playAnimation();
                }
            } else {
                box.setEmptyResult();
            }
        }
        return result;
    }

    /**
     * Ties one request to one box: loading on start, fallbackState on failure, loaded otherwise.
     * startTime is taken when the listener is built, just before the loader call.
     */
    private abstract class EvaluationResultListener implements AjaxLoader.Callback {

        private EvaluationResultBox box;
        private boolean quite;
        private int fallbackState;

        private long startTime;

        EvaluationResultListener(EvaluationResultBox box, boolean quite, int fallbackState) {
            this.box = box;
            this.quite = quite;
            this.fallbackState = fallbackState;
            startTime = System.currentTimeMillis();
        }

        @Override
        public void beforeAjax() {
            box.setState(EvaluationResultBox.STATE_LOADING);
        }

        @Override
        public void afterAjax(AjaxLoader.AjaxTask task) {
            // A request that took over 2000 ms goes straight to loaded. A faster one is set to
            // loading again and then passed to delaySetState for the loaded state.
            if (task.isFailure()) {
                box.setState(fallbackState);
            } else {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 2000) {
                    box.setState(EvaluationResultBox.STATE_LOADED);
                } else {
                    box.setState(EvaluationResultBox.STATE_LOADING);
                    delaySetState(box, EvaluationResultBox.STATE_LOADED);
                }
            }
        }

        @Override
        public void onAjaxFailure(int errorCode, JSONObject errorResponse, String errorMessage) {
            // Quiet reloads, from setEvaluationResult and reload, fail without a message.
            if (!quite) {
                NetworkAccessor.showMessage(getActivity(), "网络状况较差，请重试");
            }
        }
    }

    @Override
    public void onLoginSessionChanged() {
        // login state is changed, reload where necessary.
        super.onLoginSessionChanged();
        // Only the panels are rebound; the four boxes are not fetched again.
        updateOthers();
    }

    private void updateOthers() {
        standardsBox.bind(salary);
        recruitmentBox.bind(this, salary, pref.title().getOr(""));
    }

    /**
     * Refetches everything quietly without forcing a location fix, and a failed request leaves its
     * box loaded rather than never-loaded. With no stored salary this uses 2000, whereas
     * loadLastResult falls back to 0.
     */
    public void reload() {
        salary = pref.salary().getOr(2000);
        loader.setSalary(salary);
        reloadLocationResult(true, EvaluationResultBox.STATE_LOADED, false);
        reloadOtherBoxesQuite(EvaluationResultBox.STATE_LOADED);
    }

    /**
     * Registered with the activity in onAttach and also given this fragment's activity results.
     */
    private ShareDialog.AgentHolder agentHolder = new ShareDialog.AgentHolder();

    /**
     * noOthers is true only when company, title and expr all lack a result; together with the
     * location percentile it is handed to the share policy. The image combines the given title bar
     * with the page view.
     */
    public void share(View titlebar) {
        boolean noOthers = companyResult < 0 && titleResult < 0 && exprResult < 0;
        Bitmap bitmap = BitmapHelper.captureAndCombine(titlebar, page);
        new ShareDialog(getActivity(), agentHolder).setFromPage("evaluation").setBitmap(bitmap)
                .setPolice(new ShareManager.Evaluation(locationResult, noOthers)).show();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentBaseActivity.observeActivityResult(activity, agentHolder);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        agentHolder.onActivityResult(requestCode, resultCode, data);
    }

    public void resetScroll() {
        scrollView.scrollTo(0, 0);
    }
}
