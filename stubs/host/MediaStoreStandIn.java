/*
 * Stand-in for Android's media store provider (authority "media"), for the host only: the tests
 * and the start register it; the app's manifest does not name it. Robolectric's own provider
 * deletes by row id alone and throws where nothing matches; Android deletes what the selection
 * matches. Rows live in an in-memory SQLite table, each row's bytes in the file named in _data.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;

public class MediaStoreStandIn extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        // All uris share this one table, so a row inserted through the audio collection also shows
        // up in the images one; Android keeps each media type apart.
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT,"
                + " _display_name TEXT, title TEXT, mime_type TEXT, _size INTEGER, artist TEXT,"
                + " is_ringtone INTEGER, is_notification INTEGER, is_alarm INTEGER, is_music INTEGER)");
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        // Like Android, the store picks a new row's file, and names the row after its file
        if (!row.containsKey(MediaStore.MediaColumns.DATA)) {
            row.put(MediaStore.MediaColumns.DATA, new File(getContext().getCacheDir(),
                    "media/" + System.nanoTime()).getPath());
        }
        if (!row.containsKey(MediaStore.MediaColumns.DISPLAY_NAME)) {
            row.put(MediaStore.MediaColumns.DISPLAY_NAME,
                    new File(row.getAsString(MediaStore.MediaColumns.DATA)).getName());
        }
        return ContentUris.withAppendedId(uri, db.insert("files", null, row));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        return db.query("files", projection, where(uri, selection), args(uri, selectionArgs),
                null, null, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("files", values, where(uri, selection), args(uri, selectionArgs));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Only rows are removed and their _data files stay on disk; Android's media store deletes
        // a row's file with it.
        return db.delete("files", where(uri, selection), args(uri, selectionArgs));
    }

    @Override
    public String getType(Uri uri) {
        // A uri without a row id gives the first row's mime type, or null; Android gives the
        // collection's directory type.
        return column(uri, MediaStore.MediaColumns.MIME_TYPE);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String path = column(uri, MediaStore.MediaColumns.DATA);
        if (path == null) {
            throw new FileNotFoundException(uri.toString());
        }
        new File(path).getParentFile().mkdirs();
        return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.parseMode(mode));
    }

    private String column(Uri uri, String column) {
        try (Cursor row = query(uri, new String[]{column}, null, null, null)) {
            return row.moveToFirst() ? row.getString(0) : null;
        }
    }

    /**
     * A uri that ends in a row's id narrows the selection to that row.
     */
    private static boolean isRow(Uri uri) {
        return TextUtils.isDigitsOnly(uri.getLastPathSegment());
    }

    private static String where(Uri uri, String selection) {
        if (!isRow(uri)) {
            return selection;
        }
        return TextUtils.isEmpty(selection) ? "_id = ?" : "(" + selection + ") AND _id = ?";
    }

    private static String[] args(Uri uri, String[] selectionArgs) {
        if (!isRow(uri)) {
            return selectionArgs;
        }
        int count = selectionArgs == null ? 0 : selectionArgs.length;
        String[] args = new String[count + 1];
        if (count > 0) {
            System.arraycopy(selectionArgs, 0, args, 0, count);
        }
        args[count] = uri.getLastPathSegment();
        return args;
    }
}
