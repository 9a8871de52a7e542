/*
 * JPA entity that links one characteristic spec id to a related spec id. Both are plain Long
 * columns rather than mapped associations, so loading a relation loads no spec objects.
 */
package com.ai.bss.characteristic.spec.model;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;

@Entity
public class CharacteristicSpecRelation {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long charSpecRelationId;

    /**
     * May be null; the repository test saves a relation with no spec id and sets one later.
     */
    private Long charSpecId;

    private Long relCharSpecId;

    public Long getCharSpecRelationId() {
        return charSpecRelationId;
    }

    public Long getCharSpecId() {
        return charSpecId;
    }

    public void setCharSpecId(Long charSpecId) {
        this.charSpecId = charSpecId;
    }

    public Long getRelCharSpecId() {
        return relCharSpecId;
    }

    public void setRelCharSpecId(Long relCharSpecId) {
        this.relCharSpecId = relCharSpecId;
    }
}
