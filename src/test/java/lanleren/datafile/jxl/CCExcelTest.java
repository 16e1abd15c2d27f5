/*
 * Tests the jxl-based CCExcel by building workbooks, saving them in a per-test temp folder and
 * reopening them with a second instance to check what survived. Cell calls take the column before
 * the row, so (0, 4) is column 0, row 4. One test writes raw values, formats, merges, an image and
 * sheet settings, and one checks sheet removal by name. Two export Customer entities, one per row
 * or one per column, and import them again, resolving related cities by unique code or by id.
 */
package lanleren.datafile.jxl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import lanleren.Fixture;
import lanleren.Fixture.City;
import lanleren.Fixture.Customer;
import lanleren.common.CCFormat;
import lanleren.datafile.CCFile;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Path;
import java.sql.Time;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import jxl.format.Colour;
import jxl.format.PageOrientation;
import jxl.write.WritableSheet;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CCExcelTest {

    @TempDir
    Path folder;

    /**
     * A fixed day parsed once per instance; the writes and the reads use this same Date, so one
     * equality covers both storing the value and converting it back.
     */
    private final Date day = CCFormat.getDate("13/03/2026", "dd/MM/yyyy");

    @BeforeEach
    void application() {
        // Runs before each test, so the library's application path is this test's own temporary
        // folder rather than a shared one.
        CCFile.initApplPath(folder.toString());
    }

    /**
     * Opens a saved file in a fresh instance and fails the test at once if opening reports false,
     * so no later read runs on an unopened workbook.
     */
    private CCExcel reopen(File file) {
        CCExcel excel = new CCExcel();
        assertTrue(excel.openWorkbook(file));
        return excel;
    }

    @Test
    void writesSheetsCellsRowsColumnsAndReadsThemBack() throws Exception {
        File file = folder.resolve("book.xls").toFile();
        CCExcel excel = new CCExcel();
        assertTrue(excel.newWorkbook(new FileOutputStream(file)));
        excel.newSheet("Stock", 0, true);
        excel.setSheetPageSetup(PageOrientation.LANDSCAPE);
        assertTrue(excel.writeCell(0, 0, excel.newWritableFormat().initHeader(), "Item"));
        // Fills row 0 from column 1 onward with true, the day, one hour as a Time, 12.5 and 7; the
        // read-back below expects the boolean as 1.0 and the integer as 7.0.
        excel.writeRow(1, 0, true, day, new Time(3_600_000L), 12.5, 7);
        excel.writeColumn(0, 1, "Bolt", "Nut");
        excel.writeCellFormula(1, 1, "E1*2");
        excel.writeCell(0, 3, excel.newWritableFormat(), "yes", excel.newWritableFeatures().withDataValidationList(List.of("yes", "no")));
        excel.writeCell(0, 5, 3, 2, "Merged");
        excel.writeCellImage(4, 5, 1, 1, Fixture.png(8, 8));
        // Inserting row 1 pushes everything from row 1 down by one, so Bolt, Nut, the formula, the
        // list cell and the merge are read back one row lower; inserting and then removing column
        // 0 leaves the columns where they were.
        excel.insertRow(1);
        excel.insertColumn(0);
        excel.removeColumn(0);
        excel.setColumnSize(0, 30);
        excel.setColumnView(2, excel.newWritableFormat().withSize(20).withHidden(true));
        assertTrue(excel.setRowSize(0, 600));
        assertTrue(excel.setRowView(7, excel.newWritableFormat().initWarning()));
        // Columns 0 to 5 hold data after the row write, giving six.
        assertEquals(6, excel.getColumnCount());
        assertTrue(excel.saveAndCloseWorkbook());

        CCExcel read = reopen(file);
        WritableSheet sheet = read.getActiveSheet();
        // readCell hands numbers back as Double, so the int 7 returns as 7.0 and true as 1.0.
        assertEquals(List.of("Item", 1.0, day, 12.5, 7.0), List.of(read.readCell(0, 0), read.readCell(1, 0), read.readCell(2, 0), read.readCell(4, 0), read.readCell(5, 0)));
        assertEquals("01:00:00", CCFormat.getString((Date) read.readCell(3, 0), "HH:mm:ss"));
        // Row 1 is the empty row inserted above, hence the leading empty string.
        assertEquals(List.of("", "Bolt", "Nut"), read.readColumn(0, 1, 3));
        // Only the prefix is compared, so any trailing text in the returned formula does not fail
        // the check.
        assertTrue(((jxl.FormulaCell) read.getCell(1, 2)).getFormula().startsWith("E1*2"));
        String validation = read.getCell(0, 4).getCellFeatures().getDataValidationList();
        assertTrue(validation.contains("yes") && validation.contains("no"), validation);
        assertEquals("Merged", read.readCell(0, 6));
        assertEquals(1, sheet.getMergedCells().length);
        assertEquals(1, sheet.getNumberOfImages());
        assertTrue(sheet.getSettings().isProtected());
        assertEquals(PageOrientation.LANDSCAPE, sheet.getSettings().getOrientation());
        // jxl column widths are in 1/256 of a character, so 30 characters read back as 7680, and
        // dividing by 256 gives 30 again.
        assertEquals(30, sheet.getColumnView(0).getSize() / 256);
        assertTrue(sheet.getColumnView(2).isHidden());
        // Row sizes come back in the same units they were set in, with no conversion.
        assertEquals(600, sheet.getRowView(0).getSize());
        read.closeWorkbook();
    }

    @Test
    void removingSheetsByNameKeepsTheSheetListInStep() {
        CCExcel excel = new CCExcel();
        excel.newWorkbook(new java.io.ByteArrayOutputStream());
        excel.newSheet("A");
        excel.newSheet("B");
        excel.newSheet("C");
        excel.removeSheet("A");
        excel.removeSheet("B");
        assertEquals(1, excel.getSheetCount());
        assertEquals("C", excel.getSheet(0).getName());
        assertEquals(List.of("C"), excel.getSheets().stream().map(WritableSheet::getName).collect(Collectors.toList()));
    }

    @Test
    void exportsEntitiesByRowAndImportsThemWithRelatedEntities() throws Exception {
        Fixture.database();
        City jakarta = Fixture.city(1, "JKT", "Jakarta"), bandung = Fixture.city(2, "BDG", "Bandung");
        File file = folder.resolve("rows.xls").toFile();
        CCExcel excel = new CCExcel();
        excel.newWorkbook(new FileOutputStream(file));
        excel.newSheet("Customers");
        // true lays out one entity per row under a header row; the column test passes false for
        // one entity per column.
        excel.initEntity(Customer.class, true);
        assertTrue(excel.writeRowEntityHeader());
        assertTrue(excel.writeRowEntity(List.of(Fixture.customer(10, "Ann", 30, day, jakarta, bandung),
                Fixture.customer(11, "Bob", 41, day, bandung, null))));
        // The header is checked before saving, straight from the open writable sheet: yellow
        // background and the label of the first field.
        assertEquals(Colour.YELLOW, excel.getCell(0, 0).getCellFormat().getBackgroundColour());
        assertEquals("Full Name", excel.readCell(0, 0));
        // Column 3 holds Ann's city as its code and column 4 her branch as the number 2, the two
        // ways a related entity gets written.
        assertEquals("JKT", excel.readCell(3, 1));
        assertEquals(2.0, excel.readCell(4, 1));
        excel.saveAndCloseWorkbook();

        CCExcel read = reopen(file);
        read.initEntity(Customer.class, true);
        // Reads two entities starting at row 1, just under the header.
        List<Customer> customers = read.readRowEntity(1, 2);
        Customer ann = customers.get(0);
        assertEquals("Ann", ann.name);
        assertEquals(Integer.valueOf(30), ann.age);
        assertEquals(day, ann.joined);
        // By unique key "JKT", and by id 2: both read back from the stored cities.
        assertEquals("Jakarta", ann.city.name);
        assertEquals("Bandung", ann.branch.name);
        assertEquals("Bandung", customers.get(1).city.name);
        // Bob's empty branch cell reads back as null rather than as a city.
        assertNull(customers.get(1).branch);
        read.closeWorkbook();
    }

    @Test
    void exportsEntitiesByColumnWithIdsAndImportsThemBack() throws Exception {
        Fixture.database();
        City surabaya = Fixture.city(3, "SBY", "Surabaya");
        File file = folder.resolve("columns.xls").toFile();
        CCExcel excel = new CCExcel();
        excel.newWorkbook(new FileOutputStream(file));
        excel.newSheet("Customers");
        excel.initEntity(Customer.class, false);
        // With false the header runs down column 0, starting with Id, and each entity fills the
        // next column.
        assertTrue(excel.writeColumnEntityHeader());
        assertTrue(excel.writeColumnEntity(Fixture.customer(12, "Cid", 25, day, surabaya, surabaya)));
        assertEquals("Id", excel.readCell(0, 0));
        // Row 4 of column 1 holds a related city written as its id, 3.
        assertEquals(3.0, excel.readCell(1, 4));
        excel.saveAndCloseWorkbook();

        CCExcel read = reopen(file);
        read.initEntity(Customer.class, false);
        // The cast is needed because the elements of the returned list are not typed as Customer
        // here.
        Customer cid = (Customer) read.readColumnEntity(1, 1).get(0);
        assertEquals(Long.valueOf(12), cid.getId());
        assertEquals("Cid", cid.name);
        assertEquals("Surabaya", cid.city.name);
        // Both links were written from the same city, and each reads back to it on its own.
        assertEquals("SBY", cid.branch.code);
        read.closeWorkbook();
    }
}
