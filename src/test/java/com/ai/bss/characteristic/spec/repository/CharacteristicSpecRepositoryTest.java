/*
 * Integration tests for the spec repository. They cover finding a spec by code, by id and by table
 * plus code, reading just its name by id, and querying through a JPA Specification. They also
 * check that save, saveAll and deleteById keep those lookups from returning stale results. Each
 * test uses its own table name and codes, so rows already in the shared database do not affect the
 * counts.
 */
package com.ai.bss.characteristic.spec.repository;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.ai.bss.characteristic.spec.CharacteristicSpecApplication;
import com.ai.bss.characteristic.spec.model.CharacteristicSpec;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.jpa.domain.Specification;

@SpringBootTest(classes = CharacteristicSpecApplication.class)
class CharacteristicSpecRepositoryTest {

    @Autowired
    private CharacteristicSpecRepository repository;

    /**
     * Builds an unsaved spec whose name is the code plus " name", so "SIZE" gets "SIZE name",
     * which the name assertions depend on.
     */
    private CharacteristicSpec spec(String tableName, String code) {
        CharacteristicSpec spec = new CharacteristicSpec();
        spec.setTableName(tableName);
        spec.setCharSpecCode(code);
        spec.setCharSpecName(code + " name");
        return spec;
    }

    @Test
    void findsByCodeIdTableAndReadsName() {
        CharacteristicSpec spec = repository.save(spec("orders", "SIZE"));
        assertEquals(spec.getCharSpecId(), repository.findByCharSpecCode("SIZE").getCharSpecId());
        assertEquals("SIZE", repository.findByCharSpecId(spec.getCharSpecId()).getCharSpecCode());
        // An unknown code yields null rather than an exception.
        assertNull(repository.findByCharSpecCode("UNKNOWN"));
        assertEquals(1, repository.findCharacteristicSpecByTableNameAndCharSpecCode("orders", "SIZE").size());
        assertEquals("SIZE name", repository.findCharSpecNameById(spec.getCharSpecId()));
    }

    @Test
    void saveAndSaveAllClearCachedLookups() {
        CharacteristicSpec spec = repository.save(spec("saves", "SPEED"));
        // Reading SPEED before the rename means the next assertion fails if the save leaves the
        // old name in place.
        repository.findByCharSpecCode("SPEED");
        spec.setCharSpecName("renamed");
        repository.save(spec);
        assertEquals("renamed", repository.findByCharSpecCode("SPEED").getCharSpecName());
        // DEPTH is looked up before it exists, so the later lookup finds it only if saveAll leaves
        // no stale empty result for that code.
        assertNull(repository.findByCharSpecCode("DEPTH"));
        repository.saveAll(List.of(spec("saves", "DEPTH"), spec("saves", "WIDTH")));
        assertEquals("DEPTH name", repository.findByCharSpecCode("DEPTH").getCharSpecName());
    }

    @Test
    void deleteByIdClearsCachedLookups() {
        CharacteristicSpec spec = repository.save(spec("deletes", "HEIGHT"));
        // Both lookups run before the delete, so either could be holding the row when deleteById
        // runs.
        repository.findByCharSpecCode("HEIGHT");
        repository.findByCharSpecId(spec.getCharSpecId());
        repository.deleteById(spec.getCharSpecId());
        assertNull(repository.findByCharSpecCode("HEIGHT"));
        assertNull(repository.findByCharSpecId(spec.getCharSpecId()));
    }

    @Test
    void queriesBySpecification() {
        repository.save(spec("queried", "AGE"));
        // The cast selects the findAll overload that takes a Specification; the lambda builds a
        // predicate that matches rows whose tableName equals "queried".
        List<?> found = repository.findAll((Specification<CharacteristicSpec>) (root, query, builder) -> builder.equal(root.get("tableName"), "queried"));
        assertEquals(1, found.size());
    }

    @Test
    void tableAndCodePairsKeepTheirOwnKeys() {
        // Table "a" with code "b_c" and table "a_b" with code "c" would read the same if the two
        // parts were joined with an underscore. The test expects only the real pair to match, and
        // the joined text "a_b_c" not to be found as a code.
        repository.save(spec("a", "b_c"));
        assertEquals(0, repository.findCharacteristicSpecByTableNameAndCharSpecCode("a_b", "c").size());
        assertEquals(1, repository.findCharacteristicSpecByTableNameAndCharSpecCode("a", "b_c").size());
        assertNull(repository.findByCharSpecCode("a_b_c"));
    }
}
