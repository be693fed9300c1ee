/*
 * Checks each query and delete of AceDmn against rows seeded through AceRepo. Each test starts
 * from an empty entry table, saves entries, calls one AceDmn method and then asserts on the
 * returned entries or on what AceRepo still finds. Nothing rolls back, so function rows written by
 * one test are not cleared for later ones.
 */
package com.melnelor.dasc.authorization.impl;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.assertj.core.api.Assertions.tuple;

import com.melnelor.dasc.authorization.api.AceDmn;
import com.melnelor.dasc.authorization.impl.jpa.AceEntity;
import com.melnelor.dasc.authorization.impl.jpa.AceRepo;
import com.melnelor.dasc.authorization.impl.jpa.FunctionEntity;
import com.melnelor.dcc.security.api.authorization.Ace;

import java.util.List;

import javax.persistence.EntityManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.dao.IncorrectResultSizeDataAccessException;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Runs outside any test transaction, so each call commits or fails as it would for a caller.
 */
@SpringBootTest
class AceDmnImplTest {

	@Autowired
	AceDmn aceDmn;

	@Autowired
	AceRepo aceRepo;

	@Autowired
	EntityManager entityManager;

	@Autowired
	TransactionTemplate transactionTemplate;

	/**
	 * Clears only entry rows; this is needed because saved rows are committed and would otherwise
	 * leak into later tests.
	 */
	@BeforeEach
	void emptyTable() {
		aceRepo.deleteAll();
	}

	@Test
	void getsEntriesOfSubjects() {
		aceRepo.saveAll(List.of(new AceEntity("u1", 1, "r1", 2, 1), new AceEntity("u1", 1, "r2", 3, 1),
				new AceEntity("u2", 1, "r1", 2, 1), new AceEntity("u3", 1, "r1", 2, 1)));

		assertThat(aceDmn.getBySubjectGuids(List.of("u1", "u2"))).extracting(Ace::getSubjectGuid, Ace::getResourceGuid)
				.containsExactlyInAnyOrder(tuple("u1", "r1"), tuple("u1", "r2"), tuple("u2", "r1"));
		// Resource type 3 narrows the listed subjects' entries to u1 on r2.
		assertThat(aceDmn.getBySubjectGuidsAndResourceType(List.of("u1", "u2"), 3)).extracting(Ace::getSubjectGuid, Ace::getResourceGuid)
				.containsExactly(tuple("u1", "r2"));
		// u3 also has an entry on r1 but is left out because it is not listed.
		assertThat(aceDmn.getBySubjectGuidsAndResourceGuid(List.of("u1", "u2"), "r1")).extracting(Ace::getSubjectGuid, Ace::getResourceGuid)
				.containsExactlyInAnyOrder(tuple("u1", "r1"), tuple("u2", "r1"));
	}

	@Test
	void getsOneEntryOfSubjectOnResource() {
		// Both rows share subject, resource and resource type 2 and differ only in permission
		// type. A lookup with 2 returns one entry rather than failing, so the third argument
		// selects the permission type.
		aceRepo.saveAll(List.of(new AceEntity("u1", 1, "r1", 2, 1), new AceEntity("u1", 1, "r1", 2, 2)));

		assertThat(aceDmn.getBySubjectGuidAndResourceGuid("u1", "r1", 2).getPermissionType()).isEqualTo(2);
		assertThat(aceDmn.getBySubjectGuidAndResourceGuid("u1", "r1", 3)).isNull();

		// Duplicates the first row, so two entries now match permission type 1 and the
		// single-result lookup throws.
		aceRepo.save(new AceEntity("u1", 1, "r1", 2, 1));
		assertThatThrownBy(() -> aceDmn.getBySubjectGuidAndResourceGuid("u1", "r1", 1))
				.isInstanceOf(IncorrectResultSizeDataAccessException.class);
	}

