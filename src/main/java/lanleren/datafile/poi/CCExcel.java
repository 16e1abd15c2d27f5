/*
 * Builds and reads .xls workbooks with Apache POI's HSSF model. The public methods hand off to the
 * inner ExcelCore, which holds the workbook, its sheet list, the active sheet, the registered data
 * formats and a cache of compiled cell styles. A caller first creates or opens a workbook, then
 * creates or selects a sheet; every cell, row, column and style call works on that active sheet.
 * Saving writes the workbook and closes the stream. Style gathers font and cell settings through
 * chained calls, compile turns them into a cached POI CellStyle, and writeCell picks the storage,
 * format and alignment from the value's type.
 */
package lanleren.datafile.poi;

import lanleren.common.CCClass;
import lanleren.common.CCFinal;
import lanleren.common.CCFormat;
import lanleren.common.CCLogic;
import lanleren.common.CCMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFDataValidationHelper;
import org.apache.poi.hssf.usermodel.HSSFDateUtil;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.DataFormat;
import org.apache.poi.ss.usermodel.DataValidationConstraint;
import org.apache.poi.ss.usermodel.DataValidationHelper;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddressList;

/**
 * Memfasilitasi pembuatan aplikasi excel, .xls.
 */
public class CCExcel {

    /**
     * Each with* method sets one field and returns this, so settings chain. A new Style holds Java
     * defaults until init, initWarning or initHeader runs; newStyle always calls init. Being an
     * inner class lets compile reach the enclosing instance's excelCore and active sheet.
     */
    public class Style {

        /**
         * Column width for setColumnView or row height for setRowView. Null autosizes a column and
         * leaves a row's height alone. Not part of the compile key.
         */
        private Integer size;
        /**
         * Hides the column, or gives the row zero height. compile ignores it.
         */
        private boolean hidden;
        private String fontName;
        private short fontHeight;
        private short boldweight;
        private boolean italic;
        private byte underline;
        private short fontColor;
        private short typeOffset;
        /**
         * 0 is the general format. writeCell swaps 0 for a date, time or number format, so any
         * non-zero value set here wins over those defaults.
         */
        private short dataFormat;
        private short alignment;
        /**
         * The automatic colour index is read by compile as no fill.
         */
        private short backgroundColor;
        private short borderStyle;
        private short borderColor;
        private boolean locked;
        private short verticalAlignment;
        private boolean wrapText;

        private Style() {
        }

        public Style withSize(Integer size) {
            this.size = size;
            return this;
        }

        public Style withHidden(boolean hidden) {
            this.hidden = hidden;
            return this;
        }

        public Style withFontName(String fontName) {
            this.fontName = fontName;
            return this;
        }

        public Style withFontHeight(short fontHeight) {
            this.fontHeight = fontHeight;
            return this;
        }

        public Style withBoldweight(short boldweight) {
            this.boldweight = boldweight;
            return this;
        }

        public Style withItalic(boolean italic) {
            this.italic = italic;
            return this;
        }

        public Style withUnderline(byte underline) {
            this.underline = underline;
            return this;
        }

        public Style withFontColor(short fontColor) {
            this.fontColor = fontColor;
            return this;
        }

        public Style withTypeOffset(short typeOffset) {
            this.typeOffset = typeOffset;
            return this;
        }

        public Style withDataFormat(short dataFormat) {
            this.dataFormat = dataFormat;
            return this;
        }

        public Style withAlignment(short alignment) {
            this.alignment = alignment;
            return this;
        }

