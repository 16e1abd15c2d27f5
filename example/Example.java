/*
 * Writes a two-column PDF table in a fixed order of calls. The document is created on its file and
 * given metadata before it is opened. The table is filled header first, then row by row, and is
 * placed with addElementTable before the document is closed. Only after that is the Swing frame
 * built, and that work is queued to the event dispatch thread while main returns.
 */
import lanleren.common.pdf.CCPdf;
import lanleren.datafile.CCFile;
import lanleren.swing.component.CCDatePicker;
import lanleren.swing.component.CCNumpad;
import lanleren.swing.component.CCOptionBox;

import com.lowagie.text.PageSize;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.io.File;
import java.util.Date;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * A caller of the library: writes a price list through CCPdf, then opens a frame holding a date
 * picker, a field with an on-screen numpad and an option box filled from a list.
 */
public class Example {

    public static void main(String[] args) {
        // The file is kept so that the frame's label can later show the path that was written.
        File priceList = CCFile.getFileSystRepoFile("price-list.pdf");
        CCPdf pdf = new CCPdf();
        pdf.createDocument(PageSize.A4, priceList);
        pdf.writeMetadata("lanleren", "Example", "", "", "Price list");
        pdf.openDocument();
        pdf.newTable(2);
        pdf.writeTableHeader("Item", "Price");
        pdf.writeTableContent("Bolt", 1.25);
        pdf.writeTableContent("Nut", 0.4);
        pdf.addElementTable();
        pdf.closeDocument();

        // Every component is created and shown on the event dispatch thread, after the PDF has
        // already been closed.
        SwingUtilities.invokeLater(() -> {
            CCDatePicker deliveryDate = new CCDatePicker();
            deliveryDate.setDate(new Date());
            CCOptionBox colours = new CCOptionBox();
            colours.setColumnWidth(90);
            colours.setList(List.of("Red", "Green", "Blue"));
            colours.setPreferredSize(new Dimension(300, 90));

            JFrame frame = new JFrame("lanleren example");
            frame.setLayout(new FlowLayout());
            frame.add(deliveryDate);
            frame.add(new JTextField(8));
            frame.add(new CCNumpad());
            frame.add(colours);
            frame.add(new JLabel("Wrote " + priceList.getPath()));
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.pack();
            frame.setVisible(true);
        });
    }
}
