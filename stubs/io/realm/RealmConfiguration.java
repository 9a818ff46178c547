// Stand-in for Realm Java's io.realm.RealmConfiguration (see io/realm/Realm.java). Instances of
// one configuration name share one store.
package io.realm;

public class RealmConfiguration {

    private final String name;

    private RealmConfiguration(String name) {
        this.name = name;
    }

    public String getRealmFileName() {
        return name;
    }

    public static class Builder {

        private String name = "default.realm";

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /** Schema versions and migrations do not exist in this in-memory store. */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        /** Every thread may query and write here. */
        public Builder allowQueriesOnUiThread(boolean allow) {
            return this;
        }

        public Builder allowWritesOnUiThread(boolean allow) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name);
        }
    }
}
