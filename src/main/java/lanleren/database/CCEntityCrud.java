package lanleren.database;

import lanleren.common.CCClass;
import lanleren.common.CCConfig;
import lanleren.common.CCField;
import lanleren.common.CCLogic;
import lanleren.common.CCMessage;
import lanleren.datafile.CCFile;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads the stored entities of one class from the database at CCConfig.DB_URL. The table is named
 * after the class's simple name and its columns after the fields; the column of an entity-typed
 * field holds the referenced id.
 */
public class CCEntityCrud {

    private Class entity;
    private List<CCField> fields;
    private List list = new ArrayList();

    public CCEntityCrud(Class entity) {
        this.entity = entity;
        this.fields = CCClass.getCCFields(entity);
    }

    public Class getEntity() {
        return entity;
    }

    public List<CCField> getFields() {
        return fields;
    }

    public void initFields_Default() {
        fields = CCClass.getCCFields(entity);
    }

    /**
     * Keeps only the named fields, in the order given, each visible.
     */
    public void initFields(String... fieldNames) {
        fields = new ArrayList<>();
        for (String fieldName : fieldNames) {
            CCField field = CCClass.getCCField(entity, fieldName);
            if (CCLogic.isNotNull(field)) {
                field.setVisible(true);
                fields.add(field);
            }
        }
    }

    public void setVisibleField(boolean visible, String... fieldNames) {
        List<String> names = Arrays.asList(fieldNames);
        for (CCField field : fields) {
            if (names.contains(field.getName())) {
                field.setVisible(visible);
            }
        }
    }

    /**
     * The entities this helper holds, filled by its user.
     */
    public List getList() {
        return list;
    }

    /**
     * A new list of every stored entity, ordered by id.
     */
    public List getListUnlimited() {
        return _select("");
    }

    /**
     * A new list of the stored entities whose field equals value, ordered by id.
     */
    public List getListWhere(String fieldName, Object value) {
        return _select(" WHERE " + fieldName + " = ?", value);
    }

    private static Connection _getConnection() throws SQLException {
        return DriverManager.getConnection(CCLogic.coalesce(CCConfig.DB_URL,
                "jdbc:derby:" + CCFile.getFileSystArchDerbFile("lanleren").getPath() + ";create=true"));
    }

    private List _select(String where, Object... values) {
        List entities = new ArrayList();
        List<CCField> entityFields = CCClass.getCCFields(entity);
        String sql = "SELECT * FROM " + entity.getSimpleName() + where + " ORDER BY " + CCEntityConfig.FIELD_ID;
        try (Connection connection = _getConnection();
                PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                statement.setObject(i + 1, values[i]);
            }
            try (ResultSet resultSet = statement.executeQuery()) {
                ResultSetMetaData metaData = resultSet.getMetaData();
                while (resultSet.next()) {
                    Object object = CCClass.newObject(entity);
                    for (int column = 1; column <= metaData.getColumnCount(); column++) {
                        _setColumn(entityFields, object, metaData.getColumnName(column), resultSet.getObject(column));
                    }
                    entities.add(object);
                }
            }
        } catch (SQLException ex) {
            CCMessage.logp(ex);
        }
        return entities;
    }

    /**
     * Sets the column's value on the field of the same name, ignoring case; an entity-typed field
     * gets a new instance of its type holding the id.
     */
    private void _setColumn(List<CCField> entityFields, Object object, String column, Object value) {
        for (CCField field : entityFields) {
            if (field.getName().equalsIgnoreCase(column)) {
                if (CCLogic.isNotNull(value) && CCClass.instanceOf(CCEntity.class, field.getType())) {
                    Object related = CCClass.newObject(field.getType());
                    CCClass.setValue(related, CCEntityConfig.FIELD_ID, value);
                    value = related;
                }
                field.setValue(object, value);
            }
        }
    }
}
