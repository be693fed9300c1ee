/*
 * Starts the Spring application from this class and saves three entries through AceRepo. It then
 * reads them back through AceDmn, first by subjects and then by resource, prints both results and
 * closes the context.
 */
package com.melnelor.dasc.authorization;

import com.melnelor.dasc.authorization.api.AceDmn;
import com.melnelor.dasc.authorization.impl.jpa.AceEntity;
import com.melnelor.dasc.authorization.impl.jpa.AceRepo;
import com.melnelor.dcc.security.api.authorization.Ace;

import java.util.List;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * Boots Spring on an in-memory H2 database and calls AceDmn as a caller would. The tests use it
 * as their configuration too.
 */
@SpringBootApplication
public class AceDmnExample {

	public static void main(String[] args) {
		ConfigurableApplicationContext context = SpringApplication.run(AceDmnExample.class, args);
		AceRepo aceRepo = context.getBean(AceRepo.class);
		// user1 holds permission 1 on report and permission 2 on invoice, and group1 (subject type
		// 2) holds permission 1 on report.
		aceRepo.saveAll(List.of(new AceEntity("user1", 1, "report", 2, 1),
				new AceEntity("user1", 1, "invoice", 2, 2),
				new AceEntity("group1", 2, "report", 2, 1)));
		AceDmn aceDmn = context.getBean(AceDmn.class);
		System.out.println("Entries of user1 and group1:");
		for (Ace ace : aceDmn.getBySubjectGuids(List.of("user1", "group1"))) {
			System.out.println("  subject " + ace.getSubjectGuid() + " (type " + ace.getSubjectType() + "), resource "
					+ ace.getResourceGuid() + " (type " + ace.getResourceType() + "), permission " + ace.getPermissionType());
		}
		// report has entries for user1 and group1, so both guids print.
		System.out.println("Subjects on report: " + aceDmn.getSubjectGuidsByResourceGuid("report"));
		context.close();
	}
}
