/*
 * Plugs this module into the data binding runtime as a mapper that owns no layouts of its own.
 * Both lookup tables are empty. Every getDataBinder call therefore returns null, and getLayoutId
 * returns 0 for any tag. The only real output is the list of three other mappers from
 * collectDependencies, which the runtime can ask instead.
 */
package app.mini.privatebrowser.historyModel;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    
    private static final SparseIntArray LAYOUT_IDS;
    
    static {
        // Capacity 0 and no puts, so get returns its default 0 for every key and the branches
        // testing for a value above 0 are never taken.
        LAYOUT_IDS = new SparseIntArray(0);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Builds fresh mapper instances on each call; capacity 3 matches the three adds.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(3);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new app.mini.bookmark.DataBinderMapperImpl());
        arrayList.add(new app.mini.privatebrowser.ui.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Always 0 here, so the tag check is skipped and null comes back, leaving the layout to
        // another mapper.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Null or empty arrays return before views[0] is read, which would otherwise throw.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The map is empty, so this lookup yields null and the method returns 0.
        Integer tmpLayoutId = TagMap.tags.get(tag);
        return tmpLayoutId == null ? 0 : tmpLayoutId;
    }
    @Override
    public String convertBrIdToString(int localId) { return null; }
    private static class TagMap {
        static final HashMap<String , Integer> tags = new HashMap<>(0);
    }
}
