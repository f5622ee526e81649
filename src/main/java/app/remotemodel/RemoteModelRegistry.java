/*
 * Builds a lookup from RemoteModel subclass to the supplier registered for it, filled once in the
 * constructor from a set of Registration pairs.
 */
package app.remotemodel;

import inject.DependencySupplier;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class RemoteModelRegistry {
    private final Map providers = new HashMap();

    public RemoteModelRegistry(Set<RemoteModelRegistry.Registration> registrations) {
        Iterator iterator = registrations.iterator();

        while(iterator.hasNext()) {
            RemoteModelRegistry.Registration registration =
                (RemoteModelRegistry.Registration) iterator.next();
            // HashMap.put overwrites, so if two registrations name the same class, the one
            // iterated later wins, and set iteration order decides which that is.
            providers.put(registration.getRemoteClass(), registration.getProvider());
        }
    }

    public static class Registration {
        private final Class remoteClass;
        private final DependencySupplier provider;

        /**
         * The type bound lets only RemoteModel subclasses be registered, checked at compile time.
         */
        public <RemoteT extends RemoteModel> Registration(Class<RemoteT> remoteClass, DependencySupplier<Object> provider) {
            this.remoteClass = remoteClass;
            this.provider = provider;
        }

        final Class getRemoteClass() {
            return this.remoteClass;
        }

        final DependencySupplier getProvider() {
            return this.provider;
        }
    }
}
