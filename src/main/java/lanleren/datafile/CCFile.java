/*
 * Static file utilities for an application that keeps its data under a files directory tree, plus
 * helpers for Swing file dialogs, whole-file reads and writes, serialized entities, copying,
 * deleting, zipping, hashing, desktop actions, shell commands and hardware identifiers read from
 * command output. Loading the class calls initApplPath with the working directory, which fills the
 * static path fields and creates every system directory. The getters and entity file methods build
 * on those fields. User paths are rebuilt on each call from the login domain in CCLoginInfo,
 * creating directories as they go. Most operations catch their own exceptions, log them through
 * CCMessage and report failure as a false, null or empty return instead of throwing.
 */
package lanleren.datafile;

import lanleren.common.CCConfig;
import lanleren.common.CCFinal;
import lanleren.common.CCFormat;
import lanleren.common.CCLanguage;
import lanleren.common.CCLogic;
import lanleren.common.CCMessage;
import lanleren.database.CCEntity;
import lanleren.database.CCLoginInfo;

import java.awt.Desktop;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.URI;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * A utility for {@code File}.
 *
 */
public class CCFile {

    //FIELDS
    private static final String pFile = "files";
    /**
     * Names of the two level-1 directories under files: one tree for system data and one for
     * per-domain user data.
     */
    private static final String pSyst = "system";
    private static final String pUser = "user";
    /**
     * Subdirectory names shared by the system tree and, for archive, backup, config, report and
     * temp, by each domain's user tree; derby appears only under the system archive.
     */
    private static final String /*** Sub System */pArch = "archive", pBack = "backup", pConf = "config", pDerb = "derby", pRepo = "report", pTemp = "temp";
    /**
     * Fixed names of two files kept in the system temp directory, resolved by getFileSystBellFile
     * and getFileSystFeedFile.
     */
    private static final String fBell = "bell", fFeed = "feed"; //special temp system file
    //PATHS
    private static String applPath = ""                       ;
    /**
     * Set only by initApplPath; the level counts depth below applPath, e.g. with root D the level
     * 2 backup path is D/files/system/backup and the level 3 derby path is
     * D/files/system/archive/derby.
     */
    private static String filePath                            , //level 0
                          fileSystPath                        , //level 1
                          fileUserPath                        , //level 1
                          fileSystArchPath                    , //level 2
                          fileSystArchDerbPath                , //level 3
                          fileSystBackPath                    , //level 2
                          fileSystConfPath                    , //level 2
                          fileSystRepoPath                    , //level 2
                          fileSystTempPath                    ; //level 2
    static { //when this class, CCFile, is loaded ...
        // The empty pathname resolves against the JVM working directory, so every path defaults to
        // {working dir}/files/... until initApplPath is called again with another root.
        initApplPath(new File("").getAbsolutePath());
    }

    //CONSTRUCTORS
    protected static File _newFile(String pathname) {
        return new File(pathname);
    }

    protected static File _newFile(File parent, String child) {
        return new File(parent, child);
    }

    protected static File _newFile(String parent, String child) {
        return new File(parent, child);
    }

    /**
     * Returns null instead of throwing when the file is missing or cannot be opened; callers then
     * get a NullPointerException on first use, which most of them catch and log as a failure.
     */
    protected static FileInputStream _newFileInputStream(File file) {
        try {
            return new FileInputStream(file);
        } catch (FileNotFoundException ex) {
            CCMessage.logp(ex);
        }
        return null;
    }

    /**
     * Same contract as _newFileOutputStream's input twin: null on failure, e.g. when the parent
     * directory is missing or the path names a directory.
     */
    protected static FileOutputStream _newFileOutputStream(File file) {
        try {
            return new FileOutputStream(file);
        } catch (FileNotFoundException ex) {
            CCMessage.logp(ex);
        }
        return null;
    }

    //PATHS
    private static String _getPath(String parent, String child) {
        // mkdirs returns false for a directory that already exists; that result is ignored, so
        // repeated calls are harmless and the path is returned either way.
        File f = _newFile(parent, child);
        f.mkdirs(); //create directory if non-existent
        return f.getPath();
    }

    /**
     * Sets the application path and creates the file directories beneath it.
     */
    public static void initApplPath(String applPath) {
        // Rebuilds all cached paths from the new root in parent-first order, since each _getPath
        // call needs the path computed just before it; a later call points every lookup at the new
        // tree but moves no existing files.
        CCFile.applPath = applPath;
        //INIT FILE Path(s)
        CCFile.filePath = _getPath(applPath, pFile); //level 0
        //INIT SYST Path(s)
        CCFile.fileSystPath            = _getPath(filePath         , pSyst     ); //level 1
        CCFile.fileSystArchPath        = _getPath(fileSystPath     , pArch     ); //level 2
        CCFile.fileSystArchDerbPath    = _getPath(fileSystArchPath , pDerb     ); //level 3
        CCFile.fileSystBackPath        = _getPath(fileSystPath     , pBack     ); //level 2
        CCFile.fileSystConfPath        = _getPath(fileSystPath     , pConf     ); //level 2
        CCFile.fileSystRepoPath        = _getPath(fileSystPath     , pRepo     ); //level 2
        CCFile.fileSystTempPath        = _getPath(fileSystPath     , pTemp     ); //level 2
        //INIT USER Path(s)
        CCFile.fileUserPath            = _getPath(filePath         , pUser     ); //level 1
    }

    //GETTERS
    /* MISC */
    public static String getDeskPath() {
        // Comes from CCSystem, not from applPath, so it lies outside the files tree.
        return CCSystem.USER_HOME_DESKTOP; //depends of user, opsys
    }
    /* LOCAL */
    public static String getApplPath() {
        return applPath;
    }

    public static String getFilePath() {
        return filePath;
    }

    public static String getFileSystPath() {
        return fileSystPath;
    }

    public static String getFileSystArchPath() {
        return fileSystArchPath;
    }