        public Style withBackgroundColor(short backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Style withBorderStyle(short borderStyle) {
            this.borderStyle = borderStyle;
            return this;
        }

        public Style withBorderColor(short borderColor) {
            this.borderColor = borderColor;
            return this;
        }

        public Style withLocked(boolean locked) {
            this.locked = locked;
            return this;
        }

        public Style withVerticalAlignment(short verticalAlignment) {
            this.verticalAlignment = verticalAlignment;
            return this;
        }

        public Style withWrapText(boolean wrapText) {
            this.wrapText = wrapText;
            return this;
        }

        /**
         * Resets every setting: 10-point Tahoma in black, general format, no fill and no border,
         * locked, top-aligned and wrapping, with size null and not hidden.
         */
        public Style init() {
            withSize(null)
                    .withHidden(false)
                    .withFontName("Tahoma")
                    .withFontHeight(CCFormat.parseShort(10)).withBoldweight(Font.BOLDWEIGHT_NORMAL)
                    .withItalic(false).withUnderline(Font.U_NONE)
                    .withFontColor(IndexedColors.BLACK.getIndex()).withTypeOffset(Font.SS_NONE)
                    .withDataFormat(CCFormat.parseShort(0)).withAlignment(CellStyle.ALIGN_GENERAL)
                    .withBackgroundColor(IndexedColors.AUTOMATIC.getIndex()).withBorderStyle(CellStyle.BORDER_NONE)
                    .withBorderColor(IndexedColors.BLACK.getIndex()).withLocked(true).withVerticalAlignment(CellStyle.VERTICAL_TOP)
                    .withWrapText(true);
            return this;
        }

        /**
         * Same as init except bold, italic, red and centred.
         */
        public Style initWarning() {
            withSize(null)
                    .withHidden(false)
                    .withFontName("Tahoma")
                    .withFontHeight(CCFormat.parseShort(10)).withBoldweight(Font.BOLDWEIGHT_BOLD)
                    .withItalic(true).withUnderline(Font.U_NONE)
                    .withFontColor(IndexedColors.RED.getIndex()).withTypeOffset(Font.SS_NONE)
                    .withDataFormat(CCFormat.parseShort(0)).withAlignment(CellStyle.ALIGN_CENTER)
                    .withBackgroundColor(IndexedColors.AUTOMATIC.getIndex()).withBorderStyle(CellStyle.BORDER_NONE)
                    .withBorderColor(IndexedColors.BLACK.getIndex()).withLocked(true).withVerticalAlignment(CellStyle.VERTICAL_TOP)
                    .withWrapText(true);
            return this;
        }

        /**
         * Same as init except bold, centred and with a thin black border.
         */
        public Style initHeader() {
            withSize(null)
                    .withHidden(false)
                    .withFontName("Tahoma")
                    .withFontHeight(CCFormat.parseShort(10)).withBoldweight(Font.BOLDWEIGHT_BOLD)
                    .withItalic(false).withUnderline(Font.U_NONE)
                    .withFontColor(IndexedColors.BLACK.getIndex()).withTypeOffset(Font.SS_NONE)
                    .withDataFormat(CCFormat.parseShort(0)).withAlignment(CellStyle.ALIGN_CENTER)
                    .withBackgroundColor(IndexedColors.AUTOMATIC.getIndex()).withBorderStyle(CellStyle.BORDER_THIN)
                    .withBorderColor(IndexedColors.BLACK.getIndex()).withLocked(true).withVerticalAlignment(CellStyle.VERTICAL_TOP)
                    .withWrapText(true);
            return this;
        }

        /**
         * The first call for a set of values adds a new font and cell style to the active sheet's
         * workbook, so an active sheet must exist; later calls with the same values give that
         * cell style again. The same border style and colour are applied to all four sides.
         */
        public CellStyle compile() {
            // Lists every setting that compile applies, but not size or hidden, so styles that
            // differ only in those share one CellStyle. List equality compares element by element,
            // so equal settings from different Style objects hit the same cache entry.
            List<Object> key = Arrays.asList(fontName, fontHeight, boldweight, italic, underline, fontColor, typeOffset,
                    dataFormat, alignment, backgroundColor, borderStyle, borderColor, locked, verticalAlignment, wrapText);
            // Reusing the cached style avoids adding another font and cell style to the workbook
            // on every call.
            if (excelCore.cellStyles.containsKey(key)) {
                return excelCore.cellStyles.get(key);
            }
            Font font = getActiveSheet().getWorkbook().createFont();
            font.setFontName(fontName);
            font.setFontHeightInPoints(fontHeight);
            font.setBoldweight(boldweight);
            font.setItalic(italic);
            font.setUnderline(underline);
            font.setColor(fontColor);
            font.setTypeOffset(typeOffset);
            CellStyle cellStyle = getActiveSheet().getWorkbook().createCellStyle();
            cellStyle.setFont(font);
            cellStyle.setDataFormat(dataFormat);
            cellStyle.setAlignment(alignment);
            cellStyle.setFillForegroundColor(backgroundColor);
            // The automatic color means no fill
            cellStyle.setFillPattern(backgroundColor == IndexedColors.AUTOMATIC.getIndex()
                    ? CellStyle.NO_FILL : CellStyle.SOLID_FOREGROUND);
            cellStyle.setBorderBottom(borderStyle);
            cellStyle.setBorderLeft(borderStyle);
            cellStyle.setBorderRight(borderStyle);
            cellStyle.setBorderTop(borderStyle);
            cellStyle.setBottomBorderColor(borderColor);
            cellStyle.setLeftBorderColor(borderColor);
            cellStyle.setRightBorderColor(borderColor);
            cellStyle.setTopBorderColor(borderColor);
            cellStyle.setLocked(locked);
            cellStyle.setVerticalAlignment(verticalAlignment);
            cellStyle.setWrapText(wrapText);
            excelCore.cellStyles.put(key, cellStyle);
            return cellStyle;
        }
    }

