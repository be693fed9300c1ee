// Stand-in for the framework's GuidCrudRepository, which no registry serves: only what the
// repositories here use, the CrudRepository they inherit.
package com.melnelor.bdf.springboot.dao.springdata;

import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.NoRepositoryBean;

@NoRepositoryBean
public interface GuidCrudRepository<T, ID> extends CrudRepository<T, ID> {
}
