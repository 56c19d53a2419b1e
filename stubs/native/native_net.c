/* Stand-in for the app's native_net library (not in the tree): keeps the device id, token, user id and app info that CryptographicUtils hands over. */
#include <jni.h>
#include <string.h>

#define FIELD_SIZE 512

static char device_id[FIELD_SIZE];
static char token[FIELD_SIZE];
static char user_id[FIELD_SIZE];
static char device_flag[FIELD_SIZE];
static char user_agent[FIELD_SIZE * 2];

static void keep(JNIEnv *env, jstring value, char *buffer, size_t size)
{
    const char *chars;

    if (value == NULL) {
        buffer[0] = '\0';
        return;
    }
    chars = (*env)->GetStringUTFChars(env, value, NULL);
    if (chars == NULL) {
        buffer[0] = '\0';
        return;
    }
    strncpy(buffer, chars, size - 1);
    buffer[size - 1] = '\0';
    (*env)->ReleaseStringUTFChars(env, value, chars);
}

JNIEXPORT void JNICALL
Java_com_fenvero_jni_curl_utils_CryptographicUtils_setDeviceId(JNIEnv *env, jobject thiz, jstring value)
{
    keep(env, value, device_id, sizeof(device_id));
}

JNIEXPORT void JNICALL
Java_com_fenvero_jni_curl_utils_CryptographicUtils_setToken(JNIEnv *env, jobject thiz, jstring value)
{
    keep(env, value, token, sizeof(token));
}

JNIEXPORT void JNICALL
Java_com_fenvero_jni_curl_utils_CryptographicUtils_setUserId(JNIEnv *env, jobject thiz, jstring value,
                                                            jobject context)
{
    keep(env, value, user_id, sizeof(user_id));
}

JNIEXPORT void JNICALL
Java_com_fenvero_jni_curl_utils_CryptographicUtils_initAppinfo(JNIEnv *env, jobject thiz, jstring device,
                                                              jstring df, jstring ua, jstring userid,
                                                              jobject context)
{
    keep(env, device, device_id, sizeof(device_id));
    keep(env, df, device_flag, sizeof(device_flag));
    keep(env, ua, user_agent, sizeof(user_agent));
    keep(env, userid, user_id, sizeof(user_id));
}
