// Left out of the build: the Firebase Realtime Database internals that OpinionJsBridge.submitVotes inlined (DatabaseReference.updateChildren: path and value validation, node conversion, the compound write and the repo's write queue); the replacement's DatabaseReference.updateChildren does this work.
// It stood in submitVotes after the line that built the VoteSubmission, and used these imports of OpinionJsBridge.java:
import b6.v_2;

import com.google.android.gms.internal.ads.cf_2;

import database.x_2;

import gb.k_2;

import java.util.TreeMap;
import java.util.regex.Pattern;

import lb.s_2;

            Object plain = hb.b_2.f(updates);
            // f must return a Map for the cast on the next line to hold.
            k_2.c(plain instanceof Map);
            Map plainUpdates = (Map) plain;
            db.e_2 basePath = ref.b;
            Pattern invalidPathPattern = gb.l.a;
            // Validate every update path and value and convert it before the write
            TreeMap parsedUpdates = new TreeMap<>();
            for (Map.Entry entry : (Set<Map.Entry>) plainUpdates.entrySet()) {
                db.e_2 path = new db.e_2((String) entry.getKey());
                Object value = entry.getValue();
                db.e_2 fullPath = basePath.o(path);
                x_2 validationPath = new x_2();
                validationPath.a = new ArrayList<>();
                validationPath.b = 0;
                ab.l segments = new ab.l(fullPath);
                while (segments.hasNext()) {
                    lb.c_2 childKey = (lb.c_2) segments.next();
                    validationPath.a.add(childKey.t);
                }
                // The budget starts at the segment count, with a minimum of 1, then adds x_2.f of
                // each segment. Segments giving 3 and 5 make 2 + 3 + 5 = 10.
                validationPath.b = Math.max(1, validationPath.a.size());
                for (int j = 0; j < validationPath.a.size(); j++) {
                    int byteLength = validationPath.b;
                    validationPath.b = x_2.f((CharSequence) validationPath.a.get(j)) + byteLength;
                }
                validationPath.c();
                validationPath.g(value);
                String lastKey;
                if (!path.isEmpty()) {
                    lastKey = path.A().t;
                } else {
                    lastKey = "";
                }
                // Only the last segment of an update path is checked for these names. An empty
                // path yields an empty name, which passes.
                if (lastKey.equals(".sv") || lastKey.equals(".value")) {
                    throw new ya.b_2("Path '" + path + "' contains disallowed child name: " + lastKey);
                }
                // Values aimed at .priority are converted separately. All other values go through
                // the general conversion.
                s_2 node = lastKey.equals(".priority") ? ce.b_2.T(path, value) : v_2.b(value, lb.k_2.x);
                gb.l.c(value);
                parsedUpdates.put(path, node);
            }
            db.e_2 previous = null;
            // Sorted order puts a path's first descendant right after it, so comparing neighbours
            // is enough to reject any update holding both a path and a descendant.
            for (db.e_2 current : (Set<db.e_2>) parsedUpdates.keySet()) {
                // Keys must be strictly increasing, and a TreeMap cannot hold duplicates.
                k_2.c(previous == null || previous.y(current) < 0);
                if (previous != null && previous.z(current)) {
                    throw new ya.b_2("Path '" + previous + "' is an ancestor of '" + current + "' in an update.");
                }
                previous = current;
            }
            db.a_2 merge = db.a_2.A(parsedUpdates);
            gb.g_2 completion = new gb.g_2(null, submission);
            // The merged write is queued on ref.a, and submission travels with the completion for
            // the outcome.
            ref.a.j(new cf_2(ref, merge, completion, plainUpdates, 10, false));
