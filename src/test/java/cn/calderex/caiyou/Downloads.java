/*
 * Keeps the tests' downloads as rows in memory so a test can set a row's status and reason by hand
 * and have the updater read them back through query. enqueue numbers rows from 1 upward, remove
 * drops them, and query builds a fresh cursor over the kept rows, filtered by the query's ids.
 */
package cn.calderex.caiyou;

import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Android's download service as the tests drive it. Robolectric's own cursor reads the status and
 * reason columns as 0 through getLong, where Android reads the stored values.
 */
final class Downloads extends DownloadManager {
    /**
     * One enqueued download; status starts as pending, and tests assign status and reason directly
     * to steer what the updater reads.
     */
    static final class Row {
        final long id;
        final String localUri;
        final String title;
        int status = STATUS_PENDING;
        int reason;

        Row(long id, String localUri, String title) {
            this.id = id;
            this.localUri = localUri;
            this.title = title;
        }
    }

    /**
     * Insertion order means query lists rows in the order they were enqueued; tests read and
     * change this map directly.
     */
    final Map<Long, Row> rows = new LinkedHashMap<>();
    private long next = 1;

    Downloads(Context context) {
        super(context);
    }

    @Override
    public synchronized long enqueue(Request request) {
        // The destination URI and title come from Robolectric's record of the request, so a test
        // can check where the file goes and what it is called.
        Row row = new Row(next++, shadowOf(request).getDestination().toString(), shadowOf(request).getTitle().toString());
        rows.put(row.id, row);
        return row.id;
    }

    @Override
    public synchronized int remove(long... ids) {
        int removed = 0;
        for (long id : ids) {
            // Only ids that were present count, so an unknown or repeated id adds nothing:
            // remove(1, 1) on one row returns 1.
            removed += rows.remove(id) == null ? 0 : 1;
        }
        return removed;
    }

    @Override
    public synchronized Cursor query(Query query) {
        long[] ids = shadowOf(query).getIds();
        MatrixCursor cursor = new MatrixCursor(new String[] {COLUMN_ID, COLUMN_STATUS, COLUMN_REASON, COLUMN_LOCAL_URI,
                COLUMN_BYTES_DOWNLOADED_SO_FAR, COLUMN_TOTAL_SIZE_BYTES});
        for (Row row : rows.values()) {
            // A query without ids matches every row, while an empty id array matches none, since
            // the loop never runs.
            boolean wanted = ids == null;
            for (int i = 0; !wanted && i < ids.length; i++) {
                wanted = ids[i] == row.id;
            }
            if (wanted) {
                // The downloaded and total byte counts are 10 and 100 for every row, which the
                // tests assert.
                cursor.addRow(new Object[] {row.id, row.status, row.reason, row.localUri, 10L, 100L});
            }
        }
        return cursor;
    }
}
