/*
 * Wraps the jxl (JExcelApi) writable workbook so callers can create, copy, edit, read and save
 * Excel sheets, and can map entity objects to and from sheet rows or columns. CCExcel passes each
 * public call to an inner ExcelCore. ExcelCore holds the open workbook, a list that mirrors its
 * sheets, and the active sheet that every cell, row and column call works on. WritableFormat and
 * WritableFeatures are fluent holders that become jxl cell formats and cell features only when
 * something is written. A workbook must be created or opened, then a sheet created or selected,
 * before cells are written, and saveAndCloseWorkbook or closeWorkbook ends it. Entity methods go
 * through AddOnEntity, which exists only after initEntity and turns the entity's visible fields
 * into a header plus one row or column per object.
 */
package lanleren.datafile.jxl;

import lanleren.common.CCClass;
import lanleren.common.CCField;
import lanleren.common.CCFieldConfig;
import lanleren.common.CCFinal;
import lanleren.common.CCFormat;
import lanleren.common.CCLogic;
import lanleren.common.CCMessage;
import lanleren.database.CCEntity;
import lanleren.database.CCEntityConfig;
import lanleren.database.CCEntityCrud;
import lanleren.datafile.CCFile;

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
import java.util.Collection;
import java.util.Date;
import java.util.List;

import jxl.BooleanCell;
import jxl.CellType;
import jxl.CellView;
import jxl.DateCell;
import jxl.LabelCell;
import jxl.NumberCell;
import jxl.Workbook;
import jxl.biff.DisplayFormat;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.format.PageOrientation;
import jxl.format.Pattern;
import jxl.format.ScriptStyle;
import jxl.format.UnderlineStyle;
import jxl.format.VerticalAlignment;
import jxl.read.biff.BiffException;
import jxl.write.DateFormat;
import jxl.write.NumberFormat;
import jxl.write.WritableCell;
import jxl.write.WritableCellFeatures;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableImage;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

/**
 * Public facade holding one ExcelCore made in the constructor and, after initEntity, one
 * AddOnEntity; its public methods delegate to one of the two.
 */
public class CCExcel {

    /**
     * Fluent style builder obtained through newWritableFormat, which applies init so every field
     * starts from plain defaults. The with* methods change and return the same object, so one
     * chain configures one shared instance that may be passed to many cells.
     */
    public class WritableFormat {

        /**
         * Column width or row height that setColumnView and setRowView pass to setColumnSize or
         * setRowSize; null asks for auto size. compile ignores this field, as it does hidden.
         */
        private Integer size;
        /**
         * Hides the whole column or row when the format goes through setColumnView or setRowView;
         * writing a single cell does not read it.
         */
        private boolean hidden;
        private WritableFont.FontName fontName;
        private int fontSize;
        private boolean bold;
        private boolean italic;
        private UnderlineStyle underlineStyle;
        private Colour fontColour;
        private ScriptStyle scriptStyle;
        /**
         * Number or date pattern; when null, compile uses the font-only constructor and writeCell
         * may choose a pattern from the value's type.
         */
        private DisplayFormat displayFormat;
        private Alignment alignment;
        private Colour backgroundColour;
        private Border border;
        private BorderLineStyle borderLineStyle;
        private Colour borderColour;
        /**
         * Locking only restricts editing on a sheet with protection turned on, as newSheet does
         * when protectedSheet is true.
         */
        private boolean locked;
        private VerticalAlignment verticalAlignment;
        private boolean wrap;

        private WritableFormat() {
        }

        public WritableFormat withSize(Integer size) {
            this.size = size;
            return this;
        }

        public WritableFormat withHidden(boolean hidden) {
            this.hidden = hidden;
            return this;
        }

        public WritableFormat withFontName(WritableFont.FontName fontName) {
            this.fontName = fontName;
            return this;
        }

        public WritableFormat withFontSize(int fontSize) {
            this.fontSize = fontSize;
            return this;
        }

        public WritableFormat withBold(boolean bold) {
            this.bold = bold;
            return this;
        }

        public WritableFormat withItalic(boolean italic) {
            this.italic = italic;
            return this;
        }

        public WritableFormat withUnderlineStyle(UnderlineStyle underlineStyle) {
            this.underlineStyle = underlineStyle;
            return this;
        }

        public WritableFormat withFontColour(Colour fontColour) {
            this.fontColour = fontColour;
            return this;
        }

        public WritableFormat withScriptStyle(ScriptStyle scriptStyle) {
            this.scriptStyle = scriptStyle;
            return this;
        }

        public WritableFormat withDisplayFormat(DisplayFormat displayFormat) {
            this.displayFormat = displayFormat;
            return this;
        }

        public WritableFormat withAlignment(Alignment alignment) {
            this.alignment = alignment;
            return this;
        }

        public WritableFormat withBackgroundColour(Colour backgroundColour) {
            this.backgroundColour = backgroundColour;
            return this;
        }

        public WritableFormat withBorder(Border border) {
            this.border = border;
            return this;
        }

        public WritableFormat withBorderLineStyle(BorderLineStyle borderLineStyle) {
            this.borderLineStyle = borderLineStyle;
            return this;
        }

        public WritableFormat withBorderColour(Colour borderColour) {
            this.borderColour = borderColour;
            return this;
        }

        public WritableFormat withLocked(boolean locked) {
            this.locked = locked;
            return this;
        }

        public WritableFormat withVerticalAlignment(VerticalAlignment verticalAlignment) {
            this.verticalAlignment = verticalAlignment;
            return this;
        }

        public WritableFormat withWrap(boolean wrap) {
            this.wrap = wrap;
            return this;
        }

        /**
         * Resets every setting, not only the ones a caller changed, so calling it on a reused
         * format drops earlier with* calls. The result is unbold black Tahoma 10, general
         * alignment, no border, no fill, locked and wrapped.
         */
        public WritableFormat init() {
            return this
                    .withSize(null)
                    .withHidden(false)
                    .withFontName(WritableFont.TAHOMA)
                    .withFontSize(10)
                    .withBold(false)
                    .withItalic(false)
                    .withUnderlineStyle(UnderlineStyle.NO_UNDERLINE)
                    .withFontColour(Colour.BLACK)
                    .withScriptStyle(ScriptStyle.NORMAL_SCRIPT)
                    .withDisplayFormat(null)
                    .withAlignment(Alignment.GENERAL)
                    .withBackgroundColour(null)
                    .withBorder(Border.NONE)
                    .withBorderLineStyle(BorderLineStyle.THIN)
                    .withBorderColour(Colour.BLACK)
                    .withLocked(true)
                    .withVerticalAlignment(VerticalAlignment.TOP)
                    .withWrap(true);
        }

