/*
 * Stand-in for libo_g_l_c_m.so, the camera preview renderer behind com.cy.module_camera.O_g_l_c_m.
 * It is not a renderer: it keeps one handle per created renderer with the sizes and inputs it is
 * given, answers getWHOut with the output size (the texture size, else the window size), and
 * read_c hands back a plain grey frame of that size. startR/stopR only note the state (the frames
 * would go into the caller's recording Surface); startG/stopG write a plain grey MP4 of the asked
 * size, frame rate and length to the given path through the system's ffmpeg, which the caller then
 * converts to a GIF.
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/wait.h>
#include <time.h>
#include <unistd.h>

typedef struct {
    jint texture_id;
    char *params;            /* the JSON given at creation, then by changeParams */
    jint window_w, window_h;
    jint texture_w, texture_h;
    jboolean crop;
    jint sticker_w, sticker_h;
    unsigned char *sticker; /* RGBA from set_t */
    int recording, record_mode;
    char *gif_path;
    jint gif_fps, gif_w, gif_h, gif_rotation;
    struct timespec gif_start;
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
    if (r->texture_w > 0 && r->texture_h > 0) {
        *w = r->texture_w;
        *h = r->texture_h;
    } else {
        *w = r->window_w;
        *h = r->window_h;
    }
}

JNIEXPORT jlong JNICALL Java_com_cy_module_1camera_O_1g_1l_1c_1m_onSurfaceCreated(JNIEnv *env, jobject self, jint textId, jstring s) {
    Renderer *r = calloc(1, sizeof(Renderer));
    r->texture_id = textId;
    r->params = copy_string(env, s);
    return (jlong) (intptr_t) r;
}

JNIEXPORT void JNICALL Java_com_cy_module_1camera_O_1g_1l_1c_1m_onWindowSizeChanged(JNIEnv *env, jobject self, jlong h, jint w, jint hh) {
    if (!h) return;
    R(h)->window_w = w;
    R(h)->window_h = hh;
}

JNIEXPORT void JNICALL Java_com_cy_module_1camera_O_1g_1l_1c_1m_changeParams(JNIEnv *env, jobject self, jlong h, jstring properties) {
    if (!h) return;
    free(R(h)->params);
    R(h)->params = copy_string(env, properties);
}

/* Read back for the tests (src/test com.cy.module_camera.RendererProbe): the params JSON the renderer holds. */
JNIEXPORT jstring JNICALL Java_com_cy_module_1camera_RendererProbe_params(JNIEnv *env, jclass type, jlong h) {
    return h && R(h)->params ? (*env)->NewStringUTF(env, R(h)->params) : NULL;
}

JNIEXPORT jintArray JNICALL Java_com_cy_module_1camera_O_1g_1l_1c_1m_getWHOut(JNIEnv *env, jobject self, jlong h) {
    jint wh[2] = {0, 0};
    if (h) out_size(R(h), &wh[0], &wh[1]);
    jintArray a = (*env)->NewIntArray(env, 2);
    (*env)->SetIntArrayRegion(env, a, 0, 2, wh);
    return a;
}

JNIEXPORT void JNICALL Java_com_cy_module_1camera_O_1g_1l_1c_1m_onSurfaceDestroyed(JNIEnv *env, jobject self, jlong h) {
    if (!h) return;
    Renderer *r = R(h);
    free(r->params);
    free(r->sticker);
    free(r->gif_path);
    free(r);
}

JNIEXPORT void JNICALL Java_com_cy_module_1camera_O_1g_1l_1c_1m_onTextureSizeChanged(JNIEnv *env, jobject self, jlong h, jint w, jint hh, jboolean cropFlag) {
    if (!h) return;
    R(h)->texture_w = w;
    R(h)->texture_h = hh;
    R(h)->crop = cropFlag;
}

JNIEXPORT void JNICALL Java_com_cy_module_1camera_O_1g_1l_1c_1m_onDrawFrame(JNIEnv *env, jobject self, jlong h, jfloatArray mvp, jint mode) {
    /* nothing is drawn: there is no GL here */
}

JNIEXPORT void JNICALL Java_com_cy_module_1camera_O_1g_1l_1c_1m_setImgE(JNIEnv *env, jobject self, jlong h, jint w, jint hh, jbyteArray data,
                                                                       jobjectArray t, jobjectArray i, jbooleanArray a, jboolean topai) {
    /* the effect's images and parameters are not drawn */
}

JNIEXPORT void JNICALL Java_com_cy_module_1camera_O_1g_1l_1c_1m_setF(JNIEnv *env, jobject self, jlong h, jintArray w, jintArray hh, jobjectArray data) {
    /* the filter's lookup images are not applied */
}

