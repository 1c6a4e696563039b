/*
 * Screen that ranks the user's salary against others by city, company, title and years of work,
 * with one EvaluationBar card for each. Card buttons open dialogs. Accepting a dialog sets
 * submitPending and submits a query to the shared EvaluationLoader. Each result callback calls an
 * apply method, which stores that card's score and then calls showFinishDialog. Every query first
 * passes cityId to the loader, so cityId must be current before any section is queried. setupCards
 * uses the views and preferences, so they must be bound before it runs.
 */
package com.evrotia.app.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ScrollView;

import com.evrotia.app.activities.base.BaseFragmentActivity;
import com.evrotia.app.bgz.R;
import com.evrotia.app.core.EvaluationLoader;
import com.evrotia.app.fragments.base.BaseFragment;
import com.evrotia.app.prefs.EvaluationPrefs;
import com.evrotia.app.prefs.StarterPrefs;
import com.evrotia.app.share.RankPercentShare;
import com.evrotia.app.ui.dialog.AnimatedSuggestEditor;
import com.evrotia.app.ui.dialog.ExprInputView;
import com.evrotia.app.ui.dialog.ShareDialog;
import com.evrotia.app.ui.dialog.ShareResultHandler;
import com.evrotia.app.ui.dialog.SimpleDialog;
import com.evrotia.app.ui.dialog.SuggestEditor;
import com.evrotia.app.ui.dialog.YearPickerView;
import com.evrotia.app.ui.views.BenefitCarousel;
import com.evrotia.app.ui.views.EvaluationBar;
import com.evrotia.app.ui.views.EvaluationResultHeader;
import com.evrotia.app.ui.views.RecruitmentView;
import com.evrotia.app.ui.views.ResumeFormData;
import com.evrotia.app.utils.BitmapUtil;
import com.evrotia.app.utils.ExceptionUtil;
import com.evrotia.app.utils.Refreshable;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluationFragment extends BaseFragment implements Refreshable {

    EvaluationResultHeader cityView;
    RecruitmentView profileLoader;
    View captureView;
    EvaluationBar cityCard;
    EvaluationBar companyCard;
    EvaluationBar titleCard;
    EvaluationBar ageCard;
    BenefitCarousel headerView;
    ScrollView scrollView;

    EvaluationLoader evaluationRepository;
    EvaluationPrefs preferences;

    /**
     * Receives activity results forwarded from onActivityResult; onAttach also registers it with
     * the host activity.
     */
    private ShareResultHandler activityResultHelper = new ShareResultHandler();
    /**
     * City id sent with every query. It is set from preferences, from onCitySelected, or by
     * reload.
     */
    private int cityId;
    /**
     * Each score holds the card's last greaterThan value. A negative value, normally -1, means no
     * ranking is available.
     */
    int cityScore = -1;
    int companyScore = -1;
    int titleScore = -1;
    int ageScore = -1;
    // Flag whether current query produces submit action when it's finished.
    boolean submitPending = false;

    /**
     * Fills the header with the city name and average salary, defaulting to empty text and 0 when
     * a field is missing. If "city" is absent, the JSONException is logged and the header is left
     * unchanged.
     */
    void showCity(JSONObject json) {
        if (json == null) {
            // If no data provided, reset text to default values.
            cityView.setData(cityId, "", 0);
        } else {
            try {
                JSONObject city = json.getJSONObject("city");
                cityView.setData(cityId, city.optString("name", ""), city
                        .optInt("avg_salary", 0));
            } catch (JSONException e) {
                ExceptionUtil.printException(e);
            }
        }
    }

    /**
     * Refresh company, title and age sections.
     */
    private void refreshSections(int reason) {
        // Each section's score is reset to -1 and its card to state 0 before querying. A section
        // with no stored input stays in that reset state.
        companyScore = -1;
        setCardState(companyCard, 0);
        String company = preferences.getCompany().get();
        if (!TextUtils.isEmpty(company)) {
            queryCompany(true, reason, company, preferences.getCompanyId()
                    .get());
        }
        titleScore = -1;
        setCardState(titleCard, 0);
        String title = preferences.getTitle().get();
        if (!TextUtils.isEmpty(title)) {
            queryTitle(true, reason, title, preferences.getTitleId().get());
        }
        ageScore = -1;
        setCardState(ageCard, 0);
        // A missing experience value reads as -1 and is skipped. An experience of 0 is still
        // queried.
        int age = preferences.getExpr().getOr(-1);
        if (age >= 0) {
            queryAge(true, reason, age);
        }
    }

    /**
     * Sets the card to state 2, then shows either the ranking or the hint, and returns the parsed
     * greaterThan value. For example, {"greaterThan":73} shows 73 and returns 73. null or {} shows
     * the hint and returns -1. {"greaterThan":-5} shows the hint and returns -5.
     */
    private int applyResult(EvaluationBar card, boolean animate,
            JSONObject result) {
        card.setState(2);
        int greaterThan = -1;
        if (result == null) {
            card.showHint();
        } else {
            greaterThan = result.optInt("greaterThan", -1);
            if (greaterThan >= 0) {
                card.setResult(greaterThan);
                if (animate) {
                    card.playEntranceAnimation();
                }
            } else {
                card.showHint();
            }
        }
        return greaterThan;
    }

    /**
     * The loader keeps its parameters between calls, so each query sets the city and then its own
     * fields before submitting. The callback carries the card, the animation flag and the reason.
     */
    void queryAge(boolean animate, int reason, int age) {
        evaluationRepository.setSalary(cityId);
        evaluationRepository.setExperience(age);
        evaluationRepository.submitExpression(this, new SalaryResultCallback(
                this, ageCard, animate, reason));
    }

    /**
     * The company name and id fill the loader's name and key fields. The result reaches
     * applyCompanyResult through CompanyResultCallback.
     */
    final void queryCompany(boolean animate, int reason, String company,
            String companyId) {
        evaluationRepository.setSalary(cityId);
        evaluationRepository.setPrimaryName(company);
        evaluationRepository.setKey(companyId);
        evaluationRepository.submitProfile(this, new CompanyResultCallback(
                this, companyCard, animate, reason));
    }

    /**
     * relocate is passed straight to the loader: the confirm dialog passes true, while reload
     * passes false.
     */
    void queryCity(boolean animate, int reason, boolean relocate) {
        evaluationRepository.setSalary(cityId);
        evaluationRepository.submitLocated(this, relocate,
                new CityResultCallback(this, cityCard, animate, reason));
    }

    /**
     * The title and its id fill the loader's title and secondary key fields. TitleResultCallback
     * applies the result.
     */
    final void queryTitle(boolean animate, int reason, String title, String titleId) {
        evaluationRepository.setSalary(cityId);
        evaluationRepository.setTitle(title);
        evaluationRepository.setSecondaryKey(titleId);
        evaluationRepository.submitAlternate(this, new TitleResultCallback(this,
                titleCard, animate, reason));
    }

    /**
     * Asks for confirmation before relocating. On accept, ConfirmDialogAction sets submitPending
     * and runs the city query.
     */
    final void showLocationDialog() {
        SimpleDialog dialog = new SimpleDialog(getActivity());
        dialog.setCenterContent("确定更新您的地理位置？");
        dialog.setAcceptCallback(new ConfirmDialogAction(this));
        dialog.show();
    }

    /**
     * The editor shows results and starts out holding the stored company. Its action handler, the
     * accept handler and the show handler are all tied to the same dialog.
     */
    final void showCompanyDialog() {
        final SuggestEditor text = AnimatedSuggestEditor
                .create(getActivity());
        text.setHint("填写公司名称");
        text.showResults();
        text.setText(preferences.getCompany().get());

        final SimpleDialog dialog = new SimpleDialog(getActivity());
        dialog.setTitleText("与同公司的人比较");
        dialog.setContentBody(text, LayoutParams.WRAP_CONTENT);
        text.setOnActionListener(new TextCheckListener(this, dialog));
        dialog.setAcceptCallback(new ValidatedAction(this, text, dialog));
        dialog.setOnShowListener(new ShowHandler(this, text));
        dialog.show();
    }

    /**
     * The editor is pre-filled with the stored title and shows local suggestions. The editor
     * action accepts the dialog, accept defers queryTitle until dismissal, and showing the dialog
     * focuses the editor.
     */
    final void showTitleDialog() {
        final SuggestEditor text = AnimatedSuggestEditor
                .create(getActivity());
        text.setHint("填写职位名称");
        text.showLocalSuggestions();
        text.setText(preferences.getTitle().get());

        final SimpleDialog dialog = new SimpleDialog(getActivity());
        dialog.setTitleText("与同职位的人比较");
        dialog.setContentBody(text, LayoutParams.WRAP_CONTENT);
        text.setOnActionListener(new CloseDialogListener(this, dialog));
        dialog.setAcceptCallback(new CompanyNameDialogAction(this, text, dialog));
        dialog.setOnShowListener(new CompanyNameShowListener(this, text));
        dialog.show();
    }

    /**
     * The picker starts at the stored experience, or -1 when none is stored. Accept defers
     * queryAge until the dialog is dismissed.
     */
    final void showAgeDialog() {
        final YearPickerView picker = ExprInputView
                .create(getActivity());
        final SimpleDialog dialog = new SimpleDialog(getActivity());
        dialog.setTitleText("请选择您的工龄");
        dialog.setContentBody(picker, getResources().getDimensionPixelSize(
                R.dimen.dialog_expr_list_height));
        picker.setValue(preferences.getExpr().getOr(-1));
        dialog.setAcceptCallback(new AgeDialogAction(this, picker, dialog));
        dialog.show();
    }

    /**
     * Restores the saved city result without animation. If the stored response is not valid JSON,
     * response stays null, so the city card shows its hint and cityScore becomes -1.
     */
    private void loadInitialData() {
        JSONObject response = null;
        try {
            // cityId falls back to 0 here when no city is stored, whereas reload falls back to
            // 2000.
            cityId = preferences.getSalary().getOr(0);
            response = new JSONObject(preferences.getResponse().getOr(
                    ""));
        } catch (JSONException e) {
            // Exception would happen when the preferences has not been created.
        }
        applyCityResult(false, response);
        refreshHeader();
    }

    /**
     * Reloads the benefit header and the recruitment view for the current cityId, using the stored
     * title, or empty text when none is stored.
     */
    final void refreshHeader() {
        headerView.loadForIncome(cityId);
        profileLoader.showRecruitment(this, cityId, preferences.getTitle()
                .getOr(""));
    }

    /**
     * Saves the chosen city and its response, then re-queries company, title and age with reason
     * 0, since each of those queries sends cityId. A null response resets the city card to state 0
     * and cityScore to -1 instead of applying a result.
     */
    public void onCitySelected(int city, JSONObject response) {
        // cityId must be assigned first, because refreshHeader and refreshSections both read it.
        cityId = city;
        preferences.getSalary().put(cityId);
        refreshHeader();
        if (response != null) {
            preferences.getResponse().put(
                    response.toString());
            applyCityResult(true, response);
        } else {
            cityScore = -1;
            setCardState(cityCard, 0);
        }
        refreshSections(0);
    }

    void setCardState(EvaluationBar card, int state) {
        card.setState(state);
    }

    /**
     * Each apply method stores its card's score and then calls showFinishDialog, which does
     * anything only while submitPending is set.
     */
    void applyCityResult(boolean animate, JSONObject result) {
        showCity(result);
        if (animate) {
            cityView.playAnimation();
        }
        cityScore = applyResult(cityCard, animate, result);
        showFinishDialog();
    }

    void applyCompanyResult(boolean animate, JSONObject result) {
        companyScore = applyResult(companyCard, animate, result);
        showFinishDialog();
    }

    void applyTitleResult(boolean animate, JSONObject result) {
        titleScore = applyResult(titleCard, animate, result);
        showFinishDialog();
    }

    /**
     * noResult is true only when the company, title and age scores are all negative. For example,
     * scores of -1, 40 and -1 give false. The shared image is a capture of the given view combined
     * with captureView.
     */
    public void showShareDialog(View view) {
        boolean noResult = companyScore < 0 && titleScore < 0 && ageScore < 0;
        Bitmap image = BitmapUtil.captureViewWithHeader(view, captureView);
        new ShareDialog(getActivity(), activityResultHelper)
                .setEventLabel("evaluation")
                .setImage(image)
                .setProvider(new RankPercentShare(cityScore, noResult)).show();
    }

    void applyAgeResult(boolean animate, JSONObject result) {
        ageScore = applyResult(ageCard, animate, result);
        showFinishDialog();
    }

    /**
     * In a layout editor preview, isInEditMode is true, so the method returns before wiring
     * listeners or loading data.
     */
    void setupCards() {
        if (getView().isInEditMode())
            return;
        cityCard.setButtonOnClickListener(new LocationClickListener(this));
        companyCard.setButtonOnClickListener(new CompanyClickListener(this));
        titleCard.setButtonOnClickListener(new TitleClickListener(this));
        ageCard.setButtonOnClickListener(new AgeClickListener(this));
        loadInitialData();
    }

    public void scrollToTop() {
        scrollView.scrollTo(0, 0);
    }

    /**
     * Like scrollToTop, refresh only scrolls to the top and reloads no data.
     */
    @Override
    public void refresh() {
        scrollView.scrollTo(0, 0);
    }

    /**
     * If there is submittable info, show Dialog to submit evaluation info.
     */
    void showFinishDialog() {
        if (submitPending) {
            // Only show this dialog right after the user submitted an entry.
            submitPending = false;
            // submitPending is already cleared at this point. When buildItem gives null, no dialog
            // is shown and this completion is consumed anyway.
            ResumeFormData info = evaluationRepository.buildItem();
            if (info != null) {
                StarterPrefs pref = new StarterPrefs(getActivity());
                // The dialog appears at most once per StarterPrefs flag: once the flag is true,
                // every later completion returns here.
                if (pref.isSubmitEvaluationResult().getOr(false)) {
                    return;
                }
                // The flag is written before the dialog is shown, so cancelling the dialog still
                // keeps it from appearing again.
                pref.isSubmitEvaluationResult().put(true);
                final SimpleDialog dialog = new SimpleDialog(getActivity());
                dialog.setTitleText("恭喜完成评测");
                dialog.setLeftContent("匿名提交评测工资，审核通过后即可获得100次查询机会");
                dialog.setCancelText("取      消");
                dialog.setAcceptText("立即提交");
                dialog.setAcceptCallback(new SubmitInfoDialogAction(this, info));
                dialog.show();
            }
        }
    }

    /**
     * Forwards every result to activityResultHelper, the handler passed to the share dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        activityResultHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Registers activityResultHelper with the host activity through BaseFragmentActivity as soon
     * as the fragment attaches.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        BaseFragmentActivity.addActivityResultListener(activity,
                activityResultHelper);
    }

    /**
     * Re-reads the city from preferences, defaulting to 2000, and passes it to the loader. It then
     * re-queries the city without relocating, followed by company, title and age, all with reason
     * 2 and animation on.
     */
    public void reload() {
        cityId = preferences.getSalary().getOr(2000);
        evaluationRepository.setSalary(cityId);
        queryCity(true, 2, false);
        refreshSections(2);
    }

}
