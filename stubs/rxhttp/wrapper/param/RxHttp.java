// Stand-in for RxHttp's request class with the calls DatiActivity makes: RxHttp.get(url).asDownload(path)
// is an Observable that writes the URL's body to path off the main thread, then emits path and completes,
// or fails.
package rxhttp.wrapper.param;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class RxHttp {

    private final String url;

    private RxHttp(String url) {
        this.url = url;
    }

    public static RxHttp get(String url) {
        return new RxHttp(url);
    }

    public Observable<String> asDownload(String path) {
        return Observable.fromCallable(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Files.copy(in, new File(path).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            return path;
        }).subscribeOn(Schedulers.io());
    }
}
