/*
 * Keeps one UserThreadLocalDto per thread in a static ThreadLocal; get returns null on a thread
 * where set was never called or was given null.
 */
package com.gardefen.easydao.dao;

public class UserThreadLocal {

	private static ThreadLocal threadLocal = new ThreadLocal();

	public static void set( UserThreadLocalDto userThreadLocalDto ) {
		threadLocal.set(userThreadLocalDto);
	}

	public static UserThreadLocalDto get() {
		UserThreadLocalDto userThreadLocalDto = null;

		Object obj = threadLocal.get();
		
		if( obj != null ) {
			userThreadLocalDto = (UserThreadLocalDto) obj;
		} 
		
		return userThreadLocalDto;
	}

}
