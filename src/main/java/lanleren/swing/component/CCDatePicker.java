package lanleren.swing.component;

import lanleren.common.CCLogic;
import lanleren.swing.CCEditor;
import lanleren.swing.CCSwing;

import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.EventObject;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * <strong>CCDatePicker</strong> provides a date picking service.
 *
 *
 */
public class CCDatePicker extends JPanel {

    /**
     * Private class to prepare the list of the date picker.
     */
    private class CCDatePickerPopup extends JPopupMenu {

        // <editor-fold defaultstate="collapsed" desc="Constructor">
        private CCDatePickerPopup() {
            // Not focusable, so opening the popup leaves focus on the text field. If the popup
            // took focus, the text field's focus-lost handler would hide the popup at once.
            setFocusable(false);
            _initLayout();
        }
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="Renderer">
        private void _initLayout() {
            // The calendar's current size is the popup's minimum size in both directions. The
            // calendar must already exist when this runs.
            GroupLayout grpPopup = new GroupLayout(this);
            grpPopup.setHorizontalGroup(
                    grpPopup.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(datePickerCalendar, (int) datePickerCalendar.getSize().getWidth(),
                    GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            );
            grpPopup.setVerticalGroup(
                    grpPopup.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(datePickerCalendar, (int) datePickerCalendar.getSize().getHeight(),
                    GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            );
            this.setLayout(grpPopup);
        }
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="Setter">
        @Override
        public void setVisible(boolean visible) {
            // Copies the text field's date into the calendar on every visibility change, hide
            // included. JPopupMenu.show goes through setVisible, so an opened calendar always
            // starts on the typed date.
            datePickerCalendar.setDate(getDate());
            super.setVisible(visible);
        }
        // </editor-fold>
    }
    /**
     * Must stay declared before datePickerPopup. Field initializers run in order, and the popup's
     * constructor reads this field.
     */
    private CCDatePickerCalendar datePickerCalendar = new CCDatePickerCalendar(this);
    private CCDatePickerPopup datePickerPopup = new CCDatePickerPopup();
    private List<ActionListener> _listenerOnSelect = new ArrayList();
    private JButton btnDatePicker;
    private JPanel pnlDatePicker;
    private CCDateInput txtDatePicker;

    // <editor-fold defaultstate="collapsed" desc="Constructor">

    /**
     * Creates new instance with default settings.
     */
    public CCDatePicker() {
        initComponents();
        // A press on the button leaves the open calendar to the button's toggle, as a combo box
        // does for its arrow, so a second click closes it.
        btnDatePicker.putClientProperty("doNotCancelPopup", new JComboBox().getClientProperty("doNotCancelPopup"));
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Lister">
    /**
     * Hide date picker list.
     */
    private void _hideList() {
        datePickerPopup.setVisible(false);
    }

    /**
     * Show or hide date picker list.
     */
    private void _toggleCalendar() {
        if (datePickerPopup.isVisible()) {
            _hideList();
        } else {
            // Opens directly below the picker, aligned to its left edge (y = picker height).
            datePickerPopup.show(this, 0, this.getHeight());
        }
    }

    /**
     * Execute listener on date picked.
     *
     * @param eventObject event object or <code>null</code>
     */
    protected void _actionPerformedOnSelect(EventObject eventObject) {
        // Runs in the order the listeners were added. With no listeners this does nothing.
        for (ActionListener listener : _listenerOnSelect) {
            CCSwing.execute(listener, eventObject);
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Getter">
    /**
     * Add action listener.
     *
     * @param listener action listener
     */
    public void addActionListener(ActionListener listener) {
        // One listener is attached to both the field and the button, so it fires from either
        // source.
        getTxtDatePicker().addActionListener(listener);
        getBtnDatePicker().addActionListener(listener);
    }

    /**
     * Add on select listener.
     *
     * @param listener on select listener
     */
    public void addListenerOnSelect(ActionListener listener) {
        // No duplicate check; adding the same listener twice runs it twice.
        _listenerOnSelect.add(listener);
    }

    @Override
    public synchronized void addFocusListener(FocusListener listener) {
        // Focus, key and mouse listeners go to the text field only. Events on the button or the
        // panel background do not reach them.
        getTxtDatePicker().addFocusListener(listener);
    }

    @Override
    public synchronized void addKeyListener(KeyListener listener) {
        getTxtDatePicker().addKeyListener(listener);
    }

    @Override
    public synchronized void addMouseListener(MouseListener listener) {
        getTxtDatePicker().addMouseListener(listener);
    }

    /**
     * Returns date button.
     *
     * @return date button
     */
    public JButton getBtnDatePicker() {
        return btnDatePicker;
    }

    /**
     * Returns current date on date picker.
     *
     * @return current date or <code>null</code>
     */
    public Date getDate() {
        return getTxtDatePicker().getDate();
    }

    @Override
    public Font getFont() {
        // The Swing look-and-feel setup calls getFont from the JPanel constructor, before
        // txtDatePicker is assigned, so it can be null here. Otherwise, each call pushes the panel
        // font onto the text field.
        if (CCLogic.isNotNull(getTxtDatePicker())) {
            getTxtDatePicker().setFont(super.getFont());
        }
        return super.getFont();
    }

    /**
     * Returns date text field.
     *
     * @return date text field
     */
    public CCDateInput getTxtDatePicker() {
        return txtDatePicker;
    }

    @Override
    public boolean isFocusOwner() {
        // Focus state and focus requests are delegated to the text field, the only focusable part.
        return getTxtDatePicker().isFocusOwner();
    }

    @Override
    public boolean requestFocusInWindow() {
        return getTxtDatePicker().requestFocusInWindow();
    }

    /**
     * Set current date on date picker.
     *
     * @param date date
     */
    public void setDate(Date date) {
        // Only the text field holds the date; the calendar reads it the next time the popup is
        // shown.
        getTxtDatePicker().setDate(date);
    }

    /**
     * Set editable.
     *
     * @param editable editable
     */
    public void setEditable(boolean editable) {
        getTxtDatePicker().setEditable(editable);
        // A non-editable picker also disables the button, so the calendar cannot change the date.
        getBtnDatePicker().setEnabled(editable);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the two children change; the panel's own enabled flag is left as it was.
        getTxtDatePicker().setEnabled(enabled);
        getBtnDatePicker().setEnabled(enabled);
    }

    @Override
    public void setName(String name) {
        super.setName(name);
        // The name is mirrored on the text field so that lookups by component name find the input.
        getTxtDatePicker().setName(name);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Initialisation- GENERATED CODE">
    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        pnlDatePicker = new JPanel();
        txtDatePicker = new CCDateInput();
        btnDatePicker = new JButton();

        setFont(new Font("Verdana", 0, 12)); // NOI18N

        pnlDatePicker.setFont(new Font("Verdana", 0, 12)); // NOI18N

        txtDatePicker.setFont(new Font("Verdana", 0, 12)); // NOI18N
        txtDatePicker.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                txtDatePickerFocusLost(evt);
            }
        });

        btnDatePicker.setFont(new Font("Arial", 0, 3)); // NOI18N
        btnDatePicker.setIcon(new ImageIcon(getClass().getResource("/lanleren/resource/CCDatePicker-calendar.png"))); // NOI18N
        btnDatePicker.setToolTipText("Calendar");
        btnDatePicker.setAlignmentY(0.0F);
        btnDatePicker.setBorderPainted(false);
        btnDatePicker.setContentAreaFilled(false);
        btnDatePicker.setFocusPainted(false);
        // Not focusable, so clicking the button does not fire focus-lost on the text field, which
        // would close the popup.
        btnDatePicker.setFocusable(false);
        btnDatePicker.setIconTextGap(0);
        btnDatePicker.setMargin(new Insets(0, 0, 0, 0));
        btnDatePicker.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnDatePickerActionPerformed(evt);
            }
        });

        GroupLayout pnlDatePickerLayout = new GroupLayout(pnlDatePicker);
        pnlDatePicker.setLayout(pnlDatePickerLayout);
        pnlDatePickerLayout.setHorizontalGroup(
                pnlDatePickerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(pnlDatePickerLayout.createSequentialGroup()
                .addComponent(txtDatePicker, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(btnDatePicker, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)));
        pnlDatePickerLayout.setVerticalGroup(
                pnlDatePickerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(txtDatePicker, GroupLayout.DEFAULT_SIZE, 29, Short.MAX_VALUE)
                .addComponent(btnDatePicker, GroupLayout.DEFAULT_SIZE, 29, Short.MAX_VALUE));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(pnlDatePicker, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(pnlDatePicker, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
    }// </editor-fold>                        

    private void btnDatePickerActionPerformed(ActionEvent evt) {                                              
        _toggleCalendar();
        // Focus returns to the text field, so a later focus loss elsewhere closes the popup.
        CCEditor.requestFocusInWindow(getTxtDatePicker());
    }                                             

    private void txtDatePickerFocusLost(FocusEvent evt) {                                        
        // Any focus loss from the text field closes the calendar.
        _hideList();
    }                                       
    // </editor-fold>
}
