/*
 * Stand-in for libdoodlefit, the game's native engine, which can't be had here. It draws nothing
 * and plays no game: each native method that the Java side calls reports its call, with the
 * values it was given, to the platform log (android.util.Log) under the tag "DoodleFitEngine".
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

static void report(JNIEnv *env, const char *format, ...)
{
	char text[2048];
	va_list args;
	va_start(args, format);
	vsnprintf(text, sizeof text, format, args);
	va_end(args);

	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "DoodleFitEngine"),
		(*env)->NewStringUTF(env, text));
}

JNIEXPORT void JNICALL Java_com_norlania_DoodleFit_DoodleFitActivity_nativePause(JNIEnv *env, jclass cls)
{
	report(env, "nativePause()");
}

JNIEXPORT void JNICALL Java_com_norlania_DoodleFit_DoodleFitActivity_nativeResume(JNIEnv *env, jclass cls)
{
	report(env, "nativeResume()");
}

JNIEXPORT void JNICALL Java_com_norlania_DoodleFit_DoodleFitRenderer_nativeInit(JNIEnv *env, jclass cls,
	jobject activity, jstring apkPath, jstring savePath, jint width, jint height)
{
	const char *apk = (*env)->GetStringUTFChars(env, apkPath, NULL);
	const char *save = (*env)->GetStringUTFChars(env, savePath, NULL);
	report(env, "nativeInit(%s, %s, %d, %d)", apk, save, width, height);
	(*env)->ReleaseStringUTFChars(env, apkPath, apk);
	(*env)->ReleaseStringUTFChars(env, savePath, save);
}

JNIEXPORT void JNICALL Java_com_norlania_DoodleFit_DoodleFitRenderer_nativeRender(JNIEnv *env, jclass cls)
{
	report(env, "nativeRender()");
}

JNIEXPORT void JNICALL Java_com_norlania_DoodleFit_DoodleFitRenderer_nativeResize(JNIEnv *env, jclass cls,
	jint width, jint height)
{
	report(env, "nativeResize(%d, %d)", width, height);
}

JNIEXPORT void JNICALL Java_com_norlania_DoodleFit_DoodleFitRenderer_resizeCalculations(JNIEnv *env, jclass cls,
	jint width, jint height)
{
	report(env, "resizeCalculations(%d, %d)", width, height);
}

JNIEXPORT void JNICALL Java_com_norlania_DoodleFit_DoodleFitRenderer_nativeKeyDown(JNIEnv *env, jclass cls,
	jint keyCode)
{
	report(env, "nativeKeyDown(%d)", keyCode);
}

JNIEXPORT void JNICALL Java_com_norlania_DoodleFit_DoodleFitRenderer_nativeKeyUp(JNIEnv *env, jclass cls,
	jint keyCode)
{
	report(env, "nativeKeyUp(%d)", keyCode);
}

JNIEXPORT void JNICALL Java_com_norlania_DoodleFit_DoodleFitRenderer_nativeTouchEvent(JNIEnv *env, jclass cls,
	jint action, jint x, jint y)
{
	report(env, "nativeTouchEvent(%d, %d, %d)", action, x, y);
}

JNIEXPORT void JNICALL Java_com_norlania_DoodleFit_TapjoyWrapper_updateHintsCount(JNIEnv *env, jclass cls,
	jint count)
{
	report(env, "updateHintsCount(%d)", count);
}
