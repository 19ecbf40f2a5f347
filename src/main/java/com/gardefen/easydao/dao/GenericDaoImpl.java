/*
 * Implements those operations over an injected JPA EntityManager for the one entity class given to
 * the constructor. Each named-query method creates the query by name, binds the varargs to
 * positional parameters in order, and then reads a list, a page or a single result. Only the paged
 * form sets first-result and max-results. Trace logging is checked before each message string is
 * built.
 */
package com.gardefen.easydao.dao;

import java.io.Serializable;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class GenericDaoImpl<T, PK extends Serializable> implements GenericDao <T, PK> {

	@PersistenceContext
	protected EntityManager em;
	
	protected static final Log log = LogFactory.getLog(GenericDaoImpl.class);
	/**
	 * Entity class passed to em.find, whose simple name also forms the fetch-all JPQL.
	 */
	private Class<T> type;
	
	public GenericDaoImpl(Class<T> type) {
		this.type = type;
	}
		
	@Override
	public T persist(T o) {
		if(log.isTraceEnabled()) {
			log.trace(" persisting " + this.type);
		}
		em.persist(o);
		return o;
	}

	@Override
	public T find(PK id) {
		if(log.isTraceEnabled()) {
			log.trace(" find " + this.type);
		}
		return em.find(type, id);
	}

	@Override
	public T merge(T o) {
		if(log.isTraceEnabled()) {
			log.trace(" merging " + this.type);
		}
		// Returns the managed instance from merge, which may differ from the argument, so callers
		// should keep using the returned object.
		return em.merge(o);
	}

	@Override
	public void delete(T o) {
		if(log.isTraceEnabled()) {
			log.trace(" deleting " + this.type);
		}
		em.remove(o);
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<T> executeNamedQueryReturnList(String namedQuery, Object... args) {
		if(log.isTraceEnabled()) {
			log.trace(" executing NamedQuery " + namedQuery);
		}
		Query query = em.createNamedQuery(namedQuery);
		// Positions start at 1, so args[0] binds to ?1 and args[1] to ?2; with no args nothing is
		// bound.
		int index = 1;
		for(Object arg : args){
			query.setParameter(index++, arg);
		}
		return query.getResultList();
	}

	@Override
	@SuppressWarnings("unchecked")
	public PagedResult executeNamedQueryReturnList(String namedQuery, PagedResult pagedResult, Object... args) {
		if(log.isTraceEnabled()) {
			log.trace(" executing NamedQuery " + namedQuery);
		}
		Query query = em.createNamedQuery(namedQuery);
		int index = 1;
		for(Object arg : args){
			query.setParameter(index++, arg);
		}
		PagingParams pagingParams = pagedResult.getPagingParams();
		// Paging applies only for a non-negative start and a positive limit; e.g. start 20 and
		// limit 10 read rows 21 to 30, while limit 0 returns every row.
		if (pagingParams!= null && pagingParams.getStart() >= 0 && pagingParams.getLimit() > 0) {
            query.setFirstResult(pagingParams.getStart());
            query.setMaxResults(pagingParams.getLimit());
        }		
		// The caller's PagedResult is filled in place and returned.
		pagedResult.setResults(query.getResultList());        
		return pagedResult;
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public T executeNamedQueryReturnObject(String namedQuery, Object... args) {
		if(log.isTraceEnabled()) {
			log.trace(" executing NamedQuery " + namedQuery);
		}
		Query query = em.createNamedQuery(namedQuery); 
		int index = 1;
		for(Object arg : args){
			query.setParameter(index++, arg);
		}
		// getSingleResult throws rather than returning null when no row or more than one row
		// matches.
		return (T) query.getSingleResult();
	}

	@Override
	public Long executeNamedQueryReturnLong(String namedQuery, Object... args) {
		if(log.isTraceEnabled()) {
			log.trace(" executing NamedQuery " + namedQuery);
		}
		Query query = em.createNamedQuery(namedQuery); 
		int index = 1;
		for(Object arg : args){
			query.setParameter(index++, arg);
		}
		return (Long) query.getSingleResult();
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<T> findAll() {
		List<T> list = null;
		// A class named Order gives "SELECT t FROM Order t", so the entity name must equal the
		// simple class name.
		String query = "SELECT t FROM " + this.type.getSimpleName() + " t";
		if(log.isTraceEnabled()) {
			log.trace(" executing findAll() " + query);
		}
		list = em.createQuery(query).getResultList();
		return list;
	}
	
	
}
