/*
 * Startup screen. afterViews records the version and the startup count, shows either the liked
 * page or the welcome page, and may offer a desktop shortcut. Control then passes through
 * checkForceLogout and getLocation to reload, which requests the user hints URL. On success the
 * response updates the session's home data, and the activity finishes and starts MainActivity in a
 * cleared task. Each step continues from a dialog's dismiss listener or a location callback, so
 * the request is sent only after any dialog closes; hasGoNext tells finish whether to exit the
 * whole app.
 */
package com.evrotia.app.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.evrotia.app.account.LoginSessionManager;
import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.common.AjaxBaseActivity;
import com.evrotia.app.common.generic.Callback1;
import com.evrotia.app.dialogs.SimpleDialog;
import com.evrotia.app.network.Urls;
import com.evrotia.app.network.WebViewUtils;
import com.evrotia.app.push.PushLikeHandler;
import com.evrotia.app.utils.GlobalToast;
import com.evrotia.app.utils.LocationHelper;
import com.evrotia.app.utils.SettingSharedPreferences_;
import com.evrotia.app.utils.Shortcut;
import com.evrotia.app.ui.views.WelcomeLikedView;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeActivity extends AjaxBaseActivity {

    SettingSharedPreferences_ pref;

    View testLogo;
    View welcomePage;
    WelcomeLikedView likedPage;
    ImageView welcomeLogo;

    /**
     * When true, checkForceLogout shows the other-device login notice once and then resets the
     * flag.
     */
    boolean hasForceLogout = false;

    /**
     * Set only on a successful hints response, so finish keeps the app running when handing over
     * to the main screen and exits it otherwise.
     */
    private boolean hasGoNext = false;

    /**
     * Starting at time 0 puts the expiry in the past, so the first back press never exits.
     */
    private Date lastBackKeyClickExpireTime = new Date(0);

    protected void afterViews() {
        setFinishAnimationEnabled(false);

        pref.version().put(BaoApplication.getShortVersion());

        testLogo.setVisibility(View.GONE);

        AdMarket.show((ViewGroup) welcomePage.getParent(), welcomeLogo);

        pref.startupCount().put(pref.startupCount().getOr(0) + 1);

        int liked = PushLikeHandler.getCurrent(this);
        if (liked > 0) {
            // Show liked page
            likedPage.setVisibility(View.VISIBLE);
            welcomePage.setVisibility(View.GONE);
            likedPage.showText(liked);

            // The liked page skips the shortcut offer and goes straight on to the forced-logout
            // check.
            checkForceLogout();
        } else {
            likedPage.setVisibility(View.GONE);
            welcomePage.setVisibility(View.VISIBLE);
            // The offer appears only on the second startup and only if it was never shown;
            // hasShortcut is set when the dialog is shown, not when it is accepted, so declining
            // never brings it back.
            if (pref.startupCount().getOr(0) == 2 && !pref.hasShortcut().getOr(false)) {
                SimpleDialog dialog = new SimpleDialog(this);
                dialog.setContentTextCenter("添加曝工资到桌面？");
                dialog.setAcceptText("添    加");
                dialog.setAcceptListener(new SimpleDialog.AcceptListener() {

                    @Override
                    protected void onAccept() {
                        Shortcut.create(WelcomeActivity.this,
                                WelcomeActivity.this.getClass());
                    }
                });
                // Continuing from the dismiss listener holds back the forced-logout check and the
                // hints request until the dialog closes, whichever way it is closed.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        checkForceLogout();
                    }
                });
                dialog.show();
                pref.hasShortcut().put(true);
            } else {
                checkForceLogout();
            }
        }

        // This runs at once, without waiting for any dialog shown above.
        WebViewUtils.cleanWebViewCacheAndHistory(this);
    }

    private void checkForceLogout() {
        if (hasForceLogout)  {
            hasForceLogout = false;

            // The session-wide flag prevents a second notice while another is already showing; in
            // that case the flow goes straight on to location.
            if (!BaoApplication.getSession().showingForceLogoutDialog) {
                BaoApplication.getSession().showingForceLogoutDialog = true;

                SimpleDialog dialog = new SimpleDialog(this);
                dialog.setContentTextLeft("检测到您的帐号在其它设备登录");
                dialog.setAcceptText("知道了");
                // The notice cannot be cancelled and offers only the accept button, so the user
                // has to press it to continue.
                dialog.setCancelable(false);
                dialog.showAcceptButtonOnly();

                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        BaoApplication.getSession().showingForceLogoutDialog = false;

                        getLocation();
                    }
                });

                dialog.show();
            } else {
                getLocation();
            }
        }
        else {
            getLocation();
        }
    }

    void getLocation() {
        if (!isFinishing()) {
            // Locate the user only while no specific city is selected
            if ("全国".equals(BaoApplication.getSession().getCurrentCity())) {
                LocationHelper.getLocation(new Callback1<BDLocation>() {
                    @Override
                    public void callback(BDLocation location) {
                        // The screen may be finishing by the time the location arrives; a null
                        // location keeps the current city but still reloads.
                        if (!isFinishing()) {
                            if (location != null) {
                                BaoApplication.getSession().setCurrentCity(location.getCity());
                            }
                            reload();
                        }
                    }
                });
            } else {
                reload();
            }
        }
    }

    void clickEasterEgg() {
        GlobalToast.showLong("v" + BaoApplication.getVersionName() + "/" +
                BaoApplication.getVersionCode() + "\n" +
                BaoApplication.getInstrumentId() + "\n" +
                "fr: " + BaoApplication.getMarketId());
    }

    @Override
    public void onBackPressed() {
        Date now = new Date();
        // Two presses within 2000 ms exit: the first sets the expiry 2 s ahead and shows a hint,
        // and a second press before that time finishes the activity and ends the process.
        if (now.before(lastBackKeyClickExpireTime)) {
            setFinishAnimationEnabled(false);
            finish();
            System.exit(0);
        } else {
            lastBackKeyClickExpireTime = new Date(now.getTime() + 2000);
            Toast.makeText(this, "再按一次退出曝工资客户端",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void finish() {
        // Unless the main screen is being opened, finishing this screen exits the whole app.
        if (!hasGoNext) {
            BaoApplication.getInstance().appExit();
        }
        super.finish();
    }

    @Override
    protected void onAjaxSuccess(JSONObject content) throws JSONException {
        if (!isFinishing()) {
            BaoApplication.getSession().homeData.update(content);
            // hasGoNext must be set before finish so that finish does not exit the app.
            hasGoNext = true;
            finish();
            LoginSessionManager.sendLoginSessionChangedBroadcast(this);
            // These flags start the main screen in a new task and clear the old one, so this
            // screen is not left behind it.
            MainActivity_.intent(this).flags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK).start();
            if (Build.VERSION.SDK_INT < 11) finish();
            overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        }
    }

    @Override public void reload() {
        ajax(Urls.userHints());
    }
}
