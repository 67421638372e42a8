// Stand-in for the Domob SDK's banner event listener (obfuscated name j), written for this
// project: a(n, m) reports that no ad could be loaded; the other calls report banner events.
package cn.domob.android.ads;

public interface j {
    void a(n view, m error);

    void a(n view);

    void b(n view);

    void c(n view);

    void d(n view);

    void e(n view);
}
