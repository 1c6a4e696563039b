/*
 * Stand-in for the uninstall watcher's native library libunobs.so (device-side, not in the tree).
 * On a device it watches, from a process of its own, for the app's removal and then opens the
 * survey page. This one watches nothing: it reports what it was handed in one line through
 * android.util.Log.i under the tag "unobs", and returns 0.
 */
#include <jni.h>
#include <stdio.h>

static void copy_string(JNIEnv *env, jstring value, char *out, size_t size) {
    const char *chars;
    if (value == NULL) {
        snprintf(out, size, "null");
        return;
    }
    chars = (*env)->GetStringUTFChars(env, value, NULL);
    snprintf(out, size, "%s", chars);
    (*env)->ReleaseStringUTFChars(env, value, chars);
}

JNIEXPORT jint JNICALL Java_com_evrotia_app_utils_UninstallObserver_init(
        JNIEnv *env, jclass clazz, jboolean forced, jstring serialNumber, jstring url) {
    char serial[64], address[1024], line[1200];
    jclass log;
    jmethodID info;
    copy_string(env, serialNumber, serial, sizeof serial);
    copy_string(env, url, address, sizeof address);
    snprintf(line, sizeof line, "init forced=%s serial=%s url=%s",
            forced ? "true" : "false", serial, address);
    log = (*env)->FindClass(env, "android/util/Log");
    if (log == NULL) {
        return -1;
    }
    info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    if (info == NULL) {
        return -1;
    }
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "unobs"),
            (*env)->NewStringUTF(env, line));
    return 0;
}
