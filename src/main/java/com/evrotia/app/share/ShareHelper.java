/*
 * Prepares a ShareContent's image and hands it to a ShareAgent, and reports the last recorded
 * share target to the server. prepareAndShare resolves imageUrl as a key: "DEFAULT" uses the
 * default drawable, "SCREEN" uses the given screenshot, and other known keys use bundled
 * drawables. reportShareTarget reads the source, type and id stored in SharePrefs and sends them
 * to the share-done URL, with ShareRewardCallback clearing them afterwards.
 */
package com.evrotia.app.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.evrotia.app.bgz.R;
import com.evrotia.app.net.AjaxLoader;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.net.JsonResponseHandler;
import com.evrotia.app.prefs.SharePrefs;

import java.util.HashMap;

public class ShareHelper {
    /**
     * Raw map from key string to drawable resource id; values are read back with an Integer cast.
     */
    private static HashMap imageResources = new HashMap();

    static {
        imageResources.put("LOGO", R.drawable.share_logo);
        imageResources.put("EVALUTION_HIGH", R.drawable.share_high);
        imageResources.put("EVALUTION_MIDDLE", R.drawable.share_middle);
        imageResources.put("EVALUTION_LOW", R.drawable.share_low);
        imageResources.put("MAN_1", R.drawable.face_male_1);
        imageResources.put("MAN_2", R.drawable.face_male_2);
        imageResources.put("MAN_3", R.drawable.face_male_3);
        imageResources.put("MAN_4", R.drawable.face_male_4);
        imageResources.put("MAN_5", R.drawable.face_male_5);
        imageResources.put("FEMALE_1", R.drawable.face_female_1);
        imageResources.put("FEMALE_2", R.drawable.face_female_2);
        imageResources.put("FEMALE_3", R.drawable.face_female_3);
        imageResources.put("FEMALE_4", R.drawable.face_female_4);
        imageResources.put("FEMALE_5", R.drawable.face_female_5);
    }

    public static void prepareAndShare(ShareAgent shareAgent,
            ShareContent content, Activity activity, Bitmap screenshot,
            ShareListener listener) {

        int defaultWidth = activity.getResources().getDisplayMetrics().widthPixels;

        Bitmap shareImage = null;

        if ("DEFAULT".equals(content.imageUrl)) {
            shareImage = BitmapFactory.decodeResource(
                    activity.getResources(), R.drawable.default_share);
        } else if ("SCREEN".equals(content.imageUrl)) {
            if (screenshot != null && screenshot.getWidth() > defaultWidth) {
                // A screenshot wider than the display is scaled to display width with its aspect
                // ratio kept: 2160×3840 on a 1080-wide display becomes 1080×1920.
                shareImage = Bitmap.createScaledBitmap(screenshot, defaultWidth,
                        (int) ((float) screenshot.getHeight()
                                / screenshot.getWidth() * defaultWidth), true);
                // The original is recycled after scaling, so the caller must not use that bitmap
                // once this branch runs.
                screenshot.recycle();
            } else {
                // A screenshot no wider than the display is used as is, without a copy.
                shareImage = screenshot;
            }
            if (shareImage == null) {
                shareImage = BitmapFactory.decodeResource(
                        activity.getResources(), R.drawable.default_share);
            }
        } else if (imageResources.containsKey(content.imageUrl)) {
            int resId = (Integer) imageResources.get(content.imageUrl);
            shareImage = BitmapFactory.decodeResource(activity.getResources(),
                    resId);
        }

        // Any imageUrl that is not a known key, such as a full address, leaves image null.
        content.image = shareImage;

        shareAgent.share(content, listener);
    }

    public static void reportShareTarget(Context context) {
        SharePrefs sharePrefs = new SharePrefs(context);

        String fr = sharePrefs.getLastShareAgent().getValue("");

        JsonResponseHandler params = new JsonResponseHandler();
        String type = sharePrefs.getLastShareTargetType().getValue("");
        String id = sharePrefs.getLastShareTargetId().getValue("");

        // Type and id are sent only when a type was recorded; the source is sent in the URL
        // regardless, even if empty.
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
            params.put("id", id);
        }

        // ShareRewardCallback clears all three stored values on both success and error.
        AjaxLoader.builder(context).createLoader(context,
                ApiUrls.shareDoneUrl(fr),
                params,
                new ShareRewardCallback(context, fr, type, id));
    }
}
