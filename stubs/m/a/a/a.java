// Stand-in for the recorder library under the shrunk names TgsqActivity calls: j() the recorder,
// r(path), q(config), p(max ms), t(tick ms), s(listener), u() start. It records 16-bit PCM from
// android.media.AudioRecord until the maximum length of audio, then saves it as a .wav file.
package m.a.a;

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

public class a {

    private static a instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String path;
    private i_2 config;
    private int maxMillis;
    private int tickMillis;
    private b listener;

    /**
     * The recording format: audio source, sample rate, channel mask and encoding of AudioRecord.
     */
    public static class i_2 {
        final int source;
        final int sampleRate;
        final int channel;
        final int encoding;

        public i_2(int source, int sampleRate, int channel, int encoding) {
            this.source = source;
            this.sampleRate = sampleRate;
            this.channel = channel;
            this.encoding = encoding;
        }
    }

    public static a j() {
        if (instance == null) {
            instance = new a();
        }
        return instance;
    }

    public void r(String path) {
        this.path = path;
    }

    public void q(i_2 config) {
        this.config = config;
    }

    public void p(int maxMillis) {
        this.maxMillis = maxMillis;
    }

    public void t(int tickMillis) {
        this.tickMillis = tickMillis;
    }

    public void s(b listener) {
        this.listener = listener;
    }

    public void u() {
        String path = this.path;
        i_2 config = this.config;
        b listener = this.listener;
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
            main.post(listener::g);
            while (samples < maxSamples) {
                int read = audioRecord.read(buffer, 0, (int) Math.min(buffer.length, maxSamples - samples));
                if (read <= 0) {
                    main.post(() -> listener.e(read, "AudioRecord.read returned " + read));
                    break;
                }
                bytes.clear();
                for (int k = 0; k < read; k++) {
                    bytes.putShort(buffer[k]);
                    peak = Math.max(peak, Math.abs(buffer[k]));
                }
                pcm.write(bytes.array(), 0, read * 2);
                short[] raw = Arrays.copyOf(buffer, read);
                main.post(() -> listener.c(raw, read));
                samples += read;
                for (; samples >= nextTick; nextTick += tickSamples) {
                    // The tick's level in decibels of full scale (0 loudest).
                    int volume = (int) Math.round(20 * Math.log10(Math.max(peak, 1) / 32767.0));
                    main.post(() -> listener.i(volume));
                    peak = 0;
                }
            }
            audioRecord.stop();
            audioRecord.release();
            main.post(listener::h);
            try (FileOutputStream out = new FileOutputStream(path)) {
                out.write(wavHeader(pcm.size(), config.sampleRate, channels));
                pcm.writeTo(out);
            } catch (IOException e) {
                main.post(() -> listener.a(e.getMessage()));
                return;
            }
            main.post(() -> listener.b(path));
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