    /**
     * Wraps formula text so writeCell can tell it apart from a plain String value.
     */
    private class Formula {

        private String value;

        private Formula(String value) {
            this.value = value;
        }
    }

    protected class ExcelCore {

        /**
         * Replaced by each new or opened workbook; all other ExcelCore state is rebuilt from it.
         */
        private Workbook workbook;
        private DataFormat dataFormat;
        /**
         * Indexes of the formats registered in _initPrivateObject. writeCell uses them as defaults
         * for time, date and number values.
         */
        private short timeFormat, dateFormat, numberFormat, decimalFormat, numericFormat;
        /**
         * Follows the workbook's sheet order; newSheet and removeSheet keep the two in step.
         */
        private List<Sheet> sheets;
        /**
         * Target of every cell, row and column call. newSheet and getSheet set it, and removeSheet
         * clears it.
         */
        private Sheet activeSheet;
        /**
         * The compile cache, keyed by the settings list; it is emptied for each workbook.
         */
        private Map<List<Object>, CellStyle> cellStyles;

        /**
         * Must run after workbook is assigned. Formats are registered once per workbook. sheets is
         * rebuilt from the workbook, so an opened file starts with its existing sheets. Compiled
         * cell styles are kept per workbook.
         */
        private void _initPrivateObject() {
            dataFormat = workbook.createDataFormat();
            timeFormat = dataFormat.getFormat(CCFinal.FORMAT_TIME);
            dateFormat = dataFormat.getFormat(CCFinal.FORMAT_DATE);
            numberFormat = dataFormat.getFormat(CCFormat.getFormatNumber());
            decimalFormat = dataFormat.getFormat(CCFormat.getFormatDecimal());
            numericFormat = dataFormat.getFormat(CCFormat.getFormatNumeric());
            sheets = new ArrayList<>();
            cellStyles = new HashMap<>();
            for (int i = 0; i < workbook.getNumberOfSheets(); i++) {
                sheets.add(workbook.getSheetAt(i));
            }
        }

        /**
         * A null stream gives an empty workbook; otherwise the stream is parsed as an HSSF file.
         * On a read error the exception is logged and false is returned, keeping the previous
         * workbook and its state. activeSheet is not reset here, so call newSheet or getSheet
         * after opening.
         */
        private boolean _initWorkbook(InputStream inputStream) {
            try {
                workbook = CCLogic.isNull(inputStream) ? new HSSFWorkbook() : new HSSFWorkbook(inputStream);
                _initPrivateObject();
                return true;
            } catch (IOException ex) {
                CCMessage.logp(ex);
                return false;
            }
        }

        protected boolean newWorkbook() {
            return _initWorkbook(null);
        }

        protected boolean openWorkbook(InputStream inputStream) {
            return _initWorkbook(inputStream);
        }

        protected boolean openWorkbook(File file) {
            try {
                return openWorkbook(new FileInputStream(file));
            } catch (FileNotFoundException ex) {
                CCMessage.logp(ex);
                return false;
            }
        }

