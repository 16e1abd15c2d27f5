/*
 * Collects shared constants: precompiled regular expressions for sequence strings, host names, map
 * and report keys, date and time pattern strings, control characters, component ids, CSS and
 * attribute fragments, icon resource paths and log message pieces. The class has no logic and no
 * mutable state; every member is static final. The String and char values are compile-time
 * constants copied into the code that uses them, while the Pattern fields are compiled once when
 * the class loads and then shared by all callers.
 */
package lanleren.common;

import java.util.regex.Pattern;

public class CCFinal
{
  /**
   * Matches a bracketed run of the letters y, M, d, H, m, s or S and captures the letters without
   * brackets, e.g. in "INV-[yyMM]-" group 1 is "yyMM"; a bracket holding any other character, such
   * as "[yyX]", does not match.
   */
  public static final String R_SEQUENCE_DATE_PATTERN = "\\[([yMdHmsS]+)\\]";
  /**
   * Pattern instances are immutable, so callers share this one and create a fresh Matcher per
   * input.
   */
  public static final Pattern P_SEQUENCE_DATE_PATTERN = Pattern.compile(R_SEQUENCE_DATE_PATTERN);

  /**
   * Same bracket shape but captures a run of digits, e.g. "[42]" gives "42"; an empty "[]" does
   * not match because of the +.
   */
  public static final String R_SEQUENCE_DATE_PATTERN_2 = "\\[(\\d+)\\]";
  public static final Pattern P_SEQUENCE_DATE_PATTERN_2 = Pattern.compile(R_SEQUENCE_DATE_PATTERN_2);

  /**
   * Splits a string into a prefix and its trailing digit run. The optional first group must end
   * with a non-digit, so group 2 always takes every trailing digit: "INV0042" gives "INV" and
   * "0042", "123" gives null and "123", and "ABC" or "A1B" fails because $ requires a final digit.
   */
  public static final String R_SEQUENCE = "(.*\\D)?(\\d+)$";
  public static final Pattern P_SEQUENCE = Pattern.compile(R_SEQUENCE);

  public static final String DOMAIN = "domain";
  /**
   * Loopback host name and address, as two separate strings.
   */
  public static final String LOCALHOST = "localhost";
  public static final String IP_127_0_0_1 = "127.0.0.1";

  public static final String MAP = "map";
  public static final String KEY = "key";
  public static final String VALUE = "value";
  public static final String FILE = "file";

  /**
   * Keys whose values equal their own names.
   */
  public static final String REPORT_CONNECTION = "REPORT_CONNECTION";
  public static final String REPORT_PATH = "REPORT_PATH";
  public static final String REPORT_REFF = "REPORT_REFF";
  public static final String REPORT_TITLE = "REPORT_TITLE";

  public static final String ROOT = "root";
  public static final String ADMIN = "admin";
  public static final String PROJECT_VERSION = "Project-Version";

  /**
   * Display patterns; MMM is month text, so the output depends on the formatting locale.
   */
  public static final String FORMAT_DATE_4VIEW = "dd-MMM-yyyy";
  public static final String FORMAT_TIME_4VIEW = "HH:mm";

  /**
   * Same date pattern as CCFieldConfig.Type.DATE. FORMAT_TIME carries seconds, while Type.TIME,
   * FORMAT_TIME_4VIEW and FORMAT_HH_mm stop at minutes.
   */
  public static final String FORMAT_DATE = "dd/MM/yyyy";
  public static final String FORMAT_TIME = "HH:mm:ss";
  public static final String FORMAT_DATE_TIME = "dd/MM/yyyy HH:mm:ss";

  /**
   * Year-first with dashes; letter case matters here, since MM is month, mm is minutes and HH is
   * the 24-hour clock.
   */
  public static final String FORMAT_MYSQL = "yyyy-MM-dd HH:mm:ss";
  public static final String FORMAT_API = "yyyy-MM-dd";

  /**
   * Compact forms with no separators. The first three use only fixed-width numeric fields, so
   * strings made with one of them sort as text in time order.
   */
  public static final String FORMAT_yyyyMMdd = "yyyyMMdd";
  public static final String FORMAT_yyyyMMddHHmm = "yyyyMMddHHmm";
  public static final String FORMAT_yyyyMMddHHmmss = "yyyyMMddHHmmss";
  public static final String FORMAT_yyyyMMddHHmmssSS = "yyyyMMddHHmmssSS";
  public static final String FORMAT_yyyyMMddHHmmssSSzzz = "yyyyMMddHHmmssSSzzz";

