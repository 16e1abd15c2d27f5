package lanleren.common;

import lanleren.database.CCEntityConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;

/**
 * One field of an entity class, read by reflection, with its {@link CCFieldConfig} when it has one.
 * Label and visibility start from the config and can be changed per instance.
 */
public class CCField {

    private Field field;
    private CCFieldConfig fieldConfig;
    private String label;
    private boolean visible;

    public CCField(Field field) {
        this.field = field;
        this.field.setAccessible(true);
        fieldConfig = field.getAnnotation(CCFieldConfig.class);
        // Without a configured label, "firstName" is shown as "First Name".
        label = hasFieldConfig() && !fieldConfig.label().isEmpty() ? fieldConfig.label()
                : CCFormat.toSentenceCase(CCFormat.toHumanizeCase(field.getName()), true, false);
        visible = !hasFieldConfig() || fieldConfig.visible();
    }

    public String getName() {
        return field.getName();
    }

    public Class getType() {
        return field.getType();
    }

    public Object getValue(Object entity) {
        try {
            return field.get(entity);
        } catch (IllegalAccessException ex) {
            CCMessage.logp(ex);
            return null;
        }
    }

    public String getValue4View(Object entity) {
        return CCFormat.getString4View(getValue(entity));
    }

    /**
     * Sets the value converted to the field's type, so a sheet's 3.0 fills an Integer field with 3.
     * Empty text leaves a field of another type empty.
     */
    public void setValue(Object entity, Object value) {
        try {
            field.set(entity, _toType(value));
        } catch (IllegalAccessException | IllegalArgumentException ex) {
            CCMessage.logp(ex);
        }
    }

    private Object _toType(Object value) {
        Class type = getType();
        if (CCLogic.isNull(value) || type.isInstance(value)) {
            return value;
        } else if ("".equals(value) && !type.isPrimitive()) {
            return null;
        } else if (String.class.equals(type)) {
            return CCFormat.getString(value);
        } else if (Integer.class.equals(type) || int.class.equals(type)) {
            return CCFormat.getInteger(value);
        } else if (Long.class.equals(type) || long.class.equals(type)) {
            return CCFormat.getLong(value);
        } else if (Double.class.equals(type) || double.class.equals(type)) {
            return CCFormat.getDouble(value);
        } else if (Float.class.equals(type) || float.class.equals(type)) {
            return CCFormat.getFloat(value);
        } else if (Short.class.equals(type) || short.class.equals(type)) {
            return CCFormat.getShort(value);
        } else if (Byte.class.equals(type) || byte.class.equals(type)) {
            return CCFormat.getByte(value);
        } else if (Boolean.class.equals(type) || boolean.class.equals(type)) {
            return CCFormat.getBoolean(value);
        } else if (BigDecimal.class.equals(type)) {
            return CCFormat.getBigDecimal(value);
        } else if (BigInteger.class.equals(type)) {
            return CCFormat.getBigInteger(value);
        } else if (value instanceof Date && Time.class.equals(type)) {
            return CCFormat.getTime((Date) value);
        } else if (value instanceof Date && Timestamp.class.equals(type)) {
            return CCFormat.getTimestamp((Date) value);
        } else if (value instanceof Date && java.sql.Date.class.equals(type)) {
            return CCFormat.getDate((Date) value);
        }
        return value;
    }

    public boolean hasFieldConfig() {
        return CCLogic.isNotNull(fieldConfig);
    }

    public CCFieldConfig getFieldConfig() {
        return fieldConfig;
    }

    public CCFieldConfig.Accessible getAccessible() {
        return hasFieldConfig() ? fieldConfig.accessible() : CCFieldConfig.Accessible.NORMAL;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Whether the field goes into a sheet or a table: not static and not transient, and with
     * humanize not the id either.
     */
    public boolean isSerializable(boolean humanize) {
        int modifiers = field.getModifiers();
        return !Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)
                && !(humanize && CCEntityConfig.FIELD_ID.equals(getName()));
    }

    /**
     * No field carries a width of its own, so table builders fall back to their default width.
     */
    public Integer getColumnWidth() {
        return null;
    }
}
