// Stand-in for the framework's GenericDmnImpl, which no registry serves: only the two members
// that its subclasses fill.
package com.melnelor.bdf.springboot.domain.springdata;

import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;

public abstract class GenericDmnImpl<T, ID> implements GenericDmn<T, ID> {

	public abstract String getEntityName();

	public abstract GuidCrudRepository<T, ID> getRepository();
}
