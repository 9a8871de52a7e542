/*
 * Integration tests for the value repository. They cover saving one value or a list, listing a
 * spec's values by ascending sequence, and finding a value by its id or by spec id plus text. They
 * also check that saves and deletes keep the listed values current. Each test uses its own spec
 * id.
 */
package com.ai.bss.characteristic.spec.repository;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.ai.bss.characteristic.spec.CharacteristicSpecApplication;
import com.ai.bss.characteristic.spec.model.CharacteristicSpecValue;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest(classes = CharacteristicSpecApplication.class)
class CharacteristicSpecValueRepositoryTest {

    @Autowired
    private CharacteristicSpecValueRepository repository;

    private CharacteristicSpecValue value(Long charSpecId, String text, int sequence) {
        CharacteristicSpecValue value = new CharacteristicSpecValue();
        value.setCharSpecId(charSpecId);
        value.setValue(text);
        value.setSequence(sequence);
        return value;
    }

    /**
     * Maps the ordered lookup to just the value texts, so whole lists can be compared in order.
     */
    private List<String> listedTexts(Long charSpecId) {
        return repository.findByCharSpecIdOrderBySequence(charSpecId).stream().map(CharacteristicSpecValue::getValue).toList();
    }

    @Test
    void savesOneAndSeveralListedInSequenceOrder() {
        repository.save(value(201L, "red", 2));
        assertEquals(List.of("red"), listedTexts(201L));
        // Blue (sequence 1) and green (sequence 3) land on either side of red (sequence 2), so the
        // list read after the save must come out as blue, red, green.
        repository.save(List.of(value(201L, "blue", 1), value(201L, "green", 3)));
        assertEquals(List.of("blue", "red", "green"), listedTexts(201L));
    }

    @Test
    void findsByValueIdAndText() {
        CharacteristicSpecValue red = repository.save(value(203L, "red", 1));
        // The lookup by value id returns a list; a single match is read as its first element.
        assertEquals("red", repository.findByCharSpecValueId(red.getCharSpecValueId()).get(0).getValue());
        assertEquals(red.getCharSpecValueId(), repository.findByCharSpecIdAndValue(203L, "red").getCharSpecValueId());
        // Text that matches no value gives null.
        assertNull(repository.findByCharSpecIdAndValue(203L, "black"));
    }

    @Test
    void deleteDropsValueFromCachedList() {
        CharacteristicSpecValue red = repository.save(value(204L, "red", 1));
        repository.save(value(204L, "blue", 2));
        assertEquals(List.of("red", "blue"), listedTexts(204L));
        repository.delete(red);
        assertEquals(List.of("blue"), listedTexts(204L));
    }

    @Test
    void valueIdAndSpecIdKeepTheirOwnKeys() {
        // Red is given a spec id equal to its own value id, and blue joins that spec with sequence
        // 1. The id lookup must still return one row, and the spec listing must return both, blue
        // before red.
        CharacteristicSpecValue red = repository.save(value(null, "red", 2));
        Long id = red.getCharSpecValueId();
        red.setCharSpecId(id);
        repository.save(red);
        repository.save(value(id, "blue", 1));
        assertEquals(1, repository.findByCharSpecValueId(id).size());
        assertEquals(List.of("blue", "red"), listedTexts(id));
    }
}
