package com.melnelor.dasc.authorization.impl.jpa;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * A function of an app; AceRepo reads it to tell which resources belong to an app.
 */
@Entity
public class FunctionEntity {

	@Id
	String guid;

	String appGuid;

	protected FunctionEntity() {
	}

	public FunctionEntity(String guid, String appGuid) {
		this.guid = guid;
		this.appGuid = appGuid;
	}
}
