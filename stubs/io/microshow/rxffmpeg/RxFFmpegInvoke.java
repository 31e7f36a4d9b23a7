// Stand-in for RxFFmpeg: runs the machine's ffmpeg program (Debian's) on a command list in the
// background; subscribe(subscriber) starts it, and the subscriber hears the end on the main thread
// unless it was disposed.
package io.microshow.rxffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class RxFFmpegInvoke {

    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public Command runCommandRxJava(String[] args) {
        return new Command(args);
    }

    public static class Command {
        private final String[] args;

        Command(String[] args) {
            this.args = args;
        }

        /**
         * Starts the external ffmpeg program and never calls onProgress or onCancel, unlike the
         * real RxFFmpeg, which runs its own bundled ffmpeg and reports progress through onProgress
         * while the command runs.
         */
        public void subscribe(RxFFmpegSubscriber subscriber) {
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                int exitCode;
                try {
                    Process process = new ProcessBuilder(args).redirectErrorStream(true).start();
                    try (InputStream in = process.getInputStream()) {
                        in.transferTo(output);
                    }
                    exitCode = process.waitFor();
                } catch (Exception e) {
                    deliver(main, subscriber, () -> subscriber.onError(e.toString()));
                    return;
                }
                if (exitCode == 0) {
                    deliver(main, subscriber, subscriber::onFinish);
                } else {
                    deliver(main, subscriber, () -> subscriber.onError(output.toString()));
                }
            }).start();
        }

        private static void deliver(Handler main, RxFFmpegSubscriber subscriber, Runnable callback) {
            main.post(() -> {
                if (!subscriber.isDisposed()) {
                    callback.run();
                }
            });
        }
    }
}
