package lanleren.common.pdf;

import lanleren.common.CCClass;
import lanleren.common.CCConfig;
import lanleren.common.CCField;
import lanleren.common.CCFinal;
import lanleren.common.CCFormat;
import lanleren.common.CCLogic;
import lanleren.common.CCMessage;
import lanleren.database.CCEntity;
import lanleren.database.CCEntityConfig;
import lanleren.database.CCEntityCrud;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Image;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Extended class for iText.
 */
public class CCPdf {

    //<editor-fold defaultstate="collapsed" desc="Core">
    protected class PdfCore {

        /**
         * Set by createDocument and null until then, so every other PdfCore method needs
         * createDocument to have returned true first.
         */
        private Document document;
        /**
         * Only the most recent table. Each newTable replaces it, and all table writes plus
         * addElementTable act on that latest one.
         */
        private PdfPTable table;

        /**
         * Returns false and logs if iText rejects the writer, leaving no usable document.
         */
        protected boolean createDocument(Rectangle pageSize, OutputStream outputStream) {

            try {
                document = new Document(pageSize);
                // Binds a writer to the document. Without it, added elements would never reach the
                // stream.
                PdfWriter.getInstance(document, outputStream);
                return true;
            } catch (DocumentException ex) {
                CCMessage.logp(ex.toString());
                return false;
            }

        }

        protected boolean createDocument(Rectangle pageSize, File file) {

            try {
                return createDocument(pageSize, new FileOutputStream(file));
            } catch (FileNotFoundException ex) {
                CCMessage.logp(ex.toString());
                return false;
            }

        }

        /**
         * A null argument becomes a blank string, so no metadata field is left null.
         */
        protected void writeMetadata(String author, String creator, String keywords, String subject, String title) {

            document.addAuthor(CCFormat.getStringOrBlank(author));
            document.addCreator(CCFormat.getStringOrBlank(creator));
            document.addKeywords(CCFormat.getStringOrBlank(keywords));
            document.addSubject(CCFormat.getStringOrBlank(subject));
            document.addTitle(CCFormat.getStringOrBlank(title));

        }

        /**
         * Content elements can only be added after the document is opened.
         */
        protected void openDocument() {

            document.open();

        }

        protected boolean addElement(Element element) {

            try {
                return document.add(element);
            } catch (DocumentException ex) {
                CCMessage.logp(ex.toString());
                return false;
            }

        }

        /**
         * Closing finishes the PDF output. The stream holds a complete file only after this.
         */
        protected void closeDocument() {

            document.close();

        }

        protected PdfPTable newTable(float... columnWidth) {

            table = new PdfPTable(columnWidth);
            // Widths from newTable are relative shares of the full page width. For example, 10f
            // and 30f give 25% and 75%.
            table.setWidthPercentage(100f);
            return table;

        }

        protected PdfPTable newTable(int columnCount) {

            table = new PdfPTable(columnCount);
            table.setWidthPercentage(100f);
            return table;

        }

        protected void writeTableHeader(String... columnValue) {

            // Default-cell settings carry over to later addCell calls, so every header cell comes
            // out grey and centred.
            table.getDefaultCell().setBackgroundColor(Color.LIGHT_GRAY);
            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
            // Always adds exactly one full row. Missing values are padded with a blank cell and
            // extra values are ignored.
            for (int column = 0; column < table.getNumberOfColumns(); column++) {
                if (column < columnValue.length) {
                    table.addCell(columnValue[column]);
                } else {
                    table.addCell(" ");
                }
            }
            // Each call adds one more header row, and iText repeats all header rows at the top of
            // every page.
            table.setHeaderRows(table.getHeaderRows() + 1);

        }

        protected void writeTableContent(Object... columnValue) {

            // Resets the grey, centred style that writeTableHeader left on the default cell.
            table.getDefaultCell().setBackgroundColor(Color.WHITE);
            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
            for (int column = 0; column < table.getNumberOfColumns(); column++) {
                if (column < columnValue.length) {
                    try {
                        Object cell = columnValue[column];
                        // A byte array is rendered as an image rather than as text; one that is not
                        // an image gives a blank cell, so the row keeps its columns.
                        if (cell instanceof byte[]) {
                            table.addCell(Image.getInstance((byte[]) cell));
                        } else {
                            table.addCell(CCFormat.getString4View(cell));
                        }
                    } catch (BadElementException ex) {
                        CCMessage.logp(ex.toString());
                        table.addCell(" ");
                    } catch (MalformedURLException ex) {
                        CCMessage.logp(ex.toString());
                        table.addCell(" ");
                    } catch (IOException ex) {
                        CCMessage.logp(ex.toString());
                        table.addCell(" ");
                    }
                } else {
                    // Short rows are padded so the next call starts at column 0. For example, 2
                    // values in a 3-column table give 2 cells plus 1 blank.
                    table.addCell(" ");
                }
            }

        }

