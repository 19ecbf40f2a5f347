package com.gardefen.easydao.dao;

/**
 * Holds a per-thread value; it stays on that thread until replaced, so pooled threads keep it
 * across uses unless overwritten.
 */
public class UserThreadLocal {

	private static ThreadLocal threadLocal = new ThreadLocal();

	public static void set( UserThreadLocalDto serThreadLocalDto ) {
		threadLocal.set(serThreadLocalDto);
	}

	/**
	 * Returns null when nothing was set on this thread.
	 */
	public static UserThreadLocalDto get() {
		UserThreadLocalDto serThreadLocalDto = null;

		Object obj = threadLocal.get();
		
		if( obj != null ) {
			serThreadLocalDto = (UserThreadLocalDto) obj;
		} 
		
		return serThreadLocalDto;
	}

}
