/*
 * Stand-in for Realm's base class of stored objects (see Realm in this folder): an object knows
 * the in-memory Realm it was inserted into, so that it can delete itself from it.
 */
package io.realm;

public abstract class RealmObject {
    Realm realm;

    public final void deleteFromRealm() {
        realm.objects.remove(this);
    }
}
