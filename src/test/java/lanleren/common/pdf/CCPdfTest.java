/*
 * Builds small PDFs with CCPdf in a temporary folder and reads them back with the com.lowagie
 * reader and text extractor. The calls follow a fixed order: create the document, optionally set
 * metadata, open it, start a table, write header and content cells, add the table, then close. The
 * entity form replaces the plain table calls with ones driven by an entity class's fields.
 */
package lanleren.common.pdf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import lanleren.Fixture;
import lanleren.Fixture.City;
import lanleren.Fixture.Customer;

import com.lowagie.text.PageSize;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.nio.file.Path;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CCPdfTest {

    @Test
    void writesDocumentWithMetadataAndTable(@TempDir Path folder) throws Exception {
        File file = folder.resolve("plain.pdf").toFile();
        CCPdf pdf = new CCPdf();
        assertTrue(pdf.createDocument(PageSize.A4, file));
        // Metadata is written before openDocument, and the last argument is read back as the Title
        // entry.
        pdf.writeMetadata("Ann", "lanleren", "k", "s", "Stock");
        pdf.openDocument();
        // Two columns with relative widths 10 and 30, so the cells below fill rows two at a time.
        pdf.newTable(10f, 30f);
        pdf.writeTableHeader("Item", "Picture");
        // The picture cell takes image bytes from the fixture.
        pdf.writeTableContent("Bolt", Fixture.png(20, 10));
        // A number is printed with grouping and two fraction digits, as 1,234.50.
        pdf.writeTableContent(1234.5);
        assertTrue(pdf.addElementTable());
        pdf.closeDocument();

        PdfReader reader = new PdfReader(file.getPath());
        assertEquals("Stock", reader.getInfo().get("Title"));
        String text = new PdfTextExtractor(reader).getTextFromPage(1);
        assertTrue(text.contains("Item") && text.contains("Picture") && text.contains("Bolt") && text.contains("1,234.50"), text);
    }

    @Test
    void writesEntityTableFromFieldsAndEntities(@TempDir Path folder) throws Exception {
        File file = folder.resolve("entity.pdf").toFile();
        City jakarta = Fixture.city(1, "JKT", "Jakarta");
        List<Customer> customers = List.of(
                Fixture.customer(10, "Ann", 30, new Date(), jakarta, jakarta),
                Fixture.customer(11, "Bob", 41, new Date(), jakarta, null));
        CCPdf pdf = new CCPdf();
        pdf.createDocument(PageSize.A4, file);
        pdf.openDocument();
        // Reads the columns from the fields of Customer before the table is started.
        pdf.initEntity(Customer.class, true);
        // Hides the joined field, so neither its header nor its values appear, as the Joined check
        // below confirms.
        pdf.setVisibleField(false, "joined");
        pdf.newTableEntity();
        pdf.writeTableHeaderEntity();
        pdf.writeTableContentEntity(customers);
        pdf.addElementTable();
        pdf.closeDocument();

        String text = new PdfTextExtractor(new PdfReader(file.getPath())).getTextFromPage(1);
        assertTrue(text.contains("Full Name") && text.contains("Age") && text.contains("City") && text.contains("Branch"), text);
        assertFalse(text.contains("Joined"), text);
        // The related city shows its unique key where the field names one, else its id.
        assertTrue(text.contains("Ann 30 JKT 1"), text);
        // The second customer has no branch, so its row ends after the city.
        assertTrue(text.contains("Bob 41 JKT"), text);
    }

    @Test
    void bytesThatAreNoImageKeepTheRowsColumns(@TempDir Path folder) throws Exception {
        File file = folder.resolve("bad.pdf").toFile();
        CCPdf pdf = new CCPdf();
        pdf.createDocument(PageSize.A4, file);
        pdf.openDocument();
        pdf.newTable(10f, 30f);
        // The bytes are not an image, yet the row still takes both cells, so the next pair stays
        // together on one row.
        pdf.writeTableContent("Bolt", new byte[]{1, 2, 3});
        pdf.writeTableContent("Nut", "Washer");
        pdf.addElementTable();
        pdf.closeDocument();

        String text = new PdfTextExtractor(new PdfReader(file.getPath())).getTextFromPage(1);
        assertTrue(text.contains("Nut Washer"), text);
    }
}