        /**
         * Same full reset as init, but with bold italic red text, centred.
         */
        public WritableFormat initWarning() {
            return this
                    .withSize(null)
                    .withHidden(false)
                    .withFontName(WritableFont.TAHOMA)
                    .withFontSize(10)
                    .withBold(true)
                    .withItalic(true)
                    .withUnderlineStyle(UnderlineStyle.NO_UNDERLINE)
                    .withFontColour(Colour.RED)
                    .withScriptStyle(ScriptStyle.NORMAL_SCRIPT)
                    .withDisplayFormat(null)
                    .withAlignment(Alignment.CENTRE)
                    .withBackgroundColour(null)
                    .withBorder(Border.NONE)
                    .withBorderLineStyle(BorderLineStyle.THIN)
                    .withBorderColour(Colour.BLACK)
                    .withLocked(true)
                    .withVerticalAlignment(VerticalAlignment.TOP)
                    .withWrap(true);
        }

        /**
         * Same full reset as init, but bold, centred and with a thin black border on all sides.
         * The entity header writers call it before each label, so a colour set for one label never
         * carries into the next.
         */
        public WritableFormat initHeader() {
            return this
                    .withSize(null)
                    .withHidden(false)
                    .withFontName(WritableFont.TAHOMA)
                    .withFontSize(10)
                    .withBold(true)
                    .withItalic(false)
                    .withUnderlineStyle(UnderlineStyle.NO_UNDERLINE)
                    .withFontColour(Colour.BLACK)
                    .withScriptStyle(ScriptStyle.NORMAL_SCRIPT)
                    .withDisplayFormat(null)
                    .withAlignment(Alignment.CENTRE)
                    .withBackgroundColour(null)
                    .withBorder(Border.ALL)
                    .withBorderLineStyle(BorderLineStyle.THIN)
                    .withBorderColour(Colour.BLACK)
                    .withLocked(true)
                    .withVerticalAlignment(VerticalAlignment.TOP)
                    .withWrap(true);
        }

        /**
         * Builds a new jxl font and cell format from the current settings on each call, so later
         * with* changes do not alter formats already compiled. When jxl rejects a setting with
         * WriteException, the error is logged and null is returned.
         */
        public WritableCellFormat compile() {
            try {
                WritableFont writableFont = new WritableFont(fontName, fontSize,
                        bold ? WritableFont.BOLD : WritableFont.NO_BOLD,
                        italic, underlineStyle, fontColour, scriptStyle);
                // The two-argument constructor is used only when a display pattern is set; that is
                // where number and date patterns enter the cell format.
                WritableCellFormat writableCellFormat = CCLogic.isNull(displayFormat)
                        ? new WritableCellFormat(writableFont)
                        : new WritableCellFormat(writableFont, displayFormat);
                writableCellFormat.setAlignment(alignment);
                if (CCLogic.isNull(backgroundColour)) {
                    // An unset background is written as the default colour with no fill pattern,
                    // rather than left to jxl's constructor default.
                    writableCellFormat.setBackground(Colour.DEFAULT_BACKGROUND, Pattern.NONE);
                } else {
                    writableCellFormat.setBackground(backgroundColour);
                }
                writableCellFormat.setBorder(border, borderLineStyle, borderColour);
                writableCellFormat.setLocked(locked);
                writableCellFormat.setVerticalAlignment(verticalAlignment);
                writableCellFormat.setWrap(wrap);
                return writableCellFormat;
            } catch (WriteException ex) {
                CCMessage.logp(ex.toString());
                return null;
            }
        }

    }

    /**
     * Fluent holder for cell features; its only setting is a data validation list, which limits
     * the cell to the listed values.
     */
    public class WritableFeatures {

        private List dataValidationList;

        private WritableFeatures() {
        }

        public WritableFeatures withDataValidationList(List dataValidationList) {
            this.dataValidationList = dataValidationList;
            return this;
        }

        /**
         * Creates a fresh WritableCellFeatures on every call, so one WritableFeatures can be
         * passed to many cells and each cell gets its own object.
         */
        public WritableCellFeatures compile() {
            WritableCellFeatures writableCellFeatures = new WritableCellFeatures();
            writableCellFeatures.setDataValidationList(dataValidationList);
            return writableCellFeatures;
        }

    }

    /**
     * Marks a string as formula text so writeCell builds a jxl Formula cell instead of a Label.
     * Only writeCellFormula creates it.
     */
    private class Formula {

        private String value;

        private Formula(String value) {
            this.value = value;
        }

    }

    /**
     * Does the work on the jxl workbook. It keeps the workbook, the active sheet used by every
     * column, row and cell method, a list kept parallel to the workbook's sheets, and number and
     * date formats created once per opened or created workbook.
     */
    protected class ExcelCore {

        /**
         * Null before newWorkbook or openWorkbook succeeds and again after a successful
         * closeWorkbook, so sheet, cell and save calls need an open workbook.
         */
        private WritableWorkbook writableWorkbook;
        private DateFormat timeFormat, dateFormat;
        private NumberFormat numberFormat, decimalFormat, numericFormat;
        /**
         * Kept in the same order as the workbook's sheets. It is filled from the workbook at init,
         * newSheet inserts at the same index, and removeSheet removes at the same index.
         */
        private List<WritableSheet> writableSheets;
        /**
         * Target of every column, row and cell call. newSheet and getSheet set it, removeSheet
         * clears it, and after newWorkbook it stays null until a sheet is created or chosen.
         */
        private WritableSheet activeSheet;

        /**
         * Must run after writableWorkbook is assigned, because it copies the workbook's current
         * sheets into writableSheets. A new workbook yields an empty list; an opened one yields
         * all of its sheets.
         */
        private void _initPrivateObject() {
            timeFormat = new DateFormat(CCFinal.FORMAT_TIME);
            dateFormat = new DateFormat(CCFinal.FORMAT_DATE);
            numberFormat = new NumberFormat(CCFormat.getFormatNumber());
            decimalFormat = new NumberFormat(CCFormat.getFormatDecimal());
            numericFormat = new NumberFormat(CCFormat.getFormatNumeric());
            writableSheets = new ArrayList<>(Arrays.asList(writableWorkbook.getSheets()));
        }

        /**
         * With an existing stream, jxl reads it and writes the copy to a user temp file, so the
         * source is not written over. With neither stream, the new workbook writes to a user temp
         * file. I/O and BIFF read errors are logged and give false, and the workbook field is then
         * not reassigned.
         */
        private boolean _initWorkbook(OutputStream newOutputStream, InputStream existingInputStream) {
            try {
                if (CCLogic.isNull(newOutputStream)) {
                    newOutputStream = new FileOutputStream(CCFile.getFileUserTempFile());
                }
                if (CCLogic.isNull(existingInputStream)) {//init a new Excel
                    writableWorkbook = Workbook.createWorkbook(newOutputStream);
                } else {//writable copy of an existing Excel
                    writableWorkbook = Workbook.createWorkbook(
                            CCFile.getFileUserTempFile(),
                            Workbook.getWorkbook(existingInputStream));
                    // An opened workbook starts with its first sheet active, so reading can begin
                    // without getSheet; a workbook with no sheets leaves activeSheet unchanged.
                    if (getSheetCount() > 0) {
                        getSheet(0);
                    }
                }
                _initPrivateObject();
                return true;
            } catch (IOException ex) {
                CCMessage.logp(ex);
                return false;
            } catch (BiffException ex) {
                CCMessage.logp(ex);
                return false;
            }
        }

