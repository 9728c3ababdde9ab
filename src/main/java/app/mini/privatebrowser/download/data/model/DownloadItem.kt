package app.mini.privatebrowser.download.data.model

/** A file to be downloaded; [name] is its file name. */
class DownloadItem(var name: String?)
