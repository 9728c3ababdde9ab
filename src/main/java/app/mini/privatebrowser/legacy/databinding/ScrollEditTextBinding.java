package app.mini.privatebrowser.legacy.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout scroll_edittext, which declares no variables. */
public class ScrollEditTextBinding extends NoVariablesBinding {
    public ScrollEditTextBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
