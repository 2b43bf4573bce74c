package zalsavel;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * The executor that runs Task2 work on the main thread (written from Task2).
 */
final class MainExecutorHolder {
    static Executor main() {
        Handler handler = new Handler(Looper.getMainLooper());
        return handler::post;
    }
}
