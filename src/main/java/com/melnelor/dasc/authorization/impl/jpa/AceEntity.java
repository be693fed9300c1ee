/*
 * Maps one access control entry to a JPA entity: a subject, given by guid and type code, holds a
 * permission type on a resource, also given by guid and type code. Values come only from the
 * public constructor and are read through the Ace getters.
 */
package com.melnelor.dasc.authorization.impl.jpa;

import com.melnelor.dcc.security.api.authorization.Ace;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

@Entity
public class AceEntity implements Ace {

	/**
	 * The JPA provider fills this in when the entity is saved.
	 */
	@Id
	@GeneratedValue
	Integer id;

	String subjectGuid;

	int subjectType;

	String resourceGuid;

	int resourceType;

	int permissionType;

	protected AceEntity() {
	}

	public AceEntity(String subjectGuid, int subjectType, String resourceGuid, int resourceType, int permissionType) {
		this.subjectGuid = subjectGuid;
		this.subjectType = subjectType;
		this.resourceGuid = resourceGuid;
		this.resourceType = resourceType;
		this.permissionType = permissionType;
	}

	@Override
	public String getSubjectGuid() {
		return subjectGuid;
	}

	@Override
	public int getSubjectType() {
		return subjectType;
	}

	@Override
	public String getResourceGuid() {
		return resourceGuid;
	}

	@Override
	public int getResourceType() {
		return resourceType;
	}

	@Override
	public int getPermissionType() {
		return permissionType;
	}
}
