/*
 * Obfuscated name of AndroidAnnotations' SdkVersionHelper: hands on to the served
 * org.androidannotations.api.SdkVersionHelper (androidannotations-api 3.2).
 */
package org.a.a;

import org.androidannotations.api.SdkVersionHelper;

public class e {

    public static int qE() {
        return SdkVersionHelper.getSdkInt();
    }
}
