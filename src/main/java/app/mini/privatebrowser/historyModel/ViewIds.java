/*
 * One int constant; the same number appears as SettingsViewIds.viewUpE0.
 */
package app.mini.privatebrowser.historyModel;

public final class ViewIds {
    
    public static final int resId;
    
    static {
        resId = 2131230934;
    }
}
