// Stand-in for RxFFmpeg's subscriber: told of a command's progress and end, until it is disposed.
package io.microshow.rxffmpeg;

public abstract class RxFFmpegSubscriber {

    private volatile boolean disposed;

    public void dispose() {
        disposed = true;
    }

    boolean isDisposed() {
        return disposed;
    }

    public abstract void onFinish();

    public abstract void onProgress(int progress, long progressTime);

    public abstract void onCancel();

    public abstract void onError(String message);
}
