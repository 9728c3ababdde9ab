package app.mini.privatebrowser.legacy;

/** Layout ids of the four data-binding layouts that DataBinderMapperImpl maps. */
public final class BindingIds {
    public static final int fragment_debug_file_edit = R.layout.fragment_debug_file_edit;
    public static final int fragment_debug_file_item = R.layout.fragment_debug_file_item;
    public static final int fragment_userjs_item = R.layout.fragment_userjs_item;
    public static final int scroll_edittext = R.layout.scroll_edittext;
}
