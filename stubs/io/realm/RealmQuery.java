// Stand-in for Realm Java's io.realm.RealmQuery (see io/realm/Realm.java): conditions on the named
// fields of one model class, evaluated over the stored objects when a find or aggregate runs.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Conditions are run when a find runs, over the objects stored at that moment. Unlike Realm's live
 * results, the returned list never updates when objects are later added, changed to match or
 * deleted.
 */
public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<E>> conditions = new ArrayList<>();
    private Comparator<E> order;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        Field field = Realm.field(clazz, fieldName);
        conditions.add(o -> compare(Realm.get(field, o), value) == 0);
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        Field field = Realm.field(clazz, fieldName);
        conditions.add(o -> Objects.equals(Realm.get(field, o), value));
        return this;
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        Field field = Realm.field(clazz, fieldName);
        conditions.add(o -> compare(Realm.get(field, o), value) != 0);
        return this;
    }

    public RealmQuery<E> greaterThan(String fieldName, int value) {
        Field field = Realm.field(clazz, fieldName);
        conditions.add(o -> compare(Realm.get(field, o), value) > 0);
        return this;
    }

    /** Both ends included. */
    public RealmQuery<E> between(String fieldName, int from, int to) {
        Field field = Realm.field(clazz, fieldName);
        conditions.add(o -> compare(Realm.get(field, o), from) >= 0 && compare(Realm.get(field, o), to) <= 0);
        return this;
    }

    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        // Realm rejects field and order arrays of unequal length. Here an empty array or a shorter
        // order array fails with an index error, and extra sort orders are ignored.
        order = comparator(fieldNames[0], sortOrders[0]);
        for (int i = 1; i < fieldNames.length; i++) order = order.thenComparing(comparator(fieldNames[i], sortOrders[i]));
        return this;
    }

    public RealmResults<E> findAll() {
        List<E> matches = new ArrayList<>();
        for (E object : realm.objects(clazz)) {
            if (conditions.stream().allMatch(c -> c.test(object))) matches.add(object);
        }
        if (order != null) matches.sort(order);
        return new RealmResults<>(matches);
    }

    /** The first match, or null. */
    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    /** Largest value of a numeric field among the matches (Long for whole numbers), or null. */
    public Number max(String fieldName) {
        return aggregate(findAll(), fieldName, 1);
    }

    public Number min(String fieldName) {
        return aggregate(findAll(), fieldName, -1);
    }

    static Number aggregate(List<? extends RealmObject> objects, String fieldName, int sign) {
        if (objects.isEmpty()) return null;
        Field field = Realm.field(objects.get(0).getClass(), fieldName);
        Number best = null;
        for (RealmObject object : objects) {
            Number value = (Number) Realm.get(field, object);
            if (value != null && (best == null || sign * compare(value, best) > 0)) best = value;
        }
        if (best == null) return null;
        return isWhole(best) ? (Number) best.longValue() : (Number) best.doubleValue();
    }

    private Comparator<E> comparator(String fieldName, Sort sortOrder) {
        Field field = Realm.field(clazz, fieldName);
        Comparator<E> ascending = (a, b) -> compare(Realm.get(field, a), Realm.get(field, b));
        return sortOrder == Sort.DESCENDING ? ascending.reversed() : ascending;
    }

    private static boolean isWhole(Object value) {
        return value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte;
    }

    /** Orders numbers by value, null first. */
    private static int compare(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        if (isWhole(a) && isWhole(b)) return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
    }
}
