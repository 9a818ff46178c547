// Stand-in for Realm Java's io.realm.RealmResults (see io/realm/Realm.java): the stored objects a
// query matched, in query order (a snapshot taken by findAll).
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final List<E> items;

    RealmResults(List<E> items) {
        this.items = items;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    /** Largest value of a numeric field, or null when there are no results. */
    public Number max(String fieldName) {
        return RealmQuery.aggregate(items, fieldName, 1);
    }

    public Number min(String fieldName) {
        return RealmQuery.aggregate(items, fieldName, -1);
    }
}
