package app.mini.privatebrowser.search;

/** Maps no layouts and no BR ids of its own. */
public class DataBinderMapperImpl extends app.mini.privatebrowser.ui.DataBinderMapperImpl {
}
