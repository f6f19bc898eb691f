/*
 * Realm-stored record of one saved calculation: the field values as a JSON string, the id of the
 * operation they belong to, and a millisecond timestamp that is also the primary key.
 */
package net.garnelor.auxiliarmatematica2.db;

import android.support.annotation.NonNull;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

@SuppressWarnings("WeakerAccess")
public class History extends RealmObject {
    @PrimaryKey
    private long date;
    private String jsonHistory;
    private String operationId;

    /**
     * The key defaults to the creation time in milliseconds, and HistoryDao uses it as the handle
     * to find or delete a record.
     */
    public History() {
        this.date = System.currentTimeMillis();
    }

    public long getDate() {
        return date;
    }

    /**
     * A Date view of the same millisecond key. setDateDate writes through to it in the same way.
     */
    public Date getDateDate() {
        return new Date(getDate());
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setDateDate(@NonNull Date date) {
        setDate(date.getTime());
    }

    public String getJsonHistory() {
        return jsonHistory;
    }

    public void setJsonHistory(String jsonHistory) {
        this.jsonHistory = jsonHistory;
    }

    public String getOperationId() {
        return operationId;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }
}
