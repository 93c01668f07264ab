/* Stand-in for the photo-filter library's native part, libNativeImageProcessor.so (not served), which
 * SampleApplication loads at start. The filters' stand-ins (stubs/com/zomato, stubs/e/b/a) work in Java,
 * so this library only has to load; the build compiles it with gcc onto surefire's java.library.path. */
#include <jni.h>

JNIEXPORT jint JNI_OnLoad(JavaVM *vm, void *reserved) {
    return JNI_VERSION_1_6;
}
