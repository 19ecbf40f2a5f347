package com.gardefen.easydao.example;

import javax.persistence.EntityManager;

import com.gardefen.easydao.dao.GenericDaoImpl;

public class PersonDao extends GenericDaoImpl<Person, Long> {

	/**
	 * Sets em by hand, as a container's @PersistenceContext does in an application.
	 */
	public PersonDao(EntityManager em) {
		super(Person.class);
		// em is inherited and must be set before any DAO call.
		this.em = em;
	}

}
