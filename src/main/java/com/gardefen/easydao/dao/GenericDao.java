/*
 * Declares persistence operations for entity type T keyed by PK: save, merge, delete, lookup,
 * fetch all, and named queries with positional arguments returning a list, page, entity or Long.
 */
package com.gardefen.easydao.dao;

import java.io.Serializable;
import java.util.List;

public interface GenericDao <T, PK extends Serializable> {
	T persist(T t);
	T merge(T t);
	void delete(T t);
	T find(PK id);
	List<T> executeNamedQueryReturnList(String namedQuery,  Object... args);
	PagedResult executeNamedQueryReturnList(String namedQuery, PagedResult pagedResult, Object... args );
	T executeNamedQueryReturnObject(String namedQuery,  Object... args);
	Long executeNamedQueryReturnLong(String namedQuery,  Object... args);
	List<T> findAll();
}
