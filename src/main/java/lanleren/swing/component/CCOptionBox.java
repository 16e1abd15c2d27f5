package lanleren.swing.component;

import lanleren.common.CCClass;
import lanleren.common.CCConfig;
import lanleren.common.CCFormat;
import lanleren.common.CCLanguage;
import lanleren.common.CCLogic;
import lanleren.database.CCEntityCrud;
import lanleren.swing.CCSwing;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;

/**
 * Check box display that can be selected multiple, unless told to single select
 * it.
 * <p>
 * Assuming a list of cities from database or from application itself.</br>
 * You may decide whether to display the list as radio.</br>
 * You can also decide how many columns or rooms to field.</br>
 * When list displayed, you can query the selected items immediately.</br>
 * </p>
 */
public class CCOptionBox extends JPanel {

    // Configuration.
    private boolean singleChoice = false;

    // Members.
    private ButtonGroup buttonGroup = new ButtonGroup();
    /**
     * Created only by a reset in multiple-choice mode; it stays null while only single-choice
     * resets have run.
     */
    private JCheckBox chkAll;
    private ActionListener alUpdateChkAll = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            // Single-choice lists have no select-all option.
            if (chkAll != null) {
                chkAll.setSelected(isSelectAll());
            }
        }
    };
    private CCEntityCrud entityCrud;
    private Class entity;
    private String fieldName;

    // Layout.
    private int columnCount = 3;
    private int columnWidth = 250;
    private GroupLayout groupLayout;
    private GroupLayout.ParallelGroup parallelGroup;
    private GroupLayout.SequentialGroup sequentialGroup;
    private GroupLayout.ParallelGroup parallelRow;
    private GroupLayout.SequentialGroup sequentialRow;
    private List<JToggleButton> options = new ArrayList<>();

    /**
     * Constructs a new {@link CCOptionBox} instance.
     */
    public CCOptionBox() {
        // Options copy this font when they are created, so a later change affects only options
        // added afterwards.
        setFont(new Font("Verdana", Font.BOLD, 12));
    }

    /*
     * Reset this component to the initial state.
     *
     * For developer only.
     */
    private void _reset() {
        // Discards every previously shown component, including the select-all box, before
        // rebuilding.
        removeAll();
        setLayout(groupLayout = new GroupLayout(this));
        groupLayout.setHorizontalGroup(parallelGroup = groupLayout.createParallelGroup());
        groupLayout.setVerticalGroup(sequentialGroup = groupLayout.createSequentialGroup());
        // ScrollPane.
        JScrollPane scrollPane = new JScrollPane();
        scrollPane.getVerticalScrollBar().setUnitIncrement(15);
        // A minimum of 0 and a maximum of Short.MAX_VALUE let the scroll pane stretch and shrink
        // with this component.
        parallelGroup.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 0, Short.MAX_VALUE);
        sequentialGroup.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 0, Short.MAX_VALUE);
        // Option box.
        JPanel optionBox = new JPanel();
        // From here on groupLayout and both groups refer to the inner panel, so every later row
        // and option goes inside the scroll pane rather than onto this component.
        optionBox.setLayout(groupLayout = new GroupLayout(optionBox));
        groupLayout.setHorizontalGroup(parallelGroup = groupLayout.createParallelGroup());
        groupLayout.setVerticalGroup(sequentialGroup = groupLayout.createSequentialGroup());
        scrollPane.setViewportView(optionBox);
        // Select all.
        if (!singleChoice) {
            _initSelectAllOption();
        }
    }

    /*
     * Start to initialize a row of options.
     *
     * For developer only.
     */
    private void _newRow() {
        // Horizontally a row is a sequence of options side by side; vertically it is a parallel
        // group sharing one line. Each row is then stacked into the outer groups.
        parallelRow = groupLayout.createParallelGroup();
        sequentialRow = groupLayout.createSequentialGroup();
        parallelGroup.addGroup(sequentialRow);
        sequentialGroup.addGroup(parallelRow);
    }

    /*
     * Initialize a new option component.
     *
     * For developer only.
     */
    private JToggleButton __newOption(String label) {
        // Create new option.
        JToggleButton option = singleChoice ? new JRadioButton(label) : new JCheckBox(label);
        option.setFont(getFont());
        // Radio buttons join the shared group so only one of them can be selected at a time.
        if (option instanceof JRadioButton) {
            buttonGroup.add((JRadioButton) option);
        }
        // Each option has a fixed height and a fixed width of columnWidth; a later width change
        // affects only options created after it.
        parallelRow.addComponent(option, CCConfig.EDT_COMP_HEIGHT, CCConfig.EDT_COMP_HEIGHT, CCConfig.EDT_COMP_HEIGHT);
        sequentialRow.addComponent(option, columnWidth, columnWidth, columnWidth);
        return option;
    }

    /*
     * Initialize select all option.
     *
     * For developer only.
     */
    private void _initSelectAllOption() {
        _newRow();
        chkAll = (JCheckBox) __newOption(CCLanguage.turn(CCLanguage.All));
        CCSwing.addListener(chkAll, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // setSelected fires no action events, so a select-all click forwards itself to the
                // first option's listeners instead. Listeners added through addActionListener sit
                // on every option, so one option is enough to notify them, and alUpdateChkAll
                // among them re-syncs this box.
                setSelectAll(chkAll.isSelected());
                if (CCLogic.isNotEmpty(options)) {
                    for (ActionListener execution : options.get(0).getListeners(ActionListener.class)) {
                        CCSwing.execute(execution, evt);
                    }
                }
            }
        });
    }

    /*
     * Initialize a new option component with default listener.
     *
     * For developer only.
     */
    private void _newOption(String label) {
        JToggleButton option = __newOption(label);
        CCSwing.addListener(option, alUpdateChkAll);
        options.add(option);
    }

    /*
     * Returns the representative label of an item in the option box.
     *
     * For developer only.
     */
    private String _getItemLabel(Object item) {
        if (!(item instanceof String)) {
            // Non-string items are shown through the configured field of the entity, so initList
            // must have set entity and fieldName first.
            item = CCClass.getCCField(entity, fieldName).getValue4View(item);
        }
        return CCFormat.getStringOrNull(item);
    }

    /*
     * Adds a representative label of a new item into the option box.
     *
     * For developer only.
     */
    private void _addItem(Object item) {
        if (options.isEmpty()) {
            // The first item of a list rebuilds the panel, which is also when the current
            // singleChoice setting takes effect.
            _reset();
        }
        // A new row begins every columnCount items: with 3 columns, items 0, 3 and 6 each start a
        // row. columnCount must be positive, or the modulo throws.
        if (options.size() % columnCount == 0) {
            _newRow();
        }
        _newOption(_getItemLabel(item));
    }

    /**
     * Adds an action listener for all options.
     * <p>
     * However, all options share the same listener.
     * </p>
     *
     * @param listener the listener to add.
     */
    public void addActionListener(ActionListener listener) {
        // Only options already present get the listener; items added after this call do not
        // receive it.
        for (JToggleButton option : options) {
            CCSwing.addListener(option, listener);
        }
    }

    /**
     * Adds a new item with both value and representative label to display the
     * option box.
     *
     * @param item an item to add.
     */
    public void addItem(Object item) {
        // Keeps the entity list in step with the options, index for index, which the selection
        // getters rely on.
        if (CCLogic.isNotNull(entityCrud)) {
            entityCrud.getList().add(item);
        }
        _addItem(item);
    }

    /**
     * Displays all available items with selected entity.
     */
    public void autoList() {
        if (CCLogic.isNotNull(entityCrud)) {
            setList(entityCrud.getListUnlimited());
        }
    }

    /**
     * Returns the entity CRUD.
     */
    public CCEntityCrud getEntityCrud() {
        return entityCrud;
    }

    /**
     * Returns the number of selected options.
     */
    public int getSelectedCount() {
        int selectedCount = 0;
        for (JToggleButton option : options) {
            if (option.isSelected()) {
                selectedCount++;
            }
        }
        return selectedCount;
    }

    /**
     * Returns the first selected option zero-indexing position.
     *
     * @return the index of the selected option; -1 if no selections.
     */
    public int getSelectedIndex() {
        for (JToggleButton option : options) {
            if (option.isSelected()) {
                return options.indexOf(option);
            }
        }
        return -1;
    }

    /**
     * Returns all selected options zero-indexing positions.
     *
     * @return the index of the selected options; empty if no selections.
     */
    public Integer[] getSelectedIndexes() {
        List<Integer> selectedIndexes = new ArrayList<>();
        for (JToggleButton option : options) {
            if (option.isSelected()) {
                selectedIndexes.add(options.indexOf(option));
            }
        }
        return selectedIndexes.toArray(new Integer[0]);
    }

    /**
     * Returns the first selected option representative entity.
     * <p>
     * Entity list.get(getSelectedIndex())</br>
     * </p>
     *
     * @return the selected entity; null if no selections.
     */
    public <T> T getSelectedItem() {
        int selectedIndex = getSelectedIndex();
        if (selectedIndex < 0) {
            return null;
        }
        // With no entity CRUD the result is the selected index itself, boxed as an Integer.
        return (T) (CCLogic.isNotNull(entityCrud) ? entityCrud.getList().get(selectedIndex) : getSelectedIndex());
    }

    /**
     * Returns all selected options representative entities.
     * <p>
     * An empty list if no options are selected.</br>
     * Each item: Entity list.get(getSelectedIndex())</br>
     * </p>
     *
     * @return the selected entities.
     */
    public List getSelectedItems() {
        List selectedItems = new ArrayList();
        for (int selectedIndex : getSelectedIndexes()) {
            selectedItems.add(CCLogic.isNotNull(entityCrud) ? entityCrud.getList().get(selectedIndex) : selectedIndex);
        }
        return selectedItems;
    }

    /**
     * Initializes option box list.
     *
     * @param singleChoice display as radio or check box.
     * @param entity the specific entity class.
     * @param fieldName the field name.
     */
    public void initList(boolean singleChoice, Class entity, String fieldName) {
        this.singleChoice = singleChoice;
        this.entity = entity;
        this.fieldName = fieldName;
        // The singleChoice value takes effect at the next reset, which happens when the first item
        // of a list is added.
        entityCrud = new CCEntityCrud(entity);
    }

    /**
     * Returns true if all are selected.
     */
    public boolean isSelectAll() {
        // With no options this returns true, since zero options equals zero selected.
        return options.size() == getSelectedCount();
    }

    /**
     * Returns true if one of the option is selected.
     */
    public boolean isSelected() {
        return getSelectedCount() > 0;
    }

    /**
     * Sets option box column count.
     */
    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    /**
     * Sets option box column width.
     */
    public void setColumnWidth(int columnWidth) {
        this.columnWidth = columnWidth;
    }

    /**
     * Resets and displays the option box list.
     *
     * @param list the item list.
     */
    public void setList(List list) {
        if (CCLogic.isNotNull(entityCrud)) {
            // Both lists are cleared together so their indexes stay aligned while the new items
            // are added.
            entityCrud.getList().clear();
        }
        options.clear();
        // A null list is treated as an empty one. The first item rebuilds the panel, so with no
        // items it is rebuilt here, leaving just the select-all row.
        if (!CCLogic.isNotEmpty(list)) {
            _reset();
        }
        for (Object item : CCLogic.coalesce(list, new ArrayList())) {
            addItem(item);
        }
    }

    /**
     * Selects/deselects all options.
     *
     * @param selectAll true/false.
     */
    public void setSelectAll(boolean selectAll) {
        for (JToggleButton option : options) {
            option.setSelected(selectAll);
        }
        // Grouped radio buttons ignore a deselection, so their group is cleared.
        if (!selectAll) {
            buttonGroup.clearSelection();
        }
    }

    /**
     * Selects/deselects specific items.
     *
     * @param selected true/false.
     * @param items the items.
     */
    public void setSelectedItem(boolean selected, Object... items) {
        for (Object item : items) {
            for (JToggleButton option : options) {
                // Matching is by displayed label, ignoring case, so every option whose label is
                // equal changes, not just the first.
                if (option.getText().equalsIgnoreCase(_getItemLabel(item))) {
                    option.setSelected(selected);
                }
            }
        }
    }

    /**
     * Displays as radio or check box.
     *
     * @param singleChoice true/false.
     */
    public void setSingleChoice(boolean singleChoice) {
        // Takes effect only when the panel is next rebuilt, on the first item of a new list.
        this.singleChoice = singleChoice;
    }
}
