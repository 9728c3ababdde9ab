package app.mini.privatebrowser.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.mini.privatebrowser.legacy.R;

/** View binding of layout list_layout. */
public final class ListLayoutBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final Button fab;
    public final RecyclerView recyclerView;
    public final FrameLayout rootLayout;

    private ListLayoutBinding(FrameLayout rootView) {
        this.rootView = rootView;
        fab = rootView.findViewById(R.id.fab);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        rootLayout = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ListLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ListLayoutBinding((FrameLayout) root);
    }
}