        protected boolean addElementTable() {

            return addElement(table);

        }

    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="AddOn Entity">
    protected class AddOnEntity extends CCEntityCrud {

        private boolean humanize = true;
        private List<CCField> headerFields;

        /**
         * The flag is assigned before _init so the header list is built with the requested mode.
         */
        protected AddOnEntity(Class entity, boolean humanize) {
            super(entity);
            this.humanize = humanize;
            _init();
        }

        private void _init() {
            initFields_Default();
        }

        @Override
        public void initFields_Default() {
            super.initFields_Default();
            _initEntityHeader();
        }

        @Override
        public void initFields(String... fieldName) {
            super.initFields(fieldName);
            _initEntityHeader();
        }

        /**
         * Rebuilds headerFields from getFields order. Columns placed by addField therefore return
         * to that order whenever initFields, initFields_Default or setVisibleField runs again.
         */
        private void _initEntityHeader() {

            headerFields = new ArrayList<>();

            for (CCField field : getFields()) {

                // Allow only regular-field when humanize -> visible.
                if (humanize && !field.isSerializable(true)) {
                    field.setVisible(false);
                }
                // Allow additional-field when not humanize -> visible.
                else if (!humanize) {
                    field.setVisible(field.isSerializable(false));
                }

                if (field.isVisible()) {
                    headerFields.add(field);
                }

            }

        }

        /**
         * The field is appended at the end of getFields but inserted at the given header position.
         * column must be between 0 and the header count, or List.add throws.
         */
        protected void addField(int column, CCField ccField) {
            getFields().add(ccField);
            headerFields.add(column, ccField);
        }

        protected void addField(int column, String fieldName) {
            CCField ccField = CCClass.getCCField(getEntity(), fieldName);
            // Forced visible so a later header rebuild still keeps it, unless the humanize rules
            // hide it.
            ccField.setVisible(true);
            addField(column, ccField);
        }

        /**
         * column indexes the visible header columns, not all entity fields.
         */
        protected void setIndexLabel(int column, String label) {
            headerFields.get(column).setLabel(label);
        }

        @Override
        public void setVisibleField(boolean visible, String... fieldName) {
            super.setVisibleField(visible, fieldName);
            _initEntityHeader();
        }

        protected PdfPTable newTableEntity() {

            float[] columnWidth = new float[headerFields.size()];

            for (int column = 0; column < headerFields.size(); column++) {
                // One width per header column, in the same order as writeTableHeaderEntity and
                // writeTableContentEntity. A field with no width falls back to
                // PDF_COLUMN_NVL_WIDTH.
                columnWidth[column] = CCLogic.coalesce(headerFields.get(column).getColumnWidth(), CCConfig.PDF_COLUMN_NVL_WIDTH);
            }
            return newTable(columnWidth);

        }

        protected void writeTableHeaderEntity() {

            List<String> columnValue = new ArrayList<>();
            for (CCField field : headerFields) {
                columnValue.add(field.getLabel());
            }
            writeTableHeader(columnValue.toArray(new String[0]));

        }

        /**
         * A Collection is written one row per element, recursively, so nested collections are
         * flattened.
         */
        protected void writeTableContentEntity(Object entity) {

            if (entity instanceof Collection) {
                Collection collection = (Collection) entity;
                for (Object ent : collection) {
                    writeTableContentEntity(ent);
                }
            } else {
                List columnValue = new ArrayList<>();
                for (CCField field : headerFields) {
                    Object obj = field.getValue(entity);
                    // A referenced entity is printed as one of its field values. In humanize mode
                    // that is the field config's uniqueKey when it is set, otherwise FIELD_ID.
                    if (obj instanceof CCEntity) {
                        obj = CCClass.getValue(obj,
                                humanize && field.hasFieldConfig() && CCLogic.isNotEmpty(field.getFieldConfig().uniqueKey())
                                        ? field.getFieldConfig().uniqueKey() : CCEntityConfig.FIELD_ID);
                    }
                    columnValue.add(obj);
                }
                writeTableContent(columnValue.toArray());
            }
        }

    }
    //</editor-fold>