JNIEXPORT void JNICALL Java_com_cy_module_1camera_O_1g_1l_1c_1m_setFrame(JNIEnv *env, jobject self, jlong h, jint sw, jint sh, jbyteArray img,
                                                                        jobjectArray r, jobjectArray wh, jbooleanArray b, jboolean mirror) {
    /* the photo frame is not drawn */
}

JNIEXPORT void JNICALL Java_com_cy_module_1camera_O_1g_1l_1c_1m_startR(JNIEnv *env, jobject self, jlong h, jobject surface, jint recordMode) {
    if (!h) return;
    R(h)->recording = 1;
    R(h)->record_mode = recordMode;
}

JNIEXPORT void JNICALL Java_com_cy_module_1camera_O_1g_1l_1c_1m_stopR(JNIEnv *env, jobject self, jlong h) {
    if (h) R(h)->recording = 0;
}

JNIEXPORT void JNICALL Java_com_cy_module_1camera_O_1g_1l_1c_1m_read_1c(JNIEnv *env, jobject self, jlong h, jbyteArray arr) {
    if (!h || !arr) return;
    jint w, hh;
    out_size(R(h), &w, &hh);
    jsize n = (*env)->GetArrayLength(env, arr);
    if ((jlong) w * hh * 4 < n) n = (jsize) ((jlong) w * hh * 4);
    jbyte *p = (*env)->GetPrimitiveArrayCritical(env, arr, NULL);
    for (jsize k = 0; k + 3 < n; k += 4) {
        p[k] = p[k + 1] = p[k + 2] = (jbyte) 0x80;
        p[k + 3] = (jbyte) 0xff;
    }
    (*env)->ReleasePrimitiveArrayCritical(env, arr, p, 0);
}

JNIEXPORT void JNICALL Java_com_cy_module_1camera_O_1g_1l_1c_1m_set_1t(JNIEnv *env, jobject self, jlong h, jint w, jint hh, jbyteArray arr) {
    if (!h) return;
    Renderer *r = R(h);
    free(r->sticker);
    r->sticker = NULL;
    r->sticker_w = r->sticker_h = 0;
    if (!arr) return;
    jsize n = (*env)->GetArrayLength(env, arr);
    r->sticker = malloc((size_t) n);
    (*env)->GetByteArrayRegion(env, arr, 0, n, (jbyte *) r->sticker);
    r->sticker_w = w;
    r->sticker_h = hh;
}

/* startG(handle, path, fps, width, height, rotation), as GifEncodeTask calls it */
JNIEXPORT void JNICALL Java_com_cy_module_1camera_O_1g_1l_1c_1m_startG(JNIEnv *env, jobject self, jlong h, jstring path, jint fps, jint w, jint hh, jint rotation) {
    if (!h) return;
    Renderer *r = R(h);
    free(r->gif_path);
    r->gif_path = copy_string(env, path);
    r->gif_fps = fps > 0 ? fps : 25;
    r->gif_w = w;
    r->gif_h = hh;
    r->gif_rotation = rotation;
    clock_gettime(CLOCK_MONOTONIC, &r->gif_start);
}

JNIEXPORT void JNICALL Java_com_cy_module_1camera_O_1g_1l_1c_1m_stopG(JNIEnv *env, jobject self, jlong h) {
    if (!h || !R(h)->gif_path) return;
    Renderer *r = R(h);
    struct timespec now;
    clock_gettime(CLOCK_MONOTONIC, &now);
    double seconds = (double) (now.tv_sec - r->gif_start.tv_sec) + (now.tv_nsec - r->gif_start.tv_nsec) / 1e9;
    if (seconds < 1.0 / r->gif_fps) seconds = 1.0 / r->gif_fps;
    jint w = r->gif_w > 0 ? r->gif_w : 2, hh = r->gif_h > 0 ? r->gif_h : 2;
    char source[96], length[32];
    /* yuv420p wants even sides */
    snprintf(source, sizeof source, "color=c=gray:s=%dx%d:r=%d", (w + 1) / 2 * 2, (hh + 1) / 2 * 2, r->gif_fps);
    snprintf(length, sizeof length, "%.3f", seconds);
    pid_t pid = fork();
    if (pid == 0) {
        execlp("ffmpeg", "ffmpeg", "-nostdin", "-y", "-loglevel", "error", "-f", "lavfi", "-i", source,
               "-t", length, "-pix_fmt", "yuv420p", r->gif_path, (char *) NULL);
        _exit(127);
    }
    if (pid > 0) waitpid(pid, NULL, 0);
    free(r->gif_path);
    r->gif_path = NULL;
}
