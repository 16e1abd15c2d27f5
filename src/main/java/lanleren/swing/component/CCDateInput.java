package lanleren.swing.component;

import lanleren.common.CCFinal;
import lanleren.common.CCFormat;
import lanleren.common.CCLogic;

import java.util.Date;

import javax.swing.JTextField;

/**
 * <strong>CCDateInput</strong> is a text field holding a date in CCFinal.FORMAT_DATE.
 *
 *
 */
public class CCDateInput extends JTextField {

    /**
     * Returns the date typed.
     *
     * @return date, or <code>null</code> when the text is empty or not a date
     */
    public Date getDate() {
        return CCLogic.isNullOrEmpty(getText()) ? null : CCFormat.getDate(getText(), CCFinal.FORMAT_DATE);
    }

    /**
     * Shows a date, or empty text for <code>null</code>.
     *
     * @param date date
     */
    public void setDate(Date date) {
        setText(CCLogic.isNull(date) ? "" : CCFormat.getString(date, CCFinal.FORMAT_DATE));
    }
}
