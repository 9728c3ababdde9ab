package app.mini.privatebrowser.ui.menu

/** Menu callbacks that a tab offers. */
interface MenuCallbacks
