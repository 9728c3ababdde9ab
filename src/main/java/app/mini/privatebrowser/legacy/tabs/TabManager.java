/*
 * Keeps the ordered list of tab entries and mirrors it to a private "tabs" directory: a JSON array
 * in "index", a JSON object with the selected position in "current", and, per tab, a marshalled
 * Bundle named by the id plus a JPEG named id + "_thumb". The constructor reads the index and
 * decodes the stored thumbnails. Edits such as add, insert, swap and move change only memory until
 * persist rewrites the index and flushes thumbnails marked dirty. openTab rebuilds a browser tab
 * from its state file, and closeTab writes that state back while leaving the entry in the list.
 * Read and write failures are reported or printed and give empty or default values instead of
 * throwing.
 */
package app.mini.privatebrowser.legacy.tabs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;

import app.mini.privatebrowser.common.utils.report.ErrorReporter;
import app.mini.privatebrowser.util.BitmapUtils;
import app.mini.privatebrowser.util.FileUtils;
import app.mini.privatebrowser.util.ListUtils;
import app.mini.privatebrowser.util.StreamUtils;
import app.mini.privatebrowser.webview.BrowserTab;
import app.mini.privatebrowser.webview.WebViewFactory;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import okio.Okio;

public class TabManager {
    private final File directory;

    private TabListener listener;
    /**
     * Holds the tab order that is written to the index. It is assigned only in the constructor,
     * and every mutator edits it in place.
     */
    private List<TabEntry> items;

    private final WebViewFactory webViewFactory;

    public TabManager(Context context, WebViewFactory webViewFactory) {
        // getDir creates the directory when it is missing, so the files below can be opened
        // without checking for it first.
        directory = context.getDir("tabs", Context.MODE_PRIVATE);
        items = readIndex(new File(directory, "index"));
        this.webViewFactory = webViewFactory;
        // Must run after items is set, because it walks that list.
        loadThumbnails();
    }

    public interface TabRemovedListener {
        void onTabRemoved(int index, long id);
    }

    /**
     * Removes both per-tab files. The result of delete is ignored, so a file that is already gone
     * is not an error.
     */
    private void deleteFiles(TabEntry item) {
        String id = Long.toString(item.getId());
        new File(directory, id).delete();
        new File(directory, id + "_thumb").delete();
    }

    private byte[] loadThumbnail(long id) {
        File file = new File(directory, id + "_thumb");

        // A tab whose thumbnail was never saved gives null, which loadThumbnails treats as having
        // no image.
        if (!file.exists()) return null;

        try (FileInputStream fileIn = new FileInputStream(file); BufferedInputStream in = new BufferedInputStream(fileIn)) {
            return StreamUtils.readAll(in);
        } catch (IOException e) {
            ErrorReporter.report(e);
            return null;
        }
    }

