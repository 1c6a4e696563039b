/*
 * Runs the launch screen: it counts launches, records the major version, starts a splash task and
 * fetches user hints. onCreate wires the views and runs handleStartup, whose new-version result
 * goes to WelcomeSplashTask. When the stored city is 全国, it asks for a location first; otherwise
 * it runs checkForceLogout. showWelcomePage swaps the splash for a pager of intro pages, and
 * goToMain opens the main screen in a fresh task. Back must be pressed twice within two seconds to
 * exit.
 */
package com.evrotia.app.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.evrotia.app.activities.base.BaseActivity;
import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.bgz.R;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.net.AjaxLoader;
import com.evrotia.app.net.WebViewCacheCleaner;
import com.evrotia.app.ui.action.CommentCallback;
import com.evrotia.app.ui.action.WelcomeLogoBinder;
import com.evrotia.app.ui.dialog.SimpleDialog;
import com.evrotia.app.utils.LocationHelper;

import java.util.Date;

public class WelcomeActivity extends BaseActivity implements CommentCallback {
    ViewPager viewPager;

    private ViewGroup welcomePage;
    /**
     * Starts at the epoch, so the first back press only arms the exit.
     */
    private Date lastBackPressTime = new Date(0);

    View loadingView;

    private void setupEasterEgg() {
        // Hides the test logo and sets a long-press handler on the easter-egg view.
        findViewById(R.id.testLogo).setVisibility(View.GONE);
        findViewById(R.id.easterEgg).setOnLongClickListener(
                new WelcomeLongClickListener(this));
    }

    /**
     * Fetches user hints. Called from checkForceLogout, which onCreate and the location answer run.
     */
    @Override
    public void reload() {
        AjaxLoader.get(this, this, this, ApiUrls.userHintsUrl(),
                new WelcomeDataListener(this));
    }

    private boolean handleStartup() {
        boolean isNewVersion = false;
        SharedPreferences prefs = getSharedPreferences("welcome", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Counts launches in the welcome preferences; for example, the first launch stores 1 and
        // the second stores 2.
        int startup = prefs.getInt("startup", 0) + 1;
        editor.putInt("startup", startup);
        // Only on the second launch, and only if it was never offered, the add-to-desktop dialog
        // appears. hasShortCut is set before the dialog shows, so it is offered once even if
        // declined.
        if (startup == 2 && !prefs.getBoolean("hasShortCut", false)) {
            editor.putBoolean("hasShortCut", true);
            SimpleDialog dialog = new SimpleDialog(this);
            dialog.setCenterContent("添加曝工资到桌面？");
            dialog.setAcceptText("添    加");
            dialog.setAcceptCallback(new WelcomeRestartDialog(this));
            dialog.setOnDismissListener(new WelcomeDismissListener(this));
            dialog.show();
        }

        // When the version changed, updateVersion's commit writes every pending edit in this
        // editor at once, including the launch count; apply below covers the unchanged case.
        isNewVersion = updateVersion(prefs, editor);

        editor.apply();

        return isNewVersion;
    }

    private boolean updateVersion(SharedPreferences prefs, SharedPreferences.Editor editor) {
        String version = BaoApplication.getMajorVersion();
        // Stores the current major version whenever it differs from the stored one, and reports
        // true.
        if (!prefs.getString("version", "").equals(version)) {
            editor.putString("version", version).commit();
            return true;
        }
        return false;
    }

    final void showWelcomePage() {
        // The welcome page slides out to the left while the pager slides in and becomes visible;
        // the adapter is set last.
        Animation outAnim = AnimationUtils.loadAnimation(this,
                R.anim.push_left_out);
        welcomePage.startAnimation(outAnim);

        Animation inAnim = AnimationUtils.loadAnimation(this,
                R.anim.push_left_in);
        viewPager.startAnimation(inAnim);
        viewPager.setVisibility(View.VISIBLE);

        viewPager.setAdapter(new WelcomeStarterPagerAdapter(this));
    }

    /**
     * With the ForceLogout extra, the notice shows at most once per application component because
     * the flag is set before the dialog opens; reload follows its dismissal, or runs at once when the
     * notice was already shown. Without the extra,
     * loading starts immediately.
     */
    final void checkForceLogout() {
        Intent intent = getIntent();
        boolean withError = intent.getBooleanExtra("ForceLogout", false);
        if (withError) {
            if (!BaoApplication.getComponent().forceLogoutShown) {
                BaoApplication.getComponent().forceLogoutShown = true;
                SimpleDialog dialog = new SimpleDialog(this);
                dialog.setLeftContent("检测到您的帐号在其它设备登录");
                dialog.setAcceptText("知道了");
                dialog.setCancelable(false);
                dialog.showAcceptOnly();
                dialog.setOnDismissListener(new WelcomeDismissReloadListener(this));
                dialog.show();
            } else {
                reload();
            }
        } else {
            reload();
        }
    }

    final void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK starts the main screen in a fresh task and removes the
        // old one, so back cannot return to this screen.
        Intent activity = intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(activity);
    }

    private void runStartupTask(boolean isNewVersion) {
        // Passes the new-version flag as the task's single argument.
        new WelcomeSplashTask(this).execute(isNewVersion);
    }

    @Override
    public void onBackPressed() {
        Date now = new Date();
        // A second press before the deadline exits; otherwise the deadline moves two seconds ahead
        // and a warning shows. For example, after a press at t the deadline is t+2000 ms: a press
        // at t+1500 exits, while one at t+2500 only sets a new deadline.
        if (now.before(lastBackPressTime)) {
            onToggled(false);
            finish();
            // Ends the whole process after finishing.
            System.exit(0);
        } else {
            lastBackPressTime = new Date(now.getTime() + 2000);
            Toast.makeText(this, "再按一次退出曝工资客户端", Toast.LENGTH_SHORT).show();
        }
    }

    boolean loaded = false;
    boolean started = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        BaoApplication.getComponent().profile.loaded = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome);

        this.viewPager = (ViewPager) findViewById(R.id.viewPager);
        this.welcomePage = (ViewGroup) findViewById(R.id.welcomePage);
        this.loadingView = findViewById(R.id.loadingViewWrapper);

        // handleStartup runs first so the splash task knows whether this is a new version; it may
        // also open the shortcut dialog.
        runStartupTask(handleStartup());

        ImageView welcomeLogo = (ImageView) findViewById(R.id.welcomeLogo);
        WelcomeLogoBinder.applyLogo(welcomePage, welcomeLogo);

        // Clears WebView data each time this screen is created.
        WebViewCacheCleaner.clearWebViewData(this);

        setupEasterEgg();

        onToggled(false);

        // A current city of "全国" triggers a location lookup first; any other city loads at once,
        // after the forced-logout notice when there is one.
        if ("全国".equals(BaoApplication.getComponent().getCity())) {
            LocationHelper.locateWithDefaultTimeout(new WelcomeLocationListener(this));
        } else {
            checkForceLogout();
        }
    }
}
