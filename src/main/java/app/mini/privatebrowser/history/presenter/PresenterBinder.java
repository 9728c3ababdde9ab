/*
 * Stores the given presenter directly in the view's model field, replacing any earlier value.
 */
package app.mini.privatebrowser.history.presenter;

import app.mini.privatebrowser.model.PresenterModel;

public final class PresenterBinder {
    
    public static void bindPresenter(PresenterView view, PresenterModel presenter) {
        view.model = presenter;
    }
}
