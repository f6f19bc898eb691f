/*
 * Stand-in for Realm's query (see Realm in this folder): it filters, sorts and aggregates the
 * in-memory objects by reading their fields by name.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {
    private final List<E> results;

    RealmQuery(List<E> results) {
        this.results = results;
    }

    private static Object fieldValue(Object object, String fieldName) {
        try {
            Field field = object.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Invalid field name: " + fieldName, e);
        }
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        results.removeIf(object -> !Objects.equals(fieldValue(object, fieldName), value));
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Comparator<E> ascending = Comparator.comparing(object -> (Comparable<Object>) fieldValue(object, fieldName));
        results.sort(sortOrder == Sort.DESCENDING ? ascending.reversed() : ascending);
        return this;
    }

    /**
     * Returns a copy of the current matches, so later inserts or deletes do not show in it, unlike
     * Realm, whose findAll returns live RealmResults.
     */
    public List<E> findAll() {
        return new ArrayList<>(results);
    }

    public E findFirst() {
        return results.isEmpty() ? null : results.get(0);
    }

    public long count() {
        return results.size();
    }

    public Number max(String fieldName) {
        Number max = null;
        for (E object : results) {
            Number value = (Number) fieldValue(object, fieldName);
            if (max == null || value.doubleValue() > max.doubleValue()) max = value;
        }
        return max;
    }
}
