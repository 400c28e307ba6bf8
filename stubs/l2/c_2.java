// Stand-in for the ads SDK's banner listener (the SDK is not served here). Every call is a no-op
// until the caller overrides it.
package l2;

public abstract class c_2 {
    public void e() {
    }

    public void c(j_2 error) {
    }

    public void b() {
    }

    public void N() {
    }

    public void f() {
    }
}
