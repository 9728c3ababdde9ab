package app.mini.privatebrowser.legacy.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout fragment_debug_file_edit, which declares no variables. */
public class DebugFileEditBinding extends NoVariablesBinding {
    public DebugFileEditBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