    /**
     * Per-class archive folder, created on demand; a class with simple name Invoice maps to
     * {files}/system/archive/Invoice, and classes with the same simple name in different packages
     * share that folder.
     */
    public static String getFileSystArchPath(Class clazz) { //{arch}\\{clazz}
        return _getPath(fileSystArchPath, clazz.getSimpleName());
    }

    public static String getFileSystArchDerbPath() {
        return fileSystArchDerbPath;
    }

    public static String getFileSystBackPath() {
        return fileSystBackPath;
    }

    public static String getFileSystConfPath() {
        return fileSystConfPath;
    }

    public static String getFileSystRepoPath() {
        return fileSystRepoPath;
    }

    public static String getFileSystTempPath() {
        return fileSystTempPath;
    }

    public static String getFileUserPath() {
        // Evaluated on every call from the current login domain, so the user tree follows a change
        // of login; the domain becomes one directory, {files}/user/{domain}, created if absent.
        return _getPath(fileUserPath, CCLoginInfo.INSTANCE_getDomain());
    }

    /**
     * Each user subdirectory is derived from getFileUserPath, so every call also recreates any
     * missing directory along the chain.
     */
    public static String getFileUserArchPath() {
        return _getPath(getFileUserPath(), pArch);
    }

    public static String getFileUserArchPath(Class clazz) { //{arch}\\{clazz}
        return _getPath(getFileUserArchPath(), clazz.getSimpleName());
    }

    public static String getFileUserBackPath() {
        return _getPath(getFileUserPath(), pBack);
    }

    public static String getFileUserConfPath() {
        return _getPath(getFileUserPath(), pConf);
    }

    public static String getFileUserRepoPath() {
        return _getPath(getFileUserPath(), pRepo);
    }

    public static String getFileUserTempPath() {
        return _getPath(getFileUserPath(), pTemp);
    }

    /* OBJECT ENTITY */
    //NAME object_entity
    public static String getFileName(Class clazz, Long id) {
        // Entity file name is the simple class name and the id joined by a dash, e.g. Invoice with
        // id 7 gives Invoice-7; a null id yields Invoice-null through string concatenation.
        return clazz.getSimpleName() + "-" + id;
    }

    public static String getFileName(CCEntity entity) {
        return getFileName(entity.getClass(), entity.getId());
    }

    //NAME object_entity_field
    public static String getFileName(Class clazz, Long id, String fieldName) {
        // Adds the field name as a third part, e.g. Invoice-7-photo, so field files sit beside the
        // entity file in the same class folder.
        return clazz.getSimpleName() + "-" + id + "-" + fieldName;
    }

    public static String getFileName(CCEntity entity, String fieldName) {
        return getFileName(entity.getClass(), entity.getId(), fieldName);
    }
    /* FILE NAME */

    public static String getFileExtension(String fileName) {
        // Takes the text after the last dot: a.tar.gz gives gz, .bashrc gives bashrc, and a name
        // without a dot gives an empty string.
        int index = fileName.lastIndexOf('.');
        return index >= 0 ? fileName.substring(index + 1) : "";
    }
    /* LOCAL */

    public static File getFileSystArchFile(String file) {
        return _newFile(getFileSystArchPath(), file);
    }

    /**
     * Resolves to {system archive}/{class}/{class-id}, the same file readObjectSyst and
     * writeObjectSyst use for that class and id.
     */
    public static File getFileSystArchFile(Class clazz, Long id) {
        return _newFile(getFileSystArchPath(clazz), getFileName(clazz, id));
    }

    public static File getFileSystArchFile(CCEntity entity) {
        return _newFile(getFileSystArchPath(entity.getClass()), getFileName(entity));
    }

    public static File getFileSystArchFile(Class clazz, Long id, String fieldName) {
        return _newFile(getFileSystArchPath(clazz), getFileName(clazz, id, fieldName));
    }

    public static File getFileSystArchFile(CCEntity entity, String fieldName) {
        return _newFile(getFileSystArchPath(entity.getClass()), getFileName(entity, fieldName));
    }

    /**
     * Database folders named by the caller live under {files}/system/archive/derby.
     */
    public static File getFileSystArchDerbFile(String database) {
        return _newFile(getFileSystArchDerbPath(), database);
    }

    public static File getFileSystBackFile(String file) {
        return _newFile(getFileSystBackPath(), file);
    }

    public static File getFileSystConfFile(String file) {
        return _newFile(getFileSystConfPath(), file);
    }

    public static File getFileSystRepoFile(String file) {
        return _newFile(getFileSystRepoPath(), file);
    }

    public static File getFileSystTempFile(String file) {
        return _newFile(getFileSystTempPath(), file);
    }

    public static File getFileSystTempFile() {
        // Uses the literal temp as the file name, giving {files}/system/temp/temp.
        return getFileSystTempFile(pTemp);
    }

    public static File getFileSystBellFile() { //special temp system file
        // bell and feed are fixed names, so every caller of these two getters gets the same file.
        return getFileSystTempFile(fBell);
    }

    public static File getFileSystFeedFile() { //special temp system file
        return getFileSystTempFile(fFeed);
    }

    public static File getFileUserArchFile(String file) {
        return _newFile(getFileUserArchPath(), file);
    }

    public static File getFileUserArchFile(Class clazz, Long id) {
        // User counterpart of the entity archive files,
        // {files}/user/{domain}/archive/{class}/{class-id}, so entities with the same id in
        // different domains land in different files.
        return _newFile(getFileUserArchPath(clazz), getFileName(clazz, id));
    }

    public static File getFileUserArchFile(CCEntity entity) {
        return _newFile(getFileUserArchPath(entity.getClass()), getFileName(entity));
    }

    public static File getFileUserArchFile(Class clazz, Long id, String fieldName) {
        return _newFile(getFileUserArchPath(clazz), getFileName(clazz, id, fieldName));
    }

