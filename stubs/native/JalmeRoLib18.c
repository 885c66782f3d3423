/*
 * Stand-in for libJalmeRoLib18, the native side of the JalmeRo bridge runtime, which can't be
 * had here: only the natives that jalmero.JComObject and jalmero.JComActiveXContainer call.
 * There is no COM here, so objects hold no native resources and the container has no control
 * window to host. Advising a listener starts the stand-in receiver device,
 * stubs/jalmero/ReceiverDevice.java, which fires the listener's events.
 */
#include <jni.h>

JNIEXPORT void JNICALL Java_jalmero_JComObject__1_1initialize(JNIEnv *env, jclass cls)
{
}

JNIEXPORT void JNICALL Java_jalmero_JComObject__1_1release(JNIEnv *env, jobject self)
{
}

/* Returns the cookie that __JComUnadvise takes back. */
JNIEXPORT jint JNICALL Java_jalmero_JComObject__1_1JComAdvise(JNIEnv *env, jobject self, jobject listener)
{
	jclass device = (*env)->FindClass(env, "jalmero/ReceiverDevice");
	if (device == NULL)
		return 0;
	jmethodID advise = (*env)->GetStaticMethodID(env, device, "advise", "(Ljalmero/JComEventListener;)I");
	return (*env)->CallStaticIntMethod(env, device, advise, listener);
}

JNIEXPORT void JNICALL Java_jalmero_JComObject__1_1JComUnadvise(JNIEnv *env, jobject self, jobject listener, jint cookie)
{
	jclass device = (*env)->FindClass(env, "jalmero/ReceiverDevice");
	if (device == NULL)
		return;
	jmethodID unadvise = (*env)->GetStaticMethodID(env, device, "unadvise", "(I)V");
	(*env)->CallStaticVoidMethod(env, device, unadvise, cookie);
}

/* NULL means the bridge is ready. */
JNIEXPORT jstring JNICALL Java_jalmero_JComActiveXContainer_jalmeRoInitialize(JNIEnv *env, jclass cls, jstring jre)
{
	return NULL;
}

JNIEXPORT void JNICALL Java_jalmero_JComActiveXContainer_jalmeRoAttachActiveXObject(JNIEnv *env, jobject self, jobject act)
{
}

JNIEXPORT void JNICALL Java_jalmero_JComActiveXContainer_jalmeRoDetachActiveXObject(JNIEnv *env, jobject self, jobject act)
{
}

JNIEXPORT void JNICALL Java_jalmero_JComActiveXContainer_resizeActiveX(JNIEnv *env, jobject self, jobject act, jint width, jint height)
{
}
