/*
 * Tests CCFoxPro on dBase files written by JavaDBF in a temporary folder: counts, raw records, and
 * the mapping of rows onto Customer entities. The numeric CITY and BRANCH columns become related
 * objects that carry only an id. One test marks a row deleted in the file itself to check that it
 * is skipped.
 */
package lanleren.datafile.javadbf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import lanleren.Fixture;
import lanleren.Fixture.Customer;
import lanleren.common.CCFormat;

import com.linuxense.javadbf.DBFDataType;
import com.linuxense.javadbf.DBFField;
import com.linuxense.javadbf.DBFWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.file.Path;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CCFoxProTest {

    /**
     * Parsed once, so the written JOINED values and the expected dates are equal.
     */
    private final Date day = CCFormat.getDate("13/03/2026", "dd/MM/yyyy");

    /**
     * Writes six columns and two rows, and the second row's BRANCH is null.
     */
    private File customers(Path folder) throws Exception {
        File file = folder.resolve("customer.dbf").toFile();
        DBFWriter writer = new DBFWriter(new FileOutputStream(file));
        writer.setFields(new DBFField[]{
            new DBFField("ID", DBFDataType.NUMERIC, 10, 0),
            new DBFField("NAME", DBFDataType.CHARACTER, 20),
            new DBFField("AGE", DBFDataType.NUMERIC, 3, 0),
            new DBFField("JOINED", DBFDataType.DATE),
            new DBFField("CITY", DBFDataType.NUMERIC, 10, 0),
            new DBFField("BRANCH", DBFDataType.NUMERIC, 10, 0)});
        writer.addRecord(new Object[]{10, "Ann", 30, day, 1, 2});
        writer.addRecord(new Object[]{11, "Bob", 41, day, 3, null});
        writer.close();
        return file;
    }

    @Test
    void readsCountsAndRecords(@TempDir Path folder) throws Exception {
        CCFoxPro foxPro = new CCFoxPro();
        File file = customers(folder);
        assertTrue(foxPro.openDbf(file));
        assertEquals(6, foxPro.getFieldCount());
        assertEquals(2, foxPro.getRecordCount());
        Object[][] records = foxPro.getRecords();
        // Records are indexed by row and then column, and NAME is column 1.
        assertEquals("Bob", records[1][1]);
        assertTrue(foxPro.closeDbf());
        // After closeDbf no handle on the file may remain open.
        assertEquals(0, Fixture.openHandles(file));
    }

    @Test
    void mapsRecordsOntoEntitiesWithRelatedIds(@TempDir Path folder) throws Exception {
        CCFoxPro foxPro = new CCFoxPro();
        foxPro.openDbf(customers(folder));
        List<Customer> customers = foxPro.readData(Customer.class);
        Customer ann = customers.get(0);
        assertEquals(Long.valueOf(10), ann.getId());
        assertEquals("Ann", ann.name);
        assertEquals(Integer.valueOf(30), ann.age);
        assertEquals(day, ann.joined);
        assertEquals(Long.valueOf(1), ann.city.getId());
        assertEquals(Long.valueOf(2), ann.branch.getId());
        // Each row gets its own related city from its own CITY value, 3 for the second row.
        assertEquals(Long.valueOf(3), customers.get(1).city.getId());
        // A null BRANCH leaves the relation null rather than an object with no id.
        assertNull(customers.get(1).branch);
    }

    @Test
    void aDeletedRowGivesNoRecord(@TempDir Path folder) throws Exception {
        File file = customers(folder);
        try (RandomAccessFile dbf = new RandomAccessFile(file, "rw")) {
            // Bytes 8 and 9 of a dBase header hold the header length in little-endian order, so
            // the big-endian value from readShort is byte-swapped.
            dbf.seek(8);
            int headerLength = Short.reverseBytes(dbf.readShort());
            // The first record starts right after the header, and its first byte is the deletion
            // flag, where * marks the row deleted.
            dbf.seek(headerLength);
            dbf.write('*');
        }
        CCFoxPro foxPro = new CCFoxPro();
        foxPro.openDbf(file);
        List<Customer> customers = foxPro.readData(Customer.class);
        assertEquals(1, customers.size());
        assertEquals("Bob", customers.get(0).name);
    }
}
