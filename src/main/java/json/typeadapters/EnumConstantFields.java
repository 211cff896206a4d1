/*
 * Runs as a PrivilegedAction that collects the enum-constant fields declared on the given class,
 * makes them accessible in one batch, and returns them as a Field array.
 */
package json.typeadapters;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.security.PrivilegedAction;
import java.util.ArrayList;

public final class EnumConstantFields implements PrivilegedAction {
    public final Class type;

    public EnumConstantFields(Class type) {
        this.type = type;
    }

    @Override
    public final Object run() {
        Field[] allFields = type.getDeclaredFields();
        ArrayList<Field> fields = new ArrayList<Field>(allFields.length);
        for (Field field : allFields) {
            // All other declared fields are skipped, and a class with no enum constants yields an
            // empty array.
            if (field.isEnumConstant()) {
                fields.add(field);
            }
        }
        Field[] constants = fields.toArray(new Field[0]);
        AccessibleObject.setAccessible(constants, true);
        return constants;
    }
}