  /**
   * Pattern letters: E is day of week, w week in year, W week in month, M month; four letters ask
   * for full text instead of an abbreviation.
   */
  public static final String FORMAT_EEE = "EEE";
  public static final String FORMAT_EEEE = "EEEE";
  public static final String FORMAT_WEEK_IN_YEAR = "w";
  public static final String FORMAT_WEEK_IN_MONTH = "W";
  public static final String FORMAT_MMM = "MMM";
  public static final String FORMAT_MMMM = "MMMM";
  public static final String FORMAT_yyyy = "yyyy";
  public static final String FORMAT_MM_yyyy = "MM yyyy";
  public static final String FORMAT_MMM_yyyy = "MMM yyyy";
  public static final String FORMAT_MMMM_yyyy = "MMMM yyyy";
  public static final String FORMAT_dd_MM_yyyy = "dd MM yyyy";
  public static final String FORMAT_dd_MMM_yyyy = "dd MMM yyyy";
  public static final String FORMAT_dd_MMMM_yyyy = "dd MMMM yyyy";
  public static final String FORMAT_EEEE_MMMM_dd_yyyy = "EEEE, MMMM dd, yyyy";
  public static final String FORMAT_HH_mm = "HH:mm";

  /**
   * Control characters given by decimal code: 7 is 0x07, 20 is 0x14, 31 is 0x1F and 160 is U+00A0.
   */
  public static final char BELL_CHAR     = 7;
  public static final char TAB__CHAR     = '\t';  // 0x9
  public static final char LINE_FEED     = '\n';  // 0xA
  public static final char FORM_FEED = '\f';           // 0xC
  public static final char DEVC_CTRL = 20;
  public static final char UNIT_SPRT = 31;
  public static final char NBRK_SPAC = 160;        // 0xA0 | &#160;

