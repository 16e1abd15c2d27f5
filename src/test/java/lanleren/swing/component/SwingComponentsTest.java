/*
 * Exercises the library's Swing controls in real frames: a date picker and its popup calendar,
 * on-screen number and letter pads, an option box, a dialog, exit, HTML and link controls, image
 * fitting and file previews, and a text field that hides an answer. Component work goes through
 * onEdt, which runs it on the event dispatch thread and waits, and waitUntil polls such a check
 * until it holds. show puts components in a new frame and records it so the frames can be disposed
 * after each test. find and key locate children in a container tree by type, text or tooltip.
 */
package lanleren.swing.component;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import lanleren.Fixture;
import lanleren.Fixture.City;
import lanleren.common.CCFormat;
import lanleren.swing.component.trial.CCMagicTextField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Drives the controls in real windows on the display .ci/run provides.
 */
class SwingComponentsTest {

    /**
     * Frames opened by show during one test; dispose closes them all afterwards so no window
     * outlives its test.
     */
    private final List<JFrame> frames = new ArrayList<>();

    @AfterEach
    void dispose() throws Exception {
        // Disposal runs on the event thread, like every other touch of the windows here.
        onEdt(() -> {
            frames.forEach(JFrame::dispose);
            return null;
        });
    }

    /**
     * Wraps the callable in a FutureTask, runs it with invokeAndWait and returns its result; get
     * rethrows anything the callable threw, wrapped in an ExecutionException. invokeAndWait throws
     * if called on the event thread itself, so this is only for the test thread.
     */
    private static <T> T onEdt(Callable<T> callable) throws Exception {
        FutureTask<T> task = new FutureTask<>(callable);
        SwingUtilities.invokeAndWait(task);
        return task.get();
    }

    private static void waitUntil(BooleanSupplier condition) throws Exception {
        // Polls up to 200 times at 50 ms, about ten seconds, reading the condition on the event
        // thread each time.
        for (int i = 0; i < 200 && !onEdt(condition::getAsBoolean); i++) {
            Thread.sleep(50);
        }
        // Checks once more after the loop, so a condition that never held fails with this message
        // rather than passing silently.
        assertTrue(onEdt(condition::getAsBoolean), "condition not met in time");
    }

    /**
     * Called with no components it yields an empty visible frame, used as a dialog owner below.
     */
    private JFrame show(Component... components) throws Exception {
        return onEdt(() -> {
            JFrame frame = new JFrame();
            frame.setLayout(new FlowLayout());
            for (Component component : components) {
                frame.add(component);
            }
            // pack sizes the frame to its children's preferred sizes before it is shown.
            frame.pack();
            frame.setVisible(true);
            frames.add(frame);
            return frame;
        });
    }

    /**
     * Depth-first over the children of root, never root itself; a matching component is added and
     * then searched too, so nested matches follow their parent in the list.
     */
    private static <T extends Component> List<T> find(Container root, Class<T> type, Predicate<T> predicate) {
        List<T> found = new ArrayList<>();
        for (Component component : root.getComponents()) {
            if (type.isInstance(component) && predicate.test(type.cast(component))) {
                found.add(type.cast(component));
            }
            if (component instanceof Container) {
                found.addAll(find((Container) component, type, predicate));
            }
        }
        return found;
    }

    /**
     * Only showing buttons count, which keeps hidden ones with the same label out; get(0) throws
     * when nothing matches, failing the test at that key.
     */
    private static AbstractButton key(Container root, String textOrTip) {
        return find(root, AbstractButton.class, b -> b.isShowing()
                && (textOrTip.equals(b.getText()) || textOrTip.equals(b.getToolTipText()))).get(0);
    }

    /**
     * Searches every window for a showing calendar and returns the first, or null once the popup
     * has closed.
     */
    private static CCDatePickerCalendar calendar() {
        for (Window window : Window.getWindows()) {
            List<CCDatePickerCalendar> calendars = find(window, CCDatePickerCalendar.class, Component::isShowing);
            if (!calendars.isEmpty()) {
                return calendars.get(0);
            }
        }
        return null;
    }

    /**
     * Shows the field and keypad in one frame and waits for the field to own focus before any key
     * is clicked, since the keys type into the focused field. Each click runs in its own
     * event-thread task, and only the final text is checked.
     */
    private void typeInto(JTextField field, Container keypad, String expected, String... keys) throws Exception {
        show(field, keypad);
        onEdt(field::requestFocusInWindow);
        waitUntil(field::isFocusOwner);
        for (String key : keys) {
            onEdt(() -> {
                key(keypad, key).doClick();
                return null;
            });
        }
        waitUntil(() -> expected.equals(field.getText()));
    }

