// Stand-in for Realm Java's io.realm.RealmList (see io/realm/Realm.java): a plain mutable list.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
        super();
    }

    RealmList(Collection<? extends E> items) {
        super(items);
    }
}