        /**
         * Closes the caller's stream after writing. The workbook itself stays in memory.
         */
        protected boolean saveAndCloseWorkbook(OutputStream outputStream) {
            try {
                workbook.write(outputStream);
                outputStream.close();
                return true;
            } catch (IOException ex) {
                CCMessage.logp(ex);
                return false;
            }
        }

        protected boolean saveAndCloseWorkbook(File file) {
            try {
                return saveAndCloseWorkbook(new FileOutputStream(file));
            } catch (FileNotFoundException ex) {
                CCMessage.logp(ex);
                return false;
            }
        }

        /**
         * The new sheet is appended to sheets and becomes active. true protects it with a fixed
         * password, and false passes null so it stays unprotected. Formulas are set to recalculate
         * when the file is opened.
         */
        protected Sheet newSheet(String sheetName, boolean isProtected) {
            sheets.add(activeSheet = workbook.createSheet(sheetName));
            activeSheet.protectSheet(isProtected ? "protected" : null);
            activeSheet.setForceFormulaRecalculation(true);
            return activeSheet;
        }

        protected Sheet newSheet(String sheetName) {
            return newSheet(sheetName, false);
        }

        protected Sheet getActiveSheet() {
            return activeSheet;
        }

        /**
         * Also makes the found sheet active. An unknown name gives null and leaves no active
         * sheet.
         */
        protected Sheet getSheet(String sheetName) {
            return activeSheet = workbook.getSheet(sheetName);
        }

        /**
         * Also makes the sheet at that workbook index active.
         */
        protected Sheet getSheet(int sheetIndex) {
            return activeSheet = workbook.getSheetAt(sheetIndex);
        }

        protected List<Sheet> getSheets() {
            return sheets;
        }

        protected int getSheetCount() {
            return workbook.getNumberOfSheets();
        }

        /**
         * Adds a drop-down list of the given values to each range on the active sheet. The cast
         * needs an HSSF sheet, which is what workbooks created or opened here contain.
         */
        protected void addSheetValidationData(String[] data, CellRangeAddressList... cellRangeAddressLists) {
            DataValidationHelper dataValidationHelper = new HSSFDataValidationHelper((HSSFSheet) activeSheet);
            DataValidationConstraint dataValidationConstraint = dataValidationHelper
                    .createExplicitListConstraint(data);
            for (CellRangeAddressList cellRangeAddressList : cellRangeAddressLists) {
                activeSheet.addValidationData(dataValidationHelper
                        .createValidation(dataValidationConstraint, cellRangeAddressList));
            }
        }

        protected void removeSheet(String sheetName) {
            // The position in sheets equals the workbook index because both lists keep the same
            // order.
            removeSheet(sheets.indexOf(workbook.getSheet(sheetName)));
        }

        /**
         * Removes the sheet at the same index from the workbook and from the list. The active
         * sheet is cleared whichever sheet went, so select one before the next cell call.
         */
        protected void removeSheet(int sheetIndex) {
            workbook.removeSheetAt(sheetIndex);
            sheets.remove(sheetIndex);
            activeSheet = null;
        }

        protected int getColumnCount() {
            // getLastCellNum is one past the last cell index of row 0, so cells in columns 0 to 3
            // give 4. Row 0 must exist.
            return getActiveSheet().getRow(0).getLastCellNum();
        }

        /**
         * POI widths are in 1/256 of a character, so 5120 is about 20 characters wide.
         */
        protected void setColumnSize(int columnIndex, Integer size) {
            if (CCLogic.isNull(size)) {
                getActiveSheet().autoSizeColumn(columnIndex);
            } else {
                getActiveSheet().setColumnWidth(columnIndex, size);
            }
        }

        /**
         * Each position in sizes is a column index. Null entries are skipped, leaving that column
         * as it is rather than autosizing it. For example, setColumnSize(null, 3000) changes only
         * column 1.
         */
        protected void setColumnSize(Integer... sizes) {
            for (int i = 0; i < sizes.length; i++) {
                if (CCLogic.isNotNull(sizes[i])) {
                    setColumnSize(i, sizes[i]);
                }
            }
        }