	@Test
	void listsSubjectsOnResource() {
		aceRepo.saveAll(List.of(new AceEntity("u1", 1, "r1", 2, 1), new AceEntity("u1", 1, "r1", 2, 2),
				new AceEntity("g1", 2, "r1", 2, 1), new AceEntity("u2", 1, "r2", 2, 1)));

		// u1 appears twice, once per entry, so duplicates are kept.
		assertThat(aceDmn.getSubjectGuidsByResourceGuid("r1")).containsExactlyInAnyOrder("u1", "u1", "g1");
		assertThat(aceDmn.listByResourceGuidAndSubjectType("r1", 2)).extracting(Ace::getSubjectGuid).containsExactly("g1");
	}

	@Test
	void deletesByResourceAndResourceTypeForSubjectType() {
		aceRepo.saveAll(List.of(new AceEntity("u1", 1, "r1", 2, 1), new AceEntity("g1", 2, "r1", 2, 1),
				new AceEntity("u1", 1, "r1", 3, 1), new AceEntity("u1", 1, "r2", 2, 1)));

		// Removes only entries on r1 with resource type 2 and subject type 1: g1 has subject type
		// 2, and the other two rows differ in resource type or resource guid.
		aceDmn.deleteByResourceGuidAndResourceType("r1", 2, 1);

		assertThat(aceRepo.findAll()).extracting(Ace::getSubjectGuid, Ace::getResourceGuid, Ace::getResourceType)
				.containsExactlyInAnyOrder(tuple("g1", "r1", 2), tuple("u1", "r1", 3), tuple("u1", "r2", 2));
	}

	@Test
	void deletesEntriesOfSubject() {
		aceRepo.saveAll(List.of(new AceEntity("u1", 1, "r1", 2, 1), new AceEntity("u1", 1, "r2", 2, 1),
				new AceEntity("u2", 1, "r1", 2, 1)));

		aceDmn.deleteBySubjectGuid("u1");

		assertThat(aceRepo.findAll()).extracting(Ace::getSubjectGuid).containsExactly("u2");
	}

	@Test
	void deletesEntriesOfSubjectOnFunctionsOfApp() {
		// merge needs an active transaction and the test runs without one, so the function rows
		// are written inside the template.
		transactionTemplate.executeWithoutResult(status -> {
			entityManager.merge(new FunctionEntity("f1", "app1"));
			entityManager.merge(new FunctionEntity("f2", "app2"));
		});
		aceRepo.saveAll(List.of(new AceEntity("u1", 1, "f1", 2, 1), new AceEntity("u1", 1, "f2", 2, 1),
				new AceEntity("u1", 1, "r1", 2, 1), new AceEntity("u1", 1, "f1", 3, 1), new AceEntity("u2", 1, "f1", 2, 1)));

		// Only u1 on f1 with resource type 2 goes: f2 belongs to app2, r1 has no function row, the
		// other f1 entry has resource type 3, and u2 is another subject.
		aceDmn.deleteBySubjectGuidAndResourceType("u1", 2, "app1");

		assertThat(aceRepo.findAll()).extracting(Ace::getSubjectGuid, Ace::getResourceGuid, Ace::getResourceType)
				.containsExactlyInAnyOrder(tuple("u1", "f2", 2), tuple("u1", "r1", 2), tuple("u1", "f1", 3), tuple("u2", "f1", 2));
	}

	@Test
	void deletesEntriesOnResource() {
		aceRepo.saveAll(List.of(new AceEntity("u1", 1, "r1", 2, 1), new AceEntity("u2", 1, "r1", 2, 1),
				new AceEntity("u1", 1, "r2", 2, 1)));

		// Returns the number of deleted entries, 2 here.
		assertThat(aceDmn.deleteByResourceGuid("r1")).isEqualTo(2);
		assertThat(aceRepo.findAll()).extracting(Ace::getResourceGuid).containsExactly("r2");
		// A second delete on the now empty resource returns 0 rather than failing.
		assertThat(aceDmn.deleteByResourceGuid("r1")).isZero();
	}
}
