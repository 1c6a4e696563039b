/*
 * Reads a raw resource fully into memory and returns null after passing any error to ErrorHandler;
 * readString decodes the bytes with the platform default charset and passes null through.
 */
package com.evrotia.app.utils;

import android.content.Context;

import java.io.InputStream;

public final class RawResReader {

    public static byte[] readBytes(Context context, int resId) {
        byte[] r = null;
        try (InputStream in = context.getResources().openRawResource(resId)) {
            r = new byte[in.available()];
            in.read(r);
        }
        catch(Throwable e) {
            ErrorHandler.handle(e);
            r = null;
        }
        return r;
    }
    
    public static String readString(Context context, int resId) {
        byte[] buf = readBytes(context, resId);
        return buf == null ? null : new String(buf);
    }
}