    private PdfCore pdfCore = new PdfCore();
    /**
     * Stays null until initEntity is called. The wrappers below then hit a NullPointerException,
     * which they only log.
     */
    private AddOnEntity addOnEntity;

    //-- Core --//
    /**
     * Create a new document within OutputStream with its pageSize. <verbatim>
     * // sample data:
     * //   pageSize = PageSize.LETTER
     * //   outputStream = new ByteArrayOutputStream()  OR
     * //   outputStream = new FileOutputStream()
     * // return:
     * //   true
     * </verbatim>
     *
     * @param pageSize a PageSize.myPageSize object
     * @param outputStream outputStream object to write at
     * @return <code>true</code> if creation successful
     */
    public boolean createDocument(Rectangle pageSize, OutputStream outputStream) {
        // Call order is createDocument, optional writeMetadata, openDocument, add elements,
        // closeDocument.
        return pdfCore.createDocument(pageSize, outputStream);
    }

    /**
     * Create a new document within file with its pageSize. <verbatim> //
     * sample data: // pageSize = PageSize.LETTER //
     * file = new File(...) // return: // true </verbatim>
     *
     * @param pageSize a PageSize.myPageSize object
     * @param file file object to write at
     * @return <code>true</code> if creation successful
     */
    public boolean createDocument(Rectangle pageSize, File file) {
        return pdfCore.createDocument(pageSize, file);
    }

    /**
     * Write metadata to the existing document.
     *
     * @param author author value
     * @param creator creator value
     * @param keywords keywords value
     * @param subject subject value
     * @param title title value
     */
    public void writeMetadata(String author, String creator, String keywords, String subject, String title) {
        pdfCore.writeMetadata(author, creator, keywords, subject, title);
    }

    /**
     * Open the document to be readable. Make sure to have add elements, then close
     * it again.
     */
    public void openDocument() {
        pdfCore.openDocument();
    }

    /**
     * Add more elements to the existing document. <verbatim> //
     * sample data: // element = new Paragraph("My
     * Paragraph") // return: // true </verbatim>
     *
     * @param element iText element object
     * @return <code>true</code> if successfully added
     */
    public boolean addElement(Element element) {
        return pdfCore.addElement(element);
    }

    /**
     * Close the document from editing.
     */
    public void closeDocument() {
        pdfCore.closeDocument();
    }

    /**
     * Create a new table with specific column width. <verbatim> //
     * sample data: // new float[] {10f, 20f, 30f} // return: // PdfPTable
     * object </verbatim>
     *
     * @param columnWidth float array object or just multiple float data
     * @return PdfPTable object
     */
    public PdfPTable newTable(float... columnWidth) {
        return pdfCore.newTable(columnWidth);
    }

    /**
     * Create a new table with specific number of column. <verbatim> //
     * sample data: // columnCount = 3 // return: // PdfPTable
     * object </verbatim>
     *
     * @param columnCount number of column
     * @return PdfPTable object
     */
    public PdfPTable newTable(int columnCount) {
        return pdfCore.newTable(columnCount);
    }

    /**
     * Write a row as the table header. Make sure to have elements as much as
     * column count.
     *
     * @param columnValue String array value of cells
     */
    public void writeTableHeader(String... columnValue) {
        pdfCore.writeTableHeader(columnValue);
    }

    /**
     * Write row contents to the existing table. Make sure to have elements as much
     * as column count.
     *
     * @param columnValue Object array value of cells
     */
    public void writeTableContent(Object... columnValue) {
        pdfCore.writeTableContent(columnValue);
    }

    /**
     * Add the recently created table to the document element.
     *
     * @return <code>true</code> if successfully added
     */
    public boolean addElementTable() {
        return pdfCore.addElementTable();
    }

    //-- AddOn Entity --//
    /**
     * Initializing the entity for it add-on uses.
     *
     * @param entity entity class
     * @param humanize true if it's for humanize purposes
     */
    public void initEntity(Class entity, boolean humanize) {
        // Replaces any earlier entity setup, including fields added or relabelled on it.
        addOnEntity = new AddOnEntity(entity, humanize);
    }

    /**
     * <b>ONLY SUPPORTED BY INITIALIZATION USING INIT-ENTITY.</b> <br>
     * Default field view set.
     */
    public void initFields_Default() {
        try {
            addOnEntity.initFields_Default();
        } catch (Exception ex) {
            CCMessage.logp(ex.toString() + CCFinal.COZ_ONLY_SUPPORTED_BY_OTHER_CONSTRUCTOR);
        }
    }

