// Stand-in for Realm Java's io.realm.RealmObject (see io/realm/Realm.java).
package io.realm;

/** Base of the stored model classes; an object turns invalid once deleted from its Realm. */
public abstract class RealmObject {

    transient boolean deleted;

    public final boolean isValid() {
        return !deleted;
    }
}
