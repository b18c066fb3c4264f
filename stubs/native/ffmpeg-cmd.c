/*
 * Stand-in for libffmpeg-cmd.so, the native side of com.cy.ffmpeg_cmd.FFCMDUtils.
 * It hands each command on to the system's ffmpeg / ffprobe (Debian package ffmpeg), which do the
 * real work: run_ffmpeg_cmd runs ffmpeg with the given arguments (the first one is the program
 * name) and returns its exit code, reporting progress through callback_progress_ffmpeg(timestamp,
 * seconds, fps); run_ffprobe_cmd returns ffprobe's standard output; cancel_ffmpeg_cmd stops the
 * running ffmpeg. The play-surface calls only keep the sizes they are given.
 */
#define _GNU_SOURCE
#include <jni.h>
#include <errno.h>
#include <fcntl.h>
#include <pthread.h>
#include <signal.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/types.h>
#include <sys/wait.h>
#include <unistd.h>

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static pid_t running;      /* the ffmpeg that run_ffmpeg_cmd waits for, 0 when none */

/* the play surface's last size, format and refresh rate */
static int surface_w, surface_h, surface_format;
static float surface_refresh;

/* argv for execvp: prog, then extra, then the Java array less its first element (program name) */
static char **make_argv(JNIEnv *env, const char *prog, const char **extra, int nextra, jobjectArray cmd) {
    jsize n = cmd ? (*env)->GetArrayLength(env, cmd) : 0;
    char **argv = calloc((size_t) (n + nextra + 2), sizeof(char *));
    int k = 0;
    argv[k++] = strdup(prog);
    for (int i = 0; i < nextra; i++) argv[k++] = strdup(extra[i]);
    for (jsize i = 1; i < n; i++) {
        jstring s = (jstring) (*env)->GetObjectArrayElement(env, cmd, i);
        const char *c = s ? (*env)->GetStringUTFChars(env, s, NULL) : NULL;
        argv[k++] = strdup(c ? c : "");
        if (c) (*env)->ReleaseStringUTFChars(env, s, c);
        if (s) (*env)->DeleteLocalRef(env, s);
    }
    return argv;
}

static void free_argv(char **argv) {
    for (char **p = argv; *p; p++) free(*p);
    free(argv);
}

/* forks prog with argv; the child's fd out_fd (1 or 3) goes to the returned pipe read end */
static pid_t spawn(char **argv, int out_fd, int *read_end) {
    int fds[2];
    if (pipe2(fds, O_CLOEXEC) != 0) return -1;
    pid_t pid = fork();
    if (pid == 0) {
        close(fds[0]);
        if (fds[1] == out_fd) fcntl(out_fd, F_SETFD, 0);
        else dup2(fds[1], out_fd);
        execvp(argv[0], argv);
        _exit(127);
    }
    close(fds[1]);
    if (pid < 0) {
        close(fds[0]);
        return -1;
    }
    *read_end = fds[0];
    return pid;
}

static int exit_code(pid_t pid) {
    int status = 0;
    while (waitpid(pid, &status, 0) < 0 && errno == EINTR) {
    }
    if (WIFEXITED(status)) return WEXITSTATUS(status);
    return 128 + (WIFSIGNALED(status) ? WTERMSIG(status) : 0);
}

static void progress(JNIEnv *env, jclass cls, jmethodID cb, const char *out_time, long long us, const char *fps) {
    char seconds[32];
    snprintf(seconds, sizeof seconds, "%.3f", us / 1e6);
    jstring a = (*env)->NewStringUTF(env, out_time);
    jstring b = (*env)->NewStringUTF(env, seconds);
    jstring c = (*env)->NewStringUTF(env, fps);
    (*env)->CallStaticVoidMethod(env, cls, cb, a, b, c);
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
    (*env)->DeleteLocalRef(env, a);
    (*env)->DeleteLocalRef(env, b);
    (*env)->DeleteLocalRef(env, c);
}

