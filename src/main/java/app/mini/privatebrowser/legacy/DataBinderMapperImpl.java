/*
 * Maps four layouts of this module to their generated binding classes for the data binding
 * runtime. A layout id is first turned into a local index from 1 to 4 through LAYOUT_IDS. The root
 * view's tag is then checked against an exact expected string before the matching binding is
 * built. getLayoutId runs the reverse path, from tag string to layout id, through TagMap.
 * collectDependencies lists seven other mappers, so layouts unknown here can be resolved by them.
 * Adding a layout means keeping LAYOUT_IDS, the switch and TagMap in step.
 */
package app.mini.privatebrowser.legacy;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.mini.privatebrowser.legacy.databinding.DebugFileEditBinding;
import app.mini.privatebrowser.legacy.databinding.DebugFileItemBinding;
import app.mini.privatebrowser.legacy.databinding.ScrollEditTextBinding;
import app.mini.privatebrowser.legacy.databinding.UserJsItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    
    // Layout resource id -> local binding index used in getDataBinder
    private static final SparseIntArray LAYOUT_IDS;
    
    static {
        // Indexes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 must
        // mean an unknown layout.
        LAYOUT_IDS = new SparseIntArray(4);
        LAYOUT_IDS.put(BindingIds.fragment_debug_file_edit, 1);
        LAYOUT_IDS.put(BindingIds.fragment_debug_file_item, 2);
        LAYOUT_IDS.put(BindingIds.fragment_userjs_item, 3);
        LAYOUT_IDS.put(BindingIds.scroll_edittext, 4);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Seven fresh mapper instances per call, with capacity matching the seven adds; the
        // historyModel mapper is among them.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(7);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new app.mini.bookmark.DataBinderMapperImpl());
        arrayList.add(new app.mini.privatebrowser.adblock.DataBinderMapperImpl());
        arrayList.add(new app.mini.privatebrowser.download.DataBinderMapperImpl());
        arrayList.add(new app.mini.privatebrowser.historyModel.DataBinderMapperImpl());
        arrayList.add(new app.mini.privatebrowser.search.DataBinderMapperImpl());
        arrayList.add(new app.mini.privatebrowser.ui.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unknown layout id gives 0 and falls through to the null return.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout must carry a tag; a missing tag is a hard failure rather than a null
            // result.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case either returns or throws, so none falls into the next. Example: layoutId
            // BindingIds.scroll_edittext gives index 4, and a root tagged layout/scroll_edittext_0
            // yields a ScrollEditTextBinding. Any other tag, for instance one ending in _1, throws
            // IllegalArgumentException with the received tag in the message.
            switch (localizedLayoutId) {
                case  (1):
                    if ("layout/fragment_debug_file_edit_0".equals(tag)) {
                            return new DebugFileEditBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_debug_file_edit is invalid. Received: " + tag);
                case  (2):
                    if ("layout/fragment_debug_file_item_0".equals(tag)) {
                            return new DebugFileItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_debug_file_item is invalid. Received: " + tag);
                case  (3):
                    if ("layout/fragment_userjs_item_0".equals(tag)) {
                            return new UserJsItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_userjs_item is invalid. Received: " + tag);
                case  (4):
                    if ("layout/scroll_edittext_0".equals(tag)) {
                            return new ScrollEditTextBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for scroll_edittext is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Null or empty arrays return null before views[0] is read, which would otherwise throw.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        // Only the first view's tag is checked. Even for the four known layouts, this overload
        // builds no binding and returns null once the tag is present.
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
        // A null tag and an unknown tag both end as 0; a known tag gives back the same BindingIds
        // value stored in LAYOUT_IDS.
        Integer tmpLayoutId = TagMap.tags.get(tag);
        return tmpLayoutId == null ? 0 : tmpLayoutId;
    }
    @Override
    public String convertBrIdToString(int localId) { return null; }
    /**
     * Nested holder class whose static block runs on the first getLayoutId lookup, not when the
     * mapper loads. Its keys must match the strings compared in getDataBinder exactly, or a tag
     * would map to a layout that getDataBinder then rejects.
     */
    private static class TagMap {
        static final HashMap<String , Integer> tags = new HashMap<>(4);
        static {
            tags.put("layout/fragment_debug_file_edit_0" , BindingIds.fragment_debug_file_edit);
            tags.put("layout/fragment_debug_file_item_0" , BindingIds.fragment_debug_file_item);
            tags.put("layout/fragment_userjs_item_0" , BindingIds.fragment_userjs_item);
            tags.put("layout/scroll_edittext_0" , BindingIds.scroll_edittext);
        }
    }
}
