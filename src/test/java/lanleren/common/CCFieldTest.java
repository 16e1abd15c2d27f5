/*
 * Exercises the reflection helpers in CCClass against a small entity, Row, whose fields cover a
 * configured relation, primitives, boxed numbers, a time, a decimal, a transient and a static. The
 * tests read field metadata, check field order with the inherited id first, and push loosely typed
 * values through setValue. They also look up seeded rows through the database fixture, which must
 * be loaded before those lookup calls.
 */
package lanleren.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import lanleren.Fixture;
import lanleren.Fixture.City;
import lanleren.Fixture.Customer;
import lanleren.database.CCEntity;

import java.math.BigDecimal;
import java.sql.Time;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class CCFieldTest {

    /**
     * Extends CCEntity so that the inherited id field comes first in the listed fields and
     * setValue can fill it.
     */
    public static class Row extends CCEntity {
        /**
         * Every attribute is set away from its default, so each getter can be checked against the
         * annotation rather than the fallback values seen on count.
         */
        @CCFieldConfig(label = "Kode", accessible = CCFieldConfig.Accessible.READONLY, uniqueKey = "code", visible = false)
        public City place;
        public int count;
        public Long total;
        public Time start;
        public BigDecimal price;
        /**
         * Listed among the fields but not serializable, as the serialization test checks.
         */
        public transient String note;
        /**
         * Static, so getCCField finds no field for it and returns null.
         */
        public static String shared;
    }

    @Test
    void readsFieldConfig() {
        CCField place = CCClass.getCCField(Row.class, "place");
        assertEquals("Kode", place.getLabel());
        assertEquals(CCFieldConfig.Accessible.READONLY, place.getAccessible());
        assertEquals("code", place.getFieldConfig().uniqueKey());
        assertFalse(place.isVisible());
        CCField count = CCClass.getCCField(Row.class, "count");
        assertFalse(count.hasFieldConfig());
        assertEquals(CCFieldConfig.Accessible.NORMAL, count.getAccessible());
        // With no annotation the label is derived from the name, count giving Count.
        assertEquals("Count", count.getLabel());
        assertTrue(count.isVisible());
    }

    @Test
    void listsInstanceFieldsSuperclassFirst() {
        List<String> names = CCClass.getCCFields(Row.class).stream().map(CCField::getName).collect(Collectors.toList());
        // Declaration order is kept after the superclass's id.
        assertEquals(List.of("id", "place", "count", "total", "start", "price", "note"), names);
    }

    @Test
    void setValueConvertsToTheFieldType() {
        Row row = new Row();
        // The double 3.0 narrows to the int field, and the 7 below widens to the Long id.
        CCClass.setValue(row, "count", 3.0);
        CCClass.setValue(row, "total", new BigDecimal("12"));
        // 3,723,000 ms is one hour, two minutes and three seconds; the Date becomes a Time holding
        // the same millisecond value.
        CCClass.setValue(row, "start", new Date(3_723_000L));
        // The grouping comma is dropped before the text becomes a BigDecimal.
        CCClass.setValue(row, "price", "1,234.5");
        CCClass.setValue(row, "id", 7);
        assertEquals(3, row.count);
        assertEquals(Long.valueOf(12), row.total);
        assertEquals(new Time(3_723_000L), row.start);
        assertEquals(new BigDecimal("1234.5"), row.price);
        assertEquals(Long.valueOf(7), row.getId());
        City city = Fixture.city(1, "JKT", "Jakarta");
        CCClass.setValue(row, "place", city);
        assertEquals(city, row.place);
        // Empty text clears a boxed field to null rather than failing or giving zero.
        CCClass.setValue(row, "total", "");
        assertNull(row.total);
    }

    @Test
    void serializableFieldsLeaveOutStaticTransientAndIdWhenHumanized() {
        CCField id = CCClass.getCCField(Row.class, "id");
        // The flag means humanized: id is kept in the raw form and left out of the humanized one.
        assertTrue(id.isSerializable(false));
        assertFalse(id.isSerializable(true));
        assertFalse(CCClass.getCCField(Row.class, "note").isSerializable(false));
        assertTrue(CCClass.getCCField(Row.class, "count").isSerializable(true));
        assertNull(CCClass.getCCField(Row.class, "shared"));
    }

    @Test
    void findsStoredEntitiesByIdAndUniqueKey() throws Exception {
        // Seeds the stored cities that the id and unique-key lookups below read.
        Fixture.database();
        assertEquals("Bandung", ((City) CCClass.getObjectById(City.class, 2L)).name);
        assertEquals(Long.valueOf(3), ((City) CCClass.getObjectByUnique(City.class, "code", "SBY")).getId());
        // An unknown unique value gives null rather than throwing.
        assertNull(CCClass.getObjectByUnique(City.class, "code", "XXX"));
        // The first argument is the supertype, so a Customer is a CCEntity but not the reverse.
        assertTrue(CCClass.instanceOf(CCEntity.class, Customer.class));
        assertFalse(CCClass.instanceOf(Customer.class, CCEntity.class));
    }
}
