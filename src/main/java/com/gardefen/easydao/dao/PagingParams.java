/*
 * Holds a page's start offset and row limit; both default to zero.
 */
package com.gardefen.easydao.dao;

public class PagingParams {

	private int start;
	private int limit;

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

}
