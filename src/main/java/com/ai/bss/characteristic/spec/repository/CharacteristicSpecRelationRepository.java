/*
 * Spring Data JPA repository for characteristic spec relations that serves its three lookups from
 * the CharacteristicSpecRelation cache and empties that cache on every declared write.
 */
package com.ai.bss.characteristic.spec.repository;

import com.ai.bss.characteristic.spec.model.CharacteristicSpecRelation;

import java.util.List;
import java.util.Optional;

import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * Relation lookups share one cache; every save and delete clears it whole, since a changed or
 * removed row may sit under any charSpecId or id key.
 */
@Repository
public interface CharacteristicSpecRelationRepository extends JpaRepository<CharacteristicSpecRelation, Long>, JpaSpecificationExecutor {
    /**
     * Derived delete queries load the matching rows and remove each one, which needs a
     * transaction; this supplies one when the caller has none.
     */
    @Transactional
    @CacheEvict(value = "CharacteristicSpecRelation", allEntries = true)
    void deleteByCharSpecId(Long charSpecId);

    @CacheEvict(value = "CharacteristicSpecRelation", allEntries = true)
    void deleteAll(Iterable<? extends CharacteristicSpecRelation> entities);

    @CacheEvict(value = "CharacteristicSpecRelation", allEntries = true)
    void delete(CharacteristicSpecRelation entity);

    @CacheEvict(value = "CharacteristicSpecRelation", allEntries = true)
    void deleteById(Long id);

    @Transactional
    @CacheEvict(value = "CharacteristicSpecRelation", allEntries = true)
    void deleteByCharSpecIdIn(Iterable<Long> charSpecIds);

    /**
     * Eviction runs only after the write returns; if it throws, the cached entries stay.
     */
    @CacheEvict(value = "CharacteristicSpecRelation", allEntries = true)
    <S extends CharacteristicSpecRelation> S save(S entity);

    @CacheEvict(value = "CharacteristicSpecRelation", allEntries = true)
    <S extends CharacteristicSpecRelation> List<S> saveAll(Iterable<S> entities);

    /**
     * The prefix keeps the key charSpecId_5 apart from findById's key for id 5, which is the Long
     * itself, and from pair keys such as 5_7.
     */
    @Cacheable(cacheNames = "CharacteristicSpecRelation", key = "'charSpecId_'+#p0")
    List<CharacteristicSpecRelation> findByCharSpecId(Long charSpecId);

    /**
     * An empty list is cached too, and is kept until the next write.
     */
    @Cacheable(cacheNames = "CharacteristicSpecRelation", key = "#p0+'_'+#p1")
    List<CharacteristicSpecRelation> findByCharSpecIdAndRelCharSpecId(Long charSpecId, Long relCharSpecId);

    /**
     * Spring caches the entity inside the Optional, not the wrapper.
     */
    @Cacheable(cacheNames = "CharacteristicSpecRelation", key = "#p0")
    Optional<CharacteristicSpecRelation> findById(Long id);

}