    public static File getFileUserArchFile(CCEntity entity, String fieldName) {
        return _newFile(getFileUserArchPath(entity.getClass()), getFileName(entity, fieldName));
    }

    public static File getFileUserConfFile(String file) {
        return _newFile(getFileUserConfPath(), file);
    }

    public static File getFileUserTempFile(String file) {
        return _newFile(getFileUserTempPath(), file);
    }

    public static File getFileUserTempFile() {
        // Name is the logged-in user followed by -temp, giving each user one scratch file inside
        // the domain temp folder.
        return getFileUserTempFile(CCLoginInfo.INSTANCE_getLogUser() + "-" + pTemp);
    }

    //DIALOGS
    private static JFileChooser _set(JFileChooser jFileChooser, File currentDirectory, int fileSelectionMode, String... endsWiths) {
        jFileChooser.setCurrentDirectory(currentDirectory);
        jFileChooser.setFileSelectionMode(fileSelectionMode);
        // With no extensions the default accept-all filter stays; with any, accept-all is removed
        // and each non-empty extension becomes a filter whose description is the extension itself.
        if (endsWiths.length > 0) {
            jFileChooser.setAcceptAllFileFilterUsed(false);
            for (String endsWith : endsWiths) {
                if (CCLogic.isNotNullAndNotEmpty(endsWith)) {
                    // setFileFilter also adds the filter to the choosable list, and the last
                    // non-empty extension ends up as the selected filter.
                    jFileChooser.setFileFilter(new FileNameExtensionFilter(endsWith, endsWith));
                }
            }
        }
        return jFileChooser;
    }

    //{name}{.extension}
    private static File _getSelectedFile(File file, String extensions) {
        // A name that already ends with the extension is kept; otherwise a dot and the extension
        // are appended, e.g. report with pdf becomes report.pdf. An empty extension matches every
        // name, so the file comes back unchanged.
        if (file.getName().endsWith(extensions)) {
            return file;
        }
        return _newFile(file.getPath() + "." + extensions);
    }

    private static File _getSelectedFile(File file, FileFilter fileFilter) {
        String extensions = "";
        // Only an extension filter yields an extension, its first one; the accept-all filter or
        // any other filter leaves it empty, so no suffix is added.
        if (fileFilter instanceof FileNameExtensionFilter) {
            extensions = ((FileNameExtensionFilter) fileFilter).getExtensions()[0];
        }
        return _getSelectedFile(file, extensions);
    }

    private static File _getSelectedFile(JFileChooser jFileChooser) {
        // Uses the filter selected when the dialog closed, so the saved name carries that filter's
        // extension.
        return _getSelectedFile(jFileChooser.getSelectedFile(), jFileChooser.getFileFilter());
    }

    public static File showOpenDialog(File currentDirectory, int fileSelectionMode, String... endsWiths) {
        JFileChooser jFileChooser = new JFileChooser();
        jFileChooser.setAccessory(new lanleren.swing.component.CCImage(jFileChooser)); //show image preview
        _set(jFileChooser, currentDirectory, fileSelectionMode, endsWiths);
        // The chooser is its own parent component; the returned file is the raw selection with no
        // extension added, or null when the user cancels or closes the dialog.
        if (jFileChooser.showOpenDialog(jFileChooser) == JFileChooser.APPROVE_OPTION) {
            return jFileChooser.getSelectedFile();
        }
        return null;
    }

    public static File showOpenDialog(String... endsWiths) {
        // Starts in the system archive directory and allows files only.
        return showOpenDialog(_newFile(getFileSystArchPath()), JFileChooser.FILES_ONLY, endsWiths);
    }

    public static File showSaveDialog(File currentDirectory, File defaultFileName, int fileSelectionMode, String... endsWiths) {
        JFileChooser jFileChooser = new JFileChooser() {
            @Override
            public void approveSelection() {
                // Checks the name that will actually be returned, after the filter extension is
                // appended, so the overwrite warning refers to the final file.
                File selectedFile = _getSelectedFile(getSelectedFile(), getFileFilter());
                // Approval goes ahead when the file is new or the user answers anything but No; on
                // No approveSelection is not passed on, so the dialog stays open for another
                // choice.
                if (!selectedFile.exists() || CCMessage.showYesNoWarning(CCMessage.WARNING_FILE_REPLACED(selectedFile)) != JOptionPane.NO_OPTION) {
                    /*******/super.approveSelection();
                }
            }
        };
        _set(jFileChooser, currentDirectory, fileSelectionMode, endsWiths);
        // A null default leaves the name field empty, as when called through
        // showSaveDialog(String...).
        jFileChooser.setSelectedFile(defaultFileName);
        if (jFileChooser.showSaveDialog(jFileChooser) == JFileChooser.APPROVE_OPTION) {
            // Resolved again with the same filter, giving the same file the overwrite check used.
            return _getSelectedFile(jFileChooser);
        }
        return null;
    }

    public static File showSaveDialog(File defaultFileName, String... endsWiths) {
        return showSaveDialog(_newFile(getFileSystArchPath()), defaultFileName, JFileChooser.FILES_ONLY, endsWiths);
    }

    public static File showSaveDialog(String... endsWiths) {
        // No default name; the dialog starts in the system archive directory.
        return showSaveDialog(null, endsWiths);
    }

    public static String getFileName_nextSequence(String filePath, String fileNameFormat, int sequenceLength) { //format name {filePath}\\{name}{sequence}{extension}
        // Starts at sequence 0 formatted to sequenceLength and advances through
        // CCFormat.nextSequence until the name built by putting the sequence into fileNameFormat
        // does not exist in filePath. The first free name is returned but not created, so two
        // callers can get the same name before either writes.
        String sequence = CCFormat.sequence(Integer.valueOf(0), sequenceLength);
        while (_newFile(filePath, CCFormat.replaceFirst(fileNameFormat, sequence)).exists()) {
            sequence = CCFormat.nextSequence(sequence, false);
        }
        return CCFormat.replaceFirst(fileNameFormat, sequence);
    }

