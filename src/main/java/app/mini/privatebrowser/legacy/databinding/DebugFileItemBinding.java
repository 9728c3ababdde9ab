package app.mini.privatebrowser.legacy.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout fragment_debug_file_item, which declares no variables. */
public class DebugFileItemBinding extends NoVariablesBinding {
    public DebugFileItemBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