        protected void setColumnView(int columnIndex, Style style) {
            // Missing cells are created through getCell, and every cell gets the style compiled
            // from it. The size (null autosizes) and then the hidden flag follow, so an
            // autosize measures the styled cells.
            for (int i = 0; i < getRowCount(); i++) {
                // compile runs for every row, but after the first call it returns the cached
                // CellStyle.
                getCell(columnIndex, i).setCellStyle(style.compile());
            }
            setColumnSize(columnIndex, style.size);
            getActiveSheet().setColumnHidden(columnIndex, style.hidden);
        }

        protected void setColumnView(Style... styles) {
            for (int i = 0; i < styles.length; i++) {
                if (CCLogic.isNotNull(styles[i])) {
                    setColumnView(i, styles[i]);
                }
            }
        }

        protected int getRowCount() {
            // getLastRowNum is the zero-based index of the last row, so rows 0 to 4 give 5; a sheet
            // with no rows gives 0.
            return getActiveSheet().getPhysicalNumberOfRows() == 0 ? 0 : getActiveSheet().getLastRowNum() + 1;
        }

        /**
         * The row must already exist. Heights are in twentieths of a point, so 300 gives a
         * 15-point row.
         */
        protected void setRowSize(int rowIndex, Short size) {
            if (CCLogic.isNull(size)) {
                return;
            }
            getActiveSheet().getRow(rowIndex).setHeight(size);
        }

        protected void setRowSize(Short... sizes) {
            for (int i = 0; i < sizes.length; i++) {
                if (CCLogic.isNotNull(sizes[i])) {
                    setRowSize(i, sizes[i]);
                }
            }
        }

        /**
         * The row must already exist. The style is compiled for each call; its size is the row
         * height (null leaves it), and then its hidden flag is applied.
         */
        protected void setRowView(int rowIndex, Style style) {
            getActiveSheet().getRow(rowIndex).setRowStyle(style.compile());
            // The Integer size is narrowed to short, so values above 32767 wrap around.
            setRowSize(rowIndex, CCLogic.isNull(style.size) ? null : style.size.shortValue());
            getActiveSheet().getRow(rowIndex).setZeroHeight(style.hidden);
        }

        protected void setRowView(Style... styles) {
            for (int i = 0; i < styles.length; i++) {
                if (CCLogic.isNotNull(styles[i])) {
                    setRowView(i, styles[i]);
                }
            }
        }

        /**
         * Starts from init's defaults. Compiling it needs an active sheet.
         */
        protected Style newStyle() {
            return new Style().init();
        }

