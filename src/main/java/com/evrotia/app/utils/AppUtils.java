/*
 * Static helpers for Android app code: text composing state, trimming a trailing HTML break,
 * storage paths, device identifiers, MD5 digests, APK install, network and process checks, soft
 * keyboard control, and gallery or camera launches. The MD5 helpers chain together: getMD5 digests
 * a string's bytes, bytesToHex turns the digest into lowercase hex, and encodeInstrumentId and
 * getMD5Hash build on those two. The only shared state is a regex that is compiled lazily and
 * guarded by the class lock. Every member is static, so the class is used without instances.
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
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputMethodManager;

import com.androidquery.util.AQUtility;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

public abstract class AppUtils {
	
	/**
	 * Reports whether an IME is still composing inside the text. BaseInputConnection returns -1
	 * for both ends when there is no composing span, so a live, non-empty span needs start >= 0
	 * and end > start.
	 */
	public static boolean isTextComposing(Spannable text) {
	    final int start = BaseInputConnection.getComposingSpanStart(text);
	    final int end = BaseInputConnection.getComposingSpanEnd(text);
	    return end > start && start >= 0;
	}
	
	/**
	 * Compiled on first use by removeTailBRTag and shared after that. It is only read or written
	 * inside that synchronized method.
	 */
	private static Pattern patternTailBR = null;
	
	/**
	 * Strips one self-closing br tag at the end of the string, case-insensitively. Spaces inside
	 * the tag and whitespace after it are allowed, so "Hi<BR />  " becomes "Hi". A plain "<br>"
	 * without the slash is left in place.
	 */
	public synchronized static String removeTailBRTag(String html) {
		if (patternTailBR == null) {
			patternTailBR = Pattern.compile("<br\\s*/>\\s*$", Pattern.CASE_INSENSITIVE);
		}
		return patternTailBR.matcher(html).replaceFirst("");
	}

	/**
	 * Creates the directory and any missing parents. The boolean result of mkdirs is ignored, so a
	 * failure or an existing directory goes unreported.
	 */
	public static void mkdirs(String path) {
		File f = new File(path);
		f.mkdirs();
	}
	
    public static String getDownloadDir(Context context) {
        String downloadDir;
        // Uses the app-specific external files directory when external storage is mounted, and
        // otherwise the internal files directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            downloadDir = context.getExternalFilesDir(null).getAbsolutePath();
        } else {
            File fp = context.getFilesDir();
            downloadDir = fp.getAbsolutePath();
        }
        return downloadDir;
    }
    
    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), 
                Settings.Secure.ANDROID_ID);
        // A null secure setting becomes an empty string, so callers never receive null.
        if (androidId == null) androidId = "";
        return androidId;
    }
    
    /**
     * Builds a 20-character id: "x", then the last six hex digits of the MD5 of the 13-character
     * body plus "*", then the body itself.
     */
    public static String encodeInstrumentId(String androidId) {
    	String originId = androidId;
    	// A null id becomes "0". Nothing parseable follows its first character, so it ends in the
    	// all-zero fallback below.
    	if (androidId == null) androidId = "0";
    	androidId = androidId.toLowerCase();
    	// Only the last 16 characters are kept. The 15 hex digits parsed next therefore hold at
    	// most 60 bits and fit in a long.
    	if(androidId.length() > 16) androidId = androidId.substring(androidId.length()-16);
    	String numStr = "6";
    	try {
    		long androidIdNum = Long.parseLong(androidId.substring(1), 16);
        	// 60 bits need at most 12 base-32 digits of 5 bits each, so leading-zero padding gives
        	// exactly 12. For example "0000000000000001" parses to 1, becomes "1" and is padded to
        	// "000000000001".
        	numStr = Long.toString(androidIdNum, 32);
            while (numStr.length() < 12) {
            	numStr = "0" + numStr;
            }
            assert numStr.length() == 12;
            // The first hex digit is kept as is, because a digit 0-f is written the same way in
            // base 32. Prepending it gives the 13-character body, "0000000000001" in the example.
            String firstChar = androidId.substring(0, 1);
            int firstInt = Integer.parseInt(firstChar, 16);
            assert Integer.toString(firstInt, 32).equals(firstChar);
            numStr = firstChar + numStr;
    	} catch (Throwable e) {
    		String errStr = "not valid android id: " + originId;
    		ErrorHandler.handle(new SecurityException(errStr, e));
    		Log.e("BGZ", errStr);
    		numStr = "0000000000000";
		}
        assert numStr.length() == 13;
        
        // The hex digest has 32 characters; only its last six are kept, as a prefix tied to the
        // body.
        String md5Hex = getMD5Hex(numStr + "*");
        md5Hex = md5Hex.toLowerCase();
        assert md5Hex.length() == 32;
        md5Hex =  md5Hex.substring(md5Hex.length()-6);
        assert md5Hex.length() == 6;
        
        return "x" + md5Hex + numStr;
    }
    
    public static byte[] getMD5(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // String.getBytes uses the platform default charset, so non-ASCII input is digested
            // according to that charset.
            return md.digest(s.getBytes());
        } catch (NoSuchAlgorithmException e) {
        	// A missing MD5 algorithm is reported and yields null. getMD5Hex passes that null on,
        	// and getMD5Hash turns it into 0.
        	ErrorHandler.handle(e);
        	return null;
        } 		
    }
    
    public static String getMD5Hex(String s) {
    	return  bytesToHex(getMD5(s));       
    }
    
    /**
     * Returns 0 when no digest is available. Otherwise the 16 digest bytes form four words that
     * are XORed together.
     */
    public static int getMD5Hash(String s) {
        byte[] b = getMD5(s);
        int h = 0;
        if (b != null) {
            int i = 0;
            int l = b.length;
            // fold the digest into an int, four little-endian bytes at a time
            while (i < l) {
                // The range checks pad a short final group with zeros; with a 16-byte digest every
                // group is full.
                int b0 = i >= l ? 0 : b[i++];
                int b1 = i >= l ? 0 : b[i++];
                int b2 = i >= l ? 0 : b[i++];
                int b3 = i >= l ? 0 : b[i++];
                int k = b3 << 24 | b2 << 16 | b1 << 8 | b0;
                h ^= k;
            }
        }
        return h;
    }
    
	
    public static String bytesToHex(byte[] b) { 
       // Null input gives null. Each byte is masked to 0..255 and written as two lowercase hex
       // digits, so n bytes yield 2n characters; 0x0A gives "0a".
       if(b == null) return null;  
       StringBuffer sb = new StringBuffer();  
       for (int n = 0; n < b.length; n++) { 
	      int v = b[n]&0xFF;  
	      String h = Integer.toHexString(v);  
	      if (h.length() == 1) sb.append("0");  
	      sb.append(h);  
       } 
       return sb.toString();
    } 
    
    public static void startInstall(Context context, String fileName) {
        File file = new File(fileName);        
        Intent intent = new Intent();
        // NEW_TASK lets this start from a non-activity context. The file URI with the
        // package-archive MIME type routes the intent to the system installer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
	
	public static boolean isNetworkConnected(Context context) {
		// A null context or no active network both give false; otherwise the active network's
		// availability is returned.
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);    
			NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();    
			if (mNetworkInfo != null) {    
				return mNetworkInfo.isAvailable();    
			}
		}
		return false;
	}
    

	public static String getProcessName(Context context) { 
		int pid = android.os.Process.myPid();
		ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Finds this process by matching its pid among the running app processes, and returns null
		// when it is not listed.
		for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
			if (appProcess.pid == pid) {
				return appProcess.processName;
			}
		}
		return null;
	}

	public static boolean isRemoteProcess(Context context) {
		String processName = getProcessName(context);
		// Process names containing ":" belong to components run in a separate process. An unknown
		// name is also treated as remote.
		return (processName == null 
				|| processName.indexOf(":") >= 0);
	}
	
    public static void hideKeyboard(Activity activity) {
    	// peekDecorView returns null before the window's decor exists, and in that case nothing is
    	// done.
    	View v = activity.getWindow().peekDecorView();
    	if (v != null) {
    		InputMethodManager imm = getInputMethodManager(activity);
    		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    	}
    }
    
    public static void hideKeyboard(Dialog dialog) {
    	View v = dialog.getWindow().peekDecorView();
    	if(v != null) {
    		// Uses the decor view's own context to get the input method service.
    		InputMethodManager imm = getInputMethodManager(v.getContext());
    		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    	}
    }
    
    public static void showKeyboard(Context context, View v) {
        if (v != null && context != null) {
        	InputMethodManager imm = getInputMethodManager(context);
            // SHOW_FORCED keeps the keyboard up until it is explicitly hidden. A null view or
            // context makes this a no-op.
            imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
        }
    }
    
    private static InputMethodManager getInputMethodManager(Context context) {		
    	return (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

	public static boolean isKeyboradShow(Context context, int bottom, int oldBottom) {
		// Counts as keyboard shown when the bottom edge moved up, or moved down by less than 50
		// dp. For example bottom 800 with oldBottom 1200 returns true.
		return bottom < oldBottom 
				|| (bottom-oldBottom) < AQUtility.dip2pixel(context, 50);
	}

	public static void openGalleryForResult(Activity activity) {
		final Intent galleryIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// Request code 10004 is what onActivityResult receives for the picked image, so callers
		// must check for that value.
		activity.startActivityForResult(galleryIntent, 10004);
	}

	public static void openCameraForResult(Activity activity, Uri uri) {
		final Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		if (uri != null) cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		// Request code 10003 marks the camera result. When a uri is given, the camera is asked to
		// write the full image there.
		activity.startActivityForResult(cameraIntent, 10003);
	}
}
