// Stand-in for the device's identifier provider (content://com.vivo.vms.IdProvider/... and
// content://com.vivo.abe.exidentifier/...), which the device holds, not the app: a start or a test
// registers it with Robolectric. Each query answers the identifier named by the path's last
// segment in a "value" column, and inserted rows are kept.
package com.vivo.vms;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class IdProvider extends ContentProvider {
    /** The identifiers the device holds, by name (OAID, VAID_pkg, guid, ...). */
    public final Map<String, String> ids = new HashMap<>();
    /** The rows inserted, with their uri. */
    public final List<Map.Entry<Uri, ContentValues>> inserted = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"value"});
        String value = ids.get(uri.getLastPathSegment());
        if (value != null) cursor.addRow(new Object[]{value});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        inserted.add(new java.util.AbstractMap.SimpleEntry<>(uri, values));
        return uri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