        /**
         * Returns false, with the exception text logged, if any step fails. Otherwise it returns
         * true. A byte[] value is a PNG anchored at column and row, spanning width by height
         * cells; the style is ignored for it.
         */
        protected boolean writeCell(int column, int row, double width, double height, Style style, Object value) {
            try {
                if (!(value instanceof byte[])) {
                    Cell cell = getCell(column, row);
                    if (value instanceof Formula) {
                        cell.setCellFormula(((Formula) value).value);
                        if (CCLogic.isNotNull(style)) {
                            cell.setCellStyle(style.compile());
                        }
                    } else if (value instanceof Boolean
                            || value instanceof Date || value instanceof Number) {
                        // style_ starts from init's defaults and takes the caller's settings when
                        // a style is given. The with* calls below therefore change style_ and not
                        // the caller's style.
                        Style style_ = newStyle();
                        if (CCLogic.isNotNull(style)) {
                            CCClass.copy(style, style_);
                        }
                        if (value instanceof Boolean) {
                            // Booleans are stored as the numbers 1 or 0 and centred, so readCell
                            // gives them back as the Double 1.0 or 0.0.
                            cell.setCellValue(CCFormat.getBoolean(value) ? 1 : 0);
                            cell.setCellStyle(style_.withAlignment(CellStyle.ALIGN_CENTER).compile());
                        } else if (value instanceof Date) {
                            // Only the general format is replaced, so a format the caller set is
                            // kept. Time is tested before Date because Time extends Date.
                            if (CCFormat.parseShort(0) == style_.dataFormat) {
                                if (value instanceof Time) {
                                    style_.withDataFormat(timeFormat);
                                } else if (value instanceof Date) {
                                    style_.withDataFormat(dateFormat);
                                }
                            }
                            cell.setCellValue((Date) value);
                            cell.setCellStyle(style_.withAlignment(CellStyle.ALIGN_CENTER).compile());
                        } else if (value instanceof Number) {
                            // Double gets numberFormat, Float gets decimalFormat, and Integer,
                            // Long and Short get numericFormat. Any other Number type keeps the
                            // general format.
                            if (CCFormat.parseShort(0) == style_.dataFormat) {
                                if (value instanceof Double) {
                                    style_.withDataFormat(numberFormat);
                                } else if (value instanceof Float) {
                                    style_.withDataFormat(decimalFormat);
                                } else if (value instanceof Integer
                                        || value instanceof Long || value instanceof Short) {
                                    style_.withDataFormat(numericFormat);
                                }
                            }
                            // Every number is stored as a double.
                            cell.setCellValue(CCFormat.parseDouble(value));
                            cell.setCellStyle(style_.compile());
                        }
                    } else {
                        // Any other value, including a plain String, is written as text.
                        cell.setCellValue(CCFormat.getStringOrNull(value));
                        if (CCLogic.isNotNull(style)) {
                            cell.setCellStyle(style.compile());
                        }
                    }
                } else {
                    // createDrawingPatriarch gives the sheet's drawing where it has one, so earlier
                    // pictures stay. The fraction of a span is an offset within its last cell.
                    Drawing<?> drawing = getActiveSheet().createDrawingPatriarch();
                    // For example, width 2.5 and height 1.5 at column 1, row 3 spans to column 3
                    // and row 4, ending 511 of 1023 units into the last column and 127 of 255 into
                    // the last row.
                    drawing.createPicture(drawing.createAnchor(0, 0, (int) (width % 1 * 1023), (int) (height % 1 * 255),
                            column, row, column + (int) width, row + (int) height),
                            workbook.addPicture((byte[]) value, Workbook.PICTURE_TYPE_PNG));
                }
            } catch (Exception ex) {
                CCMessage.logp(ex.toString());
                return false;
            }
            return true;
        }

        protected boolean writeCell(int column, int row, double width, double height, Object value) {
            return writeCell(column, row, width, height, null, value);
        }

        protected boolean writeCell(int column, int row, Style style, Object value) {
            return writeCell(column, row, 0, 0, style, value);
        }

        /**
         * With no style, text and formulas get no cell style, but booleans, dates and numbers
         * still get the init defaults with their type's format.
         */
        protected boolean writeCell(int column, int row, Object value) {
            return writeCell(column, row, null, value);
        }

        protected boolean writeCellImage(int column, int row, double width, double height, byte[] value) {
            return writeCell(column, row, width, height, value);
        }

        /**
         * The Formula wrapper sends the text to setCellFormula, which takes POI formula syntax
         * without a leading equals sign.
         */
        protected boolean writeCellFormula(int column, int row, Style style, String value) {
            return writeCell(column, row, style, new Formula(value));
        }

        protected boolean writeCellFormula(int column, int row, String value) {
            return writeCellFormula(column, row, null, value);
        }

        /**
         * Creates a missing row and cell, so even reading an empty position adds a blank cell to
         * the active sheet.
         */
        protected Cell getCell(int column, int row) {
            Row row_ = getActiveSheet().getRow(row);
            if (CCLogic.isNull(row_)) {
                row_ = getActiveSheet().createRow(row);
            }
            Cell cell = row_.getCell(column);
            if (CCLogic.isNull(cell)) {
                cell = row_.createCell(column);
            }
            return cell;
        }

        /**
         * Numbers in a date format come back as Date, other numbers as Double. Formula, blank and
         * error cells give null, since their cell types match none of the branches.
         */
        protected Object readCell(int column, int row) {
            Cell cell = getCell(column, row);
            if (Cell.CELL_TYPE_BOOLEAN == cell.getCellType()) {
                return cell.getBooleanCellValue();
            } else if (Cell.CELL_TYPE_NUMERIC == cell.getCellType()) {
                if (HSSFDateUtil.isCellDateFormatted(cell)) {
                    return cell.getDateCellValue();
                }
                return cell.getNumericCellValue();
            } else if (Cell.CELL_TYPE_STRING == cell.getCellType()) {
                return cell.getStringCellValue();
            } else {
                return null;
            }
        }
    }
    /**
     * Also reached from Style.compile, which uses its style cache and active sheet.
     */
    private ExcelCore excelCore;

