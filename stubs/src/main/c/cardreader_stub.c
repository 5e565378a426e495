/*
 * Stand-in for the card maker's native toolkit library behind CardReaderJNI. This JNI shim only hands
 * each native call to the static Java method of the same name in ae.jalderio.idcard.toolkit.stub.NativeLayer,
 * which does the work and builds the Result; no card reader or card is driven.
 */
#include <jni.h>
#include <stdarg.h>

#define LAYER "ae/jalderio/idcard/toolkit/stub/NativeLayer"
#define RET ")Ljava/lang/Object;"
#define NATIVE(name) JNIEXPORT jobject JNICALL Java_ae_jalderio_idcard_toolkit_CardReaderJNI_##name

static jobject forward(JNIEnv *env, const char *name, const char *signature, ...)
{
    jclass layer = (*env)->FindClass(env, LAYER);
    if (layer == NULL) {
        return NULL;
    }
    jmethodID method = (*env)->GetStaticMethodID(env, layer, name, signature);
    if (method == NULL) {
        return NULL;
    }
    va_list args;
    va_start(args, signature);
    jobject result = (*env)->CallStaticObjectMethodV(env, layer, method, args);
    va_end(args);
    return result;
}

NATIVE(initialize)(JNIEnv *env, jclass cls, jboolean inProcess, jstring config, jint clientMode)
{
    return forward(env, "initialize", "(ZLjava/lang/String;I" RET, inProcess, config, clientMode);
}

NATIVE(setContext)(JNIEnv *env, jclass cls, jobject context)
{
    return forward(env, "setContext", "(Ljava/lang/Object;" RET, context);
}

NATIVE(setNfcMode)(JNIEnv *env, jclass cls, jobject tag)
{
    return forward(env, "setNfcMode", "(Ljava/lang/Object;" RET, tag);
}

NATIVE(cleanup)(JNIEnv *env, jclass cls)
{
    return forward(env, "cleanup", "(" RET);
}

NATIVE(getToolkitVersion)(JNIEnv *env, jclass cls)
{
    return forward(env, "getToolkitVersion", "(" RET);
}

NATIVE(discoverReaders)(JNIEnv *env, jclass cls)
{
    return forward(env, "discoverReaders", "(" RET);
}

NATIVE(getConnectedReaderAndSerialNumber)(JNIEnv *env, jclass cls)
{
    return forward(env, "getConnectedReaderAndSerialNumber", "(" RET);
}

NATIVE(connect)(JNIEnv *env, jclass cls, jstring readerName)
{
    return forward(env, "connect", "(Ljava/lang/String;" RET, readerName);
}

NATIVE(readPublicData)(JNIEnv *env, jclass cls, jint handle, jstring requestId, jboolean readNonModifiableData,
                       jboolean readModifiableData, jboolean readPhotography, jboolean readSignatureImage,
                       jboolean readAddress)
{
    return forward(env, "readPublicData", "(ILjava/lang/String;ZZZZZ" RET, handle, requestId,
                   readNonModifiableData, readModifiableData, readPhotography, readSignatureImage, readAddress);
}

NATIVE(parseMRZ)(JNIEnv *env, jclass cls, jstring mrz)
{
    return forward(env, "parseMRZ", "(Ljava/lang/String;" RET, mrz);
}

NATIVE(registerDevice)(JNIEnv *env, jclass cls, jstring userName, jstring password, jstring referenceId)
{
    return forward(env, "registerDevice", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;" RET,
                   userName, password, referenceId);
}

NATIVE(getDeviceID)(JNIEnv *env, jclass cls)
{
    return forward(env, "getDeviceID", "(" RET);
}

NATIVE(prepareRequest)(JNIEnv *env, jclass cls, jstring requestId, jint clientMode)
{
    return forward(env, "prepareRequest", "(Ljava/lang/String;I" RET, requestId, clientMode);
}

NATIVE(getDataProtectionKey)(JNIEnv *env, jclass cls)
{
    return forward(env, "getDataProtectionKey", "(" RET);
}

NATIVE(getLicenseExpiryDate)(JNIEnv *env, jclass cls)
{
    return forward(env, "getLicenseExpiryDate", "(" RET);
}

NATIVE(getConfigCertExpiryDate)(JNIEnv *env, jclass cls)
{
    return forward(env, "getConfigCertExpiryDate", "(" RET);
}

NATIVE(signatureValidation)(JNIEnv *env, jclass cls, jstring response, jbyteArray certificate,
                            jbyteArray certificateChain, jboolean certEncoded)
{
    return forward(env, "signatureValidation", "(Ljava/lang/String;[B[BZ" RET, response, certificate,
                   certificateChain, certEncoded);
}
