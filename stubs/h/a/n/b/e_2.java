// Stand-in for the download's observer under its shrunk name: c is called first with the download's handle.
package h.a.n.b;

public interface e_2<T> {

    void c(h.a.n.c.c disposable);

    void onNext(T t);

    void onError(Throwable e);

    void onComplete();
}
