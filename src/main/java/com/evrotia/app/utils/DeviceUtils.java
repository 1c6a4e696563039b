/*
 * Collects static Android helpers: starting camera, gallery and package-install intents, showing
 * and hiding the soft keyboard, choosing a files directory, and checking network and process
 * state. The hashing helpers chain together: md5Bytes computes the digest, toHex and md5Checksum
 * turn it into text or an int, and generateDeviceId builds an id through md5Hex. brPattern is
 * compiled lazily under the class lock that stripTrailingBr holds.
 */
package com.evrotia.app.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Spannable;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

public abstract class DeviceUtils {

    /**
     * When fileUri is given, EXTRA_OUTPUT asks the camera to save the photo there; the result
     * arrives with request code 10003.
     */
    public static void startImageCapture(Activity activity, Uri fileUri) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (fileUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        }
        activity.startActivityForResult(intent, 10003);
    }

    /**
     * 隐藏对话框上的软键盘
     */
    public static void hideKeyboardForDialog(Dialog dialog) {
        // peekDecorView returns null while the window's decor has not been created, and then there
        // is nothing to hide.
        View v = dialog.getWindow().peekDecorView();
        if (v != null) {
            getInputMethodManager(v.getContext()).hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(Context context, View v) {
        if (v != null && context != null) {
            getInputMethodManager(context).showSoftInput(v, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * Returns true when screenSize is below requiredPixel, or exceeds it by less than 50 dp
     * converted to pixels for the current density; at density 2.0 the allowance is 100 px, so 1000
     * against 950 leaves 50 px and returns true.
     */
    public static boolean isBelowDpThreshold(Context context, int screenSize,
            int requiredPixel) {
        if (screenSize < requiredPixel) {
            return true;
        } else {
            float allowedDestinyPixels = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources()
                            .getDisplayMetrics());
            int pixelSurplus = screenSize - requiredPixel;
            if (pixelSurplus < allowedDestinyPixels) {
                return true;
            } else {
                return false;
            }
        }
    }

    public static boolean hasComposingText(Spannable text) {
        int start = BaseInputConnection.getComposingSpanStart(text);
        int end = BaseInputConnection.getComposingSpanEnd(text);
        // Requiring start >= 0 rejects text with no composing span, and end > start rejects an
        // empty span.
        return end > start && start >= 0;
    }

    /**
     * getExternalFilesDir(null) is used only when external storage reports mounted; otherwise the
     * internal files directory is returned.
     */
    public static String getAppFilesDir(Context context) {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return context.getExternalFilesDir(null).getAbsolutePath();
        } else {
            return context.getFilesDir().getAbsolutePath();
        }
    }

    /**
     * Compiled on first use inside the synchronized stripTrailingBr, so concurrent first calls do
     * not race on the initialization.
     */
    private static Pattern brPattern = null;

    public static synchronized String stripTrailingBr(String text) {
        if (brPattern == null) {
            // Matches a self-closing br tag at the very end in any case, with optional space
            // before the slash and trailing whitespace; "text<BR />  " becomes "text", while a
            // plain "<br>" stays because the slash is required.
            brPattern = Pattern.compile("<br\\s*/>\\s*$", Pattern.CASE_INSENSITIVE);
        }
        return brPattern.matcher(text).replaceFirst("");
    }

    public static void createDir(String path) {
        File dir = new File(path);
        // mkdirs also creates missing parents; its result is ignored, so an existing directory or
        // a failure passes silently.
        dir.mkdirs();
    }

    /**
     * Builds "x", then the last six hex chars of md5(digest13 + "*"), then digest13. digest13 is
     * the first hex digit of the Android id followed by the remaining digits re-encoded in base 32
     * and zero-padded to 12, giving 20 characters for a 16-hex-digit id.
     */
    public static String generateDeviceId(String androidId) {
        String id;
        if (androidId == null) {
            id = "0";
        } else {
            id = androidId.toLowerCase();
        }
        String digest13 = null;
        try {
            // Keeping only the last 16 characters leaves at most 15 hex digits after the first.
            // That is at most 60 bits, which fits a long and needs at most 12 base-32 digits of 5
            // bits each.
            if (id.length() > 16) {
                id = id.substring(id.length() - 16);
            }
            // Example: id "abc" leaves "bc" = 188, which is "5s" in base 32 and is padded to
            // "00000000005s". A null Android id becomes "0", whose empty remainder makes parseLong
            // throw and selects the fallback.
            String randNum = Long.toString(Long.parseLong(id.substring(1), 16), 32);
            while (randNum.length() < 12) {
                randNum = "0" + randNum;
            }
            assert randNum.length() == 12;

            String firstChar = id.substring(0, 1);
            // A hex digit 0-f is written the same way in base 32, so firstChar carries over
            // unchanged; a non-hex first character throws here and takes the fallback.
            int firstValue = Integer.parseInt(firstChar, 16);
            assert Integer.toString(firstValue, 32).equals(firstChar);

            digest13 = firstChar + randNum;
        } catch (Throwable e) {
            // Any parse failure is logged and replaced by 13 zeros, so an id is still produced.
            String msg = "not valid android id: " + androidId;
            ExceptionUtil.printException(new SecurityException(msg, e));
            Log.e("BGZ", msg);

            digest13 = "0000000000000";
        }
        assert digest13.length() == 13;

        // The "*" suffix is part of the hashed input; changing it changes the id produced for
        // every input.
        String digest32 = md5Hex(digest13 + "*").toLowerCase();
        assert digest32.length() == 32;
        digest32 = digest32.substring(digest32.length() - 6);
        assert digest32.length() == 6;

        return "x" + digest32 + digest13;
    }

    /**
     * Returns null only when MD5 is unavailable; getBytes uses the platform default charset, so
     * non-ASCII text hashes according to that charset.
     */
    public static byte[] md5Bytes(String text) {
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            ExceptionUtil.printException(e);
            return null;
        }
        return md5.digest(text.getBytes());
    }

    /**
     * A null from Settings.Secure becomes an empty string, so callers never receive null.
     */
    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if (androidId == null) {
            androidId = "";
        }
        return androidId;
    }

    /**
     * Returns false for a null context or when there is no active network; otherwise returns
     * NetworkInfo.isAvailable.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean result = false;
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info != null) {
                result = info.isAvailable();
            }
        }
        return result;
    }

    /**
     * Scans the running app processes for the current pid; returns null when none matches.
     */
    public static String getProcessName(Context context) {
        int myPid = android.os.Process.myPid();
        String processName = null;
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        // get all process info from process pool
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == myPid) {
                processName = info.processName;
                break;
            }
        }
        return processName;
    }

    /**
     * 判断是否是主进程
     */
    public static boolean isMainProcess(Context context) {
        String name = getProcessName(context);
        // Secondary processes carry a colon in their name, as in "pkg:remote"; a null name,
        // meaning the pid was not found, is counted as main.
        if (name == null || (name.indexOf(":") < 0)) {
            return true;
        } else {
            return false;
        }
    }

    public static String md5Hex(String text) {
        return toHex(md5Bytes(text));
    }

    /**
     * Packs each run of four digest bytes into an int, with b1 in the low position, and XORs the
     * ints together; the i >= L guards supply zeros when the length is not a multiple of four. A
     * null digest gives 0.
     */
    public static int md5Checksum(String text) {
        byte[] digest = md5Bytes(text);
        if (digest != null) {
            int checksum = 0;
            int i = 0;
            int L = digest.length;
            while (i < L) {
                byte b1 = i >= L ? 0 : digest[i++];
                byte b2 = i >= L ? 0 : digest[i++];
                byte b3 = i >= L ? 0 : digest[i++];
                byte b4 = i >= L ? 0 : digest[i++];
                checksum ^= (b4 << 24 | b3 << 16 | b2 << 8 | b1);
            }
            return checksum;
        } else {
            return 0;
        }
    }

    public static String toHex(byte[] digest) {
        if (digest == null) {
            return null;
        } else {
            StringBuffer sb = new StringBuffer();
            for (byte b : digest) {
                // Masking with 0xff keeps a negative byte from widening, so -1 becomes "ff" rather
                // than "ffffffff".
                String s = Integer.toHexString(b & 0xff);
                // Single-digit values get a leading zero, so 0x0a becomes "0a" and each byte takes
                // two characters.
                if (s.length() == 1) {
                    sb.append("0");
                }
                sb.append(s);
            }
            return sb.toString();
        }
    }

    /**
     * Opens the gallery picker; the result arrives with request code 10004.
     */
    public static void pickImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, 10004);
    }

    private static InputMethodManager getInputMethodManager(Context context) {
        return (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void hideKeyboardForActivity(Activity activity) {
        View v = activity.getWindow().peekDecorView();
        if (v != null) {
            getInputMethodManager(activity).hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * NEW_TASK lets this start the installer from a context that is not an activity.
     */
    public static void installApk(Context context, String path) {
        final File file = new File(path);
        final Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

}
