/*
 * Declares the domain operations on access control entries: lookups by one or more subject GUIDs,
 * narrowed by resource type or resource GUID, targeted deletes, and listing the subjects that hold
 * an entry on a resource.
 */
package com.melnelor.dasc.authorization.api;

import com.melnelor.bdf.springboot.domain.springdata.GenericDmn;
import com.melnelor.dasc.authorization.impl.jpa.AceEntity;
import com.melnelor.dcc.security.api.authorization.Ace;

import java.util.Collection;
import java.util.List;

public interface AceDmn extends GenericDmn<AceEntity,Integer> {

	List<Ace> getBySubjectGuids(List<String> subjectGuids);

	List<Ace> getBySubjectGuidsAndResourceType(List<String> subjectGuids, int resourceType);

	List<Ace> getBySubjectGuidsAndResourceGuid(List<String> subjectGuids, String resourceGuid);

	/**
	 * Returns at most one entry, because the permission type is a third filter alongside subject
	 * and resource.
	 */
	Ace getBySubjectGuidAndResourceGuid(String subjectGuid, String resourceGuid, int permissionType);

	void deleteBySubjectGuidAndResourceType(String subjectGuid, int resourceType, String appGuid);

	void deleteByResourceGuidAndResourceType(String resourceGuid, int resourceType,int subjectType);

	void deleteBySubjectGuid(String subjectGuid);

	Collection<String> getSubjectGuidsByResourceGuid(String resourceGuid);

	long deleteByResourceGuid(String resourceGuid);

	List<Ace> listByResourceGuidAndSubjectType(String resourceGuid, int subjectType);
}
