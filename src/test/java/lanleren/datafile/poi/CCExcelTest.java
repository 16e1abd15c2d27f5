/*
 * Tests the POI-based CCExcel on HSSF workbooks: typed cell writes read back after a save, column
 * and row views that restyle or resize cells, picture anchoring, and a long run of styled writes.
 * Saving goes through saveAndCloseWorkbook(file), and a separate instance reopens the file. As in
 * the jxl wrapper, cell calls take the column first and the row second.
 */
package lanleren.datafile.poi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import lanleren.Fixture;

import java.io.File;
import java.nio.file.Path;
import java.sql.Time;
import java.util.Date;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFClientAnchor;
import org.apache.poi.hssf.usermodel.HSSFPatriarch;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.util.CellRangeAddressList;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CCExcelTest {

    @Test
    void writesTypedCellsAndReadsThemBack(@TempDir Path folder) {
        File file = folder.resolve("book.xls").toFile();
        // A fixed instant keeps the date round trip comparable with equals.
        Date day = new Date(1_700_000_000_000L);
        CCExcel excel = new CCExcel();
        assertTrue(excel.newWorkbook());
        excel.newSheet("Old");
        // The second sheet, created protected, is the one the later writes land in, and the first
        // is removed by name before saving.
        excel.newSheet("Stock", true);
        // POI's range list takes first row, last row, first column, last column, so rows 0 to 9 of
        // column 6 get the yes/no choice.
        excel.addSheetValidationData(new String[]{"yes", "no"}, new CellRangeAddressList(0, 9, 6, 6));
        assertTrue(excel.writeCell(0, 0, excel.newStyle().initHeader(), "Item"));
        excel.writeCell(1, 0, true);
        excel.writeCell(2, 0, day);
        excel.writeCell(3, 0, new Time(3_600_000L));
        excel.writeCell(4, 0, 12.5);
        excel.writeCell(5, 0, 7);
        excel.writeCellFormula(6, 1, "E1*2");
        // POI column width is in 1/256 of a character, so 5120 is twenty characters.
        excel.setColumnSize(0, 5120);
        // Row height is in twentieths of a point, so 600 is 30 points.
        excel.setRowSize(0, (short) 600);
        // Giving row 0 a style is what the isFormatted check after reopening looks for.
        excel.setRowView(0, excel.newStyle().initWarning());
        excel.removeSheet("Old");
        assertTrue(excel.saveAndCloseWorkbook(file));

        CCExcel read = new CCExcel();
        assertTrue(read.openWorkbook(file));
        assertEquals(1, read.getSheetCount());
        // Selects the named sheet so the getActiveSheet calls below inspect it.
        read.getSheet("Stock");
        assertEquals("Item", read.readCell(0, 0));
        assertEquals(1.0, read.readCell(1, 0));
        assertEquals(day, read.readCell(2, 0));
        assertEquals(12.5, read.readCell(4, 0));
        assertEquals(7.0, read.readCell(5, 0));
        assertEquals("E1*2", read.getCell(6, 1).getCellFormula());
        // A cell never written reads back as null, not as an empty string.
        assertNull(read.readCell(9, 9));
        assertTrue(read.getActiveSheet().getProtect());
        assertEquals(5120, read.getActiveSheet().getColumnWidth(0));
        assertEquals(600, read.getActiveSheet().getRow(0).getHeight());
        assertTrue(read.getActiveSheet().getRow(0).isFormatted());
        // The range added through addSheetValidationData survives the save as exactly one
        // validation.
        assertEquals(1, read.getActiveSheet().getDataValidations().size());
    }

    @Test
    void columnViewStylesEveryWrittenRow() {
        CCExcel excel = new CCExcel();
        excel.newWorkbook();
        excel.newSheet("Sheet");
        // A new sheet has no rows until a cell is written.
        assertEquals(0, excel.getRowCount());
        for (int row = 0; row < 5; row++) {
            excel.writeCell(0, row, "r" + row);
        }
        // Applied after the rows exist, so the loop below checks that the style reached cells
        // written earlier.
        excel.setColumnView(0, excel.newStyle().withAlignment(CellStyle.ALIGN_RIGHT));
        for (int row = 0; row < 5; row++) {
            assertEquals(CellStyle.ALIGN_RIGHT, excel.getCell(0, row).getCellStyle().getAlignment(), "row " + row);
        }
        // Five rows, all in column 0, give five rows and one column.
        assertEquals(5, excel.getRowCount());
        assertEquals(1, excel.getColumnCount());
    }

    @Test
    void thousandsOfStyledCellsShareTheWorkbooksStyles() {
        CCExcel excel = new CCExcel();
        excel.newWorkbook();
        excel.newSheet("Sheet");
        // 4100 writes go past the roughly 4000 cell styles an .xls file can hold, so every write
        // returning true shows the cells are not each given a new style.
        for (int row = 0; row < 4100; row++) {
            assertTrue(excel.writeCell(0, row, row + 0.5), "row " + row);
        }
        excel.setColumnView(0, excel.newStyle().withAlignment(CellStyle.ALIGN_RIGHT));
        // The last row written still takes the column alignment.
        assertEquals(CellStyle.ALIGN_RIGHT, excel.getCell(0, 4099).getCellStyle().getAlignment());
    }

    @Test
    void writesPicturesAnchoredAtTheirCells(@TempDir Path folder) throws Exception {
        File file = folder.resolve("pictures.xls").toFile();
        CCExcel excel = new CCExcel();
        excel.newWorkbook();
        excel.newSheet("Sheet");
        // Arguments are column, row, width in columns and height in rows: column 1, row 2, two
        // wide and three high gives the anchor 1, 2, 3, 5 checked below.
        assertTrue(excel.writeCellImage(1, 2, 2, 3, Fixture.png(20, 10)));
        assertTrue(excel.writeCellImage(4, 0, 1, 1, Fixture.png(10, 10)));
        excel.saveAndCloseWorkbook(file);

        CCExcel read = new CCExcel();
        read.openWorkbook(file);
        HSSFPatriarch patriarch = (HSSFPatriarch) read.getSheet(0).getDrawingPatriarch();
        // Both pictures hang off the sheet's one drawing patriarch, in the order written.
        assertEquals(2, patriarch.getChildren().size());
        HSSFClientAnchor first = (HSSFClientAnchor) patriarch.getChildren().get(0).getAnchor();
        assertEquals(List.of(1, 2, 3, 5), List.of((int) first.getCol1(), first.getRow1(), (int) first.getCol2(), first.getRow2()));
    }

    @Test
    void viewStylesApplyTheirSizeAndHiddenFlag() {
        CCExcel excel = new CCExcel();
        excel.newWorkbook();
        excel.newSheet("Sheet");
        excel.writeCell(0, 0, "a");
        // Size and hidden travel on the style passed as a view, for columns and rows alike.
        excel.setColumnView(1, excel.newStyle().withHidden(true).withSize(9000));
        excel.setRowView(0, excel.newStyle().withHidden(true).withSize(600));
        assertTrue(excel.getActiveSheet().isColumnHidden(1));
        assertEquals(9000, excel.getActiveSheet().getColumnWidth(1));
        // A hidden row keeps its 600 height; POI reports the hiding through zero height.
        assertTrue(excel.getActiveSheet().getRow(0).getZeroHeight());
        assertEquals(600, excel.getActiveSheet().getRow(0).getHeight());
        // A fresh style without the hidden flag makes the column visible again.
        excel.setColumnView(1, excel.newStyle());
        assertFalse(excel.getActiveSheet().isColumnHidden(1));
    }
}
