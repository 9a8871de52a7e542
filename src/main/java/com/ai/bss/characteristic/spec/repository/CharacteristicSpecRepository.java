/*
 * Spring Data JPA repository for characteristic specs whose lookups by code, by id and by
 * table-and-code pair share the CharacteristicSpec cache. Each of save, saveAll and deleteById
 * empties that cache along with the CharacteristicSpecList, resourceSpec and businessSpec caches.
 * The name query is not cached.
 */
package com.ai.bss.characteristic.spec.repository;

import com.ai.bss.characteristic.spec.model.CharacteristicSpec;

import java.util.List;

import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.cache.annotation.Caching;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface CharacteristicSpecRepository extends JpaRepository<CharacteristicSpec, Long>, JpaSpecificationExecutor {

    /**
     * The key is the code string, so the code "5" never meets id 5, whose key is a Long.
     */
    @Cacheable(cacheNames = "CharacteristicSpec", key = "#p0")
    CharacteristicSpec findByCharSpecCode(String charSpecCode);

    @Cacheable(cacheNames = "CharacteristicSpec", key = "#p0")
    CharacteristicSpec findByCharSpecId(Long charSpecId);

    /**
     * Every entry is dropped, since a changed spec may sit under its code, its id or a
     * table-and-code key.
     */
    @Caching(evict = {
        @CacheEvict(value = "CharacteristicSpec", allEntries = true),
        @CacheEvict(value = "CharacteristicSpecList", allEntries = true),
        @CacheEvict(value = "resourceSpec", allEntries = true),
        @CacheEvict(value = "businessSpec", allEntries = true)
    })
    <S extends CharacteristicSpec> S save(S entity);

    @Caching(evict = {
        @CacheEvict(value = "CharacteristicSpec", allEntries = true),
        @CacheEvict(value = "CharacteristicSpecList", allEntries = true),
        @CacheEvict(value = "resourceSpec", allEntries = true),
        @CacheEvict(value = "businessSpec", allEntries = true)
    })
    <S extends CharacteristicSpec> List<S> saveAll(Iterable<S> entities);

    @Caching(evict = {
        @CacheEvict(value = "CharacteristicSpec", allEntries = true),
        @CacheEvict(value = "CharacteristicSpecList", allEntries = true),
        @CacheEvict(value = "resourceSpec", allEntries = true),
        @CacheEvict(value = "businessSpec", allEntries = true)
    })
    void deleteById(Long id);

    /**
     * Keyed by both arguments apart, so no pair meets another or a code key.
     */
    @Cacheable(cacheNames = "CharacteristicSpec")
    List<CharacteristicSpec> findCharacteristicSpecByTableNameAndCharSpecCode(String tableName, String charSpecCode);

    /**
     * Uncached JPQL projection of the name alone. It returns null when no spec has the id, and a
     * null Long argument fails when it is unboxed to long.
     */
    @Query("SELECT charSpecName FROM CharacteristicSpec WHERE charSpecId = ?1")
    String findCharSpecNameById(long charSpecId);
}
