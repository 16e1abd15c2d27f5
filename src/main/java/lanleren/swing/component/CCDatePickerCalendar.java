/*
 * Renders a one-month calendar grid as a Swing panel for CCDatePicker. It has a header row with
 * year and month navigation buttons and month and year labels, a row of weekday labels, and 42 day
 * buttons in six rows of seven. A single Calendar holds the shared state: setDate and the four
 * navigation handlers move it and then call _refreshScreen, which shows, numbers and rewires the
 * day buttons for the month it holds. Clicking a day button writes that day into the same
 * Calendar, hands the result to the owning CCDatePicker, hides the parent container and fires the
 * picker's select callback. Construction leaves the generated placeholder texts on the day buttons
 * and on the month and year labels, so setDate must run before the grid shows real day numbers.
 */
package lanleren.swing.component;

import lanleren.common.CCFinal;
import lanleren.common.CCFormat;
import lanleren.common.CCLogic;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

/**
 * Created through a protected constructor that takes the owning CCDatePicker. Its fixed size comes
 * from the absolute bounds set in initComponents.
 */
public class CCDatePickerCalendar extends JPanel {

    /**
     * Weekday header labels in column order, with index 0 the leftmost column at x 0. _init fills
     * them once, and _refreshScreen never changes them.
     */
    private JLabel[] arrayLblDay;
    /**
     * All 42 day buttons in row-major order: index i sits in row i / 7 and column i % 7. For
     * example, index 17 is row 2, column 3, at x 180, y 120. _refreshScreen relies on this order
     * to lay day numbers out across the weeks.
     */
    private JButton[] arrayBtnDay;
    /**
     * Single source of the month shown. setDate, the navigation handlers and each day listener all
     * change this one instance, so a day click picks its day within whatever month was navigated
     * to last.
     */
    private Calendar calendar;
    /**
     * Owner that receives the chosen date and the select callback. Only the day-button listeners
     * read it, at click time.
     */
    private CCDatePicker datePicker;

    /**
     * Order matters: initComponents creates the widgets that _init gathers into arrays, so
     * swapping the two calls would fill the arrays with nulls. datePicker is assigned last, which
     * is enough because only listeners that run later read it.
     */
    protected CCDatePickerCalendar(CCDatePicker datePicker) {
        this.initComponents();
        this._init();
        this.datePicker = datePicker;
    }

    /**
     * Collects the generated widgets into index-addressable arrays and creates the Calendar. It
     * does not call _refreshScreen, so the day buttons keep their placeholder text until setDate
     * runs.
     */
    private void _init() {
        this.arrayLblDay = new JLabel[]{lblDay0, lblDay1, lblDay2, lblDay3, lblDay4, lblDay5, lblDay6};
        for (int i = 0; i < this.arrayLblDay.length; i++) {
            // Names are requested as i + 1, so column 0 gets name 1 and column 6 gets name 7.
            // substring(0, 3) keeps the first three characters and throws if a returned name is
            // shorter than three.
            this.arrayLblDay[i].setText(CCFormat.getDayName(i + 1).substring(0, 3));
        }
        this.arrayBtnDay = new JButton[]{btnDay0, btnDay1, btnDay2, btnDay3, btnDay4, btnDay5, btnDay6,
            btnDay7, btnDay8, btnDay9, btnDay10, btnDay11, btnDay12, btnDay13,
            btnDay14, btnDay15, btnDay16, btnDay17, btnDay18, btnDay19, btnDay20,
            btnDay21, btnDay22, btnDay23, btnDay24, btnDay25, btnDay26, btnDay27,
            btnDay28, btnDay29, btnDay30, btnDay31, btnDay32, btnDay33, btnDay34,
            btnDay35, btnDay36, btnDay37, btnDay38, btnDay39, btnDay40, btnDay41};
        // Calendar.getInstance uses the default time zone and locale. The moment it starts with is
        // replaced as soon as setDate is called.
        this.calendar = Calendar.getInstance();
    }

