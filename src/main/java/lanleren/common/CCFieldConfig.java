/*
 * Declares a field annotation kept at run time, so its settings can be read through reflection:
 * label, group, component, access mode, value kind, length limits, sequence, option source,
 * comparison, uniqueness, visibility and delete behaviour. The nested enums supply the value sets
 * for these elements. Type also bundles per-kind display defaults (format, style,
 * allowed-character filter, input mask, maximum length) that a reader can take from the constant
 * returned by type().
 */
package lanleren.common;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface CCFieldConfig
{
  // Values for compareRule(), which pairs with the string in compareWith(); NONE is the
  // annotation's default.
  public enum CompareRule
  {
    NONE
    ,SMALLER_THAN
    ,SMALLER_OR_EQUAL_THAN
    ,EQUAL
    ,GREATER_OR_EQUAL_THAN
    ,GREATER_THAN
  }

  // Each constant passes its five values in the order named in the comment below. filterInput
  // strings are regex character classes for one character, e.g. NUMERIC's "[\\-0-9]" accepts a
  // minus sign or a digit. The three numeric kinds copy their format from CCFormat once, when the
  // enum is initialised. HTML_FILE's length is 2147483647 / 65536 = 32767 after integer division.
  public enum Type
  {
    // format, style, filterInput, mask, maxLength.
    TEXT            ("", "", "", "", 255)
    ,NUMERIC        (CCFormat.getFormatNumeric(), "text-align:right;", "[\\-0-9]", "", 4)
    ,DECIMAL        (CCFormat.getFormatDecimal(), "text-align:right;", "[\\-\\.0-9]", "", 6)
    ,NUMBER_FORMAT  (CCFormat.getFormatNumber(), "text-align:right;", "[\\-\\,\\.0-9]", "", 15)
    ,DATE           ("dd/MM/yyyy", "", "", "d9/M9/y999", 12)
    ,DATE_PAST      ("dd/MM/yyyy", "", "", "d9/M9/y999", 12)
    ,DATE_FUTURE    ("dd/MM/yyyy", "", "", "d9/M9/y999", 12)
    ,TIME           ("HH:mm", "", "", "H9:m9", 5)
    ,ALPHA_ONLY     ("", "", "[A-Za-z]", "", 255)
    ,NUMBER_ONLY    ("", "", "[0-9]", "", 255)
    ,ALNUM_ONLY     ("", "", "[A-Za-z0-9]", "", 255)
    ,PHONE_NUMBER   ("", "", "[\\+0-9]", "", 16)
    ,EMAIL          ("", "", "[\\.\\-\\@a-zA-Z_0-9]", "", 32)
    ,BARCODE        ("", "", "[x0-9]", "", 32)
    ,IP             ("", "", "[\\.\\:0-9a-fA-F]", "", 40)
    ,COMMON_FILE    ("", "", "", "", Integer.MAX_VALUE)
    ,IMAGE_FILE     ("", "", "", "", Integer.MAX_VALUE)
    ,THUMB_FILE     ("", "", "", "", Integer.MAX_VALUE)
    ,HTML_FILE      ("", "", "", "", (Integer.MAX_VALUE / 65536))
    ,COLOR          ("", "", "", "", 12);

    private String format;
    private String style;
    private String filterInput;
    private String mask;
    /**
     * Per-kind default, separate from the annotation's own maxLength(), whose default is also 255.
     */
    private int maxLength;

    private Type(String format, String style, String filterInput, String mask, int maxLength){
      this.format = format;
      this.style = style;
      this.filterInput = filterInput;
      this.mask = mask;
      this.maxLength = maxLength;
    }

    public String getFormat(){
      return format;
    }

    public String getStyle(){
      return style;
    }

    public String getFilterInput(){
      return filterInput;
    }

    public String getMask(){
      return mask;
    }

    public int getMaxLength(){
      return maxLength;
    }

    /**
     * Each enum constant is one shared instance, so this changes the length every later reader of
     * that constant sees, across all fields using that kind.
     */
    public void setMaxLength(int maxLength){
      this.maxLength = maxLength;
    }
  }

  public enum Accessible
  {
    NORMAL, MANDATORY, READONLY, MANDATORY_READONLY, READONLY_SET_NULL
  }

  public enum ComponentType
  {
    DEFAULT
    ,LABEL, TEXTBOX, PASSWORD, DATEBOX, TIMEBOX, CHECKBOX, COMBOBOX, BANDBOX
  }

  public enum AccessValue
  {
    FIELD, METHOD
  }

  public enum OnDelete
  {
    NO_ACTION, RESTRICT, SET_NULL, CASCADE
  }

  public AccessValue accessValue() default AccessValue.FIELD;

  public String group() default "";

  public String label() default "";

  public String tooltiptext() default "";

  public ComponentType componentType() default ComponentType.DEFAULT;

  public String componentId() default "";

  public Accessible accessible() default Accessible.NORMAL;

  public Type type() default Type.TEXT;

  public int minLength() default 0;

  public int maxLength() default 255;

  public boolean requestFocus() default false;

  public String sequence() default "";

  public String optionSource() default "";

  public String optionReflectKey() default "";

  public String uniqueKey() default "";

  public CompareRule compareRule() default CompareRule.NONE;

  public String compareWith() default "";

  public boolean unique() default false;

  public boolean visible() default true;
  public boolean visible2() default true;

  public OnDelete onDelete() default OnDelete.NO_ACTION;

  public int customLevel() default 0;
}
