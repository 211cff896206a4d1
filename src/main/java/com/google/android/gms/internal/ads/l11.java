/*
 * Holds a key together with an output prefix computed once, at construction, from the key's prefix
 * type and id requirement. RAW gives an empty prefix, TINK and LEGACY/CRUNCHY use two different
 * v11 builders, and any other type throws GeneralSecurityException. t() builds a k11 from the
 * key's u and x fields.
 */
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

import support.Enums;

public final class l11 extends qh {
    public final j21 u;
    public final q61 v;

    public l11(j21 key) throws GeneralSecurityException {
        super(22);
        // Looked up but never read
        int variantIndex = j11.b[Enums.ordinal(key.t)];
        Integer idRequirement = (Integer) key.y;
        this.u = key;
        v51 prefixType = (v51) key.x;
        q61 prefix;
        if (prefixType.equals(v51.RAW)) {
            prefix = q61.a(new byte[0]);
        } else if (prefixType.equals(v51.TINK)) {
            prefix = v11.b(idRequirement);
        } else {
            if (!prefixType.equals(v51.LEGACY) && !prefixType.equals(v51.CRUNCHY)) {
                throw new GeneralSecurityException("Unknown output prefix type");
            }
            prefix = v11.a(idRequirement);
        }
        this.v = prefix;
    }

    @Override
    public final oy0 t() {
        j21 key = this.u;
        return new k11((String) key.u, (v51) key.x);
    }
}