    //ACTIONS
    public static byte[] readByteA(File file) {
        // The array is sized from file.length(), which is 0 for a missing file; the null stream
        // then throws a NullPointerException that is caught, so a missing file yields an empty
        // array rather than null.
        byte[] byteA = new byte[(int) file.length()];
        try {
            FileInputStream fileInputStream = _newFileInputStream(file);
            fileInputStream.read(byteA);
            fileInputStream.close();
        } catch (IOException iex) {
            CCMessage.logp(iex);
        } catch (NullPointerException npex) {
            CCMessage.logp(npex);
        }
        return byteA;
    }

    public static byte[] readByteA(String pathname) {
        return readByteA(_newFile(pathname));
    }

    public static boolean writeByteA(byte[] byteA, File file) {
        try {
            // A null stream from an unopenable target surfaces as a caught NullPointerException
            // and a false result; an existing file is overwritten.
            FileOutputStream fileOutputStream = _newFileOutputStream(file);
            fileOutputStream.write(byteA);
            fileOutputStream.close();
            return true;
        } catch (IOException iex) {
            CCMessage.logp(iex);
        } catch (NullPointerException npex) {
            CCMessage.logp(npex);
        }
        return false;
    }

    public static boolean writeByteA(byte[] byteA, String pathname) {
        return writeByteA(byteA, _newFile(pathname));
    }

    public static List<String> readList(File file) {
        // Lines come without their terminators; an empty or missing file gives an empty list, and
        // a read failure returns the lines read so far.
        List<String> list = new ArrayList<>();
        try {
            FileReader fileReader = new FileReader(file);
            BufferedReader bufferedReader = new BufferedReader(fileReader);
            String str;
            while (CCLogic.isNotNull(str = bufferedReader.readLine())) {
                list.add(str);
            }
            bufferedReader.close();
            fileReader.close();
        } catch (IOException iex) {
            CCMessage.logp(iex);
        }
        return list;
    }

    public static List<String> readList(String pathname) {
        return readList(_newFile(pathname));
    }

    public static boolean writeList(List<String> list, File file) {
        try {
            // FileWriter truncates the target, and every item including the last is followed by
            // CCSystem.LINE_SEPARATOR, so the file ends with a separator; for items without line
            // breaks, readList reads the file back as the same list.
            FileWriter fileWriter = new FileWriter(file);
            BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
            for (String item : list) {
                bufferedWriter.write(item);
                bufferedWriter.write(CCSystem.LINE_SEPARATOR);
            }
            bufferedWriter.close();
            fileWriter.close();
            return true;
        } catch (IOException iex) {
            CCMessage.logp(iex);
        }
        return false;
    }

    public static boolean writeList(List<String> list, String pathname) {
        return writeList(list, _newFile(pathname));
    }

