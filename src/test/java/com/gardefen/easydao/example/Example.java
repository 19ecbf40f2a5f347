/*
 * Command-line tour of PersonDao that prints each result. It persists people, finds the first one,
 * and merges the last one with its age bumped. It then lists, pages forward and back, and fetches
 * one person and a count. Finally, it deletes the first person and shows that UserThreadLocal
 * values stay per thread.
 */
package com.gardefen.easydao.example;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import com.gardefen.easydao.dao.PagedResult;
import com.gardefen.easydao.dao.UserThreadLocal;
import com.gardefen.easydao.dao.UserThreadLocalDto;

/**
 * Runs every job of the library. Args: page size, minimum age, then people as name:age.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		int pageSize = Integer.parseInt(args[0]);
		int minAge = Integer.parseInt(args[1]);
		EntityManagerFactory emf = Persistence.createEntityManagerFactory("example");
		EntityManager em = emf.createEntityManager();
		PersonDao dao = new PersonDao(em);

		Person first = null;
		em.getTransaction().begin();
		// Stops before the last argument, which is stored through merge instead; at least two
		// people are expected.
		for(int i = 2; i < args.length - 1; i++) {
			String[] person = args[i].split(":");
			Person p = dao.persist(new Person(person[0], Integer.parseInt(person[1])));
			// Keeps the first persisted person for the find, object query and delete below.
			first = (first == null) ? p : first;
		}
		em.getTransaction().commit();
		em.clear();
		System.out.println("persist, find: " + dao.find(first.getId()));

		String[] last = args[args.length - 1].split(":");
		em.getTransaction().begin();
		Person merged = dao.merge(new Person(last[0], Integer.parseInt(last[1])));
		// merged is managed, so this change is saved at commit: Dan:35 is stored as Dan:36.
		merged.setAge(merged.getAge() + 1);
		em.getTransaction().commit();
		em.clear();
		System.out.println("merge: id " + merged.getId() + ", stored " + dao.find(merged.getId()));

		System.out.println("list: " + dao.executeNamedQueryReturnList("Person.byMinAge", minAge));

		PagedResult<Person> page = new PagedResult<Person>();
		page.getPagingParams().setLimit(pageSize);
		// Fetches and prints each page, then loops while next() reports that another page follows.
		do {
			dao.executeNamedQueryReturnList("Person.byMinAge", page, minAge);
			System.out.println("page at " + page.getPagingParams().getStart() + ": " + page.getResults());
		} while(page.next());
		// Steps back from the last page's start and refetches that earlier page.
		page.previous();
		dao.executeNamedQueryReturnList("Person.byMinAge", page, minAge);
		System.out.println("previous, page at " + page.getPagingParams().getStart() + ": " + page.getResults());

		System.out.println("object: " + dao.executeNamedQueryReturnObject("Person.byName", first.getName()));
		System.out.println("count: " + dao.executeNamedQueryReturnLong("Person.countByMinAge", minAge));

		em.getTransaction().begin();
		// delete takes an entity, so the person is loaded first.
		dao.delete(dao.find(first.getId()));
		em.getTransaction().commit();
		System.out.println("delete, findAll: " + dao.findAll());

		UserThreadLocalDto dto = new UserThreadLocalDto();
		UserThreadLocal.set(dto);
		// Starts null; prints whatever the other thread reads.
		final UserThreadLocalDto[] other = new UserThreadLocalDto[1];
		Thread thread = new Thread(() -> other[0] = UserThreadLocal.get());
		thread.start();
		thread.join();
		System.out.println("thread local: same here " + (UserThreadLocal.get() == dto) + ", other thread " + other[0]);

		em.close();
		emf.close();
	}

}
