/*
 * Four int constants in rising order, assigned in a static block so callers read them at runtime.
 */
package app.mini.privatebrowser.historyModel;

public final class LayoutIds {
    
    public static final int resIdA;
    public static final int resIdB;
    public static final int resIdC;
    public static final int resIdD;
    
    static {
        resIdA = 2131492957;
        resIdB = 2131492965;
        resIdC = 2131492973;
        resIdD = 2131493037;
    }
}
