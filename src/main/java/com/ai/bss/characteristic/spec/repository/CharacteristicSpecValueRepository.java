/*
 * Spring Data JPA repository for characteristic spec values that caches three lookups in the
 * characteristicSpecValue cache: by value id, by spec id, and by spec-and-value pair. Saving one
 * value or a batch, and deleting a value, each empty that cache along with CharacteristicSpecList
 * and resourceSpec.
 */
package com.ai.bss.characteristic.spec.repository;

import com.ai.bss.characteristic.spec.model.CharacteristicSpecValue;

import java.io.Serializable;
import java.util.List;

import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.cache.annotation.Caching;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Repository;

@Repository
public interface CharacteristicSpecValueRepository extends JpaRepository<CharacteristicSpecValue, Serializable>, JpaSpecificationExecutor<CharacteristicSpecValue> {

    /**
     * Keyed by the Long itself, while the other lookups use string keys, so they never collide.
     */
    @Cacheable(cacheNames = "characteristicSpecValue", key = "#p0")
    List<CharacteristicSpecValue> findByCharSpecValueId(Long charSpecValueId);

    @Caching(evict = {
        @CacheEvict(value = "characteristicSpecValue", allEntries = true),
        @CacheEvict(value = "CharacteristicSpecList", allEntries = true),
        @CacheEvict(value = "resourceSpec", allEntries = true)
    })
    <S extends CharacteristicSpecValue> S save(S entity);

    /**
     * Hands the batch to the inherited saveAll and returns its list.
     */
    @Caching(evict = {
        @CacheEvict(value = "characteristicSpecValue", allEntries = true),
        @CacheEvict(value = "CharacteristicSpecList", allEntries = true),
        @CacheEvict(value = "resourceSpec", allEntries = true)
    })
    default <S extends CharacteristicSpecValue> List<S> save(Iterable<S> entities) {
        return saveAll(entities);
    }

    @Caching(evict = {
        @CacheEvict(value = "characteristicSpecValue", allEntries = true),
        @CacheEvict(value = "CharacteristicSpecList", allEntries = true),
        @CacheEvict(value = "resourceSpec", allEntries = true)
    })
    void delete(CharacteristicSpecValue entity);

    /**
     * For charSpecId 5 the key is charSpecId_5, and the cached list keeps the sequence order.
     */
    @Cacheable(cacheNames = "characteristicSpecValue", key = "'charSpecId_'+#p0")
    List<CharacteristicSpecValue> findByCharSpecIdOrderBySequence(Long charSpecId);

    /**
     * For spec 5 and value red the key is 5_red. Spring Data returns null when no row matches and
     * throws IncorrectResultSizeDataAccessException when several do.
     */
    @Cacheable(cacheNames = "characteristicSpecValue", key = "#p0+'_'+#p1")
    CharacteristicSpecValue findByCharSpecIdAndValue(Long charSpecId, String value);
}