    /**
     * Constructor
     */
    public CCExcel() {
        excelCore = new ExcelCore();
    }

    public boolean newWorkbook() {
        return excelCore.newWorkbook();
    }

    public boolean openWorkbook(InputStream inputStream) {
        return excelCore.openWorkbook(inputStream);
    }

    public boolean openWorkbook(File file) {
        return excelCore.openWorkbook(file);
    }

    public boolean saveAndCloseWorkbook(OutputStream outputStream) {
        return excelCore.saveAndCloseWorkbook(outputStream);
    }

    public boolean saveAndCloseWorkbook(File file) {
        return excelCore.saveAndCloseWorkbook(file);
    }

    public Sheet newSheet(String sheetName, boolean isProtected) {
        return excelCore.newSheet(sheetName, isProtected);
    }

    public Sheet newSheet(String sheetName) {
        return excelCore.newSheet(sheetName);
    }

    public Sheet getActiveSheet() {
        return excelCore.getActiveSheet();
    }

    public Sheet getSheet(String sheetName) {
        return excelCore.getSheet(sheetName);
    }

    public Sheet getSheet(int sheetIndex) {
        return excelCore.getSheet(sheetIndex);
    }

    public List<Sheet> getSheets() {
        return excelCore.getSheets();
    }

    public int getSheetCount() {
        return excelCore.getSheetCount();
    }

    public void addSheetValidationData(String[] data, CellRangeAddressList... cellRangeAddressList) {
        excelCore.addSheetValidationData(data, cellRangeAddressList);
    }

    public void removeSheet(String sheetName) {
        excelCore.removeSheet(sheetName);
    }

    public void removeSheet(int sheetIndex) {
        excelCore.removeSheet(sheetIndex);
    }

    public int getColumnCount() {
        return excelCore.getColumnCount();
    }

    public void setColumnSize(int columnIndex, Integer size) {
        excelCore.setColumnSize(columnIndex, size);
    }

    public void setColumnSize(Integer... sizes) {
        excelCore.setColumnSize(sizes);
    }

    public void setColumnView(int columnIndex, Style style) {
        excelCore.setColumnView(columnIndex, style);
    }

    public void setColumnView(Style... styles) {
        excelCore.setColumnView(styles);
    }

    public int getRowCount() {
        return excelCore.getRowCount();
    }

    public void setRowSize(int rowIndex, Short size) {
        excelCore.setRowSize(rowIndex, size);
    }

    public void setRowSize(Short... sizes) {
        excelCore.setRowSize(sizes);
    }

    public void setRowView(int rowIndex, Style style) {
        excelCore.setRowView(rowIndex, style);
    }

    public void setRowView(Style... styles) {
        excelCore.setRowView(styles);
    }

    public Style newStyle() {
        return excelCore.newStyle();
    }

    public boolean writeCell(int column, int row, double width, double height, Style style, Object value) {
        return excelCore.writeCell(column, row, width, height, style, value);
    }

    public boolean writeCell(int column, int row, double width, double height, Object value) {
        return excelCore.writeCell(column, row, width, height, value);
    }

    public boolean writeCell(int column, int row, Style style, Object value) {
        return excelCore.writeCell(column, row, style, value);
    }

    public boolean writeCell(int column, int row, Object value) {
        return excelCore.writeCell(column, row, value);
    }

    public boolean writeCellImage(int column, int row, double width, double height, byte[] value) {
        return excelCore.writeCellImage(column, row, width, height, value);
    }

    public boolean writeCellFormula(int column, int row, Style style, String value) {
        return excelCore.writeCellFormula(column, row, style, value);
    }

    public boolean writeCellFormula(int column, int row, String value) {
        return excelCore.writeCellFormula(column, row, value);
    }

    /**
     * Creates the row and cell on the active sheet if they are missing.
     */
    public Cell getCell(int column, int row) {
        return excelCore.getCell(column, row);
    }

    /**
     * Reading can add a blank cell, because it goes through getCell.
     */
    public Object readCell(int column, int row) {
        return excelCore.readCell(column, row);
    }
}
