/*
 * Two consecutive int constants, 2131558412 and 2131558413, set at class initialization.
 */
package app.mini.privatebrowser.historyModel;

public final class MiscIds {
    
    public static final int resIdA;
    public static final int resIdB;
    
    static {
        resIdA = 2131558412;
        resIdB = 2131558413;
    }
}
