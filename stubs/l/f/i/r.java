// Stand-in for the HTTP download under the shrunk names DatiActivity calls: r.m(url).c(path).a(observer)
// writes the URL's body to path off the main thread, then calls onNext(path) and onComplete, or onError.
package l.f.i;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class r {

    private final String url;
    private String path;

    private r(String url) {
        this.url = url;
    }

    public static r m(String url) {
        return new r(url);
    }

    public r c(String path) {
        this.path = path;
        return this;
    }

    public void a(h.a.n.b.e_2<String> observer) {
        observer.c(new h.a.n.c.c() {
        });
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Files.copy(in, new File(path).toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (Exception e) {
                observer.onError(e);
                return;
            }
            observer.onNext(path);
            observer.onComplete();
        }).start();
    }
}