        protected boolean newWorkbook(OutputStream newOutputStream) {
            return _initWorkbook(newOutputStream, null);
        }

        protected boolean newWorkbook() {
            return newWorkbook(null);
        }

        protected boolean openWorkbook(InputStream existingInputStream) {
            return _initWorkbook(null, existingInputStream);
        }

        protected boolean openWorkbook(File existingFile) {
            try {
                return openWorkbook(new FileInputStream(existingFile));
            } catch (FileNotFoundException ex) {
                CCMessage.logp(ex);
                return false;
            }
        }

        /**
         * A given file becomes the output before writing. Without one, the data goes where the
         * workbook was created: the caller's stream, or the user temp file for a new workbook
         * without a stream and for every opened workbook. The workbook is closed after writing, so
         * it must be created or opened again before further use.
         */
        protected boolean saveAndCloseWorkbook(File saveAsFile) {
            try {
                if (CCLogic.isNotNull(saveAsFile)) {
                    writableWorkbook.setOutputFile(saveAsFile);
                }
                writableWorkbook.write();
                return closeWorkbook();
            } catch (IOException ex) {
                CCMessage.logp(ex);
                return false;
            }
        }

        protected boolean saveAndCloseWorkbook() {
            return saveAndCloseWorkbook(null);
        }

        /**
         * The field is set to null only when close succeeds; on failure the error is logged, false
         * is returned and the workbook stays referenced.
         */
        protected boolean closeWorkbook() {
            try {
                writableWorkbook.close();
                writableWorkbook = null;
                return true;
            } catch (IOException ex) {
                CCMessage.logp(ex);
                return false;
            } catch (WriteException ex) {
                CCMessage.logp(ex);
                return false;
            }
        }

        /**
         * Creates the sheet at index in the workbook, records it at the same index in
         * writableSheets and makes it active. Formulas are set to calculate automatically and to
         * be recalculated before saving; protectedSheet switches on protection, which makes locked
         * cells read-only.
         */
        protected WritableSheet newSheet(String name, int index, boolean protectedSheet) {
            writableSheets.add(index, activeSheet = writableWorkbook.createSheet(name, index));
            activeSheet.getSettings().setAutomaticFormulaCalculation(true);
            activeSheet.getSettings().setProtected(protectedSheet);
            activeSheet.getSettings().setRecalculateFormulasBeforeSave(true);
            return activeSheet;
        }

        protected WritableSheet newSheet(String name, int index) {
            return newSheet(name, index, false);
        }

        /**
         * Appends after the last sheet: with three sheets, the new one gets index 3.
         */
        protected WritableSheet newSheet(String name) {
            return newSheet(name, getSheetCount());
        }

        protected WritableSheet getActiveSheet() {
            return activeSheet;
        }

        /**
         * Both getSheet overloads also make the returned sheet active, so later cell calls go to
         * it.
         */
        protected WritableSheet getSheet(String name) {
            return activeSheet = writableWorkbook.getSheet(name);
        }

        protected WritableSheet getSheet(int index) {
            return activeSheet = writableWorkbook.getSheet(index);
        }

        protected List<WritableSheet> getSheets() {
            return writableSheets;
        }

        protected int getSheetCount() {
            return writableWorkbook.getNumberOfSheets();
        }

        protected void setSheetPageSetup(PageOrientation pageOrientation) {
            activeSheet.setPageSetup(pageOrientation);
        }

        /**
         * Finds the sheet object by name and uses its position in writableSheets as the index for
         * both removals.
         */
        protected void removeSheet(String name) {
            removeSheet(writableSheets.indexOf(writableWorkbook.getSheet(name)));
        }

        /**
         * Clears the active sheet even when a different sheet was removed, so getSheet or newSheet
         * must be called before the next cell operation.
         */
        protected void removeSheet(int index) {
            writableWorkbook.removeSheet(index);
            writableSheets.remove(index);
            activeSheet = null;
        }

        /**
         * Number of columns in use on the active sheet, as jxl counts them; writeColumnEntity uses
         * it as the index of the next free column.
         */
        protected int getColumnCount() {
            return getActiveSheet().getColumns();
        }

        protected void insertColumn(int column) {
            getActiveSheet().insertColumn(column);
        }

        protected void removeColumn(int column) {
            getActiveSheet().removeColumn(column);
        }

        // set null for auto size
        protected void setColumnSize(int column, Integer size) {
            if (CCLogic.isNull(size)) {
                // Auto size is a flag on the existing column view, so the view is read, changed
                // and set back instead of being replaced.
                CellView cellView = getActiveSheet().getColumnView(column);
                cellView.setAutosize(true);
                getActiveSheet().setColumnView(column, cellView);
            } else {
                getActiveSheet().setColumnView(column, size);
            }
        }

        /**
         * Array position is the column: setColumnSize(10, null, 20) sizes column 0 to 10 and
         * column 2 to 20 and leaves column 1 as it was, because null entries are skipped here
         * rather than turned into auto size.
         */
        protected void setColumnSize(Integer... sizes) {
            for (int i = 0; i < sizes.length; i++) {
                if (CCLogic.isNotNull(sizes[i])) {
                    setColumnSize(i, sizes[i]);
                }
            }
        }

        /**
         * Applies the size first, then reads the column view back so the compiled format and
         * hidden flag are added on top of that size instead of replacing it.
         */
        protected void setColumnView(int column, WritableFormat writableFormat) {
            setColumnSize(column, writableFormat.size);
            CellView cellView = getActiveSheet().getColumnView(column);
            cellView.setFormat(writableFormat.compile());
            cellView.setHidden(writableFormat.hidden);
            getActiveSheet().setColumnView(column, cellView);
        }

        /**
         * Array position is the column, as in setColumnSize; a null entry leaves that column
         * alone.
         */
        protected void setColumnView(WritableFormat... writableFormats) {
            for (int i = 0; i < writableFormats.length; i++) {
                if (CCLogic.isNotNull(writableFormats[i])) {
                    setColumnView(i, writableFormats[i]);
                }
            }
        }

        /**
         * Number of rows in use on the active sheet, as jxl counts them; the row entity writers
         * append at this index.
         */
        protected int getRowCount() {
            return getActiveSheet().getRows();
        }

