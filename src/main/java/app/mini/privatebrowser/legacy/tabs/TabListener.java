package app.mini.privatebrowser.legacy.tabs;

public interface TabListener {
    void onTabOpened(TabSession session);
}
