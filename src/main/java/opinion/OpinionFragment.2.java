// Left out of the build: the Firebase Realtime Database internals that OpinionFragment.refreshAggregate inlined (ValueEventRegistration, the registration manager, the repo's listen queue); the replacement's DatabaseReference.addValueEventListener does this work.
// It stood in refreshAggregate after the line that built listenerCallback, and used these imports of OpinionFragment.java:
import core.ListenerAdapter;

import database.a0_2;
import database.y_2;

import gb.k_2;

import java.util.ArrayList;
import java.util.List;

        y_2 registration = new y_2(ref.a, new ListenerAdapter(19, ref, listenerCallback, false), new ib.g_2(ref.b, ref.c));
        // Register the listener with the database and schedule it
        a0_2 manager = a0_2.b;
        // The registration is indexed under itself. When its spec is not the default, it is also
        // indexed under the default spec for the same location, so either lookup finds it.
        synchronized (manager.a) {
            List list = (List) manager.a.get(registration);
            if (list == null) {
                list = new ArrayList<>();
                manager.a.put(registration, list);
            }
            list.add(registration);
            if (!registration.f.b()) {
                ib.g_2 defaultSpec = ib.g_2.a(registration.f.a);
                y_2 defaultRegistration = new y_2(registration.d, registration.e, defaultSpec);
                List defaultList = (List) manager.a.get(defaultRegistration);
                if (defaultList == null) {
                    defaultList = new ArrayList<>();
                    manager.a.put(defaultRegistration, defaultList);
                }
                defaultList.add(registration);
            }
            // These asserts require that a registration is attached to a manager only once.
            registration.c = true;
            k_2.c(!registration.a.get());
            k_2.c(registration.b == null);
            registration.b = manager;
        }
        ref.a.j(new ya.i_2(ref, registration, 1));
