/* Stand-in for the native game (cocos2d-x C++): FSAds's native methods print their name and arguments
 * through Java's System.out, as "ApiHTTPResponse(handler, reply)". */
#include <jni.h>

static void report(JNIEnv *env, const char *name, jstring first, jstring second) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jobject out = (*env)->GetStaticObjectField(env, system,
            (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
    jclass stream = (*env)->GetObjectClass(env, out);
    jmethodID print = (*env)->GetMethodID(env, stream, "print", "(Ljava/lang/String;)V");
    (*env)->CallVoidMethod(env, out, print, (*env)->NewStringUTF(env, name));
    (*env)->CallVoidMethod(env, out, print, first);
    if (second) {
        (*env)->CallVoidMethod(env, out, print, (*env)->NewStringUTF(env, ", "));
        (*env)->CallVoidMethod(env, out, print, second);
    }
    (*env)->CallVoidMethod(env, out, (*env)->GetMethodID(env, stream, "println", "(Ljava/lang/String;)V"),
            (*env)->NewStringUTF(env, ")"));
}

JNIEXPORT void JNICALL Java_com_ts_nw_FSAds_ApiInAppResponse(JNIEnv *env, jclass cls, jstring message) {
    report(env, "ApiInAppResponse(", message, NULL);
}

JNIEXPORT void JNICALL Java_com_ts_nw_FSAds_ApiInAppAdResponse(JNIEnv *env, jclass cls, jstring message) {
    report(env, "ApiInAppAdResponse(", message, NULL);
}

JNIEXPORT void JNICALL Java_com_ts_nw_FSAds_ApiNetworkConnect(JNIEnv *env, jclass cls, jboolean connected) {
    report(env, "ApiNetworkConnect(", (*env)->NewStringUTF(env, connected ? "true" : "false"), NULL);
}

JNIEXPORT void JNICALL Java_com_ts_nw_FSAds_ApiLaunchMenuScreen(JNIEnv *env, jclass cls, jstring id) {
    report(env, "ApiLaunchMenuScreen(", id, NULL);
}

JNIEXPORT void JNICALL Java_com_ts_nw_FSAds_ApiHTTPResponse(JNIEnv *env, jclass cls, jstring callback, jstring outJson) {
    report(env, "ApiHTTPResponse(", callback, outJson);
}