        protected void insertRow(int row) {
            getActiveSheet().insertRow(row);
        }

        protected void removeRow(int row) {
            getActiveSheet().removeRow(row);
        }

        // set null to reset/auto size
        protected boolean setRowSize(int row, Integer size) {
            // Too many rows is reported as false with a log entry instead of an exception.
            try {
                if (CCLogic.isNull(size)) {
                    CellView cellView = getActiveSheet().getRowView(row);
                    cellView.setAutosize(true);
                    getActiveSheet().setRowView(row, cellView);
                } else {
                    getActiveSheet().setRowView(row, size);
                }
                return true;
            } catch (RowsExceededException ex) {
                CCMessage.logp(ex.toString());
                return false;
            }
        }

        /**
         * Array position is the row and null entries are skipped. It stops at the first row that
         * fails and returns false, so rows after it are not sized.
         */
        protected boolean setRowSize(Integer... sizes) {
            for (int i = 0; i < sizes.length; i++) {
                if (CCLogic.isNotNull(sizes[i])) {
                    if (!setRowSize(i, sizes[i])) {
                        return false;
                    }
                }
            }
            return true;
        }

        /**
         * Same order as setColumnView: size first, then the view is read back and given the format
         * and hidden flag. The boolean from setRowSize is not used here; false comes only from an
         * exception while setting the view.
         */
        protected boolean setRowView(int row, WritableFormat writableFormat) {
            try {
                setRowSize(row, writableFormat.size);
                CellView cellView = getActiveSheet().getRowView(row);
                cellView.setFormat(writableFormat.compile());
                cellView.setHidden(writableFormat.hidden);
                getActiveSheet().setRowView(row, cellView);
                return true;
            } catch (RowsExceededException ex) {
                CCMessage.logp(ex.toString());
                return false;
            }
        }

        /**
         * Array position is the row; it stops at the first failed row and returns false.
         */
        protected boolean setRowView(WritableFormat... writableFormats) {
            for (int i = 0; i < writableFormats.length; i++) {
                if (CCLogic.isNotNull(writableFormats[i])) {
                    if (!setRowView(i, writableFormats[i])) {
                        return false;
                    }
                }
            }
            return true;
        }

        /**
         * Every new format starts from init, so compile never sees an unset font name, colour or
         * style.
         */
        protected WritableFormat newWritableFormat() {
            return new WritableFormat().init();
        }

        protected WritableFeatures newWritableFeatures() {
            return new WritableFeatures();
        }

        // byte[] is written as image; width and height of at least 1 merge the cells
        protected boolean writeCell(int column, int row, double width, double height,
                WritableFormat writableFormat, Object value, WritableFeatures writableFeatures) {
            // jxl write errors are logged and give false; any other exception reaches the caller.
            try {
                Formula formula;
                WritableImage writableImage;
                WritableCell writableCell;
                // An image covers the area given by width and height from column and row; the
                // format, the features and cell merging are not applied to it.
                if (value instanceof byte[]) {
                    byte[] image = (byte[]) value;
                    writableImage = new WritableImage(column, row, width, height, image);
                    getActiveSheet().addImage(writableImage);
                } else {
                    // The shorter overloads pass 0 for both sizes, so they never merge. Width and
                    // height count cells: at column 1, row 4, width 2 and height 3 merge columns 1
                    // to 2 and rows 4 to 6, since 1 + 2 - 1 = 2 and 4 + 3 - 1 = 6.
                    if (width >= 1 && height >= 1) {
                        getActiveSheet().mergeCells(column, row,
                                column + (CCFormat.parseInt(width) - 1),
                                row + (CCFormat.parseInt(height) - 1));
                    }
                    // The formula text is used as given, and the caller's format is compiled only
                    // when one was passed.
                    if (value instanceof Formula) {
                        formula = (Formula) value;
                        value = formula.value;
                        writableCell = (CCLogic.isNull(writableFormat))
                                ? new jxl.write.Formula(column, row, CCFormat.getStringOrNull(value))
                                : new jxl.write.Formula(column, row, CCFormat.getStringOrNull(value), writableFormat.compile());
                    } else if (value instanceof Boolean || value instanceof Date || value instanceof Number) {
                        // Booleans, dates and numbers get their own format copied from the
                        // caller's, so the alignment and pattern chosen below are set on this copy
                        // and not on a format that other cells may share.
                        WritableFormat _newWritableFormat = newWritableFormat();
                        if (CCLogic.isNotNull(writableFormat)) {
                            CCClass.copy(writableFormat, _newWritableFormat);
                        }
                        // Booleans are stored as the numbers 1 and 0, centred, so readCell returns
                        // them as Double rather than Boolean.
                        if (value instanceof Boolean) {
                            writableCell = new jxl.write.Number(column, row,
                                    CCFormat.getBoolean(value) ? 1 : 0,
                                    _newWritableFormat.withAlignment(Alignment.CENTRE).compile());
                        } else if (value instanceof Date) {
                            // A display pattern set by the caller wins; only when none is set is
                            // one chosen by type. Time is tested first because java.sql.Time is a
                            // subclass of Date and would otherwise get the date pattern.
                            if (CCLogic.isNull(_newWritableFormat.displayFormat)) {
                                if (value instanceof Time) {
                                    _newWritableFormat.withDisplayFormat(timeFormat);
                                } else if (value instanceof Date) {
                                    _newWritableFormat.withDisplayFormat(dateFormat);
                                }
                            }
                            // Dates are always centred, overriding any alignment in the caller's
                            // format.
                            writableCell = new jxl.write.DateTime(column, row, (Date) value,
                                    _newWritableFormat.withAlignment(Alignment.CENTRE).compile());
                        } else if (value instanceof Number) {
                            // Double gets numberFormat, Float decimalFormat, and Integer, Long and
                            // Short numericFormat; other Number types such as BigDecimal or Byte
                            // are written without a display pattern.
                            if (CCLogic.isNull(_newWritableFormat.displayFormat)) {
                                if (value instanceof Double) {
                                    _newWritableFormat
                                            .withDisplayFormat(numberFormat);
                                } else if (value instanceof Float) {
                                    _newWritableFormat
                                            .withDisplayFormat(decimalFormat);
                                } else if (value instanceof Integer
                                        || value instanceof Long
                                        || value instanceof Short) {
                                    _newWritableFormat
                                            .withDisplayFormat(numericFormat);
                                }
                            }
                            // Every number is stored as a double, so Long values beyond 2^53 can
                            // lose their last digits.
                            writableCell = new jxl.write.Number(column, row,
                                    CCFormat.parseDouble(value),
                                    _newWritableFormat.compile());
                        } else {
                            writableCell = new jxl.write.Blank(column, row);
                        }
                    } else {
                        // Any other value, including null and strings, becomes a text label
                        // holding CCFormat.getStringOrNull(value).
                        writableCell = (CCLogic.isNull(writableFormat))
                                ? new jxl.write.Label(column, row, CCFormat.getStringOrNull(value))
                                : new jxl.write.Label(column, row, CCFormat.getStringOrNull(value), writableFormat.compile());
                    }
                    // Features are attached per cell, for formulas, numbers, dates and labels
                    // alike.
                    if (CCLogic.isNotNull(writableFeatures)) {
                        writableCell.setCellFeatures(writableFeatures.compile());
                    }
                    getActiveSheet().addCell(writableCell);
                }
                return true;
            } catch (RowsExceededException ex) {
                CCMessage.logp(ex.toString());
                return false;
            } catch (WriteException ex) {
                CCMessage.logp(ex.toString());
                return false;
            }
        }