  /**
   * Identifiers whose value equals the constant name, so a caller can use the constant wherever
   * the literal id is expected, and a misspelt name fails at compile time instead of at run time.
   */
  public static final String aHeader = "aHeader";
  public static final String aApplLogo = "aApplLogo";
  public static final String aApplName = "aApplName";
  public static final String aApplVer = "aApplVer";
  public static final String aCompLogo = "aCompLogo";
  public static final String aCompName = "aCompName";
  public static final String aMenuBar = "aMenuBar";
  public static final String aMenuBarH = "aMenuBarH";
  public static final String aMenuBarV = "aMenuBarV";
  public static final String aContent = "aContent";
  public static final String aFooter = "aFooter";
  public static final String aFileTransfer = "aFileTransfer";
  public static final String aSendMail = "aSendMail";
  public static final String aBugReport = "aBugReport";
  public static final String aProgressBar = "aProgressBar";
  public static final String btnAccept = "btnAccept";
  public static final String btnAdd = "btnAdd";
  public static final String btnApply = "btnApply";
  public static final String btnApprove = "btnApprove";
  public static final String btnBackspace = "btnBackspace";
  public static final String btnBrowse = "btnBrowse";
  public static final String btnCancel = "btnCancel";
  public static final String btnClose = "btnClose";
  public static final String btnClear = "btnClear";
  public static final String btnDelete = "btnDelete";
  public static final String btnDetail = "btnDetail";
  public static final String btnDivide = "btnDivide";
  public static final String btnEdit = "btnEdit";
  public static final String btnEnter = "btnEnter";
  public static final String btnExit = "btnExit";
  public static final String btnExport = "btnExport";
  public static final String btnFirst = "btnFirst";
  public static final String btnFilter = "btnFilter";
  public static final String btnIgnore = "btnIgnore";
  public static final String btnImport = "btnImport";
  public static final String btnLast = "btnLast";
  public static final String btnLogin = "btnLogin";
  public static final String btnMultiply = "btnMultiply";
  public static final String btnNew = "btnNew";
  public static final String btnNext = "btnNext";
  public static final String btnOk = "btnOk";
  public static final String btnPrev = "btnPrev";
  public static final String btnPreview = "btnPreview";
  public static final String btnProcess = "btnProcess";
  public static final String btnRefresh = "btnRefresh";
  public static final String btnRegister = "btnRegister";
  public static final String btnRemove = "btnRemove";
  public static final String btnSave = "btnSave";
  public static final String btnSaveAndNew = "btnSaveAndNew";
  public static final String btnSearch = "btnSearch";
  public static final String btnSubtract = "btnSubtract";
  public static final String btnSummary  = "btnSummary";
  public static final String btnView  = "btnView";
  public static final String pgnEntity = "pgnEntity";
  public static final String pnlEntity  = "pnlEntity";
  public static final String pnlGenerator = "pnlGenerator";
  public static final String pnlPath = "pnlPath";
  public static final String tabEntity = "tabEntity";
  public static final String tblEntity = "tblEntity";
  public static final String txtKeyword = "txtKeyword";
  public static final String txtPage = "txtPage";
  public static final String txtPageTotal = "txtPageTotal";
  public static final String txtRecordCount = "txtRecordCount";
  public static final String txtRecordsPerPage = "txtRecordsPerPage";
  public static final String txtSearchResult = "txtSearchResult";
  /**
   * Underscore-prefixed values; those ending in ";" are complete CSS declarations that concatenate
   * into one style string, e.g. _position_absolute + _left_2px gives
   * "position:absolute;left:2px;". _text_align_right equals the style of the numeric kinds in
   * CCFieldConfig.Type.
   */
  public static final String _after_start = "after_start";
  public static final String _auto = "auto";
  public static final String _background_none = "background:none;";
  public static final String _background_position_center = "background-position:center;";
  public static final String _background_size_cover = "background-size:cover;";
  public static final String _border_none = "border:none;";
  public static final String _center = "center";
  public static final String _cursor_hand = "cursor:hand;";
  public static final String _cursor_pointer = "cursor:pointer;";
  public static final String _default = "default";
  public static final String _font_size_inherit = "font-size:inherit;";
  public static final String _input_field = "input-field";
  public static final String _left = "left";
  public static final String _left_22px = "left:22px;";
  public static final String _left_2px = "left:2px;";
  public static final String _middle = "middle";
  public static final String _none = "none";
  public static final String _overflow_auto = "overflow:auto;";
  public static final String _padding_left_20px = "padding-left:20px;";
  public static final String _paging = "paging";
  public static final String _position_absolute = "position:absolute;";
  public static final String _right = "right";
  public static final String _text_align_right = "text-align:right;";
  public static final String _top = "top";
  public static final String _trendy = "trendy";
  /**
   * Absolute paths, each beginning with "/lanleren/resource/".
   */
  public static final String iconBlank = "/lanleren/resource/icon-blank.png";
  public static final String iconMenu = "/lanleren/resource/icon-menu.png";
  public static final String iconMenuSeparator = "/lanleren/resource/icon-menu-separator.png";
  public static final String iconMenuParent = "/lanleren/resource/icon-menu-parent.png";
  public static final String iconMenuChild = "/lanleren/resource/icon-menu-child.png";
  public static final String iconCollapse = "/lanleren/resource/icon-collapse.png";
  public static final String iconExpand = "/lanleren/resource/icon-expand.png";
  /**
   * BEGIN_INVOKE, END_INVOKE and INVOKE_METHOD_FAIL end with ": " so a detail can follow; both
   * INVOKE_METHOD texts hold an empty "[]".
   */
  public static final String BEGIN_INVOKE = "[BEGIN_INVOKE]: ";
  public static final String INVOKE_METHOD_OK = "[INVOKE_METHOD]: [] -- [OK]";
  public static final String INVOKE_METHOD_FAIL = "[INVOKE_METHOD]: [] -- [FAIL]: ";
  public static final String END_INVOKE = "[END_INVOKE]: ";
  /**
   * Both start with ": " so they read correctly when appended directly after a name.
   */
  public static final String ARGUMENTS_IS_NULL = ": Arguments value is null";
  public static final String METHOD_NOT_FOUND = ": Method not found";
  public static final String RETURN_TYPE_IS_INTERFACE = "Return Type is Interface";
  /**
   * Each ends in "coz " so a reason can be appended; the suffix on the zero matches the Java
   * literal suffix for double, int, float and long.
   */
  public static final String RETURN_NULL_COZ = "return null; coz ";
  public static final String RETURN_BLANK_COZ = "return blank; coz ";
  public static final String RETURN_0D_COZ = "return 0d; coz ";
  public static final String RETURN_0_COZ = "return 0; coz ";
  public static final String RETURN_0F_COZ = "return 0f; coz ";
  public static final String RETURN_0L_COZ = "return 0l; coz ";
  /**
   * Each starts with a space so it can follow another word directly.
   */
  public static final String COZ_ONLY_SUPPORTED_BY_GRID = " coz only supported by Grid";
  public static final String COZ_ONLY_SUPPORTED_BY_GRID_AND_LISTBOX = " coz only supported by Grid and Listbox";
  public static final String COZ_ONLY_SUPPORTED_BY_TREE = " coz only supported by Tree";
  public static final String COZ_ONLY_SUPPORTED_BY_OTHER_CONSTRUCTOR = " coz only supported by other constructor";
  public static final String COZ_ONLY_SUPPORTED_IF_NAVIGATION_IS_DEFINED = " coz only supported if navigation is defined";
  /**
   * Holds an empty "[]", like the INVOKE_METHOD texts.
   */
  public static final String SHOW_MODE_TAB_MODE_NOT_APPLICABLE_FOR___AND_IT_CHILD = "Show Mode.TAB_MODE not applicable for [] and it child";
}
