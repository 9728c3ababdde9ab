package androidx.databinding;

/** The app's root mapper, loaded by DataBindingUtil; the legacy mapper brings in the others. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        addMapper(new app.mini.privatebrowser.legacy.DataBinderMapperImpl());
    }
}