        protected boolean writeCell(int column, int row, double width, double height, Object value) {
            return writeCell(column, row, width, height, null, value, null);
        }

        /**
         * Width and height 0 mean a single cell with no merging.
         */
        protected boolean writeCell(int column, int row, WritableFormat writableFormat, Object value,
                WritableFeatures writableFeatures) {
            return writeCell(column, row, 0, 0, writableFormat, value, writableFeatures);
        }

        protected boolean writeCell(int column, int row, WritableFormat writableFormat, Object value) {
            return writeCell(column, row, writableFormat, value, null);
        }

        protected boolean writeCell(int column, int row, Object value) {
            return writeCell(column, row, null, value);
        }

        /**
         * Width and height give the size of the image measured in cells, starting at column and
         * row.
         */
        protected boolean writeCellImage(int column, int row, double width, double height, byte[] image) {
            return writeCell(column, row, width, height, image);
        }

        /**
         * Wraps the text in Formula so writeCell takes the formula branch instead of writing it as
         * a label.
         */
        protected boolean writeCellFormula(int column, int row, WritableFormat writableFormat, String formula) {
            return writeCell(column, row, writableFormat, new Formula(formula));
        }

        protected boolean writeCellFormula(int column, int row, String formula) {
            return writeCellFormula(column, row, null, formula);
        }

        protected WritableCell getCell(int column, int row) {
            return getActiveSheet().getWritableCell(column, row);
        }

        /**
         * Maps the jxl cell type to a Java value: Boolean for boolean cells, a Date passed through
         * CCFormat.getDateGMT for dates, String for labels, Double for numbers, and the cell's
         * text for any other type, such as formulas or blanks.
         */
        protected Object readCell(int column, int row) {
            WritableCell writableCell = getCell(column, row);
            CellType cellType = writableCell.getType();
            if (CellType.BOOLEAN.equals(cellType)) {
                return ((BooleanCell) writableCell).getValue();
            } else if (CellType.DATE.equals(cellType)) {
                return CCFormat.getDateGMT(((DateCell) writableCell).getDate());
            } else if (CellType.LABEL.equals(cellType)) {
                return ((LabelCell) writableCell).getString();
            } else if (CellType.NUMBER.equals(cellType)) {
                return ((NumberCell) writableCell).getValue();
            } else {
                return writableCell.getContents();
            }
        }

        // column cell is with static format
        protected boolean writeColumn(int column, int row, WritableFormat writableFormat, Object... values) {
            // Writes values downward from row, one per cell, all with the same format. It returns
            // false at the first failed cell, leaving earlier cells written and later ones not; an
            // empty array writes nothing and returns true.
            for (int i = 0; i < values.length; i++) {
                if (!writeCell(column, row + i, writableFormat, values[i])) {
                    return false;
                }
            }
            return true;
        }

        protected boolean writeColumn(int column, int row, Object... values) {
            return writeColumn(column, row, null, values);
        }

        /**
         * Reads rowCount cells downward: readColumn(2, 1, 3) returns rows 1, 2 and 3 of column 2,
         * and a count of 0 gives an empty list.
         */
        protected List readColumn(int column, int row, int rowCount) {
            List objects = new ArrayList();
            for (int i = 0; i < rowCount; i++) {
                objects.add(readCell(column, row + i));
            }
            return objects;
        }

        // row cell is with static format
        protected boolean writeRow(int column, int row, WritableFormat writableFormat, Object... values) {
            // Writes values rightward from column, with the same stop-at-first-failure rule as
            // writeColumn.
            for (int i = 0; i < values.length; i++) {
                if (!writeCell(column + i, row, writableFormat, values[i])) {
                    return false;
                }
            }
            return true;
        }

        protected boolean writeRow(int column, int row, Object... values) {
            return writeRow(column, row, null, values);
        }

        /**
         * Reads columnCount cells rightward: readRow(0, 5, 2) returns columns 0 and 1 of row 5.
         */
        protected List readRow(int column, int row, int columnCount) {
            List objects = new ArrayList();
            for (int i = 0; i < columnCount; i++) {
                objects.add(readCell(column + i, row));
            }
            return objects;
        }

    }

    /**
     * Ties the sheet to an entity class. headerFields holds the visible fields in order, and
     * position i in that list means row i in column layout or column i in row layout, both when
     * writing and when reading back. Referenced entities are written as their unique key or ID and
     * looked up again on read.
     */
    protected class AddOnEntity extends CCEntityCrud {

        /**
         * Chooses which serializability check decides visibility, and whether referenced entities
         * use their configured unique key instead of their ID.
         */
        private boolean humanize = true;
        private List<CCField> headerFields;

        /**
         * Builds the header at once through initFields_Default, so headerFields is ready before
         * any write.
         */
        protected AddOnEntity(Class entity, boolean humanize) {
            super(entity);
            this.humanize = humanize;
            _init();
        }

        private void _init() {
            initFields_Default();
        }

        // set visibility through entity@CCFieldConfig
        @Override
        public void initFields_Default() {
            super.initFields_Default();
            // Rebuilt after the parent sets visibility, because headerFields is a filtered copy
            // and would otherwise keep the old selection.
            _initEntityHeader();
        }

        @Override
        public void initFields(String... visibleFieldNames) {
            super.initFields(visibleFieldNames);
            _initEntityHeader();
        }

        // collects the visible fields as header, visibility depends on humanize and serializability
        private void _initEntityHeader() {
            // Recreated on every call, so fields added through addField are placed again by their
            // order in getFields.
            headerFields = new ArrayList<>();
            for (CCField ccField : getFields()) {
                // With humanize, fields failing isSerializable(true) are hidden and the rest keep
                // their current visibility. Without it, isSerializable(false) alone decides, which
                // can make a hidden field visible again.
                if (humanize && !ccField.isSerializable(true)) {
                    ccField.setVisible(false);
                } else if (!humanize) {
                    ccField.setVisible(ccField.isSerializable(false));
                }
                if (ccField.isVisible()) {
                    headerFields.add(ccField);
                }
            }
        }

