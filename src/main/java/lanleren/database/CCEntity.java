package lanleren.database;

import java.io.Serializable;

/**
 * The base class of the entities a caller defines. Its id lives in the field named by
 * CCEntityConfig.FIELD_ID, which comes first among an entity's fields.
 */
public abstract class CCEntity implements Serializable {

    private Long id;

    public Long getId() {
        return id;
    }
}
