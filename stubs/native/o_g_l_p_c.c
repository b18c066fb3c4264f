/*
 * Stand-in for libo_g_l_p_c.so, the picture editor's renderer behind
 * com.eltetia.library_picture_editor.O_g_l_p_c. It is not a renderer: it keeps one handle per
 * created renderer with the surface size and the input picture, and its output is that picture
 * unchanged (filters, effects and frames are not drawn).
 * - setImgData(handle, width, height, rgba): the input picture, RGBA_8888 of width x height (the
 *   Java declaration names the two ints index and direction; callers pass sizes, as with setFrame).
 * - getWHOut: the output size, that of the picture, else the surface size.
 * - onDrawFrame(handle, out, ...): when out is not null, the output frame is copied into it as
 *   RGBA_8888 of getWHOut's size: the picture, or a plain grey frame when there is none.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

typedef struct {
    char *params;            /* the JSON given at creation, then by changeParams */
    jint surface_w, surface_h;
    jint image_w, image_h;
    unsigned char *image;    /* RGBA from setImgData */
} Renderer;

#define R(h) ((Renderer *) (intptr_t) (h))

static char *copy_string(JNIEnv *env, jstring s) {
    if (!s) return NULL;
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    char *r = strdup(c);
    (*env)->ReleaseStringUTFChars(env, s, c);
    return r;
}

static void out_size(Renderer *r, jint *w, jint *h) {
    if (r->image) {
        *w = r->image_w;
        *h = r->image_h;
    } else {
        *w = r->surface_w;
        *h = r->surface_h;
    }
}

JNIEXPORT jlong JNICALL Java_com_eltetia_library_1picture_1editor_O_1g_1l_1p_1c_onSurfaceCreated(JNIEnv *env, jobject self, jobject surface, jstring json) {
    Renderer *r = calloc(1, sizeof(Renderer));
    r->params = copy_string(env, json);
    return (jlong) (intptr_t) r;
}

JNIEXPORT void JNICALL Java_com_eltetia_library_1picture_1editor_O_1g_1l_1p_1c_onSurfaceChanged(JNIEnv *env, jobject self, jlong h, jint w, jint hh) {
    if (!h) return;
    R(h)->surface_w = w;
    R(h)->surface_h = hh;
}

JNIEXPORT void JNICALL Java_com_eltetia_library_1picture_1editor_O_1g_1l_1p_1c_onDrawFrame(JNIEnv *env, jobject self, jlong h, jbyteArray out,
                                                                                          jintArray eI, jbyteArray eF) {
    if (!h || !out) return;
    Renderer *r = R(h);
    jint w, hh;
    out_size(r, &w, &hh);
    jsize n = (*env)->GetArrayLength(env, out);
    if ((jlong) w * hh * 4 < n) n = (jsize) ((jlong) w * hh * 4);
    if (r->image) {
        (*env)->SetByteArrayRegion(env, out, 0, n, (const jbyte *) r->image);
        return;
    }
    jbyte *p = (*env)->GetPrimitiveArrayCritical(env, out, NULL);
    for (jsize k = 0; k + 3 < n; k += 4) {
        p[k] = p[k + 1] = p[k + 2] = (jbyte) 0x80;
        p[k + 3] = (jbyte) 0xff;
    }
    (*env)->ReleasePrimitiveArrayCritical(env, out, p, 0);
}

JNIEXPORT void JNICALL Java_com_eltetia_library_1picture_1editor_O_1g_1l_1p_1c_changeParams(JNIEnv *env, jobject self, jlong h, jstring json) {
    if (!h) return;
    free(R(h)->params);
    R(h)->params = copy_string(env, json);
}

JNIEXPORT void JNICALL Java_com_eltetia_library_1picture_1editor_O_1g_1l_1p_1c_onSurfaceDestroyed(JNIEnv *env, jobject self, jlong h) {
    if (!h) return;
    free(R(h)->params);
    free(R(h)->image);
    free(R(h));
}

JNIEXPORT void JNICALL Java_com_eltetia_library_1picture_1editor_O_1g_1l_1p_1c_setFrame(JNIEnv *env, jobject self, jlong h, jint w, jint hh, jbyteArray rgba,
                                                                                       jobjectArray params, jobjectArray colors, jbooleanArray flags) {
    /* the emoji frame is not drawn */
}

JNIEXPORT void JNICALL Java_com_eltetia_library_1picture_1editor_O_1g_1l_1p_1c_setImgData(JNIEnv *env, jobject self, jlong h, jint w, jint hh, jbyteArray rgba) {
    if (!h) return;
    Renderer *r = R(h);
    free(r->image);
    r->image = NULL;
    r->image_w = r->image_h = 0;
    if (!rgba || w <= 0 || hh <= 0) return;
    jsize n = (*env)->GetArrayLength(env, rgba);
    if ((jlong) w * hh * 4 > n) return;
    r->image = malloc((size_t) n);
    (*env)->GetByteArrayRegion(env, rgba, 0, n, (jbyte *) r->image);
    r->image_w = w;
    r->image_h = hh;
}

JNIEXPORT jintArray JNICALL Java_com_eltetia_library_1picture_1editor_O_1g_1l_1p_1c_getWHOut(JNIEnv *env, jobject self, jlong h) {
    jint wh[2] = {0, 0};
    if (h) out_size(R(h), &wh[0], &wh[1]);
    jintArray a = (*env)->NewIntArray(env, 2);
    (*env)->SetIntArrayRegion(env, a, 0, 2, wh);
    return a;
}

JNIEXPORT void JNICALL Java_com_eltetia_library_1picture_1editor_O_1g_1l_1p_1c_setF(JNIEnv *env, jobject self, jlong h, jintArray decodeTids, jintArray wh,
                                                                                   jobjectArray filterBytes) {
    /* the filter's lookup images are not applied */
}

JNIEXPORT void JNICALL Java_com_eltetia_library_1picture_1editor_O_1g_1l_1p_1c_setE(JNIEnv *env, jobject self, jlong h, jint fps, jint eLength, jbyteArray bytes,
                                                                                   jobjectArray eParams, jobjectArray eColors, jbooleanArray darkColorFlags) {
    /* the effect is not drawn */
}
