/*
 * Integration tests that boot the whole application and check the relation repository's lookups by
 * id, by spec id and by spec/related-spec pair. They also check that each kind of save and delete
 * leaves those lookups returning current rows rather than stale cached results. Each test uses its
 * own spec ids, such as 301, 311–315 and 321, so rows left in the shared database by other tests
 * do not change the counts.
 */
package com.ai.bss.characteristic.spec.repository;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ai.bss.characteristic.spec.CharacteristicSpecApplication;
import com.ai.bss.characteristic.spec.model.CharacteristicSpecRelation;

import java.util.List;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest(classes = CharacteristicSpecApplication.class)
class CharacteristicSpecRelationRepositoryTest {

    @Autowired
    private CharacteristicSpecRelationRepository repository;

    /**
     * Saves at once and returns the repository's result, so callers get the generated relation id.
     */
    private CharacteristicSpecRelation relation(Long charSpecId, Long relCharSpecId) {
        CharacteristicSpecRelation relation = new CharacteristicSpecRelation();
        relation.setCharSpecId(charSpecId);
        relation.setRelCharSpecId(relCharSpecId);
        return repository.save(relation);
    }

    @Test
    void findsByIdBySpecAndByPair() {
        // Two relations under spec 301 give the list lookup a count of 2, while the pair lookup
        // for (301, 1) must return only the first relation.
        Long id = relation(301L, 1L).getCharSpecRelationId();
        relation(301L, 2L);
        assertEquals(301L, repository.findById(id).get().getCharSpecId());
        assertEquals(2, repository.findByCharSpecId(301L).size());
        assertEquals(id, repository.findByCharSpecIdAndRelCharSpecId(301L, 1L).get(0).getCharSpecRelationId());
    }

    @Test
    void savesClearCachedLookups() {
        CharacteristicSpecRelation relation = relation(321L, 1L);
        // Reading spec 321's list here makes it cacheable with one row; the count of 2 after the
        // second save shows that the save refreshed that list.
        assertEquals(1, repository.findByCharSpecId(321L).size());
        relation(321L, 2L);
        assertEquals(2, repository.findByCharSpecId(321L).size());
        assertEquals(1, repository.findByCharSpecIdAndRelCharSpecId(321L, 1L).size());
        // Moving the pair from (321, 1) to (321, 3) through saveAll must drop the old pair's
        // result, so the lookup for (321, 1) comes back empty.
        relation.setRelCharSpecId(3L);
        repository.saveAll(List.of(relation));
        assertTrue(repository.findByCharSpecIdAndRelCharSpecId(321L, 1L).isEmpty());
    }

    /**
     * Creates one relation and reads it through all three lookups so each result could be cached.
     * It then runs the given delete and expects all three lookups to come back empty.
     */
    private void assertDeleteClearsLookups(Long charSpecId, Consumer<CharacteristicSpecRelation> delete) {
        CharacteristicSpecRelation relation = relation(charSpecId, 1L);
        Long id = relation.getCharSpecRelationId();
        assertTrue(repository.findById(id).isPresent());
        assertEquals(1, repository.findByCharSpecIdAndRelCharSpecId(charSpecId, 1L).size());
        assertEquals(1, repository.findByCharSpecId(charSpecId).size());
        delete.accept(relation);
        assertTrue(repository.findById(id).isEmpty());
        assertTrue(repository.findByCharSpecIdAndRelCharSpecId(charSpecId, 1L).isEmpty());
        assertTrue(repository.findByCharSpecId(charSpecId).isEmpty());
    }

    @Test
    void deletesClearCachedLookups() {
        assertDeleteClearsLookups(311L, relation -> repository.deleteByCharSpecId(311L));
        // Spec 399 has no rows; a delete by a list that includes it must still clear spec 312.
        assertDeleteClearsLookups(312L, relation -> repository.deleteByCharSpecIdIn(List.of(312L, 399L)));
        assertDeleteClearsLookups(313L, relation -> repository.delete(relation));
        assertDeleteClearsLookups(314L, relation -> repository.deleteAll(List.of(relation)));
        assertDeleteClearsLookups(315L, relation -> repository.deleteById(relation.getCharSpecRelationId()));
    }

    @Test
    void relationIdAndSpecIdKeepTheirOwnKeys() {
        // The relation is saved with no spec id and then given its own generated id as its spec
        // id, so both keys hold the same number. The id lookup and the spec-id lookup must each
        // still return the right result.
        CharacteristicSpecRelation relation = relation(null, 1L);
        Long id = relation.getCharSpecRelationId();
        relation.setCharSpecId(id);
        repository.save(relation);
        assertTrue(repository.findById(id).isPresent());
        assertEquals(id, repository.findByCharSpecId(id).get(0).getCharSpecRelationId());
    }
}
