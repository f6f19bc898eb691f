/*
 * Stand-in for Realm's database: its Android library needs a native library and a bytecode
 * transformer that run neither on the JVM nor under Robolectric. It keeps the inserted objects in
 * memory for as long as the process lives, with only the members that the app calls.
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class Realm {
    private static final Realm DEFAULT_INSTANCE = new Realm();

    final List<RealmObject> objects = new ArrayList<>();

    public static Realm getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public boolean isClosed() {
        return false;
    }

    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    public void insert(RealmObject object) {
        object.realm = this;
        objects.add(object);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        List<E> results = new ArrayList<>();
        for (RealmObject object : objects) {
            if (clazz.isInstance(object)) results.add(clazz.cast(object));
        }
        return new RealmQuery<>(results);
    }
}