    @Test
    void datePickerShowsTypedMonthAndPicksADay() throws Exception {
        CCDatePicker picker = new CCDatePicker();
        List<ActionEvent> selected = new ArrayList<>();
        picker.addListenerOnSelect(selected::add);
        show(picker);
        onEdt(() -> {
            // The typed text sets which month the calendar opens on.
            picker.getTxtDatePicker().setText("15/03/2026");
            picker.getBtnDatePicker().doClick();
            return null;
        });
        waitUntil(() -> calendar() != null);
        CCDatePickerCalendar calendar = calendar();
        List<String> header = onEdt(() -> find(calendar, JLabel.class, l -> true).stream().map(JLabel::getText).collect(Collectors.toList()));
        // The header labels must include the month abbreviation, the year and the first and last
        // weekday names.
        assertTrue(header.containsAll(List.of("Mar", "2026", "Sun", "Sat")), header.toString());
        onEdt(() -> {
            // ► moves one month on, then 20 picks that day in the new month, as the expected
            // result shows.
            key(calendar, "►").doClick();
            key(calendar, "20").doClick();
            return null;
        });
        assertEquals("20/04/2026", CCFormat.getString(picker.getDate()));
        // Picking a day sends exactly one select event, and the popup then closes.
        assertEquals(1, selected.size());
        waitUntil(() -> calendar() == null);
    }

    @Test
    void numpadTypesIntoTheFocusedField() throws Exception {
        // Only the end text is checked, so the sign and editing keys together must leave just the
        // 7 and the point.
        typeInto(new JTextField(10), new CCNumpad(), "7.", "7", ".", "5", "-", "Backspace", "◄", "Delete");
    }

    @Test
    void alphapadTypesLettersWithCapsLock() throws Exception {
        // The first Q types a lower-case q; after Caps Lock the same key types an upper-case Q,
        // giving q, a space and Q.
        typeInto(new JTextField(10), new CCAlphapad(), "q Q", "Q", " ", "Caps Lock", "Q");
    }

    @Test
    void optionBoxSelectsAllAndListsStoredEntities() throws Exception {
        CCOptionBox box = new CCOptionBox();
        List<ActionEvent> events = new ArrayList<>();
        onEdt(() -> {
            box.setList(List.of("Red", "Green", "Blue"));
            box.addActionListener(events::add);
            // Clicking the All box selects every row and fires a single action event.
            find(box, JCheckBox.class, c -> "All".equals(c.getText())).get(0).doClick();
            return null;
        });
        assertTrue(box.isSelectAll());
        assertEquals(List.of(0, 1, 2), box.getSelectedItems());
        assertEquals(1, events.size());

        Fixture.database();
        onEdt(() -> {
            // true with City and name lists the stored cities, labelled by name, as radio buttons.
            box.initList(true, City.class, "name");
            box.autoList();
            // The lower-case text still selects Bandung, one city, whose code reads back as BDG.
            box.setSelectedItem(true, "bandung");
            return null;
        });
        List<String> labels = find(box, JRadioButton.class, r -> true).stream().map(JRadioButton::getText).collect(Collectors.toList());
        assertEquals(List.of("Jakarta", "Bandung", "Surabaya"), labels);
        assertEquals(1, box.getSelectedCount());
        assertEquals("BDG", box.<City>getSelectedItem().code);
    }

    @Test
    void optionBoxEmptyListLeavesJustTheAllRow() throws Exception {
        CCOptionBox box = new CCOptionBox();
        List<String> labels = onEdt(() -> {
            box.setList(List.of("Red", "Green"));
            // An empty list after a filled one removes the old rows, leaving only the All box and
            // nothing selected.
            box.setList(List.of());
            return find(box, JCheckBox.class, c -> true).stream().map(JCheckBox::getText).collect(Collectors.toList());
        });
        assertEquals(List.of("All"), labels);
        assertEquals(0, box.getSelectedCount());
    }

    @Test
    void dialogShowsItsPanelUnderTheTitledBorder() throws Exception {
        // An empty shown frame serves as the dialog's owner.
        JFrame owner = show();
        JPanel content = new JPanel();
        content.setPreferredSize(new Dimension(120, 40));
        CCDialog dialog = onEdt(() -> new CCDialog(owner, "Notice", content));
        assertTrue(dialog.isModal() && dialog.isUndecorated());
        // The dialog places content inside a parent panel whose titled border carries the title.
        assertEquals("Notice", ((TitledBorder) ((JPanel) content.getParent()).getBorder()).getTitle());
        // invokeLater, not onEdt, because showing a modal dialog blocks until it closes, and
        // waiting on that call would hang the test.
        SwingUtilities.invokeLater(() -> dialog.setVisible(true));
        waitUntil(content::isShowing);
        // The panel keeps its preferred 120 by 40 size once shown.
        assertEquals(new Dimension(120, 40), content.getSize());
        onEdt(() -> {
            // Disposing on the event thread closes the modal dialog and lets the blocked
            // setVisible call return.
            dialog.dispose();
            return null;
        });
    }

