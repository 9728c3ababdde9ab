package app.mini.privatebrowser.legacy.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout fragment_userjs_item, which declares no variables. */
public class UserJsItemBinding extends NoVariablesBinding {
    public UserJsItemBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
