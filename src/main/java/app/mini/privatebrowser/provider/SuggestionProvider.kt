package app.mini.privatebrowser.provider

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import app.mini.privatebrowser.ui.suggest.SuggestUriProvider

/**
 * The search history: one store of queries per mode, each behind one of the four URIs.
 */
class SuggestionProvider : ContentProvider() {
    private lateinit var helper: SQLiteOpenHelper

    override fun onCreate(): Boolean {
        helper = object : SQLiteOpenHelper(context, "suggestions.db", null, 1) {
            override fun onCreate(db: SQLiteDatabase) = db.execSQL(
                "CREATE TABLE $TABLE (_id INTEGER PRIMARY KEY AUTOINCREMENT, mode INTEGER NOT NULL, " +
                    "$QUERY TEXT NOT NULL, $FORWARD INTEGER NOT NULL DEFAULT 1, " +
                    "UNIQUE (mode, $QUERY) ON CONFLICT REPLACE)"
            )

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
        }
        return true
    }

    private fun mode(uri: Uri) = MODES.indexOf(uri.lastPathSegment).also {
        require(it >= 0) { "Unknown URI $uri" }
    }

    /**
     * The mode's queries that begin with the "q" parameter, newest first.
     */
    override fun query(
        uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?
    ): Cursor {
        val prefix = uri.getQueryParameter("q").orEmpty().replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_")
        return helper.readableDatabase.query(
            TABLE, arrayOf("_id", QUERY, FORWARD), "mode = ? AND $QUERY LIKE ? ESCAPE '\\'",
            arrayOf(mode(uri).toString(), "$prefix%"), null, null, "_id DESC"
        )
    }

    /** A query stored again becomes the newest. */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val row = ContentValues()
        row.put("mode", mode(uri))
        row.put(QUERY, values?.getAsString(QUERY))
        val id = helper.writableDatabase.insert(TABLE, null, row)
        return if (id < 0) null else ContentUris.withAppendedId(uri, id)
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        val where = "mode = ?" + (selection?.let { " AND ($it)" } ?: "")
        return helper.writableDatabase.delete(TABLE, where, arrayOf(mode(uri).toString()) + selectionArgs.orEmpty())
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        throw UnsupportedOperationException()
    }

    override fun getType(uri: Uri): String? = null

    companion object : SuggestUriProvider {
        private const val TABLE = "history"
        private const val QUERY = "suggest_intent_query"
        private const val FORWARD = "forward"
        private val MODES = listOf("primary", "secondary", "tertiary", "quaternary")

        private fun uri(mode: Int) = Uri.parse("content://app.mini.privatebrowser.suggest/${MODES[mode]}")

        override fun primaryUri() = uri(0)

        override fun secondaryUri() = uri(1)

        override fun tertiaryUri() = uri(2)

        override fun quaternaryUri() = uri(3)

        override fun forwardColumn() = FORWARD
    }
}