        /**
         * Appends to the entity's fields but inserts into headerFields at index. The field keeps
         * that header position only until the next rebuild, which moves it to its place in
         * getFields and applies the serializability rule to it again.
         */
        protected void addField(int index, CCField ccField) {
            getFields().add(ccField);
            headerFields.add(index, ccField);
        }

        /**
         * Looks the field up on the entity class and marks it visible before adding; the CCField
         * overload keeps whatever visibility the field already has.
         */
        protected void addField(int index, String fieldName) {
            CCField ccField = CCClass.getCCField(getEntity(), fieldName);
            ccField.setVisible(true);
            addField(index, ccField);
        }

        /**
         * Index is the header position: the column in row layout, the row in column layout.
         */
        protected void setIndexLabel(int index, String label) {
            headerFields.get(index).setLabel(label);
        }

        @Override
        public void setVisibleField(boolean visible, String... fieldNames) {
            super.setVisibleField(visible, fieldNames);
            _initEntityHeader();
        }

        /**
         * Colours a header cell by the field's access rule: yellow for MANDATORY, 25 percent grey
         * for READONLY and READONLY_SET_NULL, dark yellow for MANDATORY_READONLY. Other rules, and
         * fields without config, keep the empty background that initHeader set.
         */
        private void _setBackgroundColour(WritableFormat writableFormat, int column) {
            if (headerFields.get(column).hasFieldConfig()) {
                CCFieldConfig.Accessible accessible = headerFields.get(column).getAccessible();
                if (CCFieldConfig.Accessible.MANDATORY.equals(accessible)) {
                    writableFormat.withBackgroundColour(Colour.YELLOW);
                } else if (CCFieldConfig.Accessible.READONLY.equals(accessible)
                        || CCFieldConfig.Accessible.READONLY_SET_NULL.equals(accessible)) {
                    writableFormat.withBackgroundColour(Colour.GRAY_25);
                } else if (CCFieldConfig.Accessible.MANDATORY_READONLY.equals(accessible)) {
                    writableFormat.withBackgroundColour(Colour.DARK_YELLOW);
                }
            }
        }

        /**
         * Lays the header down column 0, one label per row from row 0, and asks for auto width on
         * column 0. One format object is reset by initHeader for each label, so no colour leaks
         * from one label to the next.
         */
        protected boolean writeColumnEntityHeader() {
            int column = 0, row = 0;
            CCExcel.this.setColumnSize(column, null);
            WritableFormat writableFormat = CCExcel.this.newWritableFormat();
            for (CCField ccField : headerFields) {
                // row still holds the current header index here; it is increased only in the
                // writeCell call below.
                _setBackgroundColour(writableFormat.initHeader(), row);
                if (!CCExcel.this.writeCell(column, row++, writableFormat, ccField.getLabel())) {
                    return false;
                }
            }
            return true;
        }

        /**
         * A Collection is written element by element, each into the next free column, and
         * recursion stops at the first failure. A single entity becomes one column whose rows line
         * up with the header labels.
         */
        @SuppressWarnings("unchecked")
        protected boolean writeColumnEntity(Object entity) {
            boolean success = true;
            if (entity instanceof Collection) {
                for (Object object : (Collection<Object>) entity) {
                    if (!(success &= writeColumnEntity(object))) {
                        break;
                    }
                }
            } else {
                List columnData = new ArrayList();
                Object value;
                for (CCField ccField : headerFields) {
                    value = ccField.getValue(entity);
                    // A referenced entity is written as one value: its configured unique key when
                    // humanize is on and a key is set, otherwise its ID field.
                    if (value instanceof CCEntity) {
                        value = CCClass.getValue(value,
                                (humanize && ccField.hasFieldConfig()
                                && CCLogic.isNotEmpty(ccField.getFieldConfig().uniqueKey()))
                                ? ccField.getFieldConfig().uniqueKey()
                                : CCEntityConfig.FIELD_ID);
                    }
                    columnData.add(value);
                }
                // getColumnCount gives the first unused column, so each entity goes to the right
                // of what is already there; after writeColumnEntityHeader the count is 1, so the
                // first entity lands in column 1.
                success &= CCExcel.this.writeColumn(CCExcel.this.getColumnCount(), 0,
                        columnData.toArray());
            }
            return success;
        }

        /**
         * Reads columns columnStart to columnEnd inclusive, creating one new entity per column and
         * setting row i into headerFields[i]; reading columns 1 to 3 yields three entities.
         */
        protected List readColumnEntity(int columnStart, int columnEnd) {
            List list = new ArrayList();
            Object entity, content;
            int row;
            for (int column = columnStart; column <= columnEnd; column++) {
                row = 0;
                entity = CCClass.newObject(getEntity());
                for (CCField ccField : headerFields) {
                    content = CCExcel.this.readCell(column, row++);
                    // Only non-empty cells of entity-typed fields are turned back into objects: by
                    // the unique key when humanize is on and a key is configured, otherwise by the
                    // cell read as a Long ID. Every other cell is passed to setValue exactly as
                    // readCell returned it.
                    if (CCLogic.isNotNullAndNotEmpty(content)
                            && CCClass.instanceOf(CCEntity.class, ccField.getType())) {
                        content = (humanize && ccField.hasFieldConfig()
                                && CCLogic.isNotEmpty(ccField.getFieldConfig().uniqueKey()))
                                ? CCClass.getObjectByUnique(ccField.getType(), ccField.getFieldConfig().uniqueKey(), content)
                                : CCClass.getObjectById(ccField.getType(), CCFormat.getLong(content));
                        ccField.setValue(entity, content);
                    } else {
                        ccField.setValue(entity, content);
                    }
                }
                list.add(entity);
            }
            return list;
        }

