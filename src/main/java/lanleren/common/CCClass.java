package lanleren.common;

import lanleren.database.CCEntityConfig;
import lanleren.database.CCEntityCrud;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Reflection helpers for entity classes.
 */
public class CCClass {

    /**
     * The instance fields of clazz and its superclasses, superclass fields first, each class's in
     * declaration order. The list and its CCFields are new on every call.
     */
    public static List<CCField> getCCFields(Class clazz) {
        List<CCField> ccFields = new ArrayList<>();
        for (Class c = clazz; CCLogic.isNotNull(c) && !Object.class.equals(c); c = c.getSuperclass()) {
            int index = 0;
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                    ccFields.add(index++, new CCField(field));
                }
            }
        }
        return ccFields;
    }

    public static CCField getCCField(Class clazz, String fieldName) {
        for (CCField ccField : getCCFields(clazz)) {
            if (ccField.getName().equals(fieldName)) {
                return ccField;
            }
        }
        return null;
    }

    public static Object newObject(Class clazz) {
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | RuntimeException ex) {
            CCMessage.logp(ex);
            return null;
        }
    }

    /**
     * Whether child is parent or extends it.
     */
    public static boolean instanceOf(Class parent, Class child) {
        return parent.isAssignableFrom(child);
    }

    public static Object getValue(Object object, String fieldName) {
        return getCCField(object.getClass(), fieldName).getValue(object);
    }

    public static void setValue(Object object, String fieldName, Object value) {
        getCCField(object.getClass(), fieldName).setValue(object, value);
    }

    /**
     * Copies every instance field of source, private ones too, onto target.
     */
    public static void copy(Object source, Object target) {
        for (Class c = source.getClass(); CCLogic.isNotNull(c); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                    try {
                        field.setAccessible(true);
                        field.set(target, field.get(source));
                    } catch (IllegalAccessException | RuntimeException ex) {
                        CCMessage.logp(ex);
                    }
                }
            }
        }
    }

    public static Object getObjectById(Class clazz, Long id) {
        return getObjectByUnique(clazz, CCEntityConfig.FIELD_ID, id);
    }

    /**
     * The stored entity of clazz whose field equals value, or null when there is none.
     */
    public static Object getObjectByUnique(Class clazz, String fieldName, Object value) {
        List list = new CCEntityCrud(clazz).getListWhere(fieldName, value);
        return list.isEmpty() ? null : list.get(0);
    }
}