    public static Object readObject(File file) {
        // Stays null on any handled failure, including a missing file, where ObjectInputStream
        // fails on the null stream with a NullPointerException.
        Object object = null;
        try {
            FileInputStream fileInputStream = _newFileInputStream(file);
            ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream);
            object = objectInputStream.readObject();
            objectInputStream.close();
            fileInputStream.close();
        } catch (InvalidClassException icex) { //serialVersionUID different
            // InvalidClassException means the stored stream no longer matches the current class;
            // the file is deleted before another read is attempted.
            CCMessage.logp(icex.toString());
            if (delete(file)) {
                readObject(file);
            }
        } catch (IOException iex) {
            CCMessage.logp(iex);
        } catch (ClassNotFoundException cnfex) {
            CCMessage.logp(cnfex);
        } catch (NullPointerException npex) {
            CCMessage.logp(npex);
        }
        return object;
    }

    public static Object readObject(String pathname) {
        return readObject(_newFile(pathname));
    }

    public static Object readObjectSyst(Class<? extends CCEntity> clazz, Long id) {
        // Reads the file writeObjectSyst writes for the same class and id; the caller casts the
        // result.
        return readObject(getFileSystArchFile(clazz, id));
    }

    public static Object readObjectSyst(Class<? extends CCEntity> clazz, Long id, String fieldName) {
        return readObject(getFileSystArchFile(clazz, id, fieldName));
    }

    public static Object readObjectUser(Class<? extends CCEntity> clazz, Long id) {
        return readObject(getFileUserArchFile(clazz, id));
    }

    public static Object readObjectUser(Class<? extends CCEntity> clazz, Long id, String fieldName) {
        return readObject(getFileUserArchFile(clazz, id, fieldName));
    }

    /**
     * The target file is replaced; when called through writeObjectSyst or writeObjectUser, the
     * archive path getters have already created its parent folder.
     */
    public static boolean writeObject(CCEntity object, File file) {
        try {
            FileOutputStream fileOutputStream = _newFileOutputStream(file);
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream);
            objectOutputStream.writeObject(object);
            objectOutputStream.close();
            fileOutputStream.close();
            return true;
        } catch (IOException iex) {
            CCMessage.logp(iex);
        } catch (NullPointerException npex) {
            CCMessage.logp(npex);
        }
        return false;
    }

    public static boolean writeObject(CCEntity object, String pathname) {
        return writeObject(object, _newFile(pathname));
    }

    public static boolean writeObjectSyst(CCEntity object) {
        return writeObject(object, getFileSystArchFile(object));
    }

    public static boolean writeObjectSyst(CCEntity object, String fieldName) {
        return writeObject(object, getFileSystArchFile(object, fieldName));
    }

    public static boolean writeObjectUser(CCEntity object) {
        return writeObject(object, getFileUserArchFile(object));
    }

    public static boolean writeObjectUser(CCEntity object, String fieldName) {
        return writeObject(object, getFileUserArchFile(object, fieldName));
    }

    public static String readString(InputStream inputStream) {
        // Lines are joined with a single newline and the final line break is dropped, so Windows
        // line endings come back as plain newlines. A null stream, as from readString(File) on a
        // missing file, makes InputStreamReader throw a NullPointerException, which is caught and
        // gives an empty string.
        String string = "";
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String str;
            while (CCLogic.isNotNull(str = bufferedReader.readLine())) {
                string += string.isEmpty() ? str : ("\n" + str);
            }
            bufferedReader.close();
            inputStreamReader.close();
        } catch (IOException iex) {
            CCMessage.logp(iex);
        } catch (NullPointerException npex) {
            CCMessage.logp(npex);
        }
        return string;
    }

    public static String readString(File file) {
        return readString(_newFileInputStream(file));
    }

    public static String readString(String pathname) {
        return readString(_newFile(pathname));
    }

    public static boolean writeString(String string, File file) {
        try {
            // Writes the text as it is, with no trailing separator, truncating any existing file.
            FileWriter fileWriter = new FileWriter(file);
            BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write(string);
            bufferedWriter.close();
            fileWriter.close();
            return true;
        } catch (IOException iex) {
            CCMessage.logp(iex);
            return false;
        }
    }

    public static boolean writeString(String string, String pathname) {
        return writeString(string, _newFile(pathname));
    }

    public static boolean copy(InputStream inputStream, OutputStream outputStream) {
        try {
            // Copies in chunks of CCConfig.FILE_BUFFER_SIZE bytes until read reports end of
            // stream, then closes both streams on success, so the caller must not use them
            // afterwards. A null stream, as produced for an unopenable file, is caught and gives
            // false.
            byte[] bufferByteA = new byte[CCConfig.FILE_BUFFER_SIZE];
            int length;
            while ((length = inputStream.read(bufferByteA)) > 0) {
                outputStream.write(bufferByteA, 0, length);
            }
            inputStream.close();
            outputStream.close();
            return true;
        } catch (IOException iex) {
            CCMessage.logp(iex);
            return false;
        } catch (NullPointerException npex) {
            CCMessage.logp(npex);
            return false;
        }
    }

    public static boolean copy(File sourceFile, File destinationFile, boolean hierarchy, String fileTypes) {
        // A source that does not exist returns true, since nothing is attempted; each child result
        // is ANDed in, so one failed copy makes the whole result false while the remaining
        // children are still copied.
        boolean success = true;
        if (sourceFile.exists()) {
            if (sourceFile.isDirectory()) { //sourceFile is a directory
                if (!destinationFile.exists()) {
                    destinationFile.mkdirs();
                }
                try {
                    for (File childSourceFile : sourceFile.listFiles()) {
                        // With hierarchy false, subdirectory contents go straight into
                        // destinationFile, flattening the tree: src/a/x.txt lands at dest/x.txt,
                        // and files with the same name from different folders overwrite each other
                        // in listing order.
                        if (childSourceFile.isDirectory() && !hierarchy) {
                            success &= copy(childSourceFile, destinationFile, hierarchy, fileTypes);
                        } else {
                            // Files, and directories when hierarchy is true, keep their name under
                            // the destination, e.g. src/a/x.txt goes to dest/a/x.txt.
                            success &= copy(childSourceFile, _newFile(destinationFile, childSourceFile.getName()), hierarchy, fileTypes);
                        }
                    }
                } catch (NullPointerException npex) { //listFiles() gives null for an unreadable directory
                    CCMessage.logp(npex.toString());
                    CCMessage.logp(new FileNotFoundException("\"" + sourceFile.getPath() + "\" is corrupted and unreadable."));
                }
            } else { //sourceFile is a file
                // Parents are created in the single-file case, so copying into a new folder needs
                // no earlier mkdirs.
                if (!destinationFile.getParentFile().exists()) {
                    destinationFile.getParentFile().mkdirs();
                }
                // fileTypes is a bare extension matched with a leading dot, e.g. txt copies a.txt
                // but skips a.log; null copies everything. Skipped files still count as success.
                if (CCLogic.isNull(fileTypes) || sourceFile.getName().endsWith("." + fileTypes)) {
                    success &= copy(_newFileInputStream(sourceFile), _newFileOutputStream(destinationFile));
                }
            }
        }
        return success;
    }

    public static boolean copy(File sourceFile, File destinationFile) {
        // The defaults keep the directory structure and copy every file type.
        return copy(sourceFile, destinationFile, true, null);
    }

    public static boolean copy(String sourceFileName, String destinationFileName) {
        return copy(_newFile(sourceFileName), _newFile(destinationFileName));
    }

    public static boolean delete(File sourceFile) {
        boolean success = true;
        // A missing file counts as success.
        if (sourceFile.exists()) {
            if (sourceFile.isDirectory()) {
                // Recurses depth-first because a directory can only be removed once it is empty;
                // if any child delete fails, the directory's own delete fails too and the result
                // turns false.
                for (File childSourceFile : sourceFile.listFiles()) {
                    success &= delete(childSourceFile);
                }
            }
            success &= sourceFile.delete(); //children are deleted first
        }
        return success;
    }

    public static boolean delete(String sourceFileName) {
        return delete(_newFile(sourceFileName));
    }

    public static boolean rename(File oldFile, File newFile) {
        // Delegates to File.renameTo, whose behaviour across file systems or onto an existing
        // target depends on the platform; false means the rename did not happen.
        return oldFile.renameTo(newFile);
    }

    public static boolean rename(String oldFileName, String newFileName) {
        return rename(_newFile(oldFileName), _newFile(newFileName));
    }

    private static void _zip(ZipOutputStream zipOutputStream, String parentZipName, File sourceFile) throws IOException {
        try {
            // Entry names are relative to the zipped roots and use / separators: a root directory
            // docs holding notes.txt yields docs/notes.txt, and each nested folder adds its name
            // and a / to the prefix. Empty directories produce no entry.
            String zipName = parentZipName + sourceFile.getName() + (sourceFile.isDirectory() ? "/" : "");
            if (sourceFile.isDirectory()) {
                for (File childSourceFile : sourceFile.listFiles()) {
                    _zip(zipOutputStream, zipName, childSourceFile);
                }
            } else {
                ZipEntry zipEntry = new ZipEntry(zipName);
                // Keeps the file's modification time so unzip can restore it.
                zipEntry.setTime(sourceFile.lastModified());
                zipOutputStream.putNextEntry(zipEntry);
                FileInputStream fileInputStream = new FileInputStream(sourceFile);
                byte[] bufferByteA = new byte[CCConfig.FILE_BUFFER_SIZE];
                int length;
                while ((length = fileInputStream.read(bufferByteA)) > 0) {
                    zipOutputStream.write(bufferByteA, 0, length);
                }
                fileInputStream.close();
            }
        } catch (IOException iex) {
            // Logged here and rethrown, so zip logs the same failure again and returns false.
            CCMessage.logp(iex);
            throw iex;
        }
    }

    public static boolean zip(File zipFile, File... sourceFileA) {
        try {
            // Creates or truncates zipFile before any source is read.
            ZipOutputStream zipOutputStream = new ZipOutputStream(new FileOutputStream(zipFile));
            for (File sourceFile : sourceFileA) {
                _zip(zipOutputStream, "", sourceFile);
            }
            // closeEntry finishes the last open entry, if any, and close then writes the archive's
            // central directory.
            zipOutputStream.closeEntry();
            zipOutputStream.close();
            return true;
        } catch (IOException iex) {
            CCMessage.logp(iex);
        }
        return false;
    }

    public static boolean zip(String zipName, String... sourceNameA) {
        File[] sourceFileA = new File[sourceNameA.length];
        for (int i=0; i<sourceNameA.length; i++) {
            sourceFileA[i] = _newFile(sourceNameA[i]);
        }
        return zip(_newFile(zipName), sourceFileA);
    }

    public static boolean unzip(File zipFile, File destinationPath) {
        try {
            // mkdir creates only the last level of the destination; missing parents of entries are
            // created later through getParentFile().mkdirs().
            if (!destinationPath.exists()) {
                destinationPath.mkdir();
            }
            ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(zipFile));
            ZipEntry zipEntry;
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                File newFile = new File(destinationPath, zipEntry.getName());
                // Each entry is checked before anything is written for it: a name resolving
                // outside destinationPath, such as one starting with ../, stops the whole
                // extraction with an IOException that is caught below, logged and turned into
                // false; entries already extracted stay on disk.
                if (!_isInside(_newFile(destinationPath, ""), newFile)) {
                    zipInputStream.close();
                    throw new IOException("\"" + zipEntry.getName() + "\" is outside of \"" + destinationPath.getPath() + "\".");
                }
                // Directory entries only create folders; file entries create their parents first,
                // so archives without directory entries still extract.
                if (zipEntry.isDirectory()) {
                    newFile.mkdirs();
                    continue;
                }
                newFile.getParentFile().mkdirs();
                FileOutputStream fileOutputStream = new FileOutputStream(newFile);
                byte[] bufferByteA = new byte[CCConfig.FILE_BUFFER_SIZE];
                int length;
                while ((length = zipInputStream.read(bufferByteA)) > 0) {
                    fileOutputStream.write(bufferByteA, 0, length);
                }
                fileOutputStream.close();
                // Set after the stream is closed so no later write changes the restored time.
                newFile.setLastModified(zipEntry.getTime());
            }
            zipInputStream.closeEntry();
            zipInputStream.close();
            return true;
        } catch (IOException iex) {
            CCMessage.logp(iex);
        }
        return false;
    }

    private static boolean _isInside(File base, File file) throws IOException {
        // Compares canonical paths, which resolve .. and symbolic links; the trailing separator
        // makes /out/data2 fail against base /out/data, which a plain prefix test would accept.
        String basePath = base.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath += File.separator;
        }
        return file.getCanonicalPath().startsWith(basePath);
    }

    public static boolean unzip(String zipFileName, String destinationPathName) {
        return unzip(_newFile(zipFileName), _newFile(destinationPathName));
    }
    //CRC
    public static String getCrc(FileInputStream fileInputStream) {
        String crcValue = "";
        try {
            // Computes a SHA-1 digest of the whole stream, read in FILE_BUFFER_SIZE chunks, and
            // closes the stream once it is read.
            MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
            byte[] bufferByteA = new byte[CCConfig.FILE_BUFFER_SIZE];
            int length;
            while ((length = fileInputStream.read(bufferByteA)) > 0) {
                messageDigest.update(bufferByteA, 0, length);
            }
            fileInputStream.close();
            for (byte b : messageDigest.digest()) {
                // Each byte becomes two lowercase hex digits: adding 0x100 forces three digits and
                // substring(1) drops the leading 1, e.g. byte 0x0a gives 10a then 0a, and byte -1
                // gives 1ff then ff; the 20 digest bytes give 40 characters.
                crcValue += Integer.toString((b & 0xff) + 0x100, 16).substring(1);
            }
        } catch (IOException iex) {
            CCMessage.logp(iex);
        } catch (NoSuchAlgorithmException nsaex) {
            CCMessage.logp(nsaex);
        } catch (NullPointerException npex) {
            CCMessage.logp(npex);
        }
        // Empty string on any handled failure, including the null stream passed in for a missing
        // file.
        return crcValue;
    }

    public static String getCrc(File file) {
        return getCrc(_newFileInputStream(file));
    }

    public static String getCrc(String fileName) {
        return getCrc(_newFile(fileName));
    }
    //DESKTOP BROWSE

    public static boolean browse(String uri) {
        try {
            // Any failure, including a platform without desktop support or a malformed URI
            // rejected by URI.create, is logged and reported as false.
            Desktop.getDesktop().browse(URI.create(uri));
            return true;
        } catch (Exception ex) {
            CCMessage.logp(ex);
            return false;
        }
    }

    public static boolean mail(String to, String cc, String bcc, String subject, String body) {
        try {
            // The mailto URI is built by CCFormat.mailto and handed to the default mail client;
            // false means the client could not be launched.
            Desktop.getDesktop().mail(URI.create(CCFormat.mailto(to, cc, bcc, subject, body)));
            return true;
        } catch (Exception ex) {
            CCMessage.logp(ex);
            return false;
        }
    }

    public static boolean open(File file) { //{file}
        try {
            // Opens the file with the application the desktop associates with its type.
            Desktop.getDesktop().open(file);
            return true;
        } catch (Exception ex) {
            CCMessage.logp(ex);
            return false;
        }
    }

    public static boolean print(File file) { //{file}
        try {
            Desktop.getDesktop().print(file);
            return true;
        } catch (Exception ex) {
            CCMessage.logp(ex);
            return false;
        }
    }
    //EXECUTION
    public static Process exec(String command) { //opsys shell command
        try {
            // Runtime.exec(String) splits the command on whitespace without shell parsing, so
            // quotes do not group words; the Process runs on its own, and null means it could not
            // start.
            return Runtime.getRuntime().exec(command);
        } catch (Exception ex) {
            CCMessage.logp(ex);
            return null;
        }
    }

    public static Process exec(String... arrayCommand) {
        try {
            // The array form passes each element as one argument, so spaces inside an element are
            // kept.
            return Runtime.getRuntime().exec(arrayCommand);
        } catch (Exception ex) {
            CCMessage.logp(ex);
            return null;
        }
    }

    public static Process execBatch(String filepath) { //.bat | .lnk
        // Runs the path through cmd start in a minimised window; every .lnk text in the path is
        // removed before it goes into the command.
        return exec("cmd /C start /min \"\" \"" + filepath.replace(".lnk",""));
    }

    public static Process execViaShell(String command) {
        try {
            // The script always goes to the same tmp.sh in the system temp directory, so calls
            // that overlap write to one file.
            File shell = getFileSystTempFile("tmp.sh");
            PrintWriter printWriter = new PrintWriter(shell);
            printWriter.println(command);
            printWriter.close();
            Process process = exec("chmod +x " + shell.getAbsolutePath());
            // Waits for chmod to finish so the script is executable before it runs; the second
            // exec returns at once with the running script.
            process.waitFor();
            return exec(shell.getAbsolutePath());
        } catch (InterruptedException iex) {
            CCMessage.logp(iex);
        } catch (FileNotFoundException fex) {
            CCMessage.logp(fex);
        }
        return null;
    }

    public static List<String> getLog(Process process) {
        // Reads standard output to its end, so the call blocks until the process closes it;
        // standard error is not read.
        List<String> log = new ArrayList<>();
        try {
            InputStream inputStream = process.getInputStream();
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            while (CCLogic.isNotNull(line = bufferedReader.readLine())) {
                log.add(line);
            }
            bufferedReader.close();
            inputStreamReader.close();
            inputStream.close();
        } catch (IOException iex) {
            CCMessage.logp(iex);
        }
        return log;
    }

    public static String getLogLastLine(Process process) {
        // Keeps the last trimmed non-blank line, e.g. output with a header line, a value line and
        // trailing blank lines yields the value; null when every line is blank.
        String log = null;
        try {
            InputStream inputStream = process.getInputStream();
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            while (CCLogic.isNotNull(line = bufferedReader.readLine())) {
                if (!(line = line.trim()).isEmpty()) {
                    log = line;
                }
            }
            bufferedReader.close();
            inputStreamReader.close();
            inputStream.close();
        } catch (IOException iex) {
            CCMessage.logp(iex);
        }
        return log;
    }

    public static String getLogFirstContains(Process process, String contains) {
        // Stops at the first trimmed non-blank line that contains the text and returns it trimmed,
        // or null when none matches.
        String log = null;
        try {
            InputStream inputStream = process.getInputStream();
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            while (CCLogic.isNotNull(line = bufferedReader.readLine())) {
                if (!(line = line.trim()).isEmpty() && line.contains(contains)) {
                    log = line;
                    break;
                }
            }
            bufferedReader.close();
            inputStreamReader.close();
            inputStream.close();
        } catch (IOException iex) {
            CCMessage.logp(iex);
        }
        return log;
    }
    //OTHERS

    public static Date getDateCreated(File file) {
        try {
            // Parses the output of dir with /TC, which lists creation times; the creation date is
            // taken from the sixth output line.
            Process process = exec("cmd /C dir " + file.getPath() + " /TC");
            String createdDate = getLog(process).get(5); //extracting LINE with creation date
            // After spaces are removed the first 17 characters are kept: 10 for MM/dd/yyyy, 5 for
            // hh:mm and 2 for the AM or PM marker, matching the pattern below. Output with fewer
            // lines or a shorter line throws, and the method returns null.
            createdDate = createdDate.replace(" ", "");
            createdDate = createdDate.substring(0, 17); //extracting creation date
            return CCFormat.getDate(createdDate, "MM/dd/yyyyhh:mma"); //create Date object from creation date
        } catch (Exception ex) {
            CCMessage.logp(CCFinal.RETURN_NULL_COZ + ex.toString());
        }
        return null;
    }

    /**
     * Holds one row of the dir listing as text; the constructor and setters are private, so only
     * CCFile creates and fills instances and callers get read-only values.
     */
    public static class FileInfo {

        //PROPERTIES
        private String date;
        private String size;
        private String name;

        // <editor-fold defaultstate="collapsed" desc="Accessories">
        private FileInfo() {
        }

        public String getDate() {
            return date;
        }

        private void setDate(String date) {
            this.date = date;
        }

        public String getSize() {
            return size;
        }

        private void setSize(String size) {
            this.size = size;
        }

        public String getName() {
            return name;
        }

        private void setName(String name) {
            this.name = name;
        }
        // </editor-fold>
    }

    public static List<FileInfo> getListOrderByDateCreated(File path) {
        List<FileInfo> fileInfoList = new ArrayList<>();
        try {
            // The dir switches list files only (/A-D), print sizes without thousands separators
            // (/-C), sort newest first and then by name (/O-DN), include subdirectories (/S) and
            // use creation time (/TC), so the list keeps that order within each directory.
            Process process = exec("cmd /C dir " + path.getPath() + " /A-D /-C /O-DN /S /TC");
            List<String> log = getLog(process);
            // Output of 10 lines or fewer gives an empty list; otherwise the first 5 and last 5
            // lines, taken as header and summary text, are dropped.
            if (log.size() > 10) {
                log = log.subList(5, log.size() - 5);
                for (String line : log) {
                    line = CCFormat.trimAll(line);
                    String tmp[] = line.split(" ");
                    // A row needs more than 4 tokens: token 0 is the date, tokens 1 and 2 the time
                    // and marker joined without a space, token 3 the size and the rest the name,
                    // e.g. tokens D T PM 1234 my file.txt give date D TPM, size 1234 and name my
                    // file.txt. Shorter lines are skipped.
                    if (tmp.length > 4) {
                        FileInfo fileInfo = new FileInfo();
                        fileInfo.setDate(tmp[0] + " " + tmp[1] + tmp[2]);
                        fileInfo.setSize(tmp[3]);
                        line = "";
                        for (int i = 4; i < tmp.length; i++) {
                            line += tmp[i] + " ";
                        }
                        line = line.trim();
                        fileInfo.setName(line);
                        fileInfoList.add(fileInfo);
                    }
                }
            }
        } catch (Exception ex) {
            CCMessage.logp(ex);
        }
        return fileInfoList;
    }
    //HARDWARE INFO

    public static String getBaseBoardSerialNumber() {
        if (CCSystem.WINDOWS) {
            // Each Windows branch runs a WMIC query and takes the last non-blank output line, the
            // value below the column header; systems without a branch throw
            // UnsupportedOperationException after it passes through CCMessage.logp.
            return getLogLastLine(exec("WMIC BASEBOARD GET SERIALNUMBER"));
        } else
        if (CCSystem.LINUX) {
            // Reads dmidecode through sudo, takes the first line containing Serial Number: and
            // strips that label; a missing line goes through CCFormat.getStringOrBlank before the
            // replace.
            return CCFormat.getStringOrBlank(getLogFirstContains(exec("sudo dmidecode --type baseboard"), "Serial Number:")).replace("Serial Number:", "").trim();
        }
        throw CCMessage.logp(new UnsupportedOperationException(CCLanguage.turn(CCLanguage.Not_supported_yet)));
    }

    public static String getBiosSerialNumber() {
        if (CCSystem.WINDOWS) {
            return getLogLastLine(exec("WMIC BIOS GET SERIALNUMBER"));
        }
        throw CCMessage.logp(new UnsupportedOperationException(CCLanguage.turn(CCLanguage.Not_supported_yet)));
    }

    public static String getCpuProcessorId() {
        if (CCSystem.WINDOWS) {
            return getLogLastLine(exec("WMIC CPU GET PROCESSORID"));
        }
        throw CCMessage.logp(new UnsupportedOperationException(CCLanguage.turn(CCLanguage.Not_supported_yet)));
    }

    public static String getLogicalDiskVolumeSerialNumber() {
        if (CCSystem.WINDOWS) {
            return getLogLastLine(exec("WMIC LOGICALDISK WHERE DEVICEID='C:' GET VOLUMESERIALNUMBER"));
        }
        throw CCMessage.logp(new UnsupportedOperationException(CCLanguage.turn(CCLanguage.Not_supported_yet)));
    }

    public static String getMacAddress() {
        if (CCSystem.WINDOWS) {
            // Mode 0 reads adapters with DHCP enabled, mode 1 the adapter whose connection id is
            // LOCAL AREA CONNECTION; any other configured value throws.
            switch (CCConfig.FILE_WINDOWS_MAC_ADDRESS_MODE) {
                case 0: return getLogLastLine(exec("WMIC NICCONFIG WHERE DHCPENABLED='TRUE' GET MACADDRESS")); //dynamic ip
                case 1: return getLogLastLine(exec("WMIC NIC WHERE NETCONNECTIONID='LOCAL AREA CONNECTION' GET MACADDRESS")); //static ip
                default: throw CCMessage.logp(new UnsupportedOperationException(CCLanguage.turn(CCLanguage.Not_supported_yet)));
            }
        } else
        if (CCSystem.LINUX) {
            // Takes the first ifconfig line containing ether followed by a space and extracts the
            // first run of six two-character groups joined by - or :, 17 characters in all; no
            // match gives an empty string.
            Matcher matcher = Pattern.compile("\\p{Alnum}{2}([-:]\\p{Alnum}{2}){5}").matcher(CCFormat.getStringOrBlank(getLogFirstContains(exec("ifconfig"), "ether "))); //note that Alnum is Alphabet+Numeric
            return matcher.find() ? matcher.group() : "";
        }
        throw CCMessage.logp(new UnsupportedOperationException(CCLanguage.turn(CCLanguage.Not_supported_yet)));
    }

    public static String getMemoryChipSerialNumber() {
        if (CCSystem.WINDOWS) {
            return getLogLastLine(exec("WMIC MEMORYCHIP GET SERIALNUMBER"));
        }
        throw CCMessage.logp(new UnsupportedOperationException(CCLanguage.turn(CCLanguage.Not_supported_yet)));
    }

    public static String getOsSerialNumber() {
        if (CCSystem.WINDOWS) {
            return getLogLastLine(exec("WMIC OS GET SERIALNUMBER"));
        }
        throw CCMessage.logp(new UnsupportedOperationException(CCLanguage.turn(CCLanguage.Not_supported_yet)));
    }

    public static void copyToClipboard(String string) {
        // Puts plain text on the system clipboard with no owner, so nothing is notified when
        // another program replaces it.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(string), null);
    }
}
