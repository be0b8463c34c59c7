// Stand-in for AndroidX's minified Runnable that runs one of several actions by kind. Kind 5 is
// the drawer's peek, which the drag rules here do not have, so it does nothing.
package androidx.activity;

public class i implements Runnable {
    public final int kind;
    public final Object target;

    public i(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
    }
}
