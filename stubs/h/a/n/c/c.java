// Stand-in for the handle of a running download under its shrunk name; nothing in the app cancels one.
package h.a.n.c;

public interface c {
}