    @Test
    void exitHtmlAndLinkControls() throws Exception {
        CCExit exit = onEdt(CCExit::new);
        exit.setText("Quit");
        // The exit button drops any text and shows only its icon at a fixed 29 by 29.
        assertNull(exit.getText());
        assertNotNull(exit.getIcon());
        assertEquals(new Dimension(29, 29), exit.getPreferredSize());

        CCHtml html = onEdt(CCHtml::new);
        html.setText("<html><body><b>Hello</b></body></html>");
        assertFalse(html.isEditable());
        // The document holds the rendered text without tags, so only Hello remains once trimmed.
        assertEquals("Hello", html.getDocument().getText(0, html.getDocument().getLength()).trim());

        CCLink link = onEdt(() -> new CCLink("Report"));
        List<ActionEvent> clicks = new ArrayList<>();
        link.addActionListener(clicks::add);
        onEdt(() -> {
            // A synthetic click is dispatched straight to the link and must turn into one action
            // event whose source is the link.
            link.dispatchEvent(new MouseEvent(link, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
            return null;
        });
        assertEquals(1, clicks.size());
        assertSame(link, clicks.get(0).getSource());
        // The label shows underlined through HTML.
        assertEquals("<html><u>Report</u></html>", link.getText());
    }

    @Test
    void imageFitsWithAndWithoutProportion() throws Exception {
        JPanel area = new JPanel();
        // setIcon fits against this size: a 100 by 50 icon doubles to 200 by 100 when proportion
        // is kept, and stretches to 200 by 200 when it is not.
        area.setSize(200, 200);
        Icon icon = new ImageIcon(Fixture.png(100, 50));
        Icon fitted = lanleren.datafile.CCImage.setIcon(area, icon, true, true);
        assertEquals(List.of(200, 100), List.of(fitted.getIconWidth(), fitted.getIconHeight()));
        Icon stretched = lanleren.datafile.CCImage.setIcon(area, icon, true, false);
        assertEquals(List.of(200, 200), List.of(stretched.getIconWidth(), stretched.getIconHeight()));
        // With fitting off the same icon object comes back unchanged.
        assertSame(icon, lanleren.datafile.CCImage.setIcon(area, icon, false, true));

        CCImage image = new CCImage();
        image.setBackground(Color.WHITE);
        image.setSize(200, 200);
        image.setIconAutoFit(true);
        image.setIconProportion(true);
        image.setIcon(Fixture.png(100, 50));
        BufferedImage painted = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        image.paint(painted.getGraphics());
        // Kept proportional, the 200 by 100 picture covers the middle band of the panel, so the
        // centre pixel is the picture's black while a point 20 pixels from the top stays white
        // background.
        assertEquals(Color.BLACK.getRGB(), painted.getRGB(100, 100));
        assertEquals(Color.WHITE.getRGB(), painted.getRGB(100, 20));
    }

    @Test
    void imagePreviewsTheChosenFile(@TempDir Path folder) throws Exception {
        // One real picture and one text file, to see the preview react to each.
        File picture = Files.write(folder.resolve("a.png"), Fixture.png(30, 30)).toFile();
        File text = Files.writeString(folder.resolve("a.txt"), "text").toFile();
        JFileChooser chooser = onEdt(JFileChooser::new);
        CCImage preview = onEdt(() -> new CCImage(chooser));
        // The preview stays hidden until the chooser selects a file.
        assertFalse(preview.isVisible());
        onEdt(() -> {
            chooser.setSelectedFile(picture);
            return null;
        });
        // Selecting a picture makes the preview visible and loads it at its own 30 pixel width.
        assertTrue(preview.isVisible());
        assertEquals(30, preview.getIcon().getIconWidth());
        onEdt(() -> {
            chooser.setSelectedFile(text);
            return null;
        });
        // Selecting a file that is not a picture hides the preview again.
        assertFalse(preview.isVisible());
    }

    @Test
    void magicTextFieldHidesTheAnswerBehindThePetition() throws Exception {
        CCMagicTextField field = new CCMagicTextField();
        field.setPetition("Answer me");
        // Characters go in one at a time through the document, as typing would.
        for (char typed : ".yes.?".toCharArray()) {
            field.getDocument().insertString(field.getDocument().getLength(), String.valueOf(typed), null);
        }
        // By the expected values, from the first dot through the second each typed character shows
        // the next petition letter, giving Answe, while y, e and s go to the answer; the trailing
        // ? appears as typed.
        assertEquals("Answe?", field.getText());
        assertEquals("yes", field.getAnswer());
        field.clearAnswer();
        // After clearAnswer both the answer and the text are empty.
        assertEquals("", field.getAnswer() + field.getText());
    }

    @Test
    void aNewLinkBrowsesItsUrlWhenClicked() throws Exception {
        // Collects class.method of each record logged under the lanleren logger, so the test sees
        // the click reach the browse code without checking any browser.
        List<String> logged = new ArrayList<>();
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                logged.add(record.getSourceClassName() + "." + record.getSourceMethodName());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        // Removed in finally so the handler never stays attached for other tests.
        Logger.getLogger("lanleren").addHandler(handler);
        try {
            CCLink link = onEdt(() -> new CCLink("https://example.org/"));
            onEdt(() -> {
                // A release, not a click, is dispatched here; a link whose text is a URL must pass
                // it on to CCFile.browse, which the log records.
                link.dispatchEvent(new MouseEvent(link, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false));
                return null;
            });
        } finally {
            Logger.getLogger("lanleren").removeHandler(handler);
        }
        assertTrue(logged.contains("lanleren.datafile.CCFile.browse"), logged.toString());
    }
}
