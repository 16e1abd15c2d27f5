/*
 * Reads rows from a .dbf table through javadbf's DBFReader and turns them into arrays or into
 * objects of a given class. The public methods hand off to two inner classes. FoxProCore holds the
 * single reader that every read shares. AddOnEntity builds objects from FoxProCore's getRecords. A
 * caller opens a stream or file first, then reads record by record or all at once, then calls
 * closeDbf; every read needs an open reader. Failures in opening, counting fields and reading are
 * logged and come back as false, -1 or null instead of being thrown.
 */
package lanleren.datafile.javadbf;

import lanleren.common.CCClass;
import lanleren.common.CCField;
import lanleren.common.CCLogic;
import lanleren.common.CCMessage;
import lanleren.database.CCEntity;
import lanleren.database.CCEntityConfig;

import com.linuxense.javadbf.DBFException;
import com.linuxense.javadbf.DBFReader;
import com.linuxense.javadbf.DBFUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Memfasilitasi pembuatan aplikasi foxPro, .dbf.
 */
public class CCFoxPro {

    /**
     * Keeps the reader in one field, so each read call continues from where the previous one
     * stopped until closeDbf.
     */
    protected class FoxProCore {

        private DBFReader dBFReader;

        /**
         * The DBFReader constructor reads the header, so a malformed header is logged and gives
         * false. The assignment then never happens and any earlier reader stays in place.
         */
        protected boolean openDbf(InputStream inputStream) {
            try {
                dBFReader = new DBFReader(inputStream);
                return true;
            } catch (DBFException ex) {
                CCMessage.logp(ex);
                return false;
            }
        }

        /**
         * A missing file is logged and gives false; otherwise the result is that of the stream
         * overload.
         */
        protected boolean openDbf(File file) {
            try {
                return openDbf(new FileInputStream(file));
            } catch (FileNotFoundException ex) {
                CCMessage.logp(ex);
                return false;
            }
        }

        /**
         * -1 marks a failed header read; the exception is logged.
         */
        protected int getFieldCount() {
            try {
                return dBFReader.getFieldCount();
            } catch (DBFException ex) {
                CCMessage.logp(ex);
                return -1;
            }
        }

        protected int getRecordCount() {
            return dBFReader.getRecordCount();
        }

        /**
         * Each call moves the reader on by one record. Null stands for both the end of the table
         * and a logged read error, and getRecords cannot tell them apart.
         */
        protected Object[] nextRecord() {
            try {
                return dBFReader.nextRecord();
            } catch (DBFException ex) {
                CCMessage.logp(ex);
                return null;
            }
        }

        /**
         * Rows are stored in read order until nextRecord returns null, whether at end of file or
         * after a logged read error; only the rows read are given back, so rows marked deleted,
         * which the header's count includes and nextRecord skips, leave no empty row.
         */
        protected Object[][] getRecords() {
            // Sized from the header's counts, so the loop below can store at most getRecordCount()
            // rows.
            Object[][] records = new Object[getRecordCount()][getFieldCount()];
            Object[] record;
            int count = 0;
            while (CCLogic.isNotNull(record = nextRecord())) {
                records[count++] = record;
            }
            // For example, a header count of 10 with 2 rows marked deleted reads 8 rows and
            // returns an 8-row array.
            return Arrays.copyOf(records, count);
        }

        /**
         * Closes the reader, and with it the stream it reads, then drops it, so further reads need
         * a new openDbf.
         */
        protected boolean closeDbf() {
            DBFUtils.close(dBFReader);
            dBFReader = null;
            return true;
        }
    }

    protected class AddOnEntity {

        /**
         * Makes one new clazz object per record. Field i, in the order CCClass.getCCFields lists
         * them, takes column i of the record, so each record needs at least as many columns as the
         * class has fields. A non-null value for a field whose type is a CCEntity becomes a new
         * instance of that type with only its id field set to the value. Any other value, null
         * included, is set as it is.
         */
        protected List readData(Class clazz) {
            List entities = new ArrayList();
            Object entity;
            List<CCField> ccFields = CCClass.getCCFields(clazz);
            Object value;
            for (Object[] record : getRecords()) {
                entity = CCClass.newObject(clazz);
                for (int i = 0; i < ccFields.size(); i++) {
                    value = record[i];
                    if (CCLogic.isNotNull(value)
                            && CCClass.instanceOf(CCEntity.class, ccFields.get(i).getType())) {
                        Object reference = CCClass.newObject(ccFields.get(i).getType());
                        CCClass.setValue(reference, CCEntityConfig.FIELD_ID, value);
                        ccFields.get(i).setValue(entity, reference);
                    } else {
                        ccFields.get(i).setValue(entity, value);
                    }
                }
                entities.add(entity);
            }
            return entities;
        }
    }
    private FoxProCore foxProCore;
    private AddOnEntity addOnEntity;

    /**
     * Constructor
     */
    public CCFoxPro() {
        foxProCore = new FoxProCore();
        addOnEntity = new AddOnEntity();
    }

    public boolean openDbf(InputStream inputStream) {
        return foxProCore.openDbf(inputStream);
    }

    public boolean openDbf(File file) {
        return foxProCore.openDbf(file);
    }

    public int getFieldCount() {
        return foxProCore.getFieldCount();
    }

    public int getRecordCount() {
        return foxProCore.getRecordCount();
    }

    public Object[] nextRecord() {
        return foxProCore.nextRecord();
    }

    public Object[][] getRecords() {
        return foxProCore.getRecords();
    }

    public boolean closeDbf() {
        return foxProCore.closeDbf();

    }

    public List readData(Class clazz) {
        return addOnEntity.readData(clazz);
    }
}
