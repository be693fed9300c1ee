/*
 * Implements the access control entry domain service as a Spring component that passes every query
 * and delete straight to the injected AceRepo and adds no logic of its own; getRepository hands
 * that same repository to the generic base.
 */
package com.melnelor.dasc.authorization.impl;

import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;
import com.melnelor.bdf.springboot.domain.springdata.GenericDmnImpl;
import com.melnelor.dasc.authorization.api.AceDmn;
import com.melnelor.dasc.authorization.impl.jpa.AceEntity;
import com.melnelor.dasc.authorization.impl.jpa.AceRepo;
import com.melnelor.dcc.security.api.authorization.Ace;

import java.util.Collection;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AceDmnImpl extends GenericDmnImpl<AceEntity,Integer> implements AceDmn {

	/**
	 * Spring injects this field, so it stays null on an instance built with new and these methods
	 * only work on the managed bean.
	 */
	@Autowired
	AceRepo aceRepo;

	@Override
	public String getEntityName() {
		return "访问控制条目";
	}

	public GuidCrudRepository<AceEntity, Integer> getRepository() {
		return aceRepo;
	}

	@Override
	public List<Ace> getBySubjectGuids(List<String> subjectGuids) {
		return this.aceRepo.findBySubjectGuidIn(subjectGuids);
	}

	@Override
	public List<Ace> getBySubjectGuidsAndResourceType(List<String> subjectGuids, int resourceType) {
		return this.aceRepo.findBySubjectGuidInAndResourceType(subjectGuids,resourceType);
	}

	@Override
	public List<Ace> getBySubjectGuidsAndResourceGuid(List<String> subjectGuids, String resourceGuid) {
		return this.aceRepo.findBySubjectGuidInAndResourceGuid(subjectGuids,resourceGuid);
	}

	@Override
	public Ace getBySubjectGuidAndResourceGuid(String subjectGuid, String resourceGuid, int permissionType) {
		// Resolves to a derived single-result query, which gives null when nothing matches and
		// makes Spring Data throw when more than one row matches all three values.
		return this.aceRepo.findBySubjectGuidAndResourceGuidAndPermissionType(subjectGuid, resourceGuid, permissionType);
	}

	@Override
	public void deleteBySubjectGuidAndResourceType(String subjectGuid, int resourceType, String appGuid) {
		// Besides subject and type, the repository query deletes only entries whose resource is a
		// function of appGuid, so matching entries for other apps are kept.
		this.aceRepo.deleteBySubjectGuidAndResourceType(subjectGuid, resourceType, appGuid);
	}

	@Override
	public void deleteByResourceGuidAndResourceType(String resourceGuid, int resourceType,int subjectType) {
		this.aceRepo.deleteByResourceGuidAndResourceType(resourceGuid, resourceType,subjectType);
	}

	@Override
	public void deleteBySubjectGuid(String subjectGuid) {
		this.aceRepo.deleteBySubjectGuid(subjectGuid);
	}

	@Override
	public Collection<String> getSubjectGuidsByResourceGuid(String resourceGuid) {
		// The same subject GUID can appear more than once, since the query has no DISTINCT.
		return this.aceRepo.getSubjectGuidsByResourceGuid(resourceGuid);
	}

	@Override
	public long deleteByResourceGuid(String resourceGuid) {
		return this.aceRepo.deleteByResourceGuid(resourceGuid);
	}

	@Override
	public List<Ace> listByResourceGuidAndSubjectType(String resourceGuid, int subjectType) {
		return this.aceRepo.findByResourceGuidAndSubjectType(resourceGuid, subjectType);
	}
}