    /**
     * Builds a listener bound to one day-of-month value. The final parameter is captured, so each
     * listener keeps the day it was made for while n moves on in _refreshScreen.
     */
    private ActionListener _dateActionListener(final int date) {
        return new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                // Sets only the day field, keeping the navigated month and year and the time
                // fields from the last setTime. For example, after moving to a month and clicking
                // the button labelled 15, the calendar holds day 15 of that month.
                calendar.set(Calendar.DAY_OF_MONTH, date);
                // The picker receives the new date before the callback below fires, so the
                // callback sees it.
                datePicker.setDate(calendar.getTime());
                // Hides the container this panel sits in. The panel must be inside a container
                // when clicked: if getParent() returns null, this line throws and the callback
                // below never runs.
                getParent().setVisible(false);
                // The selection callback runs last, after the date is stored and the container is
                // hidden. It receives the day button's own event.
                datePicker._actionPerformedOnSelect(ae);
            }
        };
    }

    /**
     * Redraws the month and year labels and maps day numbers onto the 42-button grid from the
     * calendar's current state. Every navigation step and every setDate ends here.
     */
    private void _refreshScreen() {
        // The month and year labels are both formatted from the same instant, so they always agree
        // with each other and with the grid.
        this.lblMonth.setText(CCFormat.getString(this.calendar.getTime(), CCFinal.FORMAT_MMM));
        this.lblYear.setText(CCFormat.getString(this.calendar.getTime(), CCFinal.FORMAT_yyyy));
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so pos - 1 is the 0-based
        // grid slot where day 1 is placed, between 0 and 6.
        int pos = this.calendar.get(Calendar.DAY_OF_WEEK);
        // Number of days in the calendar's current month, from 28 to 31; the calendar accounts for
        // leap years when computing it.
        int max = this.calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // i walks all 42 slots while n counts only the visible ones, so n runs from 1 to max. The
        // highest slot ever used is 6 + 31 - 1 = 36, so 42 slots are always enough.
        for (int i = 0, n = 1; i < this.arrayBtnDay.length; i++) {
            // Slot i shows a day when it lies in the range [pos - 1, pos - 1 + max). Example: pos
            // 4 and max 30 make slots 3 to 32 visible with labels 1 to 30, while slots 0 to 2 and
            // 33 to 41 are hidden.
            if (i >= pos - 1 && i < max + pos - 1) {
                this.arrayBtnDay[i].setVisible(true);
                this.arrayBtnDay[i].setText(CCFormat.getString(n));
                // The same buttons are reused on every refresh, so old listeners are removed
                // first. Without this, one click would fire once per earlier refresh, each time
                // with a stale day.
                ActionListener[] actionListener = this.arrayBtnDay[i].getActionListeners();
                for (ActionListener a : actionListener) {
                    this.arrayBtnDay[i].removeActionListener(a);
                }
                // Exactly one listener remains on the button, bound to the same n just written
                // into its text.
                this.arrayBtnDay[i].addActionListener(this._dateActionListener(n));
                n++;
            } else {
                // Hidden slots keep their old text and listeners. Being invisible, they cannot be
                // clicked, and the next refresh that shows them replaces both.
                this.arrayBtnDay[i].setVisible(false);
            }
        }
    }

    /**
     * Loads a date into the panel. The argument and new Date(), which holds the current moment, go
     * through CCLogic.coalesce and then CCFormat.getMinDateTime before becoming the calendar's
     * time. The grid is redrawn at once so the labels and buttons match the new month.
     */
    protected void setDate(Date date) {
        this.calendar.setTime(CCFormat.getMinDateTime(CCLogic.coalesce(date, new Date())));
        this._refreshScreen();
    }

    /**
     * Builds the fixed layout by placing every widget with absolute setBounds on a JLayeredPane,
     * which has no layout manager by default. Cells are 59 by 29 pixels on a 60 by 30 pitch, which
     * leaves a 1-pixel gap. The header sits at y 0, the weekday labels at y 30, and the six day
     * rows at y 60 through 210. Seven columns and eight rows give the 421 by 241 size used
     * throughout.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">    
    private void initComponents() {

        lyrCCDatePickerCalendar = new JLayeredPane();
        btnPrevYear = new JButton();
        btnPrevMonth = new JButton();
        lblMonth = new JLabel();
        lblYear = new JLabel();
        btnNextMonth = new JButton();
        btnNextYear = new JButton();
        lblDay0 = new JLabel();
        lblDay1 = new JLabel();
        lblDay2 = new JLabel();
        lblDay3 = new JLabel();
        lblDay4 = new JLabel();
        lblDay5 = new JLabel();
        lblDay6 = new JLabel();
        btnDay0 = new JButton();
        btnDay1 = new JButton();
        btnDay2 = new JButton();
        btnDay3 = new JButton();
        btnDay4 = new JButton();
        btnDay5 = new JButton();
        btnDay6 = new JButton();
        btnDay7 = new JButton();
        btnDay8 = new JButton();
        btnDay9 = new JButton();
        btnDay10 = new JButton();
        btnDay11 = new JButton();
        btnDay12 = new JButton();
        btnDay13 = new JButton();
        btnDay14 = new JButton();
        btnDay15 = new JButton();
        btnDay16 = new JButton();
        btnDay17 = new JButton();
        btnDay18 = new JButton();
        btnDay19 = new JButton();
        btnDay20 = new JButton();
        btnDay21 = new JButton();
        btnDay22 = new JButton();
        btnDay23 = new JButton();
        btnDay24 = new JButton();
        btnDay25 = new JButton();
        btnDay26 = new JButton();
        btnDay27 = new JButton();
        btnDay28 = new JButton();
        btnDay29 = new JButton();
        btnDay30 = new JButton();
        btnDay31 = new JButton();
        btnDay32 = new JButton();
        btnDay33 = new JButton();
        btnDay34 = new JButton();
        btnDay35 = new JButton();
        btnDay36 = new JButton();
        btnDay37 = new JButton();
        btnDay38 = new JButton();
        btnDay39 = new JButton();
        btnDay40 = new JButton();
        btnDay41 = new JButton();

        // Black 1-pixel border with rounded corners. Font style 1 is Font.BOLD, here and in every
        // font below.
        this.setBorder(new LineBorder(new Color(0, 0, 0), 1, true));
        this.setFont(new Font("Verdana", 1, 12)); // NOI18N
        // 7 columns of 60 plus one pixel gives 421, and 8 rows of 30 plus one pixel gives 241.
        this.setPreferredSize(new Dimension(421, 241));

        btnPrevYear.setFont(new Font("Arial Black", 1, 10)); // NOI18N
        btnPrevYear.setText("◄◄");
        // The navigation buttons are not focusable, so clicking them does not pull keyboard focus
        // into the panel.
        btnPrevYear.setFocusable(false);
        btnPrevYear.setOpaque(false);
        // The year and month buttons only move the calendar and redraw. None of them selects a
        // date or calls the picker.
        btnPrevYear.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPrevYearActionPerformed(evt);
            }
        });
        // The year buttons get wider 89-pixel cells. 89 + 1 + 59 + 1 + 59 + 1 + 59 + 1 + 59 + 1 +
        // 89 = 419, the same width as seven 60-pixel day columns without the final gap.
        btnPrevYear.setBounds(0, 0, 89, 29);
        lyrCCDatePickerCalendar.add(btnPrevYear, JLayeredPane.DEFAULT_LAYER);

        btnPrevMonth.setFont(new Font("Arial Black", 1, 10)); // NOI18N
        btnPrevMonth.setText("◄");
        btnPrevMonth.setFocusable(false);
        btnPrevMonth.setOpaque(false);
        btnPrevMonth.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPrevMonthActionPerformed(evt);
            }
        });
        btnPrevMonth.setBounds(90, 0, 59, 29);
        lyrCCDatePickerCalendar.add(btnPrevMonth, JLayeredPane.DEFAULT_LAYER);

        lblMonth.setFont(new Font("Verdana", 1, 10)); // NOI18N
        lblMonth.setHorizontalAlignment(SwingConstants.CENTER);
        // Placeholder text, replaced by the formatted month on each _refreshScreen; YEAR below is
        // replaced the same way.
        lblMonth.setText("MONTH");
        lblMonth.setFocusable(false);
        lblMonth.setBounds(150, 0, 59, 29);
        lyrCCDatePickerCalendar.add(lblMonth, JLayeredPane.DEFAULT_LAYER);

        lblYear.setFont(new Font("Verdana", 1, 10)); // NOI18N
        lblYear.setHorizontalAlignment(SwingConstants.CENTER);
        lblYear.setText("YEAR");
        lblYear.setFocusable(false);
        lblYear.setBounds(210, 0, 59, 29);
        lyrCCDatePickerCalendar.add(lblYear, JLayeredPane.DEFAULT_LAYER);

        btnNextMonth.setFont(new Font("Arial Black", 1, 10)); // NOI18N
        btnNextMonth.setText("►");
        btnNextMonth.setFocusable(false);
        btnNextMonth.setOpaque(false);
        btnNextMonth.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNextMonthActionPerformed(evt);
            }
        });
        btnNextMonth.setBounds(270, 0, 59, 29);
        lyrCCDatePickerCalendar.add(btnNextMonth, JLayeredPane.DEFAULT_LAYER);

        btnNextYear.setFont(new Font("Arial Black", 1, 10)); // NOI18N
        btnNextYear.setText("►►");
        btnNextYear.setFocusable(false);
        btnNextYear.setOpaque(false);
        btnNextYear.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNextYearActionPerformed(evt);
            }
        });
        btnNextYear.setBounds(330, 0, 89, 29);
        lyrCCDatePickerCalendar.add(btnNextYear, JLayeredPane.DEFAULT_LAYER);

        lblDay0.setFont(new Font("Verdana", 1, 10)); // NOI18N
        // Column 0 is drawn in red. The day buttons in that column, btnDay0, 7, 14, 21, 28 and 35,
        // get the same colour.
        lblDay0.setForeground(Color.red);
        lblDay0.setHorizontalAlignment(SwingConstants.CENTER);
        // Placeholder, replaced in _init by the first three characters of a day name.
        lblDay0.setText("DAY");
        lblDay0.setFocusable(false);
        lblDay0.setBounds(0, 30, 59, 29);
        lyrCCDatePickerCalendar.add(lblDay0, JLayeredPane.DEFAULT_LAYER);

        lblDay1.setFont(new Font("Verdana", 1, 10)); // NOI18N
        lblDay1.setHorizontalAlignment(SwingConstants.CENTER);
        lblDay1.setText("DAY");
        lblDay1.setFocusable(false);
        lblDay1.setBounds(60, 30, 59, 29);
        lyrCCDatePickerCalendar.add(lblDay1, JLayeredPane.DEFAULT_LAYER);

        lblDay2.setFont(new Font("Verdana", 1, 10)); // NOI18N
        lblDay2.setHorizontalAlignment(SwingConstants.CENTER);
        lblDay2.setText("DAY");
        lblDay2.setFocusable(false);
        lblDay2.setBounds(120, 30, 59, 29);
        lyrCCDatePickerCalendar.add(lblDay2, JLayeredPane.DEFAULT_LAYER);

        lblDay3.setFont(new Font("Verdana", 1, 10)); // NOI18N
        lblDay3.setHorizontalAlignment(SwingConstants.CENTER);
        lblDay3.setText("DAY");
        lblDay3.setFocusable(false);
        lblDay3.setBounds(180, 30, 59, 29);
        lyrCCDatePickerCalendar.add(lblDay3, JLayeredPane.DEFAULT_LAYER);

        lblDay4.setFont(new Font("Verdana", 1, 10)); // NOI18N
        lblDay4.setHorizontalAlignment(SwingConstants.CENTER);
        lblDay4.setText("DAY");
        lblDay4.setFocusable(false);
        lblDay4.setBounds(240, 30, 59, 29);
        lyrCCDatePickerCalendar.add(lblDay4, JLayeredPane.DEFAULT_LAYER);

        lblDay5.setFont(new Font("Verdana", 1, 10)); // NOI18N
        lblDay5.setHorizontalAlignment(SwingConstants.CENTER);
        lblDay5.setText("DAY");
        lblDay5.setFocusable(false);
        lblDay5.setBounds(300, 30, 59, 29);
        lyrCCDatePickerCalendar.add(lblDay5, JLayeredPane.DEFAULT_LAYER);

        lblDay6.setFont(new Font("Verdana", 1, 10)); // NOI18N
        lblDay6.setHorizontalAlignment(SwingConstants.CENTER);
        lblDay6.setText("DAY");
        lblDay6.setFocusable(false);
        lblDay6.setBounds(360, 30, 59, 29);
        lyrCCDatePickerCalendar.add(lblDay6, JLayeredPane.DEFAULT_LAYER);

        btnDay0.setFont(new Font("Verdana", 1, 10)); // NOI18N
        btnDay0.setForeground(Color.red);
        // Placeholder only. _refreshScreen either sets a day number here or hides the button.
        btnDay0.setText("888");
        btnDay0.setFocusable(false);
        btnDay0.setIconTextGap(0);
        btnDay0.setOpaque(false);
        // Slot i sits at x = 60 * (i % 7), y = 60 + 30 * (i / 7); this is slot 0, at the top left.
        btnDay0.setBounds(0, 60, 59, 29);
        lyrCCDatePickerCalendar.add(btnDay0, JLayeredPane.DEFAULT_LAYER);

        btnDay1.setFont(new Font("Verdana", 1, 10)); // NOI18N
        btnDay1.setText("888");
        btnDay1.setFocusable(false);
        btnDay1.setIconTextGap(0);
        btnDay1.setOpaque(false);
        btnDay1.setBounds(60, 60, 59, 29);
        lyrCCDatePickerCalendar.add(btnDay1, JLayeredPane.DEFAULT_LAYER);

        btnDay2.setFont(new Font("Verdana", 1, 10)); // NOI18N
        btnDay2.setText("888");
        btnDay2.setFocusable(false);
        btnDay2.setIconTextGap(0);
        btnDay2.setOpaque(false);
        btnDay2.setBounds(120, 60, 59, 29);
        lyrCCDatePickerCalendar.add(btnDay2, JLayeredPane.DEFAULT_LAYER);

        btnDay3.setFont(new Font("Verdana", 1, 10)); // NOI18N
        btnDay3.setText("888");
        btnDay3.setFocusable(false);
        btnDay3.setIconTextGap(0);
        btnDay3.setOpaque(false);
        btnDay3.setBounds(180, 60, 59, 29);
        lyrCCDatePickerCalendar.add(btnDay3, JLayeredPane.DEFAULT_LAYER);

        btnDay4.setFont(new Font("Verdana", 1, 10)); // NOI18N
        btnDay4.setText("888");
        btnDay4.setFocusable(false);
        btnDay4.setIconTextGap(0);
        btnDay4.setOpaque(false);
        btnDay4.setBounds(240, 60, 59, 29);
        lyrCCDatePickerCalendar.add(btnDay4, JLayeredPane.DEFAULT_LAYER);

        btnDay5.setFont(new Font("Verdana", 1, 10)); // NOI18N
        btnDay5.setText("888");
        btnDay5.setFocusable(false);
        btnDay5.setIconTextGap(0);
        btnDay5.setOpaque(false);
        btnDay5.setBounds(300, 60, 59, 29);
        lyrCCDatePickerCalendar.add(btnDay5, JLayeredPane.DEFAULT_LAYER);

        btnDay6.setFont(new Font("Verdana", 1, 10)); // NOI18N
        btnDay6.setText("888");
        btnDay6.setFocusable(false);
        btnDay6.setIconTextGap(0);
        btnDay6.setOpaque(false);
        btnDay6.setBounds(360, 60, 59, 29);
        lyrCCDatePickerCalendar.add(btnDay6, JLayeredPane.DEFAULT_LAYER);

        btnDay7.setFont(new Font("Verdana", 1, 10)); // NOI18N
        btnDay7.setForeground(Color.red);
        btnDay7.setText("888");
        btnDay7.setFocusable(false);
        btnDay7.setIconTextGap(0);
        btnDay7.setOpaque(false);
        // Slot 7 starts the second day row: 7 % 7 = 0 gives x 0, and 7 / 7 = 1 gives y 90.
        btnDay7.setBounds(0, 90, 59, 29);
        lyrCCDatePickerCalendar.add(btnDay7, JLayeredPane.DEFAULT_LAYER);

        btnDay8.setFont(new Font("Verdana", 1, 10)); // NOI18N
        btnDay8.setText("888");
        btnDay8.setFocusable(false);
        btnDay8.setIconTextGap(0);
        btnDay8.setOpaque(false);
        btnDay8.setBounds(60, 90, 59, 29);
        lyrCCDatePickerCalendar.add(btnDay8, JLayeredPane.DEFAULT_LAYER);

        btnDay9.setFont(new Font("Verdana", 1, 10)); // NOI18N
        btnDay9.setText("888");
        btnDay9.setFocusable(false);
        btnDay9.setIconTextGap(0);
        btnDay9.setOpaque(false);
        btnDay9.setBounds(120, 90, 59, 29);
        lyrCCDatePickerCalendar.add(btnDay9, JLayeredPane.DEFAULT_LAYER);

        btnDay10.setFont(new Font("Verdana", 1, 10)); // NOI18N
        btnDay10.setText("888");
        btnDay10.setFocusable(false);
        btnDay10.setIconTextGap(0);
        btnDay10.setOpaque(false);
        btnDay10.setBounds(180, 90, 59, 29);
        lyrCCDatePickerCalendar.add(btnDay10, JLayeredPane.DEFAULT_LAYER);

        btnDay11.setFont(new Font("Verdana", 1, 10)); // NOI18N
        btnDay11.setText("888");
        btnDay11.setFocusable(false);
        btnDay11.setIconTextGap(0);
        btnDay11.setOpaque(false);
        btnDay11.setBounds(240, 90, 59, 29);
        lyrCCDatePickerCalendar.add(btnDay11, JLayeredPane.DEFAULT_LAYER);

        btnDay12.setFont(new Font("Verdana", 1, 10)); // NOI18N
        btnDay12.setText("888");
        btnDay12.setFocusable(false);
        btnDay12.setIconTextGap(0);
        btnDay12.setOpaque(false);
        btnDay12.setBounds(300, 90, 59, 29);
        lyrCCDatePickerCalendar.add(btnDay12, JLayeredPane.DEFAULT_LAYER);

        btnDay13.setFont(new Font("Verdana", 1, 10)); // NOI18N
        btnDay13.setText("888");
        btnDay13.setFocusable(false);
        btnDay13.setIconTextGap(0);
        btnDay13.setOpaque(false);
        btnDay13.setBounds(360, 90, 59, 29);
        lyrCCDatePickerCalendar.add(btnDay13, JLayeredPane.DEFAULT_LAYER);

        btnDay14.setFont(new Font("Verdana", 1, 10)); // NOI18N
        btnDay14.setForeground(Color.red);
        btnDay14.setText("888");
        btnDay14.setFocusable(false);
        btnDay14.setIconTextGap(0);
        btnDay14.setOpaque(false);
        btnDay14.setBounds(0, 120, 59, 29);
        lyrCCDatePickerCalendar.add(btnDay14, JLayeredPane.DEFAULT_LAYER);

        btnDay15.setFont(new Font("Verdana", 1, 10)); // NOI18N
        btnDay15.setText("888");
        btnDay15.setFocusable(false);
        btnDay15.setIconTextGap(0);
        btnDay15.setOpaque(false);
        btnDay15.setBounds(60, 120, 59, 29);
        lyrCCDatePickerCalendar.add(btnDay15, JLayeredPane.DEFAULT_LAYER);

        btnDay16.setFont(new Font("Verdana", 1, 10)); // NOI18N
        btnDay16.setText("888");
        btnDay16.setFocusable(false);
        btnDay16.setIconTextGap(0);
        btnDay16.setOpaque(false);
        btnDay16.setBounds(120, 120, 59, 29);
        lyrCCDatePickerCalendar.add(btnDay16, JLayeredPane.DEFAULT_LAYER);

        btnDay17.setFont(new Font("Verdana", 1, 10)); // NOI18N
        btnDay17.setText("888");
        btnDay17.setFocusable(false);
        btnDay17.setIconTextGap(0);
        btnDay17.setOpaque(false);
        btnDay17.setBounds(180, 120, 59, 29);
        lyrCCDatePickerCalendar.add(btnDay17, JLayeredPane.DEFAULT_LAYER);

        btnDay18.setFont(new Font("Verdana", 1, 10)); // NOI18N
        btnDay18.setText("888");
        btnDay18.setFocusable(false);
        btnDay18.setIconTextGap(0);
        btnDay18.setOpaque(false);
        btnDay18.setBounds(240, 120, 59, 29);
        lyrCCDatePickerCalendar.add(btnDay18, JLayeredPane.DEFAULT_LAYER);

        btnDay19.setFont(new Font("Verdana", 1, 10)); // NOI18N
        btnDay19.setText("888");
        btnDay19.setFocusable(false);
        btnDay19.setIconTextGap(0);
        btnDay19.setOpaque(false);
        btnDay19.setBounds(300, 120, 59, 29);
        lyrCCDatePickerCalendar.add(btnDay19, JLayeredPane.DEFAULT_LAYER);

        btnDay20.setFont(new Font("Verdana", 1, 10)); // NOI18N
        btnDay20.setText("888");
        btnDay20.setFocusable(false);
        btnDay20.setIconTextGap(0);
        btnDay20.setOpaque(false);
        btnDay20.setBounds(360, 120, 59, 29);
        lyrCCDatePickerCalendar.add(btnDay20, JLayeredPane.DEFAULT_LAYER);

        btnDay21.setFont(new Font("Verdana", 1, 10)); // NOI18N
        btnDay21.setForeground(Color.red);
        btnDay21.setText("888");
        btnDay21.setFocusable(false);
        btnDay21.setIconTextGap(0);
        btnDay21.setOpaque(false);
        btnDay21.setBounds(0, 150, 59, 29);
        lyrCCDatePickerCalendar.add(btnDay21, JLayeredPane.DEFAULT_LAYER);

        btnDay22.setFont(new Font("Verdana", 1, 10)); // NOI18N
        btnDay22.setText("888");
        btnDay22.setFocusable(false);
        btnDay22.setIconTextGap(0);
        btnDay22.setOpaque(false);
        btnDay22.setBounds(60, 150, 59, 29);
        lyrCCDatePickerCalendar.add(btnDay22, JLayeredPane.DEFAULT_LAYER);

        btnDay23.setFont(new Font("Verdana", 1, 10)); // NOI18N
        btnDay23.setText("888");
        btnDay23.setFocusable(false);
        btnDay23.setIconTextGap(0);
        btnDay23.setOpaque(false);
        btnDay23.setBounds(120, 150, 59, 29);
        lyrCCDatePickerCalendar.add(btnDay23, JLayeredPane.DEFAULT_LAYER);

        btnDay24.setFont(new Font("Verdana", 1, 10)); // NOI18N
        btnDay24.setText("888");
        btnDay24.setFocusable(false);
        btnDay24.setIconTextGap(0);
        btnDay24.setOpaque(false);
        btnDay24.setBounds(180, 150, 59, 29);
        lyrCCDatePickerCalendar.add(btnDay24, JLayeredPane.DEFAULT_LAYER);

        btnDay25.setFont(new Font("Verdana", 1, 10)); // NOI18N
        btnDay25.setText("888");
        btnDay25.setFocusable(false);
        btnDay25.setIconTextGap(0);
        btnDay25.setOpaque(false);
        btnDay25.setBounds(240, 150, 59, 29);
        lyrCCDatePickerCalendar.add(btnDay25, JLayeredPane.DEFAULT_LAYER);

        btnDay26.setFont(new Font("Verdana", 1, 10)); // NOI18N
        btnDay26.setText("888");
        btnDay26.setFocusable(false);
        btnDay26.setIconTextGap(0);
        btnDay26.setOpaque(false);
        btnDay26.setBounds(300, 150, 59, 29);
        lyrCCDatePickerCalendar.add(btnDay26, JLayeredPane.DEFAULT_LAYER);

        btnDay27.setFont(new Font("Verdana", 1, 10)); // NOI18N
        btnDay27.setText("888");
        btnDay27.setFocusable(false);
        btnDay27.setIconTextGap(0);
        btnDay27.setOpaque(false);
        btnDay27.setBounds(360, 150, 59, 29);
        lyrCCDatePickerCalendar.add(btnDay27, JLayeredPane.DEFAULT_LAYER);

        btnDay28.setFont(new Font("Verdana", 1, 10)); // NOI18N
        btnDay28.setForeground(Color.red);
        btnDay28.setText("888");
        btnDay28.setFocusable(false);
        btnDay28.setIconTextGap(0);
        btnDay28.setOpaque(false);
        btnDay28.setBounds(0, 180, 59, 29);
        lyrCCDatePickerCalendar.add(btnDay28, JLayeredPane.DEFAULT_LAYER);

        btnDay29.setFont(new Font("Verdana", 1, 10)); // NOI18N
        btnDay29.setText("888");
        btnDay29.setFocusable(false);
        btnDay29.setIconTextGap(0);
        btnDay29.setOpaque(false);
        btnDay29.setBounds(60, 180, 59, 29);
        lyrCCDatePickerCalendar.add(btnDay29, JLayeredPane.DEFAULT_LAYER);

        btnDay30.setFont(new Font("Verdana", 1, 10)); // NOI18N
        btnDay30.setText("888");
        btnDay30.setFocusable(false);
        btnDay30.setIconTextGap(0);
        btnDay30.setOpaque(false);
        btnDay30.setBounds(120, 180, 59, 29);
        lyrCCDatePickerCalendar.add(btnDay30, JLayeredPane.DEFAULT_LAYER);

        btnDay31.setFont(new Font("Verdana", 1, 10)); // NOI18N
        btnDay31.setText("888");
        btnDay31.setFocusable(false);
        btnDay31.setIconTextGap(0);
        btnDay31.setOpaque(false);
        btnDay31.setBounds(180, 180, 59, 29);
        lyrCCDatePickerCalendar.add(btnDay31, JLayeredPane.DEFAULT_LAYER);

        btnDay32.setFont(new Font("Verdana", 1, 10)); // NOI18N
        btnDay32.setText("888");
        btnDay32.setFocusable(false);
        btnDay32.setIconTextGap(0);
        btnDay32.setOpaque(false);
        btnDay32.setBounds(240, 180, 59, 29);
        lyrCCDatePickerCalendar.add(btnDay32, JLayeredPane.DEFAULT_LAYER);

        btnDay33.setFont(new Font("Verdana", 1, 10)); // NOI18N
        btnDay33.setText("888");
        btnDay33.setFocusable(false);
        btnDay33.setIconTextGap(0);
        btnDay33.setOpaque(false);
        btnDay33.setBounds(300, 180, 59, 29);
        lyrCCDatePickerCalendar.add(btnDay33, JLayeredPane.DEFAULT_LAYER);

        btnDay34.setFont(new Font("Verdana", 1, 10)); // NOI18N
        btnDay34.setText("888");
        btnDay34.setFocusable(false);
        btnDay34.setIconTextGap(0);
        btnDay34.setOpaque(false);
        btnDay34.setBounds(360, 180, 59, 29);
        lyrCCDatePickerCalendar.add(btnDay34, JLayeredPane.DEFAULT_LAYER);

        btnDay35.setFont(new Font("Verdana", 1, 10)); // NOI18N
        btnDay35.setForeground(Color.red);
        btnDay35.setText("888");
        btnDay35.setFocusable(false);
        btnDay35.setIconTextGap(0);
        btnDay35.setOpaque(false);
        btnDay35.setBounds(0, 210, 59, 29);
        lyrCCDatePickerCalendar.add(btnDay35, JLayeredPane.DEFAULT_LAYER);

        btnDay36.setFont(new Font("Verdana", 1, 10)); // NOI18N
        btnDay36.setText("888");
        btnDay36.setFocusable(false);
        btnDay36.setIconTextGap(0);
        btnDay36.setOpaque(false);
        btnDay36.setBounds(60, 210, 59, 29);
        lyrCCDatePickerCalendar.add(btnDay36, JLayeredPane.DEFAULT_LAYER);

        btnDay37.setFont(new Font("Verdana", 1, 10)); // NOI18N
        btnDay37.setText("888");
        btnDay37.setFocusable(false);
        btnDay37.setIconTextGap(0);
        btnDay37.setOpaque(false);
        btnDay37.setBounds(120, 210, 59, 29);
        lyrCCDatePickerCalendar.add(btnDay37, JLayeredPane.DEFAULT_LAYER);

        btnDay38.setFont(new Font("Verdana", 1, 10)); // NOI18N
        btnDay38.setText("888");
        btnDay38.setFocusable(false);
        btnDay38.setIconTextGap(0);
        btnDay38.setOpaque(false);
        btnDay38.setBounds(180, 210, 59, 29);
        lyrCCDatePickerCalendar.add(btnDay38, JLayeredPane.DEFAULT_LAYER);

        btnDay39.setFont(new Font("Verdana", 1, 10)); // NOI18N
        btnDay39.setText("888");
        btnDay39.setFocusable(false);
        btnDay39.setIconTextGap(0);
        btnDay39.setOpaque(false);
        btnDay39.setBounds(240, 210, 59, 29);
        lyrCCDatePickerCalendar.add(btnDay39, JLayeredPane.DEFAULT_LAYER);

        btnDay40.setFont(new Font("Verdana", 1, 10)); // NOI18N
        btnDay40.setText("888");
        btnDay40.setFocusable(false);
        btnDay40.setIconTextGap(0);
        btnDay40.setOpaque(false);
        btnDay40.setBounds(300, 210, 59, 29);
        lyrCCDatePickerCalendar.add(btnDay40, JLayeredPane.DEFAULT_LAYER);

        btnDay41.setFont(new Font("Verdana", 1, 10)); // NOI18N
        btnDay41.setText("888");
        btnDay41.setFocusable(false);
        btnDay41.setIconTextGap(0);
        btnDay41.setOpaque(false);
        // Last slot, 41: 41 % 7 = 6 gives x 360, and 41 / 7 = 5 gives y 210, the bottom right
        // cell.
        btnDay41.setBounds(360, 210, 59, 29);
        lyrCCDatePickerCalendar.add(btnDay41, JLayeredPane.DEFAULT_LAYER);

        // The panel's own GroupLayout holds only the layered pane. Its minimum and maximum are
        // both PREFERRED_SIZE, which pins it at 421 by 241, so the absolute bounds above never
        // stretch.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(lyrCCDatePickerCalendar, GroupLayout.PREFERRED_SIZE, 421, GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(lyrCCDatePickerCalendar, GroupLayout.PREFERRED_SIZE, 241, GroupLayout.PREFERRED_SIZE)
        );
    }// </editor-fold>

    /**
     * Replaces the calendar time with CCFormat.getPrevYear of it and redraws. No date is chosen
     * and the picker is not told.
     */
    private void btnPrevYearActionPerformed(ActionEvent evt) {
        this.calendar.setTime(CCFormat.getPrevYear(this.calendar.getTime()));
        this._refreshScreen();
    }

    /**
     * Same pattern using CCFormat.getPrevMonth. Only the grid and labels change.
     */
    private void btnPrevMonthActionPerformed(ActionEvent evt) {
        this.calendar.setTime(CCFormat.getPrevMonth(this.calendar.getTime()));
        this._refreshScreen();
    }

    /**
     * Same pattern using CCFormat.getNextMonth. Only the grid and labels change.
     */
    private void btnNextMonthActionPerformed(ActionEvent evt) {
        this.calendar.setTime(CCFormat.getNextMonth(this.calendar.getTime()));
        this._refreshScreen();
    }

    /**
     * Same pattern using CCFormat.getNextYear. Only the grid and labels change.
     */
    private void btnNextYearActionPerformed(ActionEvent evt) {
        this.calendar.setTime(CCFormat.getNextYear(this.calendar.getTime()));
        this._refreshScreen();
    }

    // Variables declaration - do not modify
    private JButton btnDay0;
    /**
     * Fields are listed by name, so btnDay10 comes before btnDay2. The grid order used at runtime
     * comes only from arrayBtnDay.
     */
    private JButton btnDay1;
    private JButton btnDay10;
    private JButton btnDay11;
    private JButton btnDay12;
    private JButton btnDay13;
    private JButton btnDay14;
    private JButton btnDay15;
    private JButton btnDay16;
    private JButton btnDay17;
    private JButton btnDay18;
    private JButton btnDay19;
    private JButton btnDay2;
    private JButton btnDay20;
    private JButton btnDay21;
    private JButton btnDay22;
    private JButton btnDay23;
    private JButton btnDay24;
    private JButton btnDay25;
    private JButton btnDay26;
    private JButton btnDay27;
    private JButton btnDay28;
    private JButton btnDay29;
    private JButton btnDay3;
    private JButton btnDay30;
    private JButton btnDay31;
    private JButton btnDay32;
    private JButton btnDay33;
    private JButton btnDay34;
    private JButton btnDay35;
    private JButton btnDay36;
    private JButton btnDay37;
    private JButton btnDay38;
    private JButton btnDay39;
    private JButton btnDay4;
    private JButton btnDay40;
    private JButton btnDay41;
    private JButton btnDay5;
    private JButton btnDay6;
    private JButton btnDay7;
    private JButton btnDay8;
    private JButton btnDay9;
    private JButton btnNextMonth;
    private JButton btnNextYear;
    private JButton btnPrevMonth;
    private JButton btnPrevYear;
    private JLabel lblDay0;
    private JLabel lblDay1;
    private JLabel lblDay2;
    private JLabel lblDay3;
    private JLabel lblDay4;
    private JLabel lblDay5;
    private JLabel lblDay6;
    private JLabel lblMonth;
    private JLabel lblYear;
    /**
     * Container for every widget above. It is added to the panel through the GroupLayout in
     * initComponents.
     */
    private JLayeredPane lyrCCDatePickerCalendar;
    // End of variables declaration
}
