// Stand-in for the security API's Ace, which no registry serves: the access control entry's
// fields that the repository queries by.
package com.melnelor.dcc.security.api.authorization;

public interface Ace {

	String getSubjectGuid();

	int getSubjectType();

	String getResourceGuid();

	int getResourceType();

	int getPermissionType();
}