    /**
     * <b>ONLY SUPPORTED BY INITIALIZATION USING INIT-ENTITY.</b> <br>
     * A set of fields to be processed which is differ than default field view
     * set.
     *
     * @param fieldName field names to be listed
     */
    public void initFields(String... fieldName) {
        try {
            addOnEntity.initFields(fieldName);
        } catch (Exception ex) {
            CCMessage.logp(ex.toString() + CCFinal.COZ_ONLY_SUPPORTED_BY_OTHER_CONSTRUCTOR);
        }
    }

    /**
     * <b>ONLY SUPPORTED BY INITIALIZATION USING INIT-ENTITY.</b> <br>
     * Add to other field.
     *
     * @param column column number
     * @param ccField alternative ccField
     */
    public void addField(int column, CCField ccField) {
        try {
            addOnEntity.addField(column, ccField);
        } catch (Exception ex) {
            CCMessage.logp(ex.toString() + CCFinal.COZ_ONLY_SUPPORTED_BY_OTHER_CONSTRUCTOR);
        }
    }

    /**
     * <b>ONLY SUPPORTED BY INITIALIZATION USING INIT-ENTITY.</b> <br>
     * Add to other field.
     *
     * @param column column number
     * @param fieldName field name
     */
    public void addField(int column, String fieldName) {
        try {
            addOnEntity.addField(column, fieldName);
        } catch (Exception ex) {
            CCMessage.logp(ex.toString() + CCFinal.COZ_ONLY_SUPPORTED_BY_OTHER_CONSTRUCTOR);
        }
    }

    /**
     * <b>ONLY SUPPORTED BY INITIALIZATION USING INIT-ENTITY.</b> <br>
     * Label for the specific field that appears at the table hearder.
     *
     * @param column column number
     * @param label new label
     */
    public void setIndexLabel(int column, String label) {
        try {
            addOnEntity.setIndexLabel(column, label);
        } catch (Exception ex) {
            CCMessage.logp(ex.toString() + CCFinal.COZ_ONLY_SUPPORTED_BY_OTHER_CONSTRUCTOR);
        }
    }

    /**
     * <b>ONLY SUPPORTED BY INITIALIZATION USING INIT-ENTITY.</b> <br>
     * Set visible to particular field.
     *
     * @param visible true to make a field visible
     * @param fieldName field name
     */
    public void setVisibleField(boolean visible, String... fieldName) {
        try {
            addOnEntity.setVisibleField(visible, fieldName);
        } catch (Exception ex) {
            CCMessage.logp(ex.toString() + CCFinal.COZ_ONLY_SUPPORTED_BY_OTHER_CONSTRUCTOR);
        }
    }

    /**
     * <b>ONLY SUPPORTED BY INITIALIZATION USING INIT-ENTITY.</b> <br>
     * Create a new table.
     *
     * @return PdfPTable object
     */
    public PdfPTable newTableEntity() {
        try {
            return addOnEntity.newTableEntity();
        } catch (Exception ex) {
            CCMessage.logp(ex.toString() + CCFinal.COZ_ONLY_SUPPORTED_BY_OTHER_CONSTRUCTOR);
            // Callers must handle null here, which is returned when initEntity was never called or
            // the table could not be built.
            return null;
        }
    }

    /**
     * <b>ONLY SUPPORTED BY INITIALIZATION USING INIT-ENTITY.</b> <br>
     * Write a row as the table header.
     */
    public void writeTableHeaderEntity() {
        try {
            addOnEntity.writeTableHeaderEntity();
        } catch (Exception ex) {
            CCMessage.logp(ex.toString() + CCFinal.COZ_ONLY_SUPPORTED_BY_OTHER_CONSTRUCTOR);
        }
    }

    /**
     * <b>ONLY SUPPORTED BY INITIALIZATION USING INIT-ENTITY.</b> <br>
     * Write row contents to the existing table.
     *
     * @param object entity or collection of entities
     */
    public void writeTableContentEntity(Object object) {
        try {
            addOnEntity.writeTableContentEntity(object);
        } catch (Exception ex) {
            CCMessage.logp(ex.toString() + CCFinal.COZ_ONLY_SUPPORTED_BY_OTHER_CONSTRUCTOR);
        }
    }

}
