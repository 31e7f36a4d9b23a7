// Stand-in for the IdealRecorder library with the calls TgsqActivity makes: getInstance(), then the
// file path, config, maximum length, volume interval and listener, then start(). It records 16-bit PCM
// from android.media.AudioRecord until the maximum length of audio, then saves it as a .wav file.
package tech.oom.idealrecorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class IdealRecorder {

    private static IdealRecorder instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String path;
    private RecordConfig config;
    private int maxMillis;
    private int tickMillis;
    private StatusListener listener;

    /**
     * The recording format: audio source, sample rate, channel mask and encoding of AudioRecord.
     */
    public static class RecordConfig {
        final int source;
        final int sampleRate;
        final int channel;
        final int encoding;

        public RecordConfig(int source, int sampleRate, int channel, int encoding) {
            this.source = source;
            this.sampleRate = sampleRate;
            this.channel = channel;
            this.encoding = encoding;
        }
    }

    public static IdealRecorder getInstance() {
        if (instance == null) {
            instance = new IdealRecorder();
        }
        return instance;
    }

    public void setRecordFilePath(String path) {
        this.path = path;
    }

    public void setRecordConfig(RecordConfig config) {
        this.config = config;
    }

    public void setMaxRecordTime(int maxMillis) {
        this.maxMillis = maxMillis;
    }

    public void setVolumeInterval(int tickMillis) {
        this.tickMillis = tickMillis;
    }

    public void setStatusListener(StatusListener listener) {
        this.listener = listener;
    }

    /**
     * There is no stop() in this stub, so a recording always runs to the maximum length or to a
     * read error, unlike the real IdealRecorder, which also has stop() to end a recording early.
     */
    public void start() {
        String path = this.path;
        RecordConfig config = this.config;
        StatusListener listener = this.listener;
        int channels = config.channel == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
        long maxSamples = (long) config.sampleRate * channels * maxMillis / 1000;
        long tickSamples = (long) config.sampleRate * channels * tickMillis / 1000;
        new Thread(() -> {
            int bufferSize = AudioRecord.getMinBufferSize(config.sampleRate, config.channel, config.encoding);
            AudioRecord audioRecord = new AudioRecord(config.source, config.sampleRate, config.channel,
                    config.encoding, bufferSize);
            short[] buffer = new short[bufferSize / 2];
            ByteArrayOutputStream pcm = new ByteArrayOutputStream();
            ByteBuffer bytes = ByteBuffer.allocate(buffer.length * 2).order(ByteOrder.LITTLE_ENDIAN);
            long samples = 0;
            long nextTick = tickSamples;
            int peak = 0;
            audioRecord.startRecording();
            main.post(listener::onStartRecording);
            while (samples < maxSamples) {
                int read = audioRecord.read(buffer, 0, (int) Math.min(buffer.length, maxSamples - samples));
                if (read <= 0) {
                    main.post(() -> listener.onRecordError(read, "AudioRecord.read returned " + read));
                    break;
                }
                bytes.clear();
                for (int k = 0; k < read; k++) {
                    bytes.putShort(buffer[k]);
                    peak = Math.max(peak, Math.abs(buffer[k]));
                }
                pcm.write(bytes.array(), 0, read * 2);
                short[] raw = Arrays.copyOf(buffer, read);
                main.post(() -> listener.onRecordData(raw, read));
                samples += read;
                for (; samples >= nextTick; nextTick += tickSamples) {
                    // The tick's level in decibels of full scale (0 loudest).
                    int volume = (int) Math.round(20 * Math.log10(Math.max(peak, 1) / 32767.0));
                    main.post(() -> listener.onVoiceVolume(volume));
                    peak = 0;
                }
            }
            audioRecord.stop();
            audioRecord.release();
            main.post(listener::onStopRecording);
            try (FileOutputStream out = new FileOutputStream(path)) {
                out.write(wavHeader(pcm.size(), config.sampleRate, channels));
                pcm.writeTo(out);
            } catch (IOException e) {
                main.post(() -> listener.onFileSaveFailed(e.getMessage()));
                return;
            }
            main.post(() -> listener.onFileSaveSuccess(path));
        }).start();
    }

    /**
     * The 44-byte RIFF/WAVE header of 16-bit PCM data of the given length.
     */
    private static byte[] wavHeader(int dataLength, int sampleRate, int channels) {
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + dataLength).put("WAVE".getBytes());
        header.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) channels);
        header.putInt(sampleRate).putInt(sampleRate * channels * 2).putShort((short) (channels * 2)).putShort((short) 16);
        header.put("data".getBytes()).putInt(dataLength);
        return header.array();
    }
}
