/*
 * Stand-in for libJPrsX, the native side of the receiver control galroTor.ctlPrsX, which can't be
 * had here: only the natives that the galroTor classes call. The control has no state of its
 * own; the votes come from the stand-in receiver device that advising a listener starts
 * (stubs/native/JalmeRoLib18.c).
 */
#include <jni.h>

/* There is no running control to find, so only a new one can be created. */
JNIEXPORT jboolean JNICALL Java_galroTor_ctlPrsX__1_1JComCreateObject(JNIEnv *env, jobject self, jboolean find_active_object)
{
	return !find_active_object;
}

/* A new instance of the given class, through its no-argument constructor. */
JNIEXPORT jobject JNICALL Java_galroTor_ctlPrsX__1_1JComNewObj(JNIEnv *env, jobject self, jclass cls)
{
	jmethodID init = (*env)->GetMethodID(env, cls, "<init>", "()V");
	return init == NULL ? NULL : (*env)->NewObject(env, cls, init);
}

/* Only the control itself has the _ctlPrsX interface. */
JNIEXPORT jboolean JNICALL Java_galroTor__1ctlPrsX__1_1JComLoad(JNIEnv *env, jobject self, jobject coerceTo, jboolean merge)
{
	return (*env)->IsInstanceOf(env, coerceTo, (*env)->FindClass(env, "galroTor/ctlPrsX"));
}

/* NULL: the device needs no setting up. */
JNIEXPORT jstring JNICALL Java_galroTor__1ctlPrsX_sInit(JNIEnv *env, jobject self, jshortArray sbuf)
{
	return NULL;
}

JNIEXPORT jboolean JNICALL Java_galroTor__1_1ctlPrsX__1_1JComEventListenerInit(JNIEnv *env, jobject self)
{
	return JNI_TRUE;
}
