/*
 * JPA entity for a characteristic specification: a database-generated id plus a code, a display
 * name and a table name, each reached through getters and setters. The id has no setter, so only
 * the persistence provider assigns it, on insert.
 */
package com.ai.bss.characteristic.spec.model;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;

@Entity
public class CharacteristicSpec {

    /**
     * With IDENTITY generation the id stays null on a new instance and is filled from the database
     * column when the row is inserted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long charSpecId;

    private String charSpecCode;

    private String charSpecName;

    private String tableName;

    public Long getCharSpecId() {
        return charSpecId;
    }

    public String getCharSpecCode() {
        return charSpecCode;
    }

    public void setCharSpecCode(String charSpecCode) {
        this.charSpecCode = charSpecCode;
    }

    public String getCharSpecName() {
        return charSpecName;
    }

    public void setCharSpecName(String charSpecName) {
        this.charSpecName = charSpecName;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }
}
