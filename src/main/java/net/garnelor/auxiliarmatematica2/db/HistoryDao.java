/*
 * Static access layer over the default Realm for History records. Each method first calls
 * openRealm, which gets a shared instance lazily and reopens it if it was closed, so callers never
 * manage the Realm themselves. Writes run inside a transaction, and lookups find a record by its
 * date key.
 */
package net.garnelor.auxiliarmatematica2.db;

import com.google.gson.JsonElement;

import io.realm.Realm;
import io.realm.Sort;

import java.util.List;

import net.garnelor.auxiliarmatematica2.operations.OperationFragment;

public final class HistoryDao {
    /**
     * Shared by all methods. It is created or replaced only in openRealm.
     */
    private static Realm realm;

    private HistoryDao() {
    }

    private static void openRealm() {
        if (realm == null || realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
    }

    public static void saveHistory(JsonElement jsonHistory, OperationFragment operation) {
        openRealm();

        History h = new History();
        h.setJsonHistory(jsonHistory.toString());
        h.setOperationId(operation.getOperationId());

        // Realm only allows writes inside a transaction, so the insert sits between begin and
        // commit.
        realm.beginTransaction();
        realm.insert(h);
        realm.commitTransaction();
    }

    public static void deleteHistory(long historyDate) {
        openRealm();

        realm.beginTransaction();
        // findFirst yields null when the entry is already gone, and then nothing is deleted.
        History history = realm.where(History.class).equalTo("date", historyDate).findFirst();
        if (history != null) history.deleteFromRealm();
        realm.commitTransaction();
    }

    /**
     * Only records of this operation are returned, newest first, as a Realm query result rather
     * than a copied list.
     */
    public static List<History> getHistories(String operationId) {
        openRealm();

        return realm.where(History.class)
                .equalTo("operationId", operationId)
                .sort("date", Sort.DESCENDING)
                .findAll();
    }

    public static History getHistory(long historyDate) {
        openRealm();

        return realm.where(History.class).equalTo("date", historyDate).findFirst();
    }

    public static boolean identicalToLastHistory(String operationId, String jsonHistory) {
        openRealm();

        // The max of date finds this operation's newest record. It is null when the operation has
        // none, and then nothing counts as identical.
        Number lastHistoryDate = realm.where(History.class).equalTo("operationId", operationId).max("date");
        if (lastHistoryDate == null) return false;

        // Only the newest entry is compared. For example, saving A, then B, then A again is
        // allowed, because the last entry is B.
        return realm.where(History.class)
                .equalTo("date", lastHistoryDate.longValue())
                .equalTo("jsonHistory", jsonHistory)
                .count() > 0;
    }
}
