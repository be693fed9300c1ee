// Stand-in for the framework's GenericDmn, which no registry serves: nothing here calls a
// member of it, so it has none.
package com.melnelor.bdf.springboot.domain.springdata;

public interface GenericDmn<T, ID> {
}
