/*
 * JPA entity holding one value of a characteristic spec, tied to the spec by a raw spec id column.
 * Its Integer sequence is what the repository test uses to order a spec's values when they are
 * listed.
 */
package com.ai.bss.characteristic.spec.model;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;

@Entity
public class CharacteristicSpecValue {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long charSpecValueId;

    private Long charSpecId;

    private String value;

    /**
     * A boxed Integer, so it can be null; the tests save values out of order, such as 2, then 1
     * and 3, and rely on this field to sort them.
     */
    private Integer sequence;

    public Long getCharSpecValueId() {
        return charSpecValueId;
    }

    public Long getCharSpecId() {
        return charSpecId;
    }

    public void setCharSpecId(Long charSpecId) {
        this.charSpecId = charSpecId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }
}
