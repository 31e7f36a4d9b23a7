// Stand-in for the recorder's listener under its shrunk names; the recorder calls it on the main thread:
// g started, h stopped, i volume each tick, c raw samples, b the saved file, a a save error, e a recording error.
package m.a.a;

public interface b {

    void g();

    void h();

    void i(int volume);

    void b(String filePath);

    void a(String error);

    void e(int code, String message);

    void c(short[] rawData, int size);
}