    private Bundle loadState(File file) {
        if (file.exists()) {
            try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
                Parcel parcel = Parcel.obtain();
                byte[] data = StreamUtils.readAll(in);
                parcel.unmarshall(data, 0, data.length);
                // unmarshall leaves the read position at the end of the data, so it is reset
                // before the bundle is read back.
                parcel.setDataPosition(0);
                Bundle bundle = parcel.readBundle(Bundle.class.getClassLoader());
                parcel.recycle();
                // Callers never get null: a missing, unreadable or empty file gives an empty
                // Bundle, which openTab then passes on to restore from.
                return bundle != null ? bundle : new Bundle();
            } catch (IOException | IllegalArgumentException e) {
                ErrorReporter.report(e);
            }
        }
        return new Bundle();
    }

    private List<TabEntry> readIndex(File file) {
        List<TabEntry> result = new ArrayList<>();

        // A missing index file throws on open and is caught below, so a first run starts with an
        // empty list. A file that breaks partway yields the entries read before the error.
        try (JsonReader reader = JsonReader.of(Okio.buffer(Okio.source(file)))) {
            if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
                reader.beginArray();
                while (reader.hasNext()) {
                    // Array elements that are not objects are skipped rather than failing the
                    // whole read.
                    if (reader.peek() == JsonReader.Token.BEGIN_OBJECT) {
                        reader.beginObject();
                        TabEntry item = new TabEntry();
                        while (reader.hasNext()) {
                            switch (reader.nextName()) {
                                case "id":
                                    item.setId(reader.nextLong());
                                    break;
                                case "url":
                                    // A null url or title is consumed without calling the setter,
                                    // so the entry keeps its default value.
                                    if (reader.peek() == JsonReader.Token.NULL) {
                                        reader.nextNull();
                                    } else {
                                        item.setUrl(reader.nextString());
                                    }
                                    break;
                                case "title":
                                    if (reader.peek() == JsonReader.Token.NULL) {
                                        reader.nextNull();
                                    } else {
                                        item.setTitle(reader.nextString());
                                    }
                                    break;
                                case "type":
                                    item.setType(reader.nextInt());
                                    break;
                                case "parent":
                                    item.setParent(reader.nextLong());
                                    break;
                                case "nav":
                                    item.setNavigated(reader.nextBoolean());
                                    break;
                                case "pin":
                                    item.setPinned(reader.nextBoolean());
                                    break;
                                // Unknown keys are skipped, so extra fields do not stop parsing.
                                default:
                                    reader.skipValue();
                                    break;
                            }
                        }
                        result.add(item);
                        reader.endObject();
                    } else {
                        reader.skipValue();
                    }
                }
                reader.endArray();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    private void loadThumbnails() {
        for (TabEntry item : items) {
            byte[] bytes = loadThumbnail(item.getId());
            if (bytes != null) {
                try {
                    item.setThumbnail(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                } catch (OutOfMemoryError e) {
                    System.gc();
                }
            }
        }
    }

    private void saveState(File file, Bundle bundle) {
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
            Parcel parcel = Parcel.obtain();
            parcel.writeBundle(bundle);
            out.write(parcel.marshall());
            parcel.recycle();
        } catch (IOException e) {
            ErrorReporter.report(e);
        }
    }

    private void writeIndex(File file, List<TabEntry> items) {
        // Okio.sink truncates the file, so each call rewrites the whole index from the current
        // order.
        try (JsonWriter writer = JsonWriter.of(Okio.buffer(Okio.sink(file)))) {
            writer.beginArray();
            for (TabEntry item : items) {
                writer.beginObject();
                writer.name("id");
                writer.value(item.getId());
                writer.name("url");
                writer.value(item.getUrl());
                writer.name("title");
                writer.value(item.getTitle());
                writer.name("type");
                writer.value(item.getType());
                writer.name("parent");
                writer.value(item.getParent());
                writer.name("nav");
                writer.value(item.isNavigated());
                writer.name("pin");
                writer.value(item.isPinned());
                writer.endObject();
            }
            writer.endArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void saveThumbnail(long id, byte[] bytes) {
        try (FileOutputStream out = new FileOutputStream(new File(directory, id + "_thumb"))) {
            out.write(bytes);
        } catch (IOException e) {
            ErrorReporter.report(e);
        }
    }

    private void saveDirtyThumbnails() {
        for (TabEntry item : items) {
            if (item.isThumbnailDirty()) {
                // Compresses to JPEG at quality 75. A null result writes nothing.
                byte[] data = BitmapUtils.compress(item.getThumbnail(), Bitmap.CompressFormat.JPEG, 75);
                if (data != null) {
                    saveThumbnail(item.getId(), data);
                }
                // The flag is cleared even when compression gave no data, so that thumbnail is not
                // tried again until it is marked dirty anew.
                item.setThumbnailDirty(false);
            }
        }
    }

    /**
     * Like insert, add and move, this changes only memory. persist must follow for the new order
     * to survive.
     */
    public void swap(int start, int target) {
        Collections.swap(items, start, target);
    }

    public void insert(int index, TabEntry tabEntry) {
        items.add(index, tabEntry);
    }

    public void add(TabEntry item) {
        items.add(item);
    }

    public void clearAll() {
        // Only the files are deleted. Items in memory are untouched, so a later persist writes the
        // index again from them.
        FileUtils.deleteContents(directory);
    }

    public void removeUnpinned(TabRemovedListener removedListener) {
        Iterator<TabEntry> iterator = items.iterator();
        int index = 0;
        // index counts every visited entry, removed or not, so reported positions refer to the
        // list as it was before the call. For [A unpinned, B pinned, C unpinned], the listener
        // gets 0 for A and 2 for C.
        while (iterator.hasNext()) {
            TabEntry entry = iterator.next();
            if (!entry.isPinned()) {
                iterator.remove();
                deleteFiles(entry);
                removedListener.onTabRemoved(index, entry.getId());
            }
            index++;
        }
        // One persist after the loop writes an index that holds only the pinned entries left.
        persist();
    }

    public TabEntry get(int index) {
        return items.get(index);
    }

    public List<TabEntry> getItems() {
        // Returns a copy, so callers cannot reorder the tabs through it, though the entries
        // themselves are shared.
        return new ArrayList<>(items);
    }

    /**
     * Linear scan that returns the first match or -1. findIndex does the same.
     */
    public int indexOfId(long id) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() == id) return i;
        }
        return -1;
    }

    public int getCurrentIndex() {
        // Stays 0 when the file is missing or unreadable, or when it has no "current" key.
        int index = 0;
        try (JsonReader reader = JsonReader.of(Okio.buffer(Okio.source(new File(directory, "current"))))) {
            if (reader.peek() == JsonReader.Token.BEGIN_OBJECT) {
                reader.beginObject();
                while (reader.hasNext()) {
                    switch (reader.nextName()) {
                        case "current" -> index = reader.nextInt();
                    }
                }
                reader.endObject();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return index;
    }

    /**
     * The parameter webViewProvider creates the tab, while the field webViewFactory only builds its
     * config from the saved state. The listener sees the session before restoreState runs. Returns
     * null for a null entry.
     */
    public TabSession openTab(WebViewProvider webViewProvider, TabEntry item, View containerView) {
        if (item == null) return null;

        File stateFile = new File(directory, Long.toString(item.getId()));
        // A tab with no saved state gets an empty Bundle, so the same path serves both new and
        // restored tabs.
        Bundle state = loadState(stateFile);
        BrowserTab browserTab = webViewProvider.createTab(webViewFactory.createConfig(state));
        browserTab.setIdentityId(item.getId());
        TabSession session = item.createSession(browserTab, containerView);
        if (listener != null) listener.onTabOpened(session);
        browserTab.restoreState(state);
        return session;
    }

    public void move(int originalPosition, int newPosition) {
        ListUtils.move(items, originalPosition, newPosition);
    }

    public TabEntry remove(int index) {
        // An out-of-range index throws here, before any file is touched. The index is rewritten
        // before the tab's files are deleted.
        TabEntry entry = items.remove(index);
        persist();
        deleteFiles(entry);
        return entry;
    }

    public void saveCurrentIndex(int index) {
        try (JsonWriter writer = JsonWriter.of(Okio.buffer(Okio.sink(new File(directory, "current"))))) {
            writer.beginObject();
            writer.name("current");
            writer.value(index);
            writer.endObject();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void persist() {
        writeIndex(new File(directory, "index"), items);
        saveDirtyThumbnails();
    }

    public TabEntry closeTab(TabSession session) {
        // The entry is not removed from the list, so openTab can reload its saved state later.
        TabEntry item = session.getEntry();
        persist();
        Bundle bundle = new Bundle();
        session.browserTab.saveState(bundle);
        // The state file is named by the id, the same name that openTab and deleteFiles use.
        saveState(new File(directory, Long.toString(item.getId())), bundle);
        return item;
    }

    public int findIndex(long id) {
        for (int i = 0; items.size() > i; i++) {
            TabEntry entry = items.get(i);
            if (entry.getId() == id) return i;
        }
        return -1;
    }

    public void setListener(TabListener listener) {
        this.listener = listener;
    }

    public int size() {
        return items.size();
    }
}
