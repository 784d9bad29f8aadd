/*
 * Stand-in for the native library "adadss" that MyAppication loads. The real library holds the
 * app's hidden strings; this one holds none: each native method that the app calls returns its own
 * name (apdung() returns "apdung"), so nothing hidden is guessed or decoded.
 */
#include <jni.h>

#define NAMED(name) \
    JNIEXPORT jstring JNICALL Java_com_sysario_xocdia_doden_MyAppication_##name(JNIEnv *env, jobject self) { \
        return (*env)->NewStringUTF(env, #name); \
    }

NAMED(apdung)
NAMED(duoi)
NAMED(endlin)
NAMED(footerID)
NAMED(fullID)
NAMED(ghhdfgd)
NAMED(quyluat)
NAMED(sdfsdfsdg)
NAMED(start)