        /**
         * Writes the labels across the first unused row, which is row 0 on an empty sheet, and
         * asks for auto width on each header column.
         */
        protected boolean writeRowEntityHeader() {
            int column = 0, row = CCExcel.this.getRowCount();
            WritableFormat writableFormat = CCExcel.this.newWritableFormat();
            for (CCField ccField : headerFields) {
                // Here the header index is the column, so each colour matches the field written in
                // that column.
                _setBackgroundColour(writableFormat.initHeader(), column);
                CCExcel.this.setColumnSize(column, null);
                if (!CCExcel.this.writeCell(column++, row, writableFormat, ccField.getLabel())) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Row-wise counterpart of writeColumnEntity: each entity is appended at getRowCount, the
         * first empty row, starting at column 0, so after a header on row 0 the first entity lands
         * on row 1. A Collection stops at its first failed element.
         */
        @SuppressWarnings("unchecked")
        protected boolean writeRowEntity(Object entity) {
            boolean success = true;
            if (entity instanceof Collection) {
                for (Object object : (Collection<Object>) entity) {
                    if (!(success &= writeRowEntity(object))) {
                        break;
                    }
                }
            } else {
                List rowData = new ArrayList();
                Object value;
                for (CCField ccField : headerFields) {
                    value = ccField.getValue(entity);
                    if (value instanceof CCEntity) {
                        value = CCClass.getValue(value,
                                (humanize && ccField.hasFieldConfig()
                                && CCLogic.isNotEmpty(ccField.getFieldConfig().uniqueKey()))
                                ? ccField.getFieldConfig().uniqueKey()
                                : CCEntityConfig.FIELD_ID);
                    }
                    rowData.add(value);
                }
                success &= CCExcel.this.writeRow(0, CCExcel.this.getRowCount(),
                        rowData.toArray());
            }
            return success;
        }

        /**
         * Reads rows rowStart to rowEnd inclusive into new entities, with column i feeding
         * headerFields[i] and the same entity lookup rules as readColumnEntity; reading rows 1 to
         * 3 yields three entities.
         */
        protected List readRowEntity(int rowStart, int rowEnd) {
            List list = new ArrayList();
            Object entity, content;
            int column;
            for (int row = rowStart; row <= rowEnd; row++) {
                column = 0;
                entity = CCClass.newObject(getEntity());
                for (CCField ccField : headerFields) {
                    content = CCExcel.this.readCell(column++, row);
                    if (CCLogic.isNotNullAndNotEmpty(content)
                            && CCClass.instanceOf(CCEntity.class, ccField.getType())) {
                        content = (humanize && ccField.hasFieldConfig()
                                && CCLogic.isNotEmpty(ccField.getFieldConfig().uniqueKey()))
                                ? CCClass.getObjectByUnique(ccField.getType(), ccField.getFieldConfig().uniqueKey(), content)
                                : CCClass.getObjectById(ccField.getType(), CCFormat.getLong(content));
                        ccField.setValue(entity, content);
                    } else {
                        ccField.setValue(entity, content);
                    }
                }
                list.add(entity);
            }
            return list;
        }

    }

    /**
     * Created once and reused across workbooks; newWorkbook and openWorkbook replace its workbook,
     * sheet list and formats.
     */
    private ExcelCore excelCore;
    /**
     * Null until initEntity, and replaced by each later initEntity, which rebuilds the header for
     * the new class.
     */
    private AddOnEntity addOnEntity;

    public CCExcel() {
        excelCore = new ExcelCore();
    }

    /**
     * The stream receives the file on saveAndCloseWorkbook; null makes the workbook write to a
     * user temp file.
     */
    public boolean newWorkbook(OutputStream newOutputStream) {
        return excelCore.newWorkbook(newOutputStream);
    }

    public boolean newWorkbook() {
        return excelCore.newWorkbook();
    }

    public boolean openWorkbook(InputStream existingInputStream) {
        return excelCore.openWorkbook(existingInputStream);
    }

    /**
     * A missing file is logged and gives false.
     */
    public boolean openWorkbook(File existingFile) {
        return excelCore.openWorkbook(existingFile);
    }

    public boolean saveAndCloseWorkbook(File saveAsFile) {
        return excelCore.saveAndCloseWorkbook(saveAsFile);
    }

    public boolean saveAndCloseWorkbook() {
        return excelCore.saveAndCloseWorkbook();
    }

    public boolean closeWorkbook() {
        return excelCore.closeWorkbook();
    }

    public WritableSheet newSheet(String name, int index, boolean protectedSheet) {
        return excelCore.newSheet(name, index, protectedSheet);
    }

    public WritableSheet newSheet(String name, int index) {
        return excelCore.newSheet(name, index);
    }

    public WritableSheet newSheet(String name) {
        return excelCore.newSheet(name);
    }

    /**
     * Every cell, row and column call acts on this sheet, the one last created or selected.
     */
    public WritableSheet getActiveSheet() {
        return excelCore.getActiveSheet();
    }

    public WritableSheet getSheet(String name) {
        return excelCore.getSheet(name);
    }

    public WritableSheet getSheet(int index) {
        return excelCore.getSheet(index);
    }

    /**
     * Returns the internal list itself; newSheet and removeSheet rely on its order matching the
     * workbook's.
     */
    public List<WritableSheet> getSheets() {
        return excelCore.getSheets();
    }

    public int getSheetCount() {
        return excelCore.getSheetCount();
    }

    /**
     * Applies to the active sheet only.
     */
    public void setSheetPageSetup(PageOrientation pageOrientation) {
        excelCore.setSheetPageSetup(pageOrientation);
    }

    public void removeSheet(String name) {
        excelCore.removeSheet(name);
    }

    public void removeSheet(int index) {
        excelCore.removeSheet(index);
    }

    public int getColumnCount() {
        return excelCore.getColumnCount();
    }

    public void insertColumn(int column) {
        excelCore.insertColumn(column);
    }

    public void removeColumn(int column) {
        excelCore.removeColumn(column);
    }

    public void setColumnSize(int column, Integer size) {
        excelCore.setColumnSize(column, size);
    }

    public void setColumnSize(Integer... sizes) {
        excelCore.setColumnSize(sizes);
    }

    public void setColumnView(int column, WritableFormat writableFormat) {
        excelCore.setColumnView(column, writableFormat);
    }

    public void setColumnView(WritableFormat... writableFormats) {
        excelCore.setColumnView(writableFormats);
    }

    public int getRowCount() {
        return excelCore.getRowCount();
    }

    public void insertRow(int row) {
        excelCore.insertRow(row);
    }

    public void removeRow(int row) {
        excelCore.removeRow(row);
    }

    public boolean setRowSize(int row, Integer size) {
        return excelCore.setRowSize(row, size);
    }

    public boolean setRowSize(Integer... sizes) {
        return excelCore.setRowSize(sizes);
    }

    public boolean setRowView(int row, WritableFormat writableFormat) {
        return excelCore.setRowView(row, writableFormat);
    }

    public boolean setRowView(WritableFormat... writableFormats) {
        return excelCore.setRowView(writableFormats);
    }

    public WritableFormat newWritableFormat() {
        return excelCore.newWritableFormat();
    }

    public WritableFeatures newWritableFeatures() {
        return excelCore.newWritableFeatures();
    }

    /**
     * When width and height are both at least 1, the cells are merged before the value is written.
     */
    public boolean writeCell(int column, int row, double width, double height,
            WritableFormat writableFormat, Object value, WritableFeatures writableFeatures) {
        return excelCore.writeCell(column, row, width, height, writableFormat, value, writableFeatures);
    }

    public boolean writeCell(int column, int row, double width, double height, Object value) {
        return excelCore.writeCell(column, row, width, height, value);
    }

    public boolean writeCell(int column, int row, WritableFormat writableFormat, Object value,
            WritableFeatures writableFeatures) {
        return excelCore.writeCell(column, row, writableFormat, value, writableFeatures);
    }

    public boolean writeCell(int column, int row, WritableFormat writableFormat, Object value) {
        return excelCore.writeCell(column, row, writableFormat, value);
    }

    public boolean writeCell(int column, int row, Object value) {
        return excelCore.writeCell(column, row, value);
    }

    public boolean writeCellImage(int column, int row, double width, double height, byte[] image) {
        return excelCore.writeCellImage(column, row, width, height, image);
    }

    public boolean writeCellFormula(int column, int row, WritableFormat writableFormat, String formula) {
        return excelCore.writeCellFormula(column, row, writableFormat, formula);
    }

    public boolean writeCellFormula(int column, int row, String formula) {
        return excelCore.writeCellFormula(column, row, formula);
    }

    public WritableCell getCell(int column, int row) {
        return excelCore.getCell(column, row);
    }

    public Object readCell(int column, int row) {
        return excelCore.readCell(column, row);
    }

    public boolean writeColumn(int column, int row, WritableFormat writableFormat, Object... values) {
        return excelCore.writeColumn(column, row, writableFormat, values);
    }

    public boolean writeColumn(int column, int row, Object... values) {
        return excelCore.writeColumn(column, row, values);
    }

    public List readColumn(int column, int row, int rowCount) {
        return excelCore.readColumn(column, row, rowCount);
    }

    public boolean writeRow(int column, int row, WritableFormat writableFormat, Object... values) {
        return excelCore.writeRow(column, row, writableFormat, values);
    }

    public boolean writeRow(int column, int row, Object... values) {
        return excelCore.writeRow(column, row, values);
    }

    public List readRow(int column, int row, int columnCount) {
        return excelCore.readRow(column, row, columnCount);
    }

    /**
     * Replaces any earlier entity setup; humanize selects the serializability check and whether
     * unique keys are used for referenced entities.
     */
    public void initEntity(Class entity, boolean humanize) {
        addOnEntity = new AddOnEntity(entity, humanize);
    }

    // set visibility through entity@CCFieldConfig
    // the entity methods below work only after initEntity
    public void initFields_Default() {
        // Any exception, including the NullPointerException when initEntity was never called, is
        // logged with CCFinal.COZ_ONLY_SUPPORTED_BY_OTHER_CONSTRUCTOR appended and is not
        // rethrown; the wrappers below that return values give false or null instead.
        try {
            addOnEntity.initFields_Default();
        } catch (Exception ex) {
            CCMessage.logp(ex.toString() + CCFinal.COZ_ONLY_SUPPORTED_BY_OTHER_CONSTRUCTOR);
        }
    }

    public void initFields(String... visibleFieldNames) {
        try {
            addOnEntity.initFields(visibleFieldNames);
        } catch (Exception ex) {
            CCMessage.logp(ex.toString() + CCFinal.COZ_ONLY_SUPPORTED_BY_OTHER_CONSTRUCTOR);
        }
    }

    public void addField(int index, CCField ccField) {
        try {
            addOnEntity.addField(index, ccField);
        } catch (Exception ex) {
            CCMessage.logp(ex.toString() + CCFinal.COZ_ONLY_SUPPORTED_BY_OTHER_CONSTRUCTOR);
        }
    }

    public void addField(int index, String fieldName) {
        try {
            addOnEntity.addField(index, fieldName);
        } catch (Exception ex) {
            CCMessage.logp(ex.toString() + CCFinal.COZ_ONLY_SUPPORTED_BY_OTHER_CONSTRUCTOR);
        }
    }

    // the header's label
    public void setIndexLabel(int index, String label) {
        try {
            addOnEntity.setIndexLabel(index, label);
        } catch (Exception ex) {
            CCMessage.logp(ex.toString() + CCFinal.COZ_ONLY_SUPPORTED_BY_OTHER_CONSTRUCTOR);
        }
    }

    public void setVisibleField(boolean visible, String... fieldNames) {
        try {
            addOnEntity.setVisibleField(visible, fieldNames);
        } catch (Exception ex) {
            CCMessage.logp(ex.toString() + CCFinal.COZ_ONLY_SUPPORTED_BY_OTHER_CONSTRUCTOR);
        }
    }

    /**
     * Returns false instead of throwing when the entity add-on is missing or a write fails.
     */
    public boolean writeColumnEntityHeader() {
        try {
            return addOnEntity.writeColumnEntityHeader();
        } catch (Exception ex) {
            CCMessage.logp(ex.toString() + CCFinal.COZ_ONLY_SUPPORTED_BY_OTHER_CONSTRUCTOR);
            return false;
        }
    }

    /**
     * Takes a single entity or any Collection of them.
     */
    public boolean writeColumnEntity(Object entity) {
        try {
            return addOnEntity.writeColumnEntity(entity);
        } catch (Exception ex) {
            CCMessage.logp(ex.toString() + CCFinal.COZ_ONLY_SUPPORTED_BY_OTHER_CONSTRUCTOR);
            return false;
        }
    }

    /**
     * Returns null rather than a partial list when any cell read or entity lookup throws.
     */
    public List readColumnEntity(int columnStart, int columnEnd) {
        try {
            return addOnEntity.readColumnEntity(columnStart, columnEnd);
        } catch (Exception ex) {
            CCMessage.logp(ex.toString() + CCFinal.COZ_ONLY_SUPPORTED_BY_OTHER_CONSTRUCTOR);
            return null;
        }
    }

    public boolean writeRowEntityHeader() {
        try {
            return addOnEntity.writeRowEntityHeader();
        } catch (Exception ex) {
            CCMessage.logp(ex.toString() + CCFinal.COZ_ONLY_SUPPORTED_BY_OTHER_CONSTRUCTOR);
            return false;
        }
    }

    /**
     * Takes a single entity or any Collection of them, appending each below the last used row.
     */
    public boolean writeRowEntity(Object entity) {
        try {
            return addOnEntity.writeRowEntity(entity);
        } catch (Exception ex) {
            CCMessage.logp(ex.toString() + CCFinal.COZ_ONLY_SUPPORTED_BY_OTHER_CONSTRUCTOR);
            return false;
        }
    }

    /**
     * Returns null rather than a partial list when any cell read or entity lookup throws.
     */
    public List readRowEntity(int rowStart, int rowEnd) {
        try {
            return addOnEntity.readRowEntity(rowStart, rowEnd);
        } catch (Exception ex) {
            CCMessage.logp(ex.toString() + CCFinal.COZ_ONLY_SUPPORTED_BY_OTHER_CONSTRUCTOR);
            return null;
        }
    }

}
