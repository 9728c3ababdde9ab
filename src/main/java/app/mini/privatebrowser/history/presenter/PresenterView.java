package app.mini.privatebrowser.history.presenter;

import app.mini.privatebrowser.model.PresenterModel;

/**
 * Holds the presenter model bound by {@link PresenterBinder}.
 */
public class PresenterView {
    public PresenterModel model;
}
