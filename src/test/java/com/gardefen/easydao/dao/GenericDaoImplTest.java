/*
 * Checks the generic DAO through PersonDao against the "example" persistence unit, and also checks
 * PagedResult navigation and UserThreadLocal. Before each test, a fresh EntityManager wipes
 * Person, stores Ann:31, Bob:25 and Cid:40 in one committed transaction, then clears the context.
 * So every test starts from exactly those three rows, read back from the database. Tests that
 * write open and commit their own transaction, and the manager is closed after each test.
 */
package com.gardefen.easydao.dao;

import static org.junit.Assert.*;

import java.util.Arrays;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.NoResultException;
import javax.persistence.Persistence;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.gardefen.easydao.example.Person;
import com.gardefen.easydao.example.PersonDao;

public class GenericDaoImplTest {

	/**
	 * Created once for the class and shared by all tests, while each test gets its own
	 * EntityManager.
	 */
	private static EntityManagerFactory emf;
	private EntityManager em;
	private PersonDao dao;
	private Person ann;

	@BeforeClass
	public static void createFactory() {
		emf = Persistence.createEntityManagerFactory("example");
	}

	@Before
	public void storePeople() {
		em = emf.createEntityManager();
		dao = new PersonDao(em);
		em.getTransaction().begin();
		// Removes rows left by earlier tests, so counts such as findAll's three hold.
		em.createQuery("DELETE FROM Person").executeUpdate();
		ann = dao.persist(new Person("Ann", 31));
		dao.persist(new Person("Bob", 25));
		dao.persist(new Person("Cid", 40));
		em.getTransaction().commit();
		// Detaches the stored entities, so later finds load fresh instances rather than the ones
		// just persisted.
		em.clear();
	}

	@After
	public void close() {
		em.close();
	}

	@Test
	public void persistThenFind() {
		assertEquals("Ann:31", dao.find(ann.getId()).toString());
	}

	@Test
	public void mergeReturnsManagedCopy() {
		em.getTransaction().begin();
		Person merged = dao.merge(new Person("Dan", 35));
		assertNotNull(merged.getId());
		// Only a managed copy is tracked, so the age change below is written at commit without a
		// second merge.
		assertTrue(em.contains(merged));
		merged.setAge(36);
		em.getTransaction().commit();
		em.clear();
		assertEquals(36, dao.find(merged.getId()).getAge());
	}

	@Test
	public void deleteThenFindGivesNull() {
		em.getTransaction().begin();
		dao.delete(dao.find(ann.getId()));
		em.getTransaction().commit();
		assertNull(dao.find(ann.getId()));
	}

	@Test
	public void findAllGivesEveryEntity() {
		assertEquals(3, dao.findAll().size());
	}

	@Test
	public void namedQueryList() {
		// Minimum age 30 matches Ann and Cid, ordered by age then name.
		assertEquals("[Ann:31, Cid:40]", dao.executeNamedQueryReturnList("Person.byMinAge", 30).toString());
	}

	@Test
	public void namedQueryPages() {
		PagedResult page = new PagedResult();
		page.getPagingParams().setLimit(2);
		// Minimum age 0 matches all three, and a limit of 2 gives the two youngest first.
		dao.executeNamedQueryReturnList("Person.byMinAge", page, 0);
		assertEquals("[Bob:25, Ann:31]", page.getResults().toString());
		assertTrue(page.hasNext());
		assertTrue(page.next());
		dao.executeNamedQueryReturnList("Person.byMinAge", page, 0);
		assertEquals("[Cid:40]", page.getResults().toString());
		assertFalse(page.hasNext());
	}

	@Test
	public void pagingSkippedWithoutLimitOrWithNegativeStart() {
		PagingParams noLimit = new PagingParams();
		PagingParams negativeStart = new PagingParams();
		negativeStart.setStart(-1);
		negativeStart.setLimit(1);
		for(PagingParams params : Arrays.asList(noLimit, negativeStart)) {
			// Both a zero limit and a negative start are expected to return all three rows
			// unpaged.
			PagedResult page = new PagedResult(0, null, params);
			assertEquals(3, dao.executeNamedQueryReturnList("Person.byMinAge", page, 0).getResults().size());
		}
	}

	@Test
	public void previousStepsBackAndStopsAtZero() {
		PagedResult page = new PagedResult();
		assertFalse(page.hasPrevious());
		page.getPagingParams().setStart(5);
		page.getPagingParams().setLimit(10);
		// Stepping back 10 from start 5 is expected to stop at 0 rather than reach -5.
		assertTrue(page.previous());
		assertEquals(0, page.getPagingParams().getStart());
		assertFalse(page.hasPrevious());
	}

	@Test
	public void namedQueryObject() {
		assertEquals(ann.getId(), dao.executeNamedQueryReturnObject("Person.byName", "Ann").getId());
	}

	@Test(expected = NoResultException.class)
	public void namedQueryObjectWithNoRowThrows() {
		dao.executeNamedQueryReturnObject("Person.byName", "Zed");
	}

	@Test
	public void namedQueryLong() {
		// Ann and Cid are 30 or older, so the count is 2.
		assertEquals(Long.valueOf(2), dao.executeNamedQueryReturnLong("Person.countByMinAge", 30));
	}

	@Test
	public void userThreadLocalIsPerThread() throws InterruptedException {
		UserThreadLocalDto dto = new UserThreadLocalDto();
		UserThreadLocal.set(dto);
		// Seeded with dto, so a null afterwards proves the other thread wrote its own unset value.
		final UserThreadLocalDto[] other = { dto };
		Thread thread = new Thread(() -> other[0] = UserThreadLocal.get());
		thread.start();
		// Waits for the write to other[0] before it is read.
		thread.join();
		assertSame(dto, UserThreadLocal.get());
		assertNull(other[0]);
	}

}
