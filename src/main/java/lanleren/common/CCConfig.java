package lanleren.common;

/**
 * The library's settings. Each is a plain public field that a caller may change at start-up.
 */
public class CCConfig {

    /**
     * Height in pixels of one editor row, such as an option of CCOptionBox.
     */
    public static int EDT_COMP_HEIGHT = 25;

    /**
     * Bytes read or written at a time when files are copied, zipped or checksummed.
     */
    public static int FILE_BUFFER_SIZE = 8192;

    /**
     * 0 reads the MAC address of the DHCP network card, 1 that of the card with a static address.
     */
    public static int FILE_WINDOWS_MAC_ADDRESS_MODE = 0;

    public static int FMT_FRACTION_DIGITS = 2;
    public static boolean FMT_FRACTION_DIGITS_ALWAYS_SHOW = true;
    public static int FMT_FRACTION_DIGITS_FORMAT_DECIMAL = 2;
    public static boolean FMT_INF_OR_NAN_IS_ALLOWED = false;
    /**
     * When true, a value that cannot be converted gives null instead of 0.
     */
    public static boolean FMT_NULL_IS_ALLOWED = false;

    public static int IMG_THUMBNAIL_MAX_HEIGHT = 150;

    /**
     * The SMTP host of the static CCMail.mail; this machine unless the caller points it elsewhere.
     */
    public static String MAIL_SMTP_HOST = CCFinal.LOCALHOST;

    public static boolean MSG_SHOW_LOG_DEBUG = false;

    public static int PDF_COLUMN_NVL_WIDTH = 100;

    /**
     * JDBC URL of the database that holds the entities. Null stands for the embedded Derby database
     * in CCFile.getFileSystArchDerbPath(), created on first use.
     */
    public static String DB_URL = null;
}
