// Stand-in for IdealRecorder's listener; the recorder calls it on the main thread.
package tech.oom.idealrecorder;

public interface StatusListener {

    void onStartRecording();

    void onStopRecording();

    void onVoiceVolume(int volume);

    void onFileSaveSuccess(String filePath);

    void onFileSaveFailed(String error);

    void onRecordError(int code, String message);

    void onRecordData(short[] rawData, int size);
}
