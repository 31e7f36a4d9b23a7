// Stand-in for the song recognition web service that TgsqActivity posts to (JDK only). It checks the
// signed headers against its own app id and secret, then answers code 10402 when the upload holds no
// sound, else code 0 with every song of its catalogue (one "song<TAB>singer" a line).
// Start: java -cp target/classes recognition.RecognitionServer <port> <app id> <secret> <catalogue file>
package recognition;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.List;

public class RecognitionServer {

    /** Samples quieter than this (of 32767) count as silence. */
    private static final int SILENCE = 500;
    private static final int WAV_HEADER = 44;

    private final String appId;
    private final String secret;
    private final List<String> catalogue;

    private RecognitionServer(String appId, String secret, List<String> catalogue) {
        this.appId = appId;
        this.secret = secret;
        this.catalogue = catalogue;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), args[1], args[2], args[3]);
    }

    /**
     * Serves on the port (0 picks a free one) and returns the server.
     */
    public static HttpServer start(int port, String appId, String secret, String catalogueFile) throws IOException {
        RecognitionServer service = new RecognitionServer(appId, secret, Files.readAllLines(Paths.get(catalogueFile)));
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", service::handle);
        server.start();
        return server;
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String reply = answer(exchange.getRequestHeaders().getFirst("X-Appid"),
                exchange.getRequestHeaders().getFirst("X-CurTime"),
                exchange.getRequestHeaders().getFirst("X-Param"),
                exchange.getRequestHeaders().getFirst("X-CheckSum"), body);
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String answer(String xAppid, String curTime, String xParam, String checkSum, byte[] audio) {
        if (!appId.equals(xAppid) || curTime == null || xParam == null
                || !md5(secret + curTime + xParam).equals(checkSum)) {
            return "{\"code\":\"10105\",\"desc\":\"illegal access\",\"data\":null}";
        }
        if (isSilent(audio)) {
            return "{\"code\":\"10402\",\"desc\":\"no sound\",\"data\":null}";
        }
        // Every catalogue line is returned whatever the upload holds, as long as it is not silent,
        // whereas a real recognition service answers only with the songs it matched to the audio.
        StringBuilder songs = new StringBuilder();
        for (String line : catalogue) {
            String[] fields = line.split("\t");
            if (fields.length == 2) {
                songs.append(songs.length() == 0 ? "" : ",").append("{\"song\":\"").append(escape(fields[0]))
                        .append("\",\"singer\":\"").append(escape(fields[1])).append("\"}");
            }
        }
        return "{\"code\":\"0\",\"desc\":\"success\",\"data\":[" + songs + "]}";
    }

    /**
     * True when the upload has no 16-bit sample (after a .wav header) louder than SILENCE.
     */
    private static boolean isSilent(byte[] audio) {
        int start = audio.length >= WAV_HEADER && new String(audio, 0, 4, StandardCharsets.US_ASCII).equals("RIFF") ? WAV_HEADER : 0;
        ByteBuffer samples = ByteBuffer.wrap(audio, start, audio.length - start).order(ByteOrder.LITTLE_ENDIAN);
        while (samples.remaining() >= 2) {
            if (Math.abs(samples.getShort()) > SILENCE) {
                return false;
            }
        }
        return true;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String escape(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