JNIEXPORT jint JNICALL Java_com_cy_ffmpeg_1cmd_FFCMDUtils_run_1ffmpeg_1cmd(JNIEnv *env, jclass cls, jobjectArray cmd) {
    /* progress blocks ("key=value" lines ending with "progress=...") go to fd 3 */
    const char *extra[] = {"-nostdin", "-progress", "pipe:3", "-nostats"};
    char **argv = make_argv(env, "ffmpeg", extra, 4, cmd);
    int fd;
    pthread_mutex_lock(&lock);
    pid_t pid = spawn(argv, 3, &fd);
    running = pid > 0 ? pid : 0;
    pthread_mutex_unlock(&lock);
    free_argv(argv);
    if (pid <= 0) return -1;

    jmethodID cb = (*env)->GetStaticMethodID(env, cls, "callback_progress_ffmpeg",
                                             "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V");
    FILE *in = fdopen(fd, "r");
    char line[512], out_time[64] = "00:00:00.000000", fps[32] = "0";
    long long us = 0;
    while (fgets(line, sizeof line, in)) {
        line[strcspn(line, "\r\n")] = 0;
        char *eq = strchr(line, '=');
        if (!eq) continue;
        *eq = 0;
        const char *v = eq + 1;
        if (!strcmp(line, "out_time_us")) us = atoll(v);
        else if (!strcmp(line, "out_time")) snprintf(out_time, sizeof out_time, "%s", v);
        else if (!strcmp(line, "fps")) snprintf(fps, sizeof fps, "%s", v);
        else if (!strcmp(line, "progress") && cb && us >= 0) progress(env, cls, cb, out_time, us, fps);
    }
    fclose(in);
    /* wait for the end without reaping, so that cancel never signals a reused pid */
    siginfo_t info;
    while (waitid(P_PID, (id_t) pid, &info, WEXITED | WNOWAIT) < 0 && errno == EINTR) {
    }
    pthread_mutex_lock(&lock);
    running = 0;
    pthread_mutex_unlock(&lock);
    return exit_code(pid);
}

JNIEXPORT jstring JNICALL Java_com_cy_ffmpeg_1cmd_FFCMDUtils_run_1ffprobe_1cmd(JNIEnv *env, jclass cls, jobjectArray cmd) {
    char **argv = make_argv(env, "ffprobe", NULL, 0, cmd);
    int fd;
    pid_t pid = spawn(argv, 1, &fd);
    free_argv(argv);
    if (pid <= 0) return NULL;
    size_t len = 0, cap = 8192;
    char *buf = malloc(cap);
    ssize_t r;
    while ((r = read(fd, buf + len, cap - len)) != 0) {
        if (r < 0) {
            if (errno == EINTR) continue;
            break;
        }
        len += (size_t) r;
        if (len == cap) buf = realloc(buf, cap *= 2);
    }
    close(fd);
    exit_code(pid);
    /* new String(bytes, "UTF-8"): ffprobe prints UTF-8, which NewStringUTF would not take as is */
    jbyteArray bytes = (*env)->NewByteArray(env, (jsize) len);
    (*env)->SetByteArrayRegion(env, bytes, 0, (jsize) len, (const jbyte *) buf);
    free(buf);
    jclass string = (*env)->FindClass(env, "java/lang/String");
    jmethodID ctor = (*env)->GetMethodID(env, string, "<init>", "([BLjava/lang/String;)V");
    return (jstring) (*env)->NewObject(env, string, ctor, bytes, (*env)->NewStringUTF(env, "UTF-8"));
}

JNIEXPORT void JNICALL Java_com_cy_ffmpeg_1cmd_FFCMDUtils_cancel_1ffmpeg_1cmd(JNIEnv *env, jclass cls) {
    pthread_mutex_lock(&lock);
    if (running > 0) kill(running, SIGTERM);
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_com_cy_ffmpeg_1cmd_FFCMDUtils_onSurfaceSizeChanged(JNIEnv *env, jclass cls, jint w, jint h, jint format, jfloat refreshRate) {
    surface_w = w;
    surface_h = h;
    surface_format = format;
    surface_refresh = refreshRate;
}

JNIEXPORT void JNICALL Java_com_cy_ffmpeg_1cmd_FFCMDUtils_onSurfaceChanged_1native(JNIEnv *env, jclass cls) {
    /* nothing plays here: there is no native player, only the size kept above */
}

JNIEXPORT void JNICALL Java_com_cy_ffmpeg_1cmd_FFCMDUtils_destroy_1play_1native(JNIEnv *env, jclass cls) {
    surface_w = surface_h = surface_format = 0;
    surface_refresh = 0;
}
