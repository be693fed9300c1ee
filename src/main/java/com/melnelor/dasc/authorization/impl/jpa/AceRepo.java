/*
 * Spring Data repository for access control entries: most methods are derived from their names,
 * while the two bulk deletes and the subject-GUID projection use explicit JPQL. Each write method
 * opens its own transaction, so a caller need not.
 */
package com.melnelor.dasc.authorization.impl.jpa;

import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;
import com.melnelor.dcc.security.api.authorization.Ace;

import java.util.Collection;
import java.util.List;

import javax.transaction.Transactional;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;

public interface AceRepo extends GuidCrudRepository<AceEntity,Integer>  {

	List<Ace> findBySubjectGuidInAndResourceType(List<String> subjectGuids, int resourceType);

	List<Ace> findBySubjectGuidIn(List<String> subjectGuids);

	List<Ace> findBySubjectGuidInAndResourceGuid(List<String> subjectGuids, String resourceGuid);

	Ace findBySubjectGuidAndResourceGuidAndPermissionType(String subjectGuid, String resourceGuid, int permissionType);

	/**
	 * As a bulk JPQL delete it skips entity lifecycle callbacks, and the exists clause keeps the
	 * delete to entries whose resource GUID matches a FunctionEntity of the given app.
	 */
	@Transactional
	@Modifying
	@Query("DELETE FROM AceEntity WHERE subjectGuid = ?1 and resourceType = ?2 and exists (select 1 from FunctionEntity f where f.guid= resourceGuid and f.appGuid =?3)")
	void deleteBySubjectGuidAndResourceType(String subjectGuid, int resourceType, String appGuid);

	@Transactional
	void deleteBySubjectGuid(String subjectGuid);

	@Query("SELECT ace.subjectGuid FROM AceEntity ace WHERE ace.resourceGuid = ?1")
	Collection<String> getSubjectGuidsByResourceGuid(String resourceGuid);

	/**
	 * A derived delete loads the matching entities and removes each one, returning how many were
	 * deleted, or 0 when none match.
	 */
	@Transactional
	long deleteByResourceGuid(String resourceGuid);

	List<Ace> findByResourceGuidAndSubjectType(String resourceGuid, int subjectType);

	@Transactional
	@Modifying
	@Query("DELETE FROM AceEntity WHERE resourceGuid = ?1 and resourceType = ?2 and subjectType = ?3")
	void deleteByResourceGuidAndResourceType(String resourceGuid, int resourceType, int subjectType);
}
