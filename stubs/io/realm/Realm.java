// Stand-in for Realm Java (io.realm, the mobile object database): the library is served, but its
// native core is built for Android devices only and it needs a Gradle bytecode transformer, so it
// cannot run here. This is a small in-process object store with only the members the app calls.
// No disk persistence: stored objects live as long as the process. Every instance of one
// configuration name sees the same stored objects; objects returned by createObject, findFirst and
// findAll are the stored ones, so a field written on them stays written. Fields are found by name
// on the model classes (static, transient and @Ignore fields are not stored). A failed or cancelled
// transaction does not undo the writes already made (there is no rollback).
package io.realm;

import android.content.Context;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Realm implements Closeable {

    private static final Map<String, Map<Class<?>, List<RealmObject>>> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;

    /**
     * The stored objects of this instance's configuration, by model class; also the write lock.
     * Readers take no lock: the tables are copy-on-write lists.
     */
    final Map<Class<?>, List<RealmObject>> store;
    private boolean inTransaction;
    private boolean closed;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(Map<Class<?>, List<RealmObject>> store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm(STORES.computeIfAbsent(defaultConfiguration.getRealmFileName(), k -> new ConcurrentHashMap<>()));
    }

    /** Runs the block as one write transaction; writers of one store run one at a time. */
    public void executeTransaction(Transaction transaction) {
        checkOpen();
        synchronized (store) {
            boolean outer = !inTransaction;
            inTransaction = true;
            try {
                transaction.execute(this);
            } finally {
                if (outer) inTransaction = false;
            }
        }
    }

    public void cancelTransaction() {
        if (!inTransaction) throw new IllegalStateException("Not in a transaction.");
        inTransaction = false;
    }

    @Override
    public void close() {
        closed = true;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        if (primaryKey(clazz) != null) {
            throw new IllegalArgumentException("'" + clazz.getSimpleName() + "' has a primary key, use 'createObject(Class<E>, Object)' instead.");
        }
        return add(clazz, newInstance(clazz));
    }

    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        Field key = primaryKey(clazz);
        if (key == null) throw new IllegalArgumentException("'" + clazz.getSimpleName() + "' has no primary key defined.");
        if (findByKey(clazz, key, primaryKeyValue) != null) {
            throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
        }
        E object = newInstance(clazz);
        set(key, object, primaryKeyValue);
        return add(clazz, object);
    }

    /** Stores a copy of the object, or copies its fields onto the stored object with its primary key. */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        Class<E> clazz = (Class<E>) object.getClass();
        Field key = primaryKey(clazz);
        if (key == null) throw new IllegalArgumentException("'" + clazz.getSimpleName() + "' has no primary key defined.");
        checkInTransaction();
        E stored = findByKey(clazz, key, get(key, object));
        if (stored == object) return stored;
        if (stored == null) stored = add(clazz, newInstance(clazz));
        copyFields(object, stored);
        return stored;
    }

    /** Detached copies: writes to them are not stored. */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            E copy = newInstance((Class<E>) object.getClass());
            copyFields(object, copy);
            copies.add(copy);
        }
        return copies;
    }

    public void delete(Class<? extends RealmObject> clazz) {
        checkInTransaction();
        List<RealmObject> table = store.remove(clazz);
        if (table != null) for (RealmObject object : table) object.deleted = true;
    }

    public void deleteAll() {
        checkInTransaction();
        for (List<RealmObject> table : store.values()) for (RealmObject object : table) object.deleted = true;
        store.clear();
    }

    /** A snapshot of the stored objects of a class, in insertion order. */
    @SuppressWarnings("unchecked")
    <E extends RealmObject> List<E> objects(Class<E> clazz) {
        List<RealmObject> table = store.get(clazz);
        return table == null ? new ArrayList<>() : new ArrayList<>((List<E>) table);
    }

    private <E extends RealmObject> E add(Class<E> clazz, E object) {
        checkInTransaction();
        store.computeIfAbsent(clazz, k -> new CopyOnWriteArrayList<>()).add(object);
        return object;
    }

    private <E extends RealmObject> E findByKey(Class<E> clazz, Field key, Object value) {
        for (E object : objects(clazz)) {
            if (Objects.equals(get(key, object), value)) return object;
        }
        return null;
    }

    private void checkOpen() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
    }

    private void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    private static void copyFields(RealmObject from, RealmObject to) {
        for (Field field : fields(from.getClass())) {
            Object value = get(field, from);
            set(field, to, value instanceof RealmList ? new RealmList<>((RealmList<?>) value) : value);
        }
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not create an object of " + clazz, e);
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) return field;
        }
        return null;
    }

    /** The stored fields of a model class and its model superclasses. */
    static synchronized List<Field> fields(Class<?> clazz) {
        List<Field> result = FIELDS.get(clazz);
        if (result == null) {
            result = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isAnnotationPresent(Ignore.class)) continue;
                    field.setAccessible(true);
                    result.add(field);
                }
            }
            FIELDS.put(clazz, result);
        }
        return result;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) return field;
        }
        throw new IllegalArgumentException("Illegal Argument: Field not found: " + name + " in " + clazz.getSimpleName());
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
