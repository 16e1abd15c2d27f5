package lanleren.database;

/**
 * Names shared by every entity.
 */
public class CCEntityConfig {

    /**
     * The field, and the table column, that holds an entity's id.
     */
    public static final String FIELD_ID = "id";
}
